package app.listeners;

import android.graphics.drawable.Drawable;

import com.dalterix.whatbuytoday.MyApplication;
import com.dalterix.whatbuytoday.bean.Activity;
import com.dalterix.whatbuytoday.module.MainActivity;

import app.support.ImageOptions;

import d.a.a.d_2;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Loads the popup image for an item.
 */
public class MainActivityImageLoader implements ObservableOnSubscribe<Drawable> {
    public final MainActivity activity;
    public final Activity item;

    public MainActivityImageLoader(MainActivity mainActivity, Activity object) {
        this.activity = mainActivity;
        this.item = object;
    }

    @Override
    public void subscribe(ObservableEmitter<Drawable> emitter) throws Exception {
        Drawable drawable = null;
        // Any failure while loading is printed and swallowed, which leaves drawable null.
        try {
            drawable = d_2.f(MyApplication.getContext()).load(item.getMediaLink()).a(ImageOptions.createOptions().a(d.a.a.d.b.q.b).b(true)).d().get();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Each subscription emits exactly one value, then completes.
        emitter.onNext(drawable);
        emitter.onComplete();
    }
}
