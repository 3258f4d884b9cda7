/*
 * The confirm button of the upgrade prompt: pressing it starts downloading the held upgrade
 * through the main activity.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dalterix.whatbuytoday.bean.Upgrade;
import com.dalterix.whatbuytoday.module.MainActivity;

public class UpgradeDialogConfirmListener implements DialogInterface.OnClickListener {

    public final MainActivity mainActivity;
    public final Upgrade upgrade;

    public UpgradeDialogConfirmListener(MainActivity mainActivity, Upgrade upgrade) {
        this.mainActivity = mainActivity;
        this.upgrade = upgrade;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This listener always passes true, and startUpgradeDownload defines what that flag means.
        MainActivity.startUpgradeDownload(mainActivity,true, upgrade);
    }
}
