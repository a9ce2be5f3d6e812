/*
 * Binds RemarkImgActivity's title bar and image viewer by id, and nulls them on unbind. A missing
 * view or wrong type throws, and unbind may run only once.
 */
package com.valrovik.hongcangcouplet.module.senderorder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.liyi.viewer.widget.ImageViewer;

public class RemarkImgActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; used as the already-cleared check.
   */
  private RemarkImgActivity target;

  @UiThread
  public RemarkImgActivity_ViewBinding(RemarkImgActivity target) {
    // Binds from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemarkImgActivity_ViewBinding(RemarkImgActivity target, View source) {
    this.target = target;

    target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.title_bar_parent, "field 'titleBarParent'", TitleBar.class);
    target.imageViewer = Utils.findRequiredViewAsType(source, R.id.imagePreivew, "field 'imageViewer'", ImageViewer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemarkImgActivity target = this.target;
    // A repeated unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarParent = null;
    target.imageViewer = null;
  }
}
