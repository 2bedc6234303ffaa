/*
 * Wires AboutActivity's annotated fields and its click handler to views. The constructor looks up
 * the title and version text views and the back button under the given root. unbind clears those
 * references and the click listener. The one-argument constructor uses the window's decor view as
 * the root.
 */
package com.calnovex.zicai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.zicai.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View ivTitleBarBackView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'", TextView.class);
    target.abVs = Utils.findRequiredViewAsType(source, R.id.ab_vs, "field 'abVs'", TextView.class);
    // The back button has no field on the activity; its view is kept here only so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'onViewClicked'");
    ivTitleBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind call fails here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleBarTitle = null;
    target.abVs = null;

    ivTitleBarBackView.setOnClickListener(null);
    ivTitleBarBackView = null;
  }
}
