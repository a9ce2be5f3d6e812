/*
 * Binds BaseResponseErrorString's type parameter to one WalletEntity, adding nothing.
 */
package com.valrovik.hongcangcouplet.response;

import com.valrovik.hongcangcouplet.module.notecase.entity.WalletEntity;
import com.valrovik.hongcangcouplet.net.http.BaseResponseErrorString;

public class WalletResponce extends BaseResponseErrorString<WalletEntity> {
}
