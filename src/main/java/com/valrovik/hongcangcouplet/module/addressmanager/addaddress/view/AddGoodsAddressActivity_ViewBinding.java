/*
 * Binds AddGoodsAddressActivity's views to its fields, with the area row and the save button both
 * calling one click handler. The constructor looks up each view in the given root and casts it. It
 * keeps its own references to the two clickable views so unbind can detach their listeners. Unbind
 * nulls the activity's fields, so the binding must be created before those fields are used and
 * unbound at most once.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.addaddress.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;

/**
 * Binds AddGoodsAddressActivity's views; the area row and save button go to onViewClicked.
 */
public class AddGoodsAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AddGoodsAddressActivity target;

  /**
   * Kept only so unbind can remove the click listener from this row.
   */
  private View viewRlAddAreaParent;

  private View viewBtSaveAddress;

  @UiThread
  public AddGoodsAddressActivity_ViewBinding(AddGoodsAddressActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGoodsAddressActivity_ViewBinding(final AddGoodsAddressActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id cannot be found in
    // source.
    target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.title_bar_parent, "field 'titleBarParent'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.rl_add_area_parent, "field 'rlAddAreaParent' and method 'onViewClicked'");
    target.rlAddAreaParent = Utils.castView(view, R.id.rl_add_area_parent, "field 'rlAddAreaParent'", RelativeLayout.class);
    // Saved before the listener is attached so unbind can detach the same view later.
    viewRlAddAreaParent = view;
    // Butter Knife's debouncing listener drops rapid repeat taps, so a burst of taps yields one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etAddDoorPlate = Utils.findRequiredViewAsType(source, R.id.et_doorplate, "field 'etAddDoorPlate'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etContactWay = Utils.findRequiredViewAsType(source, R.id.et_contact_way, "field 'etContactWay'", EditText.class);
    // Same handler as the area row; onViewClicked must tell the two apart by the view's id.
    view = Utils.findRequiredView(source, R.id.bt_save_address, "field 'btSaveAddress' and method 'onViewClicked'");
    target.btSaveAddress = Utils.castView(view, R.id.bt_save_address, "field 'btSaveAddress'", Button.class);
    viewBtSaveAddress = view;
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
    AddGoodsAddressActivity target = this.target;
    // Clearing target first makes any second unbind fail here instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.titleBarParent = null;
    target.rlAddAreaParent = null;
    target.tvArea = null;
    target.etAddress = null;
    target.etAddDoorPlate = null;
    target.etName = null;
    target.etContactWay = null;
    target.btSaveAddress = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    viewRlAddAreaParent.setOnClickListener(null);
    viewRlAddAreaParent = null;
    viewBtSaveAddress.setOnClickListener(null);
    viewBtSaveAddress = null;
  }
}
