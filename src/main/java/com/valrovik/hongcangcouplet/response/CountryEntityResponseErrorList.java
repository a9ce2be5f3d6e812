/*
 * Binds BaseResponseErrorList's type parameter to a list of CountryEntity and declares nothing
 * further of its own.
 */
package com.valrovik.hongcangcouplet.response;

import com.valrovik.hongcangcouplet.module.addressmanager.addaddress.entity.CountryEntity;
import com.valrovik.hongcangcouplet.net.BaseResponseErrorList;

import java.util.List;

public class CountryEntityResponseErrorList extends BaseResponseErrorList<List<CountryEntity>> {
}
