/*
 * Binds BaseResponseErrorList's type parameter to one SystemSettingEntity rather than a list, with
 * no added members.
 */
package com.valrovik.hongcangcouplet.response;

import com.valrovik.hongcangcouplet.module.systemsetting.settings.model.SystemSettingEntity;
import com.valrovik.hongcangcouplet.net.BaseResponseErrorList;

public class CommonSystemSettingsResponce extends BaseResponseErrorList<SystemSettingEntity> {
}
