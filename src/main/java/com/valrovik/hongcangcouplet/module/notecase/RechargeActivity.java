/*
 * Lets the user choose a top-up amount, either a preset tile or a typed sum, and a payment
 * channel, then asks RechargePresenter for an order. The presenter answers through setWXPayInfo
 * for WeChat or setAliPayInfo for Alipay. selectValue and selectPayMode hold the choice, and
 * setDefSumStatus and setSelectPayMode repaint the tiles, button and checkboxes to match. WeChat
 * results arrive through a PayResultListener registered with PayListenerUtils. Alipay results come
 * from a PayTask run on a worker thread and are posted back to mHandler. Both success paths end in
 * rechargeSuccessResult, which returns result 0 to the caller and closes the screen.
 */
package com.valrovik.hongcangcouplet.module.notecase;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.module.notecase.contract.RechargeContract;
import com.valrovik.hongcangcouplet.module.notecase.entity.RechargeEntity;
import com.valrovik.hongcangcouplet.module.notecase.presenter.RechargePresenter;
import com.valrovik.hongcangcouplet.module.pay.payinterface.PayResultListener;
import com.valrovik.hongcangcouplet.module.pay.paymanager.PayListenerUtils;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wm.machine.baselibrary.utils.LogUtils;
import com.wm.machine.baselibrary.utils.StringUtils;
import com.wm.machine.baselibrary.utils.ToastUtils;

import java.util.Map;

/**
 * 描述： 充值
 */
public class RechargeActivity extends BaseActivity implements RechargeContract.View {

    private final String TAG = RechargeActivity.class.getSimpleName();
    private RechargePresenter presenter;
    /**
     * Kept in a field so the same instance that initListener registers can be removed in
     * onDestroy.
     */
    private PayResultListener payResultListener;
    @BindView(R.id.title_bar_parent)
    TitleBar titleBarParent;
    @BindView(R.id.tv_recharge_50)
    TextView tvRecharge50;
    @BindView(R.id.tv_recharge_100)
    TextView tvRecharge100;
    @BindView(R.id.tv_recharge_150)
    TextView tvRecharge150;
    @BindView(R.id.tv_recharge_200)
    TextView tvRecharge200;
    @BindView(R.id.et_custom_sum)
    EditText etCustomSum;
    @BindView(R.id.cb_wechat_pay)
    CheckBox cbWechatPay;
    @BindView(R.id.rl_wechat_pay_mode)
    RelativeLayout rlWechatPayMode;
    @BindView(R.id.cb_alipay)
    CheckBox cbAlipay;
    @BindView(R.id.rl_alipay_mode)
    RelativeLayout rlAlipayMode;
    @BindView(R.id.btn_confirm_recharge)
    Button btnConfirmRecharge;
    @BindView(R.id.linear_top_parent)
    LinearLayout linearTopParent;

    /**
     * 0 means no valid amount; confirm only starts a payment when this is above 0.
     */
    private double selectValue = 0; //选择的充值金额
    private int selectPayMode = 1; //1-微信 2-支付宝

    //微信支付
    private IWXAPI wxapi; //微信支付api

    /**
     * 描述：接收并判断是否成功注册APP ID到微信
     */
    boolean isRegisSuccess;

    /**
     * Message code for Alipay results handed from the payment thread to mHandler.
     */
    private final int ALIPAY_FLAG = 0;

    /**
     * The Looper is the one of the thread that creates the activity, so handleMessage can show
     * toasts and finish the screen.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case ALIPAY_FLAG:
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    String resultStatus = result.get("resultStatus"); // 判断resultStatus 为9000则代表支付成功
                    String resultMemo = result.get("memo"); // 当状态码不是 9000 的时候，这里封装了错误信息
                    String resultStr = result.get("result"); // 结果码，同步返回需要验证的信息
                    Log.i(TAG, " resultStatus: " + resultStatus);
                    Log.i(TAG, " resultMemo: " + resultMemo);
                    Log.i(TAG, " resultStr: " + resultStr);

                    // A missing or empty status is only logged, and the user sees no message.
                    if (StringUtils.isNotEmpty(resultStatus)) {
                        switch (resultStatus) {
                            case "9000":
                                //订单支付成功
                                rechargeSuccessResult();
                                ToastUtils.showShort(RechargeActivity.this,"订单支付成功");
                                break;
                            case "8000":
                                //正在处理中
                                ToastUtils.showShort(RechargeActivity.this,"正在处理中");
                                break;
                            case "4000":
                                //订单支付失败
                                ToastUtils.showShort(RechargeActivity.this,"订单支付失败");
                                break;
                            case "5000":
                                //重复请求
                                ToastUtils.showShort(RechargeActivity.this,"重复请求");
                                break;
                            case "6001":
                                //用户中途取消
                                ToastUtils.showShort(RechargeActivity.this,"用户中途取消");
                                break;
                            case "6002":
                                //网络连接出错
                                ToastUtils.showShort(RechargeActivity.this,"网络连接出错");
                                break;
                            case "6004":
                                //支付结果未知
                                ToastUtils.showShort(RechargeActivity.this,"支付结果未知");
                                break;
                            // Any status not listed above falls through to a generic failure
                            // message.
                            default:
                                //其它支付错误
                                ToastUtils.showShort(RechargeActivity.this,"其它支付错误");
                                break;
                        }
                    } else {
                        LogUtils.e(" ALIPAY_FLAG resultStatus is Null... ");
                    }

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The presenter must exist before any confirm click, because onViewClicked calls it
        // without a null check.
        presenter = new RechargePresenter(this, mLifecycleProvider);
        titleBarParent.setTitleRightParentVisible(View.INVISIBLE);
        titleBarParent.setTvTitleText(R.string.tv_title_price_description);
        // Starts with selectValue 0, so no tile is highlighted and the confirm button uses the
        // gray background.
        setDefSumStatus(selectValue);
        setSelectPayMode(selectPayMode); //默认选择微信支付

        // registerApp's result is kept in isRegisSuccess; if it is false, WeChat orders later
        // received are ignored.
        wxapi = WXAPIFactory.createWXAPI(this, null);

        /**
         * 将该app注册到微信
         */
        isRegisSuccess = wxapi.registerApp("YOUR_WECHAT_APP_ID");
        LogUtils.i(isRegisSuccess +"");
    }

    /**
     * 错误信息提示
     *
     * @param message
     */
    @Override
    public void showError(String message) {
        super.showError(message);
        // Shows the message as a toast as well as whatever the base class does with it.
        ToastUtils.showShort(this, message);
    }

    @Override
    protected void initListener() {
        titleBarParent.setTitleLeftParentListener();
        // Typed amounts update selectValue on every edit through customSumTextWatcher.
        etCustomSum.addTextChangedListener(new customSumTextWatcher());
        payResultListener = new PayResultListener() {
            @Override
            public void onPaySuccess() {
                //订单支付成功
                rechargeSuccessResult();
            }

            @Override
            public void onPayError() {
                //订单支付失败
                ToastUtils.showShort(RechargeActivity.this, "订单支付失败");
            }

            @Override
            public void onPayCancel() {
                //用户中途取消
                ToastUtils.showShort(RechargeActivity.this, "用户中途取消");
            }
        };
        // Registration is paired with removal in onDestroy.
        PayListenerUtils.getInstance(this).addListener(payResultListener);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so the utility no longer calls back into a finished
        // activity.
        PayListenerUtils.getInstance(this).removeListener(payResultListener);
        super.onDestroy();
    }

    @OnClick({R.id.tv_recharge_50, R.id.tv_recharge_100, R.id.tv_recharge_150, R.id.tv_recharge_200,
            R.id.rl_wechat_pay_mode, R.id.rl_alipay_mode, R.id.btn_confirm_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge_50: //50
                // The float literal widens to exactly 50.0. Tapping a tile does not clear the
                // typed field, and a later edit there replaces this value.
                selectValue = 50.00f;
                setDefSumStatus(selectValue);
                break;
            case R.id.tv_recharge_100: //100
                selectValue = 100.00f;
                setDefSumStatus(selectValue);
                break;
            case R.id.tv_recharge_150: //150
                selectValue = 150.00f;
                setDefSumStatus(selectValue);
                break;
            case R.id.tv_recharge_200: //200
                selectValue = 200.00f;
                setDefSumStatus(selectValue);
                break;
            case R.id.rl_wechat_pay_mode: //1 微信
                selectPayMode = 1;
                setSelectPayMode(selectPayMode);
                break;
            case R.id.rl_alipay_mode: //2 支付宝
                selectPayMode = 2;
                setSelectPayMode(selectPayMode);
                break;
            case R.id.btn_confirm_recharge: //确认充值
                // A value of 0, from no choice, empty text or text that does not parse, never
                // reaches the presenter.
                if (selectValue > 0) {
                    switch (selectPayMode) {
                        case 1: //微信
                            Log.i(TAG, " 获得注册结果: " + isRegisSuccess);
                            // The amount is sent as text from the double, so 50 becomes "50.0" and
                            // a typed 12.5 becomes "12.5".
                            presenter.initGetWXPayInfo("wxpay", selectValue + "");
                            break;
                        case 2: //支付宝
                            presenter.initGetAliPayInfo("alipay", selectValue + "");
                            break;
                        default:
                            break;
                    }
                } else {
                    ToastUtils.showShort(this, "请填写有效金额");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setAliPayInfo(String data) {
        // Empty order data starts no payment and shows no message.
        if (StringUtils.isNotEmpty(data)) {
            final String orderInfo = data;   // 订单信息

            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(RechargeActivity.this);
                    // payV2 blocks until the Alipay flow finishes, so it runs on this new thread
                    // instead of the UI thread.
                    Map<String, String> stringStringMap = alipay.payV2(orderInfo, true);
                    Message msg = new Message();
                    msg.what = ALIPAY_FLAG;
                    msg.obj = stringStringMap;
                    // The result map goes back to the UI thread, where handleMessage turns its
                    // status into a toast or a success.
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }

    }

    /**
     * 微信支付
     *
     * @param entity
     */
    @Override
    public void setWXPayInfo(RechargeEntity entity) {

        LogUtils.i(String.valueOf(entity));

        // Without an order entity or a successful registration, nothing happens and the user sees
        // no message.
        if (entity != null && isRegisSuccess) {
            //设置参数
            String appId = entity.getAppid();
            String partnerId = entity.getPartnerid();
            String prepayId = entity.getPrepayid();
            String packageValue = entity.getPackageX();
            String nonceStr = entity.getNoncestr();
            int timeStamp = entity.getTimestamp();
            String sign = entity.getSign();

            PayReq request = new PayReq();
            request.appId = appId;
            request.partnerId = partnerId;
            request.prepayId = prepayId;
            request.packageValue = packageValue;
            request.nonceStr = nonceStr;
            // PayReq takes the timestamp as a string, so the integer from the entity is converted.
            request.timeStamp = timeStamp + "";
            request.sign = sign;

            wxapi.sendReq(request);//吊起微信支付界面
        }

    }

    /**
     * 设置充值方式选择
     *
     * @param selPayMode
     */
    public void setSelectPayMode(int selPayMode) {
        // Any mode other than 1 or 2 leaves both checkboxes as they were.
        switch (selPayMode) {
            case 1: //微信
                cbWechatPay.setChecked(true);
                cbAlipay.setChecked(false);
                break;
            case 2:
                //支付宝
                cbWechatPay.setChecked(false);
                cbAlipay.setChecked(true);
                break;
            default:

                break;
        }
    }

    /**
     * 设置默认充值及按钮状态
     *
     * @param selectValue
     */
    public void setDefSumStatus(Double selectValue) {
        // The confirm button looks active only for a positive amount, matching the check in
        // onViewClicked.
        if (selectValue > 0) {
            btnConfirmRecharge.setBackgroundResource(R.drawable.btn_forget_pwd_5_style);
        } else {
            btnConfirmRecharge.setBackgroundResource(R.drawable.btn_style_corners_5_gray);
        }

        // Matches on the Double's string form. A typed "50" parses to 50.0, gives "50.0" and
        // highlights the 50 tile; "50.5" matches no case and clears every tile.
        switch (String.valueOf(selectValue)) {
            case "50.0":
                tvRecharge50.setBackgroundResource(R.drawable.btn_select_style);
                tvRecharge100.setBackgroundResource(R.drawable.btn_default_style);
                tvRecharge150.setBackgroundResource(R.drawable.btn_default_style);
                tvRecharge200.setBackgroundResource(R.drawable.btn_default_style);
                tvRecharge50.setTextColor(getResources().getColor(R.color.white));
                tvRecharge100.setTextColor(getResources().getColor(R.color.main_font_color));
                tvRecharge150.setTextColor(getResources().getColor(R.color.main_font_color));
                tvRecharge200.setTextColor(getResources().getColor(R.color.main_font_color));
                break;
            case "100.0":
                tvRecharge50.setBackgroundResource(R.drawable.btn_default_style);
                tvRecharge100.setBackgroundResource(R.drawable.btn_select_style);
                tvRecharge150.setBackgroundResource(R.drawable.btn_default_style);
                tvRecharge200.setBackgroundResource(R.drawable.btn_default_style);
                tvRecharge50.setTextColor(getResources().getColor(R.color.main_font_color));
                tvRecharge100.setTextColor(getResources().getColor(R.color.white));
                tvRecharge150.setTextColor(getResources().getColor(R.color.main_font_color));
                tvRecharge200.setTextColor(getResources().getColor(R.color.main_font_color));
                break;
            case "150.0":
                tvRecharge50.setBackgroundResource(R.drawable.btn_default_style);
                tvRecharge100.setBackgroundResource(R.drawable.btn_default_style);
                tvRecharge150.setBackgroundResource(R.drawable.btn_select_style);
                tvRecharge200.setBackgroundResource(R.drawable.btn_default_style);
                tvRecharge50.setTextColor(getResources().getColor(R.color.main_font_color));
                tvRecharge100.setTextColor(getResources().getColor(R.color.main_font_color));
                tvRecharge150.setTextColor(getResources().getColor(R.color.white));
                tvRecharge200.setTextColor(getResources().getColor(R.color.main_font_color));

                break;
            case "200.0":
                tvRecharge50.setBackgroundResource(R.drawable.btn_default_style);
                tvRecharge100.setBackgroundResource(R.drawable.btn_default_style);
                tvRecharge150.setBackgroundResource(R.drawable.btn_default_style);
                tvRecharge200.setBackgroundResource(R.drawable.btn_select_style);
                tvRecharge50.setTextColor(getResources().getColor(R.color.main_font_color));
                tvRecharge100.setTextColor(getResources().getColor(R.color.main_font_color));
                tvRecharge150.setTextColor(getResources().getColor(R.color.main_font_color));
                tvRecharge200.setTextColor(getResources().getColor(R.color.white));
                break;
            // No preset matches, for example 0 or any other typed sum, so all four tiles show the
            // default style.
            default:

                tvRecharge50.setBackgroundResource(R.drawable.btn_default_style);
                tvRecharge100.setBackgroundResource(R.drawable.btn_default_style);
                tvRecharge150.setBackgroundResource(R.drawable.btn_default_style);
                tvRecharge200.setBackgroundResource(R.drawable.btn_default_style);
                tvRecharge50.setTextColor(getResources().getColor(R.color.main_font_color));
                tvRecharge100.setTextColor(getResources().getColor(R.color.main_font_color));
                tvRecharge150.setTextColor(getResources().getColor(R.color.main_font_color));
                tvRecharge200.setTextColor(getResources().getColor(R.color.main_font_color));

                break;
        }
    }

    /**
     * Result code 0 with an empty intent is what MyNotecase checks, with request code 0, before it
     * reloads the balance and records.
     */
    public void rechargeSuccessResult() {
        Intent intent = new Intent();
        setResult(0, intent);
        finish();
        ToastUtils.showShort(this,"订单支付成功");
    }

    /**
     * 监听自定义金额输入状态
     */
    public class customSumTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            LogUtils.i("beforeTextChanged" + s.toString());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogUtils.i("onTextChanged" + s.toString());

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text resets the amount to 0, even if a preset tile was chosen earlier.
            if (StringUtils.isNotEmpty(s.toString())) {
                etCustomSum.setCursorVisible(true);
                // Puts the cursor at the end of the text after each edit.
                etCustomSum.setSelection(s.length());
                try {
                    selectValue = Double.valueOf(etCustomSum.getText().toString());
                } catch (NumberFormatException e) {
                    // Text that does not parse, such as a lone ".", counts as no amount instead of
                    // throwing.
                    selectValue = 0.0;
                }
            } else {
                selectValue = 0.0;
            }
            // Repaints after every edit, so tiles and the button always reflect the latest typed
            // value.
            setDefSumStatus(selectValue);
        }
    }

}
