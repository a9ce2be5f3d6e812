/*
 * Shows the welcome screen, tints the status bar and checks the app's group permissions. When
 * those permissions are missing it requests them; a denial sends the user to the app's system
 * settings with a short failure toast.
 */
package com.valrovik.hongcangcouplet;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.valrovik.hongcangcouplet.constant.ValroVikConstant;
import com.jaeger.library.StatusBarUtil;
import com.wm.machine.baselibrary.utils.LogUtils;
import com.wm.machine.baselibrary.utils.PermissionUtils;
import com.wm.machine.baselibrary.utils.ToastUtils;

public class WelcomeActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // The status bar takes the home title color with an alpha of 20.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.home_title_color), 20);
        judgeGroupPermission();
    }

    /**
     * 判断应用所需的权限组
     */
    private void judgeGroupPermission() {
        boolean isGrantCameraPerssion = PermissionUtils.isGranted(ValroVikConstant.GROUP_PERMISSION);
        // When permissions are already granted, the only action is a log line.
        if (isGrantCameraPerssion) {
            LogUtils.i("应用相应权限已获得");

        } else {
            LogUtils.i("应用相应权限未获得");
            // The permission group is the same one checked above, so the request asks only for the
            // set that was found missing.
            PermissionUtils permission = PermissionUtils.permission(ValroVikConstant.GROUP_PERMISSION);
            permission.request();
            permission.callback(new PermissionUtils.SimpleCallback() {
                // Nothing happens here, so a grant simply leaves the user on the welcome screen.
                @Override
                public void onGranted() {

                }

                @Override
                public void onDenied() {
                    // On denial the app settings screen opens so the user can grant the
                    // permissions by hand, and the toast says why.
                    PermissionUtils.openAppSettings();
                    ToastUtils.showShort(WelcomeActivity.this, "权限授权失败");
                }
            });
        }

    }
}
