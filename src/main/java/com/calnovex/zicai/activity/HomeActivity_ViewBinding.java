/*
 * Connects HomeActivity's seven entries to its onViewClicked method. The constructor finds each
 * view by id under the source view, keeps it in a field and gives it a DebouncingOnClickListener
 * that passes the tapped view to target.onViewClicked. unbind removes those listeners, clears the
 * fields and the target, and may run only once, because a second call throws
 * IllegalStateException. Both constructors must be called on the UI thread.
 */
package com.calnovex.zicai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.zicai.R;

/**
 * Routes the clicks on HomeActivity's entries to onViewClicked(View).
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses its null state to detect a second call.
   */
  private HomeActivity target;

  /**
   * Each view is kept only so that unbind can remove its listener later.
   */
  private View tvHomeSortView;
  private View tvHomeSearchView;
  private View tvHomeCollectionWallpaperView;
  private View tvHomeCollectionAvatarView;
  private View tvHomeFindView;
  private View tvHomeFeedbackView;
  private View tvHomeAboutView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the activity's decor view as the root for every lookup, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source. The string names the bound
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_home_sort, "method 'onViewClicked'");
    tvHomeSortView = view;
    // DebouncingOnClickListener lets ButterKnife drop rapid repeat clicks before doClick, so a
    // double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_search, "method 'onViewClicked'");
    tvHomeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_collection_wallpaper, "method 'onViewClicked'");
    tvHomeCollectionWallpaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_collection_avatar, "method 'onViewClicked'");
    tvHomeCollectionAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_find, "method 'onViewClicked'");
    tvHomeFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_feedback, "method 'onViewClicked'");
    tvHomeFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_about, "method 'onViewClicked'");
    tvHomeAboutView = view;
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
    HomeActivity target = this.target;
    // A second unbind lands here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views, so the state counts as unbound even while the views
    // are being released.
    this.target = null;

    // Removing the listener keeps the view from holding the activity through the anonymous
    // listener after unbind.
    tvHomeSortView.setOnClickListener(null);
    tvHomeSortView = null;
    tvHomeSearchView.setOnClickListener(null);
    tvHomeSearchView = null;
    tvHomeCollectionWallpaperView.setOnClickListener(null);
    tvHomeCollectionWallpaperView = null;
    tvHomeCollectionAvatarView.setOnClickListener(null);
    tvHomeCollectionAvatarView = null;
    tvHomeFindView.setOnClickListener(null);
    tvHomeFindView = null;
    tvHomeFeedbackView.setOnClickListener(null);
    tvHomeFeedbackView = null;
    tvHomeAboutView.setOnClickListener(null);
    tvHomeAboutView = null;
  }
}
