// Stand-in for MobSDK (com.mob): initialisation does nothing here.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}
