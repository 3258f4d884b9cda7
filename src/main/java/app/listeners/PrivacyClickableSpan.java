/*
 * A clickable text span that uses the parent span's color settings and, when tapped, asks the main
 * activity to open the privacy policy page.
 */
package app.listeners;

import android.view.View;

import com.dalterix.whatbuytoday.module.MainActivity;

import app.ui.ColorClickableSpan;

public class PrivacyClickableSpan extends ColorClickableSpan {

    public final MainActivity mainActivity;

    public PrivacyClickableSpan(MainActivity mainActivity, int normalColor, int selectedColor, int normalBgColor, int selectedBgColor) {
        super(normalColor,selectedColor,normalBgColor,selectedBgColor);
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSpanClick(View widget) {
        // The privacy address is passed through the activity's helper, with the held activity as
        // the context.
        MainActivity.openPrivacyLink(mainActivity,"https://www.shopping-app.example/app/service/privacy");
    }
}
