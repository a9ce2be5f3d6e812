/*
 * Collects an account and an account holder name for a new withdrawal account and submits them,
 * directly for Alipay or after WeChat authorization for WeChat. newInstance stores the pay type in
 * the arguments, and onActivityCreated reads it back, builds the presenter and attaches one
 * TextWatcher to both fields so the confirm button's style tracks whether both are filled. On
 * confirm, both fields are checked for emptiness. Type 0 then calls the presenter at once, while
 * type 1 runs loginAuthorization, whose ShareSDK callback extracts the openid and calls the same
 * presenter method. When the presenter calls updateWithDrawAccountList, the hosting activity
 * finishes with RESULT_OK.
 */
package com.valrovik.hongcangcouplet.module.notecase.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseFragment;
import com.valrovik.hongcangcouplet.module.notecase.contract.WithDrawAccountAddContract;
import com.valrovik.hongcangcouplet.module.notecase.presenter.WithDrawAccountAddPresenter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.wm.machine.baselibrary.utils.StringUtils;
import com.wm.machine.baselibrary.utils.ToastUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountTypeFragment extends BaseFragment implements WithDrawAccountAddContract.View {

    @BindView(R.id.et_bind_account)
    EditText etBindAccount;
    @BindView(R.id.et_bing_account_name)
    EditText etBingAccountName;
    @BindView(R.id.btn_confirm_add)
    Button btnConfirmAdd;

    /**
     * 0 selects Alipay and 1 selects WeChat; any other value makes the confirm button do nothing
     * after its inner switch.
     */
    private int payType;
    private WithDrawAccountAddPresenter mPresenter;
    private IWXAPI wxapi;

    boolean isRegisSuccess;

    /**
     * Storing the type in the arguments rather than a field means it is restored along with the
     * fragment when the system recreates it.
     */
    public static AccountTypeFragment newInstance(int type) {
        AccountTypeFragment fragment = new AccountTypeFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root ignores the layout root's layout_ attributes; ButterKnife
        // then binds the annotated fields against this view.
        View view = inflater.inflate(R.layout.stub_withdraw_account_add, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This relies on the fragment being built with newInstance; otherwise getArguments returns
        // null and this line throws.
        payType = getArguments().getInt("type");
        // The presenter is created after the views are bound, so it exists before any click can
        // reach onViewClicked.
        mPresenter = new WithDrawAccountAddPresenter(this, mLifecycleProvider);
        mPresenter.setmContext(getActivity());

        // One watcher serves both fields, because the button style depends on both values
        // together.
        etBindAccount.addTextChangedListener(editclick);
        etBingAccountName.addTextChangedListener(editclick);
    }

    private TextWatcher editclick = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Passing false takes only the styling branch, never the toast branch.
            btnClickStatus(false);
        }
    };

    // 提交数据
    @OnClick(R.id.btn_confirm_add)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_add:
                //  0 为支付宝， 1 为微信
                switch (payType) {
                    case 0:  // 支付宝

                        // 绑定账户
                        final String fullname = etBindAccount.getText().toString();
                        // 绑定账户姓名
                        final String acc_number = etBingAccountName.getText().toString();
                        // Emptiness is tested on untrimmed text, so input of only spaces passes
                        // this check and reaches the presenter as an empty string after trim.
                        if (StringUtils.isEmpty(fullname)) {
                            ToastUtils.showShort(getContext(), "请输入绑定账户");
                            return;
                        }
                        if (StringUtils.isEmpty(acc_number)) {
                            ToastUtils.showShort(getContext(), "请输入绑定账户姓名");
                            return;
                        }
                        if (mPresenter != null) {
                            // The arguments go in the order type, etBingAccountName text,
                            // etBindAccount text, openid; Alipay sends no openid.
                            mPresenter.createWithDrawAccountEntity("alipay",
                                    etBingAccountName.getText().toString().trim(),
                                    etBindAccount.getText().toString().trim(), "");
                        }
                        break;
                    case 1: // 微信
                        // 绑定账户
                        final String fullname2 = etBindAccount.getText().toString();
                        // 绑定账户姓名
                        final String acc_number2 = etBingAccountName.getText().toString();

                        if (StringUtils.isEmpty(fullname2)) {
                            ToastUtils.showShort(getContext(), "请输入绑定账户");
                            return;
                        }
                        if (StringUtils.isEmpty(acc_number2)) {
                            ToastUtils.showShort(getContext(), "请输入绑定账户姓名");
                            return;
                        }
                        // For WeChat, the save waits for the authorization callback. That callback
                        // reads the two fields again, so any edits made during authorization are
                        // what get sent.
                        loginAuthorization();

                        break;
                }
                break;
        }
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.showShort(getContext(), errorMsg);
    }

    @Override
    public void updateWithDrawAccountList() {
        // RESULT_OK tells the calling activity that this screen closed after a save.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }


    // 按钮状态
    public void btnClickStatus(boolean isClick) {
        // 绑定账户
        final String fullname = etBindAccount.getText().toString();
        // 绑定账户姓名
        final String acc_number = etBingAccountName.getText().toString();
        // With isClick true, a missing field only produces a toast and the button style is left
        // unchanged.
        if (isClick) {
            if (StringUtils.isEmpty(fullname)) {
                ToastUtils.showShort(getContext(), "请输入绑定账户");
                return;
            }
            if (StringUtils.isEmpty(acc_number)) {
                ToastUtils.showShort(getContext(), "请输入绑定账户姓名");
                return;
            }

        } else {
            // Both fields non-empty gives the active style, otherwise gray; for example, account
            // "abc" with an empty name stays gray.
            if (StringUtils.isNotEmpty(fullname) && StringUtils.isNotEmpty(acc_number)) {
                btnConfirmAdd.setBackgroundResource(R.drawable.btn_forget_pwd_5_style);
            } else {
                btnConfirmAdd.setBackgroundResource(R.drawable.btn_style_corners_5_gray);
            }
        }
    }

    public void loginAuthorization() {
        // The dialog is dismissed only inside the listener callbacks, so it stays up when
        // isClientValid returns false and no listener is registered.
        showProgerssDialog();
        Log.i("hgzhgz--->", " 登录开始 ");
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        //判断是否安装了微信
        if (wechat.isClientValid()) {
            //判断授权是否有效
            if (wechat.isAuthValid()) {
                // 授权有效时移除授权信息，重新授权
                wechat.removeAccount(true);
            }
            // The listener is registered before showUser so the authorization result is delivered
            // to it; all three callbacks dismiss the dialog.
            wechat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                    dismissProgressDialog();
                    Log.d("hgzhgz--->", "onComplete ---->  登录成功");
                    platform.getDb().getUserId();
                    // json格式的授权信息，含openid
                    String exportData = platform.getDb().exportData();
                    // Only a non-empty export is parsed; an empty one ends the flow with nothing
                    // submitted.
                    if (StringUtils.isNotEmpty(exportData)) {
                        Log.d("hgzhgz--->", "onComplete ---->  开始获得openid");
                        try {
                            JSONObject chatJsonObject = new JSONObject(exportData);
                            // optString returns an empty string when openid is absent, which fails
                            // the check below and skips the save.
                            String openid = chatJsonObject.optString("openid");
                            Log.d("hgzhgz--->", "onComplete ---->  openid：" + openid);
                            if (StringUtils.isNotEmpty(openid)) {
                                if (mPresenter != null) {
                                    Log.d("hgzhgz--->", "onComplete ---->  开始绑定账户");
                                    mPresenter.createWithDrawAccountEntity("wxpay",
                                            etBingAccountName.getText().toString().trim(),
                                            etBindAccount.getText().toString().trim(), openid);
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed export is only logged, and nothing is submitted.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Platform platform, int action, Throwable throwable) {
                    Log.d("hgzhgz--->", "onError ---->  登录失败" + throwable.toString());
                    Log.d("hgzhgz--->", "onError ---->  登录失败" + throwable.getStackTrace().toString());
                    Log.d("hgzhgz--->", "onError ---->  登录失败" + throwable.getMessage());
                    dismissProgressDialog();
                }

                @Override
                public void onCancel(Platform platform, int action) {
                    Log.d("hgzhgz--->", "onCancel ---->  登录取消");
                    dismissProgressDialog();
                }
            });
            wechat.SSOSetting(false);  //设置false表示使用SSO授权方式
            wechat.showUser(null);//授权登录, 并获取用户信息
        }
    }
}
