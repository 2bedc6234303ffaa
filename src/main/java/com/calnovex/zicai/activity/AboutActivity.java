/*
 * Shows the about screen: the layout is inflated and bound, the title bar text is set, the version
 * label is filled from SystemUtils.getVerName, and the back button closes the screen.
 */
package com.calnovex.zicai.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovex.zicai.R;
import com.calnovex.zicai.base.BaseActivity;
import com.calnovex.zicai.utils.SystemUtils;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @BindView(R.id.ab_vs)
    TextView abVs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must follow setContentView, because the lookups search the inflated layout;
        // until then the fields are null.
        ButterKnife.bind(this);
        tvTitleBarTitle.setText("关于我们");
        abVs.setText("当前版本:"+SystemUtils.getVerName(AboutActivity.this));
    }


    @OnClick(R.id.iv_title_bar_back)
    public void onViewClicked() {
        finish();
    }
}
