// 替身(stand-in)：代替 Blankj utilcode 库的 ActivityUtils（需先调用 Utils.init）。
package com.blankj.utilcode.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class ActivityUtils {

    /**
     * 结束所有存活的 Activity
     */
    public static void finishAllActivities() {
        List<Activity> activities = new ArrayList<>(Utils.ACTIVITIES);
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).finish();
        }
    }
}
