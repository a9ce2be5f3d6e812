/*
 * One picker row whose getPickerViewText returns the text given at construction, which is what the
 * picker wheel displays.
 */
package com.valrovik.hongcangcouplet.module.homepage.main.entity;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * Describe:选择器的一项
 */
public class DateSelectItem implements IPickerViewData {

    private String text;

    public DateSelectItem(String text) {
        this.text = text;
    }

    @Override
    public String getPickerViewText() {
        return text;
    }
}
