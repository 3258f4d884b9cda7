/*
 * Exercises BrowserActivity through the app's web view wrapper. open launches MainActivity, takes
 * the intent its jumpBrowser call recorded, destroys the main screen, starts the browser from that
 * intent, and keeps the underlying platform WebView. Tests drive page events by calling the
 * WebViewClient and WebChromeClient registered on that view. They read the results from the
 * progress bar, the title, the refresh state and the intents the activity starts. close destroys
 * the screen after each test unless the test already did.
 */
package com.dalterix.whatbuytoday.module;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalterix.whatbuytoday.BackendTestRunner;
import com.dalterix.whatbuytoday.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The browser screen, opened the way the app opens it (BaseActivity.jumpBrowser from the main screen) on a
 * page of the backend stand-in. The system WebView that X5 falls back to is Robolectric's; page events are
 * fed to the clients X5 put on it, so they reach the screen through the app's own clients.
 */
@RunWith(BackendTestRunner.class)
public class BrowserActivityTest {
    /**
     * Both location permissions, in the order the screen requests them. They are compared as
     * arrays, so the order matters.
     */
    private static final String[] LOCATION = {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    private ActivityController<BrowserActivity> controller;
    private BrowserActivity activity;
    private WebView page;

    private void open(String path) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().jumpBrowser(System.getProperty(BackendTestRunner.BASE_URL) + path);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        main.destroy();
        controller = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        activity = controller.get();
        // getView() unwraps the app's web view to the platform WebView whose shadow records loads,
        // history and clients.
        page = (WebView) activity.webView.getView();
    }

    @After
    public void close() {
        // A test that destroys the controller itself leaves the activity destroyed, so a second
        // destroy is skipped. controller stays null if open was never reached.
        if (controller != null && !activity.isDestroyed()) {
            controller.destroy();
        }
    }

    private WebChromeClient chrome() {
        return shadowOf(page).getWebChromeClient();
    }

    private WebViewClient client() {
        return shadowOf(page).getWebViewClient();
    }

    @Test
    public void showsPageWithTitleAndProgress() {
        open("a/help");
        String url = System.getProperty(BackendTestRunner.BASE_URL) + "a/help";
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());

        client().onPageStarted(page, url, null);
        chrome().onProgressChanged(page, 5);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertEquals(5, activity.progressBar.getProgress());
        chrome().onReceivedTitle(page, "帮助");
        chrome().onProgressChanged(page, 100);
        client().onPageFinished(page, url);
        assertEquals("帮助", activity.titleTextView.getText().toString());
        assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
    }

    @Test
    public void progressBarShowsAtTenOrLessAndHidesAtNinetyOrMore() {
        open("a/help");
        chrome().onProgressChanged(page, 90);
        assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
        chrome().onProgressChanged(page, 11);
        assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
        chrome().onProgressChanged(page, 10);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        chrome().onProgressChanged(page, 89);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertEquals(89, activity.progressBar.getProgress());
    }

    @Test
    public void pullToRefreshReloadsAndSpinsBriefly() {
        open("a/help");
        // The refresh listener is read from the layout's private field because SwipeRefreshLayout
        // exposes no getter for it. Calling it directly does what a pull gesture would do.
        SwipeRefreshLayout.OnRefreshListener pull =
                ReflectionHelpers.getField(activity.swipeRefreshLayout, "mListener");
        pull.onRefresh();
        assertEquals(1, shadowOf(page).getReloadInvocations());

        // Progress after the reload leaves the layout refreshing. Advancing the looper by 600 ms
        // shows that a delayed post clears both the spinner and the activity's isRefreshing flag.
        chrome().onProgressChanged(page, 5);
        assertTrue(activity.swipeRefreshLayout.isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(activity.swipeRefreshLayout.isRefreshing());
        assertFalse(activity.isRefreshing);
    }

    @Test
    public void backGoesBackInPageHistoryThenLeaves() {
        open("a/help");
        ShadowWebView history = shadowOf(page);
        // Two history entries let goBack succeed exactly once. The back button then goes back a
        // page without finishing, and a back key press with no earlier page finishes the screen
        // without a second goBack.
        history.pushEntryToHistory(history.getLastLoadedUrl());
        history.pushEntryToHistory(System.getProperty(BackendTestRunner.BASE_URL) + "a/more");

        activity.findViewById(R.id.back).performClick();
        assertEquals(1, history.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, history.getGoBackInvocations());
        assertTrue(activity.isFinishing());

        controller.destroy();
        assertEquals("about:blank", history.getLastLoadedUrl());
        assertTrue(history.wasDestroyCalled());
    }

    @Test
    public void appLinkOpensTheAppItNames() {
        open("a/help");
        // A URL with a non-web scheme is consumed by the client and turned into a VIEW intent with
        // NEW_TASK, aimed at whatever app handles that scheme.
        assertTrue(client().shouldOverrideUrlLoading(page, "taobao://item.taobao.com/item.htm?id=1"));

        Intent app = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals(Uri.parse("taobao://item.taobao.com/item.htm?id=1"), app.getData());
        assertTrue((app.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void webAddressesStayInThePage() {
        open("a/help");
        ShadowActivity screen = shadowOf(activity);
        // An https address stays in the page. A blank URL and a malformed http URL are both
        // consumed, yet neither one starts another activity.
        assertFalse(client().shouldOverrideUrlLoading(page, "https://127.0.0.1/a/next"));
        assertTrue(client().shouldOverrideUrlLoading(page, " "));
        // not a well-formed address, but http: is never handed to another app
        assertTrue(client().shouldOverrideUrlLoading(page, "http://a b"));
        assertNull(screen.getNextStartedActivity());
    }

    @Test
    public void pageAskingForLocationRequestsThePermission() {
        open("a/help");
        // The callback passed is a no-op, because the test only checks which permission request
        // the screen makes.
        chrome().onGeolocationPermissionsShowPrompt("http://127.0.0.1", (origin, allow, retain) -> { });

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(LOCATION, request.requestedPermissions);
        assertFalse(activity.rationaleShown);
    }

    @Test
    public void locationGrantedAsksNothingElseRationaleComesFirstWhereAndroidSaysSo() {
        open("a/help");
        // Once both permissions are granted, the prompt triggers no request. After they are denied
        // and the rationale flag is set for the coarse permission, the rationale is shown first
        // and then both permissions are requested again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        chrome().onGeolocationPermissionsShowPrompt("http://127.0.0.1", (origin, allow, retain) -> { });
        assertNull(shadowOf(activity).getLastRequestedPermission());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(LOCATION);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(LOCATION[0], true);
        chrome().onGeolocationPermissionsShowPrompt("http://127.0.0.1", (origin, allow, retain) -> { });
        assertTrue(activity.rationaleShown);
        assertArrayEquals(LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
