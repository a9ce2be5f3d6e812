/*
 * Binds BaseResponseErrorList's type parameter to a list of BannerEntity, and the class body is
 * empty.
 */
package com.valrovik.hongcangcouplet.response;

import com.valrovik.hongcangcouplet.module.homepage.main.entity.BannerEntity;
import com.valrovik.hongcangcouplet.net.BaseResponseErrorList;

import java.util.List;

public class BannerResponce extends BaseResponseErrorList<List<BannerEntity>> {

}
