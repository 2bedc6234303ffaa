/*
 * Shows a web page in a WebView under a title bar, taking the URL and title from the "webUrl" and
 * "title" intent extras. onCreate records the screen size in pixels. initView then sets up the
 * WebView for the phone's width and loads the page.
 */
package com.calnovex.zicai.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovex.zicai.R;
import com.calnovex.zicai.base.BaseActivity;

/**
 * 发现详情
 */
public class FindDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_title_bar_back)
    ImageView ivTitleBarBack;
    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @BindView(R.id.web_find_details)
    WebView webFindDetails;

    private String webUrl, title;
    private PopupWindow popupWindow;
    private int height = 0;
    private int width = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_details);
        ButterKnife.bind(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        height = dm.heightPixels;
        width = dm.widthPixels;
        webUrl = getIntent().getStringExtra("webUrl");
        title = getIntent().getStringExtra("title");
        initView();
    }

    private void initView() {
        WebSettings webSettings = webFindDetails.getSettings();
        //适应手机屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Text zoom is a percentage, so 240 renders text at 2.4 times its normal size.
        webSettings.setTextZoom(240);
        tvTitleBarTitle.setText(title);
        webFindDetails.loadUrl(webUrl);
    }


    @OnClick({R.id.iv_title_bar_back, R.id.iv_title_bar_right})
    public void onViewClicked(View view) {
        // Clicks on both the back and the right title-bar buttons arrive here; only the back
        // button has an action.
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.iv_title_bar_right:
                break;
        }
    }

}
