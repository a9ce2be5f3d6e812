/*
 * Finds the views of a DomesticAddressActivity by resource id and stores them in the activity's
 * fields, then clears those fields again in unbind. The one-argument constructor searches from the
 * activity window's decor view. The two-argument constructor does the lookups through
 * ButterKnife's Utils.findRequiredViewAsType, which fails with the quoted field name if a view is
 * missing or has the wrong type. unbind works once, and a second call throws because target has
 * already been set to null.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.valrovik.hongcangcouplet.weiget.citypicker.SideBar;

public class DomesticAddressActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null afterwards marks the bindings as cleared.
   */
  private DomesticAddressActivity target;

  @UiThread
  public DomesticAddressActivity_ViewBinding(DomesticAddressActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // reached. The layout must already be set on the activity, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DomesticAddressActivity_ViewBinding(DomesticAddressActivity target, View source) {
    this.target = target;

    // The quoted string only names the field in the error message if this view is not found or
    // cannot be cast to the given class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.domestic_layout_titlebar, "field 'titleBar'", TitleBar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.domestic_layout_mapview, "field 'mMapView'", MapView.class);
    target.showLocation = Utils.findRequiredViewAsType(source, R.id.domestic_layout_position, "field 'showLocation'", TextView.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'mSearchEdit'", EditText.class);
    target.mSearchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'mSearchBtn'", TextView.class);
    target.mRecyCity = Utils.findRequiredViewAsType(source, R.id.recy_city, "field 'mRecyCity'", RecyclerView.class);
    target.mContactSideber = Utils.findRequiredViewAsType(source, R.id.contact_sidebar, "field 'mContactSideber'", SideBar.class);
    target.mContactDialog = Utils.findRequiredViewAsType(source, R.id.contact_dialog, "field 'mContactDialog'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.actvity_city_main, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DomesticAddressActivity target = this.target;
    // Reading target and then nulling it before the fields are cleared makes a repeated unbind
    // throw here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to its views.
    target.titleBar = null;
    target.mMapView = null;
    target.showLocation = null;
    target.mSearchEdit = null;
    target.mSearchBtn = null;
    target.mRecyCity = null;
    target.mContactSideber = null;
    target.mContactDialog = null;
    target.relativeLayout = null;
  }
}
