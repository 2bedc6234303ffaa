/*
 * Robolectric tests that hand WXEntryActivity a SendAuth.Resp built in answer(), as WeChat's SDK
 * would, and check the outcome. On ERR_OK the test waits until both WechatLoginActivity and
 * WXEntryActivity finish, then compares the saved token and WeChat profile with what Backend's
 * /sns/ handlers derive from the code "code42"; refused or cancelled answers are checked through
 * the latest toast.
 */
package com.calnovex.zicai;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnovex.zicai.activity.WechatLoginActivity;
import com.calnovex.zicai.config.ApiConfigs;
import com.calnovex.zicai.config.Constant;
import com.calnovex.zicai.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * WeChat's answer to a login reaches the app; the test plays WeChat's part only.
 */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {

    @Before
    public void setUp() throws Exception {
        Robo.startBackend();
        // Cleared because TOKEN is static; the first test checks that the login fills it.
        Constant.TOKEN = "";
    }

    private WXEntryActivity answer(int errCode) {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        // Any non-empty code is accepted; Backend turns "code42" into the openid "ocode42", which
        // the first test's expected values come from.
        resp.code = "code42";
        entry.onResp(resp);
        return entry;
    }

    @Test
    public void acceptedLoginKeepsTheTokenAndTheWechatUser() throws Exception {
        final WechatLoginActivity login = Robolectric.buildActivity(WechatLoginActivity.class).setup().get();
        final WXEntryActivity entry = answer(BaseResp.ErrCode.ERR_OK);
        Robo.until(() -> login.isFinishing() && entry.isFinishing());
        SharedPreferences userInfo = RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        assertFalse(Constant.TOKEN.isEmpty());
        assertEquals(Constant.TOKEN, userInfo.getString("token", null));
        assertEquals("ocode42", userInfo.getString("wx_openId", null));
        // The nickname is "微信用户" plus the openid without its first letter, so "ocode42" gives
        // "微信用户code42".
        assertEquals("微信用户code42", userInfo.getString("wx_name", null));
        assertEquals(ApiConfigs.HOST + "img/1.png", userInfo.getString("wx_headimg", null));
    }

    @Test
    public void refusedOrCancelledLoginToastsAndCloses() {
        // No waiting here: the answer must close WXEntryActivity and show its toast during onResp
        // itself. Each toast is read right after its own answer, before the next one replaces it.
        assertTrue(answer(BaseResp.ErrCode.ERR_AUTH_DENIED).isFinishing());
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertTrue(answer(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        assertEquals("已取消登录", ShadowToast.getTextOfLatestToast());
    }
}
