/*
 * These tests drive the discount list screen and check its paging, pull-to-refresh, back-to-top
 * button and failed-page handling through the activity's own fields. Every test enters through
 * openFromMainScreen, so the screen gets the intent the main screen's button builds. Progress is
 * tracked through isLoading, pageIndex and hasMore, and tests wait with
 * BackendTestRunner.idleUntil until isLoading drops. holdRequests and failRequests each change one
 * global, the RxJava io scheduler or ApiClient.service, only while their action runs, and restore
 * it in finally so later tests see the normal backend.
 */
package com.dalterix.whatbuytoday.module;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalterix.whatbuytoday.BackendTestRunner;
import com.dalterix.whatbuytoday.MyApplication;
import com.dalterix.whatbuytoday.R;
import com.dalterix.whatbuytoday.bean.TaokeCouponWithObject;

import app.data.ApiClient;
import app.net.api.ApiService;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The discount list (issue 10, job 1), reached from the main screen's discount button, against
 * the backend stand-in (13 goods with a running coupon, 5 a page).
 */
@RunWith(BackendTestRunner.class)
public class GoodsDiscountActivityTest {

    @Before
    public void agreePrivacy() {
        // Runs before every test, so every screen here opens with consent already given, the same
        // way MainActivityTest's startAgreed does.
        MyApplication.initSdk();
    }

    /** Opens the screen the way the main screen's discount button does and waits for page 1. */
    static GoodsDiscountActivity openFromMainScreen() {
        // setup() takes the activity through create, start and resume, so the button is laid out
        // and a click reaches its listener.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.goods_discount_btn).performClick();
        // Robolectric records the started intent but does not launch the screen, so the test
        // builds GoodsDiscountActivity itself from that intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDiscountActivity.class.getName(), intent.getComponent().getClassName());
        GoodsDiscountActivity activity = Robolectric.buildActivity(GoodsDiscountActivity.class, intent).setup().get();
        // Page 1 arrives asynchronously. Both conditions are needed because the adapter is null
        // until the first response has been handled.
        BackendTestRunner.idleUntil(() -> activity.goodsAdapter != null && !activity.isLoading);
        return activity;
    }

    /** Scrolls to the footer frame by frame, as a fling the user lets go of, until a page is asked for. */
    private static void scrollToEnd(GoodsDiscountActivity activity) {
        // The last adapter position is the footer. A smooth scroll only moves as frames pass, so
        // nothing happens until the looper below is advanced.
        activity.goodsDiscountRecyclerView.smoothScrollToPosition(activity.goodsAdapter.getItemCount() - 1);
        // 100 frames of 16 ms give at most 1.6 s. The loop stops as soon as a request starts, so
        // the request is still pending when the method returns.
        for (int frame = 0; frame < 100 && !activity.isLoading; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Runs the action with the io work of every request it starts held until the returned scheduler is triggered. */
    private static TestScheduler holdRequests(Runnable action) {
        TestScheduler held = new TestScheduler();
        // Every request that asks for the io scheduler gets the TestScheduler instead, whose
        // queued work runs only on triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> held);
        try {
            action.run();
        } finally {
            // A null handler brings back the default io scheduler. Doing it in finally keeps a
            // failed action from leaving requests held for later tests.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        return held;
    }

    /**
     * The footer holder shows one state at a time by switching its loading, no-more and error
     * layouts between visible and gone.
     */
    private static View footer(GoodsDiscountActivity activity, int id) {
        return activity.goodsAdapter.getFooterHolder().itemView.findViewById(id);
    }

    @Test
    public void discountListOpensGoodsDetailSearchAndBack() {
        GoodsDiscountActivity activity = openFromMainScreen();
        RecyclerView list = activity.goodsDiscountRecyclerView;
        assertEquals(5, activity.goodsAdapter.getGoods().size());
        // pageIndex names the next page to request, so after page 1 it is 2.
        assertEquals(2, activity.pageIndex);
        assertFalse(activity.loadingDialog.isShowing());
        TaokeCouponWithObject first = activity.goodsAdapter.getGoods().get(0);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("# " + first.getTitle(), ((android.widget.TextView) row.findViewById(R.id.goods_name)).getText().toString());

        row.findViewById(R.id.item_layout).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the whole good under "taokeCoupon". The test compares only
        // its identification.
        assertEquals(first.getIdentification(), ((TaokeCouponWithObject) detail.getSerializableExtra("taokeCoupon")).getIdentification());

        activity.findViewById(R.id.search_goods_btn).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Lets main-thread work from the search click finish before back is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadMoreShowsLoadingFooterThenNoMore() {
        GoodsDiscountActivity activity = openFromMainScreen();
        TestScheduler pageRequest = holdRequests(() -> scrollToEnd(activity));
        // Reaching the bottom asks for page 2 and shows the loading footer while the request is held.
        assertTrue(activity.isLoading);
        assertEquals(View.VISIBLE, footer(activity, R.id.loading_status_layout).getVisibility());
        assertEquals(View.VISIBLE, footer(activity, R.id.loading_layout).getVisibility());
        // Runs the held request. Its result is then delivered on the main thread, which is why the
        // test waits afterwards.
        pageRequest.triggerActions();
        BackendTestRunner.idleUntil(() -> !activity.isLoading);
        assertEquals(10, activity.goodsAdapter.getGoods().size());
        // Two pages of 5 give 10 goods, and the next page to request is 3.
        assertEquals(3, activity.pageIndex);
        assertEquals(View.GONE, footer(activity, R.id.loading_status_layout).getVisibility());
        // Page 3 holds the last 3 goods, page 4 comes back empty: the footer says there is no more.
        for (int page = 3; page <= 4; page++) {
            scrollToEnd(activity);
            BackendTestRunner.idleUntil(() -> !activity.isLoading);
        }
        // 5 + 5 + 3 gives 13. The empty fourth page adds nothing and ends the paging.
        assertEquals(13, activity.goodsAdapter.getGoods().size());
        assertFalse(activity.hasMore);
        assertEquals(View.VISIBLE, footer(activity, R.id.no_more_layout).getVisibility());
        assertEquals(View.GONE, footer(activity, R.id.loading_layout).getVisibility());
        // Any request started here would stay held forever, so isLoading would stay true. It
        // staying false proves no request was made.
        holdRequests(() -> scrollToEnd(activity));
        assertFalse("no request once the end is reached", activity.isLoading);
    }

    @Test
    public void pullToRefreshRestartsAtFirstPage() {
        GoodsDiscountActivity activity = openFromMainScreen();
        scrollToEnd(activity);
        BackendTestRunner.idleUntil(() -> !activity.isLoading);
        assertEquals(10, activity.goodsAdapter.getGoods().size());
        // A refresh is made from the top of the list, as a real pull would be.
        activity.goodsDiscountRecyclerView.scrollToPosition(0);

        // What the swipe layout calls when the user pulls the list down at its top.
        activity.onRefresh();
        assertTrue(activity.swipeRefreshLayout.isRefreshing());
        assertFalse("a refresh shows the spinner, not the dialog", activity.loadingDialog.isShowing());
        BackendTestRunner.idleUntil(() -> !activity.isLoading);
        assertFalse(activity.swipeRefreshLayout.isRefreshing());
        // The refresh replaces the list rather than appending to it: 10 goods drop back to page
        // 1's 5, and pageIndex returns to 2.
        assertEquals(5, activity.goodsAdapter.getGoods().size());
        assertEquals(2, activity.pageIndex);
    }

    @Test
    public void toTopShowsOnScrollingUpAndHidesAtTheTop() {
        GoodsDiscountActivity activity = openFromMainScreen();
        RecyclerView list = activity.goodsDiscountRecyclerView;
        // The button reacts to direction, not position. It stays gone after scrolling down 300 and
        // appears on the 100 back up.
        list.scrollBy(0, 300);
        assertEquals("scrolling down leaves it hidden", View.GONE, activity.toTopLayout.getVisibility());
        list.scrollBy(0, -100);
        assertEquals(View.VISIBLE, activity.toTopLayout.getVisibility());

        activity.toTopLayout.performClick();
        // Three seconds gives the smooth scroll to the top time to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // canScrollVertically(-1) being false means the list cannot move further up, so it is at
        // its top.
        assertFalse(list.canScrollVertically(-1));
        assertEquals(View.GONE, activity.toTopLayout.getVisibility());
    }

    /** Runs the action with every request failing to connect (nothing listens on port 1). */
    static void failRequests(Runnable action) {
        // The current service is kept so the finally block can put it back.
        ApiService backend = ApiClient.service;
        // Built like the normal client with ApiClient.createClient and the same adapter and
        // converter, so only the base URL differs and every call fails on connect.
        ApiClient.service = new Retrofit.Builder().client(ApiClient.createClient()).baseUrl("http://127.0.0.1:1/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create()).build().create(ApiService.class);
        try {
            action.run();
        } finally {
            ApiClient.service = backend;
        }
    }

    @Test
    public void failedPageShowsErrorFooterAndAsksForItAgain() {
        GoodsDiscountActivity activity = openFromMainScreen();
        failRequests(() -> {
            scrollToEnd(activity);
            // The wait has to stay inside the action, so the request runs and fails while the
            // failing service is still installed.
            BackendTestRunner.idleUntil(() -> !activity.isLoading);
        });
        assertEquals(View.VISIBLE, footer(activity, R.id.error_layout).getVisibility());
        assertEquals(5, activity.goodsAdapter.getGoods().size());
        // A failed page does not advance pageIndex, so the next load asks for page 2 again.
        assertEquals("the failed page is asked for again", 2, activity.pageIndex);
        // Moves off the bottom first, so the following scrollToEnd has distance to cover and
        // produces scroll movement again.
        activity.goodsDiscountRecyclerView.scrollBy(0, -50);
        scrollToEnd(activity);
        BackendTestRunner.idleUntil(() -> !activity.isLoading);
        assertEquals(10, activity.goodsAdapter.getGoods().size());
    }
}
