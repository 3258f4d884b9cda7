/*
 * Observable source that loads a promotion item's image through Glide with disk caching off and
 * the memory cache skipped. It emits the resulting Drawable once and then completes.
 */
package app.listeners;

import android.graphics.drawable.Drawable;

import com.dalterix.whatbuytoday.MyApplication;
import com.dalterix.whatbuytoday.bean.Activity;
import com.dalterix.whatbuytoday.module.MainActivity;

import app.support.ImageOptions;

import com.bumptech.glide.Glide;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class MainActivityImageLoader implements ObservableOnSubscribe<Drawable> {
    public final MainActivity activity;
    public final Activity item;

    public MainActivityImageLoader(MainActivity mainActivity, Activity item) {
        this.activity = mainActivity;
        this.item = item;
    }

    @Override
    public void subscribe(ObservableEmitter<Drawable> emitter) throws Exception {
        Drawable drawable = null;
        try {
            // submit().get() blocks until the image is ready, and Glide refuses this blocking call
            // on the main thread, so subscription must happen on a background thread.
            drawable = Glide.with(MyApplication.getContext()).load(item.getMediaLink()).apply(ImageOptions.createOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true)).submit().get();
        } catch (Exception ex) {
            // Any load failure is printed and swallowed, leaving drawable null.
            ex.printStackTrace();
        }
        emitter.onNext(drawable);
        emitter.onComplete();
    }
}
