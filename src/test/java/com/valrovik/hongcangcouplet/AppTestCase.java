package com.valrovik.hongcangcouplet;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrovik.hongcangcouplet.module.homepage.main.view.OrderMainActivity;
import com.valrovik.hongcangcouplet.module.login_register.view.LoginActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.Seed;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: the backend stand-in, the main looper, and driving screens as a person would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    static {
        try {
            Seed.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the answers still on their way land while the test's app is there: one that came in after the test would run in
     * the next test's start-up, before its app exists.
     */
    @After
    public void letAnswersLand() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until the condition holds: the stand-in answers on other threads. */
    protected static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the app to start an activity of the given type, then creates and shows it as the system would. */
    protected static <T extends Activity> T next(Class<T> type) {
        Intent[] found = new Intent[1];
        await("start of " + type.getSimpleName(), () -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("view " + a.getResources().getResourceEntryName(id), v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** All text the view tree shows, one line per TextView. */
    protected static String screen(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(screen(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** A user on the stand-in, logged in with phone and password through the app's login screen; returns the home screen. */
    protected static OrderMainActivity login(String phone, boolean courier, double balance) {
        Seed.user(phone, "123456", courier, balance);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_login_model2);
        type(login, R.id.login_get_login_phone, phone);
        type(login, R.id.login_get_login_pwd, "123456");
        click(login, R.id.bt_login);
        return next(OrderMainActivity.class);
    }
}
