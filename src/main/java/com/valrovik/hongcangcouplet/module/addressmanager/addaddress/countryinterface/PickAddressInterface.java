/*
 * Callback for an address picker: onOkClick gets the chosen district text with its city list, and
 * onCancelClick signals dismissal.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.addaddress.countryinterface;

import com.valrovik.hongcangcouplet.module.addressmanager.addaddress.entity.CountryAddressBeans;

import java.util.List;

public interface PickAddressInterface {
    void onOkClick(String district, List<CountryAddressBeans.DataBean.ProvinceBean.CityBean> cityBeanList);

    void onCancelClick();
}
