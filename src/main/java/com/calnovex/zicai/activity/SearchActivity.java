/*
 * Lets the user type a keyword, run a paged search on the server and browse the wallpaper results
 * in a three-column grid, while keeping a list of past keywords without repeats in
 * SharedPreferences. onCreate sets up the preferences, the history list, the result list and the
 * keyboard search action, in that order. The search button, the keyboard action, a history tap,
 * pull-to-refresh and load-more each set page and isRefresh and then call getData. getData posts
 * the request and, on reply, either replaces or appends to listBeans. Tapping a result opens
 * WallPagerDetailsActivity with that item's fields.
 */
package com.calnovex.zicai.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calnovex.zicai.R;
import com.calnovex.zicai.base.BaseActivity;
import com.calnovex.zicai.bean.ContentListBean;
import com.calnovex.zicai.config.ApiConfigs;
import com.calnovex.zicai.config.Constant;
import com.calnovex.zicai.http.JsonCallback;
import com.calnovex.zicai.ui.recycler.BaseReHolder;
import com.calnovex.zicai.ui.recycler.FlowLayoutManager;
import com.calnovex.zicai.ui.recycler.FlowSpaceItemDecoration;
import com.calnovex.zicai.ui.recycler.GridDividerItemDecoration;
import com.calnovex.zicai.ui.recycler.SingleAdapter;
import com.calnovex.zicai.utils.DensityTool;
import com.calnovex.zicai.utils.KeyUtils;
import com.calnovex.zicai.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchActivity extends BaseActivity {

    /**
     * 搜索内容
     */
    private String searchContent;
    /**
     * 搜索记录
     */
    private List<String> searchLists = new ArrayList<>();

    /**
     * Keywords already saved, checked before anything is added to searchLists so no keyword
     * appears twice; this is also the set written back under the "searchHistory" key. searchLists
     * holds the same entries in the order the history adapter shows them.
     */
    private Set<String> historySet = new HashSet<>();

    /**
     * Both point at the "search" preferences file; every write through editor uses commit(), which
     * writes synchronously on the calling thread.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    /**
     * Adapter for the history chips; it shows searchLists itself, so that list must be changed
     * before notifyDataSetChanged is called.
     */
    private SingleAdapter searchAdapter;
    @BindView(R.id.iv_finish_search)
    ImageView ivFinishSearch;
    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_clear_search_history)
    TextView tvClearSearchHistory;
    @BindView(R.id.recycler_search_history)
    RecyclerView recyclerSearchHistory;

    @BindView(R.id.recycler_search)
    RecyclerView recyclerSearch;
    /**
     * Result adapter over listBeans; getData clears or appends to that same list, and item clicks
     * read their position from it.
     */
    private SingleAdapter adapter;
    private List<ContentListBean.DataBean.ListBean> listBeans = new ArrayList<>();
    @BindView(R.id.tv_search_no_data)
    TextView tvSearchNoData;
    @BindView(R.id.refresh_search)
    SmartRefreshLayout refreshSearch;

    /**
     * Page number sent with each request. Pull-to-refresh sets it back to 1 and load-more raises
     * it by one; a load-more that fails lowers it again.
     */
    private int page = 1;

    /**
     * Tells getData's callbacks whether the reply replaces listBeans and closes the refresh header
     * (true), or is appended and closes the load-more footer (false).
     */
    private boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        initSharedData();// 初始化StringSet

        initSearchAdapter();// 搜索记录

        initDataAdapter();// 搜索数据

        addEditTextListener();
    }

    /**
     * Reads the stored keywords into historySet and copies them into searchLists, so the history
     * adapter built next has content at once; the clear button is visible only when there is at
     * least one keyword.
     */
    private void initSharedData() {
        //获取历史记录
        sharedPreferences = getSharedPreferences("search", MODE_PRIVATE);
        // When the key is missing, the empty HashSet passed as the default comes back, so
        // historySet is not null after this line.
        historySet = sharedPreferences.getStringSet("searchHistory", new HashSet<String>());
        editor = sharedPreferences.edit();
        if (historySet.size() > 0) {
            for (String s : historySet) {
                searchLists.add(s);
            }
        }
        if (searchLists.size() > 0) {
            tvClearSearchHistory.setVisibility(View.VISIBLE);
        } else {
            tvClearSearchHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the keyboard's search action the same way the search button does: trim the text,
     * reject an empty string with a toast, record a new keyword once, then load page 1.
     */
    private void addEditTextListener() {
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard is closed before the text is read, whether or not the text
                    // turns out to be empty.
                    KeyUtils.closeInputDecorView(SearchActivity.this);
                    searchContent = etSearchContent.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchContent)) {
                        // Only a keyword not yet in historySet is added and saved; searching an
                        // old keyword again still runs the search but leaves the history as it is.
                        if (!historySet.contains(searchContent)) {
                            historySet.add(searchContent);
                            searchLists.add(searchContent);
                            tvClearSearchHistory.setVisibility(View.VISIBLE);
                            searchAdapter.notifyDataSetChanged();
                            // 保存搜索记录，
                            editor.remove("searchHistory").commit();
                            editor.putStringSet("searchHistory", historySet).commit();
                        }
                        // A new search starts at page 1 and replaces the results.
                        page = 1;
                        isRefresh = true;
                        getData();
                    } else {
                        ToastUtils.show("搜索内容不能为空!");
                    }
                    // Returning true marks the search action as handled; any other action returns
                    // false so the default handling still runs.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Posts the current token, keyWord, page and a fixed pageSize of 20, tagged with this
     * activity. The loading indicator shown first is hidden again in both callbacks.
     */
    private void getData() {
        showLoading(mContext);
        OkGo.<ContentListBean>post(ApiConfigs.SEARCH_SUB)
                .tag(this)
                .params("token", Constant.TOKEN)
                .params("keyWord", searchContent)
                .params("page", page)
                .params("pageSize", 20)
                .execute(new JsonCallback<ContentListBean>() {
                    @Override
                    public void onSuccess(Response<ContentListBean> response) {
                        dissLoading();
                        // Only code 2000 is treated as a result list; any other code shows the
                        // server's message instead.
                        if (response.body().getCode() == 2000) {
                            // For example, after a pull-to-refresh a reply of 20 items replaces
                            // whatever was shown, while a load-more reply of 20 items grows a
                            // 20-item list to 40.
                            if (isRefresh) {
                                listBeans.clear();
                                if (refreshSearch.isRefreshing()) {
                                    refreshSearch.finishRefresh();
                                }
                            } else {
                                if (refreshSearch.isLoading()) {
                                    refreshSearch.finishLoadmore();
                                }
                            }
                            listBeans.addAll(response.body().getData().getList());
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(mContext, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            if (isRefresh) {
                                refreshSearch.finishRefresh();
                            } else {
                                // A rejected load-more steps page back, for example from 2 to 1,
                                // so the next load-more asks for page 2 again instead of skipping
                                // it.
                                page--;
                                refreshSearch.finishLoadmore();
                            }
                        }
                        dissLoading();
                        // The no-data text follows listBeans after every successful reply,
                        // including a refresh that cleared old results and got none back.
                        if(listBeans.size() < 1){
                            tvSearchNoData.setVisibility(View.VISIBLE);
                        }else{
                            tvSearchNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<ContentListBean> response) {
                        super.onError(response);
                        // A network or parse failure shows the response message, closes the
                        // indicator that matches isRefresh and, for a load-more, makes the same
                        // page rollback as a rejected reply.
                        Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();
                        if (isRefresh) {
                            refreshSearch.finishRefresh();
                        } else {
                            page--;
                            refreshSearch.finishLoadmore();
                        }
                        dissLoading();
                    }
                });
    }

    /**
     * Automatic load-more is switched off, so the next page is requested only when the user pulls
     * up at the end of the grid.
     */
    private void initDataAdapter() {
        refreshSearch.setEnableAutoLoadmore(false);
        refreshSearch.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                isRefresh = true;
                getData();
            }
        });
        refreshSearch.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is raised before the request is sent; the failure branches in getData lower
                // it again.
                page++;
                isRefresh = false;
                getData();
            }
        });
        // Results are laid out in three columns, matching the pageSize of 20 sent with each
        // request.
        recyclerSearch.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerSearch.addItemDecoration(new GridDividerItemDecoration(5, getResources().getColor(R.color.white)));
        adapter = new SingleAdapter<ContentListBean.DataBean.ListBean>(mContext, listBeans, R.layout.item_wall_pager_sort) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, ContentListBean.DataBean.ListBean o) {
                //根据手机分辨率设置图片显示的大小
                ImageView iv_wallpager = (ImageView) holder.getView(R.id.iv_item_wall_pager_sort);
                // Width and height come from DensityTool before Glide loads the URL, so every cell
                // gets the same size whatever the image.
                ViewGroup.LayoutParams layoutParams = iv_wallpager.getLayoutParams();
                layoutParams.width = DensityTool.getImageWidth(mContext);
                layoutParams.height = DensityTool.getImageheight(mContext);
                iv_wallpager.setLayoutParams(layoutParams);
                Glide.with(mContext).load(o.getUrl()).into(iv_wallpager);
            }
        };
        recyclerSearch.setAdapter(adapter);
        adapter.setOnItemSingleClickListen(new SingleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Passes the tapped item's url, id, cateId and is_col to the detail screen;
                // position indexes listBeans, the list this adapter shows.
                Intent intent = new Intent(mContext, WallPagerDetailsActivity.class);
                intent.putExtra("imgUrl", listBeans.get(position).getUrl());
                intent.putExtra("id",listBeans.get(position).getId());
                intent.putExtra("cateId",listBeans.get(position).getCateId());
                intent.putExtra("isCol",listBeans.get(position).getIs_col());
                startActivity(intent);
            }
        });
    }

    /**
     * History keywords are laid out by FlowLayoutManager with a 10 dp gap, converted to pixels
     * before it is passed to the decoration.
     */
    private void initSearchAdapter() {
        FlowLayoutManager manager = new FlowLayoutManager();
        recyclerSearchHistory.addItemDecoration(new FlowSpaceItemDecoration(DensityUtil.dp2px(10f)));
        recyclerSearchHistory.setLayoutManager(manager);
        searchAdapter = new SingleAdapter<String>(this, searchLists, R.layout.item_search_history) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, String string) {
                TextView tv_history = (TextView) holder.getView(R.id.tv_item_search_history);
                tv_history.setText(string);
            }
        };
        recyclerSearchHistory.setAdapter(searchAdapter);
        searchAdapter.setOnItemSingleClickListen(new SingleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Tapping a keyword fills the box with it and runs a fresh page-1 search; the
                // keyword is already in the history, so nothing is saved.
                etSearchContent.setText(searchLists.get(position));
                searchContent = searchLists.get(position);
                page = 1;
                isRefresh = true;
                getData();
            }
        });
    }

    /**
     * One handler serves three views; the tv_search case repeats the keyboard action's logic, so a
     * change to one belongs in both.
     */
    @OnClick({R.id.iv_finish_search, R.id.tv_search, R.id.tv_clear_search_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish_search:
                finish();
                break;
            case R.id.tv_search:
                searchContent = etSearchContent.getText().toString().trim();
                if (!TextUtils.isEmpty(searchContent)) {
                    if (!historySet.contains(searchContent)) {
                        historySet.add(searchContent);
                        searchLists.add(searchContent);
                        tvClearSearchHistory.setVisibility(View.VISIBLE);
                        searchAdapter.notifyDataSetChanged();
                        // 保存搜索记录，
                        editor.remove("searchHistory").commit();
                        editor.putStringSet("searchHistory", historySet).commit();
                    }
                    page = 1;
                    isRefresh = true;
                    getData();
                } else {
                    ToastUtils.show("搜索内容不能为空!");
                }
                break;
            case R.id.tv_clear_search_history:
                // Removes the stored key first, then empties both in-memory collections so a later
                // search can add keywords again; the result grid is left as it is.
                editor.remove("searchHistory").commit();
                historySet.clear();
                searchLists.clear();
                searchAdapter.notifyDataSetChanged();
                tvClearSearchHistory.setVisibility(View.GONE);
                break;
        }
    }
}
