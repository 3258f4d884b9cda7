/*
 * Turns a tap on the share grid into a media key for the popup's SocialShareListener. The tapped
 * item's identification is compared, ignoring case, with five SocialShareEnum entries, and a match
 * sends "qq", "wechat", "qq_zone", "wechat_circle" or "copy_url". An unmatched identification
 * sends nothing. The popup is dismissed after every tap.
 */
package app.popup;

import android.view.View;
import android.widget.AdapterView;

import com.dalterix.whatbuytoday.bean.SocialShare;
import com.dalterix.whatbuytoday.constants.SocialShareEnum;

public class ShareItemClickListener implements AdapterView.OnItemClickListener {

    public final SocialSharePopup popup;

    public ShareItemClickListener(SocialSharePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read back from the grid's adapter by position, and the cast requires the
        // adapter to hold SocialShare objects. The enum side is the receiver of equalsIgnoreCase,
        // so a null identification matches no branch instead of throwing.
        SocialShare item = (SocialShare) popup.shareGrid.getItemAtPosition(position);
        String identification = item.getIdentification();
        if (SocialShareEnum.UA_QQ.getIdentification().equalsIgnoreCase(identification)) {
            if (popup.listener != null) {
                popup.listener.onShareSelected("qq");
            }
        } else if (SocialShareEnum.UA_WECHAT.getIdentification().equalsIgnoreCase(identification)) {
            if (popup.listener != null) {
                popup.listener.onShareSelected("wechat");
            }
        } else if (SocialShareEnum.UA_QQ_ZONE.getIdentification().equalsIgnoreCase(identification)) {
            if (popup.listener != null) {
                popup.listener.onShareSelected("qq_zone");
            }
        } else if (SocialShareEnum.UA_WECHAT_CIRCLE.getIdentification().equalsIgnoreCase(identification)) {
            if (popup.listener != null) {
                popup.listener.onShareSelected("wechat_circle");
            }
        } else if (SocialShareEnum.UA_COPY_URL.getIdentification().equalsIgnoreCase(identification)) {
            if (popup.listener != null) {
                popup.listener.onShareSelected("copy_url");
            }
        }
        popup.dismiss();
    }
}
