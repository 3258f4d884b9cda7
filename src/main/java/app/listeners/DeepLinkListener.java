/*
 * Routes deep links from the link listener interface to screens of the main activity. onLink
 * switches on the link path and, for most paths, reads one required parameter; it ignores the link
 * when that parameter is absent or blank. Search links start the search screen with a keyword map,
 * detail links build a coupon object holding only its identification, browser links open a URL,
 * and discount links start the discount screen. The install and error callbacks do nothing.
 */
package app.listeners;

import android.net.Uri;
import android.util.Log;

import com.dalterix.whatbuytoday.bean.TaokeCouponWithObject;
import com.dalterix.whatbuytoday.module.GoodsDetailActivity;
import com.dalterix.whatbuytoday.module.GoodsDiscountActivity;
import com.dalterix.whatbuytoday.module.MainActivity;
import com.dalterix.whatbuytoday.module.SearchActivity;
import com.umeng.analytics.UMLinkListener;

import org.apache.commons.lang3.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class DeepLinkListener implements UMLinkListener {

    public final MainActivity mainActivity;

    public DeepLinkListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onInstall(HashMap<String, String> linkInfo, Uri linkUri) {

    }

    @Override
    public void onLink(String path, HashMap<String, String> params) {
        Log.i("###","deepLink,path=" + path);
        Log.i("###","deepLink,param=" + params);
        // A blank or null path returns here, before the switch, because switching on a null String
        // throws.
        if (StringUtils.isBlank(path)) {
            return;
        }
        switch (path) {
            case "/goods/search" :
                if (params.containsKey("keyword")) {
                    String keyword = params.get("keyword");
                    if (!StringUtils.isBlank(keyword)) {
                        // A fresh map carries only the keyword, so no other link parameters reach
                        // the search screen.
                        Map<String, String> searchParams = new HashMap<>();
                        searchParams.put("keyword",keyword);
                        MainActivity.launchActivityWithParams(mainActivity,SearchActivity.class,searchParams);
                    }
                }
                break;
            case "/goods/detail" :
                if (params.containsKey("identification")) {
                    String identification = params.get("identification");
                    if (!StringUtils.isBlank(identification)) {
                        // Only the identification is set on the new coupon object before it is
                        // handed to the detail screen.
                        TaokeCouponWithObject taokeCoupon = new TaokeCouponWithObject();
                        taokeCoupon.setIdentification(identification);
                        MainActivity.openGoodsDetail(mainActivity,GoodsDetailActivity.class,taokeCoupon);
                    }
                }
                break;
            case "/app/browser" :
                if (params.containsKey("openUrl")) {
                    String openUrl = params.get("openUrl");
                    if (!StringUtils.isBlank(openUrl)) {
                        MainActivity.openDeepLinkUrl(mainActivity,openUrl);
                    }
                }
                break;
            case "/goods/discount" :
                MainActivity.launchActivity(mainActivity, GoodsDiscountActivity.class);
                break;
            // Open-app links, like any path not listed, cause no action.
            case "/open/app" :
                break;
        }
    }

    @Override
    public void onError(String error) {

    }
}
