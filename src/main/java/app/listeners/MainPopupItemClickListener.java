package app.listeners;

import com.dalterix.whatbuytoday.module.MainActivity;

import app.popup.RedPackagePopup;

/**
 * Keeps the subscriber so it can reach the activity when a link in the popup is tapped.
 */
public class MainPopupItemClickListener implements RedPackagePopup.OnRedPackageClickListener {
    public final MainActivityImageSubscriber adapterHolder;

    public MainPopupItemClickListener(MainActivityImageSubscriber adapterHolder) {
        this.adapterHolder = adapterHolder;
    }

    @Override
    public void onLinkClick(String url) {
        MainActivity.openUpgradeLink(adapterHolder.activity, url);
    }
}
