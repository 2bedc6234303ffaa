/*
 * Starts a WeChat authorization request and, once a result arrives over EventBus, logs the user in
 * with the server and stores the returned token. onCreate registers with EventBus and creates and
 * registers the WeChat API object. Tapping the image sends a SendAuth request. A SuccussEvent
 * posted to the default EventBus carries the openId, name and head image, which eventBusResponse
 * passes to login. onDestroy detaches the API and unregisters, so events posted after the screen
 * closes no longer reach it.
 */
package com.calnovex.zicai.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovex.zicai.R;
import com.calnovex.zicai.base.BaseActivity;
import com.calnovex.zicai.bean.UserBean;
import com.calnovex.zicai.config.ApiConfigs;
import com.calnovex.zicai.config.Constant;
import com.calnovex.zicai.event.SuccussEvent;
import com.calnovex.zicai.http.JsonCallback;
import com.calnovex.zicai.utils.SharedUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WechatLoginActivity extends BaseActivity {

    private static final String TAG = "WeChatLoginActivity";
    @BindView(R.id.wc_back)
    LinearLayout wcBack;
    @BindView(R.id.wcl_img)
    ImageView wclImg;

    private IWXAPI wxAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_login);
        ButterKnife.bind(this);
        // Registration here is paired with unregister in onDestroy; without it eventBusResponse
        // would never be called.
        EventBus.getDefault().register(this);
        wxAPI = WXAPIFactory.createWXAPI(this, Constant.WECHAT_ID,true);
        // 将应用的appId注册到微信
        wxAPI.registerApp(Constant.WECHAT_ID);
    }

    @OnClick({R.id.wc_back, R.id.wcl_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wc_back:
                finish();
                break;
            case R.id.wcl_img:
                // The scope and state strings are sent to WeChat along with this authorization
                // request.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_xb_live_state";
                wxAPI.sendReq(req);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wxAPI != null) {
            wxAPI.detach();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Points SharedUtils at the "userInfo" store before the two reads in the log line below.
        SharedUtils.init(this,"userInfo");
        Log.e(TAG, "onResume: openId" + SharedUtils.getString("wx_openId")+", headImg +"+SharedUtils.getString("wx_headimg"));
    }

    /**
     * The default thread mode delivers on the posting thread, so login is started on whichever
     * thread posted the event.
     */
    @Subscribe
    public void eventBusResponse(SuccussEvent event) {

        login(event.getOpenId(),event.getName(),event.getHeadImg());

    }

    private void login(String openId,String nickName,String headImg) {

        // Selects the "userInfo" store so that the put in the success callback writes the token
        // there.
        SharedUtils.init(this,"userInfo");

        OkGo.<UserBean>post(ApiConfigs.WECHAT_LOGIN)
                .tag(this)
                .params("openId",openId)
                .params("nickName",nickName)
                .params("headImgUrl",headImg)
                .execute(new JsonCallback<UserBean>() {
                    @Override
                    public void onSuccess(Response<UserBean> response) {
                        // On code 2000 the token is saved to storage and to Constant.TOKEN, which
                        // requests such as the category list send as their token header, and the
                        // screen then closes.
                        if (response.body().getCode()==2000){
                            SharedUtils.put("token",response.body().getData().getToken());
                            Constant.TOKEN=response.body().getData().getToken();
                            finish();
                        }else {
                            // Any other code keeps the screen open and shows the server's message,
                            // so the user can tap the login image again.
                            Toast.makeText(WechatLoginActivity.this,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<UserBean> response) {
                        super.onError(response);
                        Toast.makeText(WechatLoginActivity.this,response.message(),Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
