/*
 * A dialog button listener tied to the main activity whose onClick does nothing, so pressing the
 * button only lets the dialog dismiss as usual.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dalterix.whatbuytoday.module.MainActivity;

public class MainDialogNoopListener implements DialogInterface.OnClickListener {

    public final MainActivity mainActivity;

    public MainDialogNoopListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //noop
    }
}
