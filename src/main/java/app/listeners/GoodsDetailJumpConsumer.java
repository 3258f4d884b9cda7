/*
 * Chooses where to send the user after a jump-parameter response, based on appName. For the first
 * name, BeanParser.buildAppletParams yields an appId and an extended URL that launch a mini
 * program. For the second, BeanParser.buildDeeplinkParams yields a deeplink and a mini-program
 * URL, and an installed-app check picks between them. Missing parameters fall back to fallbackUrl
 * in the browser.
 */
package app.listeners;

import com.dalterix.whatbuytoday.module.GoodsDetailActivity;

import app.support.AppLauncher;
import app.support.BeanParser;

import io.reactivex.functions.Consumer;

import org.apache.commons.lang3.StringUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 商品详情跳转处理器
 */
public class GoodsDetailJumpConsumer implements Consumer<Object> {

    public final GoodsDetailActivity activity;
    public final String appName;
    public final String fallbackUrl;

    public GoodsDetailJumpConsumer(GoodsDetailActivity activity, String appName, String fallbackUrl) {
        this.activity = activity;
        this.appName = appName;
        this.fallbackUrl = fallbackUrl;
    }

    @Override
    public void accept(Object s) throws Exception {
        // An appName matching neither string does nothing at all: no jump and no fallback.
        if ("suning".equals(this.appName)) {
            Map<String, String> paramMap = BeanParser.buildAppletParams((JSONObject) s);
            String appId = paramMap.get("appId");
            String appletExtendUrl = paramMap.get("appletExtendUrl");

            // If StringUtils.isBlank flags either value, the user goes to fallbackUrl in the browser instead of
            // the mini program.
            if (StringUtils.isBlank(appId) || StringUtils.isBlank(appletExtendUrl)) {
                GoodsDetailActivity.invokeJumpBrowser(activity, fallbackUrl);
            } else {
                GoodsDetailActivity.invokeLaunchMiniProgram(activity, appId, appletExtendUrl);
            }
        } else if ("vpinhui".equals(this.appName)) {
            Map<String, String> paramMap = BeanParser.buildDeeplinkParams((JSONObject) s);
            String appId = paramMap.get("appId");
            String deeplinkUrl = paramMap.get("deeplinkUrl");
            String vipWxUrl = paramMap.get("vipWxUrl");
            // The installed check runs before the blank check, so it happens even when the
            // fallback is taken.
            boolean vipAppInstalled = AppLauncher.isAppInstalled(activity, "com.achievo.vipshop");

            // All three values must be non-blank. For example, a present deeplink with a blank
            // vipWxUrl still goes to the browser, even when the app is installed.
            if (StringUtils.isBlank(deeplinkUrl) || StringUtils.isBlank(vipWxUrl) || StringUtils.isBlank(appId)) {
                GoodsDetailActivity.invokeJumpBrowser(activity, fallbackUrl);
            } else {
                // With the app installed the deeplink opens it directly; otherwise the mini
                // program is launched with vipWxUrl.
                if (vipAppInstalled) {
                    GoodsDetailActivity.invokeJumpAppIntent(activity, deeplinkUrl);
                } else {
                    GoodsDetailActivity.invokeLaunchMiniProgram(activity, appId, vipWxUrl);
                }
            }
        }
    }
}
