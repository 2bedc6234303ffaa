/*
 * Shows a paged three-column grid of wallpapers for one category and opens a details screen for
 * the image tapped. onCreate reads title and cateId from the Intent, sets up the refresh layout
 * and adapter in initRecycler, then calls getData for page 1. Pull-to-refresh and load-more only
 * adjust page and isRefresh before calling getData. The OkGo callback then uses isRefresh to
 * decide whether to clear listBeans and which refresh animation to finish. listBeans is both the
 * adapter's data and the source of the click extras, and it is changed only inside the callback
 * before notifyDataSetChanged.
 */
package com.calnovex.zicai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import com.calnovex.zicai.ui.recycler.GridDividerItemDecoration;
import com.calnovex.zicai.ui.recycler.SingleAdapter;
import com.calnovex.zicai.utils.DensityTool;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class WallpagerSortListActivity extends BaseActivity {

    @BindView(R.id.iv_title_bar_back)
    ImageView ivTitleBarBack;
    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @BindView(R.id.recycler_wall_pager_sort_list)
    RecyclerView recyclerWallPagerSortList;
    @BindView(R.id.refresh_wall_pager_sort_list)
    SmartRefreshLayout refreshWallPagerSortList;
    @BindView(R.id.tv_collection_no_data)
    TextView tvCollectionNoData;

    private SingleAdapter adapter;
    private String title;
    private int cateId;
    /**
     * Page number sent to the server, starting at 1. Load-more advances it before the request, and
     * both callbacks step it back if that request fails, so it keeps pointing at the last page
     * actually loaded.
     */
    private int page = 1;
    private List<ContentListBean.DataBean.ListBean> listBeans = new ArrayList<>();
    /**
     * True for the first load and for pull-to-refresh, false for load-more; it is set before each
     * getData and read later in the callback.
     */
    private boolean isRefresh =true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpager_sort_list);
        ButterKnife.bind(this);
        title=getIntent().getStringExtra("title");
        // Falls back to 0 when the extra is absent, and that 0 is still sent as the cateId request
        // parameter.
        cateId=getIntent().getIntExtra("cateId",0);
        tvTitleBarTitle.setText(title);
        initRecycler();
        // isRefresh starts true, so this first load replaces the list; the layout is not
        // refreshing, so the success path skips finishRefresh.
        getData();
    }

    private void getData() {
        // Every request shows the loading indicator, and both onSuccess and onError end with
        // dissLoading to hide it.
        showLoading(mContext);
        OkGo.<ContentListBean>post(ApiConfigs.SUB_INFO_LIST)
                .tag(mContext)
                .headers("token", Constant.TOKEN)
                .params("page",page)
                .params("pageSize",20)
                .params("cateId",cateId)
                .execute(new JsonCallback<ContentListBean>() {
                    @Override
                    public void onSuccess(Response<ContentListBean> response) {
                        // 2000 is the only code treated as success; any other code shows the
                        // server message and undoes the page step of a load-more.
                        if (response.body().getCode()== 2000){
                            if (isRefresh==true){
                                // A refresh replaces the whole list, while load-more keeps it and
                                // appends the new page below.
                                listBeans.clear();
                                if (refreshWallPagerSortList.isRefreshing()){
                                    refreshWallPagerSortList.finishRefresh();
                                }
                            }else {
                                if (refreshWallPagerSortList.isLoading()) {
                                    refreshWallPagerSortList.finishLoadmore();
                                }
                            }
                            // Example: a refresh returning 20 items followed by one load-more
                            // returning 20 leaves 40 items in listBeans and page at 2.
                            listBeans.addAll(response.body().getData().getList());
                            adapter.notifyDataSetChanged();
                            // The empty-state label is shown only when the combined list is empty,
                            // for example after a refresh that returns no items.
                            if (listBeans.size()<1){
                                tvCollectionNoData.setVisibility(View.VISIBLE);
                            }else {
                                tvCollectionNoData.setVisibility(View.GONE);
                            }
                        }else {
                            Toast.makeText(mContext, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            if (isRefresh==true){
                                refreshWallPagerSortList.finishRefresh();
                            }else {
                                // Load-more already did page++, so stepping back lets the next
                                // load-more request the same page again.
                                page--;
                                refreshWallPagerSortList.finishLoadmore();
                            }
                        }
                        dissLoading();
                    }

                    @Override
                    public void onError(Response<ContentListBean> response) {
                        super.onError(response);
                        Toast.makeText(mContext,response.message(),Toast.LENGTH_SHORT).show();
                        if (isRefresh==true){
                            refreshWallPagerSortList.finishRefresh();
                        }else {
                            // Same rollback as the non-2000 branch: a failed load-more must not
                            // skip a page.
                            page--;
                            refreshWallPagerSortList.finishLoadmore();
                        }
                        dissLoading();
                    }
                });
    }

    private void initRecycler() {

        // More items load only when the user pulls up at the bottom, not automatically on reaching
        // the end.
        refreshWallPagerSortList.setEnableAutoLoadmore(false);

        refreshWallPagerSortList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1 whatever page load-more had reached.
                page=1;
                isRefresh=true;
                getData();
            }
        });

        refreshWallPagerSortList.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                page++;
                isRefresh=false;
                getData();
            }
        });


        recyclerWallPagerSortList.setLayoutManager(new GridLayoutManager(mContext, 3));

        recyclerWallPagerSortList.addItemDecoration(new GridDividerItemDecoration(5, getResources().getColor(R.color.white)));

        adapter = new SingleAdapter<ContentListBean.DataBean.ListBean>(mContext, listBeans, R.layout.item_wall_pager_sort) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, ContentListBean.DataBean.ListBean bean) {

                ImageView iv = (ImageView) holder.getView(R.id.iv_item_wall_pager_sort);

                ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                // Each cell is sized from DensityTool before Glide loads the URL, so the grid
                // keeps those dimensions while images are still loading.
                layoutParams.width = DensityTool.getImageWidth(mContext);
                layoutParams.height = DensityTool.getImageheight(mContext);
                iv.setLayoutParams(layoutParams);
                Glide.with(mContext).load(bean.getUrl()).into(iv);
            }
        };

        recyclerWallPagerSortList.setAdapter(adapter);

        adapter.setOnItemSingleClickListen(new SingleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {

                Intent intent = new Intent(mContext, WallPagerDetailsActivity.class);

                // Reads listBeans at the clicked position and passes its URL, id, cateId and
                // getIs_col value to the details screen.
                intent.putExtra("imgUrl", listBeans.get(position).getUrl());
                intent.putExtra("id", listBeans.get(position).getId());
                intent.putExtra("cateId", listBeans.get(position).getCateId());
                intent.putExtra("isCol", listBeans.get(position).getIs_col());
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.iv_title_bar_back)
    public void onViewClicked() {
        finish();
    }
}
