/*
 * App-wide constants: SharedPreferences file and key names, two numeric limits on search keyword
 * records, the server base URL, share app ids, deep-link paths, platform tags used by the browser
 * screen, and the privacy-policy and user-agreement page URLs. Everything here is a compile-time
 * constant except DEVICE_FIRM.
 */
package com.dalterix.whatbuytoday.constants;

public class Constant {
  // 存放主界面数据的SharedPreferences文件名
  public static final String SF_MAIN_LOCAL_DATA = "sf_main_local_data";

  // SharedPreferences中用于存放是否是应用第一次使用的字段名
  public static final String SF_IS_FIRST_USE_DATA = "sf_is_first_use";

  /**
   * Two limits on keyword records, 10 and 60; the query limit is the smaller of the two.
   */
  public static final int db_select_search_keyword_record_max_num = 10;

  public static final int db_search_keyword_record_max_num = 60;

  public static final String BASE_URL = "https://app1.shop.example";

  public static final String WECHAT_APPID = "YOUR_WECHAT_APPID";
  public static final String QQ_APPID = "YOUR_QQ_APPID";

  // deeplink相关
  public final static String DEEP_LINK_BROWSER = "/app/browser";
  /**
   * Deep-link paths all start with a slash, so they are path parts to be matched against or
   * appended to a host, not full URLs.
   */
  public final static String DEEP_LINK_SEARCH = "/goods/search";
  public final static String DEEP_LINK_DISCOUNT = "/goods/discount";
  public final static String DEEP_LINK_GOODS_DETAIL = "/goods/detail";
  public final static String DEEP_LINK_OPEN_APP = "/open/app";
  
  // browser相关
  public static final String PLATFORM_TAG_TAOBAO = "taobao";
  /**
   * Platform tags are lowercase plain words, so any comparison against them is case-sensitive.
   */
  public static final String PLATFORM_TAG_TMALL = "tmall";
  public static final String PLATFORM_TAG_JD = "jd";
  public static final String PLATFORM_TAG_DANGDANG = "dangdang";
  public static final String PLATFORM_TAG_PDD = "pdd";
  public static final String PLATFORM_TAG_SUNING = "suning";
  public static final String PLATFORM_TAG_MEITUAN = "meituan";
  public static final String PLATFORM_TAG_VPINHUI = "vpinhui";
  public static final String PLATFORM_TAG_DOUYIN = "douyin";

  public static final String PRIVACY_POLICY_URL = "https://www.shop.example/app/service/privacy"; // 隐私政策

  public static final String USER_AGREEMENT_URL = "https://www.shop.example/app/service/agreement"; // 用户协议

  /**
   * DEVICE_FIRM is static but not final and starts at -1, so any code can overwrite it at run time
   * and every reader sees the change.
   */
  public static int DEVICE_FIRM = -1;
}
