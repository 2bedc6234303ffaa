/*
 * Shows a fixed grid of ten wallpaper categories and opens the category list screen for the one
 * tapped. onCreate binds the views and sets the title, then calls initData. initData fills
 * typeBeans with hard-coded entries and wires a three-column grid, a white divider and a
 * SingleAdapter over that same list. The click listener reads typeBeans by adapter position, so
 * the list order is the grid order and must stay fixed once the adapter is set.
 */
package com.calnovex.zicai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovex.zicai.R;
import com.calnovex.zicai.base.BaseActivity;
import com.calnovex.zicai.bean.WallpagerTypeBean;
import com.calnovex.zicai.ui.recycler.BaseReHolder;
import com.calnovex.zicai.ui.recycler.GridDividerItemDecoration;
import com.calnovex.zicai.ui.recycler.SingleAdapter;

import java.util.ArrayList;
import java.util.List;

public class WallPagerSortActivity extends BaseActivity {

    @BindView(R.id.iv_title_bar_back)
    ImageView ivTitleBarBack;
    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @BindView(R.id.recycler_wall_pager_sort)
    RecyclerView recyclerWallPagerSort;

    private SingleAdapter adapter;
    /**
     * Backing list shared by the adapter and the click listener; each entry supplies getImg for
     * the cell and getTitle and getCateId for the click.
     */
    private List<WallpagerTypeBean> typeBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_pager_sort);
        // Binding must happen before tvTitleBarTitle is used on the next line, otherwise that
        // field is still null.
        ButterKnife.bind(this);
        tvTitleBarTitle.setText("壁纸分类");
        initData();
    }

    private void initData() {

        typeBeans.add(new WallpagerTypeBean(R.mipmap.icon_belle,3,"美女"));
        typeBeans.add(new WallpagerTypeBean(R.mipmap.icon_anime,4,"动漫"));
        typeBeans.add(new WallpagerTypeBean(R.mipmap.ocon_design,5,"设计"));
        typeBeans.add(new WallpagerTypeBean(R.mipmap.icon_sights,6,"风景"));
        typeBeans.add(new WallpagerTypeBean(R.mipmap.icon_ys,7,"影视"));
        typeBeans.add(new WallpagerTypeBean(R.mipmap.icon_star,8,"明星"));
        typeBeans.add(new WallpagerTypeBean(R.mipmap.icon_game,9,"游戏"));
        typeBeans.add(new WallpagerTypeBean(R.mipmap.icon_pets,10,"宠物"));
        typeBeans.add(new WallpagerTypeBean(R.mipmap.icon_automobil,11,"汽车"));
        typeBeans.add(new WallpagerTypeBean(R.mipmap.icon_other,12,"其他"));

        // With three columns the ten entries fill three full rows plus a single cell in a fourth
        // row.
        recyclerWallPagerSort.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerWallPagerSort.addItemDecoration(new GridDividerItemDecoration(20, getResources().getColor(R.color.white)));
        adapter = new SingleAdapter<WallpagerTypeBean>(mContext, typeBeans, R.layout.item_wall_pager_sort) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, WallpagerTypeBean bean) {
                // Only the image is bound here; the title is not shown in the cell and is used
                // only when the cell is clicked.
                ImageView iv = (ImageView) holder.getView(R.id.iv_item_wall_pager_sort);
                iv.setImageResource(bean.getImg());
            }
        };

        recyclerWallPagerSort.setAdapter(adapter);

        adapter.setOnItemSingleClickListen(new SingleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {

                // The list screen reads these extras back with getStringExtra("title") and
                // getIntExtra("cateId", 0), so renaming either key here must be mirrored there.
                Intent intent = new Intent(mContext, WallpagerSortListActivity.class);

                intent.putExtra("title", typeBeans.get(position).getTitle());
                intent.putExtra("cateId", typeBeans.get(position).getCateId());

                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.iv_title_bar_back)
    public void onViewClicked() {
        finish();
    }
}
