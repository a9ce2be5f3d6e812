/*
 * Mutable invoice request: order ids, type, title, tax number, bank and registration details, and
 * the recipient's name, phone and address. Every field is a string with a plain getter and setter,
 * and no setter checks or trims its value. A caller fills it field by field before sending it.
 */
package com.valrovik.hongcangcouplet.module.debitnote.debitemanager.entity;

/**
 * Describe:申请开票的信息
 */
public class ApplyDebitEntity {

    //订单id，多个用逗号分隔
    private String order_id;
    /**
     * Type is free text here; no set of allowed values is enforced.
     */
    private String type;
    //发票抬头
    private String head;
    //税号
    private String taxno;
    /**
     * Bank name and account number are kept apart from the registered address and phone; all four
     * start null and stay so unless set.
     */
    private String acc_bank_name;
    private String acc_bank_number;
    private String reg_address;
    private String reg_phone;
    //收票人
    private String name;
    private String phone;
    private String address;

    public String getOrder_id() {
        return order_id;
    }

    /**
     * Expects ids already joined, for example orders 12 and 15 give "12,15"; nothing here splits
     * or validates the string.
     */
    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getTaxno() {
        return taxno;
    }

    /**
     * Stored as text, so leading zeros and letters in the tax number are kept.
     */
    public void setTaxno(String taxno) {
        this.taxno = taxno;
    }

    public String getAcc_bank_name() {
        return acc_bank_name;
    }

    public void setAcc_bank_name(String acc_bank_name) {
        this.acc_bank_name = acc_bank_name;
    }

    public String getAcc_bank_number() {
        return acc_bank_number;
    }

    public void setAcc_bank_number(String acc_bank_number) {
        this.acc_bank_number = acc_bank_number;
    }

    public String getReg_address() {
        return reg_address;
    }

    public void setReg_address(String reg_address) {
        this.reg_address = reg_address;
    }

    public String getReg_phone() {
        return reg_phone;
    }

    public void setReg_phone(String reg_phone) {
        this.reg_phone = reg_phone;
    }

    public String getName() {
        return name;
    }

    /**
     * Name, phone and address describe the recipient, separate from the registration details
     * above.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
