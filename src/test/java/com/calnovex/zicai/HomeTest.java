/*
 * Builds the home screen once and clicks each of its entries in turn, checking with Robo.next
 * which activity each click starts and the extras it carries. next takes the next started intent
 * off the queue, so every click must be followed by its own check; a click that starts nothing
 * fails on a null class name.
 */
package com.calnovex.zicai;

import android.content.Intent;

import com.calnovex.zicai.activity.AboutActivity;
import com.calnovex.zicai.activity.CollectionActivity;
import com.calnovex.zicai.activity.FeedBackActivity;
import com.calnovex.zicai.activity.FindDetailsActivity;
import com.calnovex.zicai.activity.HomeActivity;
import com.calnovex.zicai.activity.SearchActivity;
import com.calnovex.zicai.activity.WallPagerSortActivity;
import com.calnovex.zicai.config.ApiConfigs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.calnovex.zicai.Robo.click;
import static com.calnovex.zicai.Robo.next;
import static org.junit.Assert.assertEquals;

/**
 * The home screen reaches every screen that nothing else opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void eachEntryOpensItsScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.tv_home_sort));
        next(home, WallPagerSortActivity.class);
        click(home.findViewById(R.id.tv_home_search));
        next(home, SearchActivity.class);
        click(home.findViewById(R.id.tv_home_collection_wallpaper));
        // Both collection entries open the same screen and differ only in the "type" extra, 1 or
        // 2; the default of 0 makes a missing extra fail.
        assertEquals(1, next(home, CollectionActivity.class).getIntExtra("type", 0));
        click(home.findViewById(R.id.tv_home_collection_avatar));
        assertEquals(2, next(home, CollectionActivity.class).getIntExtra("type", 0));
        click(home.findViewById(R.id.tv_home_find));
        Intent find = next(home, FindDetailsActivity.class);
        // The find entry must pass FIND_PAGE as "webUrl"; ScreensTest checks that the web view
        // loads it.
        assertEquals(ApiConfigs.FIND_PAGE, find.getStringExtra("webUrl"));
        click(home.findViewById(R.id.tv_home_feedback));
        next(home, FeedBackActivity.class);
        click(home.findViewById(R.id.tv_home_about));
        next(home, AboutActivity.class);
    }
}
