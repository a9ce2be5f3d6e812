/*
 * Binds BaseResponseErrorString's type parameter to one RequestAndConformSenderEntity and declares
 * no members of its own.
 */
package com.valrovik.hongcangcouplet.response;

import com.valrovik.hongcangcouplet.module.applysender.model.RequestAndConformSenderEntity;
import com.valrovik.hongcangcouplet.net.http.BaseResponseErrorString;

public class RequestAndConfirmSenderResponce extends BaseResponseErrorString<RequestAndConformSenderEntity> {
}
