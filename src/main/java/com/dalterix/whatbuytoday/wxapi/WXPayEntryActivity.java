/*
 * Receives WeChat payment results through the shared MyApplication.wxApi, which calls onResp on
 * this activity for the intent it was started with or later handed. A payment response becomes a
 * WeiXinBean posted on the default EventBus. Requests are ignored, and the activity closes after
 * any response.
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
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MyApplication.wxApi.handleIntent(intent, this);
        Log.i("robin", "WXEntryActivity onNewIntent");
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types arrive here too but post nothing.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // A payment result carries the SDK error code and an empty string.
            WeiXinBean weiXinBean = new WeiXinBean(WeiXinBean.type_pay, resp.errCode, "");
            EventBus.getDefault().post(weiXinBean);
        }
        // The activity closes even when nothing was posted, so it never stays on screen after a
        // response.
        finish();
    }
}
