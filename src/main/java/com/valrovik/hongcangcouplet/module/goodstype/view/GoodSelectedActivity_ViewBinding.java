/*
 * Connects GoodSelectedActivity's annotated fields to the views with matching ids and routes taps
 * on the confirm button to onViewClicked. The one-argument constructor looks up views from the
 * activity's decor view, so it has to run after the layout is set. unbind reverses every
 * assignment and can run only once.
 */
package com.valrovik.hongcangcouplet.module.goodstype.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;

public class GoodSelectedActivity_ViewBinding implements Unbinder {
  private GoodSelectedActivity target;

  private View btnConfirmView;

  @UiThread
  public GoodSelectedActivity_ViewBinding(GoodSelectedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodSelectedActivity_ViewBinding(final GoodSelectedActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has the
    // wrong type, instead of leaving the field null.
    target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.title_bar_parent, "field 'titleBarParent'", TitleBar.class);
    target.rvGoodsTypeItem = Utils.findRequiredViewAsType(source, R.id.rv_goods_type_item, "field 'rvGoodsTypeItem'", RecyclerView.class);
    target.rvGoodsStyleItem = Utils.findRequiredViewAsType(source, R.id.rv_goods_style_item, "field 'rvGoodsStyleItem'", RecyclerView.class);
    target.etGoodsLength = Utils.findRequiredViewAsType(source, R.id.et_goods_length, "field 'etGoodsLength'", EditText.class);
    target.etGoodsWidth = Utils.findRequiredViewAsType(source, R.id.et_goods_width, "field 'etGoodsWidth'", EditText.class);
    target.etGoodsHeight = Utils.findRequiredViewAsType(source, R.id.et_goods_height, "field 'etGoodsHeight'", EditText.class);
    target.etOrderGoodsNote = Utils.findRequiredViewAsType(source, R.id.et_order_goods_note, "field 'etOrderGoodsNote'", EditText.class);
    // The button is looked up once and kept in btnConfirmView, so unbind can remove its listener
    // after the field is cleared.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener drops further taps until the main thread has finished handling the
    // current one.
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
    GoodSelectedActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarParent = null;
    target.rvGoodsTypeItem = null;
    target.rvGoodsStyleItem = null;
    target.etGoodsLength = null;
    target.etGoodsWidth = null;
    target.etGoodsHeight = null;
    target.etOrderGoodsNote = null;
    target.btnConfirm = null;

    // Removing the listener also drops the listener's reference to the activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
