/*
 * Binds BaseResponseErrorString's type parameter to a single PopularizeEntity, with no members
 * added.
 */
package com.valrovik.hongcangcouplet.response;

import com.valrovik.hongcangcouplet.module.popularize.eneity.PopularizeEntity;
import com.valrovik.hongcangcouplet.net.http.BaseResponseErrorString;

public class PopularizeResponce extends BaseResponseErrorString<PopularizeEntity> {
}
