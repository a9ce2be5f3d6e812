/*
 * Id and name pair for one foreign country or city entry, both strings with getters and no
 * setters.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.model;

/**
 * Describe:国外的国家/城市(v1/zone/intcountry、v1/zone/intcity)
 */
public class AddressEntity {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
