/*
 * Forwards a link clicked in the red-package popup to MainActivity.openRedPackageLink, reaching
 * the activity through the image subscriber that created this listener.
 */
package app.listeners;

import com.dalterix.whatbuytoday.module.MainActivity;

import app.popup.RedPackagePopup;

public class MainPopupItemClickListener implements RedPackagePopup.OnRedPackageClickListener {
    public final MainActivityImageSubscriber imageSubscriber;

    public MainPopupItemClickListener(MainActivityImageSubscriber imageSubscriber) {
        this.imageSubscriber = imageSubscriber;
    }

    @Override
    public void onLinkClick(String url) {
        MainActivity.openRedPackageLink(imageSubscriber.activity, url);
    }
}
