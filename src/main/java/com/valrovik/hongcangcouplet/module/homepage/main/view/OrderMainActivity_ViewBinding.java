/*
 * Links OrderMainActivity's view fields to views found under a root view, and sends clicks on
 * twelve of them to the activity's single onViewClicked method. For each binding the constructor
 * looks the view up by id, checks and casts it to the field's type and assigns it to the activity.
 * Clickable views also get a debouncing click listener and are kept in this object's own fields.
 * unbind undoes both steps, clearing the activity's fields and detaching every listener, and it
 * may run only once per binding. The views must already exist under the source view when a binding
 * is created, because every lookup here is a required one.
 */
package com.valrovik.hongcangcouplet.module.homepage.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.youth.banner.Banner;

public class OrderMainActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value marks the binding as already cleared.
     */
    private OrderMainActivity target;

    /**
     * These twelve fields keep the clickable views apart from the activity's fields. unbind nulls
     * the activity's fields first and still needs these references to remove the listeners.
     */
    private View view2131755749;
    private View view2131755750;
    private View view2131755495;
    private View view2131755500;
    private View view2131755803;
    private View view2131755806;
    private View view2131755809;
    private View view2131755241;
    private View view2131755758;
    private View view2131755763;
    private View view2131755338;
    private View view2131755332;

    @UiThread
    public OrderMainActivity_ViewBinding(OrderMainActivity target) {
        // With only the activity given, the window's decor view is the search root, so any view in
        // the whole window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderMainActivity_ViewBinding(final OrderMainActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message when the id is missing,
        // naming both the field and the handler that needed it.
        view = Utils.findRequiredView(source, R.id.home_rl_menu_parent, "field 'homeRlMenuParent' and method 'onViewClicked'");
        // castView fails with a message naming the field if the found view is not a
        // RelativeLayout, so a layout change of view type shows up here.
        target.homeRlMenuParent = Utils.castView(view, R.id.home_rl_menu_parent, "field 'homeRlMenuParent'", RelativeLayout.class);
        view2131755749 = view;
        // DebouncingOnClickListener drops further clicks until the main thread re-enables them, so
        // a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every clickable view calls the same method with itself as the argument, so
                // onViewClicked has to tell the sources apart by the view it receives.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_rl_notification_parent, "field 'homeRlNotificationParent' and method 'onViewClicked'");
        target.homeRlNotificationParent = Utils.castView(view, R.id.home_rl_notification_parent, "field 'homeRlNotificationParent'", RelativeLayout.class);
        view2131755750 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views with no click handler are found and cast in one step and are not kept here,
        // because unbind has no listener to remove from them.
        target.tvNotifyCount = Utils.findRequiredViewAsType(source, R.id.tv_notify_count, "field 'tvNotifyCount'", TextView.class);
        // The banner widget is bound like any other required view; its contents are not set here.
        target.bannerViewpager = Utils.findRequiredViewAsType(source, R.id.banner_viewpager, "field 'bannerViewpager'", Banner.class);
        target.tvMailAddressEdit = Utils.findRequiredViewAsType(source, R.id.tv_mail_address_edit, "field 'tvMailAddressEdit'", TextView.class);
        target.tvMailNameEdit = Utils.findRequiredViewAsType(source, R.id.tv_mail_name_edit, "field 'tvMailNameEdit'", TextView.class);
        target.tvMailPhoneEdit = Utils.findRequiredViewAsType(source, R.id.tv_mail_phone_edit, "field 'tvMailPhoneEdit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_mail_address_parent, "field 'rlMailAddressParent' and method 'onViewClicked'");
        target.rlMailAddressParent = Utils.castView(view, R.id.rl_mail_address_parent, "field 'rlMailAddressParent'", RelativeLayout.class);
        view2131755495 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvReceiveAddressEdit = Utils.findRequiredViewAsType(source, R.id.tv_receive_address_edit, "field 'tvReceiveAddressEdit'", TextView.class);
        target.tvReceiveNameEdit = Utils.findRequiredViewAsType(source, R.id.tv_receive_name_edit, "field 'tvReceiveNameEdit'", TextView.class);
        target.tvReceivePhoneEdit = Utils.findRequiredViewAsType(source, R.id.tv_receive_phone_edit, "field 'tvReceivePhoneEdit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_receive_address_parent, "field 'rlReceiveAddressParent' and method 'onViewClicked'");
        target.rlReceiveAddressParent = Utils.castView(view, R.id.rl_receive_address_parent, "field 'rlReceiveAddressParent'", RelativeLayout.class);
        view2131755500 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvGoodsTypeEdit = Utils.findRequiredViewAsType(source, R.id.tv_goods_type_edit, "field 'tvGoodsTypeEdit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_goods_type_parent, "field 'rlGoodsTypeParent' and method 'onViewClicked'");
        target.rlGoodsTypeParent = Utils.castView(view, R.id.rl_goods_type_parent, "field 'rlGoodsTypeParent'", RelativeLayout.class);
        view2131755803 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvGoodsWeightEdit = Utils.findRequiredViewAsType(source, R.id.tv_goods_weight_edit, "field 'tvGoodsWeightEdit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_goods_weight_parent, "field 'rlGoodsWeightParent' and method 'onViewClicked'");
        target.rlGoodsWeightParent = Utils.castView(view, R.id.rl_goods_weight_parent, "field 'rlGoodsWeightParent'", RelativeLayout.class);
        view2131755806 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvGoodsReceiveTimeEdit = Utils.findRequiredViewAsType(source, R.id.tv_goods_receive_time_edit, "field 'tvGoodsReceiveTimeEdit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_receive_time_parent, "field 'rlReceiveTimeParent' and method 'onViewClicked'");
        target.rlReceiveTimeParent = Utils.castView(view, R.id.rl_receive_time_parent, "field 'rlReceiveTimeParent'", RelativeLayout.class);
        view2131755809 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvGoodsPicEdit = Utils.findRequiredViewAsType(source, R.id.tv_goods_pic_edit, "field 'tvGoodsPicEdit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_goods_pic_parent, "field 'rlGoodsPicParent' and method 'onViewClicked'");
        target.rlGoodsPicParent = Utils.castView(view, R.id.rl_goods_pic_parent, "field 'rlGoodsPicParent'", RelativeLayout.class);
        view2131755241 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // A CheckBox toggles its checked state before its click listener runs, so onViewClicked
        // sees the new state of cbInsuranceBtn.
        view = Utils.findRequiredView(source, R.id.cb_insurance_btn, "field 'cbInsuranceBtn' and method 'onViewClicked'");
        target.cbInsuranceBtn = Utils.castView(view, R.id.cb_insurance_btn, "field 'cbInsuranceBtn'", CheckBox.class);
        view2131755758 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The EditText is only bound; text input is read by the activity, not routed through a
        // listener here.
        target.etHedgingValue = Utils.findRequiredViewAsType(source, R.id.et_hedging_value, "field 'etHedgingValue'", EditText.class);
        // This second checkbox shares the same handler, so onViewClicked receives it and
        // cbInsuranceBtn as separate sources.
        view = Utils.findRequiredView(source, R.id.cb_loss_insurance_btn, "field 'cbLossInsuranceBtn' and method 'onViewClicked'");
        target.cbLossInsuranceBtn = Utils.castView(view, R.id.cb_loss_insurance_btn, "field 'cbLossInsuranceBtn'", CheckBox.class);
        view2131755763 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        target.tvTotalDistances = Utils.findRequiredViewAsType(source, R.id.tv_total_distances, "field 'tvTotalDistances'", TextView.class);
        target.tvTotalWeight = Utils.findRequiredViewAsType(source, R.id.tv_total_weight, "field 'tvTotalWeight'", TextView.class);
        // The submit button is a TextView, so castView checks for TextView rather than Button.
        view = Utils.findRequiredView(source, R.id.tv_order_submit, "field 'tvOrderSubmit' and method 'onViewClicked'");
        target.tvOrderSubmit = Utils.castView(view, R.id.tv_order_submit, "field 'tvOrderSubmit'", TextView.class);
        view2131755338 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The last clickable binding; after it only the two hint TextViews remain to be bound.
        view = Utils.findRequiredView(source, R.id.iv_fab_invitation, "field 'ivFabInvitation' and method 'onViewClicked'");
        target.ivFabInvitation = Utils.castView(view, R.id.iv_fab_invitation, "field 'ivFabInvitation'", ImageView.class);
        view2131755332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These two hint views are bound last and, like the other plain views, need no cleanup
        // beyond nulling.
        target.tvSendAddressHint = Utils.findRequiredViewAsType(source, R.id.tv_send_address_hint, "field 'tvSendAddressHint'", TextView.class);
        target.tvReceiveAddressHint = Utils.findRequiredViewAsType(source, R.id.tv_receive_address_hint, "field 'tvReceiveAddressHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the method keep using the activity after the field is set to null on
        // the next lines.
        OrderMainActivity target = this.target;
        // A second call finds target null and throws, so each binding must be unbound exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding is marked cleared before any field is touched, so the state check above
        // fails for a later call.
        this.target = null;

        // Nulling all thirty fields lets the activity drop its references to the views once the
        // layout is torn down.
        target.homeRlMenuParent = null;
        target.homeRlNotificationParent = null;
        target.tvNotifyCount = null;
        target.bannerViewpager = null;
        target.tvMailAddressEdit = null;
        target.tvMailNameEdit = null;
        target.tvMailPhoneEdit = null;
        target.rlMailAddressParent = null;
        target.tvReceiveAddressEdit = null;
        target.tvReceiveNameEdit = null;
        target.tvReceivePhoneEdit = null;
        target.rlReceiveAddressParent = null;
        target.tvGoodsTypeEdit = null;
        target.rlGoodsTypeParent = null;
        target.tvGoodsWeightEdit = null;
        target.rlGoodsWeightParent = null;
        target.tvGoodsReceiveTimeEdit = null;
        target.rlReceiveTimeParent = null;
        target.tvGoodsPicEdit = null;
        target.rlGoodsPicParent = null;
        target.cbInsuranceBtn = null;
        target.etHedgingValue = null;
        target.cbLossInsuranceBtn = null;
        target.tvTotalMoney = null;
        target.tvTotalDistances = null;
        target.tvTotalWeight = null;
        target.tvOrderSubmit = null;
        target.ivFabInvitation = null;
        target.tvSendAddressHint = null;
        target.tvReceiveAddressHint = null;

        // Listeners are removed through this object's saved fields, and each field is then nulled
        // so the binding keeps no view after unbind.
        view2131755749.setOnClickListener(null);
        view2131755749 = null;
        view2131755750.setOnClickListener(null);
        view2131755750 = null;
        view2131755495.setOnClickListener(null);
        view2131755495 = null;
        view2131755500.setOnClickListener(null);
        view2131755500 = null;
        view2131755803.setOnClickListener(null);
        view2131755803 = null;
        view2131755806.setOnClickListener(null);
        view2131755806 = null;
        view2131755809.setOnClickListener(null);
        view2131755809 = null;
        view2131755241.setOnClickListener(null);
        view2131755241 = null;
        view2131755758.setOnClickListener(null);
        view2131755758 = null;
        view2131755763.setOnClickListener(null);
        view2131755763 = null;
        view2131755338.setOnClickListener(null);
        view2131755338 = null;
        view2131755332.setOnClickListener(null);
        view2131755332 = null;
    }
}
