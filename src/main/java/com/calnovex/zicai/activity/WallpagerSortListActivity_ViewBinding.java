/*
 * Links the five views of WallpagerSortListActivity's layout to its fields and sends back-arrow
 * clicks to onViewClicked. The one-argument constructor searches the activity window's decor view.
 * Every lookup is required, so a layout missing any of these ids fails at bind time rather than at
 * first use. unbind nulls every field and detaches the click listener, and it may run only once.
 */
package com.calnovex.zicai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.zicai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WallpagerSortListActivity_ViewBinding implements Unbinder {
  private WallpagerSortListActivity target;

  /**
   * Holds the back-arrow view so unbind can remove its listener even after the target field itself
   * is cleared.
   */
  private View view2131230849;

  @UiThread
  public WallpagerSortListActivity_ViewBinding(WallpagerSortListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WallpagerSortListActivity_ViewBinding(final WallpagerSortListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "field 'ivTitleBarBack' and method 'onViewClicked'");
    // A single lookup feeds both the field and the click listener, so the field and the clickable
    // view are the same object.
    target.ivTitleBarBack = Utils.castView(view, R.id.iv_title_bar_back, "field 'ivTitleBarBack'", ImageView.class);
    view2131230849 = view;
    // Debouncing drops rapid repeat taps, so finish is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'", TextView.class);
    target.recyclerWallPagerSortList = Utils.findRequiredViewAsType(source, R.id.recycler_wall_pager_sort_list, "field 'recyclerWallPagerSortList'", RecyclerView.class);
    // Typed lookup: a view with this id but of a different class fails here instead of later in
    // initRecycler.
    target.refreshWallPagerSortList = Utils.findRequiredViewAsType(source, R.id.refresh_wall_pager_sort_list, "field 'refreshWallPagerSortList'", SmartRefreshLayout.class);
    target.tvCollectionNoData = Utils.findRequiredViewAsType(source, R.id.tv_collection_no_data, "field 'tvCollectionNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallpagerSortListActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBarBack = null;
    target.tvTitleBarTitle = null;
    target.recyclerWallPagerSortList = null;
    target.refreshWallPagerSortList = null;
    target.tvCollectionNoData = null;

    // Uses the kept reference because target.ivTitleBarBack was already nulled above.
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
  }
}
