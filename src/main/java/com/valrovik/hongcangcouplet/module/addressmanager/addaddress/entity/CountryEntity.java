/*
 * Holds one country or region entry, an id and a name, filled from JSON.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.addaddress.entity;

/**
 * Describe:国家/地区(v1/zone/country的data[])
 */
public class CountryEntity {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
