/*
 * Collects an enterprise invoice request from one of two input forms, common (businessInvoiceType
 * 0) or special (1), and packs it into one reused InvoiceData object. onCreateView inflates the
 * layout and binds the views. onActivityCreated then creates the InvoiceData, shows the form for
 * the current type and pre-fills both amount inputs from the "debitTotalMoney" argument. Tapping
 * either selector row sets businessInvoiceType and updates the check boxes and the visible form
 * through setSelType and showDifType. getInvoiceData reads only the form of the current type and
 * returns the filled object or null, so it relies on all of these steps having run first.
 */
package com.valrovik.hongcangcouplet.module.debitnote.debitemanager.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.entity.InvoiceData;

//企业
public class BusinessFragment extends Fragment {

    //    企业普通发票
    @BindView(R.id.et_business_money_com)
    EditText etBusinessMoneyCom;
    /**
     * Package-visible, like every bound field here, so BusinessFragment_ViewBinding in the same
     * package can assign it.
     */
    @BindView(R.id.et_business_head_com)
    EditText etBusinessHeadCom;
    @BindView(R.id.et_business_duty_num_com)
    EditText etBusinessDutyNumCom;
    @BindView(R.id.et_business_check_taker_com)
    EditText etBusinessCheckTakerCom;
    @BindView(R.id.et_business_phone_num_com)
    EditText etBusinessPhoneNumCom;
    @BindView(R.id.et_business_address_com)
    EditText etBusinessAddressCom;
    /**
     * Container of the common form; showDifType shows it or hides it against
     * inBusinessSpecialContent, so exactly one of the two is visible for type 0 or 1.
     */
    @BindView(R.id.in_business_common_content)
    View inBusinessCommonContent;
    //    企业专用发票
    @BindView(R.id.et_business_money_special)
    EditText etBusinessMoneySpecial;
    @BindView(R.id.et_business_head_special)
    EditText etBusinessHeadSpecial;
    @BindView(R.id.et_business_duty_num_special)
    EditText etBusinessDutyNumSpecial;
    @BindView(R.id.et_business_bank_name_special)
    EditText etBusinessBankNameSpecial;
    @BindView(R.id.et_business_bank_account_special)
    EditText etBusinessBankAccountSpecial;
    @BindView(R.id.et_business_reg_address_special)
    EditText etBusinessRegAddressSpecial;
    @BindView(R.id.et_business_reg_phone_special)
    EditText etBusinessRegPhoneSpecial;
    @BindView(R.id.et_business_check_taker_special)
    EditText etBusinessCheckTakerSpecial;
    @BindView(R.id.et_business_phone_num_special)
    EditText etBusinessPhoneNumSpecial;
    @BindView(R.id.et_business_address_special)
    EditText etBusinessAddressSpecial;
    @BindView(R.id.in_business_special_content)
    View inBusinessSpecialContent;
    /**
     * The box only displays the choice; setSelType sets it, and the selection itself comes from
     * clicks on rlCommonSelectParent.
     */
    @BindView(R.id.cb_type_common_select)
    CheckBox cbTypeCommonSelect;
    @BindView(R.id.rl_common_select_parent)
    RelativeLayout rlCommonSelectParent;
    @BindView(R.id.cb_special_ticket_select)
    CheckBox cbSpecialTicketSelect;
    @BindView(R.id.rl_special_ticket_parent)
    RelativeLayout rlSpecialTicketParent;
    /**
     * Created in onActivityCreated and handed out by every successful getInvoiceData call, so
     * callers share one object and each later call overwrites it.
     */
    private InvoiceData invoiceData;
    private final String TAg = BusinessFragment.class.getSimpleName();
    /**
     * Fixed at 1 and written into every returned InvoiceData; PersonalFragment writes 0 instead.
     */
    private int invoiceType = 1;
    /**
     * 0 selects the common form and 1 the special one; it starts at 0, changes only in
     * onViewClicked and is also written into the result.
     */
    private int businessInvoiceType = 0;
    /**
     * Scratch copies of the last non-blank inputs, kept across calls. Each is set only when its
     * input is non-blank, but the result is built only when every required input of the form is
     * non-blank, so every value written to invoiceData comes from the same call.
     */
    double invoiceMoney = 0;
    String invoiceHead = null;
    String invoiceDutyNum = null;
    String invoiceBankName = null;
    String invoiceBankAccount = null;
    String invoiceRegAddress = null;
    String invoiceRegPhone = null;
    String invoiceCheckTaker = null;
    String invoicePhoneNum = null;
    String invoiceAddress = null;
    private double debitTotalMoney = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Binding has to happen here, because onActivityCreated and the other methods use the
        // bound views.
        View view = inflater.inflate(R.layout.stub_invoice_business_common_layout, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Call only after onActivityCreated, since the views and invoiceData must already exist.
     * Returns the same InvoiceData object every time, or null if any required input of the
     * selected form is blank or its amount is not a number.
     */
    public InvoiceData getInvoiceData() {
        // Any value other than 0 or 1 matches no case and falls through to return null.
        switch (businessInvoiceType) {
            case 0:
                // Text is trimmed, so an input holding only spaces counts as blank.
                String businessMoneyCom = etBusinessMoneyCom.getText().toString().trim();
                String businessHead = etBusinessHeadCom.getText().toString().trim();
                String businessDutyNum = etBusinessDutyNumCom.getText().toString().trim();
                String businessCheckTaker = etBusinessCheckTakerCom.getText().toString().trim();
                String businessPhoneNum = etBusinessPhoneNumCom.getText().toString().trim();
                String businessAddress = etBusinessAddressCom.getText().toString().trim();
                if (!StringUtils.isEmpty(businessMoneyCom)) {
                    // Parsed before the completeness check, so text that is not a number returns
                    // null even when other inputs are blank. "12.50" gives 12.5.
                    try {
                        // There is no range check: "-5" gives -5.0 and "1e3" gives 1000.0.
                        invoiceMoney = Double.parseDouble(businessMoneyCom);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                }
                if (!StringUtils.isEmpty(businessHead)) {
                    invoiceHead = businessHead;
                }
                if (!StringUtils.isEmpty(businessDutyNum)) {
                    invoiceDutyNum = businessDutyNum;
                }
                if (!StringUtils.isEmpty(businessCheckTaker)) {
                    invoiceCheckTaker = businessCheckTaker;
                }
                if (!StringUtils.isEmpty(businessPhoneNum)) {
                    invoicePhoneNum = businessPhoneNum;
                }
                if (!StringUtils.isEmpty(businessAddress)) {
                    invoiceAddress = businessAddress;
                }
                // All six inputs must be non-blank; a single blank one leaves invoiceData
                // untouched and reaches return null through the break.
                if (!StringUtils.isEmpty(businessMoneyCom) &&
                        !StringUtils.isEmpty(businessHead) &&
                        !StringUtils.isEmpty(businessDutyNum) &&
                        !StringUtils.isEmpty(businessCheckTaker) &&
                        !StringUtils.isEmpty(businessPhoneNum) &&
                        !StringUtils.isEmpty(businessAddress)) {
                    // Only these fields are set for the common form; the bank and registration
                    // setters are not called here.
                    invoiceData.setInvoiceMoney(invoiceMoney);
                    invoiceData.setInvoiceHead(invoiceHead);
                    invoiceData.setInvoiceTaxNum(invoiceDutyNum);
                    invoiceData.setInvoiceCheckTaker(invoiceCheckTaker);
                    invoiceData.setInvoicePhoneNum(invoicePhoneNum);
                    invoiceData.setInvoiceAddress(invoiceAddress);
                    invoiceData.setInvoiceType(invoiceType);
                    invoiceData.setBusinessInvoiceType(businessInvoiceType);
                    return invoiceData;
                }
                break;
            case 1:
                // The special form has ten inputs: the common ones plus bank name, bank account,
                // registration address and registration phone.
                String businessMoneySpecial = etBusinessMoneySpecial.getText().toString().trim();
                String businessHeadS = etBusinessHeadSpecial.getText().toString().trim();
                String businessDutyNumS = etBusinessDutyNumSpecial.getText().toString().trim();
                String businessBankNameS = etBusinessBankNameSpecial.getText().toString().trim();
                String businessBankAccountS = etBusinessBankAccountSpecial.getText().toString().trim();
                String businessRegAddressS = etBusinessRegAddressSpecial.getText().toString().trim();
                String businessRegPhoneS = etBusinessRegPhoneSpecial.getText().toString().trim();
                String businessCheckTakerS = etBusinessCheckTakerSpecial.getText().toString().trim();
                String businessPhoneNumS = etBusinessPhoneNumSpecial.getText().toString().trim();
                String businessAddressS = etBusinessAddressSpecial.getText().toString().trim();
                if (!StringUtils.isEmpty(businessMoneySpecial)) {
                    try {
                        // As in the common case, a non-numeric amount returns null at once.
                        invoiceMoney = Double.parseDouble(businessMoneySpecial);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                }
                if (!StringUtils.isEmpty(businessHeadS)) {
                    invoiceHead = businessHeadS;
                }
                if (!StringUtils.isEmpty(businessDutyNumS)) {
                    invoiceDutyNum = businessDutyNumS;
                }
                if (!StringUtils.isEmpty(businessBankNameS)) {
                    invoiceBankName = businessBankNameS;
                }
                if (!StringUtils.isEmpty(businessBankAccountS)) {
                    invoiceBankAccount = businessBankAccountS;
                }
                if (!StringUtils.isEmpty(businessRegAddressS)) {
                    invoiceRegAddress = businessRegAddressS;
                }
                if (!StringUtils.isEmpty(businessRegPhoneS)) {
                    invoiceRegPhone = businessRegPhoneS;
                }
                if (!StringUtils.isEmpty(businessCheckTakerS)) {
                    invoiceCheckTaker = businessCheckTakerS;
                }
                if (!StringUtils.isEmpty(businessPhoneNumS)) {
                    invoicePhoneNum = businessPhoneNumS;
                }
                if (!StringUtils.isEmpty(businessAddressS)) {
                    invoiceAddress = businessAddressS;
                }
                // All ten inputs must be non-blank before the object is filled and returned.
                if (!StringUtils.isEmpty(businessMoneySpecial) &&
                        !StringUtils.isEmpty(businessHeadS) &&
                        !StringUtils.isEmpty(businessDutyNumS) &&
                        !StringUtils.isEmpty(businessBankNameS) &&
                        !StringUtils.isEmpty(businessBankAccountS) &&
                        !StringUtils.isEmpty(businessRegAddressS) &&
                        !StringUtils.isEmpty(businessRegPhoneS) &&
                        !StringUtils.isEmpty(businessCheckTakerS) &&
                        !StringUtils.isEmpty(businessPhoneNumS) &&
                        !StringUtils.isEmpty(businessAddressS)) {
                    invoiceData.setInvoiceMoney(invoiceMoney);
                    invoiceData.setInvoiceHead(invoiceHead);
                    invoiceData.setInvoiceTaxNum(invoiceDutyNum);
                    invoiceData.setInvoiceOpenBank(invoiceBankName);
                    invoiceData.setInvoiceAccount(invoiceBankAccount);
                    invoiceData.setInvoiceRegisAddress(invoiceRegAddress);
                    invoiceData.setInvoiceRegisPhone(invoiceRegPhone);
                    invoiceData.setInvoiceCheckTaker(invoiceCheckTaker);
                    invoiceData.setInvoicePhoneNum(invoicePhoneNum);
                    invoiceData.setInvoiceAddress(invoiceAddress);
                    invoiceData.setInvoiceType(invoiceType);
                    invoiceData.setBusinessInvoiceType(businessInvoiceType);
                    return invoiceData;
                }
                break;
        }
        // Reached on a blank required input or an unknown businessInvoiceType.
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        invoiceData = new InvoiceData();
        // Shows the form of businessInvoiceType, the one getInvoiceData reads.
        setSelType(businessInvoiceType);
        // Requires an arguments Bundle. A missing key reads as 0, which leaves both amount inputs
        // empty, and a value of 150 is shown as "150.0" by the string concatenation.
        debitTotalMoney = getArguments().getDouble("debitTotalMoney");
        if (debitTotalMoney != 0) {
            // Both forms get the amount, so switching forms keeps the pre-filled total.
            etBusinessMoneyCom.setText(debitTotalMoney + "");
            etBusinessMoneySpecial.setText(debitTotalMoney + "");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Type 0 checks the common box and clears the special one, and type 1 does the reverse. Any
     * other value changes no box and is still passed to showDifType, which ignores it as well.
     */
    public void setSelType(int type) {
        switch (type) {
            case 0:
                cbTypeCommonSelect.setChecked(true);
                cbSpecialTicketSelect.setChecked(false);
                break;
            case 1:
                cbTypeCommonSelect.setChecked(false);
                cbSpecialTicketSelect.setChecked(true);
                break;
        }
        showDifType(type);
    }

    /**
     * GONE also removes the hidden form from the layout, so only the chosen form takes up space.
     */
    public void showDifType(int type) {
        switch (type) {
            case 0:
                inBusinessCommonContent.setVisibility(View.VISIBLE);
                inBusinessSpecialContent.setVisibility(View.GONE);
                break;
            case 1:
                inBusinessCommonContent.setVisibility(View.GONE);
                inBusinessSpecialContent.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Both selector rows lead here. The type is stored first so that getInvoiceData reads the same
     * form that setSelType then shows.
     */
    @OnClick({R.id.rl_common_select_parent, R.id.rl_special_ticket_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_common_select_parent:
//                选择普通发票
                businessInvoiceType = 0;
                break;
            case R.id.rl_special_ticket_parent:
//                选择专用发票
                businessInvoiceType = 1;
                break;
        }
        setSelType(businessInvoiceType);
    }
}
