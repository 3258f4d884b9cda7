/*
 * Walks every screen by following the app's own navigation. The main screen starts from the
 * package manager's launch intent and waits until its goods list is filled from the backend. Each
 * further screen starts from the intent that the previous screen's jump helper recorded. Every
 * screen started is kept in a list and destroyed after the test, newest first. The checks cover
 * only that each screen's bound views are non-null, plus the URL the browser screen keeps.
 */
package com.dalterix.whatbuytoday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalterix.whatbuytoday.base.BaseActivity;
import com.dalterix.whatbuytoday.bean.TaokeCouponWithObject;
import com.dalterix.whatbuytoday.module.BrowserActivity;
import com.dalterix.whatbuytoday.module.GoodsDetailActivity;
import com.dalterix.whatbuytoday.module.GoodsDiscountActivity;
import com.dalterix.whatbuytoday.module.MainActivity;
import com.dalterix.whatbuytoday.module.SearchActivity;
import com.dalterix.whatbuytoday.module.SearchResultActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every screen's layout inflates and binds: each is started from the intent the app sends for it (the
 * launcher's for the main screen, BaseActivity's start helpers for the others).
 */
@RunWith(BackendTestRunner.class)
public class ScreensTest {
    /**
     * Controllers in reverse start order. start inserts at index 0, so destroyAll tears down later
     * screens before the screens that opened them.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void destroyAll() {
        for (ActivityController<?> screen : started) {
            screen.destroy();
        }
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs create, start, resume and visible, so the layout is inflated and the views
        // are bound before the caller reads them.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(0, controller);
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T next(BaseActivity from) {
        // Robolectric records started activities instead of launching them, so the intent comes
        // from the shadow and the target class is resolved from its component name. If nothing was
        // started, the intent is null and this fails with a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return start(screen, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void everyScreenInflatesFromTheIntentTheAppSends() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity main = start(MainActivity.class, launcher);
        assertNotNull(main.goodsRecyclerView);
        // The first goods item is needed later to open the detail screen, so the test waits until
        // the backend response has filled the adapter.
        BackendTestRunner.idleUntil(() -> main.goodsAdapter != null && !main.goodsAdapter.getGoods().isEmpty());
        TaokeCouponWithObject goods = main.goodsAdapter.getGoods().get(0);

        main.jumpActivity(SearchActivity.class);
        SearchActivity search = next(main);
        assertNotNull(search.historyRecyclerView);

        // The result screen gets its keyword extra through a single-entry map, the same way the
        // search screen passes it.
        search.jumpActivity(SearchResultActivity.class, Collections.singletonMap("keyword", "耳机"));
        assertNotNull(((SearchResultActivity) next(search)).searchPlatformRecyclerView);

        main.jumpActivity(GoodsDiscountActivity.class);
        assertNotNull(((GoodsDiscountActivity) next(main)).goodsDiscountRecyclerView);

        main.jumpGoodsDetail(GoodsDetailActivity.class, goods);
        assertNotNull(((GoodsDetailActivity) next(main)).container);

        // The URL points at the local server's help page, and the browser screen is expected to
        // keep it unchanged in currentUrl.
        main.jumpBrowser(System.getProperty(BackendTestRunner.BASE_URL) + "a/help");
        BrowserActivity browser = next(main);
        assertEquals(System.getProperty(BackendTestRunner.BASE_URL) + "a/help", browser.currentUrl);
        assertNotNull(browser.webView);
    }
}
