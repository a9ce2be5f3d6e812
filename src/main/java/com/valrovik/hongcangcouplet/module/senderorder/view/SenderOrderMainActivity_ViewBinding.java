/*
 * Assigns the three view fields of SenderOrderMainActivity from its view tree and clears them
 * again on unbind. Each lookup is by layout id with a type check, and the string names the field
 * in the error raised when the view is missing or of the wrong type.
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

public class SenderOrderMainActivity_ViewBinding implements Unbinder {
  private SenderOrderMainActivity target;

  @UiThread
  public SenderOrderMainActivity_ViewBinding(SenderOrderMainActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so all three ids
    // must be present in the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SenderOrderMainActivity_ViewBinding(SenderOrderMainActivity target, View source) {
    this.target = target;

    target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.title_bar_parent, "field 'titleBarParent'", TitleBar.class);
    target.mTtab = Utils.findRequiredViewAsType(source, R.id.order_tabLayout, "field 'mTtab'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.order_mViewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SenderOrderMainActivity target = this.target;
    // A second unbind fails fast instead of silently nulling fields again. The target is cleared
    // first, so later calls hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarParent = null;
    target.mTtab = null;
    target.mViewpager = null;
  }
}
