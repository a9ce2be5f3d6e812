/*
 * Drives the app's push handling under Robolectric. push() builds the broadcast intent the JPush
 * SDK sends, addressed to the app's package, and drains the main looper so the receiver's work
 * finishes before any assertion. started() empties Robolectric's record of started activities, so
 * each call returns only the screens opened since the previous call. Each test sends a received
 * broadcast and then an opened broadcast with the same extras. The first test checks that only a
 * tap opens a notice list. The second checks that an order push shows the grab popup on arrival
 * but not again on a tap.
 */
package com.valrovik.hongcangcouplet.news;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import com.valrovik.hongcangcouplet.AppTestCase;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.module.news.view.AccountNotifyActivity;
import com.valrovik.hongcangcouplet.module.news.view.MailNotifyActivity;
import com.valrovik.hongcangcouplet.module.news.view.PlatformNotifyActivity;
import com.valrovik.hongcangcouplet.module.news.view.ReceiverNotifyActivity;
import com.valrovik.hongcangcouplet.module.news.view.SendNotifyActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import stubserver.Seed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** JPush broadcasts to MyReceiver route to the notice lists and the grab popup. */
public class PushJobsTest extends AppTestCase {

    /** Sends JPush's broadcast for a notification with the given extras, as the SDK does on arrival or on a tap. */
    static void push(String action, String extras) {
        Application app = RuntimeEnvironment.getApplication();
        Intent i = new Intent(action);
        // The category carries the package name, as the SDK's broadcasts do, so a receiver
        // filtered on that category matches.
        i.addCategory(app.getPackageName());
        i.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        i.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        app.sendBroadcast(i);
        // Broadcasts are delivered on the main looper, so idling it runs the receiver and anything
        // it posts before push returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screens started since the last call. */
    static List<String> started() {
        List<String> out = new ArrayList<>();
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // The short class name may be relative or fully qualified. Stripping everything up to
            // the last dot leaves the simple name, so "a.b.MailNotifyActivity" becomes
            // "MailNotifyActivity", which the test compares with getSimpleName().
            out.add(i.getComponent().getShortClassName().replaceFirst(".*\\.", ""));
        }
        return out;
    }

    @Test
    public void tappedNoticePushOpensItsListOnce() {
        login("13852000001", false, 0);
        String[] types = {"01", "13", "22", "32", "41"};
        Class<?>[] lists = {PlatformNotifyActivity.class, AccountNotifyActivity.class, MailNotifyActivity.class,
                SendNotifyActivity.class, ReceiverNotifyActivity.class};
        // Drops the screens started by the login, so the first count in the loop sees only what
        // the pushes open.
        started();
        for (int i = 0; i < types.length; i++) {
            String extras = "{\"type\":\"" + types[i] + "\",\"notify_id\":5}";
            push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, extras);
            assertEquals(0, started().size());
            push(JPushInterface.ACTION_NOTIFICATION_OPENED, extras);
            // types[i] and lists[i] are paired by index. The joined list must equal exactly one
            // name, so a second start of the same screen gives "X,X" and fails.
            assertEquals(types[i], lists[i].getSimpleName(), String.join(",", started()));
        }
        // A type outside the five listed must show the toast and open nothing.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"99\"}");
        assertEquals("其它通知！！！", toast());
        assertEquals(0, started().size());
    }

    @Test
    public void orderPushShowsGrabPopupOnArrivalOnly() throws Exception {
        Seed.user("13852000002", "123456", false, 100);
        int id = Seed.order("13852000002", "13852000003");
        login("13852000004", true, 0);
        String extras = "{\"type\":\"order\",\"id\":" + id + "}";
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, extras);
        // The popup appears only after asynchronous work, so the test polls instead of asserting
        // at once. popup() returns null until any popup exists, which is why it is checked first.
        await("grab popup", () -> popup() != null && popup().isShowing());
        assertTrue(screen(popup().getContentView()).contains("寄件人"));
        popup().getContentView().findViewById(R.id.tv_home_pop_ignore).performClick();
        assertFalse(popup().isShowing());
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, extras);
        // Idles the looper repeatedly for one second of wall time, giving any delayed reaction to
        // the tap the chance to show the popup again before the final check.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(popup().isShowing());
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
