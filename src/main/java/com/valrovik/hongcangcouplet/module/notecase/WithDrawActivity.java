/*
 * A withdraw screen: the user picks a payout channel from a bottom popup, types an amount and
 * confirms. The confirm request goes to WithDrawPresenter, which calls back updateAccountData() on
 * success or showError() on failure. The amount field's text watcher and the popup listeners share
 * state through isAbleClick and payType. The confirm button reads both. The popup is built in
 * initView(), and initData() creates the presenter that onViewClicked() needs.
 */
package com.valrovik.hongcangcouplet.module.notecase;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.module.notecase.contract.WithDrawContract;
import com.valrovik.hongcangcouplet.module.notecase.entity.WalletEntity;
import com.valrovik.hongcangcouplet.module.notecase.presenter.WithDrawPresenter;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wm.machine.baselibrary.utils.LogUtils;
import com.wm.machine.baselibrary.utils.StringUtils;
import com.wm.machine.baselibrary.utils.ToastUtils;

public class WithDrawActivity extends BaseActivity implements WithDrawContract.View{

    private final String TAG = WithDrawActivity.class.getSimpleName();

    @BindView(R.id.title_bar_parent)
    TitleBar titleBarParent;
    @BindView(R.id.withdraw_account_mode)
    TextView withdrawAccountMode;
    @BindView(R.id.rl_withdraw_account_parent)
    RelativeLayout rlWithdrawAccountParent;
    @BindView(R.id.tv_withdraw_sum)
    EditText tvWithdrawSum;
    @BindView(R.id.tv_withdraw_balance)
    TextView tvWithdrawBalance;
    @BindView(R.id.btn_confirm_withdraw)
    Button btnConfirmWithdraw;
    @BindView(R.id.linear_withdraw_parent)
    LinearLayout linearWithdrawParent;

    private PopupWindow popupWindow = null;
    private ImageView  cancelPop;
    private TextView aliPayPop,wechatPayPop;

    private WalletEntity walletEntity;

    /**
     * Set by the amount watcher. The confirm button submits only while this is true.
     */
    private boolean isAbleClick = false;
    /**
     * The selected channel: 0 sends "alipay" and 1 sends "wxpay" to the presenter. It starts as 0,
     * so Alipay is used until the user picks otherwise.
     */
    private int payType = 0;
    private WithDrawPresenter withDrawPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initView() {
        initWithDrawModePop(R.layout.stub_withdraw_mode_select);
    }

    @Override
    protected void initData() {
        // The wallet comes from the "walletEntity" extra. If that extra is absent, the balance
        // text keeps whatever the layout gives it.
        walletEntity = (WalletEntity) getIntent().getSerializableExtra("walletEntity");
        if (walletEntity != null){
            // StringUtils.replace combines the withdraw_limit string resource with the wallet's
            // money value to form the text for the balance line.
            String balance = StringUtils.replace(getResources().getString(R.string.withdraw_limit), walletEntity.getMoney());
            tvWithdrawBalance.setText(balance);
        }

        titleBarParent.setTvTitleText(R.string.withdraw);
        titleBarParent.setTitleRightParentVisible(View.VISIBLE);
        titleBarParent.setIvTitleRightVisible(View.INVISIBLE);
        TextView rightText = titleBarParent.setTvTitleRightVisible(View.VISIBLE);
        rightText.setText(R.string.tv_title_wallet_account_manager);
        rightText.setTextColor(getResources().getColor(R.color.white));
        rightText.setBackgroundResource(R.drawable.btn_default_white_5_style);
        // The presenter must exist before the confirm button is used, because onViewClicked()
        // calls it without a null check.
        withDrawPresenter = new WithDrawPresenter(this,mLifecycleProvider);
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        if (StringUtils.isNotEmpty(msg)){
            ToastUtils.showShort(this,msg);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        titleBarParent.setTitleLeftParentListener();
        // The right-hand title text opens the account manager screen without waiting for a result.
        titleBarParent.resetTitleRightTvListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WithDrawActivity.this,WithDrawAccountManagerActivity.class);
                startActivity(intent);
            }
        });
        tvWithdrawSum.addTextChangedListener(new customSumTextWatcher());
    }

    @Override
    public void updateAccountData() {
        Intent intent = new Intent();
        // Returns result code 0 with an empty intent to the caller, then closes this screen.
        setResult(0,intent);
        finish();
        ToastUtils.showShort(this,"提现成功");
    }

    private void initWithDrawModePop(int resLayout) {
        // The popup is created only once. Later calls reuse it and just dismiss it if it is
        // showing.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(getLayoutInflater().inflate(resLayout, null),
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 提现方式弹窗 在外面点击能被关闭
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // The window is focusable and touchable outside and has a non-null background, so a
            // tap outside the popup dismisses it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Looks up the popup's children and attaches fresh listeners on every call.
        initPopView();
    }

    private void closeWithDrawModePop() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void initPopView() {
        // The popup must already exist here, so this runs only after initWithDrawModePop() has
        // created it.
        cancelPop = (ImageView) popupWindow.getContentView().findViewById(R.id.iv_withdraw_mode_cancel);
        aliPayPop = (TextView) popupWindow.getContentView().findViewById(R.id.tv_alipay_mode);
        wechatPayPop = (TextView) popupWindow.getContentView().findViewById(R.id.tv_wechat_pay_mode);

        cancelPop.setOnClickListener(new OnClickPop());
        aliPayPop.setOnClickListener(new OnClickPop());
        wechatPayPop.setOnClickListener(new OnClickPop());
    }

    public class OnClickPop implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Cancel returns at once and leaves payType alone. Any other id reaches the default
            // case and applies the current payType again.
            switch (v.getId()) {
                case R.id.iv_withdraw_mode_cancel:
                    closeWithDrawModePop();
                    return;
                case R.id.tv_alipay_mode:
                    payType = 0;
                    break;
                case R.id.tv_wechat_pay_mode:
                    payType = 1;
                    break;
                default:
                     break;
            }
            setSelectMode(payType);
            closeWithDrawModePop();
        }
    }

    /**
     * desc: 设置提现方式
     */
    public void setSelectMode(int payMode) {
        // The chosen row turns black, the other turns gray and the mode label follows. For
        // example, payMode 1 shows the WeChat label. Any value other than 0 or 1 changes nothing.
        switch (payMode) {
            case 0:
                aliPayPop.setTextColor(getResources().getColor(R.color.black));
                wechatPayPop.setTextColor(getResources().getColor(R.color.gray));
                withdrawAccountMode.setText(R.string.alipay);
                break;
            case 1:
                wechatPayPop.setTextColor(getResources().getColor(R.color.black));
                aliPayPop.setTextColor(getResources().getColor(R.color.gray));
                withdrawAccountMode.setText(R.string.wechat);
                break;
        }
    }

    public class customSumTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            LogUtils.i("beforeTextChanged"+s.toString());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogUtils.i("onTextChanged"+s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The button becomes active whenever the text is non-empty according to
            // StringUtils.isNotEmpty. The watcher checks no number format or range.
            if (StringUtils.isNotEmpty(s.toString())){
                isAbleClick = true;
                btnConfirmWithdraw.setBackgroundResource(R.drawable.btn_forget_pwd_5_style);
            }else {
                isAbleClick = false;
                btnConfirmWithdraw.setBackgroundResource(R.drawable.btn_style_corners_5_gray);
            }
        }
    }

    @OnClick({R.id.btn_confirm_withdraw, R.id.rl_withdraw_account_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_withdraw_account_parent:
                // Shows the mode popup at the bottom of the window that holds
                // linearWithdrawParent, at zero offset.
                popupWindow.showAtLocation(linearWithdrawParent, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btn_confirm_withdraw:
                // When no amount has been typed, a toast is shown instead and nothing is sent.
                if (isAbleClick){
                    String moneyAccount = tvWithdrawSum.getText().toString();
                    // 判断是微信还是支付宝，提交提现

                    switch (payType){
                        case 0:
                            withDrawPresenter.accountWithdrawDepositEntity("alipay",moneyAccount);
                            break;
                        case 1:
                            withDrawPresenter.accountWithdrawDepositEntity("wxpay",moneyAccount);
                            break;
                    }

                }else {
                    ToastUtils.showShort(this,"请输入有效金额");
                }
                break;
        }
    }
}
