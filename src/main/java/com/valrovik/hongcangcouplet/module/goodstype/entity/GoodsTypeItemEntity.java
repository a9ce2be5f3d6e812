/*
 * Serializable goods type option: a fixed name plus a selection flag, the only mutable field, so a
 * list of options can toggle choices in place.
 */
package com.valrovik.hongcangcouplet.module.goodstype.entity;

import java.io.Serializable;

/**
 * Describe:物品类型(v1/order/goodstype)
 */
public class GoodsTypeItemEntity implements Serializable {

    private String name;
    //是否选中：0未选中，1选中
    private int isSelect;

    /**
     * isSelect is stored as given; nothing here checks that it is 0 or 1.
     */
    public GoodsTypeItemEntity(String name, int isSelect) {
        this.name = name;
        this.isSelect = isSelect;
    }

    public String getName() {
        return name;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public String toString() {
        return "GoodsTypeItemEntity{" +
                "name='" + name + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
