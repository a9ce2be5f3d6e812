// Stand-in for ShareSDK (cn.sharesdk.framework): the platform's stored authorisation.
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {

    private String userId;

    void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * 授权信息的 JSON，微信的 openid 即用户 id。
     */
    public String exportData() {
        Map<String, String> data = new HashMap<>();
        if (userId != null) {
            data.put("openid", userId);
        }
        return new JSONObject(data).toString();
    }
}
