/*
 * Shows the details of one sender order and offers actions that depend on the order's state:
 * cancel with a reason, confirm delivery, open the goods remark or images, and call or locate the
 * courier. initView reads a "flag" state label and an OrderBaseEntity from the launching intent
 * and maps the label to commingType. It then adjusts the header and the action button, creates the
 * presenter, fills the views and builds the cancel-reason list. For any state other than waiting
 * for pickup, showDetails asks the presenter for fuller details, which arrive in
 * updateOrderBaseEntityByRequire and replace entity. A successful cancel hands the entity back to
 * the caller and closes the screen.
 */
package com.valrovik.hongcangcouplet.module.senderorder.view;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.module.goodstype.view.GoodSelectedActivity;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.module.senderorder.contract.OrderBaseContract;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderCancelReasonEntity;
import com.valrovik.hongcangcouplet.module.senderorder.map.MapActivity;
import com.valrovik.hongcangcouplet.module.senderorder.presenter.OrderBasePresenter;
import com.valrovik.hongcangcouplet.utils.CircleImageView;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.valrovik.hongcangcouplet.weiget.CustomDialog;
import com.wm.machine.baselibrary.utils.StringUtils;
import com.renledex.loggerlibrary.logger.utils.StringHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情界面
 */

public class OrderDetailSendActivity extends BaseActivity implements OrderBaseContract.View, View.OnClickListener {

    private static final String TAG = OrderDetailSendActivity.class.getSimpleName();


    /**
     * Values for commingType. Only initView sets them from the flag label, and 4 is the only value
     * that turns the action button into a delivery confirmation.
     */
    private static final int COMMING_TYPE_WAIT_GET = 1;//待领取
    private static final int COMMING_TYPE_WAIT_DELIVERY = 2;//待配送
    private static final int COMMING_TYPE_DELIVERYING = 3;//配送中
    private static final int COMMING_TYPE_DELIVERD = 4;//已送达

    @BindView(R.id.title_bar_parent)
    TitleBar titleBarParent;
    @BindView(R.id.order_state_flayout)
    FrameLayout frameLayout;
    @BindView(R.id.tv_mail_send_name)
    TextView tvShowSenderName;
    @BindView(R.id.tv_mail_send_phoneNo)
    TextView tvShowSenderPhoneNum;
    @BindView(R.id.tv_mail_send_address)
    TextView tvShowSenderAddress;
    @BindView(R.id.tv_receive_name)
    TextView tvShowReceiveName;
    @BindView(R.id.tv_receive_phone)
    TextView tvShowReceiverPhone;
    @BindView(R.id.tv_receive_address)
    TextView tvShowReceiverAddress;
    @BindView(R.id.order_detail_time)
    TextView tvShowOrderDetailTime;
    @BindView(R.id.tv_order_remark)
    TextView tbShowOrderGoodsType;
    @BindView(R.id.tv_order_details_weight)
    TextView tvOrderDetailsWeight;
    @BindView(R.id.tv_order_detail_yf)
    TextView tvMillageFree;
    @BindView(R.id.tv_order_detail_bx)
    TextView tvInsuranceDetails;
    @BindView(R.id.tv_order_detail_bxprice)
    TextView insuranceFree;
    @BindView(R.id.total_price)
    TextView totalFree;
    @BindView(R.id.tv_order_detail_yfprice)
    TextView transportFrees;
    @BindView(R.id.order_cancel_btn)
    RelativeLayout mCancelBtn;
    @BindView(R.id.order_cancel_btn_content)
    TextView textView;
    @BindView(R.id.order_details_header_layout_deliver_icon)
    ImageView deliberIcon;
    @BindView(R.id.order_details_header_layout_deliver_name)
    TextView deleberName;
    @BindView(R.id.order_details_header_layout_deliver_phone)
    TextView deliverPhone;
    @BindView(R.id.order_details_header_layout_id)
    LinearLayout layout;
    @BindView(R.id.order_details_header_layout_deliver_phone_icon)
    CircleImageView phoneIconImage;
    @BindView(R.id.order_details_header_layout_map_search)
    LinearLayout deliverMapLayout;//查看骑手位置的地图


    /**
     * Stays -1 when the flag matches none of the four labels; the button then opens the cancel
     * picker, and courier details are still requested because -1 differs from
     * COMMING_TYPE_WAIT_GET.
     */
    private int commingType = -1;//记住是哪个条目过来的

    /**
     * Rebuilt on every showOrderCancelReasonView call; the buttons in the custom layout read this
     * field, so it must hold the current picker before they are clicked.
     */
    private OptionsPickerView cancelReasonPickerView;

    private OrderBasePresenter presenter;

    /**
     * Starts as the copy passed in the intent and is later replaced by the presenter's detail
     * result; every action uses whichever value is current.
     */
    private OrderBaseEntity entity;

    /**
     * String resource ids that addCancelReason turns into picker entries, in this order, so picker
     * index 0 is the first reason.
     */
    private int[] cancelReason = new int[]{R.string.cancel_order_reason_one, R.string.cancel_order_reason_two, R.string.cancel_order_reason_other};//取消快递理由

    /**
     * Filled once in initView; the picker shows this list and options1 indexes into it.
     */
    private List<OrderCancelReasonEntity> orderCancelReasonEntities = new ArrayList<>();


    @OnClick({R.id.order_cancel_btn, R.id.tv_order_remark_btn, R.id.tv_order_checkimg})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.order_cancel_btn:
                // In the delivered state initView labels the button as a delivery confirmation,
                // and only when the status id is "80", so a tap asks for confirmation instead of
                // cancelling.
                if (commingType == COMMING_TYPE_DELIVERD) {
                    new CustomDialog(this, R.style.dialog, "确认送达", new CustomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            // The confirmation is sent only when the user confirms and a presenter
                            // exists; the dialog is dismissed either way.
                            if (confirm) {
                                if (presenter != null) {
                                    presenter.confirmDeliveryOrderBaseEntity(entity);
                                }

                            }
                            dialog.dismiss();

                        }
                    }).setNegativeButton("取消").setPositiveButton("确定").setTitle("提示").show();
                } else {
                    // Every other state opens the reason picker. In the delivering state the
                    // button is hidden, so this path is not reached from there.
                    showOrderCancelReasonView(entity);
                }
                break;
            case R.id.tv_order_remark_btn:
                Intent intent = new Intent(this, GoodSelectedActivity.class);
                // Passes type 2 and the current entity under the keys that GoodSelectedActivity
                // reads.
                intent.putExtra("type", 2);
                intent.putExtra("OrderBaseEntity", entity);
                startActivity(intent);
                break;
            case R.id.tv_order_checkimg:
                // Opens the image screen with the current entity under the same "OrderBaseEntity"
                // key.
                Intent intent1 = new Intent(this, RemarkImgActivity.class);
                Log.i("-----------", entity.toString());
                intent1.putExtra("OrderBaseEntity", entity);
                startActivity(intent1);
                break;

        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        // Without an intent nothing is filled and no presenter is created, so the presenter null
        // checks elsewhere skip every request.
        if (getIntent() == null) return;
        String state = getIntent().getStringExtra("flag");//获取标识

        // A null entity makes showDetails return early, leaving the layout's default text.
        entity = (OrderBaseEntity) getIntent().getSerializableExtra("OrderBaseEntity");

        // Each label picks the header background and commingType. Waiting for pickup hides the
        // courier header, because no courier is assigned yet. Delivering hides the action button.
        if (state.equals("待领取")) {
            frameLayout.setBackgroundResource(R.drawable.waiting);
            layout.setVisibility(View.GONE);
            commingType = COMMING_TYPE_WAIT_GET;
        } else if (state.equals("待配送")) {
            frameLayout.setBackgroundResource(R.drawable.waiting_delivery);
            commingType = COMMING_TYPE_WAIT_DELIVERY;
        } else if (state.equals("配送中")) {
            frameLayout.setBackgroundResource(R.drawable.waiting_receive);
            commingType = COMMING_TYPE_DELIVERYING;
            mCancelBtn.setVisibility(View.GONE);
        } else if (state.equals("已送达")) {
            frameLayout.setBackgroundResource(R.drawable.order_delivery);
            commingType = COMMING_TYPE_DELIVERD;
            // For example, status "80" shows the button relabelled as 确认送达; any other status hides
            // it.
            if (entity.getOrder_status_id().equals("80")) {
                mCancelBtn.setVisibility(View.VISIBLE);
                textView.setText("确认送达");
            } else {
                mCancelBtn.setVisibility(View.GONE);
            }

        }

        // Created after commingType is set and before showDetails, which needs both to decide
        // whether to request courier details.
        presenter = new OrderBasePresenter(this, mLifecycleProvider, 0);
        presenter.setmContext(this);
        //填充值
        showDetails();
        // Appends the reasons once here, so the list is ready before the picker can be opened.
        addCancelReason();
    }

    @Override
    protected void initData() {
        titleBarParent.setTvTitleText(R.string.tv_title_order_details);
        titleBarParent.setTitleRightParentVisible(View.INVISIBLE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        titleBarParent.setTitleLeftParentListener();
        // The phone text and the phone icon both go to onClick below, separate from the
        // ButterKnife handler onViewClick.
        deliverPhone.setOnClickListener(this);
        phoneIconImage.setOnClickListener(this);
    }

    /**
     * 更新数据
     */
    private void showDetails() {

        // With no entity, nothing is filled and no detail request is made.
        if (entity == null) {
            return;
        }

        //寄件人信息
        String senderNanme = entity.getSend_name();
        String senderAddress = entity.getSend_address();
        String senderPhone = entity.getSend_telephone();
        tvShowSenderName.setText(senderNanme);
        tvShowSenderPhoneNum.setText(senderPhone);
        tvShowSenderAddress.setText(senderAddress);

        //收件人信息
        String receiverName = entity.getRec_name();
        String receiverAddress = entity.getRec_address();
        String receiverPhone = entity.getRec_telephone();
        tvShowReceiveName.setText(receiverName);
        tvShowReceiverPhone.setText(receiverPhone);
        tvShowReceiverAddress.setText(receiverAddress);


        //取件时间
        String time = entity.getPickup_time();
        // "NOW" stands for an immediate pickup, shown through a string resource; any other value
        // is shown as stored.
        if (time.equals("NOW")) {
            tvShowOrderDetailTime.setText(R.string.tv_confirm_order_time);
        } else {
            tvShowOrderDetailTime.setText(time);
        }

        //物品类型
        String goodType = entity.getGoods_type();
        tbShowOrderGoodsType.setText(goodType);

        //物品重量
        String goodsWeiht = entity.getNet_weight();
        // The weight string gets a kilogram suffix, so "3" is shown as "3公斤".
        tvOrderDetailsWeight.setText(goodsWeiht + "公斤");

        //运费
        String millage = entity.getMileage();
        // StringHandler.append receives mileage, its unit, the weight and its unit, in that order.
        tvMillageFree.setText(StringHandler.append(millage, "公里", goodsWeiht, "公斤"));

        //价值保险
        String value_insured_price = entity.getValue_insured_price();
        tvInsuranceDetails.setText(StringHandler.append("保价", value_insured_price, " ", "丢失险"));

        String lost_insured_price = entity.getLost_insured_price();
        // The insurance fee is the numeric sum of the value and loss insurance prices, so both
        // strings must parse as numbers. For example, "5" and "2.5" give 7.5, shown as ￥7.5; "5"
        // and "2" give 7.0, shown as ￥7.0.
        double totalInsurace = Double.parseDouble(value_insured_price) + Double.parseDouble(lost_insured_price);
        insuranceFree.setText(StringHandler.append("￥", totalInsurace + ""));


        String postfee = entity.getPostfee();//运费
        transportFrees.setText(StringHandler.append("￥", postfee + ""));

        String total = entity.getTotal();
        totalFree.setText(StringHandler.append("￥", total + ""));


        //状态不是待领取，则发请求查询骑手的信息
        if (commingType != COMMING_TYPE_WAIT_GET) {
            if (presenter != null) {
                presenter.getOrderDetailsInfo(entity);
            }
        }

    }


    /**
     * 显示取消取件理由界面
     */
    public void showOrderCancelReasonView(final OrderBaseEntity entity) {
        // options1 in the callback is the chosen index into orderCancelReasonEntities; the other
        // two levels are unused.
        cancelReasonPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String cancelReason = orderCancelReasonEntities.get(options1).getPickerViewText();

                // An empty reason or a null entity sends nothing. Otherwise the reason is stored
                // as the entity's remark before the cancel request.
                if (StringUtils.isNotEmpty(cancelReason) && entity != null) {
                    entity.setRemark(cancelReason);
                    cancelToGetOrderInfo(entity);
                }
            }
        })

                .setLayoutRes(R.layout.stub_weight_select, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tv_weight_cancel = (TextView) v.findViewById(R.id.tv_weight_cancel);
                        final TextView tv_weight_confirm = (TextView) v.findViewById(R.id.tv_weight_confirm);
                        TextView tv_middle_title = (TextView) v.findViewById(R.id.tv_middle_title);
                        tv_middle_title.setText(R.string.select_cancel_order_reason);
                        TextView tv_weight_cost = (TextView) v.findViewById(R.id.tv_weight_cost);
                        tv_weight_cost.setVisibility(View.GONE);
                        tv_weight_confirm.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // returnData delivers the current selection to onOptionsSelect,
                                // which sends the cancel request. The cancel button only
                                // dismisses, so no request is sent.
                                cancelReasonPickerView.returnData();
                                cancelReasonPickerView.dismiss();
                            }
                        });
                        tv_weight_cancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                cancelReasonPickerView.dismiss();
                            }
                        });
                    }
                })

                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .setLineSpacingMultiplier(2.6f)
                .isDialog(false)
                .build();
        // Each new picker gets the full reason list.
        cancelReasonPickerView.setPicker(orderCancelReasonEntities);
        cancelReasonPickerView.show();

    }


    /**
     * 取消快递请求
     *
     * @param entity
     */
    private void cancelToGetOrderInfo(OrderBaseEntity entity) {
        // Without a presenter the cancel request is dropped silently.
        if (presenter != null) {
            presenter.cancelOrderBaseEntity(entity);
        }
    }


    /**
     * This screen shows a single order, so list updates are ignored.
     */
    @Override
    public void updateOrderBaseListData(List<OrderBaseEntity> dataSources, int refreshType, PagerEntity pagerEntity) {

    }

    /**
     * Called after a successful cancel. It returns the entity with RESULT_CANCELED so the calling
     * screen can tell that the order was cancelled, then closes.
     */
    @Override
    public void updateCancelOrderBaseEntity(OrderBaseEntity entity) {

        Intent mIntent = new Intent();
        mIntent.putExtra("OrderBaseEntity", entity);
        setResult(RESULT_CANCELED, mIntent);
        finish();
    }

    /**
     * Hides the action button after the presenter reports a start or delivery action, so it cannot
     * be sent twice.
     */
    @Override
    public void updateStartSendOrDeliveryOrderBaseEntity(OrderBaseEntity entity) {
        mCancelBtn.setVisibility(View.GONE);
    }

    /**
     * Replaces entity, so later remark, image, map, confirm and cancel actions use the fetched
     * details.
     */
    @Override
    public synchronized void updateOrderBaseEntityByRequire(OrderBaseEntity detailsEntity) {
        entity = detailsEntity;
        Log.i(TAG, "----entity:" + entity.toString());

        String deliver_name = entity.getDeliver_nickname();
        String deliver_telphone = entity.getDeliver_telephone();

        // An empty phone or name leaves the existing text, and the dial handler then reads
        // whatever text is there.
        if (!TextUtils.isEmpty(deliver_telphone)) {
            deliverPhone.setText(deliver_telphone);
        }
        if (!TextUtils.isEmpty(deliver_name)) {
            deleberName.setText(deliver_name);
        }

        // The map click is wired only here, so the map area does nothing until details arrive. It
        // passes the entity under the key "MapActivity" along with commingType.
        deliverMapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(OrderDetailSendActivity.this, MapActivity.class);
                // Reads the entity field at click time, so it sees any newer details that replaced
                // it.
                intent.putExtra("MapActivity", entity);
                intent.putExtra("commingType", commingType);
                startActivity(intent);
            }
        });

        // Returns after the map listener is set, so an order without an avatar still gets a
        // working map link.
        if (entity.getDeliver_avatar() == null) {
            return;
        }

        String iconUri = entity.getDeliver_avatar().getSmall();
        if (!TextUtils.isEmpty(iconUri)) {
            // Glide loads the small avatar into the header icon.
            Glide.with(this).load(iconUri).into(deliberIcon);
        }
    }


    /**
     * 获取取消快递理由
     */
    public void addCancelReason() {
        // Appends one entry per resource id without clearing the list first.
        for (int i = 0; i < cancelReason.length; i++) {
            OrderCancelReasonEntity reasonEntity = new OrderCancelReasonEntity();
            reasonEntity.setReason(getString(cancelReason[i]));
            orderCancelReasonEntities.add(reasonEntity);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_details_header_layout_deliver_phone_icon:
            case R.id.order_details_header_layout_deliver_phone:
                // The number comes from the text view, so dialling works only after the courier
                // details have filled it; empty text does nothing.
                String phone = deliverPhone.getText().toString();
                Log.i(TAG, "phone:" + phone);
                if (!TextUtils.isEmpty(phone)) {
                    // ACTION_DIAL opens the dialer with the number filled in; the user must still
                    // place the call.
                    Intent mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    startActivity(mIntent);
                }
                break;
            default:
                break;
        }
    }
}
