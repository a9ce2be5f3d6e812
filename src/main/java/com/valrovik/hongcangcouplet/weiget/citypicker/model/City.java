/*
 * Holds a city's display name and its pinyin, both set once in the constructor; the pinyin is the
 * sort key in DBManager and the source of the first-letter groups in the adapter.
 */
package com.valrovik.hongcangcouplet.weiget.citypicker.model;

/**
 * 城市：名称和拼音（拼音首字母用于分组和索引）
 */
public class City {

    private String name;
    private String pinyin;

    public City(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
