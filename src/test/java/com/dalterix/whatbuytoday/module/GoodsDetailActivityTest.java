/*
 * Drives GoodsDetailActivity end to end against the local ShopBackend data. Screens are opened
 * either from a deep-link intent routed through MainActivity or from a coupon extra built by hand,
 * and start() waits until the loading dialog closes. Helpers tap the coupon button and return the
 * intent that results, pick share targets by their position in a fixed order, register fake
 * installed packages, and replace MyApplication.wxApi with a proxy that records requests. Each
 * test sets the default time zone to UTC, and tearDown restores the zone captured when the
 * instance was built.
 */
package com.dalterix.whatbuytoday.module;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.text.Spanned;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalterix.whatbuytoday.BackendTestRunner;
import com.dalterix.whatbuytoday.MyApplication;
import com.dalterix.whatbuytoday.R;
import com.dalterix.whatbuytoday.bean.TaokeCouponWithObject;
import com.dalterix.whatbuytoday.bean.TaokePlatform;
import com.dalterix.whatbuytoday.wxapi.WXEntryActivity;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.ui.VerticalCenterImageSpan;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The goods detail screen (issue 10, jobs 2-4), reached from the discount list or a deep link
 * through the main screen, against the backend stand-in and the SDK stand-ins.
 */
@RunWith(BackendTestRunner.class)
public class GoodsDetailActivityTest {
    /**
     * Captured at construction, before setUp changes it, so tearDown can restore the JVM-wide
     * default for later tests.
     */
    private final TimeZone zone = TimeZone.getDefault();
    /** What the app hands to WeChat; WeChat itself is not installed under Robolectric. */
    private final List<BaseReq> weChat = new ArrayList<>();

    @Before
    public void setUp() {
        MyApplication.initSdk();
        // UTC keeps the validity dates shown on screen, such as 2025-01-01, from shifting by a day
        // with the machine's time zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /** Opens the detail screen the way a deep link to the main screen does, and waits for the detail. */
    private static GoodsDetailActivity openByLink(String identification) {
        // The identification in the query picks the backend item. MainActivity is expected to
        // forward the link by starting the detail screen, and start() checks that by class name.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("whatbuytoday://app/goods/detail?identification=" + identification));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        return start(shadowOf(main).getNextStartedActivity());
    }

    /** Opens the detail screen with a coupon as the app's own goods-detail start sends it. */
    private static GoodsDetailActivity openWith(TaokeCouponWithObject coupon) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        // The extra key taokeCoupon must match the key the detail screen reads.
        intent.putExtra("taokeCoupon", coupon);
        return start(intent);
    }

    private static GoodsDetailActivity start(Intent intent) {
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // setup() returns while the detail request is still running on another thread. Once the
        // dialog has closed, the backend answer or the failure has been applied.
        BackendTestRunner.idleUntil(() -> !activity.loadingDialog.isShowing());
        return activity;
    }

    /**
     * Builds a minimal coupon that the backend does not know. A null tag leaves the platform
     * unset, so the screen takes its no-platform path.
     */
    private static TaokeCouponWithObject coupon(String tag, String url) {
        TaokeCouponWithObject coupon = new TaokeCouponWithObject();
        coupon.setIdentification("unknown");
        coupon.setId(1L);
        coupon.setTitle("测试商品");
        coupon.setCouponShareUrl(url);
        if (tag != null) {
            TaokePlatform platform = new TaokePlatform();
            platform.setTag(tag);
            coupon.setTaokePlatform(platform);
        }
        return coupon;
    }

    private static Intent getCoupon(GoodsDetailActivity activity) {
        // Waits for any lookup the tap triggers, then returns the intent that was started, or null
        // if there was none.
        activity.findViewById(R.id.get_coupon_buy).performClick();
        BackendTestRunner.idleUntil(() -> !activity.loadingDialog.isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertBrowser(String url, Intent intent) {
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
    }

    /** Taps a share target in the popup that the share button opens. */
    private static void share(GoodsDetailActivity activity, String media) {
        activity.findViewById(R.id.share).performClick();
        assertTrue(activity.sharePopupWindow.isShowing());
        List<String> order = Arrays.asList("wechat", "qq", "qq_zone", "wechat_circle", "copy_url");
        // The index comes from the order list, for example qq_zone is position 2, so that list
        // must match the grid's item order.
        activity.sharePopupWindow.shareGrid.performItemClick(null, order.indexOf(media), 0);
        assertFalse(activity.sharePopupWindow.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registers the package with Robolectric's package manager, so the screen's checks for
        // installed apps find it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Stands in for the WeChat app on both sides: records requests, answers with the response an intent carries. */
    private void recordWeChat() {
        // Every IWXAPI call reaches this handler. sendReq requests are recorded, and handleIntent
        // answers with a SendMessageToWX.Resp built from the intent's extras. Any method returning
        // boolean answers true; all others return null.
        MyApplication.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) {
                weChat.add((BaseReq) args[0]);
            } else if (method.getName().equals("handleIntent")) {
                ((IWXAPIEventHandler) args[1]).onResp(new SendMessageToWX.Resp(((Intent) args[0]).getExtras()));
            }
            return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
        });
    }

    // Job 2
    @Test
    public void detailShowsListTextsAtOnceThenBackendDetailAndRelatedGoods() {
        GoodsDiscountActivity list = GoodsDiscountActivityTest.openFromMainScreen();
        // Scrolling makes position 4 bound so its view holder exists to click; the item there is
        // tb1001.
        list.goodsDiscountRecyclerView.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        TaokeCouponWithObject tapped = list.goodsAdapter.getGoods().get(4);
        assertEquals("tb1001", tapped.getIdentification());
        list.goodsDiscountRecyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.item_layout).performClick();
        // The coupon travels Java-serialized, as between processes on a device.
        Parcel parcel = Parcel.obtain();
        // Writing the intent to a parcel and reading it back forces the coupon extra through
        // serialization, so a field that cannot be serialized fails at this point.
        shadowOf(list).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();

        // These texts come from the coupon that was passed in, before any backend reply, so they
        // are checked without waiting. The current price 79.0 equals the original 99.0 minus the
        // 20.0 coupon.
        assertEquals("￥79.0", activity.goodsCurrentPriceTextView.getText().toString());
        assertEquals("原价￥99.0", activity.goodsOriginalPriceTextView.getText().toString());
        assertEquals("￥20.0", activity.goodsCouponTextView.getText().toString());
        assertEquals("2025-01-01 - 2030-12-31", activity.goodsCouponTimeTextView.getText().toString());
        assertEquals("月销1234单", activity.goodsSalesVolumeTextView.getText().toString());
        assertEquals("衣佳旗舰店", activity.goodsShopTextView.getText().toString());
        Spanned title = (Spanned) activity.goodsNameTextView.getText();
        assertEquals("# 夏季雪纺连衣裙", title.toString());
        // The title text starts with a placeholder character that carries exactly one
        // VerticalCenterImageSpan.
        assertEquals(1, title.getSpans(0, 1, VerticalCenterImageSpan.class).length);

        // The related-goods adapter is created only once the detail request has finished, so both
        // conditions together mean the backend data is in place.
        BackendTestRunner.idleUntil(() -> !activity.loadingDialog.isShowing() && activity.goodsGridAdapter != null);
        // The video comes first, then the two pictures.
        assertEquals(3, activity.bannerAdapter.getBanners().size());
        assertTrue(activity.bannerAdapter.getBanners().get(0).getVideoUrl().endsWith("/media/g1001.mp4"));
        assertNull(activity.bannerAdapter.getBanners().get(1).getVideoUrl());
        // Paging away from the video and back shows it again, going on rather than restarting.
        MediaItem video = activity.bannerAdapter.player.getCurrentMediaItem();
        ViewPager2 pager = activity.banner.getViewPager2();
        // Moving to pager position 2 and back to 1, where the test expects the player view,
        // rebinds that page. Getting the same player and the same media item back shows playback
        // was kept rather than recreated.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        View page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView;
        assertSame(activity.bannerAdapter.player, ((PlayerView) page.findViewById(R.id.exo_player)).getPlayer());
        assertSame(video, activity.bannerAdapter.player.getCurrentMediaItem());
        // The loaded coupon, its video included, travels Java-serialized too.
        activity.jumpGoodsDetail(GoodsDetailActivity.class, activity.taokeCoupon);
        // This only checks that writing the new intent to a parcel does not throw.
        shadowOf(activity).getNextStartedActivity().writeToParcel(Parcel.obtain(), 0);
        assertEquals(6, activity.goodsGridAdapter.getGoods().size());

        NestedScrollView container = activity.container;
        // Scrolling down past 300 and partly back keeps the to-top control shown. Once it has
        // scrolled the container to 0, the control hides.
        container.scrollTo(0, 600);
        container.scrollTo(0, 300);
        assertEquals(View.VISIBLE, activity.toTopLayout.getVisibility());
        activity.toTopLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getScrollY());
        assertEquals(View.GONE, activity.toTopLayout.getVisibility());

        TaokeCouponWithObject related = activity.goodsGridAdapter.getGoods().get(0);
        activity.goodsRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_layout).performClick();
        // Tapping a related item reloads this same screen with that item instead of starting a new
        // one, so the wait compares identifications on the existing activity.
        BackendTestRunner.idleUntil(() -> related.getIdentification().equals(activity.taokeCoupon.getIdentification()));
        assertEquals("# " + related.getTitle(), activity.goodsNameTextView.getText().toString());
        assertEquals(activity.taokeCoupon.getTaokeCouponPicList().size(), activity.bannerAdapter.getBanners().size());

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownGoodsShowsZeroPricesAndHidesEmptyRows() {
        // An identification the backend does not know leaves every price at zero, hides the empty
        // rows and never creates the banner adapter.
        GoodsDetailActivity activity = openByLink("none");
        assertEquals("￥0.0", activity.goodsCurrentPriceTextView.getText().toString());
        assertEquals("原价￥0.0", activity.goodsOriginalPriceTextView.getText().toString());
        assertEquals("￥0.0", activity.goodsCouponTextView.getText().toString());
        assertEquals("without validity dates the layout's text stays", "限时优惠", activity.goodsCouponTimeTextView.getText().toString());
        assertEquals(View.GONE, activity.goodsSalesVolumeTextView.getVisibility());
        assertEquals(View.GONE, activity.goodsShopTextView.getVisibility());
        assertNull(activity.bannerAdapter);
    }

    @Test
    public void detailRequestFailureToastsAndClosesTheDialog() {
        // failRequests, from the discount list test, runs the block while requests fail. The toast
        // is read after the block returns.
        GoodsDiscountActivityTest.failRequests(() -> {
            GoodsDetailActivity activity = openByLink("tb1001");
            assertFalse(activity.loadingDialog.isShowing());
            assertNull(activity.goodsGridAdapter);
        });
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }

    // Job 3
    @Test
    public void getCouponOpensTaobaoAppThroughAlibc() {
        GoodsDetailActivity activity = openByLink("tb1001");
        Intent intent = getCoupon(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The coupon's share URL is sent as a VIEW intent restricted to a single package.
        assertEquals("com.taobao.taobao", intent.getPackage());
        assertEquals(activity.taokeCoupon.getCouponShareUrl(), intent.getDataString());
    }

    @Test
    public void tmallOpensLikeTaobaoAndJdThroughKepler() {
        // A coupon built locally with the tmall tag takes the same path as the tb items.
        Intent tmall = getCoupon(openWith(coupon("tmall", "https://detail.tmall.example/item?id=1")));
        assertEquals("com.taobao.taobao", tmall.getPackage());
        assertEquals("https://detail.tmall.example/item?id=1", tmall.getDataString());

        GoodsDetailActivity jd = openByLink("jd2001");
        Intent intent = getCoupon(jd);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(jd.taokeCoupon.getCouponShareUrl(), intent.getDataString());
        // After the open has run, the screen clears kelperTask.
        assertNull("the finished open is forgotten", jd.kelperTask);

        // Leaving the screen before the JD open runs cancels it.
        ActivityController<GoodsDetailActivity> controller = Robolectric.buildActivity(GoodsDetailActivity.class, jd.getIntent()).setup();
        BackendTestRunner.idleUntil(() -> !controller.get().loadingDialog.isShowing());
        controller.get().findViewById(R.id.get_coupon_buy).performClick();
        assertNotNull(controller.get().kelperTask);
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void pddOpensItsAppWhenInstalledElseTheBrowser() {
        GoodsDetailActivity activity = openByLink("pdd3001");
        // Without the package installed, the coupon's link opens in BrowserActivity. After
        // install(), the same tap gives a VIEW intent with the app's own scheme, while a URL
        // outside the platform's link format still goes to the browser.
        assertBrowser("https://mobile.yangkeduo.com/duo_coupon_landing.html?goods_id=8880001", getCoupon(activity));
        install("com.xunmeng.pinduoduo");
        shadowOf(Looper.getMainLooper()).idle();
        Intent app = getCoupon(activity);
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("pinduoduo://com.xunmeng.pinduoduo/duo_coupon_landing.html?goods_id=8880001", app.getDataString());
        // A link elsewhere goes to the browser even with the app.
        String url = "http://127.0.0.1/a/detail/x";
        assertBrowser(url, getCoupon(openWith(coupon("pdd", url))));
    }

    @Test
    public void suningAndVipOpenTheirBackendLinks() {
        // Requests are read back from the proxy in the order they were sent. After the second
        // package is installed, its tap opens the app directly and sends no further request, which
        // is why the final count is two.
        recordWeChat();
        getCoupon(openByLink("sn4001"));
        WXLaunchMiniProgram.Req suning = (WXLaunchMiniProgram.Req) weChat.get(0);
        assertEquals("gh_suning_stub", suning.userName);
        assertEquals("pages/goods/detail?itemId=9990001", suning.path);
        assertEquals(0, suning.miniprogramType);

        GoodsDetailActivity vip = openByLink("vip5001");
        getCoupon(vip);
        WXLaunchMiniProgram.Req vipMini = (WXLaunchMiniProgram.Req) weChat.get(1);
        assertEquals("gh_vip_stub", vipMini.userName);
        assertEquals("pages/goodsDetail/goodsDetail?goodsId=6660001", vipMini.path);
        install("com.achievo.vipshop");
        shadowOf(Looper.getMainLooper()).idle();
        Intent app = getCoupon(vip);
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("vipshop://goodsDetail?goodsId=6660001", app.getDataString());
        assertEquals(2, weChat.size());
    }

    @Test
    public void otherPlatformsAndFailuresOpenTheBrowser() {
        // A coupon with no platform, a coupon with an unrecognised tag, and a known platform whose
        // link request fails all fall back to the browser with the coupon's share URL.
        String url = "http://127.0.0.1/a/detail/x";
        assertBrowser(url, getCoupon(openWith(coupon(null, url))));
        assertBrowser(url, getCoupon(openWith(coupon("meituan", url))));
        GoodsDetailActivity suning = openByLink("sn4001");
        GoodsDiscountActivityTest.failRequests(() -> assertBrowser(suning.taokeCoupon.getCouponShareUrl(), getCoupon(suning)));
    }

    // Job 4
    @Test
    public void shareToQqAndQzoneThroughTheQqApp() {
        GoodsDetailActivity activity = openByLink("tb1001");
        share(activity, "qq");
        // For the qq targets the share goes out as a SEND intent with extras, and the success
        // toast appears without waiting for any reply.
        Intent qq = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, qq.getAction());
        assertEquals("com.tencent.mobileqq", qq.getPackage());
        assertEquals("夏季雪纺连衣裙", qq.getStringExtra("title"));
        assertEquals("快来看看我给你分享的好东西，超级便宜：夏季雪纺连衣裙", qq.getStringExtra("summary"));
        assertEquals("https://m.shopping.example/a/detail/tb1001", qq.getStringExtra("targetUrl"));
        assertEquals(activity.taokeCoupon.getTaokeCouponPicList().get(0).getPicUrl(), qq.getStringExtra("imageUrl"));
        assertEquals("今天买啥", qq.getStringExtra("appName"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        share(activity, "qq_zone");
        Intent zone = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", zone.getPackage());
        // The zone target sends a list of image URLs, two for this item, whereas the plain target
        // sends a single URL string.
        assertEquals(2, zone.getStringArrayListExtra("imageUrl").size());
    }

    @Test
    public void shareToWeChatSendsWebpageWithImageAndTellsTheResult() {
        recordWeChat();
        GoodsDetailActivity activity = openByLink("tb1001");
        share(activity, "wechat");
        // The request is sent asynchronously after the share tap, so the test waits until the
        // proxy has recorded it.
        BackendTestRunner.idleUntil(() -> weChat.size() == 1);
        SendMessageToWX.Req friends = (SendMessageToWX.Req) weChat.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, friends.scene);
        assertEquals("夏季雪纺连衣裙", friends.message.title);
        assertEquals("https://m.shopping.example/a/detail/tb1001", ((WXWebpageObject) friends.message.mediaObject).webpageUrl);
        assertNotNull("the goods' first picture as thumbnail", friends.message.thumbData);
        share(activity, "wechat_circle");
        BackendTestRunner.idleUntil(() -> weChat.size() == 2);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) weChat.get(1)).scene);

        // WeChat answers through WXEntryActivity, which closes at once.
        for (int errCode : new int[]{0, -3}) {
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = errCode;
            Bundle bundle = new Bundle();
            resp.toBundle(bundle);
            Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(bundle);
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(entry.isFinishing());
            assertEquals(errCode == 0 ? "分享成功" : "分享失败", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void copyLinkPutsTheComposedTextOnTheClipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        share(openByLink("tb1001"), "copy_url");
        // The blocks are separated by blank lines and the price line has four spaces between
        // fields, so any change to that formatting breaks the exact match.
        assertEquals("夏季雪纺连衣裙\n\n￥AbC1001￥\n\n原价:99.0￥    券:20.0￥    最终价格:79.0￥",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // Without a password the short link is copied.
        GoodsDetailActivity jd = openByLink("jd2001");
        share(jd, "copy_url");
        assertEquals("降噪蓝牙耳机\n\n" + jd.taokeCoupon.getShortUrl() + "\n\n原价:299.0￥    券:50.0￥    最终价格:249.0￥",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void sharePopupLinksOpenAgreementAndPrivacyInTheBrowser() {
        GoodsDetailActivity activity = openByLink("tb1001");
        activity.findViewById(R.id.share).performClick();
        // Each link closes the popup and opens BrowserActivity. The share button is tapped again
        // before the second link because the popup has been dismissed.
        activity.sharePopupWindow.userAgreementText.performClick();
        assertFalse(activity.sharePopupWindow.isShowing());
        assertBrowser("https://www.mall-portal.example/app/service/agreement", shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.share).performClick();
        activity.sharePopupWindow.privacyPolicyText.performClick();
        assertBrowser("https://www.mall-portal.example/app/service/privacy", shadowOf(activity).getNextStartedActivity());
    }
}
