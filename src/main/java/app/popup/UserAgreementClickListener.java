/*
 * Handles a tap on the share popup's user-agreement text. It notifies the popup's
 * SocialShareListener if one is set, then dismisses the popup whether or not one was set.
 */
package app.popup;

import android.view.View;

public class UserAgreementClickListener implements View.OnClickListener {

    public final SocialSharePopup popup;


    public UserAgreementClickListener(SocialSharePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.listener != null) {
            popup.listener.onUserAgreementClick();
        }
        popup.dismiss();
    }
}
