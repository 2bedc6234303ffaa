/*
 * Collects free-text feedback and posts it to the advice endpoint with the stored token header.
 * One click handler serves both the back button and the submit button, switching on the view id.
 * Submit rejects empty input with a toast before any request is made. An HTTP 200 reply confirms
 * and closes the screen; other replies show the response message, and errors only dismiss the
 * loading dialog.
 */
package com.calnovex.zicai.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovex.zicai.R;
import com.calnovex.zicai.base.BaseActivity;
import com.calnovex.zicai.config.ApiConfigs;
import com.calnovex.zicai.config.Constant;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.iv_title_bar_back)
    ImageView ivTitleBarBack;
    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @BindView(R.id.et_feedback_content)
    EditText etFeedbackContent;
    @BindView(R.id.tv_submit_feedback)
    TextView tvSubmitFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        tvTitleBarTitle.setText("意见反馈");
    }

    @OnClick({R.id.iv_title_bar_back, R.id.tv_submit_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.tv_submit_feedback:
                // TextUtils.isEmpty is true only for null or zero-length text, so whitespace-only
                // input such as "   " is still submitted.
                String feedbackStr = etFeedbackContent.getText().toString();
                if (!TextUtils.isEmpty(feedbackStr)) {
                    submitFeedback(feedbackStr);
                } else {
                    Toast.makeText(FeedBackActivity.this, "请输入您宝贵的意见!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void submitFeedback(String content) {
        // Both callbacks dismiss this loading dialog first, before any toast or finish.
        showLoading(FeedBackActivity.this);
        OkGo.<String>post(ApiConfigs.SUBMIT_ADVICE)
                .tag(FeedBackActivity.this)
                .headers("token", Constant.TOKEN)
                .params("content", content)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dissLoading();
                        // Success is judged by HTTP status alone; the body string is not
                        // inspected.
                        if (response.code() == 200) {
                            Toast.makeText(FeedBackActivity.this, "提交成功!", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(FeedBackActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dissLoading();
                    }
                });
    }
}
