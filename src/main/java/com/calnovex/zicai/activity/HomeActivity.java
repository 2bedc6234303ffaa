/*
 * Home screen that binds its views through ButterKnife and turns a tap on one of its seven entries
 * into startActivity for the matching screen. Both collection entries open CollectionActivity and
 * differ only in the "type" extra: 1 from the wallpaper entry, 2 from the avatar entry. The find
 * entry opens FindDetailsActivity on ApiConfigs.FIND_PAGE, with the title passed as an extra.
 */
package com.calnovex.zicai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovex.zicai.R;
import com.calnovex.zicai.base.BaseActivity;
import com.calnovex.zicai.config.ApiConfigs;

/**
 * Home screen: one entry for each screen.
 */
public class HomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding has to come after setContentView, because the binding looks the entries up in
        // the window's decor view and fails on any id it cannot find.
        ButterKnife.bind(this);
    }

    /**
     * Every id listed here needs a case below, or a tap on that entry is received and then
     * ignored.
     */
    @OnClick({R.id.tv_home_sort, R.id.tv_home_search, R.id.tv_home_collection_wallpaper, R.id.tv_home_collection_avatar, R.id.tv_home_find, R.id.tv_home_feedback, R.id.tv_home_about})
    public void onViewClicked(View view) {
        // The switch compares view ids, so one handler serves all seven entries.
        switch (view.getId()) {
            case R.id.tv_home_sort:
                startActivity(new Intent(mContext, WallPagerSortActivity.class));
                break;
            case R.id.tv_home_search:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.tv_home_collection_wallpaper:
                // The "type" extra is the only difference between the two collection entries; 1
                // here and 2 below.
                startActivity(new Intent(mContext, CollectionActivity.class).putExtra("type", 1));
                break;
            case R.id.tv_home_collection_avatar:
                startActivity(new Intent(mContext, CollectionActivity.class).putExtra("type", 2));
                break;
            case R.id.tv_home_find:
                // The same detail screen is given both the page address and the title to show.
                startActivity(new Intent(mContext, FindDetailsActivity.class)
                        .putExtra("webUrl", ApiConfigs.FIND_PAGE).putExtra("title", "发现"));
                break;
            case R.id.tv_home_feedback:
                startActivity(new Intent(mContext, FeedBackActivity.class));
                break;
            case R.id.tv_home_about:
                startActivity(new Intent(mContext, AboutActivity.class));
                break;
        }
    }
}
