/*
 * Binds the map screen's views from a root view into fields of a MapActivity, and later releases
 * them. The constructor looks up each required view by id and casts it to its type. unbind clears
 * the stored activity and then nulls every bound field, so it can run only once per binding.
 */
package com.valrovik.hongcangcouplet.module.senderorder.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.CircleImageView;
import com.valrovik.hongcangcouplet.utils.TitleBar;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // The one-argument form searches from the activity window's decor view, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name appears in that error.
    target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.title_bar_parent, "field 'titleBarParent'", TitleBar.class);
    target.senderPhone = Utils.findRequiredViewAsType(source, R.id.map_dialog_phoneno, "field 'senderPhone'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.map_dialog_icon, "field 'imageView'", CircleImageView.class);
    target.senderName = Utils.findRequiredViewAsType(source, R.id.map_dialog_name, "field 'senderName'", TextView.class);
    target.billNoMonth = Utils.findRequiredViewAsType(source, R.id.map_dialog_billNo, "field 'billNoMonth'", TextView.class);
    target.billtotalNo = Utils.findRequiredViewAsType(source, R.id.map_dialog_total_billNo_text, "field 'billtotalNo'", TextView.class);
    target.sendPhoneIcon = Utils.findRequiredViewAsType(source, R.id.map_dialog_phone_icon, "field 'sendPhoneIcon'", ImageView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // A second unbind call finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.titleBarParent = null;
    target.senderPhone = null;
    target.imageView = null;
    target.senderName = null;
    target.billNoMonth = null;
    target.billtotalNo = null;
    target.sendPhoneIcon = null;
    target.mMapView = null;
  }
}
