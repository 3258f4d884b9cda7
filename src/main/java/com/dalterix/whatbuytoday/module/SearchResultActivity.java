/*
 * Runs a paged goods search for a keyword and shows platform filters, sort and select conditions,
 * the result list and typed keyword hints. onCreate reads the keyword from the launch extras,
 * builds the lists and requests page 1. The search button and pull-to-refresh call searchGoods,
 * which merges stored query parameters with the keyword and page, saves the keyword to history and
 * subscribes to the goods view model. Listener classes in other packages reach private members
 * only through the static entries at the bottom. They share the paging fields currentPage, hasMore
 * and isLoading, and isLoading is set only by searchGoods and cleared only by finishLoading.
 */
package com.dalterix.whatbuytoday.module;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.dalterix.whatbuytoday.R;
import com.dalterix.whatbuytoday.adapter.GoodsRowAdapter;
import com.dalterix.whatbuytoday.adapter.KeywordHintAdapter;
import com.dalterix.whatbuytoday.adapter.SearchConditionAdapter;
import com.dalterix.whatbuytoday.adapter.SearchPlatformAdapter;
import com.dalterix.whatbuytoday.base.BaseActivity;
import com.dalterix.whatbuytoday.bean.Keyword;
import com.dalterix.whatbuytoday.bean.PlatformParameter;
import com.dalterix.whatbuytoday.bean.SortParameter;
import com.dalterix.whatbuytoday.bean.TaokeCouponWithObject;
import com.dalterix.whatbuytoday.module.viewmodel.GoodsViewModel;
import com.dalterix.whatbuytoday.module.viewmodel.SearchViewModel;
import com.dalterix.whatbuytoday.constants.LoadingFooterStatus;

import app.listeners.SearchResultPageLoader;
import app.listeners.SearchResultErrorHandler;
import app.listeners.SearchResultFinishAction;
import app.listeners.SearchKeywordSaveAction;
import app.listeners.SearchPlatformSelectListener;
import app.listeners.SearchConditionSelectListener;
import app.listeners.SearchResultItemClickListener;
import app.listeners.SearchResultScrollListener;
import app.listeners.SearchResultEditorActionListener;
import app.listeners.SearchKeywordTextWatcher;
import app.listeners.SearchResultFocusListener;
import app.listeners.KeywordHintClickListener;
import app.listeners.SearchResultHintObserver;
import app.net.ResultTransformer;
import app.net.SchedulerProviderImpl;
import app.support.BeanParser;
import app.support.CollectionUtils;
import app.ui.LoadingDialog;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

  /**
   * Both view models come from a provider scoped to this activity: goodsViewModel serves result
   * pages and searchViewModel serves keyword suggestions.
   */
  public SearchViewModel searchViewModel;
  public GoodsViewModel goodsViewModel;
  /**
   * Shown only for a page-1 load not started by pull-to-refresh, and finishLoading dismisses it
   * under the same condition, so each show has a matching dismiss.
   */
  public LoadingDialog loadingDialog;

  @BindView(R.id.swipe_refresh_layout)
  public SwipeRefreshLayout swipeRefreshLayout;

  @BindView(R.id.search_platform_recycler_view)
  public RecyclerView searchPlatformRecyclerView;

  @BindView(R.id.search_condition_recycler_view)
  public RecyclerView searchConditionRecyclerView;

  @BindView(R.id.search_goods_recycler_view)
  public RecyclerView searchGoodsRecyclerView;

  @BindView(R.id.keyword_hint_recycler_view)
  public RecyclerView keywordHintRecyclerView;

  @BindView(R.id.search_keyword)
  public EditText searchKeywordEditText;

  @BindView(R.id.search_btn)
  public TextView searchBtnTextView;

  /**
   * The search button copies the typed text into keyword and passes null, so searchGoods falls
   * back to that field; resetSearch true drops the stored query parameters and restores the
   * default platform and condition selections.
   */
  @OnClick({R.id.back, R.id.search_btn})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.search_btn:
        hideKeyboard();
        keyword = searchKeywordEditText.getText().toString();
        searchGoods(1, null, false, true);
        break;
      default:
    }
  }

  public SearchPlatformAdapter searchPlatformAdapter;

  public SearchConditionAdapter searchConditionAdapter;

  public GoodsRowAdapter goodsRowAdapter;
  public KeywordHintAdapter keywordHintAdapter;

  /**
   * Parameters of the previous search, copied into every request built without reset and emptied
   * by a reset; listeners reach the map through getQueryParams.
   */
  public Map<String, String> queryParams = new HashMap<>();
  /**
   * Holds the search and history-save subscriptions; the hint subscription is kept apart in
   * keywordHintDisposable.
   */
  public CompositeDisposable disposables = new CompositeDisposable();

  /**
   * Read and written by listeners through getCurrentPage and setCurrentPage; searchGoods receives
   * the page as an argument and never assigns this field.
   */
  public int currentPage = 1;
  public boolean isLoading = false;
  /**
   * searchGoods sets this back to true whenever page 1 is requested; setting it to false is left
   * to the static setter.
   */
  public boolean hasMore = true;
  /**
   * Last submitted keyword; searchGoods uses it whenever it is called with a null or empty
   * keyword.
   */
  public String keyword = "";

  /**
   * Set only through setKeywordFocused; hideKeyboard clears the field's focus only while this is
   * true.
   */
  public boolean keywordFocused = false;
  /**
   * Assigned only through setKeywordHintDisposable; cancelHintRequest disposes it before each new
   * hint request and each search, so an earlier hint request is dropped.
   */
  public Disposable keywordHintDisposable = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_result);
    //修改状态栏颜色
    setStatusBar(false, true, R.color.outer_container_background);

    goodsViewModel = new ViewModelProvider(this).get(GoodsViewModel.class);
    searchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);

    // A missing keyword extra makes getString return null, which searchGoods treats as empty, so
    // requestFirstPage then returns without searching.
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      keyword = bundle.getString("keyword");
      searchKeywordEditText.setText(keyword);
    }
    // initViews must come first because a page-1 search that is not a refresh calls
    // loadingDialog.show(), and the dialog is created in initViews.
    initViews();
    requestFirstPage();
  }

  @Override
  public void onDestroy() {
    super
        .onDestroy();
    // Stops pending search and history-save subscriptions, so a first page's loading dialog is
    // dismissed here. The hint request is cancelled on its own because it is not in the composite.
    disposables.clear();
    loadingDialog.dismiss();
    disposables = null;
    cancelHintRequest();
  }

  @Override
  public void onRefresh() {
    // Reloads page 1 with triggerByUser true, so the swipe spinner shows instead of the dialog,
    // and with resetSearch false, so stored parameters and selections are kept.
    searchGoods(1, null, true, false);
  }

  @Override
  public void onStop() {
    super.onStop();
    // The hint adapter stays null until hints are first shown, hence the check.
    if (keywordHintAdapter != null) keywordHintAdapter.clearKeywords();
  }

  private void initViews() {

    swipeRefreshLayout.setOnRefreshListener(this);
    swipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_1, R.color.swipe_refresh_2);

    loadingDialog = new LoadingDialog(this);
    initKeywordInput();
    initPlatformList();
    initConditionList();
  }

  private void initKeywordInput() {
    searchKeywordEditText.clearFocus();
    searchKeywordEditText.setOnEditorActionListener(new SearchResultEditorActionListener(this));
    searchKeywordEditText.addTextChangedListener(new SearchKeywordTextWatcher(this));
    searchKeywordEditText.setOnFocusChangeListener(new SearchResultFocusListener(this));
  }

  private void initPlatformList() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    searchPlatformRecyclerView.setLayoutManager(layoutManager);

    List<PlatformParameter> platformParameterList = new ArrayList<>();
    // The adapter receives a new ArrayList, so adding or removing items there leaves the list held
    // by BeanParser.platformParameters unchanged.
    for (PlatformParameter platformParameter : CollectionUtils.copy(BeanParser.platformParameters)) platformParameterList.add(platformParameter);

    searchPlatformAdapter = new SearchPlatformAdapter(this, platformParameterList);
    searchPlatformRecyclerView.setAdapter(searchPlatformAdapter);
    searchPlatformAdapter.setClickListener(new SearchPlatformSelectListener(this));
  }

  private void initConditionList() {
    FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
    flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
    flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
    flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
    searchConditionRecyclerView.setLayoutManager(flexboxLayoutManager);

    // Left raw because it mixes the built-in SortParameter with whatever BeanParser holds; the
    // built-in 'auto' entry always sits first, starts active and cannot toggle its direction.
    List conditions = new ArrayList<>();
    //默认的综合排序
    SortParameter autoSortParameter = new SortParameter("auto", "综合", "", "");
    autoSortParameter.setActive(true);
    autoSortParameter.setAbleSort(false);
    autoSortParameter.setDESC(false);
    conditions.add(autoSortParameter);
    //搜索参数加入列表
    if (BeanParser.sortParameters != null && BeanParser.sortParameters.size() != 0) {
      //全量的排序的条件
      conditions.addAll(CollectionUtils.copy(BeanParser.sortParameters));
    }
    if (BeanParser.selectParameters != null && BeanParser.selectParameters.size() != 0) {
      //全量的筛选的条件
      conditions.addAll(CollectionUtils.copy(BeanParser.selectParameters));
    }
    searchConditionAdapter = new SearchConditionAdapter(this, conditions);
    searchConditionRecyclerView.setAdapter(searchConditionAdapter);
    searchConditionAdapter.setClickListener(new SearchConditionSelectListener(this));
  }

  /**
   * Clears focus only when the focus flag is set. Hides the soft input only when the input
   * method reports this field as active. Always empties the hint list if one exists.
   */
  private void hideKeyboard() {
    if (keywordFocused) {
      searchKeywordEditText.clearFocus();
    }
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm.isActive(searchKeywordEditText)) {
      imm.hideSoftInputFromWindow(searchKeywordEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    if (keywordHintAdapter != null) {
      keywordHintAdapter.clearKeywords();
    }
  }

  /**
   * The field is nulled only when a live subscription is disposed; an already disposed handle
   * stays assigned until the next setKeywordHintDisposable.
   */
  private void cancelHintRequest() {
    if (keywordHintDisposable != null && !keywordHintDisposable.isDisposed()) {
      keywordHintDisposable.dispose();
      keywordHintDisposable = null;
    }
  }

  private void requestFirstPage() {
    searchGoods(1, null, false, false);
  }

  /**
   * The hint list is built on the first call, and the click listener is attached only then; later
   * calls swap the keywords and redraw the whole list.
   */
  private void showKeywordHints(List<Keyword> keywords) {
    if (keywordHintAdapter != null) {
      keywordHintAdapter.replaceKeywords(keywords);
      keywordHintAdapter.notifyDataSetChanged();
      return;
    }
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    keywordHintRecyclerView.setLayoutManager(layoutManager);

    keywordHintAdapter = new KeywordHintAdapter(this, keywords);
    keywordHintRecyclerView.setAdapter(keywordHintAdapter);
    keywordHintAdapter.setOnItemClickListener(new KeywordHintClickListener(this));
  }

  /**
   * The parameter is the typed text, not the keyword field. Any running hint request is cancelled
   * first, empty text only clears the list, and bindUntilEvent(DESTROY) ends the stream when the
   * activity is destroyed.
   */
  private void loadKeywordHints(final String keyword) {
    cancelHintRequest();
    if (StringUtils.isEmpty(keyword)) {
      if (keywordHintAdapter != null) {
        keywordHintAdapter.clearKeywords();
      }
      return;
    }
    searchViewModel.fetchSuggestions(keyword)
        .compose(SchedulerProviderImpl.getInstance().composeTransformer())
        .compose(ResultTransformer.jsonTransformer())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new SearchResultHintObserver(this));
  }


  /**
   * Without reset, every stored entry is copied and then q and currentPage are written over, so a
   * stale page or keyword in queryParams never reaches the request. Example: page 3 with keyword
   * 'tea' sends the stored filters plus q=tea and currentPage="3", the page as a string. Returns
   * null for an empty keyword, but searchGoods has already returned in that case. Every request
   * that gets this far, refreshes and later pages included, also saves the keyword to history.
   */
  private Map<String, Object> buildSearchParams(int page, String keyword, boolean resetSearch) {
    Map<String, Object> params = new HashMap<>();
    //检查输入
    if (StringUtils.isEmpty(keyword)) return null;

    if (!resetSearch) {
      //上一次搜索的参数，重复用来再次调用
      for (String key : queryParams.keySet()) {
        params.put(key, queryParams.get(key));
      }
    } else {
      queryParams.clear();
    }

    //添加关键词
    params.put("q", keyword);
    //分页
    params.put("currentPage",page + "");

    Log.i("###", "搜索条件=" + params);

    saveHistory(keyword);
    return params;
  }

  /**
   * The page and triggerByUser values are handed to the success, error and completion handlers
   * along with the activity, which lets them match finishLoading to the indicators chosen here.
   */
  private void searchGoods(int page, String keyword, boolean triggerByUser, boolean resetSearch) {
    cancelHintRequest();
    if (keywordHintAdapter != null) {
      keywordHintAdapter.clearKeywords();
    }

    if (StringUtils.isEmpty(keyword)) keyword = this.keyword;

    // Returning here starts nothing, so isLoading and the indicators stay as they were.
    if (StringUtils.isEmpty(keyword)) return;

    Map<String, Object> params = buildSearchParams(page, keyword, resetSearch);
    // Selections return to their defaults and the platform row scrolls back to its start, to match
    // the emptied queryParams.
    if (resetSearch) {
      searchConditionAdapter.resetDefaultSelections();
      searchPlatformAdapter.selectAll();
      searchPlatformRecyclerView.smoothScrollToPosition(0);
    }

    isLoading = true;
    if (triggerByUser) {
      swipeRefreshLayout.setRefreshing(true);
    }
    // Page 1 hides the footer entirely; later pages show its loading state.
    if (page == 1) {
      hasMore = true;
      updateFooterState(LoadingFooterStatus.HIDDEN_ALL);
    } else {
      updateFooterState(LoadingFooterStatus.SHOW_LOADING);
    }
    // The dialog covers only the first load without a swipe, because a refresh already shows the
    // swipe spinner and later pages use the footer.
    if (!triggerByUser && page == 1) {
      loadingDialog.show();
    }
    Disposable disposable = goodsViewModel.searchGoods(params)
        .compose(SchedulerProviderImpl.getInstance().composeTransformer())
        .compose(ResultTransformer.jsonTransformer())
        .subscribe(new SearchResultPageLoader(this, page),
            new SearchResultErrorHandler(this, page, triggerByUser),
            new SearchResultFinishAction(this, page, triggerByUser));
    // Kept in the composite so onDestroy can stop a search still in flight.
    disposables.add(disposable);
  }

  /**
   * Undoes each indicator under the same condition searchGoods used to show it, then clears
   * isLoading, which listeners read through the static isLoading entry.
   */
  private void finishLoading(int page, boolean triggerByUser) {
    if (triggerByUser) {
      swipeRefreshLayout.setRefreshing(false);
    }
    if (!triggerByUser && page == 1) {
      loadingDialog.dismiss();
    }
    isLoading = false;
  }

  private void openBrowser(String url) {
    hideKeyboard();
    jumpBrowser(url);
  }

  /**
   * Keywords longer than 255 characters are not stored. The save runs on the io scheduler, and
   * both outcomes are ignored, so a failing save never reaches the search flow.
   */
  private void saveHistory(String keyword) {
    if (keyword.length() > 255) return;
    Disposable disposable = Completable.fromAction(new SearchKeywordSaveAction(this, keyword))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(() -> {}, throwable -> {});
    disposables.add(disposable);
  }

  /**
   * Does nothing until the goods adapter exists and has a footer holder, so footer changes
   * requested before the first page arrives are dropped.
   */
  private void updateFooterState(int state) {
    if (goodsRowAdapter != null && goodsRowAdapter.getFooterHolder() != null) {
      goodsRowAdapter.getFooterHolder().updateState(state);
    }
  }

  //供外部监听器访问的入口
  public static SearchPlatformAdapter getSearchPlatformAdapter(SearchResultActivity activity) {
    // Each static entry takes the activity explicitly and forwards to a field or private member,
    // which gives listener classes in other packages access.
    return activity.searchPlatformAdapter;
  }

  public static Map getQueryParams(SearchResultActivity activity) {
    return activity.queryParams;
  }

  public static void updateFooterState(SearchResultActivity resultActivity, int state) {
    resultActivity.updateFooterState(state);
  }

  public static void showKeywordHints(SearchResultActivity resultActivity, List keywords) {
    resultActivity.showKeywordHints(keywords);
  }

  public static void finishLoading(SearchResultActivity activity, int currentPage, boolean triggerByUser) {
    activity.finishLoading(currentPage, triggerByUser);
  }

  public static void openBrowser(SearchResultActivity activity, String url) {
    activity.openBrowser(url);
  }

  public static void hideKeyboard(SearchResultActivity activity) {
    activity.hideKeyboard();
  }

  public static void loadKeywordHints(SearchResultActivity activity, String keyword) {
    activity.loadKeywordHints(keyword);
  }

  public static KeywordHintAdapter getKeywordHintAdapter(SearchResultActivity activity) {
    return activity.keywordHintAdapter;
  }

  public static SearchViewModel getSearchViewModel(SearchResultActivity activity) {
    return activity.searchViewModel;
  }

  public static SearchConditionAdapter getSearchConditionAdapter(SearchResultActivity activity) {
    return activity.searchConditionAdapter;
  }

  public static GoodsRowAdapter getGoodsRowAdapter(SearchResultActivity activity) {
    return activity.goodsRowAdapter;
  }

  /**
   * The setters return the value just stored, so callers can assign and test in one expression.
   */
  public static boolean setHasMore(SearchResultActivity activity, boolean hasMore) {
    activity.hasMore = hasMore;
    return activity.hasMore;
  }

  public static boolean isLoading(SearchResultActivity activity) {
    return activity.isLoading;
  }

  public static void searchGoods(SearchResultActivity activity, int page, String keyword, boolean triggerByUser, boolean resetSearch) {
    activity.searchGoods(page, keyword, triggerByUser, resetSearch);
  }

  public static boolean hasMore(SearchResultActivity activity) {
    return activity.hasMore;
  }

  public static int getCurrentPage(SearchResultActivity activity) {
    return activity.currentPage;
  }

  public static void openGoodsDetail(SearchResultActivity activity, Class clazz, TaokeCouponWithObject taokeCouponWithObject) {
    activity.jumpGoodsDetail(clazz, taokeCouponWithObject);
  }

  public static int setCurrentPage(SearchResultActivity activity, int page) {
    activity.currentPage = page;
    return activity.currentPage;
  }

  public static Disposable setKeywordHintDisposable(SearchResultActivity activity, Disposable disposable) {
    activity.keywordHintDisposable = disposable;
    return activity.keywordHintDisposable;
  }

  public static void initGoodsList(SearchResultActivity resultActivity, List goodsList) {
    resultActivity.initGoodsList(goodsList);
  }

  /**
   * Only the first call builds the list from the given goods; later calls return at once and
   * ignore their argument, which also keeps the scroll listener from being added twice.
   */
  private void initGoodsList(List<TaokeCouponWithObject> goodsList) {
    if (goodsRowAdapter != null) {
      return;
    }
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    searchGoodsRecyclerView.setLayoutManager(layoutManager);

    goodsRowAdapter = new GoodsRowAdapter(this, goodsList);
    searchGoodsRecyclerView.setAdapter(goodsRowAdapter);
    goodsRowAdapter.setClickListener(new SearchResultItemClickListener(this));
    searchGoodsRecyclerView.addOnScrollListener(new SearchResultScrollListener(this));
  }

   public static boolean setKeywordFocused(SearchResultActivity activity, boolean focused) {
    activity.keywordFocused = focused;
    return activity.keywordFocused;
  }

  public static String setKeyword(SearchResultActivity activity, String keyword) {
    activity.keyword = keyword;
    return activity.keyword;
  }
}
