/*
 * Drives a login screen with two modes: phone plus SMS code ("quick") and phone plus password. Two
 * tab labels choose the mode, and isQuickLogin tracks which one is active. Clicks go through
 * onClick, and login() validates the active mode's fields before handing them to LoginPresenter,
 * which reports back through the LoginContract.View callbacks. On success startActvityByData
 * stores the user entity and flags in SharedPreferences and opens OrderMainActivity, while
 * autoLogin skips the form when a previous password login left isAutoLogin set. A Handler runs a
 * per-second countdown that disables the get-code label, and text watchers keep the login button's
 * background in step with whether fields are filled.
 */
package com.valrovik.hongcangcouplet.module.login_register.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.constant.ValroVikConstant;
import com.valrovik.hongcangcouplet.module.homepage.main.view.OrderMainActivity;
import com.valrovik.hongcangcouplet.module.login_register.contract.LoginContract;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.module.login_register.presenter.LoginPresenter;
import com.jaeger.library.StatusBarUtil;
import com.wm.machine.baselibrary.utils.LogUtils;
import com.wm.machine.baselibrary.utils.PermissionUtils;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;
import com.wm.machine.baselibrary.utils.StringUtils;
import com.wm.machine.baselibrary.utils.ToastUtils;

public class LoginActivity extends BaseActivity implements View.OnClickListener,LoginContract.View{
    @BindView(R.id.bt_login)
    Button btLogin;

    @BindView(R.id.tv_login_model1)
    TextView loginModel1;
    @BindView(R.id.tv_login_model2)
    TextView loginModel2;

    @BindView(R.id.ll_login_model1)
    LinearLayout llLoginModel1;
    @BindView(R.id.ll_login_model2)
    LinearLayout llLoginModel2;

    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.register_forget_layout)
    RelativeLayout registerFrogetLayout;


    @BindView(R.id.login_get_login_code)
    TextView getloginCodeTv;
    @BindView(R.id.fastlogin_phone_number)
    EditText fastLoginEditText;
    @BindView(R.id.fastlogin_verify_code)
    EditText fastLoginVerifyCode;

    @BindView(R.id.login_get_login_pwd)
    EditText pwdEditText;
    @BindView(R.id.login_get_login_phone)
    EditText nomalPhoneEdit;

    @BindView(R.id.view_login_model1)
    View view_login_model1;
    @BindView(R.id.view_login_model2)
    View view_login_model2;


    private static final String TAG = LoginActivity.class.getSimpleName();

    /**
     * Stays null until initData runs; the click and login paths check for null, so taps before
     * then reach no presenter.
     */
    LoginPresenter mPresenter = null;

    /**
     * True means SMS-code mode; it decides which pair of fields login() reads and whether a
     * successful login is remembered for auto-login.
     */
    private boolean isQuickLogin = true;
    /**
     * Message codes for mHandler: START carries the seconds still to show in arg1, STOP restores
     * the get-code label.
     */
    private static final int START_TIME_COUNT = 0;
    private static final int STOP_TIME_COUNT = 1;

    @Override
    protected void autoLogin() {
        // Runs the base behaviour first, then jumps straight to the main screen when the flag
        // written by a password login is set; this activity is not finished, so it stays below on
        // the back stack.
        super.autoLogin();
        boolean isAutoLogin = SharedPreferencesUtils.getBoolean(this,"isAutoLogin",false);
        if (isAutoLogin){
            //到主页面

            SharedPreferencesUtils.putBoolean(this,"OrderMainAutoLogin",true);
            Intent mIntent = new Intent(this,OrderMainActivity.class);
            startActivity(mIntent);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // An alpha of 0 makes the status bar fully transparent over the layout.
        StatusBarUtil.setTranslucent(this,0);
        judgeGroupPermission();
        initLayout();


    }

    @Override
    protected void initData() {
        // The presenter gets this view plus the lifecycle provider held by BaseActivity.
        mPresenter = new LoginPresenter(this,mLifecycleProvider);
        // Both watcher sets stay active in either mode, so typing in any of the four inputs
        // repaints the shared button from that input's own pair of fields.
        initFastLoginSubmitBtnBackgroud();
        initLoginSubmitBtnBackground();
    }

    private void judgeGroupPermission(){
        boolean isGrantCameraPermission = PermissionUtils.isGranted(ValroVikConstant.GROUP_PERMISSION);
        // When the permission group is already granted this only logs; otherwise it asks, ignores
        // a grant, and on denial sends the user to the app's settings page.
        if (isGrantCameraPermission){
            LogUtils.i("应用相应权限已获得");
        }else {
            LogUtils.i("应用相应权限未获得");
            PermissionUtils permission = PermissionUtils.permission(ValroVikConstant.GROUP_PERMISSION);
            permission.request();
            permission.callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                }

                @Override
                public void onDenied() {
                    PermissionUtils.openAppSettings();
                }
            });
        }
    }

    private void initFastLoginSubmitBtnBackgroud(){
        // Paint once from the current text, because watchers only fire on later edits.
        changeFastLoginSubmitBtnBackgroud();
        fastLoginEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                changeFastLoginSubmitBtnBackgroud();
            }
        });

        fastLoginVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                changeFastLoginSubmitBtnBackgroud();
            }
        });
    }

    private void changeFastLoginSubmitBtnBackgroud(){
        String telphoneNum = fastLoginEditText.getEditableText().toString();
        String verify  = fastLoginVerifyCode.getEditableText().toString();
        // The button takes the clickable style only when both phone and code are non-empty; a
        // filled phone with an empty code keeps the plain style.
        if (TextUtils.isEmpty(telphoneNum) || TextUtils.isEmpty(verify)) {
            btLogin.setBackground(getResources().getDrawable(R.drawable.btn_login_5_style));
        } else {
            btLogin.setBackground(getResources().getDrawable(R.drawable.btn_login_5_style_clickable));
        }
    }

    private void changeLoginSubmitBtnBackground(){
        // Whatever this call paints is overwritten below, so the password pair alone decides the
        // final background.
        changeFastLoginSubmitBtnBackgroud();
        String telphoneNum = nomalPhoneEdit.getEditableText().toString();
        String pwd  = pwdEditText.getEditableText().toString();

        if (TextUtils.isEmpty(telphoneNum) || TextUtils.isEmpty(pwd)) {
            btLogin.setBackground(getResources().getDrawable(R.drawable.btn_login_5_style));
        } else {
            btLogin.setBackground(getResources().getDrawable(R.drawable.btn_login_5_style_clickable));
        }
    }

    private void initLoginSubmitBtnBackground(){
        // Unlike the fast-login pair, no initial repaint is done here; password mode is first
        // painted when its tab is tapped.
        pwdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                changeLoginSubmitBtnBackground();
            }
        });

        nomalPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                changeLoginSubmitBtnBackground();
            }
        });
    }

    private void initLayout(){
        // One listener, this activity, serves every clickable view; onClick dispatches on the view
        // id.
        btLogin.setOnClickListener(this);
        loginModel1.setOnClickListener(this);
        loginModel2.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        getloginCodeTv.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Quick-login tab: yellow label and underline for this tab, white for the other. It
            // hides the register/forgot-password row, repaints the button from the code fields and
            // switches login() to SMS mode.
            case R.id.tv_login_model1:
                llLoginModel1.setVisibility(View.VISIBLE);
                llLoginModel2.setVisibility(View.GONE);
                loginModel1.setTextColor(getResources().getColor(R.color.btn_yellow_color));
                loginModel2.setTextColor(getResources().getColor(R.color.white));
                view_login_model1.setBackgroundColor(getResources().getColor(R.color.btn_yellow_color));
                view_login_model2.setBackgroundColor(getResources().getColor(R.color.white));
                registerFrogetLayout.setVisibility(View.GONE);
                changeFastLoginSubmitBtnBackgroud();
                isQuickLogin = true;
                break;
            // Password tab: the mirror image of the case above, which also shows the
            // register/forgot-password row and repaints from the password fields.
            case R.id.tv_login_model2:
                llLoginModel1.setVisibility(View.GONE);
                llLoginModel2.setVisibility(View.VISIBLE);
                loginModel2.setTextColor(getResources().getColor(R.color.btn_yellow_color));
                loginModel1.setTextColor(getResources().getColor(R.color.white));
                view_login_model2.setBackgroundColor(getResources().getColor(R.color.btn_yellow_color));
                view_login_model1.setBackgroundColor(getResources().getColor(R.color.white));
                registerFrogetLayout.setVisibility(View.VISIBLE);
                changeLoginSubmitBtnBackground();
                isQuickLogin = false;
                break;
            case R.id.login_get_login_code:

                // The phone must be non-empty and pass StringUtils.checkMobileOne before a code is
                // requested with the "login" purpose; each failure shows a toast instead.
                if(mPresenter != null){
                    String phoneNum = fastLoginEditText.getEditableText().toString();
                    if (TextUtils.isEmpty(phoneNum)){
                        ToastUtils.showCustom(this,"手机号为空",Toast.LENGTH_SHORT);
                        return;
                    }
                    boolean isPhoneNum = StringUtils.checkMobileOne(phoneNum);
                    if (isPhoneNum) {
                        mPresenter.requestSmsCode(phoneNum, "login");
                    } else {
                        ToastUtils.showCustom(this, R.string.error_phone_number, Toast.LENGTH_SHORT);
                    }
                }
                break;
            case R.id.bt_login:
                login();
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
        }
    }

    @Override
    public void startTimeCount() {
        if (mHandler != null){
            // Starts the countdown by passing 30 as the first value in arg1.
            mHandler.sendMessage(mHandler.obtainMessage(START_TIME_COUNT,30,0));
        }
    }

    @Override
    public void stopTimeCount() {
        if (mHandler != null) {
            // Drops the pending tick so the countdown cannot disable the label again after STOP
            // restores it.
            mHandler.removeMessages(START_TIME_COUNT);
            mHandler.sendEmptyMessage(STOP_TIME_COUNT);
        }
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // A null token removes every pending message and callback, so no delayed tick touches
            // the views of a destroyed activity.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public <T> void startActvityByData(T t) {

        // Payloads of any other type are ignored.
        if (t instanceof LoginUserEntity){
            //将现在不在主页面的标记置为false
            SharedPreferencesUtils.putBoolean(this,"OrderMainAutoLogin",false);
            // 只有密码登录时才标记为自动登录
            if (isQuickLogin){
                SharedPreferencesUtils.putBoolean(this,"isAutoLogin",false);
            }else {
                SharedPreferencesUtils.putBoolean(this,"isAutoLogin",true);
                // Read before the setText calls below; clearing first would store empty strings.
                SharedPreferencesUtils.putString(this,"phone",nomalPhoneEdit.getEditableText().toString());
                SharedPreferencesUtils.putString(this,"pwd",pwdEditText.getEditableText().toString());
                // 清空账号和密码输入框
                nomalPhoneEdit.setText("");
                // Emptying these fields fires their watchers, so the login button drops back to
                // the plain style.
                pwdEditText.setText("");
            }

            Intent mIntent = new Intent(LoginActivity.this, OrderMainActivity.class);
            LoginUserEntity data  = (LoginUserEntity) t;

            // The same entity is persisted under "loginUserSpName" and also passed to the next
            // screen as the "loginInfo" extra.
            SharedPreferencesUtils.putObject(this,"loginUserSpName",data);
            mIntent.putExtra("loginInfo",data);
            startActivity(mIntent);
        }
    }

    private void login(){
        // Checks run in a fixed order and stop at the first failure with a toast: empty phone,
        // phone format, then empty code or password. The presenter is called only when all of them
        // pass.
        if (isQuickLogin){
            String phoneNum = fastLoginEditText.getEditableText().toString();
            Log.i(TAG,"phoneNum:" + phoneNum);
            if (TextUtils.isEmpty(phoneNum)) {
                ToastUtils.showCustom(this,"手机号为空",Toast.LENGTH_SHORT);
                return;
            }

            boolean isPhoneNum = StringUtils.checkMobileOne(phoneNum);
            if (!isPhoneNum) {
                ToastUtils.showCustom(this,"手机号格式错误",Toast.LENGTH_SHORT);
                return;
            }

            String verifiCode = fastLoginVerifyCode.getEditableText().toString();
            // Only the code's length is logged, not its text.
            Log.i(TAG,"verifiCode length:" + verifiCode.length());
            if (TextUtils.isEmpty(verifiCode)) {
                ToastUtils.showCustom(this,"验证码为空",Toast.LENGTH_SHORT);
                return;
            }

            if (mPresenter != null){
                mPresenter.loginByVerificode(phoneNum, verifiCode);
            }

        }else {
            String phoneNum = nomalPhoneEdit.getEditableText().toString();
            String pwd  = pwdEditText.getEditableText().toString();

            if (TextUtils.isEmpty(phoneNum)) {
                ToastUtils.showCustom(this,"手机号为空",Toast.LENGTH_SHORT);
                return;
            }

            boolean isPhoneNum = StringUtils.checkMobileOne(phoneNum);
            if (!isPhoneNum) {
                ToastUtils.showCustom(this,"手机号格式错误",Toast.LENGTH_SHORT);
                return;
            }

            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.showCustom(this,"密码为空",Toast.LENGTH_SHORT);
                return;
            }

            if (mPresenter != null){
                mPresenter.loginByPwd(phoneNum, pwd);
            }
        }
    }

    /**
     * Created during field initialisation on the looper of the constructing thread, so ticks are
     * handled on the same thread that owns the views.
     */
    Handler mHandler = new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case START_TIME_COUNT:
                    int count = msg.arg1;

                    getloginCodeTv.setClickable(false);
                    getloginCodeTv.setText(count + "秒");

                    // Trace from 30: labels 30, 29 … 0 are shown one second apart. At 0 the
                    // decrement gives -1 and STOP is sent at once, so "0" is replaced immediately
                    // and the label becomes clickable about 30 seconds after the start.
                    if (--count == -1) {
                        mHandler.sendEmptyMessage(STOP_TIME_COUNT);
                    } else {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(START_TIME_COUNT, count, 0), 1000);
                    }
                    break;

                case STOP_TIME_COUNT:
                    getloginCodeTv.setClickable(true);
                    getloginCodeTv.setText("重新发送");
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Sends the whole task to the background instead of finishing, so Back never returns from
        // this screen to an earlier one.
        moveTaskToBack(true);
    }

    @Override
    protected boolean isCanPopWindow() {
        return false;
    }
}
