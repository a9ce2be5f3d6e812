/*
 * Binds ReceiveOrderMainActivity's title bar, ViewPager and sliding tab strip by id, and nulls
 * them again on unbind. Lookups throw when a view is missing or of the wrong type. unbind may run
 * only once.
 */
package com.valrovik.hongcangcouplet.module.senderorder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;

public class ReceiveOrderMainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; the null check in unbind relies on it.
   */
  private ReceiveOrderMainActivity target;

  @UiThread
  public ReceiveOrderMainActivity_ViewBinding(ReceiveOrderMainActivity target) {
    // Uses the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveOrderMainActivity_ViewBinding(ReceiveOrderMainActivity target, View source) {
    this.target = target;

    target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.title_bar_parent, "field 'titleBarParent'", TitleBar.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.order_receive_mViewpager, "field 'mViewpager'", ViewPager.class);
    target.mTtab = Utils.findRequiredViewAsType(source, R.id.order_receive_tabLayout, "field 'mTtab'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveOrderMainActivity target = this.target;
    // Guards against a second unbind, which would otherwise null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarParent = null;
    target.mViewpager = null;
    target.mTtab = null;
  }
}
