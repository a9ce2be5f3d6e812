/*
 * Ties BaseResponseErrorList to LoginUserEntity so Gson can parse login payloads; toString only
 * delegates upward.
 */
package com.valrovik.hongcangcouplet.module.login_register.entity;

import com.valrovik.hongcangcouplet.net.BaseResponseErrorList;

public class LoginUserResponseErrorList extends BaseResponseErrorList<LoginUserEntity> {
    @Override
    public String toString() {
        return super.toString();
    }
}
