/*
 * An RxJava error consumer for the main activity that writes the throwable's string form to the
 * info log and does nothing else.
 */
package app.listeners;

import android.util.Log;

import com.dalterix.whatbuytoday.module.MainActivity;

import io.reactivex.functions.Consumer;

public class ErrorLogConsumer implements Consumer<Throwable> {

    public final MainActivity mainActivity;

    public ErrorLogConsumer(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        Log.i("###",throwable + "");
    }
}
