// Stand-in for the app's backend server, which cannot be had here (see StubServer).
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.refuse;
import static stubserver.StubServer.refuseStr;
import static stubserver.StubServer.route;

/**
 * Backend stand-in: wallet (balance, ledger, recharge orders, withdrawal), withdrawal accounts, invoices, invitations.
 * A recharge only makes the pay order: the balance would change on the pay platform's paid notification, which
 * nothing sends here. An invitation: the invitee leaves a phone number on the inviter's link (path "invite",
 * code = inviter id); when that phone signs up, the inviter gets the reward of seed/brokerage.json.
 * Needs OrderApi.ordersOf(User): the orders the user placed, newest first, as OrderBaseEntity reads them
 * ("id", "order_status_id", "total", ...); and AccountApi's signup to call WalletApi.joined(u) for the new user.
 */
final class WalletApi {

    /** The merchant's ids and key (the app registers WX_APP_ID with WeChat) */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WX_MCH_ID = "YOUR_WECHAT_MCH_ID";
    private static final String WX_API_KEY = "YOUR_WECHAT_API_KEY";
    private static final String ALIPAY_APP_ID = "YOUR_ALIPAY_APP_ID";

    private static final class Invite {
        AccountApi.User inviter;
        String telephone;
        AccountApi.User invitee;
        String joinedAt;
        double money;
    }

    /** Rows as WalletDetailEntity, WithDrawAccountManagerEntity and DebitRecordEntity read them, plus user_id. */
    private static final List<Map<String, String>> LEDGER = new ArrayList<>();
    private static final List<Map<String, String>> ACCOUNTS = new ArrayList<>();
    private static final List<Map<String, String>> INVOICES = new ArrayList<>();
    /** ids of the orders on an invoice */
    private static final Set<String> INVOICED = new HashSet<>();
    private static final List<Invite> INVITES = new ArrayList<>();
    private static Map<String, Object> brokerage;
    private static KeyPair alipayKey;
    private static int lastId;

    private WalletApi() {
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    /** The user of the token, refused with errors as a string (for the BaseResponseErrorString replies). */
    static AccountApi.User userStr(StubServer.Req r) {
        AccountApi.User u = AccountApi.byToken(r.get("token"));
        if (u == null) {
            throw refuseStr("请先登录");
        }
        return u;
    }

    /** Adds a record to the user's ledger and changes the balance by amount (negative: paid out). */
    static void ledger(AccountApi.User u, double amount, String remark) {
        book(u, amount, remark, "余额");
    }

    private static synchronized void book(AccountApi.User u, double amount, String event, String method) {
        u.balance = Math.round((u.balance + amount) * 100) / 100.0;
        Map<String, String> m = new LinkedHashMap<>();
        m.put("user_id", String.valueOf(u.id));
        m.put("money", String.format("%+.2f", amount));
        m.put("event", event);
        m.put("payment_method", method);
        m.put("created_at", now("yyyy-MM-dd HH:mm:ss"));
        LEDGER.add(m);
        NoticeApi.raise(u, "account", amount < 0 ? "余额支出" : "余额入账",
                event + "，" + m.get("money") + "元，当前余额" + money(u.balance) + "元", 0);
    }

    /** A new user: the invitation left for the user's phone, if any, is fulfilled and its inviter rewarded. */
    static synchronized void joined(AccountApi.User u) {
        for (Invite i : INVITES) {
            if (i.telephone.equals(u.telephone) && i.invitee == null) {
                i.invitee = u;
                i.joinedAt = now("yyyy-MM-dd HH:mm:ss");
                i.money = ((Number) brokerage().get("reward")).doubleValue();
                book(i.inviter, i.money, "邀请奖励 " + u.nickname, "余额");
            }
        }
    }

    private static synchronized Map<String, Object> brokerage() {
        if (brokerage == null) {
            brokerage = StubServer.seed("brokerage.json", new TypeToken<Map<String, Object>>() { });
        }
        return brokerage;
    }

    /** The user's rows of a table, newest first. */
    private static synchronized List<Map<String, String>> rows(List<Map<String, String>> table, AccountApi.User u) {
        List<Map<String, String>> out = new ArrayList<>();
        for (int i = table.size() - 1; i >= 0; i--) {
            if (table.get(i).get("user_id").equals(String.valueOf(u.id))) {
                out.add(table.get(i));
            }
        }
        return out;
    }

    private static Map<String, String> account(AccountApi.User u, String type, int id) {
        for (Map<String, String> a : rows(ACCOUNTS, u)) {
            if (type == null ? a.get("id").equals(String.valueOf(id)) : a.get("type").equals(type)) {
                return a;
            }
        }
        return null;
    }

    /** Checks a withdrawal account's fields; one account per type (excluding the one being edited). */
    private static Map<String, String> checkAccount(StubServer.Req r, AccountApi.User u, Map<String, String> editing) {
        String type = r.get("type");
        String number = r.get("acc_number");
        if (!type.equals("alipay") && !type.equals("wxpay")) {
            throw refuseStr("账户类型错误");
        }
        if (r.get("fullname").isEmpty() || number.isEmpty()) {
            throw refuseStr("请输入绑定账户和账户姓名");
        }
        if (type.equals("alipay") && !number.matches("1\\d{10}|[^@\\s]+@[^@\\s]+\\.[a-zA-Z]+")) {
            throw refuseStr("支付宝账户应为手机号或邮箱");
        }
        if (type.equals("wxpay") && r.get("openid").isEmpty()) {
            throw refuseStr("请先完成微信授权");
        }
        Map<String, String> same = account(u, type, 0);
        if (same != null && same != editing) {
            throw refuseStr("该类型的提现账户已绑定");
        }
        Map<String, String> a = editing != null ? editing : new LinkedHashMap<String, String>();
        a.put("type", type);
        a.put("fullname", r.get("fullname"));
        a.put("acc_number", number);
        a.put("openid", type.equals("wxpay") ? r.get("openid") : "");
        return a;
    }

    private static String sorted(Map<String, String> params, boolean encode) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                    .append(encode ? URLEncoder.encode(e.getValue(), "UTF-8") : e.getValue());
        }
        return sb.toString();
    }

    /** v1/recharge/pay: the Alipay order string (RSA2-signed) for PayTask, or WeChat's PayReq fields (MD5-signed). */
    private static Object recharge(StubServer.Req r) throws Exception {
        AccountApi.User u = userStr(r);
        String type = r.get("type");
        if (!r.get("money").matches("\\d+(\\.\\d+)?") || r.getDouble("money") < 0.01) {
            throw refuseStr("请输入正确的充值金额");
        }
        String tradeNo;
        synchronized (WalletApi.class) {
            tradeNo = "R" + now("yyyyMMddHHmmss") + String.format("%06d", ++lastId);
        }
        Map<String, String> p = new TreeMap<>();
        if (type.equals("alipay")) {
            Map<String, String> biz = new LinkedHashMap<>();
            biz.put("out_trade_no", tradeNo);
            biz.put("total_amount", money(r.getDouble("money")));
            biz.put("subject", "余额充值");
            biz.put("body", "用户" + u.telephone + "余额充值");
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            p.put("app_id", ALIPAY_APP_ID);
            p.put("biz_content", StubServer.GSON.toJson(biz));
            p.put("charset", "utf-8");
            p.put("method", "alipay.trade.app.pay");
            p.put("sign_type", "RSA2");
            p.put("timestamp", now("yyyy-MM-dd HH:mm:ss"));
            p.put("version", "1.0");
            synchronized (WalletApi.class) {
                if (alipayKey == null) {
                    KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                    g.initialize(2048);
                    // The key pair is made here on first use and is held only in memory, so this
                    // RSA2 signature cannot be checked against the app public key registered with
                    // Alipay. The real Alipay gateway verifies the order string's signature with
                    // that registered key, so PayTask will not get a payable order from this
                    // string.
                    alipayKey = g.generateKeyPair();
                }
            }
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initSign(alipayKey.getPrivate());
            s.update(sorted(p, false).getBytes(StandardCharsets.UTF_8));
            String sign = Base64.getEncoder().encodeToString(s.sign());
            return ok(sorted(p, true) + "&sign=" + URLEncoder.encode(sign, "UTF-8"));
        }
        if (!type.equals("wxpay")) {
            throw refuseStr("支付方式错误");
        }
        p.put("appid", WX_APP_ID);
        p.put("partnerid", WX_MCH_ID);
        // WeChat Pay's APP flow takes prepayid from the prepay_id that WeChat returns when the
        // merchant places a unified order. Here it is built from the local trade number and is
        // never registered with WeChat, so the WeChat client is handed a prepay id that WeChat
        // does not know.
        p.put("prepayid", "wx" + tradeNo);
        p.put("package", "Sign=WXPay");
        p.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder sign = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest((sorted(p, false) + "&key=" + WX_API_KEY).getBytes(StandardCharsets.UTF_8))) {
            sign.append(String.format("%02X", b));
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>(p);
        data.put("timestamp", Long.parseLong(p.get("timestamp")));
        data.put("sign", sign.toString());
        return ok(data);
    }

    /** v1/invoice/create: personal needs head and the mailing fields; normal adds taxno; profession adds the bank and registration fields. */
    private static Object invoice(StubServer.Req r) {
        AccountApi.User u = userStr(r);
        List<String> fields = new ArrayList<>(Arrays.asList("head", "name", "phone", "address"));
        if (r.get("type").equals("normal") || r.get("type").equals("profession")) {
            fields.add("taxno");
        }
        if (r.get("type").equals("profession")) {
            fields.addAll(Arrays.asList("acc_bank_name", "acc_bank_number", "reg_address", "reg_phone"));
        } else if (!r.get("type").equals("normal") && !r.get("type").equals("personal")) {
            throw refuseStr("请选择发票类型");
        }
        for (String f : fields) {
            if (r.get(f).isEmpty()) {
                throw refuseStr("请填写完整的开票信息");
            }
        }
        if (!r.get("phone").matches("1\\d{10}")) {
            throw refuseStr("收票人手机号格式不正确");
        }
        List<Map<String, Object>> orders = OrderApi.ordersOf(u);
        synchronized (WalletApi.class) {
            List<String> ids = new ArrayList<>(Arrays.asList(r.get("order_id").split(",")));
            double total = 0;
            for (Map<String, Object> o : orders) {
                if (ids.contains(String.valueOf(o.get("id"))) && invoiceable(o)) {
                    total += Double.parseDouble(String.valueOf(o.get("total")));
                    ids.remove(String.valueOf(o.get("id")));
                }
            }
            if (!ids.isEmpty() || r.get("order_id").isEmpty()) {
                throw refuseStr("所选订单不能开票");
            }
            INVOICED.addAll(Arrays.asList(r.get("order_id").split(",")));
            Map<String, String> m = new LinkedHashMap<>();
            m.put("user_id", String.valueOf(u.id));
            for (String f : Arrays.asList("order_id", "type", "head", "taxno", "acc_bank_name", "acc_bank_number",
                    "reg_address", "reg_phone", "name", "phone", "address")) {
                m.put(f, fields.contains(f) || f.equals("order_id") || f.equals("type") ? r.get(f) : "");
            }
            m.put("money", money(total));
            m.put("status", "0");
            m.put("created_at", now("yyyy-MM-dd HH:mm:ss"));
            INVOICES.add(m);
            return ok(m);
        }
    }

    /** Paid (not cancelled and refunded) and on no invoice yet. */
    private static boolean invoiceable(Map<String, Object> o) {
        return !"60".equals(o.get("order_status_id")) && !INVOICED.contains(String.valueOf(o.get("id")));
    }

    /** The user's fulfilled invitations, newest first, each with the invitee and avatar under the given keys. */
    private static synchronized List<Map<String, Object>> invited(AccountApi.User u, String prefix) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = INVITES.size() - 1; i >= 0; i--) {
            Invite v = INVITES.get(i);
            if (v.inviter == u && v.invitee != null) {
                Map<String, Object> m = new LinkedHashMap<>();
                Map<String, String> avatar = new LinkedHashMap<>();
                avatar.put("small", v.invitee.avatar);
                m.put(prefix + "avatar", avatar);
                m.put(prefix + "nickname", v.invitee.nickname);
                m.put("created_at", v.joinedAt);
                m.put("money", money(v.money));
                out.add(m);
            }
        }
        return out;
    }

    static void register() {
        route("v1/user/wallet", r -> {
            Map<String, String> data = new LinkedHashMap<>();
            data.put("money", money(userStr(r).balance));
            return ok(data);
        });
        route("v1/user/walletdetail", r -> page(rows(LEDGER, r.user()), r));
        route("v1/recharge/pay", WalletApi::recharge);
        route("v1/transfer/pay", r -> {
            AccountApi.User u = userStr(r);
            String name = r.get("type").equals("wxpay") ? "微信" : "支付宝";
            Map<String, String> a = account(u, r.get("type"), 0);
            if (a == null) {
                throw refuseStr("请先绑定" + name + "提现账户");
            }
            if (!r.get("money").matches("\\d+(\\.\\d{1,2})?") || r.getDouble("money") < 0.01) {
                throw refuseStr("请输入正确的提现金额");
            }
            synchronized (WalletApi.class) {
                if (r.getDouble("money") > u.balance) {
                    throw refuseStr("提现金额不能大于余额");
                }
                book(u, -r.getDouble("money"), "提现到" + name + " " + a.get("acc_number"), name);
            }
            return ok(null);
        });
        route("v1/useraccount/index", r -> page(rows(ACCOUNTS, r.user()), r));
        route("v1/useraccount/create", r -> {
            AccountApi.User u = userStr(r);
            synchronized (WalletApi.class) {
                Map<String, String> a = checkAccount(r, u, null);
                a.put("id", String.valueOf(++lastId));
                a.put("user_id", String.valueOf(u.id));
                ACCOUNTS.add(a);
                return ok(a);
            }
        });
        route("v1/useraccount/edit", r -> {
            AccountApi.User u = userStr(r);
            synchronized (WalletApi.class) {
                Map<String, String> a = account(u, null, r.getInt("id", 0));
                if (a == null) {
                    throw refuseStr("提现账户不存在");
                }
                return ok(checkAccount(r, u, a));
            }
        });
        route("v1/useraccount/del", r -> {
            AccountApi.User u = r.user();
            synchronized (WalletApi.class) {
                if (!ACCOUNTS.remove(account(u, null, r.getInt("id", 0)))) {
                    throw refuse("id", "提现账户不存在");
                }
            }
            return ok(null);
        });
        route("v1/invoice/order", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : OrderApi.ordersOf(r.user())) {
                synchronized (WalletApi.class) {
                    if (invoiceable(o)) {
                        out.add(o);
                    }
                }
            }
            return page(out, r);
        });
        route("v1/invoice/create", WalletApi::invoice);
        route("v1/invoice/list", r -> page(rows(INVOICES, r.user()), r));
        route("invite", r -> {
            AccountApi.User inviter = null;
            synchronized (AccountApi.class) {
                for (AccountApi.User u : AccountApi.USERS) {
                    inviter = u.id == r.getInt("code", 0) ? u : inviter;
                }
            }
            String phone = r.get("telephone");
            if (inviter == null) {
                throw refuse("code", "邀请链接无效");
            }
            if (!phone.matches("1\\d{10}")) {
                throw refuse("telephone", "手机号格式不正确");
            }
            if (AccountApi.byPhone(phone) != null) {
                throw refuse("telephone", "该手机号已注册");
            }
            synchronized (WalletApi.class) {
                for (Invite i : INVITES) {
                    if (i.telephone.equals(phone)) {
                        throw refuse("telephone", "该手机号已接受过邀请");
                    }
                }
                Invite i = new Invite();
                i.inviter = inviter;
                i.telephone = phone;
                INVITES.add(i);
            }
            return ok(null);
        });
        route("v1/brokerage/info", r -> {
            AccountApi.User u = userStr(r);
            List<Map<String, Object>> invited = invited(u, "");
            double total = 0;
            for (Map<String, Object> m : invited) {
                total += Double.parseDouble((String) m.get("money"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("image", brokerage().get("image"));
            data.put("content", brokerage().get("content"));
            data.put("invite_counts", invited.size());
            data.put("invite_link", System.getProperty("app.base.url") + "invite?code=" + u.id);
            data.put("brokeage_money", Math.round(total * 100) / 100.0);
            return ok(data);
        });
        route("v1/brokerage/user", r -> page(invited(userStr(r), ""), r));
        route("v1/brokerage/index", r -> page(invited(userStr(r), "recomed_"), r));
    }
}
