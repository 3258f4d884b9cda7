/*
 * Handles clicks on the privacy dialog's agree button: it dismisses the dialog, then passes the
 * agree view to the dialog's positiveListener when one is set.
 */
package app.ui;

import android.view.View;

public class AgreeClickListener implements View.OnClickListener {
    public final PrivacyPolicyDialog dialog;

    public AgreeClickListener(PrivacyPolicyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs, so the listener sees it already
        // closing.
        dialog.dismiss();
        if (PrivacyPolicyDialog.getPositiveListener(dialog) != null) {
            PrivacyPolicyDialog.getPositiveListener(dialog).onClick(PrivacyPolicyDialog.getAgreeView(dialog));
        }
    }
}
