// Stand-in for the app's backend server, which cannot be had here (see StubServer).
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.refuse;
import static stubserver.StubServer.refuseStr;
import static stubserver.StubServer.route;
import static stubserver.StubServer.seed;

/**
 * Backend stand-in: banners, goods types, sender/receiver address books, zones, courier applications and locations;
 * also the Baidu web geocoder and overseas place search, and the JuHe ID-card photo check, answered from the seed zones.
 */
final class HomeApi {

    /** zones.json: country → provinces → cities (centre, areas, and abroad a few places). */
    private static final class Country {
        String id;
        String name;
        List<Province> province;
    }

    private static final class Province {
        String name;
        List<City> city;
    }

    private static final class City {
        String id;
        String name;
        double lat;
        double lng;
        List<String> area;
        List<Place> places = new ArrayList<>();
    }

    private static final class Place {
        String name;
        String address;
        double lat;
        double lng;
    }

    /** 地址簿中由表单写入的字段 */
    private static final String[] FIELDS = {"name", "telephone", "country", "province", "city", "district", "address",
            "house_number", "postcode", "def", "longitude", "latitude", "international"};
    private static final String MOBILE = "1[3-9]\\d{9}";
    /** "sender|userId" / "receiver|userId" -> addresses, newest first */
    private static final Map<String, List<Map<String, Object>>> BOOKS = new HashMap<>();
    private static final Map<String, Integer> SEQ = new HashMap<>();
    /** userId -> 配送员资料 (name, phone, city, card_face, card_back) */
    private static final Map<Integer, Map<String, Object>> DELIVERS = new HashMap<>();
    /** userId -> 每单送达的时间 */
    private static final Map<Integer, List<Long>> FINISHED = new HashMap<>();
    private static List<Country> zones;
    private static List<Map<String, String>> banners;
    private static List<String> goodsTypes;

    private HomeApi() {
    }

    /** The stored address of the user's book (kind "sender"/"receiver") as the app reads it, or null. */
    static synchronized Map<String, Object> address(AccountApi.User u, String kind, int id) {
        Map<String, Object> m = find(u, kind, id);
        return m == null ? null : new LinkedHashMap<>(m);
    }

    /** OrderApi calls this when a courier's order is delivered: counted in deliver/info. */
    static synchronized void delivered(AccountApi.User courier) {
        FINISHED.computeIfAbsent(courier.id, k -> new ArrayList<>()).add(System.currentTimeMillis());
    }

    /** Distance in km (equirectangular, good enough for nearest and freight). */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double x = Math.toRadians(((lng2 - lng1) + 540) % 360 - 180) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        double y = Math.toRadians(lat2 - lat1);
        return Math.sqrt(x * x + y * y) * 6371;
    }

    private static List<Map<String, Object>> book(AccountApi.User u, String kind) {
        return BOOKS.computeIfAbsent(kind + "|" + u.id, k -> new ArrayList<>());
    }

    private static Map<String, Object> find(AccountApi.User u, String kind, int id) {
        for (Map<String, Object> m : book(u, kind)) {
            if ((int) m.get("id") == id) {
                return m;
            }
        }
        return null;
    }

    private static boolean coord(String s, double max) {
        try {
            return Math.abs(Double.parseDouble(s)) <= max;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** create (edit false) or edit an address of the user's book */
    private static synchronized Map<String, Object> save(StubServer.Req r, String kind, boolean edit) {
        AccountApi.User u = r.user();
        Map<String, Object> m = edit ? find(u, kind, r.getInt("id", 0)) : new LinkedHashMap<>();
        if (m == null) {
            throw refuse("id", "地址不存在");
        }
        if (r.get("name").isEmpty()) {
            throw refuse("name", "请输入联系人姓名");
        }
        if (!r.get("telephone").matches(MOBILE)) {
            throw refuse("telephone", "手机号格式不正确");
        }
        if (!r.get("latitude").isEmpty() && !coord(r.get("latitude"), 90)
                || !r.get("longitude").isEmpty() && !coord(r.get("longitude"), 180)) {
            throw refuse("latitude", "经纬度格式不正确");
        }
        if (!edit) {
            m.put("id", SEQ.merge(kind, 1, Integer::sum));
            m.put("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            book(u, kind).add(0, m);
        }
        for (String f : FIELDS) {
            if (r.params.containsKey(f)) {
                m.put(f, r.get(f));
            }
        }
        if ("1".equals(m.get("def"))) {
            for (Map<String, Object> other : book(u, kind)) {
                if (other != m) {
                    other.put("def", "0");
                }
            }
        }
        return ok(new LinkedHashMap<>(m));
    }

    private static synchronized boolean delete(AccountApi.User u, String kind, int id) {
        return book(u, kind).removeIf(m -> (int) m.get("id") == id);
    }

    /** The user of the token, refused in the string form of errors. */
    private static AccountApi.User userStr(StubServer.Req r) {
        AccountApi.User u = AccountApi.byToken(r.get("token"));
        if (u == null) {
            throw refuseStr("请先登录");
        }
        return u;
    }

    /** A base64 JPEG or PNG, bare or as a data URL. */
    private static boolean isImage(String s) {
        byte[] b;
        try {
            b = Base64.getMimeDecoder().decode(s.substring(s.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            return false;
        }
        return b.length > 3 && ((b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 && (b[2] & 0xff) == 0xff
                || (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G');
    }

    private static Map<String, Object> deliverInfo(int userId) {
        Map<String, Object> d = DELIVERS.get(userId);
        if (d == null) {
            return null;
        }
        Map<String, Object> m = new LinkedHashMap<>(d);
        List<Long> done = FINISHED.getOrDefault(userId, Collections.<Long>emptyList());
        SimpleDateFormat month = new SimpleDateFormat("yyyyMM");
        String now = month.format(new Date());
        int inMonth = 0;
        for (long t : done) {
            if (month.format(new Date(t)).equals(now)) {
                inMonth++;
            }
        }
        m.put("month_finish_counts", String.valueOf(inMonth));
        m.put("finish_counts", String.valueOf(done.size()));
        return m;
    }

    private static Map<String, String> card(String url) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("small", url);
        return m;
    }

    private static Country country(String id) {
        for (Country c : zones) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    private static Map<String, String> idName(String id, String name) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("name", name);
        return m;
    }

    /** {id,name} of the countries (abroad only, or all) */
    private static List<Map<String, String>> countries(boolean abroad) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Country c : zones) {
            if (!abroad || !"中国".equals(c.name)) {
                out.add(idName(c.id, c.name));
            }
        }
        return out;
    }

    /** {id,name} of a country's cities; with no country id, of every city abroad; null for an unknown id */
    private static List<Map<String, String>> cities(String countryId) {
        if (!countryId.isEmpty() && country(countryId) == null) {
            return null;
        }
        List<Map<String, String>> out = new ArrayList<>();
        for (Country c : zones) {
            if (countryId.isEmpty() ? !"中国".equals(c.name) : c.id.equals(countryId)) {
                for (Province p : c.province) {
                    for (City city : p.city) {
                        out.add(idName(city.id, city.name));
                    }
                }
            }
        }
        return out;
    }

    private static Map<String, Object> baidu(int status, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        return m;
    }

    static void register() {
        zones = seed("zones.json", new TypeToken<List<Country>>() { });
        banners = seed("banners.json", new TypeToken<List<Map<String, String>>>() { });
        goodsTypes = seed("goodstype.json", new TypeToken<List<String>>() { });

        route("v1/banner/index", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> b : banners) {
                if (b.get("type").equals(r.get("type"))) {
                    Map<String, String> m = new LinkedHashMap<>();
                    m.put("image", b.get("image"));
                    out.add(m);
                }
            }
            return ok(out);
        });
        route("v1/order/goodstype", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String name : goodsTypes) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", name);
                m.put("isSelect", 0);
                out.add(m);
            }
            return ok(out);
        });

        // 地址簿：默认地址在前，其余新的在前
        for (String kind : new String[]{"sender", "receiver"}) {
            route("v1/" + kind + "/index", r -> {
                AccountApi.User u = r.user();
                List<Map<String, Object>> all;
                synchronized (HomeApi.class) {
                    all = new ArrayList<>();
                    for (Map<String, Object> m : book(u, kind)) {
                        all.add(new LinkedHashMap<>(m));
                    }
                }
                all.sort((a, b) -> Boolean.compare("1".equals(b.get("def")), "1".equals(a.get("def"))));
                return page(all, r);
            });
            route("v1/" + kind + "/create", r -> save(r, kind, false));
            route("v1/" + kind + "/edit", r -> save(r, kind, true));
        }
        route("v1/sender/del", r -> {
            if (!delete(userStr(r), "sender", r.getInt("id", 0))) {
                throw refuseStr("地址不存在");
            }
            return ok(null);
        });
        route("v1/receiver/del", r -> {
            if (!delete(r.user(), "receiver", r.getInt("id", 0))) {
                throw refuse("id", "地址不存在");
            }
            return ok(null);
        });

        route("v1/zone/country", r -> ok(countries(false)));
        route("v1/zone/intcountry", r -> ok(countries(true)));
        route("v1/zone/index", r -> {
            Country c = country(r.get("id"));
            if (c == null) {
                throw refuse("id", "没有该国家");
            }
            List<Map<String, Object>> provinces = new ArrayList<>();
            for (Province p : c.province) {
                List<Map<String, Object>> cityList = new ArrayList<>();
                for (City city : p.city) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("name", city.name);
                    m.put("area", city.area);
                    cityList.add(m);
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", p.name);
                m.put("city", cityList);
                provinces.add(m);
            }
            return ok(Collections.singletonMap("province", provinces));
        });
        route("v1/zone/intcity", r -> {
            List<Map<String, String>> out = cities(r.get("pid"));
            if (out == null) {
                throw refuseStr("没有该国家");
            }
            return ok(out);
        });
        route("v1/zone/city", r -> {
            List<Map<String, String>> out = cities(r.get("id"));
            if (out == null) {
                throw refuse("id", "没有该国家");
            }
            return ok(out);
        });

        // 百度地理编码：有 address 时为 city 内名称或地址含该文字的地点；
        // 否则逆地理编码：离该点最近的种子城市，其国家、省、市与最近地点所在的区，地点按远近作为 pois（x 经度，y 纬度）
        route("geocoder/v2/", r -> {
            // No ak key is read here, unlike the Baidu web geocoder, which refuses a request
            // without a valid ak; any caller gets an answer, and only places from the seed zones
            // can ever be found or returned.
            if (!r.get("address").isEmpty()) {
                for (Country c : zones) {
                    for (Province p : c.province) {
                        for (City city : p.city) {
                            for (Place pl : city.places) {
                                if (city.name.contains(r.get("city")) && (pl.name + pl.address).contains(r.get("address"))) {
                                    Map<String, Object> loc = new LinkedHashMap<>();
                                    loc.put("lng", pl.lng);
                                    loc.put("lat", pl.lat);
                                    Map<String, Object> m = baidu(0, "ok");
                                    // Only location is filled in the result, whereas the Baidu
                                    // geocoder also returns fields such as precise, confidence and
                                    // level beside it.
                                    m.put("result", Collections.singletonMap("location", loc));
                                    return m;
                                }
                            }
                        }
                    }
                }
                return baidu(1, "无相关结果");
            }
            String[] ll = r.get("location").split(",");
            double lat;
            double lng;
            try {
                lat = Double.parseDouble(ll[0]);
                lng = Double.parseDouble(ll[1]);
            } catch (RuntimeException e) {
                return baidu(2, "Parameter Invalid");
            }
            City best = null;
            Map<String, Object> component = new LinkedHashMap<>();
            for (Country c : zones) {
                for (Province p : c.province) {
                    for (City city : p.city) {
                        if (best == null || km(lat, lng, city.lat, city.lng) < km(lat, lng, best.lat, best.lng)) {
                            best = city;
                            component.put("country", c.name);
                            component.put("province", p.name);
                            component.put("city", city.name);
                        }
                    }
                }
            }
            List<Place> places = new ArrayList<>(best.places);
            if (places.isEmpty()) {
                Place self = new Place();
                self.name = best.name;
                self.address = best.name;
                self.lat = best.lat;
                self.lng = best.lng;
                places.add(self);
            }
            places.sort((a, b) -> Double.compare(km(lat, lng, a.lat, a.lng), km(lat, lng, b.lat, b.lng)));
            component.put("district", best.area.get(0));
            for (String area : best.area) {
                if (places.get(0).address.startsWith(area)) {
                    component.put("district", area);
                }
            }
            List<Map<String, Object>> pois = new ArrayList<>();
            for (Place pl : places) {
                Map<String, Object> point = new LinkedHashMap<>();
                point.put("x", pl.lng);
                point.put("y", pl.lat);
                Map<String, Object> poi = new LinkedHashMap<>();
                poi.put("name", pl.name);
                poi.put("addr", pl.address);
                poi.put("uid", best.id + "-" + pois.size());
                poi.put("point", point);
                pois.add(poi);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("addressComponent", component);
            result.put("pois", pois);
            Map<String, Object> m = baidu(0, "ok");
            m.put("result", result);
            return m;
        });
        // 百度海外地点检索：region 内名称或地址含全部关键词的地点，page_num 从 0 起
        route("place_abroad/v1/search", r -> {
            // As in the geocoder, no ak key is checked here, unlike the Baidu overseas place
            // search, which refuses requests without a valid ak; results come only from the places
            // seeded under each city.
            String region = r.get("region");
            if (r.get("query").isEmpty() || region.isEmpty()) {
                return baidu(2, "Parameter Invalid");
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (Country c : zones) {
                for (Province p : c.province) {
                    for (City city : p.city) {
                        if (!(c.name + p.name + city.name).contains(region)) {
                            continue;
                        }
                        for (int i = 0; i < city.places.size(); i++) {
                            Place pl = city.places.get(i);
                            boolean all = true;
                            for (String w : r.get("query").split("\\s+")) {
                                all &= (pl.name + city.name + pl.address).contains(w);
                            }
                            if (all) {
                                Map<String, Object> loc = new LinkedHashMap<>();
                                loc.put("lat", pl.lat);
                                loc.put("lng", pl.lng);
                                Map<String, Object> m = new LinkedHashMap<>();
                                m.put("name", pl.name);
                                m.put("address", city.name + pl.address);
                                m.put("detail", 1);
                                m.put("uid", city.id + "-" + i);
                                m.put("location", loc);
                                found.add(m);
                            }
                        }
                    }
                }
            }
            int size = Math.max(1, r.getInt("page_size", 10));
            int from = Math.min(found.size(), Math.max(0, r.getInt("page_num", 0)) * size);
            Map<String, Object> m = baidu(0, "ok");
            m.put("results", new ArrayList<>(found.subList(from, Math.min(found.size(), from + size))));
            return m;
        });

        // 聚合身份证识别：只能核对照片本身（非空的 JPEG/PNG），识别不出文字
        route("idimage/verify", r -> {
            // Any non-empty key is accepted here, unlike the JuHe service, which rejects a key
            // that is not registered to an account; on success the result is an empty map, so no
            // card fields ever come back.
            String reason = r.get("key").isEmpty() ? "错误的请求KEY"
                    : !r.get("side").matches("front|back") ? "side参数错误"
                    : !isImage(r.get("image")) ? "请上传JPEG或PNG格式的身份证照片" : null;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("error_code", reason == null ? 0 : 1);
            m.put("reason", reason == null ? "成功" : reason);
            m.put("result", reason == null ? new LinkedHashMap<>() : null);
            return m;
        });

        // 申请成为快递员：本站充当审核员，资料合格即通过，用户下次登录起 deliver 为 1
        route("v1/deliver/apply", r -> {
            AccountApi.User u = userStr(r);
            String error = u.deliver == 1 ? "您已是快递员"
                    : r.get("name").isEmpty() ? "请输入真实姓名"
                    : !r.get("phone").matches(MOBILE) ? "手机号格式不正确"
                    : r.get("city").isEmpty() ? "请选择所在城市"
                    : !isImage(r.get("card_face")) ? "请上传身份证正面照片"
                    : !isImage(r.get("card_back")) ? "请上传身份证反面照片" : null;
            if (error != null) {
                throw refuseStr(error);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("name", r.get("name"));
            d.put("phone", r.get("phone"));
            d.put("city", r.get("city"));
            d.put("card_face", card(r.get("card_face")));
            d.put("card_back", card(r.get("card_back")));
            synchronized (HomeApi.class) {
                DELIVERS.put(u.id, d);
                u.deliver = 1;
                return ok(deliverInfo(u.id));
            }
        });
        route("v1/deliver/info", r -> {
            AccountApi.User u = userStr(r);
            if (r.getInt("user_id", u.id) != u.id) {
                throw refuseStr("无权查看");
            }
            synchronized (HomeApi.class) {
                Map<String, Object> info = deliverInfo(u.id);
                if (info == null) {
                    throw refuseStr("尚未申请成为快递员");
                }
                return ok(info);
            }
        });
        route("v1/user/location", r -> {
            AccountApi.User u = r.user();
            if (u.deliver != 1) {
                throw refuse("token", "您还不是快递员");
            }
            if (!coord(r.get("latitude"), 90) || !coord(r.get("longitude"), 180)) {
                throw refuse("latitude", "经纬度格式不正确");
            }
            u.lat = Double.parseDouble(r.get("latitude"));
            u.lng = Double.parseDouble(r.get("longitude"));
            return ok(null);
        });
    }
}
