/*
 * Keeps trace collection running while the screen is off. A receiver takes a partial wake lock on
 * screen-off and releases it on screen-on or user-present. The lock is made once in the
 * constructor and is shared by the receiver and unregisterTrackReceiver, which also releases it.
 * The isRegistered flag lets repeated register or unregister calls do nothing. From Android M on,
 * requestWhiteList opens the system prompt to exempt the app from battery optimization when it is
 * not already exempt.
 */
package com.baidu.track;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * 鹰眼采集保活：锁屏时持有唤醒锁让轨迹采集继续，亮屏后释放；并申请电池优化白名单
 */
public class TrackReceiverImpl implements ITrackReceiverSource {

    private Context mContext = null;
    private PowerManager.WakeLock wakeLock = null;
    private boolean isRegistered = false;

    private BroadcastReceiver trackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                // 锁屏后CPU会休眠，持锁保证定位采集
                if (!wakeLock.isHeld()) {
                    // The isHeld check keeps at most one acquisition outstanding. The lock is
                    // reference-counted by default, and releaseWakeLock releases only once.
                    wakeLock.acquire();
                }
            } else if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_USER_PRESENT.equals(action)) {
                releaseWakeLock();
            }
        }
    };

    public TrackReceiverImpl(Context context) {
        mContext = context;
        PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        // The lock comes from the application context's PowerManager. A partial lock keeps the CPU
        // running while the screen may stay off.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "track:gather");
    }

    /**
     * 不在电池优化白名单时，请用户把本应用加入白名单，避免后台采集被系统限制
     */
    @Override
    public <T extends Activity> void requestWhiteList(T activity) {
        // The battery-optimization check and request intent exist only from API 23, so older
        // devices return at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        String packageName = activity.getPackageName();
        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + packageName));
            activity.startActivity(intent);
        }
    }

    @Override
    public void registerTrackReceiver() {
        if (isRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        mContext.registerReceiver(trackReceiver, filter);
        isRegistered = true;
    }

    @Override
    public void unregisterTrackReceiver() {
        if (!isRegistered) {
            return;
        }
        mContext.unregisterReceiver(trackReceiver);
        isRegistered = false;
        // The lock is released after unregistering, so a lock taken during screen-off does not
        // outlive the receiver.
        releaseWakeLock();
    }

    private void releaseWakeLock() {
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
