/*
 * Shows a read-only summary of an order passed in through the launching Intent and lets the user
 * either top up their wallet or submit the order. initView pulls out the serialized order, and
 * initData fills the address, pickup, goods and price labels from it and creates the presenter.
 * Each onResume asks the presenter for the wallet balance, which comes back through setWalletNum
 * and is kept in walletMoney. Submitting compares the order total with that stored balance before
 * handing the order to the presenter. A successful submit returns through submitResult, which
 * opens ReceiveOrderActivity with the returned order.
 */
package com.valrovik.hongcangcouplet.module.confirmorder.view;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.module.addressmanager.addressrecord.entity.SenderAndReceiverInfoEntity;
import com.valrovik.hongcangcouplet.module.confirmorder.contract.ConfirmOrderContract;
import com.valrovik.hongcangcouplet.module.confirmorder.presenter.ConfirmOrderPresenter;
import com.valrovik.hongcangcouplet.module.goodstype.entity.GoodsTypeItemEntity;
import com.valrovik.hongcangcouplet.module.goodstype.entity.SelectGoodsInfo;
import com.valrovik.hongcangcouplet.module.homepage.main.entity.SubmitOrderInfo;
import com.valrovik.hongcangcouplet.module.notecase.MyNotecase;
import com.valrovik.hongcangcouplet.module.notecase.entity.WalletEntity;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;
import com.valrovik.hongcangcouplet.utils.AutoSplitTv;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wm.machine.baselibrary.utils.ToastUtils;

import java.util.List;

public class ConfirmOrderActivity extends BaseActivity implements ConfirmOrderContract.View {
    private final String TAG = ConfirmOrderActivity.class.getSimpleName();

    @BindView(R.id.tv_order_balance_recharge)
    TextView tvOrderBalanceRecharge;
    @BindView(R.id.tv_confirm_order_submit)
    TextView tvConfirmOrderSubmit;
    @BindView(R.id.title_bar_parent)
    TitleBar titleBarParent;
    @BindView(R.id.tv_mail_name)
    TextView tvMailName;
    @BindView(R.id.tv_mail_phone)
    TextView tvMailPhone;
    @BindView(R.id.tv_mail_address)
    AutoSplitTv tvMailAddress;
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.tv_receiver_phone)
    TextView tvReceiverPhone;
    @BindView(R.id.tv_receiver_address)
    AutoSplitTv tvReceiverAddress;
    @BindView(R.id.tv_order_receiver_time)
    TextView tvOrderReceiverTime;
    @BindView(R.id.tv_order_goods_type)
    TextView tvOrderGoodsType;
    @BindView(R.id.tv_order_good_weight)
    TextView tvOrderGoodWeight;
    @BindView(R.id.tv_order_good_path)
    TextView tvOrderGoodPath;
    @BindView(R.id.tv_order_good_cost)
    TextView tvOrderGoodCost;
    @BindView(R.id.tv_order_insurance)
    TextView tvOrderInsurance;
    @BindView(R.id.tv_order_insurance_cost)
    TextView tvOrderInsuranceCost;
    @BindView(R.id.tv_order_balance)
    TextView tvOrderBalance;
    @BindView(R.id.tv_order_total_money)
    TextView tvOrderTotalMoney;

    /**
     * Order read from the Intent extra keyed "ConfirmOrderActivity". initView and initOrder
     * dereference it without a null check, so the launching screen must supply it.
     */
    SubmitOrderInfo info = null;
    ConfirmOrderPresenter presenter;
    /**
     * Latest balance parsed in setWalletNum. It stays 0.0 until the first wallet response arrives,
     * so until then any positive total fails the balance check in onViewClicked.
     */
    private double walletMoney;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initView() {

        info = (SubmitOrderInfo) getIntent().getSerializableExtra("ConfirmOrderActivity");
        Log.i(TAG, info.toString());

    }

    @Override
    protected void initData() {

        titleBarParent.setTvTitleText(R.string.tv_title_confirm_order);
        titleBarParent.setTitleRightParentVisible(View.INVISIBLE);

        // initOrder reads info, so it relies on initView having already stored the extra.
        initOrder();

        presenter = new ConfirmOrderPresenter(this, mLifecycleProvider);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the balance each time the screen comes back, for example after returning from
        // the recharge screen opened in onViewClicked. presenter is created in initData and is not
        // null-checked here.
        presenter.initUserWalletInfo();
    }

    @Override
    protected void initListener() {
        super.initListener();
        titleBarParent.setTitleLeftParentListener();
    }


    @OnClick({R.id.tv_order_balance_recharge, R.id.tv_confirm_order_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order_balance_recharge:
                Intent intent = new Intent(this, MyNotecase.class);
                startActivity(intent);
                break;
            case R.id.tv_confirm_order_submit:
                // Strict comparison, so a total equal to the balance is allowed. A total of 20.0
                // with a balance of 20.0 submits, while 20.5 shows the insufficient-balance toast.
                if (info.getTotalMoney() > walletMoney) {
                    ToastUtils.showShort(ConfirmOrderActivity.this, "余额不足，请充值");
                } else {
                    if (presenter != null) {
                        presenter.submitOrder(info);
                    }
                }
                break;
        }
    }

    /**
     * Copies the order fields into the labels, so the sender and receiver entities and the goods
     * info must be non-null. Money, distance and weight are doubles concatenated directly, so they
     * print with Java's default formatting, e.g. 12 becomes "12.0".
     */
    private void initOrder() {
        SenderAndReceiverInfoEntity senderEntity = info.getSenderEntity();
        SenderAndReceiverInfoEntity receiverInfoEntity = info.getReceiverEntity();
        String pickTime = info.getPickTime();
        boolean isNowPickUp = info.isNowPickUp();

        SelectGoodsInfo selectGoodsInfo = info.getSelectGoodsInfo();

        double goodsWeight = info.getGoodsWeight();
        double totalMoney = info.getTotalMoney();
        double insuranceMoney = info.getInsuranceMoney();
        double loseMoney = info.getLoseMoney();
        double transportMoney = info.getTransportMoney();
        double distance = info.getDistance();
        double goodsValueMoney = info.getGoodsValueMoney();

        tvMailName.setText(senderEntity.getName());
        tvMailAddress.setText(senderEntity.getAddress());
        tvMailPhone.setText(senderEntity.getTelephone());

        tvReceiverName.setText(receiverInfoEntity.getName());
        tvReceiverAddress.setText(receiverInfoEntity.getAddress());
        tvReceiverPhone.setText(receiverInfoEntity.getTelephone());

        // When pickup is immediate, a fixed string resource is shown and pickTime is not
        // displayed.
        if (isNowPickUp) {
            tvOrderReceiverTime.setText(R.string.tv_confirm_order_time);
        } else {
            tvOrderReceiverTime.setText(pickTime);
        }


        String msg = "";
        List<GoodsTypeItemEntity> list = selectGoodsInfo.getGoodsTypes();
        for (GoodsTypeItemEntity entity : list) {
            String str = entity.getName();
            msg = str;
        }

        tvOrderGoodsType.setText(msg);

        // Exact double comparison: only a weight of exactly 5 gets the "小于" (less than) prefix,
        // giving "小于5.0公斤", while 5.5 shows "5.5公斤".
        if (goodsWeight == 5) {
            tvOrderGoodWeight.setText("小于" + goodsWeight + "公斤");
        } else {
            tvOrderGoodWeight.setText(goodsWeight + "公斤");
        }
        tvOrderGoodPath.setText(distance + "公里" + goodsWeight + "公斤");
        tvOrderGoodCost.setText("￥" + transportMoney);

        // The insurance shown is the sum of the two premiums, e.g. insuranceMoney 2.0 and
        // loseMoney 1.5 display as "￥3.5".
        double insurance = insuranceMoney + loseMoney;
        tvOrderInsuranceCost.setText("￥" + insurance);
        tvOrderInsurance.setText("保价" + goodsValueMoney + " 丢失险");


        tvOrderTotalMoney.setText("合计:￥" + totalMoney);
    }

    @Override
    public void setWalletNum(WalletEntity data) {
        // data.getMoney() is a string. parseDouble throws on null or non-numeric text, and the
        // label shows the raw string rather than the parsed value.
        walletMoney = Double.parseDouble(data.getMoney());
        tvOrderBalance.setText("￥" + data.getMoney());
    }

    @Override
    public void submitResult(OrderBaseEntity entity) {
        // The returned order is passed under the key "ReceiveOrderActivity", the key
        // ReceiveOrderActivity.initView checks for. This activity is not finished, so it stays on
        // the back stack.
        Intent mIntent = new Intent(this, ReceiveOrderActivity.class);
        mIntent.putExtra("ReceiveOrderActivity", entity);
        startActivity(mIntent);
    }
}
