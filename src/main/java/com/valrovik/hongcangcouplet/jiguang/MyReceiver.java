/*
 * JPush broadcast receiver that branches on the intent action. Registration, custom messages,
 * rich-push callbacks and connection changes are only logged. When a notification arrives or is
 * opened, its JSON extras go to getAllNotifyData, which maps the type field to a numeric code and
 * posts a MessageEvent on the default EventBus for pages to refresh. Which event is posted depends
 * on whether the notification arrived or was opened. The context from the last broadcast is kept
 * in a field for the toast shown for unknown types.
 */
package com.valrovik.hongcangcouplet.jiguang;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.valrovik.hongcangcouplet.utils.MessageEvent;
import com.wm.machine.baselibrary.utils.StringUtils;
import com.wm.machine.baselibrary.utils.ToastUtils;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送调用广播类
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "hhhhhh--->";

    /**
     * Set on each broadcast. It is null if getAllNotifyData is called directly before any
     * broadcast.
     */
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        // Any exception is logged, including one from a null bundle when the intent has no
        // extras. Handling then stops at that point.
        try {
            Bundle bundle = intent.getExtras();
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE)
                );

            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                Log.d(TAG, "[MyReceiver] extras: " + extras);
                Log.i("hgzhgz--->", " 开始获得推送订单信息 ");
                if (StringUtils.isNotEmpty(extras)) {
                    Log.i("hgzhgz--->", " extras： " + extras);
                    getAllNotifyData(extras, false);
                } else {
                    Log.i("hgzhgz--->", " extras is null... ");
                }

            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知--> extras: " + extras);
                // The id's decimal string is never empty, so the notification is cleared on every
                // open, including when the id defaulted to 0.
                if (StringUtils.isNotEmpty(String.valueOf(notifactionId))) {
                    JPushInterface.clearNotificationById(context, notifactionId);
                }
                if (StringUtils.isNotEmpty(extras)) {
                    Log.i("hgzhgz--->", " extras： " + extras);
                    getAllNotifyData(extras, true);
                } else {
                    Log.i("hgzhgz--->", " extras is null... ");
                }

            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                boolean rece = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                Log.w(TAG, "[" + MyReceiver.class.getSimpleName() + "]" + intent.getAction() + " connected state change to " + rece);

            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.e(TAG, "[MyReceiver] onReceive failed - " + intent.getAction(), e);
        }

    }

    /**
     * 获得所有推送信息
     * <p>
     * 依次获得type，id，notify_id信息
     */
    public void getAllNotifyData(String extras, boolean isClickNotify) {
        Log.i("hgzhgz--->", " extras： " + extras);

        // These start at 0 and the empty string, and optString and optInt also return those values
        // when a key is missing. So a payload without "type" reaches the default branch with
        // clickId -2.
        int id = 0;
        String type = "";
        int clickId = 0;
        int notify_id;
        JSONObject jsonObject;
        try {
            // Extras that are not valid JSON throw here. The exception is printed and no event or
            // toast follows.
            jsonObject = new JSONObject(extras);
            type = jsonObject.optString("type");
            id = jsonObject.optInt("id");
            // Only events posted when a notification is opened carry this value. The "order"
            // arrival event carries id instead.
            notify_id = jsonObject.optInt("notify_id");//用以标识推送消息

            // Each known code maps to the same number, so "01" becomes 1 and "41" becomes 41.
            // "order" becomes 110 and posts with the order id on arrival only.
            switch (type) {
                case "01":
                    clickId = 1;
                    break;
                case "11":
                    clickId = 11;
                    break;
                case "12":
                    clickId = 12;
                    break;
                case "13":
                    clickId = 13;
                    break;
                case "14":
                    clickId = 14;
                    break;
                case "15":
                    clickId = 15;
                    break;
                case "21":
                    clickId = 21;
                    break;
                case "22":
                    clickId = 22;
                    break;
                case "23":
                    clickId = 23;
                    break;
                case "24":
                    clickId = 24;
                    break;
                case "31":
                    clickId = 31;
                    break;
                case "32":
                    clickId = 32;
                    break;
                case "33":
                    clickId = 33;
                    break;
                case "41":
                    clickId = 41;
                    break;
                case "order":
                    clickId = 110;
                    if (!isClickNotify) {
                        EventBus.getDefault().post(new MessageEvent(clickId, id));
                    }
                    break;
                default:
                    clickId = -2;
                    break;
            }

            Log.i("hgzhgz--->", " clickId: " + clickId);
            //发出eventbus让页面刷新
            if (clickId != -1 && clickId != 110) {
                if (isClickNotify) {
                    EventBus.getDefault().post(new MessageEvent(clickId, notify_id));
                }
            }

            // Unknown types opened by the user get both the -2 event above and this toast, which
            // needs mContext.
            if (clickId == -2 && isClickNotify) {

                ToastUtils.showShort(mContext, "其它通知！！！");

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                // The notification id and connection flag are read with their typed getters. The
                // generic get below would also work, but these keep the logged type explicit.
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty or missing extras string is logged and left out of the output rather
                // than parsed.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level key of the extras JSON gets its own line, with its value as a
                    // string. If parsing fails, an error is logged and the key adds nothing.
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

}
