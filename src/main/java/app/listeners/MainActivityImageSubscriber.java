/*
 * Observer that receives the loaded promotion image and shows it in a RedPackagePopup centred on
 * containerLinearLayout. The first non-null image creates the popup and its click listener and
 * stores them on the activity. Later images reuse that popup and only swap in the new item. The
 * subscription, error and completion callbacks do nothing.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.view.Gravity;

import com.dalterix.whatbuytoday.bean.Activity;
import com.dalterix.whatbuytoday.module.MainActivity;

import app.popup.RedPackagePopup;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MainActivityImageSubscriber implements Observer<Drawable>{
    public final MainActivity activity;
    public final Activity item;

    public MainActivityImageSubscriber(MainActivity mainActivity, Activity item) {
        this.activity = mainActivity;
        this.item = item;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Drawable drawable) {
        // A null drawable leaves the item and the popup untouched.
        if (drawable != null) {
            item.setDrawable(drawable);
            if (MainActivity.getPopupWindow(activity) == null){
                MainActivity.setPopupWindow(activity, new RedPackagePopup(activity, item));
                // The click listener is given this subscriber, so its clicks reach the activity
                // through imageSubscriber.activity.
                MainActivity.getPopupWindow(activity).setOnItemClickListener(new MainPopupItemClickListener(this));
            }else{
                MainActivity.getPopupWindow(activity).setActivity(item);
            }
            MainActivity.getPopupWindow(activity).showAtLocation(activity.containerLinearLayout, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
