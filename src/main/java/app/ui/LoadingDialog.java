/*
 * A ProgressDialog with the LoadingDialog style whose content is replaced by the loading_dialog
 * layout, centered. The back key can cancel it but a touch outside cannot; show and dismiss only
 * call super.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import com.dalterix.whatbuytoday.R;

public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
    }

    private void initDialog(Context context) {
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.loading_dialog);
        getWindow().setGravity(Gravity.CENTER);
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initDialog runs after super.onCreate, so the custom layout replaces whatever content
        // ProgressDialog set up.
        initDialog(getContext());
    }

    @Override
    public void show() {
        super.show();
    }
}
