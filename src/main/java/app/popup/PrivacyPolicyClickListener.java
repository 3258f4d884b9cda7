/*
 * Handles a tap on the share popup's privacy-policy text. It notifies the popup's
 * SocialShareListener if one is set, then dismisses the popup whether or not one was set.
 */
package app.popup;

import android.view.View;

public class PrivacyPolicyClickListener implements View.OnClickListener {

    public final SocialSharePopup popup;


    public PrivacyPolicyClickListener(SocialSharePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.listener != null) {
            popup.listener.onPrivacyPolicyClick();
        }
        popup.dismiss();
    }
}
