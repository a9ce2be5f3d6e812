/*
 * Builder-style runtime permission request: permission() captures the names, callback() the
 * handler, and request() either posts an immediate result when all are granted or stores itself in
 * sCurrent and starts PermissionActivity. That activity asks the system for sCurrent's
 * permissions; on the answer it clears sCurrent, finishes and calls onResult. onResult re-checks
 * every permission and calls onGranted only when all are granted, otherwise onDenied. Only one
 * request can wait at a time, since a later request overwrites sCurrent.
 */
package com.wm.machine.baselibrary.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限工具类(需先调用AppUtils.init)。
 * request()通过透明的PermissionActivity申请权限，结果总在之后的主线程消息里回调，
 * 所以callback()可以在request()之后设置
 */
public final class PermissionUtils {

    /**
     * Shared between request() and PermissionActivity because the activity is started by class and
     * receives no reference to the request; it is null whenever no request is waiting.
     */
    private static PermissionUtils sCurrent;

    private String[] mPermissions;
    private SimpleCallback mCallback;

    private PermissionUtils(String... permissions) {
        mPermissions = permissions;
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    /**
     * 权限是否全部已授予
     */
    public static boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            // Checks against the Application from AppUtils, so AppUtils.init must have run; an
            // empty list counts as granted.
            if (ContextCompat.checkSelfPermission(AppUtils.getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 打开本应用的系统设置页
     */
    public static void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + AppUtils.getApp().getPackageName()));
        // Needed because the settings page is started from the Application context rather than
        // from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.getApp().startActivity(intent);
    }

    public PermissionUtils callback(SimpleCallback callback) {
        mCallback = callback;
        return this;
    }

    /**
     * 申请权限，已全部授予时直接回调onGranted
     */
    public void request() {
        if (isGranted(mPermissions)) {
            // Posted rather than called directly so a callback() chained after request() is
            // already set when the result is delivered.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onResult();
                }
            });
            return;
        }
        sCurrent = this;
        Intent intent = new Intent(AppUtils.getApp(), PermissionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.getApp().startActivity(intent);
    }

    private void onResult() {
        if (mCallback == null) {
            return;
        }
        // The outcome is read from the current permission state rather than from the grant
        // results.
        if (isGranted(mPermissions)) {
            mCallback.onGranted();
        } else {
            mCallback.onDenied();
        }
    }

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * 申请权限的透明Activity，需在AndroidManifest中声明
     */
    public static class PermissionActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // With no waiting request there is nothing to ask for, so the activity closes at once.
            if (sCurrent == null) {
                finish();
                return;
            }
            // The request code is not checked in the result handler, since this activity makes
            // only this one request.
            ActivityCompat.requestPermissions(this, sCurrent.mPermissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            PermissionUtils current = sCurrent;
            // Cleared before calling back so a request() started from inside the callback can
            // store itself without being wiped.
            sCurrent = null;
            finish();
            if (current != null) {
                current.onResult();
            }
        }
    }
}
