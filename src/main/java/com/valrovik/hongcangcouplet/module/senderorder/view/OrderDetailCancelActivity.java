/*
 * Shows the full details of one order passed in the intent as a serialized OrderBaseEntity: sender
 * and receiver, pickup time, goods, weight, fees and the status remark. The "type" and
 * "cancelType" extras decide the look. A cancelled order gets the cancelled background, greyed-out
 * and disabled remark and photo buttons, and a republish action. The republish button is made
 * visible only for cancelType 0. Republishing goes through an OrderCancelPresenter created in
 * initData; when updateRepublishOrderEntity receives a non-null entity, the screen closes. The
 * list callback from the shared contract is left empty.
 */
package com.valrovik.hongcangcouplet.module.senderorder.view;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.module.goodstype.view.GoodSelectedActivity;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.module.senderorder.contract.OrderCancelContract;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;
import com.valrovik.hongcangcouplet.module.senderorder.presenter.OrderCancelPresenter;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.renledex.loggerlibrary.logger.utils.StringHandler;

import java.util.List;

public class OrderDetailCancelActivity extends BaseActivity implements OrderCancelContract.View {

    @BindView(R.id.order_detail_cancel_bar)
    TitleBar titleBarParent;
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
    TextView tbShowOrderGoodsType;//货物类型
    @BindView(R.id.tv_order_details_weight)
    TextView tvOrderDetailsWeight;
    @BindView(R.id.tv_order_detail_yf)
    TextView tvMillageFree;
    @BindView(R.id.tv_order_detail_bx)
    TextView tvInsuranceDetails;
    @BindView(R.id.tv_order_detail_bxprice)
    TextView insuranceFree;
    @BindView(R.id.tv_order_detail_yfprice)
    TextView transportFrees;
    @BindView(R.id.total_price)
    TextView totalFree;
    @BindView(R.id.cancel_remark)
    TextView cancelRemark;

    @BindView(R.id.order_state_flayout)
    FrameLayout frameLayout;
    @BindView(R.id.tv_order_remark_btn)
    TextView tv_remark; //填写备注
    @BindView(R.id.tv_order_checkimg)
    TextView tv_checkImg; //查看照片
    @BindView(R.id.order_republic_btn)
    RelativeLayout  republicBtn; //重新下单




    /**
     * The order being shown. The click listeners read this field when they are clicked, not when
     * they are created, so assigning it after wiring them still sends the right entity.
     */
    OrderBaseEntity entity;
    private OrderCancelPresenter mPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_detail_cancel;
    }

    @Override
    protected void initView() {
        if (getIntent() != null){
            String state = getIntent().getStringExtra("type");
            int cancelType = getIntent().getIntExtra("cancelType",0);
            // Only the sender flow (cancelType 0, also the default) shows the republish button;
            // for other values its visibility is not changed here.
            if (cancelType == 0){
                republicBtn.setVisibility(View.VISIBLE);
            }

            // The "type" string is compared against the same literal that OrderCancelActivity puts
            // into the intent. Only a match applies the cancelled styling and wires the republish
            // click.
            if (state.equals("已取消")){
                frameLayout.setBackgroundResource(R.drawable.order_cancel);
               // Setting these buttons disabled keeps their click listeners, attached below, from
               // firing for a cancelled order.
               tv_remark.setEnabled(false);
                tv_checkImg.setEnabled(false);
                tv_remark.setTextColor(Color.parseColor("#999999"));
                tv_checkImg.setTextColor(Color.parseColor("#999999"));
                tv_remark.setBackgroundResource(R.drawable.bg_gray_frame);
                tv_checkImg.setBackgroundResource(R.drawable.bg_gray_width_frame);
                republicBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       if (mPresenter != null){
                           mPresenter.republishSendOrderEntity(entity);
                       }
                    }
                });
            }
            entity = (OrderBaseEntity) getIntent().getSerializableExtra("OrderBaseEntity");
            showDetails();
            tv_remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(OrderDetailCancelActivity.this,GoodSelectedActivity.class);
                    // Type 2 tells GoodSelectedActivity which mode to open in. The order entity
                    // goes with it.
                    intent.putExtra("type",2);
                    intent.putExtra("OrderBaseEntity",entity);
                    startActivity(intent);
                }
            });
            tv_checkImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(OrderDetailCancelActivity.this,RemarkImgActivity.class);
                    intent.putExtra("OrderBaseEntity",entity);
                    startActivity(intent);
                }
            });
        }

    }

    @Override
    protected void initData() {
        titleBarParent.setTvTitleText(R.string.tv_title_order_details);
        titleBarParent.setTitleRightParentVisible(View.INVISIBLE);
        // cancelType 0 is passed here whatever the intent held. This presenter is only used for
        // republishing from this screen.
        mPresenter = new OrderCancelPresenter(this,mLifecycleProvider,0);
    }

    @Override
    protected void initListener() {
        super.initListener();
        titleBarParent.setTitleLeftParentListener();
    }

    /**
     * Fills every label from the entity's string fields. When entity is null nothing is filled and
     * the layout's defaults stay.
     */
    private void showDetails() {
        if ( entity != null){
            String senderNanme = entity.getSend_name();
            String senderAddress = entity.getSend_address();
            String senderPhone = entity.getSend_telephone();
            tvShowSenderName.setText(senderNanme);
            tvShowSenderPhoneNum.setText(senderPhone);
            tvShowSenderAddress.setText(senderAddress);
            String receiverName = entity.getRec_name();
            String receiverAddress = entity.getRec_address();
            String receiverPhone = entity.getRec_telephone();
            tvShowReceiveName.setText(receiverName);
            tvShowReceiverPhone.setText(receiverPhone);
            tvShowReceiverAddress.setText(receiverAddress);
            String time = entity.getPickup_time();
            // The pickup time value "NOW" is replaced by a localized string resource; any other
            // value is shown as-is.
            if (time.equals("NOW")){
                tvShowOrderDetailTime.setText(R.string.tv_confirm_order_time);
            }else {
                tvShowOrderDetailTime.setText(time);
            }
            String goodType = entity.getGoods_type();
            tbShowOrderGoodsType.setText(goodType);
            String goodsWeiht = entity.getNet_weight();
            tvOrderDetailsWeight.setText(goodsWeiht+ "公斤");
            String millage = entity.getMileage();
            // The freight line joins the mileage and the weight with their unit suffixes into one
            // string.
            tvMillageFree.setText(StringHandler.append(millage,"公里",goodsWeiht,"公斤"));
            String value_insured_price = entity.getValue_insured_price();
            tvInsuranceDetails.setText(StringHandler.append("保价",value_insured_price ," ","丢失险"));
            String lost_insured_price = entity.getLost_insured_price();
            // The insurance fee shown is the sum of the two insured prices parsed as doubles. For
            // example, "2" and "1.5" give 3.5, shown as ￥3.5. Both strings must parse as numbers.
            double insurance = Double.parseDouble(value_insured_price) + Double.parseDouble(lost_insured_price);
            insuranceFree.setText(StringHandler.append("￥",insurance+"" ));
            String postfee = entity.getPostfee();
            transportFrees.setText(StringHandler.append("￥",postfee+"" ));
            String total = entity.getTotal();
            totalFree.setText(StringHandler.append("￥",total+"" ));
            String remark = entity.getStatus_remark();
            cancelRemark.setText(remark);

        }
    }

    @Override
    public void updateCancelOrderListData(List<OrderBaseEntity> dataSources, int refreshType, PagerEntity pagerEntity) {

    }

    /**
     * A non-null entity means the republish succeeded, so the detail screen closes and returns to
     * the previous one.
     */
    @Override
    public void updateRepublishOrderEntity(OrderBaseEntity entityOrderBase) {
        if (entityOrderBase != null){
            finish();
        }
    }

}
