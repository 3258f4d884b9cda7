/*
 * Runs the home screen: on first start it fires three independent Rx requests from MainViewModel
 * (page 1 of goods, the upgrade check and the home settings), each passed through the scheduler
 * and JSON result transformers and disposed on DESTROY, with results handed to listener objects
 * built with this activity. The params map is the shared paging state: fetchGoods reads
 * currentPage, parseResponse advances it, and pull-to-refresh resets it to 1. The loading and
 * hasMore flags record whether a request is running and whether more pages remain, and the footer
 * layouts mirror that state. The public static helpers at the end expose private methods and
 * fields to any caller holding a MainActivity.
 */
package com.dalterix.whatbuytoday.module;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalterix.whatbuytoday.MyApplication;
import com.dalterix.whatbuytoday.R;
import com.dalterix.whatbuytoday.adapter.ActivityBannerAdapter;
import com.dalterix.whatbuytoday.adapter.GoodsGridAdapter;
import com.dalterix.whatbuytoday.adapter.MainPlatformAdapter;
import com.dalterix.whatbuytoday.base.BaseActivity;
import com.dalterix.whatbuytoday.base.EventBusListener;
import com.dalterix.whatbuytoday.bean.Activity;
import com.dalterix.whatbuytoday.bean.Category;
import com.dalterix.whatbuytoday.bean.PlatformMain;
import com.dalterix.whatbuytoday.bean.TaokeCouponWithObject;
import com.dalterix.whatbuytoday.bean.Upgrade;
import com.dalterix.whatbuytoday.event.UpgradeEvent;
import com.dalterix.whatbuytoday.module.viewmodel.MainViewModel;
import com.dalterix.whatbuytoday.service.UpgradeBackgroundService;
import com.dalterix.whatbuytoday.widget.transformerslayout.TransformersLayout;
import com.dalterix.whatbuytoday.constants.LoadingFooterStatus;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.UMLinkListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import app.listeners.MainActivityLoadAction;
import app.listeners.MainActivityImageSubscriber;
import app.listeners.MainActivityImageLoader;
import app.listeners.MainUpgradeDialogListener;
import app.listeners.MainDialogNoopListener;
import app.listeners.UpgradeDialogConfirmListener;
import app.listeners.UpgradeInfoConsumer;
import app.listeners.UpgradeCheckErrorConsumer;
import app.listeners.DownloadProgressCallback;
import app.listeners.DeepLinkListener;
import app.listeners.WindowFrequencyConsumer;
import app.listeners.ErrorLogConsumer;
import app.listeners.MainActionNoop;
import app.listeners.PrivacyAgreementClickListener;
import app.listeners.AgreementClickableSpan;
import app.listeners.PrivacyClickableSpan;
import app.listeners.ScrollLoadMoreListener;
import app.listeners.PlatformClickListener;
import app.listeners.CategoryHolderFactory;
import app.listeners.CategoryClickListener;
import app.listeners.BannerClickListener;
import app.listeners.GoodsItemClickListener;
import app.listeners.MainResultConsumer;
import app.listeners.MainLoadErrorConsumer;
import app.listeners.MainPermissions;
import app.net.SchedulerProviderImpl;
import app.net.ResultTransformer;
import app.support.DisplayUtils;
import app.support.DownloadHelper;
import app.support.BeanParser;
import app.popup.RedPackagePopup;
import app.transformers.TransformersLayoutConfig;
import app.ui.LoadingDialog;
import app.ui.PrivacyPolicyDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.apache.commons.lang3.StringUtils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@RuntimePermissions
public class MainActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener {

    public MainViewModel viewModel;
    public GoodsGridAdapter goodsAdapter;
    public MainPlatformAdapter platformAdapter;
    public ActivityBannerAdapter bannerAdapter;
    public TransformersLayout<Category> categoryLayout;
    /**
     * Last non-null platform list taken from a page-1 response; showPlatforms falls back to it
     * when given null.
     */
    public List<PlatformMain> platforms = null;
    /**
     * Replaced on every page-1 response, so it can become null when the response has no
     * categories.
     */
    public List<Category> categories = null;
    public RedPackagePopup popupWindow;   //红包弹框
    public LoadingDialog loadingDialog;
    /**
     * onStart runs again each time the user comes back from another screen, so this flag keeps the
     * first-load requests to once per instance.
     */
    public boolean firstStart = true;     //是否初次启动程序
    /**
     * Set to true at the start of fetchGoods; it is cleared only through setLoading.
     */
    public boolean loading = false;
    /**
     * Reset to true whenever page 1 is requested and set to false as soon as any page comes back
     * with zero goods.
     */
    public boolean hasMore = true;
    /**
     * Request parameters sent to fetchHomePage. currentPage is kept as a decimal string, e.g. "1"
     * becomes "2" after page 1 is parsed.
     */
    public Map<String, String> params = new HashMap<>();
    /**
     * Created in initUmengLink and reused by onNewIntent, so it is null only before onCreate
     * finishes.
     */
    public UMLinkListener umLinkListener = null;
    /**
     * Time in milliseconds of the back press that showed the exit toast; 0 makes the first press
     * always show the toast.
     */
    public long lastBackPressTime = 0;

    @BindView(R.id.container) public LinearLayout containerLinearLayout;
    @BindView(R.id.activity_banner) public Banner activityBanner;
    @BindView(R.id.platform_recycler_view) public RecyclerView platformRecyclerView;
    @BindView(R.id.goods_recycler_view) public RecyclerView goodsRecyclerView;
    @BindView(R.id.swipe_refresh_layout) public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.content_NestedScrollView) public NestedScrollView contentNestedScrollView;
    @BindView(R.id.head_layout) public LinearLayout headLayout;
    //底部状态布局
    @BindView(R.id.loading_status_layout) public LinearLayout loadingStatusLayout;
    /**
     * showFooterState toggles these three children so that at most one of them shows.
     */
    @BindView(R.id.loading_layout) public LinearLayout loadingLayout;
    @BindView(R.id.no_more_layout) public LinearLayout noMoreLayout;
    @BindView(R.id.error_layout) public LinearLayout errorLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById below and before any bound view is used.
        setContentView(R.layout.activity_main);
        setStatusBar(false, false, R.color.theme);
        // Ties EventBusListener to this activity's lifecycle; upgradeEvent is this class's
        // @Subscribe handler.
        getLifecycle().addObserver(new EventBusListener(this));
        // ViewModelProvider returns the same MainViewModel across configuration changes of this
        // activity.
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // The category layout is looked up by hand, unlike the @BindView fields, because its type
        // is generic.
        categoryLayout = findViewById(R.id.category_TransformersLayout);
        activityBanner.addBannerLifecycleObserver(this);
        loadingDialog = new LoadingDialog(this);
        initViews();
    }

    /**
     * 启动
     */
    @Override
    public void onStart() {
        super.onStart();
        if (firstStart) {
            // The three requests run in parallel. loadFirstPage asks for cached data and shows the
            // loading dialog.
            loadFirstPage();
            checkUpgrade();
            loadHomeConfig();
            //只有第一次才去获取
            firstStart = false;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When an existing instance receives a new intent, its link data goes to the same listener
        // used at creation; getData may be null.
        MobclickAgent.handleUMLinkURI(this, intent.getData(), umLinkListener);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Going back to page 1 makes fetchGoods reset hasMore and makes parseResponse replace the
        // goods list instead of appending. platform and materialId keep their values from
        // loadFirstPage.
        params.put("currentPage", "1");
        // No cache, and the swipe spinner replaces the loading dialog.
        fetchGoods(false, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Result codes are handed to MainPermissions together with this activity.
        MainPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * The body is empty; the annotation only declares the three permissions for the permissions
     * processor.
     */
    @NeedsPermission({Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.READ_PHONE_STATE})
    public void requestNetworkPermissions() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While the red packet popup is showing, every touch is dropped so the page underneath
        // cannot be used; returning false reports the event as not handled.
        if (popupWindow != null && popupWindow.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back presses go through the double-press exit check instead of the default finish.
        handleBackPress();
    }

    @OnClick({R.id.goods_discount_btn, R.id.search_goods_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goods_discount_btn:
                jumpActivity(GoodsDiscountActivity.class);
                break;
            case R.id.search_goods_btn:
                jumpActivity(SearchActivity.class);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to onBackPressed, and returning true consumes it so the system's
        // default handling does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upgradeEvent(UpgradeEvent e) {
        // Runs on the main thread. The installer opens only for a non-blank path that names an
        // existing regular file; anything else is ignored without a message.
        String apkPath = e.getApkPath();
        if (!StringUtils.isBlank(apkPath)) {
            File apkFile = new File(apkPath);
            if (apkFile.exists() && apkFile.isFile()) {
                installApk(apkFile);
            }
        }
    }

    private void showUserAgreement() {
        // Only shown while MyApplication.privacyPending is set. The footer text given to
        // buildAgreementSpan contains both bracketed titles, so both become clickable.
        if (MyApplication.privacyPending) {
            //显示用户协议和隐私政策
            StringBuffer content = new StringBuffer();
            content.append("1、《用户协议》的主要内容：\n")
                    .append("协议适用范围、服务内容及形式、软件使用及许可、终端责任安全、知识产权申明、用户信息保护等\n")
                    .append("2、关于《隐私政策》说明\n")
                    .append("根据合法、正当、必要的原则，当您选择使用部分服务时，我们将在征求您的同意后获取相关服务所需要的权限。如：")
                    .append("当你使用与位置有关的服务时，我们可能会获取您设备所在的位置信息等\n")
                    .append("更多相关说明请查看《用户协议》和《隐私政策》\n");
            //显示弹框
            new PrivacyPolicyDialog(this, "温馨提示", "欢迎使用今天买啥，在您使用的时候，需要连接网络，产生的流量费用请咨询当地运营商。在使用今天买啥前，请认真阅读《用户协议》和《隐私政策》", content.toString(), buildAgreementSpan("继续使用即代表您已经阅读并同意了上述内容及《用户协议》和《隐私政策》"))
                    .setButtonTexts("同意", "不同意")
                    .setPositiveListener(new PrivacyAgreementClickListener(this))
                    .show();
        }
    }

    private void initViews() {
        //显示用户协议和隐私政策
        showUserAgreement();
        //初始化深度连接
        initUmengLink();
        //滚动监听
        initScrollListener();
        // The banner stays hidden until showActivityBanner receives a non-empty list.
        activityBanner.setVisibility(View.GONE);
        // Pull-down calls this activity's onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_1, R.color.swipe_refresh_2);
    }

    private void initScrollListener() {
        // Scroll-based paging is driven from ScrollLoadMoreListener, which is given this activity.
        contentNestedScrollView.setOnScrollChangeListener(new ScrollLoadMoreListener(this));
    }

    private void initUmengLink() {
        umLinkListener = new DeepLinkListener(this);
        // Handles the link carried by the launching intent; getData is null when the app is opened
        // without one.
        MobclickAgent.handleUMLinkURI(this, getIntent().getData(), umLinkListener);
    }

    private void loadHomeConfig() {
        // Same chain as fetchGoods. WindowFrequencyConsumer receives the settings,
        // ErrorLogConsumer receives errors and MainActionNoop runs on completion.
        viewModel.fetchSetting()
                .compose(SchedulerProviderImpl.getInstance().composeTransformer())
                .compose(ResultTransformer.jsonTransformer())
                .compose(bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY))
                .subscribe(new WindowFrequencyConsumer(this)
                        , new ErrorLogConsumer(this)
                        , new MainActionNoop(this));
    }

    private void showActivityBanner(List<Activity> activities) {
        // A null or empty list hides the banner.
        if (activities != null && activities.size() != 0) {
            activityBanner.setVisibility(View.VISIBLE);
            if (bannerAdapter != null) {
                bannerAdapter.setActivities(activities);
                // On later calls the existing adapter's list is swapped and the banner moves to
                // item 1 before the data change is notified.
                activityBanner.setCurrentItem(1);
                bannerAdapter.notifyDataSetChanged();
            } else {
                // The first non-empty list creates the adapter once. The click listener is
                // attached after the adapter is set.
                bannerAdapter = new ActivityBannerAdapter(this, activities);
                activityBanner.addBannerLifecycleObserver(this).setAdapter(bannerAdapter)
                        .setIndicator(new CircleIndicator(this));
                bannerAdapter.setClickListener(new BannerClickListener(this));
            }

        } else {
            activityBanner.setVisibility(View.GONE);
        }
    }

    private void loadFirstPage() {
        // Seeds the shared params. Later pages and refreshes keep platform and materialId and
        // change only currentPage.
        params.put("platform", "all");
        params.put("materialId", "1");
        params.put("currentPage", "1");
        // Cache allowed and not a pull refresh, so fetchGoods shows the loading dialog.
        fetchGoods(true, false);
    }

    private void showCategories(List<Category> categories) {
        // Only called for page 1. A null or empty list hides the layout; otherwise the config is
        // rebuilt and the data is set again on every call.
        if (categories != null && categories.size() != 0) {
            categoryLayout.setVisibility(View.VISIBLE);
            //设置属性
            TransformersLayoutConfig config = new TransformersLayoutConfig.TransformersLayoutConfigBuilder()
                    .setSpanCount(2)//根据实际需求设置列数
                    .setOrientation(5)//设置布局的方向
                    .setReverse(true)
                    .setVerticalSpacing(DisplayUtils.dp2px(this, 40))//垂直大间距，即每列之间的距离
                    .setHorizontalSpacing(DisplayUtils.dp2px(this, 3)) //水平小间距，即每行之间的距离
                    .setDividerHeight(DisplayUtils.dp2px(this, 3) / 2f)
                    .setPaddingLeft(DisplayUtils.dp2px(this, 6))
                    .setPaddingTop(DisplayUtils.dp2px(this, 6))
                    .setIndicatorColor(Color.parseColor("#e5e5e5"))
                    .setBackgroundColor(Color.parseColor("#DD4237"))
                    .build();
            // The item click listener and the holder factory both receive this activity.
            categoryLayout.setLayoutConfig(config)
                    .setItemClickListener(new CategoryClickListener(this))
                    .setData(categories, new CategoryHolderFactory(this));
        } else {
            categoryLayout.setVisibility(View.GONE);
        }
    }

    private void checkUpgrade() {
        // UpgradeInfoConsumer receives the parsed upgrade info, UpgradeCheckErrorConsumer receives
        // failures and MainActionNoop runs on completion.
        viewModel.fetchUpgrade()
                .compose(SchedulerProviderImpl.getInstance().composeTransformer())
                .compose(ResultTransformer.jsonTransformer())
                .compose(bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY))
                .subscribe(new UpgradeInfoConsumer(this)
                        , new UpgradeCheckErrorConsumer(this)
                        , new MainActionNoop(this));
    }

    /**
     * 显示商品
     */
    private void showGoods(List<TaokeCouponWithObject> goods, int currentPage) {
        // Page 1 replaces the list and any other page appends to it. The whole data set is
        // notified either way.
        if (goodsAdapter != null) {
            if (currentPage == 1) {
                goodsAdapter.replaceGoods(goods);
            } else {
                goodsAdapter.appendGoods(goods);
            }
            goodsAdapter.notifyDataSetChanged();
        } else {
            //加载GridView
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            goodsRecyclerView.setLayoutManager(gridLayoutManager);
            goodsAdapter = new GoodsGridAdapter(this, goods);
            goodsRecyclerView.setAdapter(goodsAdapter);
            goodsAdapter.setClickListener(new GoodsItemClickListener(this));
        }
    }

    /**
     * 获取首页展示商品数据
     */
    private void fetchGoods(boolean useCache, boolean pullRefresh) {
        // Marks a request as running before anything else, so a scroll during the call can see it.
        loading = true;
        if (pullRefresh) {
            swipeRefreshLayout.setRefreshing(true);
        }
        Log.i("###", "加载条件：" + params);
        // params must already hold a numeric currentPage; loadFirstPage and onRefresh set it, and
        // parseResponse advances it.
        int page = Integer.valueOf(params.get("currentPage"));
        // Page 1 resets hasMore. The dialog is skipped on pull refresh because the swipe spinner
        // is already visible. Later pages show the loading footer instead.
        if (page == 1) {
            hasMore = true;
            if (!pullRefresh) {
                loadingDialog.show();
            }
        } else {
            showFooterState(LoadingFooterStatus.SHOW_LOADING);
        }
        // The page number read here is given to all three handlers, so they act on the page that
        // was requested even after parseResponse changes params. For example, with currentPage "3"
        // the footer shows loading and MainResultConsumer receives 3.
        viewModel.fetchHomePage(params)
                .compose(SchedulerProviderImpl.getInstance().composeTransformer())
                .compose(ResultTransformer.jsonTransformer())
                .compose(bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY))
                .subscribe(new MainResultConsumer(this, useCache, page)
                        , new MainLoadErrorConsumer(this, page, pullRefresh, useCache)
                        , new MainActivityLoadAction(this, page, pullRefresh));
    }

    /**
     * 解析response内容
     */
    private void parseResponse(JSONObject response, int currentPage) throws JSONException {
        // Each entry is cast out of the parsed map, and a missing key yields null.
        Map<String, Object> homeInfo = BeanParser.parseHomeData(response);
        Activity redPackage = (Activity) homeInfo.get("redPackage");
        List<PlatformMain> platforms = (List<PlatformMain>) homeInfo.get("platforms");
        List<Activity> activities = (List<Activity>) homeInfo.get("activities");
        List<Category> categories = (List<Category>) homeInfo.get("categories");
        List<TaokeCouponWithObject> list = (List<TaokeCouponWithObject>) homeInfo.get("list");
        // Page-1 only. Platforms are updated only when present, so a missing list keeps the old
        // one on screen. Categories are always replaced, so a missing list hides the category
        // layout.
        if (currentPage == 1) {
            if (platforms != null) {
                this.platforms = platforms;
                showPlatforms(platforms);
            }
            showCategories(categories);
            this.categories = categories;
        }
        //只把显示中的、类型不是videoActivity的活动传给banner
        if (activities != null && activities.size() != 0) {
            // When every activity is filtered out, the empty list hides the banner. When
            // activities is null or empty, the banner is left as it was.
            List<Activity> aList = new ArrayList<>();
            for (Activity activity : activities) {
                if (activity.isShow()
                        && activity.getActivityType() != null
                        && !"videoActivity".equals(activity.getActivityType().getType())) {
                    aList.add(activity);
                }
            }
            showActivityBanner(aList);
        }
        if (list != null) {
            // Goods are drawn before the paging state below is updated.
            showGoods(list, currentPage);
        }
        if (redPackage != null
                && !StringUtils.isBlank(redPackage.getJumpLink())
                && !StringUtils.isBlank(redPackage.getMediaLink())) {//打开红包弹框
            showPopupAd(redPackage);
        }
        // Advances even when the page was empty. For example, after page 2 is parsed currentPage
        // becomes "3".
        params.put("currentPage", String.valueOf(currentPage + 1));
        int currentCount = list == null ? 0 : list.size();
        if (currentPage != 1 && currentCount == 0) {//已经滚到底,展示没有更多内容的footer
            showFooterState(LoadingFooterStatus.SHOW_NO_MORE);
        }
        // An empty first page hides the whole footer instead of showing "no more".
        if (currentPage == 1 && currentCount == 0) {
            showFooterState(LoadingFooterStatus.HIDDEN_ALL);
        }
        if (currentCount == 0) {
            // Any empty page stops paging; only a new page-1 request sets hasMore back to true.
            hasMore = false;
        }
    }

    private void showPopupAd(Activity activity) {
        // Milliseconds since the epoch, compared with MyApplication.lastPopupTime, which is shared
        // across the app.
        long timeNow = new Date().getTime();
        //配置windowShowFrequency为-1的时候，将一直不弹框
        //隐私政策没有展示或用户不同意，不弹出红包
        if (MyApplication.appConfig.getWindowShowFrequency() == -1 || MyApplication.privacyPending) {
            return;
        }
        // Integer division truncates, so a popup shown 150 seconds ago gives 2 minutes.
        long diffMinute = (timeNow - MyApplication.lastPopupTime) / (60 * 1000);//以分钟为单位
        //windowShowFrequency为0时每次都弹框
        if (MyApplication.appConfig.getWindowShowFrequency() != 0
                && MyApplication.lastPopupTime != 0
                && diffMinute < MyApplication.appConfig.getWindowShowFrequency()) {
            Log.i("###", (MyApplication.appConfig.getWindowShowFrequency() - diffMinute) + "分钟后执行弹框");
            return;
        }
        // The time is stored before the image loads, so a failed load still counts toward the
        // interval.
        MyApplication.lastPopupTime = timeNow;
        // The image loader runs on the IO thread and its result is delivered on the main thread.
        // Disposal on DESTROY keeps it from reaching a finished activity.
        Observable.create(new MainActivityImageLoader(this, activity))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY))
                .subscribe(new MainActivityImageSubscriber(this, activity));
    }

    private void showPlatforms(List<PlatformMain> platforms) {
        // parseResponse passes only non-null lists. A null falls back to the stored list, and with
        // no stored list nothing happens.
        if (platforms == null) {
            platforms = this.platforms;
        }
        if (platforms == null) {
            return;
        }
        if (platformAdapter != null) {
            // Later calls reuse the adapter. The first call builds a horizontal list.
            platformAdapter.replacePlatforms(platforms);
            platformAdapter.notifyDataSetChanged();
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            platformRecyclerView.setLayoutManager(linearLayoutManager);
            platformAdapter = new MainPlatformAdapter(this, platforms);
            platformRecyclerView.setAdapter(platformAdapter);
            platformAdapter.setClickListener(new PlatformClickListener(this));
        }
    }

    private void showFooterState(int state) {//1:隐藏 2:正在加载  3:加载错误  4:没有更多内容
        // The container is made visible first. HIDDEN_ALL then hides it again, and any unmatched
        // state leaves it visible with its children unchanged.
        loadingStatusLayout.setVisibility(View.VISIBLE);
        switch (state) {
            case LoadingFooterStatus.HIDDEN_ALL://隐藏
                loadingStatusLayout.setVisibility(View.GONE);
                break;
            case LoadingFooterStatus.SHOW_LOADING://正在加载
                loadingLayout.setVisibility(View.VISIBLE);
                noMoreLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                break;
            case LoadingFooterStatus.SHOW_ERROR://加载错误
                loadingLayout.setVisibility(View.GONE);
                noMoreLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                break;
            case LoadingFooterStatus.SHOW_NO_MORE://显示没有更多内容
                loadingLayout.setVisibility(View.GONE);
                noMoreLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 弹出android升级框
     */
    private void showUpgradeDialog(Upgrade upgrade) {
        // No upgrade dialog while the privacy agreement is pending.
        if (MyApplication.privacyPending) {
            return;
        }
        Log.i("###", "现在开始升级.....");
        // Every "@@" in the server text becomes a line break, e.g. "a@@b" shows as two lines.
        String description = upgrade.getDescription().replace("@@", "\n");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("发现新版本");
        builder.setMessage(description);
        // The dialog cannot be dismissed, so the user has to pick one of the three buttons.
        builder.setCancelable(false);
        // Each button's behaviour lives in its listener. Both upgrade listeners receive the
        // upgrade so they can start the download.
        builder.setPositiveButton("现在更新", new MainUpgradeDialogListener(this, upgrade));
        builder.setNeutralButton("下次再说", new MainDialogNoopListener(this));
        builder.setNegativeButton("静默升级", new UpgradeDialogConfirmListener(this, upgrade));
        builder.show();
    }

    /**
     * 后台下载时启动下载服务，否则弹出dialog[进度条框]显示下载进度
     */
    private void downloadUpgrade(boolean backgroundDownload, Upgrade upgrade) {
        // The file name carries the current time in milliseconds, so each download writes a new
        // file.
        String savePath = DownloadHelper.getDownloadDir(this) + "/apk";
        String fileName = "whatbuytoday_" + new Date().getTime() + ".apk";
        // A background download hands the URL, file name and folder to UpgradeBackgroundService
        // under the extras download_url, file_name and save_path.
        if (backgroundDownload) {
            Intent intent = new Intent(this, UpgradeBackgroundService.class);
            intent.putExtra("download_url", upgrade.getUrl());
            intent.putExtra("file_name", fileName);
            intent.putExtra("save_path", savePath);
            startService(intent);
        } else {
            // A foreground download shows a 0 to 100 progress dialog that DownloadProgressCallback
            // updates.
            ProgressDialog apkProgressDialog = new ProgressDialog(this);
            apkProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            //点击外部不能取消
            apkProgressDialog.setCanceledOnTouchOutside(false);
            // Back can cancel the dialog, but touches outside it cannot.
            apkProgressDialog.setCancelable(true);
            apkProgressDialog.setTitle("正在下载");
            apkProgressDialog.setMessage("软件正在更新中，客官请稍等片刻...");
            apkProgressDialog.setProgress(0);
            apkProgressDialog.setMax(100);
            apkProgressDialog.show();
            DownloadHelper.download(savePath, fileName, upgrade.getUrl(), new DownloadProgressCallback(this, apkProgressDialog));
        }
    }

    private void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //设置intent的数据类型是应用程序application
        Uri fileUri;
        //判断版本大于等于7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(MainActivity.this, "com.dalterix.whatbuytoday.installApk", apkFile);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            fileUri = Uri.fromFile(apkFile);
        }
        // The package-archive MIME type routes the intent to the system installer.
        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * 构建隐私协议和用户协议的链接
     */
    private SpannableString buildAgreementSpan(String content) {
        SpannableString spannableString = new SpannableString(content);
        // 《》包裹的加入点击链接
        int userAgreementIndex = 0;
        // Marks every occurrence, not just the first. The search index moves 6 characters, the
        // length of the bracketed title, past each match; a text without the title gets no span.
        while (true) {
            int start = content.indexOf("《用户协议》", userAgreementIndex);//找出符合要求的一个坐标
            if (start > -1) {
                userAgreementIndex = start + 6;
                spannableString.setSpan(new AgreementClickableSpan(this, getResources().getColor(R.color.theme),
                                getResources().getColor(R.color.theme), getResources().getColor(R.color.white),
                                getResources().getColor(R.color.white)),
                        start, userAgreementIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                break;
            }
        }
        // Same scan for the privacy title, using its own span class.
        int privacyIndex = 0;
        while (true) {
            int start = content.indexOf("《隐私政策》", privacyIndex);//找出符合要求的一个坐标
            if (start > -1) {
                privacyIndex = start + 6;
                spannableString.setSpan(new PrivacyClickableSpan(this, getResources().getColor(R.color.theme),
                                getResources().getColor(R.color.theme), getResources().getColor(R.color.white),
                                getResources().getColor(R.color.white)),
                        start, privacyIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                break;
            }
        }
        return spannableString;
    }

    private void handleBackPress() {
        //按两下的实现可以在添加变量记录第一次点击的那个时间，在点击两次内都是可以退出的
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // Stops the background upgrade service together with the activity.
            stopService(new Intent(this, UpgradeBackgroundService.class));
            finish();
        }
    }

    /**
     * 跳转到普通activity
     */
    public static void launchActivity(MainActivity activity, Class clazz) {
        // These static bridges let a caller holding a MainActivity reach its private methods and
        // fields.
        activity.jumpActivity(clazz);
    }

    public static void launchActivityWithParams(MainActivity activity, Class clazz, Map params) {
        activity.jumpActivity(clazz, params);
    }

    public static void installPackage(MainActivity activity, File apkFile) {
        activity.installApk(apkFile);
    }

    public static boolean setLoading(MainActivity activity, boolean loading) {
        // Returns the value that was passed in.
        activity.loading = loading;
        return loading;
    }

    public static void loadData(MainActivity activity, boolean useCache, boolean isRefresh) {
        // The caller must put currentPage into params first, because fetchGoods reads it.
        activity.fetchGoods(useCache, isRefresh);
    }

    public static void dispatchResponse(MainActivity activity, JSONObject result, int currentPage) throws JSONException {
        // currentPage should be the page that fetchGoods requested, because parseResponse derives
        // the next page from it.
        activity.parseResponse(result, currentPage);
    }

    public static void promptUpgrade(MainActivity activity, Upgrade upgrade) {
        activity.showUpgradeDialog(upgrade);
    }

    public static void startUpgradeDownload(MainActivity activity, boolean backgroundDownload, Upgrade upgrade) {
        activity.downloadUpgrade(backgroundDownload, upgrade);
    }

    public static RedPackagePopup getPopupWindow(MainActivity activity) {
        return activity.popupWindow;
    }

    public static RedPackagePopup setPopupWindow(MainActivity activity, RedPackagePopup popupWindow) {
        // Returns the popup it stores. Storing null makes dispatchTouchEvent accept touches again.
        activity.popupWindow = popupWindow;
        return popupWindow;
    }

    public static void openPlatformLink(MainActivity activity, String url) {
        // This and the five openers below all call jumpBrowser the same way; only their names
        // differ.
        activity.jumpBrowser(url);
    }

    public static void openAgreementLink(MainActivity activity, String url) {
        activity.jumpBrowser(url);
    }

    public static void openBannerLink(MainActivity activity, String url) {
        activity.jumpBrowser(url);
    }

    public static void openRedPackageLink(MainActivity activity, String url) {
        activity.jumpBrowser(url);
    }

    public static void openDeepLinkUrl(MainActivity activity, String url) {
        activity.jumpBrowser(url);
    }

    public static void openPrivacyLink(MainActivity activity, String url) {
        activity.jumpBrowser(url);
    }

    public static void openGoodsDetail(MainActivity activity, Class clazz, TaokeCouponWithObject goods) {
        // Both goods openers call jumpGoodsDetail the same way.
        activity.jumpGoodsDetail(clazz, goods);
    }

    public static void openGoodsDetailFromList(MainActivity activity, Class clazz, TaokeCouponWithObject goods) {
        activity.jumpGoodsDetail(clazz, goods);
    }

    public static void setFooterState(MainActivity activity, int status) {
        // The status has to be one of the LoadingFooterStatus values that showFooterState handles.
        activity.showFooterState(status);
    }

    public static GoodsGridAdapter getGoodsAdapter(MainActivity activity) {
        return activity.goodsAdapter;
    }

    public static LoadingDialog getLoadingDialog(MainActivity activity) {
        return activity.loadingDialog;
    }

    public static MainPlatformAdapter getPlatformAdapter(MainActivity activity) {
        return activity.platformAdapter;
    }

    public static Map getParams(MainActivity activity) {
        // Returns the live map, so changes made by the caller affect the next fetchGoods.
        return activity.params;
    }

    public static boolean isLoading(MainActivity activity) {
        // Reads the flag that fetchGoods sets and setLoading clears.
        return activity.loading;
    }

    public static boolean hasMore(MainActivity activity) {
        // False once an empty page has arrived, until the next page-1 request.
        return activity.hasMore;
    }

}
