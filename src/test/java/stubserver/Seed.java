package stubserver;

import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Test helper: puts users on the backend stand-in, as signing up and the operator's review would. */
public final class Seed {

    private Seed() {
    }

    public static String start() throws Exception {
        return StubServer.start(0);
    }

    public static synchronized void user(String phone, String password, boolean courier, double balance) {
        AccountApi.User u = AccountApi.byPhone(phone);
        if (u == null) {
            u = new AccountApi.User();
            u.id = AccountApi.USERS.size() + 1;
            u.telephone = phone;
            u.nickname = "用户" + phone.substring(7);
            AccountApi.USERS.add(u);
        }
        u.password = password;
        u.deliver = courier ? 1 : 0;
        u.balance = balance;
    }

    /** Hands the user a token again, as the stand-in gives the phone that logs in last. */
    public static synchronized void token(String phone, String token) {
        AccountApi.byPhone(phone).token = token;
    }

    public static String sms(String purpose, String phone) {
        return AccountApi.smsCode(purpose, phone);
    }

    /** Calls a path of the stand-in over HTTP as the app does; with a phone, as that user (logging in when it has no token). */
    public static Map<String, Object> call(String phone, String path, String... params) throws Exception {
        StringBuilder q = new StringBuilder("?");
        if (phone != null) {
            AccountApi.User u = AccountApi.byPhone(phone);
            if (u.token == null) {
                call(null, "v1/user/login", "telephone", phone, "password", u.password);
            }
            q.append("token=").append(u.token);
        }
        for (int i = 0; i < params.length; i += 2) {
            q.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        try (Reader in = new InputStreamReader(new URL(start() + "interface/" + path + q).openStream(), StandardCharsets.UTF_8)) {
            return StubServer.GSON.fromJson(in, new TypeToken<Map<String, Object>>() { }.getType());
        }
    }

    /** An order of the sender to the receiver's phone, through v1/sender/create, v1/receiver/create and v1/order/create; its id. */
    public static int order(String sender, String receiver) throws Exception {
        String[] send = {"name", "寄件人", "telephone", sender, "province", "广东省", "city", "深圳市", "address", "科技园",
                "latitude", "22.54", "longitude", "113.95"};
        String[] rec = {"name", "收件人", "telephone", receiver, "province", "广东省", "city", "深圳市", "address", "福田",
                "latitude", "22.54", "longitude", "114.05"};
        Object sendId = ((Map<?, ?>) call(sender, "v1/sender/create", send).get("data")).get("id");
        Object recId = ((Map<?, ?>) call(sender, "v1/receiver/create", rec).get("data")).get("id");
        Map<String, Object> order = call(sender, "v1/order/create", "send_id", String.valueOf(sendId), "rec_id", String.valueOf(recId),
                "net_weight", "5", "goods_type", "文件", "pickup_time", "NOW", "images[]", PHOTO, "images[]", PHOTO);
        return Integer.parseInt((String) ((Map<?, ?>) order.get("data")).get("id"));
    }

    /** A goods photo as the app sends it (a 1x1 PNG data URL). */
    private static final String PHOTO = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /** Moves an order along as its courier would, from where it stands up to status 30 (grab), 40 (indelivery) or 80 (arrive). */
    public static void deliver(int id, String courier, int status) throws Exception {
        for (int now; (now = OrderApi.ORDERS.get(id - 1).status) < status; ) {
            Map<String, Object> r = call(courier, "v1/order/" + (now == 20 ? "grab" : now == 30 ? "indelivery" : "arrive"), "id", String.valueOf(id));
            if (!"0000".equals(r.get("code"))) {
                throw new IllegalStateException(String.valueOf(r));
            }
        }
    }
}
