/*
 * Fills the activity's title bar field by finding it in a view tree, and unbind clears both that
 * field and the stored target.
 */
package com.valrovik.hongcangcouplet.module.res_type.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;

public class SelectedResActivity_ViewBinding implements Unbinder {
  private SelectedResActivity target;

  @UiThread
  public SelectedResActivity_ViewBinding(SelectedResActivity target) {
    // When no source view is given, the lookup starts at the window's decor view, which covers the
    // whole activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectedResActivity_ViewBinding(SelectedResActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.select_res_layout_titlebar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedResActivity target = this.target;
    // A second unbind call throws here because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
  }
}
