/*
 * Binds BaseResponseErrorList's type parameter to one SenderAndReceiverInfoEntity rather than a
 * list, and declares nothing else.
 */
package com.valrovik.hongcangcouplet.response;

import com.valrovik.hongcangcouplet.module.addressmanager.addressrecord.entity.SenderAndReceiverInfoEntity;
import com.valrovik.hongcangcouplet.net.BaseResponseErrorList;

public class ModifySenderAndReceiverInfoResponce extends BaseResponseErrorList<SenderAndReceiverInfoEntity> {
}
