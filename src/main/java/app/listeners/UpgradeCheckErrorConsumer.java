/*
 * An error consumer for the upgrade check that only writes the failure to the info log, so the
 * user sees nothing when a check fails.
 */
package app.listeners;

import android.util.Log;

import com.dalterix.whatbuytoday.module.MainActivity;

import io.reactivex.functions.Consumer;

public class UpgradeCheckErrorConsumer implements Consumer<Throwable> {

    public final MainActivity mainActivity;

    public UpgradeCheckErrorConsumer(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void accept(Throwable e) throws Exception {
        Log.i("###","检查更新出现错误....." + e);
    }
}
