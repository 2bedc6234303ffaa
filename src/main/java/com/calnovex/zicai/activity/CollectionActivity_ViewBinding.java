/*
 * Connects CollectionActivity's four view fields and its back-button handler to views under a
 * root. The constructor resolves each id, casting to the declared type, and routes back-button
 * clicks to onViewClicked. unbind reverses this.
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

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  private View ivTitleBarBackView;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both a field and a click target, so it is looked up once, cast for the
    // field, and also kept in ivTitleBarBackView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "field 'ivTitleBarBack' and method 'onViewClicked'");
    target.ivTitleBarBack = Utils.castView(view, R.id.iv_title_bar_back, "field 'ivTitleBarBack'", ImageView.class);
    ivTitleBarBackView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'", TextView.class);
    target.recyclerCollection = Utils.findRequiredViewAsType(source, R.id.recycler_collection, "field 'recyclerCollection'", RecyclerView.class);
    target.tvCollectionNoData = Utils.findRequiredViewAsType(source, R.id.tv_collection_no_data, "field 'tvCollectionNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionActivity target = this.target;
    // This guards against a double unbind: target is cleared just below, so any later call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBarBack = null;
    target.tvTitleBarTitle = null;
    target.recyclerCollection = null;
    target.tvCollectionNoData = null;

    ivTitleBarBackView.setOnClickListener(null);
    ivTitleBarBackView = null;
  }
}
