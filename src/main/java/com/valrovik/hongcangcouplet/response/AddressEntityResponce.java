/*
 * Binds BaseResponseErrorString's type parameter to a list of AddressEntity, adding no members of
 * its own.
 */
package com.valrovik.hongcangcouplet.response;

import com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.model.AddressEntity;
import com.valrovik.hongcangcouplet.net.http.BaseResponseErrorString;

import java.util.List;

public class AddressEntityResponce extends BaseResponseErrorString<List<AddressEntity>> {
}
