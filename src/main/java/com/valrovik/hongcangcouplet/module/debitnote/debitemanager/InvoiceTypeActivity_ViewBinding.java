/*
 * Wires an InvoiceTypeActivity's layout into its fields and routes clicks back to it. The
 * constructor looks up each view by id, casts it to the field's type and stores it on the
 * activity. It also attaches a debounced click listener to the personal row, the business row and
 * the submit text, and all three call the activity's single onViewClicked. unbind() must follow
 * the constructor and may run only once. It empties the activity fields and detaches those three
 * listeners.
 */
package com.valrovik.hongcangcouplet.module.debitnote.debitemanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;

public class InvoiceTypeActivity_ViewBinding implements Unbinder {
  private InvoiceTypeActivity target;

  /**
   * Kept apart from the activity fields because unbind() nulls those first but still needs these
   * three views to remove their listeners.
   */
  private View rlInvoicePersonalParentView;
  private View rlInvoiceBusinessParentView;
  private View tvInvoiceSubmitView;

  @UiThread
  public InvoiceTypeActivity_ViewBinding(InvoiceTypeActivity target) {
    // Uses the window's decor view as the search root, so any id anywhere in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceTypeActivity_ViewBinding(final InvoiceTypeActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.title_bar_parent, "field 'titleBarParent'", TitleBar.class);
    target.tvInvoicePersonal = Utils.findRequiredViewAsType(source, R.id.tv_invoice_personal, "field 'tvInvoicePersonal'", TextView.class);
    target.viewLineLeftPersonal = Utils.findRequiredView(source, R.id.view_line_left_personal, "field 'viewLineLeftPersonal'");
    // The description string names both the field and the click method; the lookup puts it in the
    // exception it throws when this id is absent from the layout, so a missing view fails here
    // rather than later.
    view = Utils.findRequiredView(source, R.id.rl_invoice_personal_parent, "field 'rlInvoicePersonalParent' and method 'onViewClicked'");
    target.rlInvoicePersonalParent = Utils.castView(view, R.id.rl_invoice_personal_parent, "field 'rlInvoicePersonalParent'", RelativeLayout.class);
    rlInvoicePersonalParentView = view;
    // Debounced so a quick double tap reaches onViewClicked once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The same handler serves all three views, so the activity must tell them apart from
        // clickedView.
        target.onViewClicked(clickedView);
      }
    });
    target.tvInvoiceBusiness = Utils.findRequiredViewAsType(source, R.id.tv_invoice_business, "field 'tvInvoiceBusiness'", TextView.class);
    target.viewLineRightBusiness = Utils.findRequiredView(source, R.id.view_line_right_business, "field 'viewLineRightBusiness'");
    view = Utils.findRequiredView(source, R.id.rl_invoice_business_parent, "field 'rlInvoiceBusinessParent' and method 'onViewClicked'");
    target.rlInvoiceBusinessParent = Utils.castView(view, R.id.rl_invoice_business_parent, "field 'rlInvoiceBusinessParent'", RelativeLayout.class);
    rlInvoiceBusinessParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.flInvoiceManagerParent = Utils.findRequiredViewAsType(source, R.id.fl_invoice_manager_parent, "field 'flInvoiceManagerParent'", FrameLayout.class);
    target.tvInvoiceMailTime = Utils.findRequiredViewAsType(source, R.id.tv_invoice_mail_time, "field 'tvInvoiceMailTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invoice_submit, "field 'tvInvoiceSubmit' and method 'onViewClicked'");
    target.tvInvoiceSubmit = Utils.castView(view, R.id.tv_invoice_submit, "field 'tvInvoiceSubmit'", TextView.class);
    tvInvoiceSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceTypeActivity target = this.target;
    // A second unbind(), or one after the target was cleared, ends here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above catches any later call.
    this.target = null;

    target.titleBarParent = null;
    target.tvInvoicePersonal = null;
    target.viewLineLeftPersonal = null;
    target.rlInvoicePersonalParent = null;
    target.tvInvoiceBusiness = null;
    target.viewLineRightBusiness = null;
    target.rlInvoiceBusinessParent = null;
    target.flInvoiceManagerParent = null;
    target.tvInvoiceMailTime = null;
    target.tvInvoiceSubmit = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // holding it after unbinding.
    rlInvoicePersonalParentView.setOnClickListener(null);
    rlInvoicePersonalParentView = null;
    rlInvoiceBusinessParentView.setOnClickListener(null);
    rlInvoiceBusinessParentView = null;
    tvInvoiceSubmitView.setOnClickListener(null);
    tvInvoiceSubmitView = null;
  }
}
