package app.listeners;

import android.view.View;

import com.dalterix.whatbuytoday.module.MainActivity;

import app.ui.ColorClickableSpan;

public class AgreementClickableSpan extends ColorClickableSpan {

    public final MainActivity mainActivity;

    public AgreementClickableSpan(MainActivity mainActivity, int normalBgColor, int textNormalColor, int pressedBgColor, int textPressedColor) {
        super(normalBgColor,textNormalColor,pressedBgColor,textPressedColor);
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSpanClick(View widget) {
        MainActivity.openCategoryLink(mainActivity,"https://www.shopping-app.example/app/service/agreement");
    }
}
