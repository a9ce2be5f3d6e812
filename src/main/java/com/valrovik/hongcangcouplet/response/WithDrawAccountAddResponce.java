/*
 * Binds BaseResponseErrorString's type parameter to a single WithDrawAccountAddEntity, and no
 * members are declared.
 */
package com.valrovik.hongcangcouplet.response;

import com.valrovik.hongcangcouplet.module.notecase.entity.WithDrawAccountAddEntity;
import com.valrovik.hongcangcouplet.net.http.BaseResponseErrorString;

public class WithDrawAccountAddResponce extends BaseResponseErrorString<WithDrawAccountAddEntity> {
}
