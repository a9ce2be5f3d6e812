/*
 * Binds BaseResponseErrorList's type parameter to a list of NotifyTyprEntity, adding no members.
 */
package com.valrovik.hongcangcouplet.response;

import com.valrovik.hongcangcouplet.module.homepage.main.entity.NotifyTyprEntity;
import com.valrovik.hongcangcouplet.net.BaseResponseErrorList;

import java.util.List;

public class NotifyTypeResponse extends BaseResponseErrorList<List<NotifyTyprEntity>> {
}
