package stubserver;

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

    public static String sms(String purpose, String phone) {
        return AccountApi.smsCode(purpose, phone);
    }
}
