/*
 * Shows one web page in an X5WebView, taking the address from the "url" intent extra. loadUrl
 * applies the web settings and installs view and chrome clients that share one BrowserWebCallback.
 * The static helper methods give those outside classes, along with the refresh listener and the
 * stop-refresh runnable, a way to reach this activity's private UI methods. The hardware back key
 * and the title-bar back button both walk back through web history before closing the screen. The
 * activity also listens on EventBus for location requests and for requests to open another app,
 * and handles location permissions through PermissionsDispatcher annotations.
 */
package com.dalterix.whatbuytoday.module;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalterix.whatbuytoday.R;
import com.dalterix.whatbuytoday.base.BaseActivity;
import com.dalterix.whatbuytoday.base.EventBusListener;
import com.dalterix.whatbuytoday.event.BrowserEvent;
import com.dalterix.whatbuytoday.event.IntentAppEvent;
import com.dalterix.whatbuytoday.widget.webview.X5WebView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import app.listeners.BrowserRefreshListener;
import app.listeners.BrowserStopRefreshRunnable;
import app.shop.core.browser.BrowserWebCallback;
import app.listeners.LocationPermissionHelper;
import app.support.AppLauncher;
import app.browser.BrowserChromeClient;
import app.browser.BrowserWebViewClient;

import org.apache.commons.lang3.StringUtils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Permission results are passed to LocationPermissionHelper in onRequestPermissionsResult rather
 * than handled inline.
 */
@RuntimePermissions
public class BrowserActivity extends BaseActivity {

	@BindView(R.id.title)
	public TextView titleTextView;

	@BindView(R.id.web_view)
	public X5WebView webView;

	@BindView(R.id.progress_bar)
	public ProgressBar progressBar;

	@BindView(R.id.swipe_refresh_layout)
	public SwipeRefreshLayout swipeRefreshLayout;

	/**
	 * Set from outside through setRefreshing; showProgress reads it to decide whether to show the
	 * pull-to-refresh spinner.
	 */
	public boolean isRefreshing = false;

	/**
	 * Becomes true once the location rationale callback has run; only onLocationDenied reads it.
	 */
	public boolean rationaleShown = false;

	/**
	 * Stays null when the intent carries no extras.
	 */
	public String currentUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browser);
		setStatusBar(false, true, R.color.white);

		//此代码用于eventbus注册与解绑
		getLifecycle().addObserver(new EventBusListener(this));

		Bundle bundle = getIntent().getExtras();
		// With no extras, nothing is loaded and the web clients are never installed, so the page
		// stays empty.
		if (bundle != null) {
			String url = bundle.getString("url");
			loadUrl(url);
			currentUrl = url;
		}
		initSwipeRefresh();
	}

	private void initSwipeRefresh() {
		swipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_1,
			R.color.swipe_refresh_2);
		// Pull-to-refresh handling is delegated to BrowserRefreshListener, which receives this
		// activity.
		swipeRefreshLayout.setOnRefreshListener(new BrowserRefreshListener(this));
	}

	@Override
	public void onBackPressed() {
		goBackOrFinish();
	}

	@OnClick({R.id.back})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back:
				goBackOrFinish();
				break;
		}
	}

	/**
	 * Shared by the back key, onBackPressed and the title back button. For example, after
	 * following one link, the first press returns to the start page and the second closes the
	 * screen.
	 */
	private void goBackOrFinish() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	//释放webview
	private void releaseWebView() {
		// Clearing history and loading about:blank empties the page before destroy. The null
		// checks matter because unbind sets webView to null, and releasing twice must not fail.
		if (webView != null) {
			webView.clearHistory();
			webView.loadUrl("about:blank");
		}

		if (webView != null) {
			// release the web view
			webView.destroy();
			webView = null;
		}
	}

	@Override
	public void onDestroy() {
		// The web view is released before the base class teardown runs.
		releaseWebView();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the web-history logic in goBackOrFinish runs
		// instead of the default finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 监听返回键
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
		@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		LocationPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	private void onWebViewReady(WebView view) {
	}

	private void setTitleText(String message) {
		// isBlank treats null, an empty string and whitespace-only text as blank, so a title of "
		// " shows as an empty title.
		if (StringUtils.isBlank(message)) {
			titleTextView.setText("");
		} else {
			titleTextView.setText(message);
		}
	}

	private void hideProgressBar() {
		// INVISIBLE keeps the bar's layout space, so the page below does not shift when loading
		// ends.
		if (progressBar.getVisibility() == View.VISIBLE) {
			progressBar.setVisibility(View.INVISIBLE);
		}
	}

	// 显示进度条，下拉刷新时短暂显示刷新圈
	private void showProgress() {
		// Only INVISIBLE is switched to VISIBLE, so a bar set to GONE stays hidden.
		if (progressBar.getVisibility() == View.INVISIBLE) {
			progressBar.setVisibility(View.VISIBLE);
		}
		// During a pull-to-refresh, the spinner is shown and BrowserStopRefreshRunnable is posted
		// to run 600 ms later on the calling thread's looper.
		if (isRefreshing) {
			swipeRefreshLayout.setRefreshing(true);
			new Handler().postDelayed(new BrowserStopRefreshRunnable(this), 600L);
		}
	}

	private void loadUrl(String url) {
		// Every call reapplies the settings and installs new clients that share one
		// BrowserWebCallback bound to this activity.
		configureWebSettings(webView.getSettings());
		BrowserWebCallback webClientCallback = new BrowserWebCallback(this);
		webView.setWebViewClient(new BrowserWebViewClient(webClientCallback));
		webView.setWebChromeClient(new BrowserChromeClient(webClientCallback));
		webView.loadUrl(url);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void configureWebSettings(WebSettings webSetting) {
		webSetting.setJavaScriptEnabled(true);// 如果访问的页面中有Javascript，则WebView必须设置支持Javascript
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);// 支持javascript自动打开窗口
		webSetting.setAllowFileAccess(true);
		webSetting.setSupportZoom(true);// 设置支持缩放
		webSetting.setBuiltInZoomControls(true);// 启用内置缩放控件
		webSetting.setDisplayZoomControls(false);
		webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSetting.setSupportMultipleWindows(false);
		webSetting.setLoadWithOverviewMode(true);
		// getDir creates the private directory shop_earth_cache under the app's data folder if it
		// is missing.
		webSetting.setAppCachePath(
			this.getDir("shop_earth_cache", Context.MODE_PRIVATE).getPath());
		webSetting.setUseWideViewPort(true);// 缩放至屏幕的大小
		// Fixes page text scaling at 100 percent.
		webSetting.setTextZoom(100);
		webSetting.setSaveFormData(true);
		webSetting.setDomStorageEnabled(true);
		webSetting.setDatabaseEnabled(true);
		webSetting.setAppCacheEnabled(true);
		webSetting.setGeolocationEnabled(true);// 启用地理定位
	}

	/**
	 * 设置下拉刷新标记
	 */
	public static boolean setRefreshing(BrowserActivity target, boolean refreshing) {
		// Returns the value it was given, so callers can use it inline.
		target.isRefreshing = refreshing;
		return refreshing;
	}

	/**
	 * 设置标题
	 */
	public static void setTitleTextStatic(BrowserActivity target,
		String message) {
		target.setTitleText(message);
	}

	/**
	 * 关闭进度圈
	 */
	public static void hideProgressBarStatic(BrowserActivity target) {
		target.hideProgressBar();
	}

	/**
	 * 定位权限处理
	 */
	@OnPermissionDenied({
		Manifest.permission.ACCESS_COARSE_LOCATION,
		Manifest.permission.ACCESS_FINE_LOCATION
	})
	public void onLocationDenied() {
		if (!rationaleShown) {

		}
	}

	@NeedsPermission({
		Manifest.permission.ACCESS_COARSE_LOCATION,
		Manifest.permission.ACCESS_FINE_LOCATION
	})
	public void onLocationGranted() {
	}

	@OnShowRationale({
		Manifest.permission.ACCESS_COARSE_LOCATION,
		Manifest.permission.ACCESS_FINE_LOCATION
	})
	public void onLocationRationale(PermissionRequest request) {
		rationaleShown = true;
		request.proceed();
	}

	/**
	 * 设置webView
	 */
	public static void attachWebView(BrowserActivity target,
		WebView webView) {
		target.onWebViewReady(webView);
	}

	/**
	 * 显示进度圈
	 */
	public static void showProgressBar(BrowserActivity target) {
		target.showProgress();
	}

  /**
   * 监听eventBus发过来的事件，收到定位事件时请求定位权限。
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void browserEvent(BrowserEvent browserEvent) {
    // Only the location tag triggers an action; msg is ignored.
    String tag = browserEvent.getTag();
    if (BrowserEvent.EVENT_LOCATION.equals(tag)) {
      LocationPermissionHelper.requestLocationPermission(this);
    }
  }

  /**
   * 监听eventBus发过来的事件，网页请求打开非http链接时跳转到对应的APP。
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void intentAppEvent(IntentAppEvent intentAppEvent) {
    if (intentAppEvent == null) {
      return;
    }
    try {
      String scheme = intentAppEvent.getScheme();
      if (!scheme.startsWith("http")) {
        Log.i("###", "请求打开APP：" + scheme);
        AppLauncher.openApp(this, scheme);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
