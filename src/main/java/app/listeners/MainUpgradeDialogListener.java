/*
 * Dialog click listener that starts the upgrade download for the Upgrade captured at construction,
 * passing false as the first flag. The which argument is not read, so any button wired to this
 * listener starts the download.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dalterix.whatbuytoday.bean.Upgrade;
import com.dalterix.whatbuytoday.module.MainActivity;

public class MainUpgradeDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final Upgrade upgrade;

    public MainUpgradeDialogListener(MainActivity mainActivity, Upgrade upgrade) {
        this.activity = mainActivity;
        this.upgrade = upgrade;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        MainActivity.startUpgradeDownload(activity, false, upgrade);
    }
}
