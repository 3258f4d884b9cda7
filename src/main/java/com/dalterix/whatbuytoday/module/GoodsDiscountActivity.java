/*
 * Shows a paged, pull-to-refresh list of discounted goods and shares its loading state with
 * callback and listener classes that live outside the activity. onCreate sets the layout, obtains
 * the view model, sets up the refresh handler and loading dialog, then requests page 1. loadGoods
 * marks the screen as loading, adjusts the footer and progress UI, and subscribes to the view
 * model's request with separate page, error and finish callbacks. The flags isLoading and hasMore
 * and the counter pageIndex reach those callbacks through the static accessors at the bottom,
 * which also expose the private methods. Every request is held in one CompositeDisposable that
 * onDestroy disposes.
 */
package com.dalterix.whatbuytoday.module;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalterix.whatbuytoday.R;
import com.dalterix.whatbuytoday.adapter.GoodsRowAdapter;
import com.dalterix.whatbuytoday.base.BaseActivity;
import com.dalterix.whatbuytoday.bean.TaokeCouponWithObject;
import com.dalterix.whatbuytoday.module.viewmodel.GoodsViewModel;
import com.dalterix.whatbuytoday.constants.LoadingFooterStatus;

import app.listeners.GoodsDiscountErrorHandler;
import app.listeners.GoodsDiscountFinishAction;
import app.listeners.GoodsDiscountItemClickListener;
import app.listeners.GoodsDiscountPageLoader;
import app.listeners.GoodsDiscountScrollListener;
import app.net.ResultTransformer;
import app.net.SchedulerProviderImpl;
import app.ui.LoadingDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDiscountActivity extends BaseActivity implements
  SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.head_layout)
  public LinearLayout headLayout;
  @BindView(R.id.goods_discount_recycler_view)
  public RecyclerView goodsDiscountRecyclerView;
  @BindView(R.id.to_top)
  public LinearLayout toTopLayout;
  @BindView(R.id.swipe_refresh_layout)
  public SwipeRefreshLayout swipeRefreshLayout;

  public View view;
  /**
   * Collects every request subscription so onDestroy can cancel them together.
   */
  public CompositeDisposable disposables = new CompositeDisposable();
  public GoodsViewModel goodsViewModel;
  public GoodsRowAdapter goodsAdapter;
  /**
   * Page counter starting at 1; loadGoods never changes it, only setPageIndex does.
   */
  public int pageIndex = 1;
  public LoadingDialog loadingDialog;
  /**
   * True from the start of loadGoods until finishLoading runs; other classes read it through
   * isLoading(activity).
   */
  public boolean isLoading = false;
  public boolean hasMore = true;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_goods_discount);

    setStatusBar(false, false, R.color.theme);

    // Scoped to this activity, so repeated get calls return the same GoodsViewModel while the
    // activity's ViewModelStore lives.
    goodsViewModel = new ViewModelProvider(this).get(GoodsViewModel.class);

    // initViews must run before loadFirstPage, because loadGoods shows loadingDialog, which
    // initViews creates.
    initViews();
    loadFirstPage();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Disposing stops any pending request from delivering results to its callbacks once the screen
    // is destroyed.
    disposables.dispose();
    disposables = null;
    // The disposed request never dismisses its loading dialog.
    loadingDialog.dismiss();
  }

  @OnClick({R.id.back, R.id.to_top, R.id.search_goods_btn})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.to_top:
        goodsDiscountRecyclerView.smoothScrollToPosition(0);
        break;
      case R.id.search_goods_btn:
        jumpActivity(SearchActivity.class);
        break;
    }
  }

  @Override
  public void onRefresh() {
    // Pull-to-refresh always reloads page 1 with isRefresh true, so the swipe spinner shows
    // instead of the loading dialog.
    loadGoods(1, true);
  }

  private void initViews() {
    swipeRefreshLayout.setOnRefreshListener(this);
    swipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_1, R.color.swipe_refresh_2);

    loadingDialog = new LoadingDialog(this);
  }

  /**
   * load the first page data
   */
  private void loadFirstPage(){
    // Passing isRefresh false makes loadGoods show the loading dialog rather than the refresh
    // spinner.
    loadGoods(1, false);

  }

  /**
   * load goods info
   */
  private void loadGoods(int currentPage, boolean isRefresh) {

    // The page number is the only request parameter, sent under the key currentPage.
    Map<String, Object> parameter = new HashMap<>();
    parameter.put("currentPage", currentPage);

    //当前正在加载
    isLoading = true;

    if (isRefresh) {
      //SwipeRefreshLayout 进入刷新状态，显示刷新进度
      swipeRefreshLayout.setRefreshing(true);
    }

    //改变 GoodsAdapter 的 FooterHolder 的显示内容
    if (currentPage == 1) {
      // Requesting page 1 starts the list over, so any earlier end-of-list state is dropped.
      hasMore = true;
      // Before the adapter exists setFooterState does nothing, so on the very first load this call
      // has no effect.
      setFooterState(LoadingFooterStatus.HIDDEN_ALL);
    } else {
      setFooterState(LoadingFooterStatus.SHOW_LOADING);
    }

    //加载第一页数据时显示 LoadingDialog
    if (!isRefresh && currentPage == 1) {
      // Worked cases: loadFirstPage calls (1, false) and shows this dialog; onRefresh calls (1,
      // true) and uses the swipe spinner; any page above 1 shows only the footer loader.
      loadingDialog.show();
    }

    // The result passes through the scheduler transformer and then the JSON transformer before
    // reaching the callbacks; error and finish also receive isRefresh so they can undo exactly the
    // UI shown above.
    Disposable disposable = goodsViewModel
      .fetchDiscountGoods(parameter)
      .compose(SchedulerProviderImpl.getInstance().composeTransformer())
      .compose(ResultTransformer.jsonTransformer())
      .subscribe(new GoodsDiscountPageLoader(this, currentPage),
        new GoodsDiscountErrorHandler(this, currentPage, isRefresh),
        new GoodsDiscountFinishAction(this, currentPage, isRefresh));
    // Kept so that onDestroy can cancel it.
    disposables.add(disposable);
  }


  /**
   * show goods list
   */
  private void initAdapter(List<TaokeCouponWithObject> goods) {
    // The adapter is built once from the first list passed in; later calls return here and leave
    // the displayed list untouched.
    if (goodsAdapter != null) {
      return;
    }

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    goodsDiscountRecyclerView.setLayoutManager(layoutManager);
    goodsAdapter = new GoodsRowAdapter(this, goods);
    goodsDiscountRecyclerView.setAdapter(goodsAdapter);
    //设置监听器
    goodsAdapter.setClickListener(new GoodsDiscountItemClickListener(this));
    //RecyclerView滚动监听
    goodsDiscountRecyclerView.addOnScrollListener(new GoodsDiscountScrollListener(this));

  }

  /**
   * data loads completed
   */
  private void finishLoading(int currentPage, boolean isRefresh) {

    // 加载第一页数据时，隐藏 LoadingDialog
    if (!isRefresh && currentPage == 1) {
      // Matches the show condition in loadGoods, so the dialog is dismissed only when it was
      // actually shown.
      loadingDialog.dismiss();
    }
    // 结束刷新状态
    if (isRefresh) {
      swipeRefreshLayout.setRefreshing(false);
    }
    //设置当前非加载状态
    isLoading = false;
  }
  /**
   * 设置 FooterHolder 的状态
   *
   * @param state 状态值
   */
  private void setFooterState(int state) {
    // No adapter exists until showGoods runs, and the footer holder is null-checked too, so the
    // update is silently skipped rather than failing.
    if (goodsAdapter != null && goodsAdapter.getFooterHolder() != null) {
      goodsAdapter.getFooterHolder().updateState(state);
    }
  }

  // Accessors used by the listener classes
  public static GoodsRowAdapter getGoodsAdapter(GoodsDiscountActivity activity) {
    // Static accessors take the activity explicitly and give outside classes access to its state
    // and private methods.
    return activity.goodsAdapter;
  }

  public static boolean isLoading(GoodsDiscountActivity activity) {
    return activity.isLoading;
  }

  public static boolean hasMore(GoodsDiscountActivity activity) {
    return activity.hasMore;
  }

  public static int getPageIndex(GoodsDiscountActivity activity) {
    return activity.pageIndex;
  }

  public static void openGoodsDetail(GoodsDiscountActivity activity, Class cls, TaokeCouponWithObject goodsInfo) {
    activity.jumpGoodsDetail(cls, goodsInfo);
  }

  public static void updateFooterState(GoodsDiscountActivity activity, int state) {
    activity.setFooterState(state);
  }

  public static boolean setHasMore(GoodsDiscountActivity activity, boolean hasMore) {
    // Returns the value just stored, so a caller can assign and test it in one expression.
    activity.hasMore = hasMore;
    return hasMore;
  }

  public static void finishLoading(GoodsDiscountActivity activity, int currentPage, boolean isRefresh) {
    activity.finishLoading(currentPage, isRefresh);
  }

  public static int setPageIndex(GoodsDiscountActivity activity, int pageIndex) {
    // Returns the new page number, so a caller can assign and use it in one expression.
    activity.pageIndex = pageIndex;
    return pageIndex;
  }

  public static void loadGoods(GoodsDiscountActivity activity, int currentPage, boolean isRefresh) {
    activity.loadGoods(currentPage, isRefresh);
  }

  public static void showGoods(GoodsDiscountActivity activity, List<TaokeCouponWithObject> goods) {
    // Only the first call has any effect; see initAdapter.
    activity.initAdapter(goods);
  }
}
