/*
 * Binds ReceiveOrderActivity's web view, count label, grid and two buttons to their layout views,
 * and sends clicks on both buttons to onViewClicked. Lookups throw if a required view is missing
 * or of the wrong type. unbind, allowed only once, clears every field and detaches both click
 * listeners.
 */
package com.valrovik.hongcangcouplet.module.confirmorder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;

public class ReceiveOrderActivity_ViewBinding implements Unbinder {
  private ReceiveOrderActivity target;

  /**
   * Back-home view, kept so unbind can remove its listener.
   */
  private View view2131755353;

  /**
   * Preview view, kept for the same reason.
   */
  private View view2131755354;

  @UiThread
  public ReceiveOrderActivity_ViewBinding(ReceiveOrderActivity target) {
    // Searches from the decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveOrderActivity_ViewBinding(final ReceiveOrderActivity target, View source) {
    this.target = target;

    View view;
    target.webNearbyOrderView = Utils.findRequiredViewAsType(source, R.id.web_nearby_order_view, "field 'webNearbyOrderView'", WebView.class);
    target.tvReceiveOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_receive_order_count, "field 'tvReceiveOrderCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_home_page, "field 'tvBackHomePage' and method 'onViewClicked'");
    target.tvBackHomePage = Utils.castView(view, R.id.tv_back_home_page, "field 'tvBackHomePage'", TextView.class);
    view2131755353 = view;
    // Both listeners forward to one onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preview_order, "field 'tvPreviewOrder' and method 'onViewClicked'");
    target.tvPreviewOrder = Utils.castView(view, R.id.tv_preview_order, "field 'tvPreviewOrder'", TextView.class);
    view2131755354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageGrideView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'imageGrideView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveOrderActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webNearbyOrderView = null;
    target.tvReceiveOrderCount = null;
    target.tvBackHomePage = null;
    target.tvPreviewOrder = null;
    target.imageGrideView = null;

    view2131755353.setOnClickListener(null);
    view2131755353 = null;
    view2131755354.setOnClickListener(null);
    view2131755354 = null;
  }
}
