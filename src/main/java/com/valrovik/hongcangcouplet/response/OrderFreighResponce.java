/*
 * Binds BaseResponseErrorList's type parameter to a single OrderFreightEntity and declares nothing
 * else.
 */
package com.valrovik.hongcangcouplet.response;

import com.valrovik.hongcangcouplet.module.homepage.main.model.OrderFreightEntity;
import com.valrovik.hongcangcouplet.net.BaseResponseErrorList;

public class OrderFreighResponce extends BaseResponseErrorList<OrderFreightEntity> {
}
