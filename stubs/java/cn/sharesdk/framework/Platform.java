// Stand-in for ShareSDK (cn.sharesdk.framework): no WeChat here; sign-in gives the openid in system property app.wechat.openid and a share completes.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * 替身里视作已安装客户端。
     */
    public boolean isClientValid() {
        // Always true here, whereas ShareSDK checks that the platform's client app is installed.
        return true;
    }

    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.setUserId(null);
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
    }

    /**
     * 授权登录并取用户信息，结果在主线程回调。
     */
    public void showUser(String account) {
        // No authorisation runs: the user id comes from the system property, and only onComplete
        // is ever called, never onError or onCancel.
        String openid = System.getProperty("app.wechat.openid", "wx-openid-test");
        db.setUserId(openid);
        HashMap<String, Object> result = new HashMap<>();
        result.put("openid", openid);
        complete(ACTION_USER_INFOR, result);
    }

    /**
     * 分享的内容记入日志（tag ShareSDK）。
     */
    public void share(ShareParams params) {
        Log.i("ShareSDK", name + " share type=" + params.shareType + " title=" + params.title + " url=" + params.url);
        complete(ACTION_SHARE, new HashMap<String, Object>());
    }

    private void complete(final int action, final HashMap<String, Object> result) {
        final PlatformActionListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onComplete(Platform.this, action, result);
                }
            }
        });
    }

    public static class ShareParams {
        private int shareType;
        private String title;
        private String url;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
