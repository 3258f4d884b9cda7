/*
 * These tests run MainActivity's jobs from app start. start() launches it with consent as
 * MyApplication found it, and startAgreed() calls initSdk first so no privacy dialog shows. Tests
 * share static state: ApiClient.service, MyApplication.lastPopupTime, the window show frequency in
 * appConfig, and FileProvider's root cache. setUp resets that state, and tearDown puts the service
 * back and destroys every controller the test started. Helpers read what the activity launched
 * (next, assertBrowser), find shown dialogs (showing), and cut the network (cutNetwork). Waits go
 * through idleUntil on the activity's loading flag.
 */
package com.dalterix.whatbuytoday.module;

import static com.dalterix.whatbuytoday.BackendTestRunner.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.dalterix.whatbuytoday.BackendTestRunner;
import com.dalterix.whatbuytoday.MyApplication;
import com.dalterix.whatbuytoday.R;
import com.dalterix.whatbuytoday.bean.Activity;
import com.dalterix.whatbuytoday.bean.TaokeCouponWithObject;
import com.dalterix.whatbuytoday.service.UpgradeBackgroundService;

import app.data.ApiClient;
import app.listeners.AgreementClickableSpan;
import app.listeners.PrivacyClickableSpan;
import app.net.api.ApiService;
import app.ui.PrivacyPolicyDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The main screen's jobs (issue 8), each from the app's own start (MyApplication, then MainActivity)
 * against the backend stand-in: 7 goods of material 1 (5 a page), 7 platforms (meituan redirects),
 * 5 categories, 2 shown picture activities beside a video one, a red packet and release 1000002
 * (the app is 1000001).
 */
@RunWith(BackendTestRunner.class)
public class MainActivityTest {

    /**
     * Base URL of the backend, read from the system property the runner sets. Redirect and
     * activity links are expected under it.
     */
    private static final String BASE = System.getProperty(BackendTestRunner.BASE_URL);
    /**
     * Holds every controller a test built, so tearDown can take each one through pause, stop and
     * destroy.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();
    /**
     * The service in place before the test. cutNetwork overwrites ApiClient.service without
     * restoring it, so tearDown restores it from here.
     */
    private ApiService backend;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps its roots statically; each test has its own files directories
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so it is opened by reflection before being read statically with a
        // null receiver.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        backend = ApiClient.getService();
        // Zeroing the last popup time and the show frequency means a popup one test showed cannot
        // suppress the red packet in the next.
        MyApplication.lastPopupTime = 0;
        MyApplication.appConfig.setWindowShowFrequency(0);
    }

    @After
    public void tearDown() {
        ApiClient.service = backend;
        for (ActivityController<MainActivity> controller : started) {
            // Lifecycle order matters: an activity has to pause and stop before destroy.
            controller.pause().stop().destroy();
        }
    }

    /** Starts the screen (consent as MyApplication found it) and waits until its first page is in. */
    private MainActivity start(Intent intent) {
        // A null intent gives a plain launch. A deep-link intent is handled as the activity
        // starts.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        started.add(controller);
        MainActivity activity = controller.get();
        idleUntil(() -> !activity.loading);
        return activity;
    }

    /** A start after the user agreed on an earlier one. */
    private MainActivity startAgreed() {
        MyApplication.initSdk();
        return start(null);
    }

    private static Intent next(MainActivity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so two calls to next check two
        // successive launches in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void assertBrowser(MainActivity activity, String url) {
        assertEquals(url, next(activity, BrowserActivity.class).getStringExtra("url"));
    }

    private static <T extends Dialog> T showing(Class<T> type) {
        // Dialogs stay in the shown list after they close, so each one is also checked with
        // isShowing. The method returns null when none matches.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    private static boolean popupShowing(MainActivity activity) {
        return activity.popupWindow != null && activity.popupWindow.isShowing();
    }

    private static void scrollToBottom(MainActivity activity) {
        NestedScrollView view = activity.contentNestedScrollView;
        // Scrolls to the last position that fills the viewport, the content height minus the
        // viewport height. For example, 3000 minus 1920 gives 1080.
        view.scrollTo(0, view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight());
        idleUntil(() -> !activity.loading);
    }

    /** The feed's requests go to a loopback port nothing listens on. */
    private static void cutNetwork() {
        // Same construction as in the discount test. Only the base URL changes, so every feed
        // request fails on connect.
        ApiClient.service = new Retrofit.Builder().client(ApiClient.createClient()).baseUrl("http://127.0.0.1:1/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build().create(ApiService.class);
    }

    private static List<String> goods(MainActivity activity, boolean tags) {
        List<String> values = new ArrayList<>();
        for (Object item : activity.goodsAdapter.getGoods()) {
            TaokeCouponWithObject goods = (TaokeCouponWithObject) item;
            // With tags set, it collects each good's platform tag instead of its identification.
            values.add(tags ? goods.getTaokePlatform().getTag() : goods.getIdentification());
        }
        return values;
    }

    // ---- jobs -------------------------------------------------------------------------------

    @Test
    public void privacyDialogAtFirstRunLinksAndAgree() {
        // No initSdk call here, so consent is still pending and the privacy dialog is shown.
        MainActivity activity = start(null);
        PrivacyPolicyDialog dialog = showing(PrivacyPolicyDialog.class);
        assertNotNull(dialog);
        Spanned text = (Spanned) dialog.privacyView.getText();
        // Each span is called directly, as a tap on its linked words would call it.
        text.getSpans(0, text.length(), AgreementClickableSpan.class)[0].onClick(dialog.privacyView);
        assertBrowser(activity, "https://www.shopping-app.example/app/service/agreement");
        text.getSpans(0, text.length(), PrivacyClickableSpan.class)[0].onClick(dialog.privacyView);
        assertBrowser(activity, "https://www.shopping-app.example/app/service/privacy");
        // while consent is pending, neither the red packet nor the upgrade is offered
        idleUntil(() -> ShadowLog.getLogsForTag("###").stream().anyMatch(l -> l.msg.startsWith("升级信息")));
        // A last popup time of 0 shows the red packet popup was never put up.
        assertEquals(0, MyApplication.lastPopupTime);
        assertNull(showing(AlertDialog.class));

        // Agreeing ends the pending state, creates wxApi and asks for runtime permissions, which
        // the next three lines check.
        dialog.agreeView.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(MyApplication.privacyPending);
        assertNotNull(MyApplication.wxApi);
        assertTrue(shadowOf(activity).getLastRequestedPermission().requestedPermissions.length > 0);

        // the next start (a new process: statics as at their declaration) remembers the consent
        MyApplication.privacyPending = true;
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertFalse(MyApplication.privacyPending);
    }

    @Test
    public void privacyDisagreeClosesTheApp() {
        MainActivity activity = start(null);
        showing(PrivacyPolicyDialog.class).disagreeView.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeFeedShowsPlatformsCategoriesBannerAndGoods() {
        MainActivity activity = startAgreed();
        // The counts match the feed: 7 platforms and 5 categories.
        assertEquals(7, activity.platformRecyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.categoryLayout.getVisibility());
        assertEquals(5, activity.categoryLayout.getDataList().size());
        assertEquals(View.VISIBLE, activity.activityBanner.getVisibility());
        List<String> titles = new ArrayList<>();
        for (Activity item : activity.bannerAdapter.activities) {
            titles.add(item.getTitle());
        }
        // Only the two picture activities become banner pages, in this order. The video activity
        // is left out.
        assertEquals(Arrays.asList("夏日会场", "数码周"), titles);
        // The first child of ViewPager2 is its inner RecyclerView, which holds the page views.
        RecyclerView pages = (RecyclerView) activity.activityBanner.getViewPager2().getChildAt(0);
        View pic = pages.findViewHolderForAdapterPosition(activity.activityBanner.getCurrentItem()).itemView;
        // The picture loads asynchronously, so the test waits for the drawable to appear.
        idleUntil(() -> ((ImageView) pic.findViewById(R.id.activity_pic)).getDrawable() != null);
        assertEquals(2, ((GridLayoutManager) activity.goodsRecyclerView.getLayoutManager()).getSpanCount());
        // Page 1 of material 1 holds 5 goods, in feed order.
        assertEquals(Arrays.asList("pdd3001", "jd2004", "jd2001", "tb1005", "tb1001"), goods(activity, false));
        View first = activity.goodsRecyclerView.getChildAt(0);
        assertEquals("￥31.9", ((TextView) first.findViewById(R.id.goods_current_price)).getText().toString());
        assertEquals("￥39.9", ((TextView) first.findViewById(R.id.goods_original_price)).getText().toString());
        Spanned name = (Spanned) ((TextView) first.findViewById(R.id.goods_name)).getText();
        // The name's first character carries an image span, set in front of the title text.
        assertEquals(1, name.getSpans(0, 1, ImageSpan.class).length);
    }

    @Test
    public void platformPullReloadsAndRedirectOpensBrowser() {
        MainActivity activity = startAgreed();
        RecyclerView row = activity.platformRecyclerView;
        // Tapping platform 2 selects it, clears the first selection and reloads the goods for that
        // platform only, so every tag is "jd".
        row.findViewHolderForAdapterPosition(2).itemView.performClick();
        idleUntil(() -> !activity.loading);
        assertTrue(activity.platformAdapter.getPlatforms().get(2).isSelect());
        assertFalse(activity.platformAdapter.getPlatforms().get(0).isSelect());
        assertEquals(Arrays.asList("jd", "jd", "jd", "jd"), goods(activity, true));

        row.scrollToPosition(6);
        // A row off screen has no view holder until it is scrolled in and bound, so the test waits
        // for it.
        idleUntil(() -> row.findViewHolderForAdapterPosition(6) != null);
        row.findViewHolderForAdapterPosition(6).itemView.performClick();
        // The seventh platform opens the browser at its redirect link instead of filtering the
        // goods.
        assertBrowser(activity, BASE + "a/platform/meituan");
    }

    @Test
    public void categoryAndBannerTapsOpenTheirItems() {
        MainActivity activity = startAgreed();
        RecyclerView cells = activity.categoryLayout.recyclerView;
        cells.findViewHolderForAdapterPosition(2).itemView.performClick();
        idleUntil(() -> !activity.loading);
        // Cell position 2 counts from 0 and carries material 3, which the reload sends as
        // materialId.
        assertEquals("3", activity.params.get("materialId"));
        assertEquals(Arrays.asList("tb1003", "sn4002", "jd2002"), goods(activity, false));

        RecyclerView pages = (RecyclerView) activity.activityBanner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(activity.activityBanner.getCurrentItem())
                .itemView.findViewById(R.id.activity_pic).performClick();
        assertBrowser(activity, BASE + "a/activity/1");
    }

    @Test
    public void redPacketPopupAfterFeedOpensItsLink() {
        MainActivity activity = startAgreed();
        // The red packet popup appears only after the feed has loaded, so the test waits for it.
        idleUntil(() -> popupShowing(activity));
        activity.popupWindow.getContentView().findViewById(R.id.red_package_image).performClick();
        assertFalse(activity.popupWindow.isShowing());
        assertBrowser(activity, BASE + "a/activity/redpack");
    }

    @Test
    public void pullToRefreshReloadsPageOne() {
        MainActivity activity = startAgreed();
        scrollToBottom(activity);
        // Load-more added the 2 remaining goods of material 1 to page 1's 5.
        assertEquals(7, activity.goodsAdapter.getGoods().size());
        activity.onRefresh();
        assertTrue(activity.swipeRefreshLayout.isRefreshing());
        idleUntil(() -> !activity.loading);
        assertFalse(activity.swipeRefreshLayout.isRefreshing());
        assertEquals(Arrays.asList("pdd3001", "jd2004", "jd2001", "tb1005", "tb1001"), goods(activity, false));
        // currentPage holds the next page to request, so after the refresh reloads page 1 it is 2.
        assertEquals("2", activity.params.get("currentPage"));
    }

    @Test
    public void loadMoreAppendsNextPageThenNoMore() {
        MainActivity activity = startAgreed();
        NestedScrollView view = activity.contentNestedScrollView;
        // Scrolls inline rather than through scrollToBottom, so the loading state can be checked
        // before the page arrives.
        view.scrollTo(0, view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight());
        assertTrue(activity.loading);
        assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());
        idleUntil(() -> !activity.loading);
        assertEquals(Arrays.asList("pdd3001", "jd2004", "jd2001", "tb1005", "tb1001", "sn4001", "vip5001"), goods(activity, false));

        // A third request returns nothing: the count stays 7, hasMore turns false, and the footer
        // shows no-more instead of loading.
        scrollToBottom(activity);
        assertEquals(7, activity.goodsAdapter.getGoods().size());
        assertEquals(View.VISIBLE, activity.noMoreLayout.getVisibility());
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
        assertFalse(activity.hasMore);
    }

    @Test
    public void failedFeedShowsCachedFirstPageAndTellsTheError() {
        // The first start loads page 1 over the network. The second start, with the network cut,
        // can show only what the first one kept.
        startAgreed();
        cutNetwork();
        MainActivity activity = start(null);
        assertEquals(Arrays.asList("pdd3001", "jd2004", "jd2001", "tb1005", "tb1001"), goods(activity, false));
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.errorLayout.getVisibility());
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void goodsTapOpensDetail() {
        MainActivity activity = startAgreed();
        // Child 1 is the second good on page 1, jd2004.
        activity.goodsRecyclerView.getChildAt(1).findViewById(R.id.item_layout).performClick();
        TaokeCouponWithObject goods = (TaokeCouponWithObject) next(activity, GoodsDetailActivity.class)
                .getSerializableExtra("taokeCoupon");
        assertEquals("jd2004", goods.getIdentification());
    }

    @Test
    public void searchAndDiscountButtonsOpenTheirScreens() {
        MainActivity activity = startAgreed();
        activity.findViewById(R.id.search_goods_btn).performClick();
        next(activity, SearchActivity.class);
        idleUntil(() -> true);
        activity.findViewById(R.id.goods_discount_btn).performClick();
        next(activity, GoodsDiscountActivity.class);
    }

    @Test
    public void upgradeNowDownloadsWithProgressThenInstalls() {
        MainActivity activity = startAgreed();
        // The backend's release 1000002 is newer than the app's 1000001, so the upgrade dialog
        // appears.
        idleUntil(() -> showing(AlertDialog.class) != null);
        AlertDialog dialog = showing(AlertDialog.class);
        assertEquals("新增搜索筛选\n修复已知问题", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peek leaves the intent in place, so getNextStartedActivity can still return it for
        // assertInstall.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof ProgressDialog).findFirst().get();
        // The progress dialog has been shown and closed again by the time the installer starts.
        assertFalse(progress.isShowing());
        assertInstall(shadowOf(activity).getNextStartedActivity());
    }

    private static void assertInstall(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // An APK install: a content URI under the FileProvider authority, with a read grant so the
        // installer can open the file.
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals("content", intent.getData().getScheme());
        assertEquals("com.dalterix.whatbuytoday.installApk", intent.getData().getAuthority());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity activity = startAgreed();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Moving the first press back 2001 ms puts it just outside the two-second window, so the
        // next press only shows the toast again.
        activity.lastBackPressTime -= 2001; // the second press comes too late: told again
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        // This press comes within two seconds of the previous one. It finishes the activity and
        // stops the background upgrade service.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
        assertEquals(UpgradeBackgroundService.class.getName(),
                shadowOf(activity).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void deepLinksOpenTheirScreensAtStartAndOnNewIntent() {
        Intent search = new Intent(Intent.ACTION_VIEW, Uri.parse("whatbuytoday://app/goods/search?keyword=连衣裙"));
        // Checks that the manifest routes a browsable link in this scheme to MainActivity.
        assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(search.addCategory(Intent.CATEGORY_BROWSABLE), 0).activityInfo.name);
        MainActivity activity = start(search);
        assertEquals("连衣裙", next(activity, SearchActivity.class).getStringExtra("keyword"));

        ActivityController<MainActivity> controller = started.get(0);
        // newIntent hands a link to the activity that is already running, the onNewIntent path
        // rather than a new start.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("whatbuytoday://app/goods/detail?identification=tb1002")));
        TaokeCouponWithObject goods = (TaokeCouponWithObject) next(activity, GoodsDetailActivity.class)
                .getSerializableExtra("taokeCoupon");
        assertEquals("tb1002", goods.getIdentification());
        // The target URL is encoded, so its slashes and colon survive as one openUrl query value.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("whatbuytoday://app/app/browser?openUrl="
                + Uri.encode(BASE + "a/activity/2"))));
        assertBrowser(activity, BASE + "a/activity/2");
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("whatbuytoday://app/goods/discount")));
        next(activity, GoodsDiscountActivity.class);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("whatbuytoday://app/open/app")));
        // The open/app link only brings the app forward: nothing starts and the activity keeps
        // running.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    // ---- rules the jobs rest on -------------------------------------------------------------

    @Test
    public void popupFollowsWindowFrequency() {
        MainActivity activity = startAgreed();
        // The fetched config replaces the 0 from setUp with 30. Waiting for both means the popup
        // and that frequency are in place.
        idleUntil(() -> popupShowing(activity) && MyApplication.appConfig.getWindowShowFrequency() == 30);
        activity.popupWindow.dismiss();
        long shownAt = MyApplication.lastPopupTime;
        // 30 minutes between: a reload within them shows nothing
        activity.onRefresh();
        idleUntil(() -> !activity.loading);
        assertEquals(shownAt, MyApplication.lastPopupTime);
        // ... and one after them shows it again
        MyApplication.lastPopupTime -= 31 * 60 * 1000L;
        activity.onRefresh();
        idleUntil(() -> popupShowing(activity));
        activity.popupWindow.dismiss();
        // 0: every time
        MyApplication.appConfig.setWindowShowFrequency(0);
        activity.onRefresh();
        idleUntil(() -> popupShowing(activity));
        activity.popupWindow.dismiss();
        // -1: never
        MyApplication.appConfig.setWindowShowFrequency(-1);
        // Reset to 0, so any popup shown would move it and break the check below.
        MyApplication.lastPopupTime = 0;
        activity.onRefresh();
        idleUntil(() -> !activity.loading);
        assertEquals(0, MyApplication.lastPopupTime);
        assertFalse(popupShowing(activity));
    }

    @Test
    public void loadMoreErrorShowsErrorFooter() {
        MainActivity activity = startAgreed();
        // The network is cut only after page 1 loaded, so only the load-more request fails.
        cutNetwork();
        scrollToBottom(activity);
        assertEquals(View.VISIBLE, activity.errorLayout.getVisibility());
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        assertEquals(5, activity.goodsAdapter.getGoods().size());
    }

    @Test
    public void upgradeSilentDownloadsInServiceAndInstallsOnEvent() {
        MainActivity activity = startAgreed();
        idleUntil(() -> showing(AlertDialog.class) != null);
        // The negative button chooses the background download through UpgradeBackgroundService,
        // with no progress dialog.
        showing(AlertDialog.class).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleUntil(() -> showing(AlertDialog.class) == null);
        Intent intent = shadowOf(activity).getNextStartedService();
        assertEquals(UpgradeBackgroundService.class.getName(), intent.getComponent().getClassName());
        assertNull(showing(ProgressDialog.class));
        ServiceController<UpgradeBackgroundService> service =
                Robolectric.buildService(UpgradeBackgroundService.class, intent).create().startCommand(0, 1);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertInstall(shadowOf(activity).getNextStartedActivity());
        // The service stops itself once the install has been started.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void upgradeLaterClosesAndEqualVersionShowsNothing() {
        MainActivity activity = startAgreed();
        idleUntil(() -> showing(AlertDialog.class) != null);
        // The neutral button postpones the upgrade, so no service starts and no download begins.
        showing(AlertDialog.class).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idleUntil(() -> showing(AlertDialog.class) == null);
        assertNull(shadowOf(activity).getNextStartedService());
        assertNull(showing(ProgressDialog.class));

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.dalterix.whatbuytoday").versionCode = 1000002;
        // Clearing the log means the wait below matches the new start's entry, not the one from
        // the first start.
        ShadowLog.clear();
        start(null);
        idleUntil(() -> ShadowLog.getLogsForTag("###").stream().anyMatch(l -> l.msg.startsWith("升级信息")));
        assertNull(showing(AlertDialog.class));
    }
}
