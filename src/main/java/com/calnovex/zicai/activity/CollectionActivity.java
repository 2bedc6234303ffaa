/*
 * Lists the user's collected images of one category in a three-column grid. The "type" extra picks
 * the title and is sent as picCateId to the collection list endpoint. Results are appended to
 * listBeans, which backs the SingleAdapter, and every change to the list is followed by
 * notifyDataSetChanged. Tapping a cell opens WallPagerDetailsActivity with that item's data and
 * position. A CancelCollectionEvent posted on EventBus removes the item at the position it
 * carries.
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
import com.calnovex.zicai.bean.CollectionListBean;
import com.calnovex.zicai.config.ApiConfigs;
import com.calnovex.zicai.config.Constant;
import com.calnovex.zicai.event.CancelCollectionEvent;
import com.calnovex.zicai.http.JsonCallback;
import com.calnovex.zicai.ui.recycler.BaseReHolder;
import com.calnovex.zicai.ui.recycler.GridDividerItemDecoration;
import com.calnovex.zicai.ui.recycler.SingleAdapter;
import com.calnovex.zicai.utils.DensityTool;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 收藏
 */
public class CollectionActivity extends BaseActivity {

    @BindView(R.id.iv_title_bar_back)
    ImageView ivTitleBarBack;
    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @BindView(R.id.recycler_collection)
    RecyclerView recyclerCollection;
    @BindView(R.id.tv_collection_no_data)
    TextView tvCollectionNoData;
    /**
     * Category from the launching intent: 1 gives the wallpaper title and wallpaper-height cells,
     * and 2 gives the avatar title. Any other value, including the default 0 when the extra is
     * absent, leaves the title unset and uses avatar-height cells.
     */
    private int type;
    /**
     * Backing list handed to the adapter: getData appends to it, eventBusResponse removes from it,
     * and click handling reads it by position.
     */
    private List<CollectionListBean.DataBean> listBeans=new ArrayList<>();
    private SingleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        // Registered before the request is sent and unregistered in onDestroy, so the bus stops
        // delivering events to a finished activity.
        EventBus.getDefault().register(this);
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            tvTitleBarTitle.setText("收藏的壁纸");
        } else if (type == 2) {
            tvTitleBarTitle.setText("收藏的头像");
        }
        initRecycler();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getData() {
        // The loading dialog shown here is dismissed on both callback paths below, success and
        // error.
        showLoading(mContext);
        OkGo.<CollectionListBean>post(ApiConfigs.COLLECTION_LIST)
                .tag(mContext)
                .headers("token", Constant.TOKEN)
                .params("picCateId", type)
                .execute(new JsonCallback<CollectionListBean>() {
                    @Override
                    public void onSuccess(Response<CollectionListBean> response) {
                        // Only code 2000 with non-null data counts as success; anything else shows
                        // the server's msg as a toast.
                        if (response.body().getCode()==2000&&response.body().getData()!=null){
                            listBeans.addAll(response.body().getData());
                            adapter.notifyDataSetChanged();
                        }else {
                            Toast.makeText(mContext, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }

                        dissLoading();
                    }


                    @Override
                    public void onError(Response<CollectionListBean> response) {
                        super.onError(response);
                        Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();
                        dissLoading();
                    }
                });
    }

    private void initRecycler() {
        // Three cells per row, separated by white dividers.
        recyclerCollection.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerCollection.addItemDecoration(new GridDividerItemDecoration(5, getResources().getColor(R.color.white)));
        adapter = new SingleAdapter<CollectionListBean.DataBean>(mContext, listBeans, R.layout.item_wall_pager_sort) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, CollectionListBean.DataBean bean) {
                ImageView imageView = (ImageView) holder.getView(R.id.iv_item_wall_pager_sort);
                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                // Each cell's size is set again on every bind: the width always comes from
                // getImageWidth, and the height comes from getImageheight for type 1 and
                // getHeadImageheight otherwise, so recycled views take the right shape.
                lp.width = DensityTool.getImageWidth(mContext);
                if (type == 1) {
                    lp.height = DensityTool.getImageheight(mContext);
                } else {
                    lp.height = DensityTool.getHeadImageheight(mContext);
                }
                imageView.setLayoutParams(lp);
                Glide.with(mContext).load(bean.getUrl()).into(imageView);
            }
        };
        recyclerCollection.setAdapter(adapter);
        adapter.setOnItemSingleClickListen(new SingleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {
                Intent intent = new Intent(mContext, WallPagerDetailsActivity.class);
                // position indexes listBeans at click time, and eventBusResponse likewise removes
                // by an index into listBeans.
                intent.putExtra("imgUrl", listBeans.get(position).getUrl());
                intent.putExtra("id", listBeans.get(position).getId());
                intent.putExtra("cateId", listBeans.get(position).getCateId());
                intent.putExtra("isCol", 0);
                intent.putExtra("position", position);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }
    /**
     * No thread mode is given, so EventBus calls this on the posting thread. It removes the entry
     * at the event's position and refreshes the grid. A position outside the list makes
     * List.remove throw IndexOutOfBoundsException.
     */
    @Subscribe
    public void eventBusResponse(CancelCollectionEvent event){
        listBeans.remove(event.getPosition());
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.iv_title_bar_back)
    public void onViewClicked( ) {
        finish();
    }
}
