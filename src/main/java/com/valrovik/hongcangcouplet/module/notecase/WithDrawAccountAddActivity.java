/*
 * Shows a screen for adding a withdrawal account, with two tabs that swap an AccountTypeFragment
 * built with argument 0 or 1 into the frame fl_withdraw_account_parent. initView builds both
 * fragments once, initData takes the support FragmentManager and shows the type-0 fragment, and
 * each tab click records the type in withdrawAccountAddType, restyles the tabs and replaces the
 * frame content. The same two fragment instances are reused on every switch, so
 * setPayAccountContent depends on initView and initData having already run.
 */
package com.valrovik.hongcangcouplet.module.notecase;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.module.notecase.fragment.AccountTypeFragment;
import com.valrovik.hongcangcouplet.utils.TitleBar;

/**
 * com.valrovik.hongcangcouplet.module.notecase
 * describe：添加提现账户
 */

public class WithDrawAccountAddActivity extends BaseActivity {

    private final String TAG = WithDrawAccountAddActivity.class.getSimpleName();
    @BindView(R.id.title_bar_parent)
    TitleBar titleBarParent;
    @BindView(R.id.tv_withdraw_account_alipay)
    TextView tvWithdrawAccountAlipay;
    @BindView(R.id.view_line_alipay)
    View viewLineAlipay;
    @BindView(R.id.rl_withdraw_account_alipay_parent)
    RelativeLayout rlWithdrawAccountAlipayParent;
    @BindView(R.id.tv_withdraw_account_wechat_pay)
    TextView tvWithdrawAccountWechatPay;
    @BindView(R.id.view_line_wechat)
    View viewLineWechat;
    @BindView(R.id.rl_withdraw_account_wechat_parent)
    RelativeLayout rlWithdrawAccountWechatParent;
    @BindView(R.id.ll_withdraw_account_type_parent)
    LinearLayout llWithdrawAccountTypeParent;
    @BindView(R.id.fl_withdraw_account_parent)
    FrameLayout flWithdrawAccountParent;
    /**
     * Selected tab: 0 for the rl_withdraw_account_alipay_parent tab, 1 for the
     * rl_withdraw_account_wechat_parent tab; it starts at 0, so the first fragment shown is
     * aliPayFragment.
     */
    private int  withdrawAccountAddType = 0;

    /**
     * Fragment last placed in the frame; a type other than 0 or 1 leaves it unchanged, so the
     * previous fragment is put back.
     */
    private Fragment fragmentContent;
    private Fragment aliPayFragment;
    private Fragment wechatPayFragment;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_withdraw_account_add;
    }

    @Override
    protected void initView() {
        aliPayFragment = AccountTypeFragment.newInstance(0);
        wechatPayFragment = AccountTypeFragment.newInstance(1);
    }

    @Override
    protected void initData() {
        titleBarParent.setTvTitleText(R.string.tv_title_link_account);
        titleBarParent.setTitleRightParentVisible(View.INVISIBLE);

        fragmentManager = getSupportFragmentManager();
        // Only the frame content is set here; the tab colors and underlines stay as the layout
        // defines them until a tab is clicked.
        setPayAccountContent(withdrawAccountAddType);
    }

    @Override
    protected void initListener() {
        super.initListener();
        titleBarParent.setTitleLeftParentListener();
    }

    @OnClick({R.id.rl_withdraw_account_alipay_parent, R.id.rl_withdraw_account_wechat_parent})
    public void onViewClicked(View view) {
        // Ids other than the two tabs leave withdrawAccountAddType as it was, so the call below
        // just reapplies the current selection.
        switch (view.getId()) {
            case R.id.rl_withdraw_account_alipay_parent:
                withdrawAccountAddType = 0;
                break;
            case R.id.rl_withdraw_account_wechat_parent:
                withdrawAccountAddType = 1;
                break;
        }
        setSelectStyle(withdrawAccountAddType);
    }

    /**
     * Highlights the chosen tab with home_title_color and shows its underline, turns the other tab
     * black with its underline GONE, then swaps the fragment; for example payType 1 colors the
     * wechat text and hides viewLineAlipay.
     */
    public void setSelectStyle(int payType) {
        switch (payType) {
            case 0:
                tvWithdrawAccountAlipay.setTextColor(getResources().getColor(R.color.home_title_color));
                viewLineAlipay.setVisibility(View.VISIBLE);

                tvWithdrawAccountWechatPay.setTextColor(getResources().getColor(R.color.black));
                viewLineWechat.setVisibility(View.GONE);
                break;
            case 1:
                tvWithdrawAccountAlipay.setTextColor(getResources().getColor(R.color.black));
                viewLineAlipay.setVisibility(View.GONE);

                tvWithdrawAccountWechatPay.setTextColor(getResources().getColor(R.color.home_title_color));
                viewLineWechat.setVisibility(View.VISIBLE);
                break;
            default:

                break;
        }
        setPayAccountContent(payType);
    }

    public void setPayAccountContent(int payType) {
        switch (payType) {
            case 0:
                fragmentContent = aliPayFragment;
                break;
            case 1:
                fragmentContent = wechatPayFragment;
                break;
        }
        // A new transaction is begun on each call because a committed FragmentTransaction cannot
        // be committed again; replace removes whatever fragment is in the frame before adding
        // fragmentContent.
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl_withdraw_account_parent, fragmentContent);
        fragmentTransaction.commit();
    }
}
