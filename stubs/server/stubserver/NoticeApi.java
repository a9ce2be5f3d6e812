// Stand-in for the app's backend server, which cannot be had here (see StubServer).
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.refuse;
import static stubserver.StubServer.refuseStr;
import static stubserver.StubServer.route;

/**
 * Backend stand-in: notices. Platform notices come from seed/platform.json, read state kept per user; the user's own
 * notices (account: balance changes; sender, receiver, deliver: order events) are raised by the events they tell of.
 */
final class NoticeApi {

    /** The kinds, as v1/notify/type answers them and v1/notify/index takes them. */
    private static final List<String> TYPES = Arrays.asList("platform", "account", "sender", "deliver", "receiver");

    private static final class Notice {
        int id;
        /** 0: a platform notice, for every user */
        int userId;
        String type;
        String title;
        String content;
        int orderId;
        String detailUrl = "";
        String createdAt;
        final Set<Integer> readBy = new HashSet<>();

        Map<String, Object> toJson(AccountApi.User viewer) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(id));
            m.put("title", title);
            m.put("content", content);
            m.put("created_at", createdAt);
            m.put("is_read", readBy.contains(viewer.id) ? 1 : 0);
            m.put("order_id", orderId == 0 ? "" : String.valueOf(orderId));
            m.put("detail_url", detailUrl);
            return m;
        }
    }

    private static final List<Notice> NOTICES = new ArrayList<>();
    private static int lastId;

    private NoticeApi() {
    }

    /** Raises a notice of a kind for a user; orderId is 0 where none. */
    static void raise(AccountApi.User u, String type, String title, String content, int orderId) {
        if (u == null) {
            return;
        }
        synchronized (NOTICES) {
            Notice n = new Notice();
            n.id = ++lastId;
            n.userId = u.id;
            n.type = type;
            n.title = title;
            n.content = content;
            n.orderId = orderId;
            n.createdAt = WalletApi.now("yyyy-MM-dd HH:mm:ss");
            NOTICES.add(n);
        }
    }

    /** The notice of that id the user may see (a platform one or the user's own), or null. */
    private static Notice find(AccountApi.User u, int id) {
        for (Notice n : NOTICES) {
            if (n.id == id && (n.userId == 0 || n.userId == u.id)) {
                return n;
            }
        }
        return null;
    }

    /** Newest first: the user's notices of a kind, or the platform notices (userId 0). */
    private static Object list(StubServer.Req r, AccountApi.User u, int userId, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (NOTICES) {
            for (int i = NOTICES.size() - 1; i >= 0; i--) {
                Notice n = NOTICES.get(i);
                if (n.userId == userId && n.type.equals(type)) {
                    out.add(n.toJson(u));
                }
            }
        }
        return page(out, r);
    }

    static void register() {
        // 平台通知（种子数据）先占用最前面的 id
        for (Map<String, String> s : StubServer.seed("platform.json", new TypeToken<List<Map<String, String>>>() { })) {
            Notice n = new Notice();
            n.id = ++lastId;
            n.type = "platform";
            n.title = s.get("title");
            n.content = s.get("content");
            n.detailUrl = "data:text/html;charset=utf-8;base64,"
                    + Base64.getEncoder().encodeToString(s.get("detail").getBytes(StandardCharsets.UTF_8));
            n.createdAt = s.get("created_at");
            NOTICES.add(n);
        }
        route("v1/notify/type", r -> {
            AccountApi.User u = r.user();
            List<Map<String, String>> out = new ArrayList<>();
            synchronized (NOTICES) {
                for (String type : TYPES) {
                    int unread = 0;
                    for (Notice n : NOTICES) {
                        if (n.type.equals(type) && (n.userId == 0 || n.userId == u.id) && !n.readBy.contains(u.id)) {
                            unread++;
                        }
                    }
                    Map<String, String> m = new LinkedHashMap<>();
                    m.put("type", type);
                    m.put("nums", String.valueOf(unread));
                    out.add(m);
                }
            }
            return ok(out);
        });
        route("v1/notify/index", r -> {
            AccountApi.User u = r.user();
            String type = r.get("type");
            if (!TYPES.contains(type) || type.equals("platform")) {
                throw refuse("type", "通知类型错误");
            }
            return list(r, u, u.id, type);
        });
        route("v1/notify/platform", r -> list(r, r.user(), 0, "platform"));
        route("v1/notify/read", r -> {
            AccountApi.User u = WalletApi.userStr(r);
            synchronized (NOTICES) {
                Notice n = find(u, r.getInt("id", 0));
                if (n == null) {
                    throw refuseStr("通知不存在");
                }
                n.readBy.add(u.id);
            }
            return ok(null);
        });
        route("v1/notify/del", r -> {
            AccountApi.User u = r.user();
            synchronized (NOTICES) {
                Notice n = find(u, r.getInt("id", 0));
                if (n == null || n.userId == 0) {
                    throw refuse("id", "通知不存在");
                }
                NOTICES.remove(n);
            }
            return ok(null);
        });
    }
}
