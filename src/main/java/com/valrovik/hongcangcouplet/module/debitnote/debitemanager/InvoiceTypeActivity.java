/*
 * Collects invoice details for the orders chosen on the previous screen and submits one invoice
 * request covering all of them. The orders arrive as a serialized list, and their totals are
 * summed and passed to whichever form fragment is shown: personal or business, switched by tapping
 * the two tabs. On submit, the visible fragment's InvoiceData is mapped into an ApplyDebitEntity
 * and sent through InvoiceTypePresenter. Success opens the invoice records and closes this screen,
 * while errors appear as toasts. invoiceManagerType is the state shared by the tab handlers, the
 * submit handler and the fragment switch.
 */
package com.valrovik.hongcangcouplet.module.debitnote.debitemanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.contract.InvokeTypeContract;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.debitrecord.view.DebitRecordActivity;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.entity.ApplyDebitEntity;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.entity.DebitOrderEntity;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.entity.InvoiceData;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.fragment.BusinessFragment;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.fragment.PersonalFragment;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.presenter.InvoiceTypePresenter;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wm.machine.baselibrary.utils.StringUtils;
import com.wm.machine.baselibrary.utils.ToastUtils;

import java.util.List;

public class InvoiceTypeActivity extends BaseActivity implements InvokeTypeContract.View {


    private final String TAG = InvoiceTypeActivity.class.getSimpleName();
    @BindView(R.id.title_bar_parent)
    TitleBar titleBarParent;

    @BindView(R.id.tv_invoice_mail_time)
    TextView tvInvoiceMailTime;

    @BindView(R.id.rl_invoice_personal_parent)
    RelativeLayout rlInvoicePersonalParent;

    @BindView(R.id.tv_invoice_personal)
    TextView tvInvoicePersonal;

    @BindView(R.id.view_line_left_personal)
    View viewLineLeftPersonal;

    @BindView(R.id.tv_invoice_business)
    TextView tvInvoiceBusiness;

    @BindView(R.id.view_line_right_business)
    View viewLineRightBusiness;

    @BindView(R.id.rl_invoice_business_parent)
    RelativeLayout rlInvoiceBusinessParent;

    @BindView(R.id.fl_invoice_manager_parent)
    FrameLayout flInvoiceManagerParent;

    @BindView(R.id.tv_invoice_submit)
    TextView tvInvoiceSubmit;

    /**
     * The fragment currently placed in the frame; it keeps its previous value if an unknown type
     * is passed to setInvoiceViewContent.
     */
    private Fragment fragmentContent;

    private FragmentManager fragmentManager;

    private FragmentTransaction fragmentTransaction;

    private PersonalFragment personalFragment;

    private BusinessFragment businessFragment;

    private int invoiceManagerType = 0;//0,个人开票；1，企业开票

    private InvoiceTypePresenter presenter;

    /**
     * Sum of the chosen orders' totals, computed once in initView and passed to each fragment as
     * the "debitTotalMoney" argument.
     */
    private double debitTotalMoney = 0;

    List<DebitOrderEntity> entities;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invoice_type;
    }

    @Override
    protected void initView() {
        personalFragment = new PersonalFragment();
        businessFragment = new BusinessFragment();

        // Reads the key that DebitManagerActivity writes; a null or empty list leaves the total at
        // 0.
        entities = (List<DebitOrderEntity>) getIntent().getSerializableExtra("DebitOrderEntity");

        if (entities != null && entities.size() > 0) {
            for (DebitOrderEntity entity : entities) {
                // Each total is a string that must parse as a number, and a non-numeric or null
                // total makes parseDouble throw. Totals "12.5" and "7.5" give 20.0.
                debitTotalMoney += Double.parseDouble(entity.getTotal());
            }
        }
    }

    @Override
    protected void initData() {
        titleBarParent.setTvTitleBackTextVisible(View.INVISIBLE);
        titleBarParent.setTvTitleText(R.string.tv_menu_invoice_management);
        titleBarParent.setTitleRightParentVisible(View.INVISIBLE);
        // The fragment manager must be set before setInvoiceViewContent(0) runs, and the fragments
        // and total from initView must already exist, because the personal form is shown straight
        // away.
        fragmentManager = getSupportFragmentManager();

        setInvoiceViewContent(0);

        // The presenter is created after the first fragment is shown; returnFillingData skips the
        // submit while it is null.
        presenter = new InvoiceTypePresenter(this, mLifecycleProvider);
    }

    @Override
    protected void initListener() {
        super.initListener();

        titleBarParent.setTitleLeftParentListener();

    }

    /**
     * Turns the filled-in form into a request: the type string comes from the invoice kind, the
     * order ids are joined, and the remaining fields are copied one to one. Null data shows the
     * incomplete-info toast instead.
     */
    public void returnFillingData(InvoiceData invoiceData) {
        if (invoiceData != null) {
            ApplyDebitEntity entity = new ApplyDebitEntity();

            String type = null;
            // Kind 0 maps to "personal". Kind 1 maps to "normal" or "profession" by business
            // invoice type, and leaves type null for any other business type. Any other kind gives
            // an empty string.
            int invoiceType = invoiceData.getInvoiceType();
            if (invoiceType == 0) {
                type = "personal";
            } else if (invoiceType == 1) {
                if (invoiceData.getBusinessInvoiceType() == 0) {//普通发票
                    type = "normal";
                } else if (invoiceData.getBusinessInvoiceType() == 1) {//专用发票
                    type = "profession";
                }
            } else {
                type = "";
            }

            StringBuffer buffer = new StringBuffer();
            // Order ids are joined with commas and no trailing comma: ids 5, 8 and 13 give
            // "5,8,13", and no orders give an empty string.
            if (entities != null && entities.size() > 0) {
                for (int i = 0; i < entities.size(); i++) {
                    DebitOrderEntity orderEntity = entities.get(i);
                    buffer.append(orderEntity.getId());
                    if (i < entities.size() - 1) {
                        buffer.append(",");
                    }
                }
            }

            entity.setOrder_id(buffer.toString());

            entity.setType(type);
            entity.setHead(invoiceData.getInvoiceHead());
            entity.setTaxno(invoiceData.getInvoiceTaxNum());
            entity.setAcc_bank_name(invoiceData.getInvoiceOpenBank());
            entity.setAcc_bank_number(invoiceData.getInvoiceAccount());
            entity.setReg_address(invoiceData.getInvoiceRegisAddress());
            entity.setReg_phone(invoiceData.getInvoiceRegisPhone());
            entity.setName(invoiceData.getInvoiceCheckTaker());
            entity.setPhone(invoiceData.getInvoicePhoneNum());
            entity.setAddress(invoiceData.getInvoiceAddress());

            if (presenter != null) {
                presenter.submitCreateDebit(entity);
            }
        } else {
            ToastUtils.showShort(this, R.string.error_incomplete_info);
        }
    }

    @OnClick({R.id.rl_invoice_personal_parent, R.id.rl_invoice_business_parent, R.id.tv_invoice_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_invoice_personal_parent://个人开票
                invoiceManagerType = 0;
                setSelectStyle(invoiceManagerType);
                break;
            case R.id.rl_invoice_business_parent://企业开票
                invoiceManagerType = 1;
                setSelectStyle(invoiceManagerType);
                break;

            case R.id.tv_invoice_submit:
                InvoiceData data = null;
                // The tab tapped last decides which fragment's data is read.
                switch (invoiceManagerType) {
                    case 0:
                        data = personalFragment.getInvoiceData();
                        break;
                    case 1:
                        data = businessFragment.getInvoiceData();
                        break;
                    default:
                        break;
                }

                Log.i(TAG, String.valueOf(data));
                returnFillingData(data);
                break;

            default:
                break;
        }

    }

    /**
     * Styles the chosen tab with the highlight colour and underline, gives the other tab the plain
     * colour and no underline, then swaps in the chosen tab's fragment.
     */
    public void setSelectStyle(int invoiceType) {
        switch (invoiceType) {
            case 0://个人开票
                tvInvoicePersonal.setTextColor(getResources().getColor(R.color.person_debit));
                viewLineLeftPersonal.setVisibility(View.VISIBLE);

                tvInvoiceBusiness.setTextColor(getResources().getColor(R.color.main_font_color_two));
                viewLineRightBusiness.setVisibility(View.GONE);
                break;
            case 1://企业开票
                tvInvoicePersonal.setTextColor(getResources().getColor(R.color.main_font_color_two));
                viewLineLeftPersonal.setVisibility(View.GONE);

                tvInvoiceBusiness.setTextColor(getResources().getColor(R.color.person_debit));
                viewLineRightBusiness.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
        setInvoiceViewContent(invoiceType);
    }


    public void setInvoiceViewContent(int invoiceType) {
        switch (invoiceType) {
            case 0://个人开票
                fragmentContent = personalFragment;
                break;
            case 1://企业开票
                fragmentContent = businessFragment;
                break;

            default:
                break;
        }

        if (fragmentContent != null) {
            // Each swap gives the fragment a fresh Bundle holding the order total.
            Bundle bundle = new Bundle();
            bundle.putDouble("debitTotalMoney", debitTotalMoney);
            fragmentContent.setArguments(bundle);
        }

        fragmentTransaction = fragmentManager.beginTransaction();// 开启一个事务
        // replace removes whatever fragment is in the frame before adding this one, so only one
        // form is attached at a time.
        fragmentTransaction.replace(R.id.fl_invoice_manager_parent, fragmentContent);
        fragmentTransaction.commit();// 提交一个事务
    }


    @Override
    public void finishThisActivityBySubmitSuccess(ApplyDebitEntity entity) {
        // A null result is ignored and the screen stays open.
        if (entity != null) {
            ToastUtils.showShort(this, "开票成功");
            Intent intent = new Intent(this, DebitRecordActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        // The base handler runs first; the toast is added only for a non-empty message.
        if (StringUtils.isNotEmpty(message)) {
            ToastUtils.showShort(this, message);
        }
    }
}
