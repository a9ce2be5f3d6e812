package com.valrovik.hongcangcouplet;

import com.valrovik.hongcangcouplet.module.login_register.view.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/** S1: the app starts (Application start-up, SDK inits) at its launcher, the login screen; prints what it shows. */
public class StartTest extends AppTestCase {

    @Test
    public void appStartsAtLoginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String shown = screen(login.getWindow().getDecorView());
        System.out.println("=== " + login.getClass().getSimpleName() + " shows:\n" + shown);
        assertTrue(shown, login.findViewById(R.id.bt_login).isShown());
    }
}
