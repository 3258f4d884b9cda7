/*
 * Delivers WeChat responses to WXEntryActivity and WXPayEntryActivity as real SDK intents, and
 * checks that each response reaches the default EventBus as a WeiXinBean with the expected type,
 * code and error code. It also checks that the activity then finishes. setUp prepares the SDK and
 * registers the Received subscriber before each test, and tearDown unregisters it. answer() turns
 * a response into the intent WeChat would send and starts the activity with it, so by the time it
 * returns, the beans are in received.
 */
package com.dalterix.whatbuytoday.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.dalterix.whatbuytoday.BackendTestRunner;
import com.dalterix.whatbuytoday.MyApplication;
import com.dalterix.whatbuytoday.bean.WeiXinBean;
import com.dalterix.whatbuytoday.constants.Constant;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * WeChat answers the app by starting its .wxapi activities; the intent here is sent through the SDK's own
 * channel (MMessageActV2) the way WeChat sends it, with the response's bundle and WeChat's token, and the
 * activity is started with it against MyApplication.wxApi as the app sets it up.
 */
@RunWith(BackendTestRunner.class)
public class WXEntryActivityTest {
    /**
     * JUnit makes a new test instance for every test, so this list starts empty each time and the
     * exact size checks hold.
     */
    private final Received received = new Received();

    public static class Received {
        public final List<WeiXinBean> beans = new ArrayList<>();

        @Subscribe
        public void onWeiXin(WeiXinBean bean) {
            // Under EventBus's default POSTING mode, this runs on the posting thread, so the bean
            // is listed as soon as the activity posts it.
            beans.add(bean);
        }
    }

    @Before
    public void setUp() {
        MyApplication.initSdk();
        // The default bus outlives the test, so without the unregister in tearDown, earlier
        // instances would keep collecting beans.
        EventBus.getDefault().register(received);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(received);
    }

    /**
     * Bundles the response, sends it through the SDK channel, takes the intent Robolectric
     * recorded instead of launching it, and runs the activity through create, start and resume
     * with that intent.
     */
    private static Activity answer(Class<? extends Activity> entry, BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp?appid=" + Constant.WECHAT_APPID;
        args.bundle = bundle;
        // Fails at once if the SDK refuses the args, rather than later on a missing intent.
        assertTrue(MMessageActV2.send(app, args));
        // Each call takes one recorded intent, so repeated answers in one test do not mix.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(entry, intent).setup().get();
    }

    @Test
    public void shareResultIsHandedOnAndTheScreenCloses() {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Activity entry = answer(WXEntryActivity.class, resp);

        assertEquals(1, received.beans.size());
        assertEquals(WeiXinBean.type_share, received.beans.get(0).getType());
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, received.beans.get(0).getErrCode());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void loginCarriesTheAuthCodeAndMiniProgramIsItsOwnType() {
        SendAuth.Resp login = new SendAuth.Resp();
        login.code = "auth-code";
        answer(WXEntryActivity.class, login);
        WXLaunchMiniProgram.Resp mini = new WXLaunchMiniProgram.Resp();
        mini.errCode = BaseResp.ErrCode.ERR_COMM;
        // Beans arrive in posting order, so index 0 is the login and index 1 the mini-program
        // answer.
        answer(WXEntryActivity.class, mini);

        assertEquals(2, received.beans.size());
        assertEquals(WeiXinBean.type_login, received.beans.get(0).getType());
        assertEquals("auth-code", received.beans.get(0).getCode());
        // The mini-program response is reported as type_wx_deep_link.
        assertEquals(WeiXinBean.type_wx_deep_link, received.beans.get(1).getType());
        assertEquals(BaseResp.ErrCode.ERR_COMM, received.beans.get(1).getErrCode());
    }

    @Test
    public void payEntryHandlesWeChatsIntentAndCloses() {
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // Pay responses go to WXPayEntryActivity, not WXEntryActivity.
        Activity entry = answer(WXPayEntryActivity.class, resp);

        assertEquals(1, received.beans.size());
        assertEquals(WeiXinBean.type_pay, received.beans.get(0).getType());
        assertTrue(entry.isFinishing());
    }
}
