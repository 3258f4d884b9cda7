/*
 * Receives the choices made in the social share popup for a goods detail screen. Each one is
 * routed to a static helper on GoodsDetailActivity: a chosen platform starts sharing, and the two
 * policy links open through invokeJumpBrowser.
 */
package app.listeners;

import com.dalterix.whatbuytoday.module.GoodsDetailActivity;

import app.popup.SocialSharePopup;

/**
 * 分享弹窗监听回调
 */
public class GoodsDetailShareListener implements SocialSharePopup.SocialShareListener {

    public final GoodsDetailActivity activity;

    public GoodsDetailShareListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareSelected(String platform) {
        // The chosen platform string is forwarded unchanged.
        GoodsDetailActivity.invokeShare(activity, platform);
    }

    @Override
    public void onPrivacyPolicyClick() {
        // Each policy URL is fixed here.
        GoodsDetailActivity.invokeJumpBrowser(activity,"https://www.mall-portal.example/app/service/privacy");
    }

    @Override
    public void onUserAgreementClick() {
        // Takes the same route as the privacy link, with the fixed agreement address instead.
        GoodsDetailActivity.invokeJumpBrowser(activity,"https://www.mall-portal.example/app/service/agreement");
    }
}
