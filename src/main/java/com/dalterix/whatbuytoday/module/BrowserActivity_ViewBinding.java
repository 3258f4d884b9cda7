/*
 * Fills BrowserActivity's four view fields from its layout and wires the back button's click to a
 * BrowserClickListener; unbind clears those fields again and detaches the click listener.
 */
package com.dalterix.whatbuytoday.module;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalterix.whatbuytoday.R;
import com.dalterix.whatbuytoday.widget.webview.X5WebView;

import app.listeners.BrowserClickListener;

public class BrowserActivity_ViewBinding implements Unbinder {
  public BrowserActivity target;

  public View backView;

  @UiThread
  public BrowserActivity_ViewBinding(BrowserActivity target) {
    // The single-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowserActivity_ViewBinding(final BrowserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type, so layout changes must keep these ids and types.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", X5WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    // backView is kept so that unbind can detach the click listener.
    backView = view;
    view.setOnClickListener(new BrowserClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserActivity target = this.target;
    // Unbinding is single-use: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    // Once this runs, webView is null, so releaseWebView in the activity skips its cleanup.
    target.webView = null;
    target.progressBar = null;
    target.swipeRefreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
