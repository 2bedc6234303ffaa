/*
 * Start screen that signs the user in with stored credentials and then opens HomeActivity.
 * onCreate reads the saved token from the "userInfo" preferences. With no token it goes straight
 * to the delayed hand-off; otherwise tokenLogin checks the token and, on codes 4120 or 4010, falls
 * back to userLogin with the stored wx_ values. Each branch ends by posting message 1 to mhandler
 * with a 2000 ms delay, and the handler then opens HomeActivity and finishes this screen. A
 * successful login stores the returned token both in preferences and in Constant.TOKEN, which
 * later requests such as SearchActivity's search send.
 */
package com.calnovex.zicai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.calnovex.zicai.R;
import com.calnovex.zicai.base.BaseActivity;
import com.calnovex.zicai.bean.UserBean;
import com.calnovex.zicai.config.ApiConfigs;
import com.calnovex.zicai.config.Constant;
import com.calnovex.zicai.http.JsonCallback;
import com.calnovex.zicai.utils.SharedUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.lang.ref.WeakReference;

public class StartActivity extends BaseActivity {

    private String token;
     /**
      * Created along with the activity, so it already exists when any branch of onCreate or the
      * login callbacks posts to it.
      */
     MyHandler mhandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // SharedUtils is pointed at the "userInfo" file before the first read.
        SharedUtils.init(this, "userInfo");
        token = SharedUtils.getString("token");
        if (TextUtils.isEmpty(token)) {
            // With no saved token no request is made, and Home opens after 2 seconds.
            mhandler.sendEmptyMessageDelayed(1, 2000);
        } else {
            tokenLogin();
        }
    }

    private void tokenLogin() {

        OkGo.<UserBean>post(ApiConfigs.TOKEN_LOGIN)
                .tag(this)
                .params("token", token)
                .execute(new JsonCallback<UserBean>() {
                    @Override
                    public void onSuccess(Response<UserBean> response) {
                        // On code 2000 the token in the reply replaces the saved one before the
                        // hand-off is scheduled.
                        if (response.body().getCode() == 2000) {
                            SharedUtils.put("token", response.body().getData().getToken());
                            Constant.TOKEN = response.body().getData().getToken();
                            mhandler.sendEmptyMessageDelayed(1, 2000);
                        } else if (response.body().getCode() == 4120 || response.body().getCode() == 4010) {   //重新登录
                            // Only codes 4120 and 4010 retry with the saved openId, name and head
                            // image; any other code, like a network error, still moves on to Home
                            // after the delay.
                            userLogin(SharedUtils.getString("wx_openId"), SharedUtils.getString("wx_name"), SharedUtils.getString("wx_headimg"));
                        } else {
                            mhandler.sendEmptyMessageDelayed(1, 2000);
                        }
                    }

                    @Override
                    public void onError(Response<UserBean> response) {
                        super.onError(response);
                        mhandler.sendEmptyMessageDelayed(1, 2000);
                    }
                });
    }

    private void userLogin(String openId, String nickName, String headImgUrl) {
        OkGo.<UserBean>post(ApiConfigs.WECHAT_LOGIN)
                .tag(this)
                .params("openId", openId)
                .params("nickName", nickName)
                .params("headImgUrl", headImgUrl)
                .execute(new JsonCallback<UserBean>() {
                    @Override
                    public void onSuccess(Response<UserBean> response) {
                        if (response.body().getCode() == 2000) {
                            SharedUtils.put("token", response.body().getData().getToken());
                            Constant.TOKEN = response.body().getData().getToken();
                            mhandler.sendEmptyMessageDelayed(1, 2000);
                        } else {
                            // A rejected login only shows the server's message; the user still
                            // reaches Home after the same 2 second delay.
                            Toast.makeText(StartActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            mhandler.sendEmptyMessageDelayed(1, 2000);
                        }
                    }

                    @Override
                    public void onError(Response<UserBean> response) {
                        super.onError(response);
                        mhandler.sendEmptyMessageDelayed(1, 2000);
                    }
                });
    }

    /**
     * Static, with only a weak reference to the activity, so a pending delayed message does not
     * keep the activity alive. A message that comes after the activity is gone opens nothing.
     */
    static class MyHandler extends Handler {
        WeakReference<StartActivity> mActivity;

        MyHandler(StartActivity activity) {
            mActivity = new WeakReference<StartActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            StartActivity theActivity = mActivity.get();
            // The hand-off is skipped when the activity has been collected or destroyed during the
            // 2 second wait.
            if (theActivity == null || theActivity.isDestroyed()) {
                return;
            }
            switch (msg.what) {

                // Message 1 is the only one acted on; it starts HomeActivity and then finishes
                // this activity.
                case 1:
                    theActivity.startActivity(new Intent(theActivity, HomeActivity.class));
                    theActivity.finish();
                    break;
                default:
                    break;
            }
        }
    }
}
