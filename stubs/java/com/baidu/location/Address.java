// Stand-in for the Baidu Location SDK (com.baidu.location).
package com.baidu.location;

public final class Address {

    public final String address;
    public final String countryCode;
    public final String city;
    public final String district;

    Address(String address, String countryCode, String city, String district) {
        this.address = address;
        this.countryCode = countryCode;
        this.city = city;
        this.district = district;
    }
}
