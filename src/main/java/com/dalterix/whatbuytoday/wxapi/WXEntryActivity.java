/*
 * Receives WeChat SDK callbacks for sharing, login and mini-program launches. On create, or on a
 * new intent, it hands the intent to the shared MyApplication.wxApi, which calls back onReq or
 * onResp on this activity. onResp turns the response into a WeiXinBean and posts it on the default
 * EventBus, so subscribers get the result without referencing this activity. The activity finishes
 * after every response, whatever its type.
 */
package com.dalterix.whatbuytoday.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.dalterix.whatbuytoday.MyApplication;
import com.dalterix.whatbuytoday.bean.WeiXinBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An instance that is already running gets later callbacks here, so the new intent is
        // handled the same way as in onCreate.
        MyApplication.wxApi.handleIntent(intent, this);
        Log.i("robin", "WXEntryActivity onNewIntent");
    }

    @Override
    public void onReq(BaseReq req) {
        Log.i("robin", "WXEntryActivity onReq:" + req);
    }

    @Override
    public void onResp(BaseResp resp) {
        //分享
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // The first value tells the receiver which request ended; only login carries the auth
            // code.
            WeiXinBean weiXinBean = new WeiXinBean(WeiXinBean.type_share, resp.errCode, "");
            EventBus.getDefault().post(weiXinBean);
        }
        //登录
        else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // Only auth responses are cast, since the code field exists only on SendAuth.Resp;
            // errCode still comes from the base response.
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            WeiXinBean weiXinBean = new WeiXinBean(WeiXinBean.type_login, resp.errCode, authResp.code);
            EventBus.getDefault().post(weiXinBean);
        }
        //微信小程序
        else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WeiXinBean weiXinBean = new WeiXinBean(WeiXinBean.type_wx_deep_link, resp.errCode, "");
            EventBus.getDefault().post(weiXinBean);
        }
        // This runs for every response type, including unmatched ones, which post nothing.
        finish();
    }
}
