/*
 * Collects a phone number, SMS code and password for sign-up, checks them locally and passes them
 * to RegisterPresenter, which this activity creates and which reports back through the
 * RegisterContract.View methods. A main-thread Handler runs the countdown on the get-code label:
 * startTimeCount starts it, stopTimeCount cancels it, and onDestroy clears any pending ticks. Text
 * watchers and the protocol checkbox keep the register button's background in step with the
 * inputs, but the button's clickability follows only the checkbox. The protocol link opens
 * UserProtocalActivity with type 0.
 */
package com.valrovik.hongcangcouplet.module.login_register.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.module.login_register.contract.RegisterContract;
import com.valrovik.hongcangcouplet.module.login_register.presenter.RegisterPresenter;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wm.machine.baselibrary.utils.StringUtils;
import com.wm.machine.baselibrary.utils.ToastUtils;

public class RegisterActivity extends BaseActivity implements RegisterContract.View, View.OnClickListener {
    private static final String TAG = RegisterActivity.class.getSimpleName();

    /**
     * Message.what codes for mHandler: START carries the seconds still to show in arg1, and STOP
     * restores the label.
     */
    private static final int START_TIME_COUNT = 0;
    private static final int STOP_TIME_COUNT = 1;

    @BindView(R.id.title_bar_parent)
    TitleBar titleBarParent;

    @BindView(R.id.register_btn)
    Button registerBtn;

    @BindView(R.id.register_phone_edit)
    EditText registerPhoneEdit;

    @BindView(R.id.register_code_edit)
    EditText registerCodeEdit;

    @BindView(R.id.register_get_code_tv)
    TextView registerGetCodeTv;

    @BindView(R.id.register_pwd_edit)
    EditText registerPwdEdit;

    @BindView(R.id.user_protocol_checkbox)
    CheckBox userProtocolCheckBox;

    @BindView(R.id.user_protocol_btn)
    TextView userProtocolBtn;


    /**
     * Created in initView; the null checks before each use skip the call if it does not exist yet.
     */
    private RegisterPresenter mPresenter;

    // Drives the once-per-second countdown of the "get code" button
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_TIME_COUNT:
                    // Each START tick shows arg1 and then reschedules itself one second later with
                    // arg1 - 1. Starting from 30, the label reads 30秒 down to 0秒 over 31 ticks,
                    // and the tick that shows 0 sends STOP instead of another START.
                    int count = msg.arg1;
                    // Set on every tick so the label cannot request another code while the
                    // countdown runs.
                    registerGetCodeTv.setClickable(false);
                    registerGetCodeTv.setText(count + "秒");
                    count--;
                    if (count == -1) {
                        mHandler.sendEmptyMessage(STOP_TIME_COUNT);
                    } else {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(
                                START_TIME_COUNT, count, 0), 1000);
                    }
                    break;

                case STOP_TIME_COUNT:
                    // The label becomes clickable again and shows the resend text, whether the
                    // countdown ran out or was cancelled.
                    registerGetCodeTv.setClickable(true);
                    registerGetCodeTv.setText("重新发送");
                    break;

                default:

                    break;
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        // Passes this view and the lifecycle provider held by BaseActivity to the presenter.
        mPresenter = new RegisterPresenter(this, mLifecycleProvider);
        titleBarParent.setTitleLeftParentListener();
    }

    @Override
    protected void initData() {
        titleBarParent.setTvTitleText(R.string.tv_title_register);
        titleBarParent.setTitleRightParentVisible(View.INVISIBLE);
        titleBarParent.setIvTitleRightVisible(View.INVISIBLE);
        // Paints the button once for the current inputs and installs the watchers that repaint it
        // after each edit.
        initRegisterSubmitBtnBackgroud();
    }

    @Override
    protected void initListener() {
        registerBtn.setOnClickListener(this);
        registerGetCodeTv.setOnClickListener(this);
        userProtocolBtn.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so this must come after the listener is set
        // or the button would start out clickable.
        registerBtn.setClickable(false);
        userProtocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Clickability tracks only the checkbox, so an empty field is caught by the checks
                // in resgiser rather than by the button itself.
                registerBtn.setClickable(b);
                changeRegisterSubmitBtnBackgroud();
            }
        });
        // If the box is already unchecked, no change event fires, and the button stays unclickable
        // from the call above.
        userProtocolCheckBox.setChecked(false);
    }

    @Override
    public void startTimeCount() {
        // Starts a 30-second countdown; a second call while one is running queues a parallel chain
        // of ticks.
        if (mHandler != null) {
            mHandler.sendMessage(mHandler.obtainMessage(
                    START_TIME_COUNT, 30, 0));
        }
    }

    @Override
    public void stopTimeCount() {
        if (mHandler != null) {
            // Pending START ticks are dropped first so that a queued tick cannot restart the
            // countdown after STOP restores the label.
            mHandler.removeMessages(START_TIME_COUNT);
            mHandler.sendEmptyMessage(STOP_TIME_COUNT);
        }
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // A null token removes every pending message and callback, so no tick touches the
            // views after the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void finishThisAcivity() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_get_code_tv:
                getVerifyCode();
                break;

            case R.id.user_protocol_btn:
                Intent mIntent = new Intent(RegisterActivity.this, UserProtocalActivity.class);
                // The key is the target class's simple name, which UserProtocalActivity reads
                // back, and the value 0 selects the user agreement page.
                mIntent.putExtra(UserProtocalActivity.class.getSimpleName(), 0);
                startActivity(mIntent);
                break;

            case R.id.register_btn:
                Log.i(TAG, "register_btn");
                resgiser();
                break;
        }
    }

    /**
     * Checks run in this order and stop at the first failure, each with its own toast: empty
     * phone, bad phone format, empty code, short password. Only input that passes every check
     * reaches the presenter.
     */
    private void resgiser() {
        String phoneNum = registerPhoneEdit.getEditableText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showCustom(RegisterActivity.this, "手机号为空", Toast.LENGTH_SHORT);
            return;
        } else if (!StringUtils.checkMobileOne(phoneNum)) {
            ToastUtils.showCustom(RegisterActivity.this, "手机号格式错误", Toast.LENGTH_SHORT);
            return;
        }
        String verifyCode = registerCodeEdit.getEditableText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showCustom(RegisterActivity.this, "验证码为空", Toast.LENGTH_SHORT);
            return;
        }
        String pwd = registerPwdEdit.getEditableText().toString();
        // Length counts UTF-16 chars, so "abc12" has 5 and is rejected, while any 6-character
        // password passes with no other rule applied.
        if (pwd.toCharArray().length < 6) {
            ToastUtils.showCustom(RegisterActivity.this, "密码小于6位", Toast.LENGTH_SHORT);
            return;
        }
        if (mPresenter != null) {
            mPresenter.registerAccount(phoneNum, verifyCode, pwd);
        }
    }

    private void getVerifyCode() {
        Log.i(TAG, "click");
        String phoneNum = registerPhoneEdit.getEditableText().toString();
        if (!TextUtils.isEmpty(phoneNum)) {
            if (StringUtils.checkMobileOne(phoneNum)) {
                if (mPresenter != null) {
                    // The "signup" argument is passed with the number when requesting the code;
                    // the countdown is not started here.
                    mPresenter.requestRegisterSmsCode(phoneNum, "signup");
                }
            } else {
                ToastUtils.showCustom(RegisterActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtils.showCustom(RegisterActivity.this, "请输入手机号", Toast.LENGTH_SHORT);
        }
    }


    private void initRegisterSubmitBtnBackgroud() {
        changeRegisterSubmitBtnBackgroud();
        registerPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                changeRegisterSubmitBtnBackgroud();
            }
        });
        registerPwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                changeRegisterSubmitBtnBackgroud();
            }
        });
        registerCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                changeRegisterSubmitBtnBackgroud();
            }
        });

    }


    /**
     * Changes only the drawable. The clickable style appears only when all three fields are
     * non-empty and the box is checked; for example, a typed phone and password with an empty code
     * keep the plain style.
     */
    private void changeRegisterSubmitBtnBackgroud() {
        String telphoneNum = registerPhoneEdit.getEditableText().toString();
        String verify = registerCodeEdit.getEditableText().toString();
        String pwd = registerPwdEdit.getEditableText().toString();
        boolean isChecked = userProtocolCheckBox.isChecked();
        if (!TextUtils.isEmpty(telphoneNum) && !TextUtils.isEmpty(verify) && !TextUtils.isEmpty(pwd) && isChecked) {
            registerBtn.setBackground(getResources().getDrawable(R.drawable.btn_login_5_style_clickable));
        } else {
            registerBtn.setBackground(getResources().getDrawable(R.drawable.btn_login_5_style));
        }
    }

}
