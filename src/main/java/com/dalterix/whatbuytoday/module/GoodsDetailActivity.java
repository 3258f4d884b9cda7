/*
 * Shows one discounted product passed in through the intent extra "taokeCoupon". onCreate binds
 * that object to the views at once and asks GoodsViewModel for fuller detail; the RxJava results
 * go to listener classes in app.listeners. Those listeners reach back into the activity through
 * the public static accessors at the bottom, to rebind the coupon, fill the banner and the
 * recommendation grid, or start a jump. The buy button routes the coupon's share URL by its
 * platform tag to a shopping SDK, an app deep link or the browser. The share popup routes to the
 * QQ or WeChat SDKs or to the clipboard.
 */
package com.dalterix.whatbuytoday.module;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.dalterix.whatbuytoday.MyApplication;
import com.dalterix.whatbuytoday.R;
import com.dalterix.whatbuytoday.adapter.GoodsDetailBannerAdapter;
import com.dalterix.whatbuytoday.adapter.GoodsGridAdapter;
import com.dalterix.whatbuytoday.base.BaseActivity;
import com.dalterix.whatbuytoday.base.EventBusListener;
import com.dalterix.whatbuytoday.bean.BannerBean;
import com.dalterix.whatbuytoday.bean.SocialPlatformShareBean;
import com.dalterix.whatbuytoday.bean.TaokeCouponPic;
import com.dalterix.whatbuytoday.bean.TaokeCouponVideo;
import com.dalterix.whatbuytoday.bean.TaokeCouponWithObject;
import com.dalterix.whatbuytoday.bean.TaokePlatform;
import com.dalterix.whatbuytoday.bean.WeiXinBean;
import com.dalterix.whatbuytoday.module.viewmodel.GoodsViewModel;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import com.bumptech.glide.request.RequestOptions;
import app.listeners.GoodsDetailPageChangeCallback;
import app.listeners.GoodsDetailDataConsumer;
import app.listeners.GoodsDetailErrorHandler;
import app.listeners.GoodsDetailCouponClickListener;
import app.listeners.GoodsDetailDismissAction;
import app.listeners.GoodsDetailErrorConsumer;
import app.listeners.GoodsDetailJumpConsumer;
import app.listeners.GoodsDetailScrollListener;
import app.listeners.GoodsDetailOpenAppListener;
import app.listeners.ShareBitmapObserver;
import app.listeners.ShareImageLoader;
import app.listeners.GoodsDetailShareListener;
import app.listeners.GoodsTradeCallback;
import app.support.AppLauncher;
import app.support.ClipboardHelper;
import shop.app.core.util.DateUtils;
import app.support.DisplayUtils;
import app.support.ImageOptions;
import app.support.PlatformLogo;
import shop.app.core.util.TextCleaner;
import app.support.ToastUtil;
import app.support.WeChatShareUtil;
import app.net.ResultTransformer;
import app.net.SchedulerProviderImpl;
import app.ui.LoadingDialog;
import app.ui.VerticalCenterImageSpan;
import app.popup.SocialSharePopup;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Every Rx chain here is composed with bindUntilEvent(DESTROY) from BaseActivity, so its
 * subscription is disposed when the activity is destroyed.
 */
public class GoodsDetailActivity extends BaseActivity {

    public GoodsViewModel goodsViewModel;

    @BindView(R.id.container)
    public NestedScrollView container;

    /**
     * Filled from the intent extra in onCreate and replaced only through setCoupon; null means the
     * buy and share actions do nothing.
     */
    public TaokeCouponWithObject taokeCoupon;

    public Tencent tencent;

    /**
     * Created lazily by showSharePopup and then reused, so its listener is built only once.
     */
    public SocialSharePopup sharePopupWindow = null;

    /**
     * Holds the handle from the Kepler open call so onDestroy can cancel it if it is still
     * pending.
     */
    public KelperTask kelperTask = null;

    /**
     * Stays null until the first updateGrid call, which builds the grid; later calls only swap the
     * data.
     */
    public GoodsGridAdapter goodsGridAdapter;

    public LoadingDialog loadingDialog;

    @BindView(R.id.dot_indicator)
    public LinearLayout dotIndicatorLayout;

    @BindView(R.id.goods_pic_view_pager)
    public Banner banner;

    /**
     * Stays null until the first setupBanner call; onDestroy checks it before releasing the
     * player.
     */
    public GoodsDetailBannerAdapter bannerAdapter;

    @BindView(R.id.goods_recycler_view)
    public RecyclerView goodsRecyclerView;

    public RequestOptions imageOptions;

    @BindView(R.id.to_top)
    public LinearLayout toTopLayout;

    @BindView(R.id.goods_name)
    public TextView goodsNameTextView;

    @BindView(R.id.goods_coupon)
    public TextView goodsCouponTextView;

    @BindView(R.id.goods_original_price)
    public TextView goodsOriginalPriceTextView;

    @BindView(R.id.goods_coupon_time)
    public TextView goodsCouponTimeTextView;

    @BindView(R.id.goods_current_price)
    public TextView goodsCurrentPriceTextView;

    @BindView(R.id.goods_sales_volume)
    public TextView goodsSalesVolumeTextView;

    @BindView(R.id.goods_shop)
    public TextView goodsShopTextView;

    /**
     * Shared by shareToQq and shareToQzone, each passing a fresh instance; it maps the three
     * callback outcomes to toasts and ignores warnings.
     */
    private class QqShareListener implements IUiListener {
        public QqShareListener() {
        }

        @Override
        public void onComplete(Object obj) {
            ToastUtil.showShort("分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtil.showShort("分享失败");
        }

        @Override
        public void onCancel() {
            ToastUtil.showShort("分享取消");
        }

        @Override
        public void onWarning(int i) {
        }
    }

    /**
     * Dispatches the four bound buttons by view id. "to_top" scrolls the NestedScrollView back to
     * its origin instead of rebuilding anything.
     */
    @OnClick({R.id.back, R.id.get_coupon_buy, R.id.share, R.id.to_top})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.get_coupon_buy) {
            openCouponLink(this.taokeCoupon);
        } else if (id == R.id.share) {
            showSharePopup();
        } else if (id == R.id.to_top) {
            this.container.scrollTo(0, 0);
        }
    }

    /**
     * The order matters: the view model and loading dialog must exist before bindCouponData,
     * because it calls loadCouponDetail, which uses both. If the intent has no "taokeCoupon"
     * extra, no request is made and the views keep their layout defaults.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_goods_detail);
        setStatusBar(true, true, R.color.theme);
        this.goodsViewModel = new ViewModelProvider(this).get(GoodsViewModel.class);
        this.loadingDialog = new LoadingDialog(this);
        this.tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        this.imageOptions = ImageOptions.bigOptions();
        getLifecycle().addObserver(new EventBusListener(this));
        this.taokeCoupon = (TaokeCouponWithObject) getIntent().getSerializableExtra("taokeCoupon");
        Log.i("###", String.valueOf(this.taokeCoupon));
        initLoadingAndScroll();
        bindCouponData();
        this.banner.addBannerLifecycleObserver(this);
    }

    /**
     * Cancels a Kepler task only while it is not already cancelled, and frees the banner's media
     * player if a banner was ever built.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.kelperTask != null && !this.kelperTask.isCancel()) {
            this.kelperTask.setCancel(true);
        }
        if (this.bannerAdapter != null) {
            this.bannerAdapter.releasePlayer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wechatShareResult(WeiXinBean weiXinBean) {
        // Pay results are ignored. For shares, ERR_OK shows success and ERR_SENT_FAILED shows failure;
        // every other combination stays silent.
        if (weiXinBean != null && weiXinBean.getType() != WeiXinBean.type_pay) {
            int errCode = weiXinBean.getErrCode();
            if (errCode != BaseResp.ErrCode.ERR_SENT_FAILED) {
                if (errCode == BaseResp.ErrCode.ERR_OK && weiXinBean.getType() == WeiXinBean.type_share) {
                    ToastUtil.showShort("分享成功");
                }
            } else if (weiXinBean.getType() == WeiXinBean.type_share) {
                ToastUtil.showShort("分享失败");
            }
        }
    }

    /**
     * Starts the detail request first, then cleans the title and shop name and binds the intent
     * copy at once. The page therefore shows the passed-in data while the detail loads.
     */
    private void bindCouponData() {
        TaokeCouponWithObject coupon = this.taokeCoupon;
        if (coupon != null) {
            loadCouponDetail(coupon.getIdentification());
            this.taokeCoupon.setTitle(TextCleaner.clean(this.taokeCoupon.getTitle()));
            this.taokeCoupon.setNick(TextCleaner.clean(this.taokeCoupon.getNick()));
            bindCouponViews(this.taokeCoupon);
        }
    }

    /**
     * Picks an opener from the platform tag. For example, "jd" maps to 2 and goes to openJdPage,
     * "tmall" maps to 1 and opens in Taobao like "taobao", and an unknown tag stays -1 and falls
     * to the browser. A null platform goes straight to the browser.
     */
    private void openCouponLink(TaokeCouponWithObject coupon) {
        if (coupon != null) {
            TaokePlatform taokePlatform = coupon.getTaokePlatform();
            String couponShareUrl = coupon.getCouponShareUrl();
            Long id = coupon.getId();
            Log.i("###", "领券地址：" + couponShareUrl);
            if (taokePlatform == null) {
                jumpBrowser(couponShareUrl);
                return;
            }
            // A null tag makes the String switch throw NullPointerException. That exception, like
            // any thrown by an opener, is caught below and falls back to the browser.
            try {
                String tag = taokePlatform.getTag();
                int platformIndex = -1;
                switch (tag) {
                    case "suning":
                        platformIndex = 4;
                        break;
                    case "taobao":
                        platformIndex = 0;
                        break;
                    case "jd":
                        platformIndex = 2;
                        break;
                    case "pdd":
                        platformIndex = 3;
                        break;
                    case "tmall":
                        platformIndex = 1;
                        break;
                    case "vpinhui":
                        platformIndex = 5;
                        break;
                    default:
                        break;
                }
                if (platformIndex != 0) {
                    if (platformIndex != 1) {
                        if (platformIndex != 2) {
                            if (platformIndex != 3) {
                                if (platformIndex != 4) {
                                    if (platformIndex == 5) {
                                        openVpinhuiCoupon(couponShareUrl, id);
                                        return;
                                    } else {
                                        jumpBrowser(couponShareUrl);
                                        return;
                                    }
                                }
                                openSuningCoupon(couponShareUrl, id);
                                return;
                            }
                            openPddUrl(couponShareUrl);
                            return;
                        }
                        openJdPage(couponShareUrl);
                        return;
                    }
                    openInTaobao(couponShareUrl);
                    return;
                }
                openInTaobao(couponShareUrl);
            } catch (Exception e) {
                e.printStackTrace();
                jumpBrowser(couponShareUrl);
            }
        }
    }

    /**
     * Asks the Alibaba trade SDK to open the URL natively in the Taobao client, falling back to
     * its H5 page if native opening fails. The result is reported to GoodsTradeCallback.
     */
    private void openInTaobao(String url) {
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Native);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("alisdk://");
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        HashMap<String, String> trackParams = new HashMap<>();
        AlibcTrade.openByUrl(this, "trade", url, null, new WebViewClient(), new WebChromeClient(), alibcShowParams, null, trackParams, new GoodsTradeCallback(this));
    }

    /**
     * The returned task is stored so onDestroy can cancel it. On JSONException only the stack
     * trace is printed and no other page opens.
     */
    private void openJdPage(String url) {
        try {
            KeplerAttachParameter keplerAttachParameter = new KeplerAttachParameter();
            this.kelperTask = KeplerApiManager.getWebViewService().openJDUrlPage(url, keplerAttachParameter, this, new GoodsDetailOpenAppListener(this), 5000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only URLs containing the expected mobile web host are rewritten to the app's own scheme and
     * fired as ACTION_VIEW, and only when the package is installed. Every other case opens the
     * original URL in the browser.
     */
    private void openPddUrl(String url) {
        if (url.contains("mobile.yangkeduo.com")) {
            if (AppLauncher.isAppInstalled(this, "com.xunmeng.pinduoduo")) {
                String appUrl = url.replace("https://mobile.yangkeduo.com", "pinduoduo://com.xunmeng.pinduoduo");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(appUrl));
                startActivity(intent);
                return;
            }
            jumpBrowser(url);
            return;
        }
        jumpBrowser(url);
    }

    /**
     * Exceptions thrown while setting up the request fall back to the browser. Errors raised later
     * in the stream are handled by GoodsDetailErrorConsumer instead.
     */
    private void openVpinhuiCoupon(String url, Long id) {
        try {
            loadPlatformLink("vpinhui", url, id);
        } catch (Exception e) {
            e.printStackTrace();
            jumpBrowser(url);
        }
    }

    private void openSuningCoupon(String url, Long id) {
        try {
            loadPlatformLink("suning", url, id);
        } catch (Exception e) {
            e.printStackTrace();
            jumpBrowser(url);
        }
    }

    /**
     * Asks the view model for a platform-specific link for this goods id. A null Observable means
     * no request is made and no dialog appears. The jump consumer receives both the platform name
     * and the original URL, so it can decide where to go, and the error consumer gets the URL for
     * its own fallback.
     */
    private void loadPlatformLink(String platform, String url, Long id) {
        io.reactivex.Observable request = this.goodsViewModel.fetchGoodsByPlatform(platform, id);
        if (request != null) {
            this.loadingDialog.show();
            // The dismiss action is the onComplete argument, so it runs only when the stream
            // completes. On error only GoodsDetailErrorConsumer runs.
            request.compose(SchedulerProviderImpl.getInstance().composeTransformer()).compose(ResultTransformer.jsonTransformer()).compose(bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY)).subscribe(new GoodsDetailJumpConsumer(this, platform, url), new GoodsDetailErrorConsumer(this, url), new GoodsDetailDismissAction(this));
        }
    }

    private void showSharePopup() {
        if (this.sharePopupWindow == null) {
            this.sharePopupWindow = new SocialSharePopup(this, new GoodsDetailShareListener(this));
        }
        // The popup is created on first use and reused after that.
        this.sharePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * QQ friend share takes one image, so only the first URL is sent, and only when the list is
     * non-empty.
     */
    private void shareToQq(SocialPlatformShareBean shareBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", shareBean.getTitle());
        bundle.putString("summary", shareBean.getSummary());
        bundle.putString("targetUrl", shareBean.getTargetUrl());
        if (shareBean.getImages().size() != 0) {
            bundle.putString("imageUrl", shareBean.getImages().get(0));
        }
        bundle.putString("appName", shareBean.getAppName());
        this.tencent.shareToQQ(this, bundle, new QqShareListener());
    }

    /**
     * Unlike the QQ friend share, Qzone receives the whole image URL list.
     */
    private void shareToQzone(SocialPlatformShareBean shareBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 0);
        bundle.putString("title", shareBean.getTitle());
        bundle.putString("summary", shareBean.getSummary());
        bundle.putString("targetUrl", shareBean.getTargetUrl());
        if (shareBean.getImages().size() != 0) {
            bundle.putStringArrayList("imageUrl", shareBean.getImages());
        }
        this.tencent.shareToQzone(this, bundle, new QqShareListener());
    }

    /**
     * ShareImageLoader runs on the io scheduler to fetch images. ShareBitmapObserver then gets
     * them on the main thread with the chosen WeChat scene.
     */
    private void shareWithImages(SocialPlatformShareBean shareBean, int scene) {
        io.reactivex.Observable.create(new ShareImageLoader(this, shareBean)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY)).subscribe(new ShareBitmapObserver(this, scene, shareBean));
    }

    /**
     * Builds the share payload from the current coupon. A coupon with no pictures still gets an
     * empty, non-null image list, which the share methods check by size.
     */
    private void shareCoupon(String platform) {
        TaokeCouponWithObject coupon = this.taokeCoupon;
        if (coupon == null) {
            return;
        }
        String title = coupon.getTitle();
        SocialPlatformShareBean shareBean = new SocialPlatformShareBean();
        shareBean.setTitle(title);
        shareBean.setAppName("今天买啥");
        StringBuilder sb = new StringBuilder();
        sb.append("快来看看我给你分享的好东西，超级便宜：");
        sb.append(title);
        shareBean.setSummary(sb.toString());
        shareBean.setTargetUrl("https://m.shopping.example/a/detail/" + this.taokeCoupon.getIdentification());
        ArrayList<String> imageUrls = new ArrayList<>();
        List<TaokeCouponPic> taokeCouponPicList = this.taokeCoupon.getTaokeCouponPicList();
        if (taokeCouponPicList != null) {
            for (TaokeCouponPic taokeCouponPic : taokeCouponPicList) {
                imageUrls.add(taokeCouponPic.getPicUrl());
            }
        }
        shareBean.setImages(imageUrls);
        dispatchShare(shareBean, platform);
    }

    /**
     * Maps the popup's platform key to a share path. An unknown key becomes -1 and does nothing.
     */
    private void dispatchShare(SocialPlatformShareBean shareBean, String platform) {
        int shareType;
        switch (platform) {
            case "wechat":
                shareType = 2;
                break;
            case "copy_url":
                shareType = 4;
                break;
            case "qq":
                shareType = 0;
                break;
            case "qq_zone":
                shareType = 1;
                break;
            case "wechat_circle":
                shareType = 3;
                break;
            default:
                shareType = -1;
                break;
        }
        if (shareType == 0) {
            shareToQq(shareBean);
        } else if (shareType == 1) {
            shareToQzone(shareBean);
        } else if (shareType == 2) {
            shareWithImages(shareBean, WeChatShareUtil.SCENE_WECHAT);
        } else if (shareType == 3) {
            shareWithImages(shareBean, WeChatShareUtil.SCENE_WECHAT_CIRCLE);
        } else if (shareType == 4 && this.taokeCoupon != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.taokeCoupon.getTitle() + "\n\n");
            if (StringUtils.isBlank(this.taokeCoupon.getPwd())) {
                sb.append(this.taokeCoupon.getShortUrl() + "\n\n");
            } else {
                sb.append(this.taokeCoupon.getPwd() + "\n\n");
            }
            sb.append("原价:" + this.taokeCoupon.getZkFinalPrice() + "￥    券:" + this.taokeCoupon.getCouponAmount() + "￥    最终价格:" + this.taokeCoupon.getFinalPrice() + "￥");
            ClipboardHelper.copyToClipboard(this, sb.toString());
            ToastUtil.showShort("复制成功");
        }
    }

    /**
     * Sends the launch request through the shared MyApplication.wxApi instance and always targets
     * the release build of the mini program.
     */
    private void launchMiniProgram(String userName, String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        MyApplication.wxApi.sendReq(req);
    }

    /**
     * Runs from onCreate before any request, so the dialog and scroll listener are ready before
     * data arrives.
     */
    private void initLoadingAndScroll() {
        this.loadingDialog = new LoadingDialog(this);
        initScrollListener();
    }

    private void initScrollListener() {
        this.container.setOnScrollChangeListener(new GoodsDetailScrollListener(this));
    }

    /**
     * GoodsDetailDataConsumer handles the result and GoodsDetailErrorHandler handles failures. The
     * dismiss action runs only on completion, because it is the onComplete argument.
     */
    private void loadCouponDetail(String identification) {
        this.loadingDialog.show();
        this.goodsViewModel.fetchGoodsDetail(identification).compose(SchedulerProviderImpl.getInstance().composeTransformer()).compose(ResultTransformer.jsonTransformer()).compose(bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY)).subscribe(new GoodsDetailDataConsumer(this), new GoodsDetailErrorHandler(this), new GoodsDetailDismissAction(this));
    }

    /**
     * Puts the first video, if any, ahead of the pictures. For example, one video and 20 pictures
     * give maxPics 14, so 15 items. With no video, up to 15 pictures are used.
     */
    private void setupBanner(List<TaokeCouponPic> pics, List<TaokeCouponVideo> videos) {
        List<BannerBean> banners = new ArrayList<>();
        boolean hasVideo = false;
        if (videos != null && videos.size() != 0) {
            hasVideo = true;
            banners.add(new BannerBean(videos.get(0).getImageUrl(), videos.get(0).getPlayUrl()));
        }
        // At most 15 banner items, the video counting as one of them
        int maxPics = 15 - banners.size();
        if (pics != null) {
            for (int i = 0; i < pics.size() && i < maxPics; i++) {
                banners.add(new BannerBean(pics.get(i).getPicUrl(), null));
            }
        }
        // Auto-looping is turned off when a video is present and on otherwise.
        if (hasVideo) {
            this.banner.isAutoLoop(false);
        } else {
            this.banner.isAutoLoop(true);
        }
        // On later calls only the data is replaced and the position is reset to item 1. The
        // adapter, indicator, offscreen limit and page-change callback are set up on the first
        // call only.
        if (this.bannerAdapter != null) {
            this.bannerAdapter.setBanners(banners);
            this.banner.setCurrentItem(1);
            this.bannerAdapter.notifyDataSetChanged();
            return;
        }
        this.bannerAdapter = new GoodsDetailBannerAdapter(this, banners);
        this.banner.addBannerLifecycleObserver(this).setAdapter(this.bannerAdapter).setIndicator(new CircleIndicator(this));
        this.banner.getViewPager2().setOffscreenPageLimit(20);
        this.banner.getViewPager2().registerOnPageChangeCallback(new GoodsDetailPageChangeCallback(this));
    }

    /**
     * Null prices show as "￥0.0", because Float's string form keeps one decimal; a coupon amount
     * of 5 shows "￥5.0". The validity range is written only when both start and end times are
     * present.
     */
    private void bindCouponViews(TaokeCouponWithObject coupon) {
        Float amount;
        // An empty volume or shop name hides its row instead of showing blank
        // text.
        if (!StringUtils.isBlank(coupon.getVolume())) {
            this.goodsSalesVolumeTextView.setText("月销" + coupon.getVolume() + "单");
        } else {
            this.goodsSalesVolumeTextView.setVisibility(View.GONE);
        }
        if (!StringUtils.isBlank(coupon.getNick())) {
            this.goodsShopTextView.setText(coupon.getNick());
        } else {
            this.goodsShopTextView.setVisibility(View.GONE);
        }
        if (coupon.getCouponAmount() != null) {
            amount = coupon.getCouponAmount();
        } else {
            amount = Float.valueOf(0.0f);
        }
        this.goodsCouponTextView.setText("￥" + amount);
        if (coupon.getFinalPrice() != null) {
            amount = coupon.getFinalPrice();
        } else {
            amount = Float.valueOf(0.0f);
        }
        this.goodsCurrentPriceTextView.setText("￥" + amount);
        if (coupon.getZkFinalPrice() != null) {
            amount = coupon.getZkFinalPrice();
        } else {
            amount = Float.valueOf(0.0f);
        }
        this.goodsOriginalPriceTextView.setText("原价￥" + amount);
        Long couponStartTime = coupon.getCouponStartTime();
        Long couponEndTime = coupon.getCouponEndTime();
        if (!(couponEndTime == null || couponStartTime == null)) {
            this.goodsCouponTimeTextView.setText(DateUtils.formatDate(couponStartTime) + " - " + DateUtils.formatDate(couponEndTime));
        }
        if (!StringUtils.isBlank(coupon.getTitle())) {
            // A null platform passes an empty tag to PlatformLogo.
            Drawable platformLogo = PlatformLogo.getPlatformLogo(this, coupon.getTaokePlatform() != null ? coupon.getTaokePlatform().getTag() : "");
            // The leading "#" is replaced by the platform logo
            SpannableString spannableString = new SpannableString("# " + coupon.getTitle());
            platformLogo.setBounds(0, 0, DisplayUtils.dpToPx(this, 16.0f), DisplayUtils.dpToPx(this, 16.0f));
            // The span covers only index 0, and the
            // logo bounds must be set before it is drawn.
            spannableString.setSpan(new VerticalCenterImageSpan(platformLogo, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            this.goodsNameTextView.setText(spannableString);
        }
    }

    private void updateGrid(List<TaokeCouponWithObject> list) {
        if (this.goodsGridAdapter != null) {
            this.goodsGridAdapter.replaceGoods(list);
            this.goodsGridAdapter.notifyDataSetChanged();
            return;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        this.goodsRecyclerView.setLayoutManager(gridLayoutManager);
        this.goodsGridAdapter = new GoodsGridAdapter(this, list);
        this.goodsRecyclerView.setAdapter(this.goodsGridAdapter);
        this.goodsGridAdapter.setClickListener(new GoodsDetailCouponClickListener(this));
    }

    // Accessors used by the listener classes.

    public static GoodsDetailBannerAdapter getBannerAdapter(GoodsDetailActivity activity) {
        return activity.bannerAdapter;
    }

    public static RequestOptions getImageOptions(GoodsDetailActivity activity) {
        return activity.imageOptions;
    }

    public static LoadingDialog getLoadingDialog(GoodsDetailActivity activity) {
        return activity.loadingDialog;
    }

    public static GoodsGridAdapter getGridAdapter(GoodsDetailActivity activity) {
        return activity.goodsGridAdapter;
    }

    /**
     * Lets listeners replace the coupon that the buy and share actions use, and returns it for
     * chaining.
     */
    public static TaokeCouponWithObject setCoupon(GoodsDetailActivity activity, TaokeCouponWithObject coupon) {
        activity.taokeCoupon = coupon;
        return coupon;
    }

    /**
     * Lets a listener record a new Kepler task so that onDestroy cancels it instead of the
     * previous one.
     */
    public static KelperTask setJdTask(GoodsDetailActivity activity, KelperTask task) {
        activity.kelperTask = task;
        return task;
    }

    public static void invokeJumpAppIntent(GoodsDetailActivity activity, String url) {
        activity.jumpAppIntent(url);
    }

    public static void invokeJumpBrowser(GoodsDetailActivity activity, String url) {
        activity.jumpBrowser(url);
    }

    public static void invokeLoadCoupon(GoodsDetailActivity activity, String identification) {
        activity.loadCouponDetail(identification);
    }

    public static void invokeShare(GoodsDetailActivity activity, String platform) {
        activity.shareCoupon(platform);
    }

    /**
     * Takes raw lists, so the caller must pass TaokeCouponPic and TaokeCouponVideo elements as
     * setupBanner expects.
     */
    public static void invokeSetupBanner(GoodsDetailActivity activity, List pics, List videos) {
        activity.setupBanner(pics, videos);
    }

    /**
     * Also takes a raw list, whose elements must be TaokeCouponWithObject for GoodsGridAdapter.
     */
    public static void invokeUpdateGrid(GoodsDetailActivity activity, List list) {
        activity.updateGrid(list);
    }

    public static void invokeLaunchMiniProgram(GoodsDetailActivity activity, String userName, String path) {
        activity.launchMiniProgram(userName, path);
    }

    /**
     * Rebinds the views only. Unlike setCoupon, it leaves the stored coupon unchanged.
     */
    public static void invokeBindCoupon(GoodsDetailActivity activity, TaokeCouponWithObject coupon) {
        activity.bindCouponViews(coupon);
    }
}
