/*
 * Exercises sign-up, password and SMS login, auto-login, password reset and the two agreement
 * pages through the real screens. The tests check toasts, which screen opens next, and what the
 * server answers through Seed. Each test uses its own phone number and starts from a new
 * LoginActivity via start. requestCode taps the code button, waits for the app's answer, and then
 * reads the code the server sent. stored reads the logged-in user that the app saves in
 * SharedPreferences.
 */
package com.valrovik.hongcangcouplet.login;

import android.app.Activity;
import android.webkit.WebView;

import com.valrovik.hongcangcouplet.AppTestCase;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.module.applysender.view.RequestSenderActvity;
import com.valrovik.hongcangcouplet.module.homepage.main.view.OrderMainActivity;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.module.login_register.view.ForgetPwdActivity;
import com.valrovik.hongcangcouplet.module.login_register.view.LoginActivity;
import com.valrovik.hongcangcouplet.module.login_register.view.RegisterActivity;
import com.valrovik.hongcangcouplet.module.login_register.view.UserProtocalActivity;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Seed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, password and SMS login, auto-login, forgotten password, the agreements. */
public class LoginJobsTest extends AppTestCase {

    private static LoginActivity start() {
        // setup takes the activity through create, start and resume, so its views are ready to
        // type into.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Taps "get code" and waits for the app to report the server's answer; returns the code the phone received. */
    private static String requestCode(Activity a, int button, String purpose, String phone) {
        click(a, button);
        // Either toast ends the wait, so a refused request returns too; callers check which toast
        // arrived.
        await("sms answer", () -> toast().equals("发送成功") || toast().equals("发送失败"));
        // Gives null when no code was sent for this purpose and phone, as formChecksAndRefusedCode
        // expects for an unregistered number.
        return Seed.sms(purpose, phone);
    }

    private static LoginUserEntity stored(Activity a) {
        return (LoginUserEntity) SharedPreferencesUtils.getObject(a, "loginUserSpName");
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        String phone = "13871000001";
        click(start(), R.id.tv_register);
        RegisterActivity reg = next(RegisterActivity.class);
        type(reg, R.id.register_phone_edit, phone);
        String code = requestCode(reg, R.id.register_get_code_tv, "signup", phone);
        assertEquals("发送成功", toast());
        type(reg, R.id.register_pwd_edit, "abc123");
        click(reg, R.id.user_protocol_checkbox);

        // Picks a code sure to differ from the real one: 222222 if the real code happens to be
        // 111111, otherwise 111111.
        type(reg, R.id.register_code_edit, code.equals("111111") ? "222222" : "111111");
        click(reg, R.id.register_btn);
        await("refusal", () -> toast().equals("验证码错误"));
        // A refused code keeps the form open for another try.
        assertFalse(reg.isFinishing());

        type(reg, R.id.register_code_edit, code);
        click(reg, R.id.register_btn);
        await("registered", reg::isFinishing);
        assertEquals("注册成功", toast());
        // Code 0000 on a login call shows that the account now exists with this password.
        assertEquals("0000", Seed.call(null, "v1/user/login", "telephone", phone, "password", "abc123").get("code"));
    }

    @Test
    public void passwordLoginRefusesWrongPassword() {
        String phone = "13871000002";
        Seed.user(phone, "123456", false, 0);
        LoginActivity login = start();
        // tv_login_model2 switches to the password form; the screen opens on the SMS form, which
        // smsLogin types into without switching.
        click(login, R.id.tv_login_model2);
        type(login, R.id.login_get_login_phone, phone);
        type(login, R.id.login_get_login_pwd, "654321");
        click(login, R.id.bt_login);
        await("refusal", () -> toast().equals("手机号或密码错误"));

        // After the refusal, a login with the right password still works and reaches home.
        OrderMainActivity home = login(phone, false, 0);
        assertEquals("用户0002", text(home, R.id.tv_menu_phone));
        // Password login saves the password and turns auto-login on.
        assertTrue(SharedPreferencesUtils.getBoolean(home, "isAutoLogin", false));
        assertEquals("123456", SharedPreferencesUtils.getString(home, "pwd"));
    }

    @Test
    public void smsLogin() {
        String phone = "13871000003";
        Seed.user(phone, "123456", false, 0);
        LoginActivity login = start();
        type(login, R.id.fastlogin_phone_number, phone);
        String code = requestCode(login, R.id.login_get_login_code, "login", phone);
        type(login, R.id.fastlogin_verify_code, code);
        click(login, R.id.bt_login);
        OrderMainActivity home = next(OrderMainActivity.class);
        assertEquals(phone, stored(home).getTelephone());
        // SMS login leaves auto-login off, unlike password login; the default of true makes a
        // missing flag fail the check.
        assertFalse(SharedPreferencesUtils.getBoolean(home, "isAutoLogin", true));
    }

    @Test
    public void autoLoginOnNextStart() {
        String phone = "13871000004";
        String first = stored(login(phone, false, 0)).getAccess_token();
        // A second start logs in again by itself from the saved credentials and reaches home
        // without a tap.
        start();
        OrderMainActivity home = next(OrderMainActivity.class);
        // A changed token shows that a new login took place rather than a reuse of the old
        // session.
        await("auto-login", () -> !first.equals(stored(home).getAccess_token()));
        assertEquals("用户0004", text(home, R.id.tv_menu_phone));
    }

    @Test
    public void forgotPasswordThenLogin() {
        String phone = "13871000005";
        Seed.user(phone, "123456", false, 0);
        LoginActivity login = start();
        click(login, R.id.tv_login_model2);
        click(login, R.id.tv_forget_pwd);
        ForgetPwdActivity forget = next(ForgetPwdActivity.class);
        type(forget, R.id.forget_pwd_phonenum_edit, phone);
        // requestCode runs as an argument, before type, and the phone is already typed, so the
        // code is requested for this number and then filled in.
        type(forget, R.id.forget_pwd_code_edit, requestCode(forget, R.id.forget_get_code_tv, "forget", phone));
        type(forget, R.id.forget_pwd_pwd_edit, "newpass1");
        click(forget, R.id.forget_pwd_reset_btn);
        await("reset", forget::isFinishing);
        assertEquals("重置成功", toast());

        // Finishing the reset screen returns to the same login screen, still on its password form,
        // so its fields are filled directly.
        type(login, R.id.login_get_login_phone, phone);
        type(login, R.id.login_get_login_pwd, "newpass1");
        click(login, R.id.bt_login);
        assertEquals(phone, stored(next(OrderMainActivity.class)).getTelephone());
    }

    @Test
    public void userAndCourierAgreements() {
        click(start(), R.id.tv_register);
        click(next(RegisterActivity.class), R.id.user_protocol_btn);
        UserProtocalActivity user = next(UserProtocalActivity.class);
        assertEquals(user.getString(R.string.user_protocal_title), text(user, R.id.tv_title_text));
        // Both agreements open in the same activity and load bundled HTML from assets; the title
        // and file depend on which screen opened it.
        assertEquals("file:///android_asset/user_agreement.html",
                shadowOf((WebView) user.findViewById(R.id.webview_protocal)).getLastLoadedUrl());

        click(login("13871000006", false, 0), R.id.rl_menu_im_courier);
        click(next(RequestSenderActvity.class), R.id.activity_sender_apply_protocal_tv);
        UserProtocalActivity courier = next(UserProtocalActivity.class);
        assertEquals(courier.getString(R.string.apply_sender_protocal_title), text(courier, R.id.tv_title_text));
        assertEquals("file:///android_asset/cooperation_agreement.html",
                shadowOf((WebView) courier.findViewById(R.id.webview_protocal)).getLastLoadedUrl());
    }

    /** The forms' own checks, and a code request the server refuses (unregistered phone): the countdown stops. */
    @Test
    public void formChecksAndRefusedCode() {
        click(start(), R.id.tv_register);
        RegisterActivity reg = next(RegisterActivity.class);
        // With the form empty, the register button takes no taps.
        assertFalse(reg.findViewById(R.id.register_btn).isClickable());
        // Seven digits fail the phone check before any request is made.
        type(reg, R.id.register_phone_edit, "1387100");
        click(reg, R.id.register_get_code_tv);
        assertEquals("请输入正确的手机号", toast());
        type(reg, R.id.register_phone_edit, "13871000007");
        type(reg, R.id.register_code_edit, "123456");
        // Five characters break the six-character minimum; the other fields are valid, so this is
        // the only error shown.
        type(reg, R.id.register_pwd_edit, "12345");
        click(reg, R.id.user_protocol_checkbox);
        click(reg, R.id.register_btn);
        assertEquals("密码小于6位", toast());

        LoginActivity login = start();
        type(login, R.id.fastlogin_phone_number, "13871000007");
        // This number was never registered, so no login code is sent, requestCode gives null and
        // the app shows 发送失败.
        assertEquals(null, requestCode(login, R.id.login_get_login_code, "login", "13871000007"));
        assertEquals("发送失败", toast());
        // After the refusal the countdown stops and the button reads 重新发送 at once.
        assertEquals("重新发送", text(login, R.id.login_get_login_code));
    }
}
