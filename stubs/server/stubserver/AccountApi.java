// Stand-in for the app's backend server, which cannot be had here (see StubServer).
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.refuse;
import static stubserver.StubServer.route;

/** Backend stand-in: users, tokens, SMS codes (printed on the console: it plays the SMS gateway), profile, system texts, feedback. */
final class AccountApi {

    static final class User {
        int id;
        String telephone;
        String password;
        String nickname;
        String sex = "M";
        String token;
        String avatar = "";
        int deliver;
        double balance;
        double lat;
        double lng;

        Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("access_token", token);
            m.put("telephone", telephone);
            m.put("nickname", nickname);
            m.put("sex", sex);
            Map<String, String> a = new LinkedHashMap<>();
            a.put("thumb", avatar);
            a.put("small", avatar);
            a.put("orig", avatar);
            m.put("avatar", a);
            m.put("deliver", deliver);
            return m;
        }
    }

    /** Read by the server and written by tests that seed users too: copy on write. */
    static final List<User> USERS = new CopyOnWriteArrayList<>();
    /** "purpose|phone" -> code */
    static final Map<String, String> SMS = new ConcurrentHashMap<>();
    static final List<String> FEEDBACK = new ArrayList<>();
    private static final Random RANDOM = new Random();
    private static Map<String, Object> systemTexts;

    private AccountApi() {
    }

    static synchronized User byToken(String token) {
        for (User u : USERS) {
            if (u.token != null && u.token.equals(token)) {
                return u;
            }
        }
        return null;
    }

    static synchronized User byPhone(String phone) {
        for (User u : USERS) {
            if (u.telephone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** The last code sent to a phone for a purpose (login, signup, forget), as the phone's owner reads it. */
    static String smsCode(String purpose, String phone) {
        return SMS.get(purpose + "|" + phone);
    }

    private static void checkCode(StubServer.Req r, String purpose) {
        String code = SMS.get(purpose + "|" + r.get("telephone"));
        if (code == null || !code.equals(r.get("verifycode"))) {
            throw refuse("verifycode", "验证码错误");
        }
        SMS.remove(purpose + "|" + r.get("telephone"));
    }

    private static void checkPassword(String password) {
        if (password.length() < 6) {
            throw refuse("password", "密码至少6位");
        }
    }

    /** SMS and feedback failures answer 0001 (ACTION_ERROR), the failure code those screens read. */
    private static StubServer.Refusal actionError(String field, String message) {
        return new StubServer.Refusal(StubServer.fail("0001", field, message));
    }

    private static Map<String, Object> login(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return ok(u.toJson());
    }

    static void register() {
        route("v1/sms/send", r -> {
            String phone = r.get("mobile");
            String purpose = r.get("type");
            if (!phone.matches("1\\d{10}")) {
                throw actionError("mobile", "手机号格式不正确");
            }
            if (purpose.equals("signup") == (byPhone(phone) != null)) {
                throw actionError("mobile", purpose.equals("signup") ? "该手机号已注册" : "该手机号未注册");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            SMS.put(purpose + "|" + phone, code);
            System.out.println("[sms] " + phone + " " + purpose + " code " + code);
            return ok(null);
        });
        route("v1/user/signup", r -> {
            synchronized (AccountApi.class) {
                if (byPhone(r.get("telephone")) != null) {
                    throw refuse("telephone", "该手机号已注册");
                }
                checkCode(r, "signup");
                checkPassword(r.get("password"));
                User u = new User();
                u.id = USERS.size() + 1;
                u.telephone = r.get("telephone");
                u.password = r.get("password");
                u.nickname = "用户" + u.telephone.substring(7);
                USERS.add(u);
                WalletApi.joined(u);
                return ok(u.toJson());
            }
        });
        route("v1/user/login", r -> {
            User u = byPhone(r.get("telephone"));
            if (u == null || !u.password.equals(r.get("password"))) {
                throw refuse("password", "手机号或密码错误");
            }
            return login(u);
        });
        route("v1/user/fastlogin", r -> {
            User u = byPhone(r.get("telephone"));
            if (u == null) {
                throw refuse("telephone", "该手机号未注册");
            }
            checkCode(r, "login");
            return login(u);
        });
        route("v1/user/forgetpwd", r -> {
            User u = byPhone(r.get("telephone"));
            if (u == null) {
                throw refuse("telephone", "该手机号未注册");
            }
            checkCode(r, "forget");
            checkPassword(r.get("password"));
            u.password = r.get("password");
            return ok(null);
        });
        route("v1/user/logout", r -> {
            r.user().token = null;
            return ok(null);
        });
        route("v1/user/info", r -> ok(r.user().toJson()));
        route("v1/user/edit", r -> {
            User u = r.user();
            if (!r.get("nickname").isEmpty()) {
                u.nickname = r.get("nickname");
            }
            if (!r.get("sex").isEmpty()) {
                u.sex = r.get("sex");
            }
            if (r.get("avatar").startsWith("data:image")) {
                u.avatar = r.get("avatar");
            }
            return ok(u.toJson());
        });
        route("v1/feedback/create", r -> {
            r.user();
            if (r.get("content").isEmpty()) {
                throw actionError("content", "反馈内容不能为空");
            }
            synchronized (FEEDBACK) {
                FEEDBACK.add(r.get("content"));
            }
            return ok(null);
        });
        systemTexts = StubServer.seed("system.json", new TypeToken<Map<String, Object>>() { });
        route("v1/system/content", r -> {
            Object content = systemTexts.get(r.get("title"));
            if (content == null) {
                throw refuse("title", "没有该内容");
            }
            if (content instanceof List) {
                return ok(content);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("title", r.get("title"));
            // {"page": text}: a page the stand-in serves, answered with its address
            data.put("content", content instanceof Map ? StubServer.root + "page?title=" + URLEncoder.encode(r.get("title"), "UTF-8") : content);
            return ok(data);
        });
        route("page", r -> {
            Object content = systemTexts.get(r.get("title"));
            if (!(content instanceof Map)) {
                throw refuse("title", "没有该页面");
            }
            return "<html><head><meta charset=\"utf-8\"><title>" + r.get("title") + "</title></head><body><h3>" + r.get("title")
                    + "</h3><p>" + ((Map<?, ?>) content).get("page") + "</p></body></html>";
        });
    }
}
