/*
 * Binds BaseResponseErrorString's type parameter to a single ApplyDebitEntity and adds no members.
 */
package com.valrovik.hongcangcouplet.response;

import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.entity.ApplyDebitEntity;
import com.valrovik.hongcangcouplet.net.http.BaseResponseErrorString;

public class ApplyDebitResponce extends BaseResponseErrorString<ApplyDebitEntity> {
}
