/*
 * Receives the share thumbnail bitmap and passes it, with scene and the share bean's target URL,
 * title and summary, to WeChatShareUtil.shareWebpage. Subscription, error and completion are
 * ignored, so an error produces no share.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.dalterix.whatbuytoday.bean.SocialPlatformShareBean;
import com.dalterix.whatbuytoday.module.GoodsDetailActivity;

import app.support.WeChatShareUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 图片分享观察者
 */
public class ShareBitmapObserver implements Observer<Bitmap> {

    public final GoodsDetailActivity activity;
    public final int scene;
    public final SocialPlatformShareBean shareBean;

    public ShareBitmapObserver(GoodsDetailActivity activity, int scene, SocialPlatformShareBean shareBean) {
        this.activity = activity;
        this.scene = scene;
        this.shareBean = shareBean;
    }

    @Override
    public void onSubscribe(Disposable d) {}

    @Override
    public void onNext(Bitmap bitmap) {
        // Each bitmap emitted triggers one share call with the same scene and bean fields.
        WeChatShareUtil.shareWebpage(scene, shareBean.getTargetUrl(), shareBean.getTitle(), shareBean.getSummary(), bitmap);
    }

    @Override
    public void onError(Throwable e) {}

    @Override
    public void onComplete() {}
}
