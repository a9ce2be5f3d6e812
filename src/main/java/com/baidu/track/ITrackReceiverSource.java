/*
 * Declares how an activity asks for whitelisting and how a track receiver is registered and
 * unregistered.
 */
package com.baidu.track;

import android.app.Activity;

/**
 * 转换状态转为接收器来触发
 */
public interface ITrackReceiverSource {

    <T extends Activity> void requestWhiteList(T activity);

    void registerTrackReceiver();

    void unregisterTrackReceiver();

}
