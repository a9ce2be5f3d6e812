// Stand-in for the app's backend server, which cannot be had here (see StubServer).
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.refuse;
import static stubserver.StubServer.refuseStr;
import static stubserver.StubServer.route;

/**
 * Backend stand-in: freight, orders (create, lists, details, grab, delivery, cancel, republish), tracking, nearby couriers.
 * Status flow: 20 待领取 -grab-> 30 待配送 -indelivery-> 40 配送中 -arrive (courier)-> 80 已送达 -arrive (sender or
 * receiver confirms)-> 50 已完成; 20/30 -cancel-> 60 已取消 -republish-> 20. The list filter status 50 (已送达) takes 80 and 50,
 * the receiver's 70 (待收件) takes 20, 30 and 40.
 * Needs HomeApi.address(User, "sender"/"receiver", int id): the user's stored address as a map with the address entity's
 * keys (id, name, telephone, country, province, city, district, address, house_number, postcode, latitude, longitude), or null.
 */
final class OrderApi {

    static final class Order {
        int id;
        int userId;
        int deliverId;
        int status = 20;
        String serial;
        Map<String, Object> send;
        Map<String, Object> rec;
        String goodsType;
        String weight;
        String length;
        String width;
        String height;
        String remark;
        String bulky;
        String pickupTime;
        double mileage;
        double postfee;
        double valueInsured;
        double lostInsured;
        double total;
        double deliverTotal;
        List<String> images;
        String createdAt;
        String deliveriedAt = "";
        String arrivedAt = "";
        String statusRemark = "";
        final List<Map<String, String>> steps = new ArrayList<>();
    }

    static final List<Order> ORDERS = new ArrayList<>();
    /** 重量档位与基础运费（同 OrderMainActivity 的价目表），超过 30 公斤 200 元 */
    private static final double[] WEIGHTS = {5, 6, 7, 8, 9, 10, 15, 20, 30};
    private static final double[] PRICES = {10, 12, 16, 18, 30, 40, 50, 60, 70, 200};

    private OrderApi() {
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** The delivery's start and arrival go out in UTC, the zone the app's track query reads them in. */
    private static String utcNow() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String s(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v == null ? "" : String.valueOf(v);
    }

    private static double num(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Great-circle distance in km; -1 when a point has no position. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        if (lat1 == 0 && lng1 == 0 || lat2 == 0 && lng2 == 0) {
            return -1;
        }
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double km(Map<String, Object> a, Map<String, Object> b) {
        return km(num(s(a, "latitude")), num(s(a, "longitude")), num(s(b, "latitude")), num(s(b, "longitude")));
    }

    /** {mileage, freight}: weight bracket price plus 2 元 a km beyond 3 km; null when an address has no position. */
    private static double[] quote(Map<String, Object> send, Map<String, Object> rec, double weight) {
        double d = km(send, rec);
        if (d < 0) {
            return null;
        }
        int i = 0;
        while (i < WEIGHTS.length && weight > WEIGHTS[i]) {
            i++;
        }
        return new double[]{round(d), round(PRICES[i] + 2 * Math.max(0, d - 3))};
    }

    /** The user of the token, refused with errors as a string (for the BaseResponseErrorString replies). */
    private static AccountApi.User userStr(StubServer.Req r) {
        AccountApi.User u = AccountApi.byToken(r.get("token"));
        if (u == null) {
            throw refuseStr("请先登录");
        }
        return u;
    }

    private static AccountApi.User byId(int id) {
        synchronized (AccountApi.class) {
            for (AccountApi.User u : AccountApi.USERS) {
                if (u.id == id) {
                    return u;
                }
            }
        }
        return null;
    }

    private static Order find(StubServer.Req r, boolean str) {
        int id = r.getInt("id", 0);
        for (Order o : ORDERS) {
            if (o.id == id) {
                return o;
            }
        }
        throw str ? refuseStr("订单不存在") : refuse("id", "订单不存在");
    }

    private static boolean isReceiver(Order o, AccountApi.User u) {
        return s(o.rec, "telephone").equals(u.telephone);
    }

    /** Status filter of the lists: 50 = delivered (80 awaiting confirmation, 50 confirmed), 70 = not yet received. */
    private static boolean matches(int filter, int status) {
        if (filter == 50) {
            return status == 50 || status == 80;
        }
        if (filter == 70) {
            return status == 20 || status == 30 || status == 40;
        }
        return filter == status;
    }

    private static void change(Order o, int status, String step) {
        o.status = status;
        Map<String, String> m = new LinkedHashMap<>();
        m.put("status", String.valueOf(status));
        m.put("content", step);
        m.put("created_at", now("yyyy-MM-dd HH:mm:ss"));
        o.steps.add(0, m);
    }

    /** Raises a notice for the sender, the receiver (when a user) and the courier (when any); null title skips one. */
    private static void notice(Order o, String sender, String receiver, String deliver, String content) {
        if (sender != null) {
            NoticeApi.raise(byId(o.userId), "sender", sender, content, o.id);
        }
        AccountApi.User rec = AccountApi.byPhone(s(o.rec, "telephone"));
        if (receiver != null && rec != null) {
            NoticeApi.raise(rec, "receiver", receiver, content, o.id);
        }
        if (deliver != null && o.deliverId != 0) {
            NoticeApi.raise(byId(o.deliverId), "deliver", deliver, content, o.id);
        }
    }

    private static Map<String, String> image(String url) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String k : new String[]{"orig", "big", "mid", "thumb", "small"}) {
            m.put(k, url);
        }
        return m;
    }

    private static void side(Map<String, Object> m, String prefix, Map<String, Object> a) {
        m.put(prefix + "id", s(a, "id"));
        for (String k : new String[]{"name", "telephone", "district", "city", "province", "country", "postcode", "latitude", "longitude"}) {
            m.put(prefix + k, s(a, k));
        }
        m.put(prefix + "address", (s(a, "address") + " " + s(a, "house_number")).trim());
    }

    /** An order as OrderBaseEntity reads it (every value a string); distance is from the courier, or the viewer, to the next stop. */
    private static Map<String, Object> json(Order o, AccountApi.User viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        AccountApi.User rec = AccountApi.byPhone(s(o.rec, "telephone"));
        AccountApi.User d = o.deliverId == 0 ? null : byId(o.deliverId);
        m.put("id", String.valueOf(o.id));
        m.put("serial_no", o.serial);
        m.put("user_id", String.valueOf(o.userId));
        m.put("rec_user_id", rec == null ? "" : String.valueOf(rec.id));
        m.put("delivery_user_id", d == null ? "" : String.valueOf(d.id));
        m.put("invoice_id", "");
        side(m, "send_", o.send);
        side(m, "rec_", o.rec);
        m.put("order_status_id", String.valueOf(o.status));
        m.put("payment_method", "balance");
        m.put("payment_no", "");
        m.put("goods_type", o.goodsType);
        m.put("net_weight", o.weight);
        m.put("length", o.length);
        m.put("width", o.width);
        m.put("height", o.height);
        m.put("remark", o.remark);
        m.put("bulky", o.bulky);
        m.put("pickup_time", o.pickupTime);
        m.put("mileage", String.valueOf(o.mileage));
        m.put("value_insured_price", String.valueOf(o.valueInsured));
        m.put("lost_insured_price", String.valueOf(o.lostInsured));
        m.put("postfee", String.valueOf(o.postfee));
        m.put("total", String.valueOf(o.total));
        m.put("deliver_total", String.valueOf(o.deliverTotal));
        m.put("created_at", o.createdAt);
        m.put("status_remark", o.statusRemark);
        m.put("deliveried_at", o.deliveriedAt);
        m.put("arrived_at", o.arrivedAt);
        List<Map<String, String>> images = new ArrayList<>();
        for (String url : o.images) {
            images.add(image(url));
        }
        m.put("images", images);
        AccountApi.User from = d != null ? d : viewer;
        Map<String, Object> to = d == null || o.status == 30 ? o.send : o.rec;
        double dist = km(from.lat, from.lng, num(s(to, "latitude")), num(s(to, "longitude")));
        m.put("distance", dist < 0 ? "" : String.valueOf(round(dist)));
        if (d != null) {
            String thisMonth = utcNow().substring(0, 7);
            int month = 0;
            int all = 0;
            for (Order x : ORDERS) {
                if (x.deliverId == d.id && (x.status == 80 || x.status == 50)) {
                    all++;
                    month += x.arrivedAt.startsWith(thisMonth) ? 1 : 0;
                }
            }
            m.put("deliver_latitude", String.valueOf(d.lat));
            m.put("deliver_longitude", String.valueOf(d.lng));
            m.put("deliver_nickname", d.nickname);
            m.put("deliver_telephone", d.telephone);
            m.put("deliver_avatar", image(d.avatar));
            m.put("month_finish_counts", String.valueOf(month));
            m.put("finish_counts", String.valueOf(all));
        }
        return m;
    }

    /** v1/order/index: type sender (own orders), deliver (taken orders) or receiver (rec_telephone = own phone) by status. */
    private static Object list(StubServer.Req r) {
        int status = r.getInt("status", 0);
        AccountApi.User u = status == 60 ? userStr(r) : r.user();
        String type = r.get("type");
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (OrderApi.class) {
            for (int i = ORDERS.size() - 1; i >= 0; i--) {
                Order o = ORDERS.get(i);
                boolean mine = type.equals("sender") ? o.userId == u.id
                        : type.equals("deliver") ? o.deliverId == u.id : type.equals("receiver") && isReceiver(o, u);
                if (mine && matches(status, o.status)) {
                    out.add(json(o, u));
                }
            }
        }
        return page(out, r);
    }

    private static Object create(StubServer.Req r) {
        AccountApi.User u = userStr(r);
        Map<String, Object> send = HomeApi.address(u, "sender", r.getInt("send_id", 0));
        Map<String, Object> rec = HomeApi.address(u, "receiver", r.getInt("rec_id", 0));
        double weight = r.getDouble("net_weight");
        if (send == null || rec == null) {
            throw refuseStr("寄件人或收件人地址不存在");
        }
        if (weight <= 0 || r.get("pickup_time").isEmpty()) {
            throw refuseStr("请选择物品重量和取件时间");
        }
        double[] q = quote(send, rec, weight);
        if (q == null) {
            throw refuseStr("地址缺少定位，请重新选择地址");
        }
        Order o = new Order();
        o.userId = u.id;
        o.send = new LinkedHashMap<>(send);
        o.rec = new LinkedHashMap<>(rec);
        o.goodsType = r.get("goods_type");
        o.weight = String.valueOf(weight);
        o.length = r.get("length");
        o.width = r.get("width");
        o.height = r.get("height");
        o.remark = r.get("remark");
        o.bulky = r.get("bulky").isEmpty() ? "0" : r.get("bulky");
        o.pickupTime = r.get("pickup_time");
        o.mileage = q[0];
        o.postfee = q[1];
        o.valueInsured = r.getDouble("value_insured_price");
        o.lostInsured = r.getDouble("lost_insured_price");
        o.total = round(o.postfee + o.valueInsured + o.lostInsured);
        o.deliverTotal = round(o.postfee * 0.8);
        o.images = new ArrayList<>(r.list("images[]"));
        o.createdAt = now("yyyy-MM-dd HH:mm:ss");
        synchronized (OrderApi.class) {
            if (u.balance < o.total) {
                throw refuseStr("余额不足，请充值");
            }
            o.id = ORDERS.size() + 1;
            o.serial = now("yyyyMMddHHmmss") + String.format("%04d", o.id);
            WalletApi.ledger(u, -o.total, "寄件支付 " + o.serial);
            ORDERS.add(o);
            change(o, 20, "订单已提交，等待代寄员接单");
            notice(o, "下单成功", "您有新的快件", null, "订单" + o.serial + "已提交，寄件人" + s(send, "name"));
            return ok(json(o, u));
        }
    }

    /** v1/order/nearby: couriers with a position within 10 km of the sender address, nearest first (the app leaves the orderer out). */
    private static Object nearby(StubServer.Req r) {
        r.user();
        Order o;
        synchronized (OrderApi.class) {
            o = find(r, false);
        }
        double lat = num(s(o.send, "latitude"));
        double lng = num(s(o.send, "longitude"));
        List<AccountApi.User> near = new ArrayList<>();
        synchronized (AccountApi.class) {
            for (AccountApi.User c : AccountApi.USERS) {
                double d = km(c.lat, c.lng, lat, lng);
                if (c.deliver == 1 && d >= 0 && d <= 10) {
                    near.add(c);
                }
            }
        }
        near.sort((a, b) -> Double.compare(km(a.lat, a.lng, lat, lng), km(b.lat, b.lng, lat, lng)));
        List<Map<String, Object>> out = new ArrayList<>();
        for (AccountApi.User c : near) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(c.id));
            m.put("nickname", c.nickname);
            m.put("avatar", image(c.avatar));
            out.add(m);
        }
        return ok(out);
    }

    /** The user's own orders as the app reads them, newest first (for the invoice endpoints). */
    static synchronized List<Map<String, Object>> ordersOf(AccountApi.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = ORDERS.size() - 1; i >= 0; i--) {
            if (ORDERS.get(i).userId == u.id) {
                out.add(json(ORDERS.get(i), u));
            }
        }
        return out;
    }

    static void register() {
        route("v1/order/freight", r -> {
            AccountApi.User u = r.user();
            Map<String, Object> send = HomeApi.address(u, "sender", r.getInt("send_id", 0));
            Map<String, Object> rec = HomeApi.address(u, "receiver", r.getInt("rec_id", 0));
            if (send == null || rec == null) {
                throw refuse("send_id", "寄件人或收件人地址不存在");
            }
            double[] q = quote(send, rec, r.getDouble("net_weight"));
            if (q == null) {
                throw refuse("send_id", "地址缺少定位，请重新选择地址");
            }
            Map<String, String> data = new LinkedHashMap<>();
            data.put("mileage", String.valueOf(q[0]));
            data.put("feight", String.valueOf(q[1]));
            return ok(data);
        });
        route("v1/order/create", OrderApi::create);
        route("v1/order/nearby", OrderApi::nearby);
        route("v1/order/index", OrderApi::list);
        route("v1/order/delivers", r -> {
            r.params.put("type", "deliver");
            return list(r);
        });
        route("v1/order/info", r -> {
            AccountApi.User u = userStr(r);
            synchronized (OrderApi.class) {
                return ok(json(find(r, true), u));
            }
        });
        route("v1/order/grablist", r -> {
            AccountApi.User u = userStr(r);
            if (u.deliver != 1) {
                throw refuseStr("您还不是代寄员");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            synchronized (OrderApi.class) {
                for (int i = ORDERS.size() - 1; i >= 0; i--) {
                    Order o = ORDERS.get(i);
                    if (o.status == 20 && o.userId != u.id) {
                        out.add(json(o, u));
                    }
                }
            }
            return page(out, r);
        });
        route("v1/order/grab", r -> {
            AccountApi.User u = userStr(r);
            if (u.deliver != 1) {
                throw refuseStr("您还不是代寄员");
            }
            synchronized (OrderApi.class) {
                Order o = find(r, true);
                if (o.userId == u.id) {
                    throw refuseStr("不能抢自己的订单");
                }
                if (o.status != 20) {
                    throw refuseStr(o.status == 60 ? "订单已取消" : "该订单已被其他代寄员抢走");
                }
                o.deliverId = u.id;
                change(o, 30, "代寄员" + u.nickname + "（" + u.telephone + "）已接单，等待取件");
                notice(o, "订单已被接单", null, "抢单成功", "订单" + o.serial + "已由代寄员" + u.nickname + "接单");
            }
            Map<String, Object> m = ok(null);
            m.put("message", "抢单成功");
            return m;
        });
        route("v1/order/indelivery", r -> {
            AccountApi.User u = userStr(r);
            synchronized (OrderApi.class) {
                Order o = find(r, true);
                if (o.deliverId != u.id || o.status != 30) {
                    throw refuseStr("订单当前不能开始配送");
                }
                o.deliveriedAt = utcNow();
                change(o, 40, "代寄员已取件，正在配送");
                notice(o, "订单配送中", "快件配送中", null, "订单" + o.serial + "已取件，正在配送");
            }
            return ok(null);
        });
        route("v1/order/arrive", r -> {
            AccountApi.User u = r.user();
            synchronized (OrderApi.class) {
                Order o = find(r, false);
                if (o.status == 40 && o.deliverId == u.id) {
                    o.arrivedAt = utcNow();
                    change(o, 80, "快件已送达");
                    WalletApi.ledger(u, o.deliverTotal, "配送收入 " + o.serial);
                    HomeApi.delivered(u);
                    notice(o, "订单已送达", "快件已送达", "订单已送达", "订单" + o.serial + "已送达");
                } else if (o.status == 80 && (o.userId == u.id || isReceiver(o, u))) {
                    change(o, 50, "已确认送达，订单完成");
                } else {
                    throw refuse("id", "订单当前不能确认送达");
                }
            }
            return ok(null);
        });
        route("v1/order/cancel", r -> {
            AccountApi.User u = r.user();
            synchronized (OrderApi.class) {
                Order o = find(r, false);
                if (o.userId != u.id) {
                    throw refuse("id", "只能取消自己的订单");
                }
                if (o.status != 20 && o.status != 30) {
                    throw refuse("id", "订单已开始配送，不能取消");
                }
                o.statusRemark = r.get("remark");
                change(o, 60, "订单已取消：" + o.statusRemark);
                WalletApi.ledger(u, o.total, "取消订单退款 " + o.serial);
                notice(o, "订单已取消", null, "订单已取消", "订单" + o.serial + "已取消，" + o.total + "元已退回余额");
            }
            return ok(null);
        });
        route("v1/order/republish", r -> {
            AccountApi.User u = userStr(r);
            synchronized (OrderApi.class) {
                Order o = find(r, true);
                if (o.userId != u.id || o.status != 60) {
                    throw refuseStr("只能重新发布自己已取消的订单");
                }
                if (u.balance < o.total) {
                    throw refuseStr("余额不足，请充值");
                }
                WalletApi.ledger(u, -o.total, "寄件支付 " + o.serial);
                o.deliverId = 0;
                o.statusRemark = "";
                change(o, 20, "订单已重新发布，等待代寄员接单");
                notice(o, "订单已重新发布", null, null, "订单" + o.serial + "已重新发布，等待代寄员接单");
                return ok(json(o, u));
            }
        });
        route("v1/tracking/index", r -> {
            r.user();
            synchronized (OrderApi.class) {
                return page(find(r, false).steps, r);
            }
        });
    }
}
