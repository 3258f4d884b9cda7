/*
 * Handles the two buttons of the privacy prompt. Agreeing initialises the SDKs and then starts the
 * main activity's permission check, while disagreeing finishes the activity.
 */
package app.listeners;

import android.view.View;

import com.dalterix.whatbuytoday.MyApplication;
import com.dalterix.whatbuytoday.R;
import com.dalterix.whatbuytoday.module.MainActivity;

public class PrivacyAgreementClickListener implements View.OnClickListener {

    public final MainActivity mainActivity;

    public PrivacyAgreementClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agree :
                // SDK setup runs only after consent and before the permission check.
                MyApplication.initSdk();
                MainPermissions.checkPermissions(mainActivity);
                break;
            case R.id.disagree:
                mainActivity.finish();
                break;
        }
    }
}
