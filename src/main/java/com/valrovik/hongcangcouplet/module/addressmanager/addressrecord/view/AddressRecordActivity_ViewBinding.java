/*
 * Connects AddressRecordActivity's annotated fields to their views by resource id, and routes
 * add-button clicks to onViewClicked. The one-argument constructor searches from the window's
 * decor view; the two-argument one searches from a given root. Each lookup is required, so a
 * missing view or wrong type fails during construction. unbind nulls the fields and detaches the
 * click listener, and it may be called once per binding; a second call throws.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.addressrecord.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class AddressRecordActivity_ViewBinding implements Unbinder {
  private AddressRecordActivity target;

  private View btAddAddressView;

  @UiThread
  public AddressRecordActivity_ViewBinding(AddressRecordActivity target) {
    // Looks up views from the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressRecordActivity_ViewBinding(final AddressRecordActivity target, View source) {
    this.target = target;

    target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.title_bar_parent, "field 'titleBarParent'", TitleBar.class);
    View view;
    // One lookup serves both the field and the click handler, and the view is kept so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.bt_add_address, "field 'btAddAddress' and method 'onViewClicked'");
    target.btAddAddress = Utils.castView(view, R.id.bt_add_address, "field 'btAddAddress'", Button.class);
    btAddAddressView = view;
    // Debouncing drops clicks that arrive too quickly after a previous one, so a quick double tap
    // does not open the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvEmptyShow = Utils.findRequiredViewAsType(source, R.id.tv_empty_show, "field 'tvEmptyShow'", TextView.class);
    target.recyclerAddressRecord = Utils.findRequiredViewAsType(source, R.id.recycler_address_record, "field 'recyclerAddressRecord'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressRecordActivity target = this.target;
    // Clearing target first marks the binding as used, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarParent = null;
    target.btAddAddress = null;
    target.tvEmptyShow = null;
    target.recyclerAddressRecord = null;

    // Removing the listener drops the button's reference to the activity through the anonymous
    // class.
    btAddAddressView.setOnClickListener(null);
    btAddAddressView = null;
  }
}
