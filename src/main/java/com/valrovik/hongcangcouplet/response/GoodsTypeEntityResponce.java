/*
 * Binds BaseResponseErrorString's type parameter to a list of GoodsTypeItemEntity, declaring no
 * members of its own.
 */
package com.valrovik.hongcangcouplet.response;

import com.valrovik.hongcangcouplet.module.goodstype.entity.GoodsTypeItemEntity;
import com.valrovik.hongcangcouplet.net.http.BaseResponseErrorString;

import java.util.List;

public class GoodsTypeEntityResponce extends BaseResponseErrorString<List<GoodsTypeItemEntity>> {
}
