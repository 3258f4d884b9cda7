/*
 * A dialog that cannot be cancelled and shows a title, two content paragraphs, a clickable privacy
 * SpannableString and agree and disagree buttons from popup_privacy_policy. The constructor and
 * the chained setters only store values; onCreate inflates the layout, and initViews copies those
 * values into the views. Button texts must therefore be set before the dialog is first shown,
 * while positiveListener is read only at click time. Both buttons dismiss the dialog and forward
 * to positiveListener through the static accessors used by AgreeClickListener and
 * DisagreeClickListener.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalterix.whatbuytoday.R;

import org.apache.commons.lang3.StringUtils;

/**
 * <pre>
 *     desc  : 隐私协议对话框
 * </pre>
 */

public class PrivacyPolicyDialog extends Dialog {

    /**
     * A null or blank value hides the matching view.
     */
    public String title, content1,content2;

    public SpannableString privacyText;

    public Context context;

    /**
     * Both buttons invoke this, with the agree or disagree view as the argument; if it is null,
     * the buttons only dismiss the dialog.
     */
    public View.OnClickListener positiveListener;

    /**
     * These stay null until onCreate has run initViews.
     */
    public TextView titleView, content1View,content2View, privacyView, agreeView, disagreeView;

    private void initViews() {
        titleView = findViewById(R.id.title);
        content1View = findViewById(R.id.content1);
        content2View = findViewById(R.id.content2);
        privacyView = findViewById(R.id.PrivacyPolicy);
        agreeView = findViewById(R.id.agree);
        disagreeView = findViewById(R.id.disagree);

        //必须设置，否则无法处理点击事件
        privacyView.setMovementMethod(LinkMovementMethod.getInstance());

        // Each optional text view is hidden when StringUtils.isBlank holds for its text; privacyView is hidden
        // only when privacyText is null.
        if (!StringUtils.isBlank(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!StringUtils.isBlank(content1)) {
            content1View.setText(content1);
        } else {
            content1View.setVisibility(View.GONE);
        }

        if (!StringUtils.isBlank(content2)) {
            content2View.setText(content2);
        } else {
            content2View.setVisibility(View.GONE);
        }


        if (privacyText != null) {
            privacyView.setText(privacyText);
        } else {
            privacyView.setVisibility(View.GONE);
        }

        // Blank button texts keep the labels defined in the layout.
        if (!StringUtils.isBlank(agreeText)){
            agreeView.setText(agreeText);
        }

        if (!StringUtils.isBlank(disagreeText)){
            disagreeView.setText(disagreeText);
        }

        // Neither the back key nor an outside touch closes the dialog, so it ends only through the
        // two buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        agreeView.setOnClickListener(new AgreeClickListener(this));

        disagreeView.setOnClickListener(new DisagreeClickListener(this));
    }

    /**
     * This constructor leaves all texts null, so initViews hides the title, both contents and the
     * privacy view.
     */
    public PrivacyPolicyDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android throws if content has
        // already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.popup_privacy_policy);

        initViews();
    }

    public String agreeText,disagreeText;

    public PrivacyPolicyDialog(Context context, String title, String content1, String content2, SpannableString privacyText) {
        super(context);
        this.context = context;
        this.privacyText = privacyText;
        this.content1 = content1;
        this.content2 = content2;
        this.title = title;
    }

    public PrivacyPolicyDialog setPositiveListener(View.OnClickListener positiveListener) {

        this.positiveListener = positiveListener;

        return this;
    }

    public PrivacyPolicyDialog setButtonTexts(String agreeText, String disagreeText) {
        this.agreeText = agreeText;
        this.disagreeText = disagreeText;
        return this;
    }

    /**
     * The static accessors return the live fields; the views are null until the dialog has been
     * created.
     */
    public static View.OnClickListener getPositiveListener(PrivacyPolicyDialog dialog) {
        return dialog.positiveListener;
    }

    public static TextView getAgreeView(PrivacyPolicyDialog dialog) {
        return dialog.agreeView;
    }

    public static TextView getDisagreeView(PrivacyPolicyDialog dialog) {
        return dialog.disagreeView;
    }
}
