/*
 * Screen that WeChat opens with its answer. The intent goes to IWXAPI.handleIntent from onCreate
 * and from onNewIntent, and that call brings the answer back to onResp. An accepted login runs two
 * chained GET requests: first it trades the code for an access token and open id, then it fetches
 * the user's info. It saves three strings in the "userInfo" preferences, posts a SuccussEvent and
 * finishes. Any other answer, error or incomplete body shows a toast and finishes, so the screen
 * never stays open.
 */
package com.calnovex.zicai.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.calnovex.zicai.config.ApiConfigs;
import com.calnovex.zicai.config.Constant;
import com.calnovex.zicai.event.SuccussEvent;
import com.calnovex.zicai.http.JsonCallback;
import com.calnovex.zicai.utils.SharedUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives WeChat's answers. An accepted login's code is traded for the user's info, which is
 * saved for StartActivity's re-login and posted as a SuccussEvent to WechatLoginActivity.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The last argument of createWXAPI, checkSignature, is false here, while WechatShareUtil
        // builds its API with true.
        api = WXAPIFactory.createWXAPI(this, Constant.WECHAT_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent rather than the one that first started
        // the screen.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a SendAuth answer with ERR_OK goes on to the network; everything else ends here.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            getAccessToken(((SendAuth.Resp) resp).code);
        } else {
            // A user cancel gets its own message; any other result counts as a failed login.
            Toast.makeText(this, resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消登录" : "登录失败", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void getAccessToken(String code) {
        // The tag on each request lets the calls be cancelled by this activity as their tag.
        OkGo.<JsonObject>get(ApiConfigs.WECHAT_ACCESS_TOKEN)
                .tag(this)
                .params("appid", Constant.WECHAT_ID)
                .params("code", code)
                .params("grant_type", "authorization_code")
                .execute(new JsonCallback<JsonObject>() {
                    @Override
                    public void onSuccess(Response<JsonObject> response) {
                        JsonObject body = response.body();
                        // A body without access_token means WeChat refused the code, so the login
                        // fails there.
                        if (body.has("access_token")) {
                            // The open id from the token answer is sent on with the user-info
                            // request.
                            getUserInfo(body.get("access_token").getAsString(), body.get("openid").getAsString());
                        } else {
                            failed();
                        }
                    }

                    @Override
                    public void onError(Response<JsonObject> response) {
                        failed();
                    }
                });
    }

    private void getUserInfo(String accessToken, String openId) {
        OkGo.<JsonObject>get(ApiConfigs.WECHAT_USER_INFO)
                .tag(this)
                .params("access_token", accessToken)
                .params("openid", openId)
                .execute(new JsonCallback<JsonObject>() {
                    @Override
                    public void onSuccess(Response<JsonObject> response) {
                        JsonObject body = response.body();
                        // A missing openid means the user-info call was refused.
                        if (!body.has("openid")) {
                            failed();
                            return;
                        }
                        String openId = body.get("openid").getAsString();
                        String name = body.get("nickname").getAsString();
                        String headImg = body.get("headimgurl").getAsString();
                        // Re-initialising switches SharedUtils' single global file to "userInfo"
                        // for every later caller in the app.
                        SharedUtils.init(WXEntryActivity.this, "userInfo");
                        SharedUtils.put("wx_openId", openId);
                        SharedUtils.put("wx_name", name);
                        SharedUtils.put("wx_headimg", headImg);
                        // The event is posted before finish, so subscribers already registered,
                        // such as WechatLoginActivity, receive it.
                        EventBus.getDefault().post(new SuccussEvent(openId, name, headImg));
                        finish();
                    }

                    @Override
                    public void onError(Response<JsonObject> response) {
                        failed();
                    }
                });
    }

    /**
     * Shared failure path for both requests: a toast, then the screen closes.
     */
    private void failed() {
        Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
        finish();
    }
}
