/*
 * Carries the invoice details of an order: two int codes for the invoice type and kind, the amount
 * as a double, and strings for the title, tax number, bank, account, registered address and phone,
 * plus the pickup contact and the delivery address. It can be built empty and filled by setters,
 * or filled at once by the twelve-argument constructor. Getters return the values unchanged, and
 * no field is validated.
 */
package com.valrovik.hongcangcouplet.module.debitnote.debitemanager.entity;

/**
 * Function: 发票的Data 属性
 */
public class InvoiceData {

    /**
     * This class stores any int for either code, and 0 is what the no-argument constructor leaves
     * in both.
     */
    int invoiceType;// 订单的发票类型

    int businessInvoiceType;// 开票种类

    /**
     * The amount is a double, so decimal currency values such as 0.1 may not be held exactly;
     * rounding for display or for sums is left to callers.
     */
    double invoiceMoney;// 发票金额

    String invoiceHead;// 发票抬头

    String invoiceTaxNum;// 纳税人识别号（公司的税号等）

    String invoiceOpenBank;// 开户银行

    String invoiceAccount;// 银行账号

    String invoiceRegisAddress;// 注册地址 （公司的地址）

    String invoiceRegisPhone ;// 注册电话 （公司的电话）

    String invoiceCheckTaker;// 发票查验提货人

    String invoicePhoneNum;// 提货人电话

    String invoiceAddress;// 发票接收地址

    /**
     * Leaves both codes at 0, the amount at 0.0 and every string null, so code reading a partly
     * filled instance must handle those defaults.
     */
    public InvoiceData() {
    }

    /**
     * Argument order follows the field order. The nine trailing Strings share one type, so swapped
     * arguments compile without error and land in the wrong fields.
     */
    public InvoiceData(int invoiceType, int businessInvoiceType, double invoiceMoney, String invoiceHead, String invoiceTaxNum,
                       String invoiceOpenBank, String invoiceAccount, String invoiceRegisAddress, String invoiceRegisPhone,
                       String invoiceCheckTaker, String invoicePhoneNum, String invoiceAddress) {
        this.invoiceType = invoiceType;
        this.businessInvoiceType = businessInvoiceType;
        this.invoiceMoney = invoiceMoney;
        this.invoiceHead = invoiceHead;
        this.invoiceTaxNum = invoiceTaxNum;
        this.invoiceOpenBank = invoiceOpenBank;
        this.invoiceAccount = invoiceAccount;
        this.invoiceRegisAddress = invoiceRegisAddress;
        this.invoiceRegisPhone = invoiceRegisPhone;
        this.invoiceCheckTaker = invoiceCheckTaker;
        this.invoicePhoneNum = invoicePhoneNum;
        this.invoiceAddress = invoiceAddress;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public int getBusinessInvoiceType() {
        return businessInvoiceType;
    }

    public void setBusinessInvoiceType(int businessInvoiceType) {
        this.businessInvoiceType = businessInvoiceType;
    }

    public double getInvoiceMoney() {
        return invoiceMoney;
    }

    /**
     * Accepts any double, including negative values or NaN, without checks.
     */
    public void setInvoiceMoney(double invoiceMoney) {
        this.invoiceMoney = invoiceMoney;
    }

    public String getInvoiceHead() {
        return invoiceHead;
    }

    public void setInvoiceHead(String invoiceHead) {
        this.invoiceHead = invoiceHead;
    }

    public String getInvoiceTaxNum() {
        return invoiceTaxNum;
    }

    public void setInvoiceTaxNum(String invoiceTaxNum) {
        this.invoiceTaxNum = invoiceTaxNum;
    }

    public String getInvoiceOpenBank() {
        return invoiceOpenBank;
    }

    public void setInvoiceOpenBank(String invoiceOpenBank) {
        this.invoiceOpenBank = invoiceOpenBank;
    }

    public String getInvoiceAccount() {
        return invoiceAccount;
    }

    public void setInvoiceAccount(String invoiceAccount) {
        this.invoiceAccount = invoiceAccount;
    }

    public String getInvoiceRegisAddress() {
        return invoiceRegisAddress;
    }

    public void setInvoiceRegisAddress(String invoiceRegisAddress) {
        this.invoiceRegisAddress = invoiceRegisAddress;
    }

    public String getInvoiceRegisPhone() {
        return invoiceRegisPhone;
    }

    public void setInvoiceRegisPhone(String invoiceRegisPhone) {
        this.invoiceRegisPhone = invoiceRegisPhone;
    }

    public String getInvoiceCheckTaker() {
        return invoiceCheckTaker;
    }

    public void setInvoiceCheckTaker(String invoiceCheckTaker) {
        this.invoiceCheckTaker = invoiceCheckTaker;
    }

    public String getInvoicePhoneNum() {
        return invoicePhoneNum;
    }

    public void setInvoicePhoneNum(String invoicePhoneNum) {
        this.invoicePhoneNum = invoicePhoneNum;
    }

    public String getInvoiceAddress() {
        return invoiceAddress;
    }

    public void setInvoiceAddress(String invoiceAddress) {
        this.invoiceAddress = invoiceAddress;
    }

    /**
     * Prints every field in declaration order, numbers bare and strings quoted, so the text
     * includes the tax number and bank account exactly as stored, and null strings appear as the
     * word null.
     */
    @Override
    public String toString() {
        return "InvoiceData{" +
                "invoiceType=" + invoiceType +
                ", businessInvoiceType=" + businessInvoiceType +
                ", invoiceMoney=" + invoiceMoney +
                ", invoiceHead='" + invoiceHead + '\'' +
                ", invoiceTaxNum='" + invoiceTaxNum + '\'' +
                ", invoiceOpenBank='" + invoiceOpenBank + '\'' +
                ", invoiceAccount='" + invoiceAccount + '\'' +
                ", invoiceRegisAddress='" + invoiceRegisAddress + '\'' +
                ", invoiceRegisPhone='" + invoiceRegisPhone + '\'' +
                ", invoiceCheckTaker='" + invoiceCheckTaker + '\'' +
                ", invoicePhoneNum='" + invoicePhoneNum + '\'' +
                ", invoiceAddress='" + invoiceAddress + '\'' +
                '}';
    }
}
