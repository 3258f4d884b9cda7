/*
 * A clickable text span that uses the normal and selected colors handed to its parent span class
 * and, when tapped, asks the main activity to open the service agreement page.
 */
package app.listeners;

import android.view.View;

import com.dalterix.whatbuytoday.module.MainActivity;

import app.ui.ColorClickableSpan;

public class AgreementClickableSpan extends ColorClickableSpan {

    public final MainActivity mainActivity;

    public AgreementClickableSpan(MainActivity mainActivity, int normalColor, int selectedColor, int normalBgColor, int selectedBgColor) {
        super(normalColor,selectedColor,normalBgColor,selectedBgColor);
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSpanClick(View widget) {
        // Opening is delegated to the activity's static helper, with the held activity as the
        // context.
        MainActivity.openAgreementLink(mainActivity,"https://www.shopping-app.example/app/service/agreement");
    }
}
