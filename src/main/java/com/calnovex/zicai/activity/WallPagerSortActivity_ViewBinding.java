/*
 * Connects the views of WallPagerSortActivity's layout to its fields and routes back-arrow clicks
 * to onViewClicked. unbind clears everything again. The one-argument constructor searches the
 * activity window's decor view, and the required lookups fail at bind time if an id is absent from
 * the layout.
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

public class WallPagerSortActivity_ViewBinding implements Unbinder {
  private WallPagerSortActivity target;

  /**
   * Keeps the back-arrow view so unbind can still detach its click listener after the target's
   * field is cleared.
   */
  private View view2131230849;

  @UiThread
  public WallPagerSortActivity_ViewBinding(WallPagerSortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WallPagerSortActivity_ViewBinding(final WallPagerSortActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "field 'ivTitleBarBack' and method 'onViewClicked'");
    target.ivTitleBarBack = Utils.castView(view, R.id.iv_title_bar_back, "field 'ivTitleBarBack'", ImageView.class);
    view2131230849 = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap on the back arrow
    // calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'", TextView.class);
    target.recyclerWallPagerSort = Utils.findRequiredViewAsType(source, R.id.recycler_wall_pager_sort, "field 'recyclerWallPagerSort'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallPagerSortActivity target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBarBack = null;
    target.tvTitleBarTitle = null;
    target.recyclerWallPagerSort = null;

    view2131230849.setOnClickListener(null);
    view2131230849 = null;
  }
}
