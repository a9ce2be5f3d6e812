/*
 * Binds BaseResponseErrorString's type parameter to a single OrderBaseEntity, adding no members.
 */
package com.valrovik.hongcangcouplet.response;

import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;
import com.valrovik.hongcangcouplet.net.http.BaseResponseErrorString;

public class CreateOrderResponce extends BaseResponseErrorString<OrderBaseEntity> {
}
