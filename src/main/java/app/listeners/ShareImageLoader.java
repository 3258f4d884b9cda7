package app.listeners;

import android.graphics.Bitmap;

import com.dalterix.whatbuytoday.MyApplication;
import com.dalterix.whatbuytoday.bean.SocialPlatformShareBean;
import com.dalterix.whatbuytoday.module.GoodsDetailActivity;

import d.a.a.d_2;

import e.a.E;
import e.a.F;

/**
 * 加载分享用的图片
 */
public class ShareImageLoader implements F<Bitmap> {

    public final GoodsDetailActivity activity;
    public final SocialPlatformShareBean shareBean;

    public ShareImageLoader(GoodsDetailActivity activity, SocialPlatformShareBean shareBean) {
        this.activity = activity;
        this.shareBean = shareBean;
    }

    @Override
    public void subscribe(E<Bitmap> e) throws Exception {
        // Only the first image is used. With no images the URL stays null and is still passed to
        // the loader.
        String imageUrl = null;
        if (shareBean.getImages() != null && shareBean.getImages().size() != 0) {
            imageUrl = shareBean.getImages().get(0);
        }

        Bitmap bitmap = null;
        try {
            bitmap = d_2.f(MyApplication.getContext())
                    .a()
                    .load(imageUrl)
                    .a(GoodsDetailActivity.getApiHelper(activity))
                    .d(150, 150)
                    .get();
        } catch (Exception e1) {
            // Load failures are logged, not sent to onError, so onNext and onComplete are always
            // called afterwards.
            e1.printStackTrace();
        }

        e.onNext(bitmap);
        e.onComplete();
    }
}
