/*
 * Application class that holds process-wide static state: the instance, the device identification,
 * the consent flag, the shared settings object and the IWXAPI handle. Third-party SDK setup
 * depends on consent. onCreate reads the stored flag and calls initSdk only if consent was given
 * on an earlier launch; otherwise initSdk is left for a later caller. All persisted values live in
 * one private SharedPreferences file, which getLocalData opens.
 */
package com.dalterix.whatbuytoday;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.dalterix.whatbuytoday.bean.Setting;
import com.dalterix.whatbuytoday.constants.Constant;
import com.kepler.jd.login.KeplerApiManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;

import app.init.AlibcInitListener;
import app.init.KeplerInitListener;
import app.init.TbsDownloadListener;
import app.init.TbsPreInitCallback;

import java.util.UUID;

public class MyApplication extends Application {

    // 京东开普勒的key，与Constant中的其它id一样是占位值
    private static final String KEPLER_APPKEY = "YOUR_KEPLER_APPKEY";
    private static final String KEPLER_APPSECRET = "YOUR_KEPLER_APPSECRET";

    // SharedPreferences(Constant.SF_MAIN_LOCAL_DATA)中的字段名
    private static final String SF_MAIN_PAGE_DATA = "main_page_data";
    private static final String SF_IDENTIFICATION = "identification";

    /**
     * Set first thing in onCreate. getContext, initSdk and the cache methods all dereference it,
     * so they fail if called before that.
     */
    public static MyApplication instance;

    /**
     * 设备标识，随每个请求发出。用户同意隐私政策之前为null。
     */
    public static String identification;

    /**
     * 用户还没有同意隐私政策。同意后保存在SharedPreferences中，下次启动不再询问。
     */
    public static boolean privacyPending = true;

    /**
     * 服务端下发的设置。config与appConfig是同一个对象：设置由config写入，由appConfig读取。
     */
    public static Setting appConfig = new Setting();
    public static Setting config = appConfig;

    /**
     * 上一次弹出红包框的时间，0表示本次启动还没有弹过
     */
    public static long lastPopupTime;

    public static IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The stored flag defaults to true, so a fresh install or cleared app data counts as not
        // yet agreed.
        privacyPending = getLocalData().getBoolean(Constant.SF_IS_FIRST_USE_DATA, true);
        // 已经同意过隐私政策，直接初始化SDK
        if (!privacyPending) {
            initSdk();
        }
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * 用户同意隐私政策后初始化各SDK
     */
    public static void initSdk() {
        SharedPreferences sp = instance.getLocalData();
        privacyPending = false;
        String id = sp.getString(SF_IDENTIFICATION, null);
        // Only the first consent creates a UUID. After that the saved one is read back, so the
        // identification stays the same across launches.
        if (id == null) {
            id = UUID.randomUUID().toString();
        }
        identification = id;
        // The consent flag and the identification are written together. apply() stores them in the
        // background, while the static fields above are already updated in memory.
        sp.edit()
                .putBoolean(Constant.SF_IS_FIRST_USE_DATA, false)
                .putString(SF_IDENTIFICATION, id)
                .apply();

        // 阿里百川
        AlibcTradeSDK.asyncInit(instance, new AlibcInitListener(instance));
        // 京东开普勒
        KeplerApiManager.asyncInitSdk(instance, KEPLER_APPKEY, KEPLER_APPSECRET, new KeplerInitListener(instance));
        // X5内核
        QbSdk.setTbsListener(new TbsDownloadListener(instance));
        QbSdk.initX5Environment(instance, new TbsPreInitCallback(instance));
        // 微信
        wxApi = WXAPIFactory.createWXAPI(instance, Constant.WECHAT_APPID, true);
        wxApi.registerApp(Constant.WECHAT_APPID);
    }

    /**
     * 保存主界面数据，网络请求失败时用它显示
     */
    public static void saveCacheData(String data) {
        // Overwrites any earlier cached page, so only one copy is kept.
        instance.getLocalData().edit().putString(SF_MAIN_PAGE_DATA, data).apply();
    }

    /**
     * 取出保存的主界面数据，没有时为null
     */
    public static String getCacheData() {
        return instance.getLocalData().getString(SF_MAIN_PAGE_DATA, null);
    }

    private SharedPreferences getLocalData() {
        return getSharedPreferences(Constant.SF_MAIN_LOCAL_DATA, Context.MODE_PRIVATE);
    }
}
