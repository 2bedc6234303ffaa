/*
 * Tests of the category grid, a category's paged list, the search screen with its stored history,
 * and the collection lists, all run against the backend that Robo starts. Paging is followed
 * through adapter item counts with Robo.items: against this backend, category 3 loads 20 items and
 * then 25 after a load-more, and "海边" loads 20 and then 30. Failure tests swap the backend out
 * with Robo.replaceBackend and bring it back in a finally block, so later tests still have a
 * server. Before every load-more the list is scrolled to its last item, and toasts are counted or
 * read through ShadowToast.
 */
package com.calnovex.zicai;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.calnovex.zicai.activity.CollectionActivity;
import com.calnovex.zicai.activity.SearchActivity;
import com.calnovex.zicai.activity.WallPagerDetailsActivity;
import com.calnovex.zicai.activity.WallPagerSortActivity;
import com.calnovex.zicai.activity.WallpagerSortListActivity;
import com.calnovex.zicai.config.ApiConfigs;
import com.calnovex.zicai.config.Constant;
import com.calnovex.zicai.utils.DensityTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import static com.calnovex.zicai.Robo.click;
import static com.calnovex.zicai.Robo.items;
import static com.calnovex.zicai.Robo.next;
import static com.calnovex.zicai.Robo.pull;
import static com.calnovex.zicai.Robo.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Categories, a category's list, search with its history, collections.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Before
    public void setUp() throws Exception {
        Robo.startBackend();
        Constant.TOKEN = "";
    }

    @Test
    public void categoryTileOpensItsList() {
        WallPagerSortActivity sort = Robolectric.buildActivity(WallPagerSortActivity.class).setup().get();
        RecyclerView tiles = sort.findViewById(R.id.recycler_wall_pager_sort);
        // The grid has 10 tiles in 3 columns; the fourth tile, at position 3, must open its list
        // with cateId 6 and its title.
        assertEquals(10, tiles.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) tiles.getLayoutManager()).getSpanCount());
        tap(tiles, 3);
        Intent list = next(sort, WallpagerSortListActivity.class);
        assertEquals("风景", list.getStringExtra("title"));
        assertEquals(6, list.getIntExtra("cateId", 0));
    }

    private WallpagerSortListActivity categoryList(int cateId) {
        // The title extra is fixed; only cateId decides what the list loads.
        Intent intent = new Intent().putExtra("title", "美女").putExtra("cateId", cateId);
        return Robolectric.buildActivity(WallpagerSortListActivity.class, intent).setup().get();
    }

    @Test
    public void categoryListPagesRefreshesAndOpensDetails() throws Exception {
        WallpagerSortListActivity activity = categoryList(3);
        RecyclerView list = activity.findViewById(R.id.recycler_wall_pager_sort_list);
        final SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_wall_pager_sort_list);
        items(list, 20);
        // Refreshing from the first page keeps 20 items; the test waits for the refresh to end
        // before pulling up.
        pull(refresh, true);
        Robo.until(() -> !refresh.isRefreshing());
        list.scrollToPosition(19);
        items(list, 20);
        pull(refresh, false);
        // The load-more adds the remaining 5 items of category 3, giving 25.
        items(list, 25);
        list.scrollToPosition(0);
        items(list, 25);
        pull(refresh, true);
        // A pull down after paging replaces the list with the first page, dropping it from 25 back
        // to 20.
        items(list, 20);
        tap(list, 1);
        Intent details = next(activity, WallPagerDetailsActivity.class);
        assertEquals(ApiConfigs.HOST + "img/2.png", details.getStringExtra("imgUrl"));
        assertEquals(2, details.getIntExtra("id", 0));
        assertEquals(3, details.getIntExtra("cateId", 0));
        // Items from the list carry isCol 1, the value DetailsTest's open passes.
        assertEquals(1, details.getIntExtra("isCol", 0));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_collection_no_data).getVisibility());
    }

    /**
     * Pulls the list down or up, then waits until that many toasts have been shown in all: the
     * failed answer's toast is the last.
     */
    private static void pullAfterFailure(View refresh, boolean down, final int toasts) throws Exception {
        pull(refresh, down);
        // The count covers every toast of the test, so callers pass the running total: 1 after the
        // first failure and 2 after the second.
        Robo.until(() -> ShadowToast.shownToastCount() == toasts);
    }

    @Test
    public void categoryListCanBePulledAgainAfterAFailedPage() throws Exception {
        WallpagerSortListActivity activity = categoryList(3);
        RecyclerView list = activity.findViewById(R.id.recycler_wall_pager_sort_list);
        View refresh = activity.findViewById(R.id.refresh_wall_pager_sort_list);
        items(list, 20);
        try {
            // Every request now gets this error JSON, and the list shows the server's msg as a
            // toast while keeping its 20 items.
            Robo.replaceBackend("{\"code\":5000,\"msg\":\"服务器繁忙\"}");
            pullAfterFailure(refresh, true, 1);
            assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
            // Stops the JSON server so that nothing answers, making the load-more below fail by
            // connection rather than by error code.
            Robo.replaceBackend(null);
            list.scrollToPosition(19);
            items(list, 20);
            pullAfterFailure(refresh, false, 2);
        } finally {
            Robo.replaceBackend(null);
            // replaceBackend left backend null, so startBackend really starts it again.
            Robo.startBackend();
        }
        // the failed page is asked for again, not skipped
        list.scrollToPosition(19);
        items(list, 20);
        pull(refresh, false);
        items(list, 25);
    }

    @Test
    public void emptyCategoryShowsTheEmptyText() throws Exception {
        // Category 99 has no items, so the empty text must turn visible within Robo.until's 10 s.
        final WallpagerSortListActivity activity = categoryList(99);
        Robo.until(() -> activity.findViewById(R.id.tv_collection_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void searchPagesKeepsHistoryAndRefusesAnEmptyKeyword() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText keyword = search.findViewById(R.id.et_search_content);
        RecyclerView results = search.findViewById(R.id.recycler_search);
        RecyclerView history = search.findViewById(R.id.recycler_search_history);
        final SmartRefreshLayout refresh = search.findViewById(R.id.refresh_search);
        click(search.findViewById(R.id.tv_search));
        // The empty keyword is refused at once, with no request and no dialog.
        assertEquals("搜索内容不能为空!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        keyword.setText("海边");
        click(search.findViewById(R.id.tv_search));
        items(results, 20);
        results.scrollToPosition(19);
        items(results, 20);
        pull(refresh, false);
        items(results, 30);

        // a new keyword by the keyboard starts again at page 1
        keyword.setText("猫");
        // The keyboard's search action must also start at page 1, going from 30 results to this
        // keyword's 9.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        items(results, 9);
        assertEquals(2, history.getAdapter().getItemCount());

        // and so do a history entry and the search button, each after a load-more
        results.scrollToPosition(8);
        items(results, 9);
        pull(refresh, false);
        // At 9 results there is nothing more to load, so the test waits only for the load-more to
        // end.
        Robo.until(() -> !refresh.isLoading());
        tap(history, 0);
        // History entry 0 is "海边" at this point, since its 20 results come back from page 1.
        items(results, 20);
        results.scrollToPosition(19);
        items(results, 20);
        pull(refresh, false);
        items(results, 30);
        click(search.findViewById(R.id.tv_search));
        // The search button reruns the current keyword from page 1, going from 30 back to 20.
        items(results, 20);

        // the history survives reopening, in one row with the decoration's space between entries
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        history = search.findViewById(R.id.recycler_search_history);
        results = search.findViewById(R.id.recycler_search);
        assertEquals(2, history.getAdapter().getItemCount());
        View first = history.getChildAt(0);
        View second = history.getChildAt(1);
        assertEquals(first.getTop(), second.getTop());
        // Entries are one decoration apart: with a density of 1, a first entry ending at 120 px
        // puts the second at 130 px.
        assertEquals(first.getRight() + com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10f), second.getLeft());
        String entry = ((TextView) first).getText().toString();
        tap(history, 0);
        // After reopening, the order of entries is not fixed, so the expected count follows the
        // entry's text: 9 for "猫", 20 otherwise.
        items(results, entry.equals("猫") ? 9 : 20);

        ((EditText) search.findViewById(R.id.et_search_content)).setText("没有这个");
        click(search.findViewById(R.id.tv_search));
        // An unknown keyword gives 0 results and shows the no-data text.
        items(results, 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_search_no_data).getVisibility());

        click(search.findViewById(R.id.tv_clear_search_history));
        assertEquals(0, history.getAdapter().getItemCount());
        assertEquals(View.GONE, search.findViewById(R.id.tv_clear_search_history).getVisibility());
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A freshly built screen still shows no history, so clearing it is stored, not only shown.
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.recycler_search_history)).getAdapter().getItemCount());
    }

    @Test
    public void searchCanBePulledAgainAfterAFailedPage() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView results = search.findViewById(R.id.recycler_search);
        View refresh = search.findViewById(R.id.refresh_search);
        ((EditText) search.findViewById(R.id.et_search_content)).setText("海边");
        click(search.findViewById(R.id.tv_search));
        items(results, 20);
        try {
            // The opposite order to the category test: the refresh fails with no answer, then the
            // load-more fails with the error JSON.
            Robo.replaceBackend(null);
            pullAfterFailure(refresh, true, 1);
            Robo.replaceBackend("{\"code\":5000,\"msg\":\"服务器繁忙\"}");
            results.scrollToPosition(19);
            items(results, 20);
            pullAfterFailure(refresh, false, 2);
            assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
        } finally {
            Robo.replaceBackend(null);
            Robo.startBackend();
        }
        results.scrollToPosition(19);
        items(results, 20);
        pull(refresh, false);
        // The load-more after restoring still reaches 30, so the failed page was not counted as
        // loaded.
        items(results, 30);
    }

    @Test
    public void longHistoryWrapsIntoRows() {
        Set<String> saved = new HashSet<>();
        for (int i = 0; i < 12; i++) {
            // Twelve long keywords in a HashSet, so their order is arbitrary and only the layout
            // geometry is checked.
            saved.add("很长的搜索关键字" + i);
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("search", Context.MODE_PRIVATE)
                .edit().putStringSet("searchHistory", saved).commit();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView history = search.findViewById(R.id.recycler_search_history);
        assertEquals(12, history.getChildCount());
        int rows = 1;
        for (int i = 1; i < 12; i++) {
            View entry = history.getChildAt(i);
            // No entry may run past the list's right edge, and each entry that starts a new row
            // must begin at the left padding.
            assertTrue(entry.getRight() <= history.getWidth());
            if (entry.getTop() > history.getChildAt(i - 1).getTop()) {
                rows++;
                assertEquals(history.getPaddingLeft(), entry.getLeft());
            }
        }
        assertTrue(rows > 1);
    }

    @Test
    public void collectionsListTheUsersItemsAndDropAnUncollectedOne() throws Exception {
        String token = Robo.login("collector");
        for (String[] item : new String[][]{{"3", "1"}, {"3", "2"}, {"13", "56"}}) {
            // Collects two items of category 3 and one of category 13 straight through the API, as
            // this user.
            Robo.post(ApiConfigs.COLLECTION, token, "picCateId", item[0], "autoId", item[1]);
        }
        CollectionActivity avatars = Robolectric.buildActivity(CollectionActivity.class, new Intent().putExtra("type", 2)).setup().get();
        RecyclerView avatarList = avatars.findViewById(R.id.recycler_collection);
        // The avatar list (type 2) shows only the category 13 item, and the wallpaper list (type
        // 1) below shows the two category 3 items.
        items(avatarList, 1);
        assertEquals("收藏的头像", ((TextView) avatars.findViewById(R.id.tv_title_bar_title)).getText());
        assertEquals(DensityTool.getHeadImageheight(avatars), avatarList.getChildAt(0).getHeight());

        CollectionActivity wallpapers = Robolectric.buildActivity(CollectionActivity.class, new Intent().putExtra("type", 1)).setup().get();
        RecyclerView list = wallpapers.findViewById(R.id.recycler_collection);
        items(list, 2);
        assertEquals("收藏的壁纸", ((TextView) wallpapers.findViewById(R.id.tv_title_bar_title)).getText());
        assertEquals(DensityTool.getImageheight(wallpapers), list.getChildAt(0).getHeight());

        // uncollected in its details, then closed by the close icon
        tap(list, 1);
        // Robolectric only records started intents, so the details screen is built from the
        // recorded intent.
        WallPagerDetailsActivity details = uncollect(next(wallpapers, WallPagerDetailsActivity.class));
        click(details.findViewById(R.id.iv_finish_wall_pager_details));
        // The list drops the uncollected item once the details screen closes, going from 2 to 1,
        // and then to 0 after the back press.
        items(list, 1);
        // and by the back button
        tap(list, 0);
        uncollect(next(wallpapers, WallPagerDetailsActivity.class)).onBackPressed();
        items(list, 0);
        assertTrue(Robo.post(ApiConfigs.COLLECTION_LIST, token, "picCateId", "1").contains("\"data\":[]"));
    }

    /**
     * Assumes the item is collected: the click must give the uncollect toast, which is awaited for
     * up to 10 s.
     */
    private WallPagerDetailsActivity uncollect(Intent intent) throws Exception {
        WallPagerDetailsActivity details = Robolectric.buildActivity(WallPagerDetailsActivity.class, intent).setup().get();
        click(details.findViewById(R.id.ll_wall_pager_details_collection));
        Robo.until(() -> "取消收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
        return details;
    }
}
