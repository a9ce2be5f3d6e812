/*
 * Runs the password reset screen in settings: it checks the phone number, SMS code and new
 * password the user typed, then hands them to a ForgetPwdPresenter created in initData. Clicks on
 * the get-code label and the reset button are routed through onClick. The presenter side reaches
 * back through the ForgetPwdContract.View callbacks, which this class never calls itself.
 * startTimeCount and stopTimeCount drive a countdown on the get-code label through mHandler, and
 * the label stays unclickable while the countdown runs.
 */
package com.valrovik.hongcangcouplet.module.systemsetting.settings.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.module.login_register.contract.ForgetPwdContract;
import com.valrovik.hongcangcouplet.module.login_register.presenter.ForgetPwdPresenter;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wm.machine.baselibrary.utils.StringUtils;
import com.wm.machine.baselibrary.utils.ToastUtils;

public class SettingsPwdActivity extends BaseActivity implements
        ForgetPwdContract.View, View.OnClickListener {

    @BindView(R.id.settings_pwd_titlebar)TitleBar mTitleBar ;
    @BindView(R.id.forget_pwd_phonenum_edit) EditText forgetPwdPhoneNumEdit ;
    @BindView(R.id.forget_pwd_code_edit)EditText forgetPwdCodeEdit ;
    @BindView(R.id.forget_pwd_pwd_edit) EditText forgetPwdPwdEdit ;
    @BindView(R.id.forget_get_code_tv) TextView forgetGetCodeTv ;
    @BindView(R.id.forget_pwd_reset_btn) Button forgetPwdResetBtn ;

    ForgetPwdPresenter mPresenter ;
    private static final String TAG = SettingsPwdActivity.class.getSimpleName();
    /**
     * Message what codes for mHandler: START carries the seconds left in arg1, and STOP restores
     * the label.
     */
    private final static int START_TIME_COUNT = 0 ;
    private final static int STOP_TIME_COUNT = 1 ;

    @Override
    protected int getLayoutResId() {
        return R.layout.settings_pwd_layout;
    }

    @Override
    protected void initView() {
        mTitleBar.setTvTitleText(R.string.tv_title_for_pwd);
        mTitleBar.setTitleRightParentVisible(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        mPresenter = new ForgetPwdPresenter(this ,mLifecycleProvider );
    }

    @Override
    protected void initListener() {
        mTitleBar.setTitleLeftParentListener();

        forgetGetCodeTv.setOnClickListener(this);
        forgetPwdResetBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.forget_get_code_tv:
                getVerifyCode();
                break;
            case R.id.forget_pwd_reset_btn:
                resetPwd();
                break;
            default:
                break;
        }
    }

    private void getVerifyCode(){
        String phoneNum = forgetPwdPhoneNumEdit.getEditableText().toString();
        Log.i(TAG, "phoneNum:"+phoneNum);
        // An empty number and a number that fails checkMobileOne each only show a toast; only a
        // valid number sends the request with the "forget" type.
        if(TextUtils.isEmpty(phoneNum)){
            ToastUtils.showCustom(this,"手机号为空" , Toast.LENGTH_SHORT);
        }else if (!StringUtils.checkMobileOne(phoneNum)){
            ToastUtils.showCustom(this,"手机号格式错误" , Toast.LENGTH_SHORT);
        }
        else {
            mPresenter.requestSmsCode(phoneNum, "forget");
        }
    }

    /**
     * Validates in a fixed order (phone empty, phone format, code empty, password length), showing
     * one toast for the first failure and returning, so at most one message appears per click.
     */
    private void resetPwd(){
        String phoneNum = forgetPwdPhoneNumEdit.getEditableText().toString();

        if(TextUtils.isEmpty(phoneNum)){
            ToastUtils.showCustom(this,"手机号为空" , Toast.LENGTH_SHORT);
            return;
        }
        if (!StringUtils.checkMobileOne(phoneNum)){
            ToastUtils.showCustom(this,"手机号格式错误" , Toast.LENGTH_SHORT);
            return;
        }

        String verifyCode = forgetPwdCodeEdit.getEditableText().toString();
        Log.i(TAG, "verifiCode length:"+verifyCode.length());
        if(TextUtils.isEmpty(verifyCode)){
            ToastUtils.showCustom(this,"验证码为空" , Toast.LENGTH_SHORT);
            return;
        }

        String pwd = forgetPwdPwdEdit.getEditableText().toString();

        // Counts UTF-16 chars: "12345" is rejected and "123456" passes; no upper bound or content
        // rule is applied here.
        if(pwd.toCharArray().length<6){
            ToastUtils.showCustom(this,"密码小于6位" , Toast.LENGTH_SHORT);
            return;
        }

        if(mPresenter!=null){
            // The presenter takes the password before the code, which is not the order in which
            // they are read above.
            mPresenter.forgetPwdAndRestPwd(phoneNum , pwd, verifyCode);
        }
    }

    @Override
    public void startTimeCount() {
        if(mHandler!=null){
            // Starts at 30 in arg1; the handler shows 30 down to 0, one step per second, then
            // sends STOP, so the label is locked for about 30 seconds.
            mHandler.sendMessage(mHandler.obtainMessage(START_TIME_COUNT, 30 , 0));
        }
    }

    @Override
    public void stopTimeCount() {
        if(mHandler!=null){
            mHandler.sendEmptyMessage(STOP_TIME_COUNT);
        }
    }

    /**
     * Bound to the looper of the thread that constructs the activity, so handleMessage updates the
     * label on that thread.
     */
    Handler mHandler = new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(Message msg) {
            int count = 0 ;
            switch (msg.what){
                case START_TIME_COUNT:
                    count = msg.arg1 ;
                    forgetGetCodeTv.setClickable(false);
                    forgetGetCodeTv.setText(count+"秒");
                    --count ;
                    // Trace from arg1 = 1: it shows 1, count becomes 0, and it reschedules; the
                    // next message shows 0, count becomes -1, and STOP is sent at once rather than
                    // after another second.
                    if(count==-1){
                        mHandler.sendEmptyMessage(STOP_TIME_COUNT);
                    }else {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(START_TIME_COUNT, count, 0), 1000);
                    }
                    break;
                case STOP_TIME_COUNT:
                    forgetGetCodeTv.setClickable(true);
                    forgetGetCodeTv.setText("重新发送");
                    break;
            }
        }
    };

    @Override
    public void finishThisAcivity() {
        finish();
    }

}
