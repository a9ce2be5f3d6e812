/*
 * Serializable address record for a sender or receiver, carrying contact, region, street, house
 * number, postcode, default flag, coordinates, domestic or international type and creation time.
 * Implementing Serializable lets it be put whole into an Intent extra or Bundle. Each field except
 * id has a setter, and created_at has a setter but no getter.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.addressrecord.entity;

import java.io.Serializable;

/**
 * Describe:寄件人/收件人地址信息(v1/sender、v1/receiver)
 */
public class SenderAndReceiverInfoEntity implements Serializable {

    /**
     * Has a getter but no setter, so a record built with new and filled through setters keeps id
     * 0.
     */
    private int id;
    /**
     * Name and telephone are stored exactly as given; no format check happens here.
     */
    private String name;
    private String telephone;
    /**
     * Country, province, city and district are four separate strings, and any of them may be null
     * if never set.
     */
    private String country;
    private String province;
    private String city;
    private String district;
    private String address;
    //门牌号
    private String house_number;
    /**
     * Kept as a String, so leading zeros survive and no numeric range applies.
     */
    private String postcode;
    //是否默认地址
    private String def;
    /**
     * Coordinates are Strings, so callers must parse them before any arithmetic and cope with null
     * or non-numeric text.
     */
    private String longitude;
    private String latitude;
    //地址类型：国内/国际
    private String international;
    /**
     * Written through setCreated_at and read back within this class only by toString.
     */
    private String created_at;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHouse_number() {
        return house_number;
    }

    public void setHouse_number(String house_number) {
        this.house_number = house_number;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getDef() {
        return def;
    }

    public void setDef(String def) {
        this.def = def;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getInternational() {
        return international;
    }

    public void setInternational(String international) {
        this.international = international;
    }

    /**
     * The only accessor for created_at is this setter.
     */
    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    @Override
    public String toString() {
        // Prints every field, string values wrapped in single quotes, so a null shows as 'null'
        // and an empty string as ''.
        return "SenderAndReceiverInfoEntity{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", telephone='" + telephone + '\'' +
                ", country='" + country + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", address='" + address + '\'' +
                ", house_number='" + house_number + '\'' +
                ", postcode='" + postcode + '\'' +
                ", def='" + def + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", international='" + international + '\'' +
                ", created_at='" + created_at + '\'' +
                '}';
    }
}
