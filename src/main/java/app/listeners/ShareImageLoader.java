/*
 * Source for the share thumbnail: it takes the first image URL of the share bean and loads it
 * through Glide as a 150x150 bitmap with the activity's image options. It then emits the bitmap
 * and completes. Glide's get() blocks the subscribing thread, so the subscription must run off the
 * main thread.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.dalterix.whatbuytoday.MyApplication;
import com.dalterix.whatbuytoday.bean.SocialPlatformShareBean;
import com.dalterix.whatbuytoday.module.GoodsDetailActivity;

import com.bumptech.glide.Glide;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 加载分享用的图片
 */
public class ShareImageLoader implements ObservableOnSubscribe<Bitmap> {

    public final GoodsDetailActivity activity;
    public final SocialPlatformShareBean shareBean;

    public ShareImageLoader(GoodsDetailActivity activity, SocialPlatformShareBean shareBean) {
        this.activity = activity;
        this.shareBean = shareBean;
    }

    @Override
    public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
        String imageUrl = null;
        // With a null or empty image list, imageUrl stays null.
        if (shareBean.getImages() != null && shareBean.getImages().size() != 0) {
            imageUrl = shareBean.getImages().get(0);
        }

        Bitmap bitmap = null;
        // A load failure is only printed; the code then continues to the emitter calls with bitmap
        // still null.
        try {
            bitmap = Glide.with(MyApplication.getContext())
                    .asBitmap()
                    .load(imageUrl)
                    .apply(GoodsDetailActivity.getImageOptions(activity))
                    .submit(150, 150)
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        emitter.onNext(bitmap);
        emitter.onComplete();
    }
}
