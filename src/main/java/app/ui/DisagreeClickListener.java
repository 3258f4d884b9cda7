/*
 * Handles clicks on the privacy dialog's disagree button: it dismisses the dialog, then calls the
 * same positiveListener the agree button uses.
 */
package app.ui;

import android.view.View;

public class DisagreeClickListener implements View.OnClickListener {
    public final PrivacyPolicyDialog dialog;

    public DisagreeClickListener(PrivacyPolicyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (PrivacyPolicyDialog.getPositiveListener(dialog) != null) {
            // The disagree view is passed as the argument, so the shared listener can tell the two
            // buttons apart by comparing views.
            PrivacyPolicyDialog.getPositiveListener(dialog).onClick(PrivacyPolicyDialog.getDisagreeView(dialog));
        }
    }
}
