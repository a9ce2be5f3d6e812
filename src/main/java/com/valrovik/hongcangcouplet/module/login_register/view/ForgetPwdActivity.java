/*
 * Screen for resetting a forgotten password: it checks the phone number, verification code and new
 * password locally, then hands them to ForgetPwdPresenter. The presenter is created in initData
 * with this activity as its view, and calls back into startTimeCount, stopTimeCount and
 * finishThisAcivity. A Handler runs the resend countdown by posting itself one message per second
 * that carries the remaining seconds in arg1, and all of its pending messages are dropped in
 * onDestroy.
 */
package com.valrovik.hongcangcouplet.module.login_register.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.module.login_register.contract.ForgetPwdContract;
import com.valrovik.hongcangcouplet.module.login_register.presenter.ForgetPwdPresenter;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wm.machine.baselibrary.utils.StringUtils;
import com.wm.machine.baselibrary.utils.ToastUtils;

public class ForgetPwdActivity extends BaseActivity implements ForgetPwdContract.View, View.OnClickListener {

    private static final String TAG = ForgetPwdActivity.class.getSimpleName();

    @BindView(R.id.forget_pwd_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.forget_pwd_phonenum_edit)
    EditText forgetPwdPhoneNumEdit;
    @BindView(R.id.forget_pwd_code_edit)
    EditText forgetPwdCodeEdit;
    @BindView(R.id.forget_pwd_pwd_edit)
    EditText forgetPwdPwdEdit;
    @BindView(R.id.forget_get_code_tv)
    TextView forgetGetCodeTv;
    @BindView(R.id.forget_pwd_reset_btn)
    Button forgetPwdResetBtn;

    ForgetPwdPresenter mPresenter;
    private static final int START_TIME_COUNT = 0;//倒计时
    private static final int STOP_TIME_COUNT = 1;//停止倒计时

    /**
     * Bound to the looper of the thread that builds the activity, which is the main thread, so
     * handleMessage can touch views directly.
     */
    Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_TIME_COUNT:
                    // Each message shows arg1 and schedules the next with arg1 minus one; starting
                    // from 30 the text runs from 30秒 down to 0秒 in one-second steps, and the
                    // message that shows 0 sends STOP, so the control stays locked for about 30
                    // seconds.
                    int count = msg.arg1;
                    forgetGetCodeTv.setClickable(false);
                    forgetGetCodeTv.setText(count + "秒");
                    count--;
                    if (count == -1) {
                        mHandler.sendEmptyMessage(STOP_TIME_COUNT);
                    } else {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(START_TIME_COUNT, count, 0), 1000);
                    }
                    break;
                case STOP_TIME_COUNT:

                    // Makes the control clickable again and replaces the countdown with a resend
                    // prompt.
                    forgetGetCodeTv.setClickable(true);
                    forgetGetCodeTv.setText("重新发送");

                    break;
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.forget_pwd_layout;
    }

    @Override
    protected void initView() {

        mTitleBar.setTvTitleText(R.string.tv_title_for_pwd);
        mTitleBar.setTitleRightParentVisible(View.INVISIBLE);

    }

    @Override
    protected void initData() {

        // Passes this activity as the view, so the presenter's callbacks arrive at the methods
        // below.
        mPresenter = new ForgetPwdPresenter(this, mLifecycleProvider);
    }

    @Override
    protected void initListener() {

        mTitleBar.setTitleLeftParentListener();
        forgetGetCodeTv.setOnClickListener(this);
        forgetPwdResetBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.forget_get_code_tv:
                getVerifyCode();
                break;
            case R.id.forget_pwd_reset_btn:
                resetPwd();
                break;
        }
    }

    private void getVerifyCode() {
        String phoneNum = forgetPwdPhoneNumEdit.getEditableText().toString();
        Log.i(TAG, "phoneNum:" + phoneNum);
        // Emptiness is checked before the mobile-number format, so the toast names the first
        // problem found; only a number that passes both is sent with the "forget" type.
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showCustom(ForgetPwdActivity.this, "手机号为空", 0);
        } else if (!StringUtils.checkMobileOne(phoneNum)) {
            ToastUtils.showCustom(this, "手机号格式错误", 0);
        } else {
            //表示格式正确
            mPresenter.requestSmsCode(phoneNum, "forget");
        }
    }

    private void resetPwd() {
        String phoneNum = forgetPwdPhoneNumEdit.getEditableText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showCustom(this, "手机号为空", 0);
        } else if (!StringUtils.checkMobileOne(phoneNum)) {
            ToastUtils.showCustom(this, "手机号格式错误", 0);
        } else {
            String verifyCode = forgetPwdCodeEdit.getEditableText().toString();
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtils.showCustom(this, "验证码为空", 0);
            } else {
                String pwd = forgetPwdPwdEdit.getEditableText().toString();
                // Length is counted in UTF-16 chars; anything shorter than 6 stops here, and no
                // other rule is applied to the password's content.
                if (pwd.toCharArray().length < 6) {
                    ToastUtils.showCustom(this, "密码小于6位", 0);
                    return;
                }
                //构建请求
                if (mPresenter != null) {
                    // Arguments go in the order phone, password, code, which differs from the
                    // order the fields are read in.
                    mPresenter.forgetPwdAndRestPwd(phoneNum, pwd, verifyCode);
                }

            }
        }

    }


    @Override
    public void startTimeCount() {

        if (mHandler != null) {
            // Starts the countdown chain at 30 seconds.
            mHandler.sendMessage(mHandler.obtainMessage(START_TIME_COUNT, 30, 0));
        }
    }

    @Override
    public void stopTimeCount() {
        if (mHandler != null) {
            // Removing the pending START messages ends the chain before STOP resets the text;
            // without it the next delayed tick would lock the control again.
            mHandler.removeMessages(START_TIME_COUNT);
            mHandler.sendEmptyMessage(STOP_TIME_COUNT);
        }
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // A null token removes every pending callback and message, so no delayed tick touches
            // the views after the activity is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void finishThisAcivity() {
        finish();
    }
}
