/*
 * Integer codes 1 to 4 naming the states of a list's loading footer: hidden, loading more, load
 * error, and nothing more to load.
 */
package com.dalterix.whatbuytoday.constants;

public class LoadingFooterStatus {
  /**
   * 隐藏footer（状态归位）
   */
  public static final int HIDDEN_ALL = 1;
  /**
   * 显示“更多内容加载中”状态的footer
   */
  public static final int SHOW_LOADING = 2;
  /**
   * 显示“内容加载出错”状态的footer
   */
  public static final int SHOW_ERROR = 3;
  /**
   * 显示“没有更多内容”状态的footer
   */
  public static final int SHOW_NO_MORE = 4;
}
