/*
 * Runs a keyword search screen. onCreate gets two activity-scoped view models, fills the search
 * box from the launching intent's "keyword" extra, sets up the history list, editor listeners and
 * focus, then loads platform parameters, saved history and hot keywords. fetchSearchHints cancels
 * any earlier hint request and then either clears the hints for blank text or asks the view model
 * for suggestions. A search hides the keyboard and hints, and opens SearchResultActivity with the
 * keyword only when BeanParser.platformParameters is non-empty. Results go to observer objects
 * built with this activity, and the public static methods at the end let outside code reach its
 * private methods and fields.
 */
package com.dalterix.whatbuytoday.module;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.dalterix.whatbuytoday.R;
import com.dalterix.whatbuytoday.adapter.KeywordHintAdapter;
import com.dalterix.whatbuytoday.adapter.KeywordHistoryAdapter;
import com.dalterix.whatbuytoday.adapter.KeywordHotAdapter;
import com.dalterix.whatbuytoday.base.BaseActivity;
import com.dalterix.whatbuytoday.bean.Keyword;
import com.dalterix.whatbuytoday.bean.PlatformParameter;
import com.dalterix.whatbuytoday.bean.entity.SearchKeywordRecordEntity;
import com.dalterix.whatbuytoday.module.viewmodel.GoodsViewModel;
import com.dalterix.whatbuytoday.module.viewmodel.SearchViewModel;

import app.listeners.SearchKeywordObserver;
import app.listeners.SearchHotKeywordObserver;
import app.listeners.SearchHotKeywordClickListener;
import app.listeners.SearchHistoryItemClickListener;
import app.listeners.SearchHintClickListener;
import app.listeners.SearchEditorActionListener;
import app.client.core.listeners.SearchTextWatcher;
import app.listeners.SearchFocusChangeListener;
import app.listeners.SearchShowKeyboardTask;
import app.listeners.SearchHistoryConsumer;
import app.listeners.SearchClearHistoryAction;
import app.net.ResultTransformer;
import app.net.SchedulerProviderImpl;
import app.support.BeanParser;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.apache.commons.lang3.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity {

    public GoodsViewModel goodsViewModel;
    public SearchViewModel searchViewModel;

    @BindView(R.id.history_recycler_view)
    public RecyclerView historyRecyclerView;

    @BindView(R.id.history_layout)
    public LinearLayout historyLayout;

    @BindView(R.id.head_layout)
    public LinearLayout headLayoutToolbar;

    @BindView(R.id.clean_history)
    public ImageView cleanHistoryImageView;

    @BindView(R.id.hot_recycler_view)
    public RecyclerView hotRecyclerView;

    @BindView(R.id.search_keyword)
    public EditText searchKeywordEditText;

    @BindView(R.id.keyword_hint_recycler_view)
    public RecyclerView keywordHintRecyclerView;

    /**
     * Collects the platform-parameter loads and the clear-history job so onDestroy can cancel them
     * together.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    public View rootView;
    /**
     * Set through the static setClearFocusOnHide(SearchActivity, boolean) and read only by hideKeyboardAndHints.
     */
    public boolean clearFocusOnHide = false;

    public KeywordHotAdapter hotAdapter;
    public KeywordHintAdapter hintAdapter;
    public KeywordHistoryAdapter historyAdapter;

    public List<SearchKeywordRecordEntity> historyRecords = null;

    /**
     * Tracks the latest hint request. disposeSearchRequest cancels it and resets it before each
     * new lookup and again on destroy.
     */
    public Disposable searchDisposable = null;


    /**
     * The search button searches whatever text is in the box, even an empty string, because
     * searchKeyword does no blank check.
     */
    @OnClick({R.id.back, R.id.clean_history, R.id.search_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.clean_history:
                clearHistory();
                break;
            case R.id.search_btn:
                searchKeyword(searchKeywordEditText.getText().toString());
                break;
        }
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // 沉浸式
        setStatusBar(false, true, R.color.outer_container_background);

        // ViewModelProvider scoped to this activity returns the same instances across
        // configuration changes.
        goodsViewModel = new ViewModelProvider(this).get(GoodsViewModel.class);
        searchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);

        // 接收关键字
        Bundle receiveData = getIntent().getExtras();
        if (receiveData != null) {
            // A missing "keyword" extra gives null, and setText shows null as an empty box.
            String keyword = receiveData.getString("keyword");
            searchKeywordEditText.setText(keyword);
        }

        // 搜索框及搜索框提示设置
        initSearchLayout();

        // goods 订阅关系及初始化
        initData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the field is null, so loadPlatformParameters or clearHistory running later would
        // throw.
        compositeDisposable.dispose();
        compositeDisposable = null;

        // Hint requests are not in compositeDisposable, so they are cancelled separately.
        disposeSearchRequest();
    }

    @Override
    public void onStop() {
        super.onStop();

        // hintAdapter stays null until showHints first runs, so this guard covers a stop before
        // any hint arrives.
        if (hintAdapter != null) {
            hintAdapter.clearKeywords();
        }
    }

    private void initData() {
        // Platform parameters are requested again on every search, right before searchKeyword
        // reads BeanParser.platformParameters.
        loadPlatformParameters();

        loadHistory();
        loadHotKeywords();
    }

    private void initHistoryRecyclerView() {
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        historyRecyclerView.setLayoutManager(manager);

        // Built during onCreate, before initData calls loadHistory, so the adapter already exists
        // when history results are delivered.
        historyAdapter = new KeywordHistoryAdapter(null);
        historyRecyclerView.setAdapter(historyAdapter);
        historyAdapter.setClickListener(new SearchHistoryItemClickListener(this));
    }

    // 加载历史搜索词
    private void loadHistory() {
        // Reads on the io scheduler and delivers on the main thread. The subscription ends at
        // DESTROY instead of going into compositeDisposable.
        searchViewModel.observeRecords()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SearchHistoryConsumer(this));
    }

    private void initSearchListeners() {
        searchKeywordEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        // 文本框变化
        searchKeywordEditText.addTextChangedListener(new SearchTextWatcher(this));
        // 控件焦点改变
        searchKeywordEditText.setOnFocusChangeListener(new SearchFocusChangeListener(this));
    }

    private void initSearchLayout() {
        initHistoryRecyclerView();

        initSearchListeners();

        requestSearchFocus();
    }

    /**
     * The keyboard is hidden only while the editor is the active input.
     */
    private void hideKeyboardAndHints() {
        // Focus is dropped only when a caller has turned the flag on through setClearFocusOnHide.
        if(clearFocusOnHide){
            searchKeywordEditText.clearFocus();
        }

        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive(searchKeywordEditText)) {
            // HIDE_NOT_ALWAYS leaves the keyboard showing if it was opened with SHOW_FORCED.
            imm.hideSoftInputFromWindow(searchKeywordEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        if (hintAdapter != null) {
            hintAdapter.clearKeywords();
        }
    }

    private void requestSearchFocus() {
        searchKeywordEditText.setFocusable(true);
        searchKeywordEditText.setFocusableInTouchMode(true);
        searchKeywordEditText.requestFocus();

        // The keyboard task runs 50 ms after the focus request, on a Handler bound to the looper
        // of the calling thread, which is the main thread from onCreate.
        new Handler().postDelayed(new SearchShowKeyboardTask(this), 50L);
    }

    private void loadHotKeywords() {
        // Uses the same transformer chain as fetchSearchHints and is bound to DESTROY. The list is
        // delivered to SearchHotKeywordObserver.
        searchViewModel.fetchHotKeywords()
                .compose(SchedulerProviderImpl.getInstance().composeTransformer())
                .compose(ResultTransformer.jsonTransformer())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SearchHotKeywordObserver(this));
    }

    // 取消上一次未完成的搜索提示请求
    private void disposeSearchRequest() {
        // A null or already disposed handle is left untouched, so calling this repeatedly is
        // harmless.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
            searchDisposable = null;
        }
    }

    /**
     * The platform check is synchronous and sees only what is already loaded. If the list is null
     * or empty, the keyboard and hints are still hidden, but no result screen opens.
     */
    private void searchKeyword(String keyword) {
        loadPlatformParameters();

        hideKeyboardAndHints();

        List<PlatformParameter> platformParameters = BeanParser.platformParameters;
        if (platformParameters != null && platformParameters.size() != 0) {
            Map<String, String> params = new HashMap<>();
            // Sent under "keyword", the same key that onCreate reads from its own extras.
            params.put("keyword", keyword);
            jumpActivity(SearchResultActivity.class, params);
        }
    }

    private void showHotKeywords(List<Keyword> keywordList) {
        // Each call builds a new layout manager and adapter, replacing the previous ones and their
        // listener.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        hotRecyclerView.setLayoutManager(layoutManager);
        hotAdapter = new KeywordHotAdapter(this, keywordList);
        hotRecyclerView.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new SearchHotKeywordClickListener(this));
    }

    /**
     * The first call creates the adapter and its click listener. Later calls reuse that adapter,
     * swap in the new list and refresh every row.
     */
    private void showHints(List<Keyword> keywordList) {
        if (hintAdapter != null) {
            hintAdapter.replaceKeywords(keywordList);
            hintAdapter.notifyDataSetChanged();
            return;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        keywordHintRecyclerView.setLayoutManager(layoutManager);
        hintAdapter = new KeywordHintAdapter(this, keywordList);
        keywordHintRecyclerView.setAdapter(hintAdapter);
        hintAdapter.setOnItemClickListener(new SearchHintClickListener(this));
    }

    private void loadPlatformParameters() {
        Disposable disposable = goodsViewModel.loadPlatformParameters();
        // A null handle from the view model means there is nothing to track.
        if (disposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    private void clearHistory() {
        // Runs the clearing action on the computation scheduler. On success the history adapter is
        // emptied on the main thread. Errors are ignored, so the list is left unchanged.
        Disposable disposable = io.reactivex.Completable.fromAction(new SearchClearHistoryAction(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(() -> historyAdapter.clearKeywords(), throwable -> {
                    //do nothing
                });

        compositeDisposable.add(disposable);
    }

    // 加载搜索提示词
    private void fetchSearchHints(String keyword) {

        // The previous request is cancelled before the blank check, so blank text also stops a
        // pending lookup.
        disposeSearchRequest();

        // isBlank treats null, empty and whitespace-only text alike. For example, "  " clears the
        // hints and sends no request.
        if (StringUtils.isBlank(keyword)) {
            if (hintAdapter != null) {
                hintAdapter.clearKeywords();
            }
            return;
        }

        // The subscription is not stored here. searchDisposable is set only through the static
        // setSearchDisposable(SearchActivity, Disposable).
        searchViewModel.fetchSuggestions(keyword)
                .compose(SchedulerProviderImpl.getInstance().composeTransformer())
                .compose(ResultTransformer.jsonTransformer())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SearchKeywordObserver(this));

    }

    private void openBrowser(String url) {
        // The keyboard and hints are dismissed before leaving, just as they are for a search.
        hideKeyboardAndHints();

        jumpBrowser(url);
    }

    /**
     * These static bridges let outside code call the private methods and read or set fields. Each
     * setter returns the value it stored.
     */
    public static void callFetchSearchHints(SearchActivity activity, String keyword) {
        activity.fetchSearchHints(keyword);
    }

    public static void callOpenBrowser(SearchActivity activity, String url) {
        activity.openBrowser(url);
    }

    public static boolean setClearFocusOnHide(SearchActivity activity, boolean clearFocusOnHide) {
        activity.clearFocusOnHide = clearFocusOnHide;
        return clearFocusOnHide;
    }

    public static KeywordHistoryAdapter getHistoryAdapter(SearchActivity activity) {
        return activity.historyAdapter;
    }

    /**
     * The raw List is passed straight to showHints without checking its elements.
     */
    public static void callShowHints(SearchActivity activity, List keywordList) {
        activity.showHints(keywordList);
    }

    public static KeywordHintAdapter getHintAdapter(SearchActivity activity) {
        return activity.hintAdapter;
    }

    public static Disposable setSearchDisposable(SearchActivity activity, Disposable disposable) {
        activity.searchDisposable = disposable;
        return disposable;
    }

    public static SearchViewModel getSearchViewModel(SearchActivity activity) {
        return activity.searchViewModel;
    }

    public static void callSearchKeyword(SearchActivity activity, String keyword) {
        activity.searchKeyword(keyword);
    }

    public static void callShowHotKeywords(SearchActivity activity, List keywordList) {
        activity.showHotKeywords(keywordList);
    }
}
