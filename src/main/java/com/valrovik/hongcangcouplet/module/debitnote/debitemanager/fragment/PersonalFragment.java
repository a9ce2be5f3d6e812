/*
 * Collects a personal invoice request from a single form of five inputs and packs it into a reused
 * InvoiceData object. onCreateView inflates the layout and binds the inputs. onActivityCreated
 * creates the InvoiceData and pre-fills the amount from the "debitTotalMoney" argument.
 * getInvoiceData then returns the filled object or null. Unlike BusinessFragment, both type values
 * are fixed at 0, and no tax number or bank fields are set.
 */
package com.valrovik.hongcangcouplet.module.debitnote.debitemanager.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.entity.InvoiceData;

//个人
public class PersonalFragment extends Fragment {
    /**
     * Package-visible so PersonalFragment_ViewBinding in the same package can assign it.
     */
    @BindView(R.id.et_personal_money)
    EditText etPersonalMoney;
    @BindView(R.id.et_personal_head)
    EditText etPersonalHead;
    @BindView(R.id.et_personal_check_taker)
    EditText etPersonalCheckTaker;
    @BindView(R.id.et_personal_phone_num)
    EditText etPersonalPhoneNum;
    @BindView(R.id.et_personal_address)
    EditText etPersonalAddress;
    /**
     * Created in onActivityCreated; every successful getInvoiceData call fills and returns this
     * same object.
     */
    private InvoiceData invoiceData;
    private final String TAg = PersonalFragment.class.getSimpleName();
    /**
     * Both type values are fixed at 0 and written into every returned InvoiceData;
     * BusinessFragment writes invoiceType 1.
     */
    private int invoiceType = 0;
    private int businessInvoiceType = 0;
    /**
     * Each is set only from a non-blank input. All five inputs must be non-blank before these are
     * used, so every value written out comes from the same call.
     */
    double invoiceMoney = 0;
    String invoiceHead = null;
    String invoiceCheckTaker = null;
    String invoicePhoneNum = null;
    String invoiceAddress = null;
    private double debitTotalMoney = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stub_invoice_personal_layout, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Call only after onActivityCreated. Returns the same object each time, or null if any input is blank or the amount is not a number.
     */
    public InvoiceData getInvoiceData() {
        // Text is trimmed, so an input of only spaces counts as blank.
        String personalMoney = etPersonalMoney.getText().toString().trim();
        String personalHead = etPersonalHead.getText().toString().trim();
        String personalCheckTaker = etPersonalCheckTaker.getText().toString().trim();
        String personalPhoneNum = etPersonalPhoneNum.getText().toString().trim();
        String personalAddress = etPersonalAddress.getText().toString().trim();
        if (!StringUtils.isEmpty(personalMoney)) {
            // Parsed before the completeness check, so non-numeric text returns null even when
            // other inputs are blank.
            try {
                // There is no range check: "-5" gives -5.0.
                invoiceMoney = Double.parseDouble(personalMoney);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if (!StringUtils.isEmpty(personalHead)) {
            invoiceHead = personalHead;
        }
        if (!StringUtils.isEmpty(personalCheckTaker)) {
            invoiceCheckTaker = personalCheckTaker;
        }
        if (!StringUtils.isEmpty(personalPhoneNum)) {
            invoicePhoneNum = personalPhoneNum;
        }
        if (!StringUtils.isEmpty(personalAddress)) {
            invoiceAddress = personalAddress;
        }
        // Any blank input returns null and leaves the shared InvoiceData as it was.
        if (!StringUtils.isEmpty(personalMoney) &&
                !StringUtils.isEmpty(personalHead) &&
                !StringUtils.isEmpty(personalCheckTaker) &&
                !StringUtils.isEmpty(personalPhoneNum) &&
                !StringUtils.isEmpty(personalAddress)) {
            invoiceData.setInvoiceMoney(invoiceMoney);
            invoiceData.setInvoiceHead(invoiceHead);
            invoiceData.setInvoiceCheckTaker(invoiceCheckTaker);
            invoiceData.setInvoicePhoneNum(invoicePhoneNum);
            invoiceData.setInvoiceAddress(invoiceAddress);
            invoiceData.setInvoiceType(invoiceType);
            invoiceData.setBusinessInvoiceType(businessInvoiceType);
            return invoiceData;
        }
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        invoiceData = new InvoiceData();
        // Needs an arguments Bundle. A missing key reads as 0 and the amount stays empty, while 88
        // is shown as "88.0".
        debitTotalMoney = getArguments().getDouble("debitTotalMoney");
        if (debitTotalMoney != 0)
            etPersonalMoney.setText(debitTotalMoney + "");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
