/*
 * Builds a webpage share request from a link, title, description and optional thumbnail, and sends
 * it through the shared MyApplication.wxApi. That field is only set once MyApplication.initSdk has
 * run.
 */
package app.support;

import android.graphics.Bitmap;

import com.dalterix.whatbuytoday.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class WeChatShareUtil {

    /**
     * 分享给微信好友
     */
    public static final int SCENE_WECHAT = 1;
    /**
     * 分享到朋友圈
     */
    public static final int SCENE_WECHAT_CIRCLE = 2;

    /**
     * 以网页形式分享到微信
     *
     * @param scene 1分享给好友，2分享到朋友圈
     * @param thumb 缩略图，可以为null
     */
    public static void shareWebpage(int scene, String url, String title, String description, Bitmap thumb) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        if (thumb != null) {
            message.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string is "webpage" plus the current time in milliseconds, so each
        // request carries a time-based tag.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Only SCENE_WECHAT_CIRCLE selects the timeline; 1 and any other value go to the session
        // scene.
        req.scene = scene == SCENE_WECHAT_CIRCLE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        MyApplication.wxApi.sendReq(req);
    }
}
