/*
 * Connects the views of the wallpaper details layout to the activity's fields and routes clicks on
 * six views to onViewClicked. The constructor finds each view under the given root and casts it to
 * the field's type. For each clickable view it attaches a debouncing listener and keeps the view,
 * so unbind can detach the listener later. unbind may run once: it nulls the activity fields,
 * removes the listeners, and throws if the bindings were already cleared.
 */
package com.calnovex.zicai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.zicai.R;

public class WallPagerDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null and uses that as the sign that bindings are gone.
   */
  private WallPagerDetailsActivity target;

  /**
   * Clickable views held only so unbind can remove their listeners; the collection container has
   * no field in the activity and is referenced here alone.
   */
  private View ivWallPagerDetailsClickView;
  private View ivFinishWallPagerDetailsClickView;
  private View ivWallPagerDetailsShareClickView;
  private View tvWallPagerDetailsDownloadClickView;
  private View tvWallPagerDetailsPreviewClickView;
  private View llWallPagerDetailsCollectionClickView;

  @UiThread
  public WallPagerDetailsActivity_ViewBinding(WallPagerDetailsActivity target) {
    // Searches from the window's decor view, so every bound id must lie somewhere in the
    // activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WallPagerDetailsActivity_ViewBinding(final WallPagerDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent, naming the field or method in its message,
    // so a layout missing any of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_wall_pager_details, "field 'ivWallPagerDetails' and method 'onViewClicked'");
    target.ivWallPagerDetails = Utils.castView(view, R.id.iv_wall_pager_details, "field 'ivWallPagerDetails'", ImageView.class);
    ivWallPagerDetailsClickView = view;
    // Every listener forwards to the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWallPagerDetailsPreviewTime = Utils.findRequiredViewAsType(source, R.id.iv_wall_pager_details_preview_time, "field 'ivWallPagerDetailsPreviewTime'", ImageView.class);
    target.ivWallPagerDetailsPreviewIcon = Utils.findRequiredViewAsType(source, R.id.iv_wall_pager_details_preview_icon, "field 'ivWallPagerDetailsPreviewIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish_wall_pager_details, "field 'ivFinishWallPagerDetails' and method 'onViewClicked'");
    target.ivFinishWallPagerDetails = Utils.castView(view, R.id.iv_finish_wall_pager_details, "field 'ivFinishWallPagerDetails'", ImageView.class);
    ivFinishWallPagerDetailsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wall_pager_details_share, "field 'ivWallPagerDetailsShare' and method 'onViewClicked'");
    target.ivWallPagerDetailsShare = Utils.castView(view, R.id.iv_wall_pager_details_share, "field 'ivWallPagerDetailsShare'", ImageView.class);
    ivWallPagerDetailsShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWallPagerDetailsCollection = Utils.findRequiredViewAsType(source, R.id.tv_wall_pager_details_collection, "field 'tvWallPagerDetailsCollection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wall_pager_details_download, "field 'tvWallPagerDetailsDownload' and method 'onViewClicked'");
    target.tvWallPagerDetailsDownload = Utils.castView(view, R.id.tv_wall_pager_details_download, "field 'tvWallPagerDetailsDownload'", TextView.class);
    tvWallPagerDetailsDownloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wall_pager_details_preview, "field 'tvWallPagerDetailsPreview' and method 'onViewClicked'");
    target.tvWallPagerDetailsPreview = Utils.castView(view, R.id.tv_wall_pager_details_preview, "field 'tvWallPagerDetailsPreview'", TextView.class);
    tvWallPagerDetailsPreviewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlWallPagerDetailsTop = Utils.findRequiredViewAsType(source, R.id.rl_wall_pager_details_top, "field 'rlWallPagerDetailsTop'", RelativeLayout.class);
    target.rlWallPagerDetailsBottom = Utils.findRequiredViewAsType(source, R.id.rl_wall_pager_details_bottom, "field 'rlWallPagerDetailsBottom'", RelativeLayout.class);
    target.ivWallPagerDetailsCollection = Utils.findRequiredViewAsType(source, R.id.iv_wall_pager_details_collection, "field 'ivWallPagerDetailsCollection'", ImageView.class);
    // No cast is needed because the field is declared as a plain View.
    target.viewWallpagerDetails = Utils.findRequiredView(source, R.id.view_wallpager_details, "field 'viewWallpagerDetails'");
    // Click-only binding: the container's clicks reach onViewClicked, though the activity keeps no
    // reference to it.
    view = Utils.findRequiredView(source, R.id.ll_wall_pager_details_collection, "method 'onViewClicked'");
    llWallPagerDetailsCollectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WallPagerDetailsActivity target = this.target;
    // A second call fails here rather than on the null references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWallPagerDetails = null;
    target.ivWallPagerDetailsPreviewTime = null;
    target.ivWallPagerDetailsPreviewIcon = null;
    target.ivFinishWallPagerDetails = null;
    target.ivWallPagerDetailsShare = null;
    target.tvWallPagerDetailsCollection = null;
    target.tvWallPagerDetailsDownload = null;
    target.tvWallPagerDetailsPreview = null;
    target.rlWallPagerDetailsTop = null;
    target.rlWallPagerDetailsBottom = null;
    target.ivWallPagerDetailsCollection = null;
    target.viewWallpagerDetails = null;

    // Removing listeners stops any later click on a retained view from calling into the released
    // activity.
    ivWallPagerDetailsClickView.setOnClickListener(null);
    ivWallPagerDetailsClickView = null;
    ivFinishWallPagerDetailsClickView.setOnClickListener(null);
    ivFinishWallPagerDetailsClickView = null;
    ivWallPagerDetailsShareClickView.setOnClickListener(null);
    ivWallPagerDetailsShareClickView = null;
    tvWallPagerDetailsDownloadClickView.setOnClickListener(null);
    tvWallPagerDetailsDownloadClickView = null;
    tvWallPagerDetailsPreviewClickView.setOnClickListener(null);
    tvWallPagerDetailsPreviewClickView = null;
    llWallPagerDetailsCollectionClickView.setOnClickListener(null);
    llWallPagerDetailsCollectionClickView = null;
  }
}
