/*
 * Edits an existing withdrawal account: it reads the account passed in the intent extra
 * "withDrawAccountManagerEntity", fills the account and name fields from it, and on confirm sends
 * the edited values to changeWithDrawAccountEntity of WithDrawAccountAddPresenter. Typing in
 * either field restyles the confirm button, a tap on it checks the fields in order, and the
 * presenter answers through the contract callbacks showError or updateWithDrawAccountList. A
 * successful change ends the screen with RESULT_OK, which the calling list uses to reload.
 */
package com.valrovik.hongcangcouplet.module.notecase;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.module.notecase.contract.WithDrawAccountAddContract;
import com.valrovik.hongcangcouplet.module.notecase.entity.WithDrawAccountManagerEntity;
import com.valrovik.hongcangcouplet.module.notecase.presenter.WithDrawAccountAddPresenter;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wm.machine.baselibrary.utils.StringUtils;
import com.wm.machine.baselibrary.utils.ToastUtils;

/**
 * com.valrovik.hongcangcouplet.module.notecase
 * describe：修改账号信息界面
 */

public class WithDrawAccountChangeActivity extends BaseActivity implements WithDrawAccountAddContract.View{

    private final String TAG = WithDrawAccountChangeActivity.class.getSimpleName();

    @BindView(R.id.et_bind_account)
    EditText etBindAccount;
    @BindView(R.id.et_bing_account_name)
    EditText etBingAccountName;
    @BindView(R.id.title_bar_parent)
    TitleBar titleBarParent;
    @BindView(R.id.btn_confirm_add)
    Button btnConfirmAdd;

    private WithDrawAccountAddPresenter mPresenter;
    private WithDrawAccountManagerEntity withDrawAccountManagerEntity;

    /**
     * Account kind sent to the presenter; it defaults to "alipay", is replaced by the entity's
     * type, and only "alipay" and "wxpay" lead to a request.
     */
    private String payType = "alipay";

    @Override
    protected int getLayoutResId() {
        return R.layout.stub_withdraw_account_add;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        titleBarParent.setVisibility(View.VISIBLE);
        titleBarParent.setTvTitleText(R.string.tv_title_change_account);
        titleBarParent.setTitleRightParentVisible(View.INVISIBLE);

        // The presenter is created here, so a confirm tap before initData runs finds mPresenter
        // null and sends nothing.
        mPresenter = new WithDrawAccountAddPresenter(this, mLifecycleProvider);
        mPresenter.setmContext(this);
        // The extra is put by the account list screen; when it is absent the fields stay empty and
        // payType stays "alipay".
        withDrawAccountManagerEntity = (WithDrawAccountManagerEntity) getIntent().getSerializableExtra("withDrawAccountManagerEntity");
        if (withDrawAccountManagerEntity != null) {
            payType = withDrawAccountManagerEntity.getType();
            etBindAccount.setText(withDrawAccountManagerEntity.getAcc_number());
            etBingAccountName.setText(withDrawAccountManagerEntity.getFullname());
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        titleBarParent.setTitleLeftParentListener();

        etBindAccount.addTextChangedListener(editclick);
        etBingAccountName.addTextChangedListener(editclick);
    }

    /**
     * Shared by both EditTexts; only afterTextChanged acts, recomputing the button style from both
     * fields after every edit.
     */
    private TextWatcher editclick = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            btnClickStatus(false);
        }
    };

    /**
     * With isClick true it only shows a toast for the first empty field, account first and then
     * name; with false it switches the confirm button between the active and gray backgrounds,
     * active only when both fields are non-empty. Within this class it is called only with false.
     */
    public void btnClickStatus(boolean isClick) {
        String fullname = etBindAccount.getText().toString();
        String acc_number = etBingAccountName.getText().toString();
        if (isClick) {      //点击后判断
            if (StringUtils.isEmpty(fullname)) {
                ToastUtils.showShort(this, "请输入绑定账户");
            } else if (StringUtils.isEmpty(acc_number)) {
                ToastUtils.showShort(this, "请输入绑定账户姓名");
            }
        } else {            //输入状态变化信息
            if (StringUtils.isNotEmpty(fullname) && StringUtils.isNotEmpty(acc_number)) {
                btnConfirmAdd.setBackgroundResource(R.drawable.btn_forget_pwd_5_style);
            } else {
                btnConfirmAdd.setBackgroundResource(R.drawable.btn_style_corners_5_gray);
            }
        }
    }

    @OnClick(R.id.btn_confirm_add)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_add:
                String fullname = etBindAccount.getText().toString();
                String acc_number = etBingAccountName.getText().toString();
                // The first empty field stops the request with a toast, so the presenter is called
                // only when both fields hold text.
                if (StringUtils.isEmpty(fullname)) {
                    ToastUtils.showShort(this, "请输入绑定账户");
                } else if (StringUtils.isEmpty(acc_number)) {
                    ToastUtils.showShort(this, "请输入绑定账户姓名");
                } else {
                    if (mPresenter != null && StringUtils.isNotEmpty(payType)) {
                        switch (payType) {
                            case "alipay":
                                // Needs the entity extra, whose id goes through Integer.parseInt,
                                // so a non-numeric id throws NumberFormatException; the name field
                                // text goes before the account field text, both trimmed, and
                                // alipay accounts send an empty openid.
                                mPresenter.changeWithDrawAccountEntity(Integer.parseInt(withDrawAccountManagerEntity.getId()),
                                        "alipay",
                                        etBingAccountName.getText().toString().trim(),
                                        etBindAccount.getText().toString().trim(),
                                        "");
                                break;
                            case "wxpay":
                                // WeChat accounts pass the openid stored on the original entity,
                                // which this screen never edits.
                                mPresenter.changeWithDrawAccountEntity(Integer.parseInt(withDrawAccountManagerEntity.getId()),
                                        "wxpay",
                                        etBingAccountName.getText().toString().trim(),
                                        etBindAccount.getText().toString().trim(),
                                        withDrawAccountManagerEntity.getOpenid());
                                break;
                        }

                    }

                }
                break;
        }
    }

    @Override
    public void showError(String message) {
        ToastUtils.showShort(this,message);
    }

    @Override
    public void updateWithDrawAccountList() {
        // The empty intent carries no data; the caller checks only the result code before
        // reloading.
        Intent intent = new Intent();
        // 设置结果，并进行传送
        setResult(RESULT_OK, intent);
        finish();
    }
}
