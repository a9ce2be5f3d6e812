// Stand-in for JPush (cn.jpush.android.api): no push server; a push is the broadcast the app's receiver gets, calls are logged (tag JPushInterface).
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPushInterface";

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    public static void setDebugMode(boolean debug) {
        Log.i(TAG, "setDebugMode " + debug);
    }

    /**
     * Only logs here; in JPush, init starts the push service, which then registers the device, so
     * no registration broadcast follows from this call.
     */
    public static void init(Context context) {
        Log.i(TAG, "init");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        Log.i(TAG, "setAlias " + sequence + " " + alias);
    }

    /**
     * Always false here, whereas JPush reports whether push was stopped.
     */
    public static boolean isPushStopped(Context context) {
        return false;
    }

    public static void resumePush(Context context) {
        Log.i(TAG, "resumePush");
    }

    /**
     * Only logs; no notifications are removed here, unlike JPush, which clears the notifications
     * it has shown.
     */
    public static void clearAllNotifications(Context context) {
        Log.i(TAG, "clearAllNotifications");
    }

    public static void clearNotificationById(Context context, int notificationId) {
        Log.i(TAG, "clearNotificationById " + notificationId);
    }
}
