package app.listeners;

import com.dalterix.whatbuytoday.module.GoodsDetailActivity;

import app.popup.SocialSharePopup;

/**
 * 协议弹窗监听回调
 */
public class AgreementDialogListener implements SocialSharePopup.SocialShareListener {

    public final GoodsDetailActivity activity;

    public AgreementDialogListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareSelected(String platform) {
        // The chosen platform string is forwarded unchanged.
        GoodsDetailActivity.invokeShare(activity, platform);
    }

    @Override
    public void onPrivacyPolicyClick() {
        // The two policy links use different browser jump helpers, and each URL is fixed here.
        GoodsDetailActivity.invokeJumpBrowserFifth(activity,"https://www.mall-portal.example/app/service/privacy");
    }

    @Override
    public void onUserAgreementClick() {
        GoodsDetailActivity.invokeJumpBrowserTertiary(activity,"https://www.mall-portal.example/app/service/agreement");
    }
}
