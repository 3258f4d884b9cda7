/*
 * A debounced click handler for the browser screen: the ButterKnife base class filters out rapid
 * repeated taps, and each accepted click is passed to the browser activity's own onClick.
 */
package app.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dalterix.whatbuytoday.module.BrowserActivity;
import com.dalterix.whatbuytoday.module.BrowserActivity_ViewBinding;

public class BrowserClickListener extends DebouncingOnClickListener {

    public final BrowserActivity_ViewBinding binding;
    public final BrowserActivity browserActivity;

    public BrowserClickListener(BrowserActivity_ViewBinding binding, BrowserActivity browserActivity) {
        this.binding = binding;
        this.browserActivity = browserActivity;
    }

    @Override
    public void doClick(View v) {
        // The tapped view is forwarded unchanged, so the activity receives the same view the user
        // touched.
        browserActivity.onClick(v);
    }
}
