/*
 * Holds one order as a flat record of strings: identifiers, the receiving and sending party's
 * contact and address parts, status and payment fields, goods measurements, fees and a creation
 * time, plus a list of image beans taken from OrderBaseEntity and an int flag. Values go in only
 * through the all-fields constructor or the per-field setters, and come out through the matching
 * getters or toString. The class does no parsing, validation or arithmetic, so numbers such as
 * weight, fees and total stay exactly as the text that was supplied. It implements Serializable,
 * and Java serialization of an instance also requires every object it references, including the
 * image beans, to be serializable at that time.
 */
package com.valrovik.hongcangcouplet.module.debitnote.debitemanager.entity;

import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Function: 欠条订单的 Entity
 */

public class DebitOrderEntity implements Serializable {

    /**
     * Integer flag carried alongside the order data. The 0 here is only a starting value, because
     * the constructor always overwrites it with its last argument, and after that only
     * setOrderFlag changes it.
     */
    int orderFlag = 0;

    /**
     * Identifiers are kept as strings, so whatever the source supplies, including null or an empty
     * string, is stored and returned unchanged.
     */
    String id;
    String serial_no;
    String user_id;
    String rec_user_id;
    String delivery_user_id;
    String invoice_id;
    String rec_id;
    /**
     * Receiving party's name, phone and address split into district, city, province, country,
     * street address and postcode. Each setter changes one part on its own, so nothing keeps these
     * parts consistent with each other.
     */
    String rec_name;
    String rec_telephone;
    String rec_district;
    String rec_city;
    String rec_province;
    String rec_country;
    String rec_address;
    String rec_postcode;
    /**
     * The send_ group mirrors the rec_ group field for field, one set for each side of the
     * shipment.
     */
    String send_id;
    String send_name;
    String send_telephone;
    String send_district;
    String send_city;
    String send_province;
    String send_country;
    String send_address;
    String send_postcode;
    /**
     * Status and payment values are free text here; any code meaning is decided by whoever fills
     * them.
     */
    String order_status_id;
    String payment_method;
    String payment_no;
    String goods_type;
    /**
     * Weight, dimensions, distance and money amounts in this block are also strings. A caller that
     * needs to compute with them must parse them itself and decide how to handle null, empty or
     * non-numeric text.
     */
    String net_weight;
    List<OrderBaseEntity.ImagesBean> images;// 订单图片
    String length;
    String width;
    String height;
    String remark;
    String bulky;
    /**
     * pickup_time and created_at are plain strings, so no date format or time zone is imposed or
     * checked.
     */
    String pickup_time;
    String mileage;
    String value_insured_price;
    String lost_insured_price;
    String postfee;
    String total;
    String created_at;

    /**
     * Copies each argument into the field of the same name. Most parameters are consecutive
     * Strings, so arguments given in the wrong order still compile and silently land in the wrong
     * fields. orderFlag comes last here although it is declared first. There is no no-argument
     * constructor, so every creation site must supply all 43 values.
     */
    public DebitOrderEntity(String id, String serial_no, String user_id, String rec_user_id, String delivery_user_id,
                            String invoice_id, String rec_id, String rec_name, String rec_telephone,
                            String rec_district, String rec_city, String rec_province, String rec_country, String rec_address,
                            String rec_postcode, String send_id, String send_name, String send_telephone,
                            String send_district, String send_city, String send_province, String send_country,
                            String send_address, String send_postcode, String order_status_id, String payment_method,
                            String payment_no, String goods_type, String net_weight, List<OrderBaseEntity.ImagesBean> images,
                            String length, String width, String height, String remark, String bulky,
                            String pickup_time, String mileage, String value_insured_price, String lost_insured_price,
                            String postfee, String total, String created_at, int orderFlag) {
        this.id = id;
        this.serial_no = serial_no;
        this.user_id = user_id;
        this.rec_user_id = rec_user_id;
        this.delivery_user_id = delivery_user_id;
        this.invoice_id = invoice_id;
        this.rec_id = rec_id;
        this.rec_name = rec_name;
        this.rec_telephone = rec_telephone;
        this.rec_district = rec_district;
        this.rec_city = rec_city;
        this.rec_province = rec_province;
        this.rec_country = rec_country;
        this.rec_address = rec_address;
        this.rec_postcode = rec_postcode;
        this.send_id = send_id;
        this.send_name = send_name;
        this.send_telephone = send_telephone;
        this.send_district = send_district;
        this.send_city = send_city;
        this.send_province = send_province;
        this.send_country = send_country;
        this.send_address = send_address;
        this.send_postcode = send_postcode;
        this.order_status_id = order_status_id;
        this.payment_method = payment_method;
        this.payment_no = payment_no;
        this.goods_type = goods_type;
        this.net_weight = net_weight;
        // The caller's list object itself is stored, so later changes to that list are seen
        // through getImages and toString.
        this.images = images;
        this.length = length;
        this.width = width;
        this.height = height;
        this.remark = remark;
        this.bulky = bulky;
        this.pickup_time = pickup_time;
        this.mileage = mileage;
        this.value_insured_price = value_insured_price;
        this.lost_insured_price = lost_insured_price;
        this.postfee = postfee;
        this.total = total;
        this.created_at = created_at;
        // Field initializers run before this body, so the declared 0 is always replaced by the
        // argument.
        this.orderFlag = orderFlag;
    }

    /**
     * Stores the given value as is; no range is checked, so any int is accepted.
     */
    public void setOrderFlag(int seletType) {
        this.orderFlag = seletType;
    }

    public int getOrderFlag() {
        return orderFlag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getRec_user_id() {
        return rec_user_id;
    }

    public void setRec_user_id(String rec_user_id) {
        this.rec_user_id = rec_user_id;
    }

    public String getDelivery_user_id() {
        return delivery_user_id;
    }

    public void setDelivery_user_id(String delivery_user_id) {
        this.delivery_user_id = delivery_user_id;
    }

    public String getInvoice_id() {
        return invoice_id;
    }

    public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
    }

    public String getRec_id() {
        return rec_id;
    }

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }

    public String getRec_name() {
        return rec_name;
    }

    public void setRec_name(String rec_name) {
        this.rec_name = rec_name;
    }

    public String getRec_telephone() {
        return rec_telephone;
    }

    public void setRec_telephone(String rec_telephone) {
        this.rec_telephone = rec_telephone;
    }

    public String getRec_district() {
        return rec_district;
    }

    public void setRec_district(String rec_district) {
        this.rec_district = rec_district;
    }

    public String getRec_city() {
        return rec_city;
    }

    public void setRec_city(String rec_city) {
        this.rec_city = rec_city;
    }

    public String getRec_province() {
        return rec_province;
    }

    public void setRec_province(String rec_province) {
        this.rec_province = rec_province;
    }

    public String getRec_country() {
        return rec_country;
    }

    public void setRec_country(String rec_country) {
        this.rec_country = rec_country;
    }

    public String getRec_address() {
        return rec_address;
    }

    public void setRec_address(String rec_address) {
        this.rec_address = rec_address;
    }

    public String getRec_postcode() {
        return rec_postcode;
    }

    public void setRec_postcode(String rec_postcode) {
        this.rec_postcode = rec_postcode;
    }

    public String getSend_id() {
        return send_id;
    }

    public void setSend_id(String send_id) {
        this.send_id = send_id;
    }

    public String getSend_name() {
        return send_name;
    }

    public void setSend_name(String send_name) {
        this.send_name = send_name;
    }

    public String getSend_telephone() {
        return send_telephone;
    }

    public void setSend_telephone(String send_telephone) {
        this.send_telephone = send_telephone;
    }

    public String getSend_district() {
        return send_district;
    }

    public void setSend_district(String send_district) {
        this.send_district = send_district;
    }

    public String getSend_city() {
        return send_city;
    }

    public void setSend_city(String send_city) {
        this.send_city = send_city;
    }

    public String getSend_province() {
        return send_province;
    }

    public void setSend_province(String send_province) {
        this.send_province = send_province;
    }

    public String getSend_country() {
        return send_country;
    }

    public void setSend_country(String send_country) {
        this.send_country = send_country;
    }

    public String getSend_address() {
        return send_address;
    }

    /**
     * The parameter is named end_address, but it writes send_address, the field that
     * getSend_address returns.
     */
    public void setSend_address(String end_address) {
        this.send_address = end_address;
    }

    public String getSend_postcode() {
        return send_postcode;
    }

    public void setSend_postcode(String send_postcode) {
        this.send_postcode = send_postcode;
    }

    public String getOrder_status_id() {
        return order_status_id;
    }

    public void setOrder_status_id(String order_status_id) {
        this.order_status_id = order_status_id;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public String getPayment_no() {
        return payment_no;
    }

    public void setPayment_no(String payment_no) {
        this.payment_no = payment_no;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getNet_weight() {
        return net_weight;
    }

    public void setNet_weight(String net_weight) {
        this.net_weight = net_weight;
    }

    /**
     * Returns the stored list reference, which is null if null was passed in. Changing the
     * returned list changes this entity's images.
     */
    public List<OrderBaseEntity.ImagesBean> getImages() {
        return images;
    }

    public void setImages(List<OrderBaseEntity.ImagesBean> images) {
        this.images = images;
    }

    /**
     * Builds one line of name='value' pairs in field declaration order, printing null fields as
     * the word null. images is written through the list's own toString without quotes,
     * send_address appears under the key end_address, and orderFlag is left out.
     */
    @Override
    public String toString() {
        return "DebitOrderEntity{" +
                "id='" + id + '\'' +
                ", serial_no='" + serial_no + '\'' +
                ", user_id='" + user_id + '\'' +
                ", rec_user_id='" + rec_user_id + '\'' +
                ", delivery_user_id='" + delivery_user_id + '\'' +
                ", invoice_id='" + invoice_id + '\'' +
                ", rec_id='" + rec_id + '\'' +
                ", rec_name='" + rec_name + '\'' +
                ", rec_telephone='" + rec_telephone + '\'' +
                ", rec_district='" + rec_district + '\'' +
                ", rec_city='" + rec_city + '\'' +
                ", rec_province='" + rec_province + '\'' +
                ", rec_country='" + rec_country + '\'' +
                ", rec_address='" + rec_address + '\'' +
                ", rec_postcode='" + rec_postcode + '\'' +
                ", send_id='" + send_id + '\'' +
                ", send_name='" + send_name + '\'' +
                ", send_telephone='" + send_telephone + '\'' +
                ", send_district='" + send_district + '\'' +
                ", send_city='" + send_city + '\'' +
                ", send_province='" + send_province + '\'' +
                ", send_country='" + send_country + '\'' +
                ", end_address='" + send_address + '\'' +
                ", send_postcode='" + send_postcode + '\'' +
                ", order_status_id='" + order_status_id + '\'' +
                ", payment_method='" + payment_method + '\'' +
                ", payment_no='" + payment_no + '\'' +
                ", goods_type='" + goods_type + '\'' +
                ", net_weight='" + net_weight + '\'' +
                ", images=" + images +
                ", length='" + length + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                ", remark='" + remark + '\'' +
                ", bulky='" + bulky + '\'' +
                ", pickup_time='" + pickup_time + '\'' +
                ", mileage='" + mileage + '\'' +
                ", value_insured_price='" + value_insured_price + '\'' +
                ", lost_insured_price='" + lost_insured_price + '\'' +
                ", postfee='" + postfee + '\'' +
                ", total='" + total + '\'' +
                ", created_at='" + created_at + '\'' +
                '}';
    }

    /**
     * The dimension accessors pass the text through unchanged; no unit or number check is made on
     * length, width or height.
     */
    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * bulky is stored as free text like the rest; any value is accepted.
     */
    public String getBulky() {
        return bulky;
    }

    public void setBulky(String bulky) {
        this.bulky = bulky;
    }

    public String getPickup_time() {
        return pickup_time;
    }

    public void setPickup_time(String pickup_time) {
        this.pickup_time = pickup_time;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    /**
     * The two insured prices are stored separately from postfee and total.
     */
    public String getValue_insured_price() {
        return value_insured_price;
    }

    public void setValue_insured_price(String value_insured_price) {
        this.value_insured_price = value_insured_price;
    }

    public String getLost_insured_price() {
        return lost_insured_price;
    }

    public void setLost_insured_price(String lost_insured_price) {
        this.lost_insured_price = lost_insured_price;
    }

    public String getPostfee() {
        return postfee;
    }

    public void setPostfee(String postfee) {
        this.postfee = postfee;
    }

    /**
     * total is not derived from postfee or the insured prices here, so changing those through
     * their setters leaves total as it was.
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getCreated_at() {
        return created_at;
    }

    /**
     * Accepts any string, and no check is made that it matches the order's other times.
     */
    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }


}
