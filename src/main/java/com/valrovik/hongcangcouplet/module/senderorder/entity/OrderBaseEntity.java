/*
 * Holds one order record as a mutable bean: identifiers, contact and address data for two parties,
 * coordinates, goods size and weight, fees, deliverer details, timestamps and pictures. Nearly
 * every value is a String, including weights, prices, coordinates and counts, so any arithmetic or
 * comparison needs parsing first, and every field stays null until its setter runs. The class and
 * its nested ImagesBean both implement Serializable, so a whole order, avatar and image list
 * included, can be written out with Java serialization. No serialVersionUID is declared, so the
 * runtime derives one from the class shape, and adding or removing a field stops instances written
 * earlier from being read back.
 */
package com.valrovik.hongcangcouplet.module.senderorder.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Describe:订单通用实体类
 */

public class OrderBaseEntity implements Serializable {

    /**
     * The id is kept as a String, but the contract Model calls take an int id, so a caller must
     * parse it first, for example "42" to 42; a null or non-numeric value cannot be converted.
     */
    private String id;
    private String serial_no;
    private String user_id;
    private String rec_user_id;
    private String delivery_user_id;
    private String invoice_id;
    private String rec_id;
    /**
     * The rec_ group and the send_ group below carry the same parts (name, telephone, district,
     * city, province, country, address, postcode). A field added to one group has no twin in the
     * other unless it is added there too.
     */
    private String rec_name;
    private String rec_telephone;
    private String rec_district;
    private String rec_city;
    private String rec_province;
    private String rec_country;
    private String rec_address;
    private String rec_postcode;
    /**
     * rec_latitude sits here, apart from rec_longitude further down, while its getter and setter
     * are grouped with the other coordinates and toString prints it last.
     */
    private String rec_latitude;
    private String send_id;
    private String send_name;
    private String send_telephone;
    private String send_district;
    private String send_city;
    private String send_province;
    private String send_country;
    private String send_address;
    private String send_postcode;
    private String order_status_id;
    /**
     * Typed Object, so whatever value is assigned is kept unchanged; callers must check its
     * runtime type before casting it, and toString prints it without quotes.
     */
    private Object payment_method;
    private Object payment_no;
    private String goods_type;
    /**
     * Weight and the three dimensions are Strings, so computing a volume such as "10" × "20" ×
     * "30" = 6000 needs each value parsed first, and a null or empty value must be handled before
     * parsing.
     */
    private String net_weight;
    private String length;
    private String width;
    private String height;
    private String remark;
    private String bulky;
    private String pickup_time;
    private String mileage;
    /**
     * The insured prices, postfee and total are Strings as well, and nothing in the class checks
     * that total agrees with the other amounts.
     */
    private String value_insured_price;
    private String lost_insured_price;
    private String postfee;
    private String total;
    private String created_at;
    private String status_remark;
    private String deliver_total;
    /**
     * Coordinates are stored as separate latitude and longitude Strings for the send, rec and
     * deliver points, and Double.parseDouble turns "31.23" into 31.23. distance is held exactly as
     * it was set and is not computed from these values.
     */
    private String send_longitude;
    private String send_latitude;
    private String rec_longitude;
    private String deliver_longitude;
    private String deliver_latitude;
    private String distance;
    private String deliver_nickname;
    private String deliver_telephone;
    /**
     * A single ImagesBean rather than a list, so there is at most one avatar; it is null when none
     * was set, and reading any of its variants then needs a null check.
     */
    private ImagesBean deliver_avatar;
    private String month_finish_counts;
    private String finish_counts;
    /**
     * Serializing the order also serializes this list, so the List implementation it holds must
     * itself be Serializable, as ArrayList is, or writing the order fails with
     * NotSerializableException.
     */
    private List<ImagesBean> images;

    /**
     * Like every field here, arrived_at and deliveried_at are null until set. The spelling
     * deliveried_at is part of both the accessor names and the toString label.
     */
    private String arrived_at;
    private String deliveried_at;

    public String getDeliveried_at() {
        return deliveried_at;
    }

    public void setDeliveried_at(String deliveried_at) {
        this.deliveried_at = deliveried_at;
    }

    public String getArrived_at() {
        return arrived_at;
    }

    public void setArrived_at(String arrived_at) {
        this.arrived_at = arrived_at;
    }

    public String getDeliver_longitude() {
        return deliver_longitude;
    }

    public void setDeliver_longitude(String deliver_longitude) {
        this.deliver_longitude = deliver_longitude;
    }

    public String getDeliver_latitude() {
        return deliver_latitude;
    }

    public void setDeliver_latitude(String deliver_latitude) {
        this.deliver_latitude = deliver_latitude;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDeliver_total() {
        return deliver_total;
    }

    public void setDeliver_total(String deliver_total) {
        this.deliver_total = deliver_total;
    }

    public String getSend_longitude() {
        return send_longitude;
    }

    public void setSend_longitude(String send_longitude) {
        this.send_longitude = send_longitude;
    }

    public String getSend_latitude() {
        return send_latitude;
    }

    public void setSend_latitude(String send_latitude) {
        this.send_latitude = send_latitude;
    }

    public String getRec_longitude() {
        return rec_longitude;
    }

    public void setRec_longitude(String rec_longitude) {
        this.rec_longitude = rec_longitude;
    }

    public String getRec_latitude() {
        return rec_latitude;
    }

    public void setRec_latitude(String rec_latitude) {
        this.rec_latitude = rec_latitude;
    }

    public String getDeliver_nickname() {
        return deliver_nickname;
    }

    public void setDeliver_nickname(String deliver_nickname) {
        this.deliver_nickname = deliver_nickname;
    }

    public String getDeliver_telephone() {
        return deliver_telephone;
    }

    public void setDeliver_telephone(String deliver_telephone) {
        this.deliver_telephone = deliver_telephone;
    }

    /**
     * Returns the stored avatar object itself, so changing its fields through the returned
     * reference changes this order.
     */
    public ImagesBean getDeliver_avatar() {
        return deliver_avatar;
    }

    public void setDeliver_avatar(ImagesBean deliver_avatar) {
        this.deliver_avatar = deliver_avatar;
    }

    public String getMonth_finish_counts() {
        return month_finish_counts;
    }

    public void setMonth_finish_counts(String month_finish_counts) {
        this.month_finish_counts = month_finish_counts;
    }

    public String getFinish_counts() {
        return finish_counts;
    }

    public void setFinish_counts(String finish_counts) {
        this.finish_counts = finish_counts;
    }

    public String getStatus_remark() {
        return status_remark;
    }

    public void setStatus_remark(String status_remark) {
        this.status_remark = status_remark;
    }

    public String getId() {
        return id;
    }

    /**
     * Accepts any String, including null; nothing here checks its format, so a bad value only
     * surfaces when the id is converted for a request.
     */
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

    public void setSend_address(String send_address) {
        this.send_address = send_address;
    }

    public String getSend_postcode() {
        return send_postcode;
    }

    public void setSend_postcode(String send_postcode) {
        this.send_postcode = send_postcode;
    }

    /**
     * The status comes back as raw text, so comparing it with a number needs parsing or a text
     * comparison: "2".equals(2) is false.
     */
    public String getOrder_status_id() {
        return order_status_id;
    }

    public void setOrder_status_id(String order_status_id) {
        this.order_status_id = order_status_id;
    }

    /**
     * Hands back the stored Object unchanged, so the caller must cast it to whatever type was put
     * in.
     */
    public Object getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(Object payment_method) {
        this.payment_method = payment_method;
    }

    public Object getPayment_no() {
        return payment_no;
    }

    public void setPayment_no(Object payment_no) {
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

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /**
     * Returns the stored list reference, which may be null; edits made through it change this
     * entity directly.
     */
    public List<ImagesBean> getImages() {
        return images;
    }

    /**
     * Keeps the passed list itself, not a copy, so later changes the caller makes to that list
     * show up in this order.
     */
    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    /**
     * Builds a one-line dump of every field, quoting String fields and leaving payment_method,
     * payment_no, images and deliver_avatar unquoted. A null String prints as the word null inside
     * quotes, for example arrived_at='null', because string concatenation turns null into "null".
     * The printed order differs from the declaration order: images appears in the middle and
     * rec_latitude comes last.
     */
    @Override
    public String toString() {
        return "OrderBaseEntity{" +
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
                ", send_address='" + send_address + '\'' +
                ", send_postcode='" + send_postcode + '\'' +
                ", order_status_id='" + order_status_id + '\'' +
                ", payment_method=" + payment_method +
                ", payment_no=" + payment_no +
                ", goods_type='" + goods_type + '\'' +
                ", net_weight='" + net_weight + '\'' +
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
                ", status_remark='" + status_remark + '\'' +
                ", deliver_total='" + deliver_total + '\'' +
                ", send_longitude='" + send_longitude + '\'' +
                ", send_latitude='" + send_latitude + '\'' +
                ", rec_longitude='" + rec_longitude + '\'' +
                ", deliver_longitude='" + deliver_longitude + '\'' +
                ", deliver_latitude='" + deliver_latitude + '\'' +
                ", distance='" + distance + '\'' +
                ", images=" + images +
                ", deliver_nickname='" + deliver_nickname + '\'' +
                ", deliver_telephone='" + deliver_telephone + '\'' +
                ", deliver_avatar=" + deliver_avatar +
                ", month_finish_counts='" + month_finish_counts + '\'' +
                ", finish_counts='" + finish_counts + '\'' +
                ", deliveried_at='" + deliveried_at + '\'' +
                ", arrived_at='" + arrived_at + '\'' +
                ", rec_latitude='" + rec_latitude + '\'' +
                '}';
    }

    /**
     * Groups five String variants of one picture (orig, big, mid, thumb, small); each is set on
     * its own and stays null when absent. It is Serializable because OrderBaseEntity holds it both
     * directly and in a list.
     */
    public static class ImagesBean implements Serializable {

        private String orig;
        private String big;
        private String mid;
        private String thumb;
        private String small;

        public String getOrig() {
            return orig;
        }

        public void setOrig(String orig) {
            this.orig = orig;
        }

        public String getBig() {
            return big;
        }

        public void setBig(String big) {
            this.big = big;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getSmall() {
            return small;
        }

        public void setSmall(String small) {
            this.small = small;
        }

        /**
         * Prints all five variants in declaration order with quotes, so if only orig is set, an
         * element of images appears as ImagesBean{orig='a', big='null', mid='null', thumb='null',
         * small='null'}.
         */
        @Override
        public String toString() {
            return "ImagesBean{" +
                    "orig='" + orig + '\'' +
                    ", big='" + big + '\'' +
                    ", mid='" + mid + '\'' +
                    ", thumb='" + thumb + '\'' +
                    ", small='" + small + '\'' +
                    '}';
        }
    }
}
