/*
 * Sets up the login screen and the welcome screen under Robolectric and checks that each has
 * started PermissionUtils.PermissionActivity by the time setup returns. The login test also prints
 * the screen's text and checks that the login button is shown.
 */
package com.valrovik.hongcangcouplet;

import android.content.Intent;

import com.valrovik.hongcangcouplet.module.login_register.view.LoginActivity;
import com.wm.machine.baselibrary.utils.PermissionUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app starts (Application start-up, SDK inits) at its launcher, the login screen; prints what it shows. */
public class StartTest extends AppTestCase {

    @Test
    public void appStartsAtLoginScreenAndAsksForItsPermissions() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The dump of the screen's text is printed and also serves as the failure message of the
        // next assertion, so a failing run shows what the screen held.
        String shown = screen(login.getWindow().getDecorView());
        System.out.println("=== " + login.getClass().getSimpleName() + " shows:\n" + shown);
        assertTrue(shown, login.findViewById(R.id.bt_login).isShown());
        assertPermissionsAsked();
    }

    @Test
    public void welcomeScreenOpenedByIntentAsksForThePermissions() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertPermissionsAsked();
    }

    private static void assertPermissionsAsked() {
        // getNextStartedActivity hands back the earliest started intent that has not been read
        // yet, so the permission screen must be the first activity started after setup; anything
        // started before it fails the assertion.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PermissionUtils.PermissionActivity.class.getName(), asked.getComponent().getClassName());
    }
}
