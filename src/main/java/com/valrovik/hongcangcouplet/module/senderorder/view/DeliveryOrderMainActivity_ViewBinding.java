/*
 * Binds OrderCancelActivity's three annotated view fields to views found by id under a root view,
 * and releases them again in unbind. The activity constructor uses the window's decor view as that
 * root.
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

public class DeliveryOrderMainActivity_ViewBinding implements Unbinder {
  private DeliveryOrderMainActivity target;

  @UiThread
  public DeliveryOrderMainActivity_ViewBinding(DeliveryOrderMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryOrderMainActivity_ViewBinding(DeliveryOrderMainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type. The
    // quoted field name goes into that error message.
    target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.title_bar_parent, "field 'titleBarParent'", TitleBar.class);
    target.mTtab = Utils.findRequiredViewAsType(source, R.id.order_delivery_tabLayout, "field 'mTtab'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.order_delivery_mViewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryOrderMainActivity target = this.target;
    // Clearing target first means a second unbind call fails loudly instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarParent = null;
    target.mTtab = null;
    target.mViewpager = null;
  }
}
