/*
 * Binds BaseResponseErrorList's type parameter to a list of NearBySenderEntity, with an empty
 * body.
 */
package com.valrovik.hongcangcouplet.response;

import com.valrovik.hongcangcouplet.module.confirmorder.entity.NearBySenderEntity;
import com.valrovik.hongcangcouplet.net.BaseResponseErrorList;

import java.util.List;

public class NearBySenderResponce extends BaseResponseErrorList<List<NearBySenderEntity>> {
}
