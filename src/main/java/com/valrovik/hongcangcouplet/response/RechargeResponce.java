/*
 * Binds BaseResponseErrorString's type parameter to one RechargeEntity, and the body is empty.
 */
package com.valrovik.hongcangcouplet.response;

import com.valrovik.hongcangcouplet.module.notecase.entity.RechargeEntity;
import com.valrovik.hongcangcouplet.net.http.BaseResponseErrorString;

public class RechargeResponce extends BaseResponseErrorString<RechargeEntity> {
}
