/*
 * Drives the logged-in home screen under Robolectric and checks it against data read straight from
 * the stub server through Seed.call. The single test logs in and waits until two things hold: the
 * banner pager has as many pages as the server lists for Home, and the unread badge is visible. It
 * then opens the side menu and clicks through its items. pages reads the count from the pager
 * nested inside the banner view, and opens pairs each item click with next to reach the screen
 * that item starts. All item clicks go to the same home activity.
 */
package com.valrovik.hongcangcouplet.home;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.valrovik.hongcangcouplet.AppTestCase;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.module.applysender.view.RequestSenderActvity;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.DebitManagerActivity;
import com.valrovik.hongcangcouplet.module.homepage.main.view.OrderMainActivity;
import com.valrovik.hongcangcouplet.module.news.view.DetailNotificationListActivity;
import com.valrovik.hongcangcouplet.module.notecase.MyNotecase;
import com.valrovik.hongcangcouplet.module.person.personinfo.view.PersonInfoActivity;
import com.valrovik.hongcangcouplet.module.popularize.view.PopularizeActivity;
import com.valrovik.hongcangcouplet.module.senderorder.view.DeliveryOrderMainActivity;
import com.valrovik.hongcangcouplet.module.senderorder.view.ReceiveOrderMainActivity;
import com.valrovik.hongcangcouplet.module.senderorder.view.SenderOrderMainActivity;
import com.valrovik.hongcangcouplet.module.systemsetting.settings.view.SystemSettingsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import stubserver.Seed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home screen after login: the side menu with the user, the banner, the unread badge, and each menu item's screen. */
public class HomeJobsTest extends AppTestCase {

    @Test
    public void homeAfterLoginShowsUserBannerBadgeAndMenu() throws Exception {
        OrderMainActivity home = login("13841000001", false, 100);
        // The banner count comes from v1/banner/index with type Home, so the check follows the
        // seeded data rather than a fixed number.
        int banners = ((List<?>) Seed.call("13841000001", "v1/banner/index", "type", "Home").get("data")).size();
        await("banner and badge", () -> pages(home) == banners && home.findViewById(R.id.tv_notify_count).isShown());
        int unread = 0;
        // Each notification type's "nums" arrives as a string and is parsed before summing; two
        // types with "2" and "3" would require the badge to read "5".
        for (Object t : (List<?>) Seed.call("13841000001", "v1/notify/type").get("data")) {
            unread += Integer.parseInt((String) ((Map<?, ?>) t).get("nums"));
        }
        assertEquals(String.valueOf(unread), text(home, R.id.tv_notify_count));

        click(home, R.id.home_rl_menu_parent);
        await("menu open", () -> home.findViewById(R.id.tv_menu_phone).isShown());
        // The expected label carries the same last four digits as the login phone.
        assertEquals("用户0001", text(home, R.id.tv_menu_phone));
        // Tapping the order entry must reveal the mail row before the order-list items below it
        // are clicked.
        click(home, R.id.rl_menu_my_order);
        assertTrue(home.findViewById(R.id.rl_menu_mail_parent).isShown());

        opens(home, R.id.home_rl_notification_parent, DetailNotificationListActivity.class);
        opens(home, R.id.iv_menu_head_portrait, PersonInfoActivity.class);
        opens(home, R.id.rl_menu_mail_parent, SenderOrderMainActivity.class);
        opens(home, R.id.rl_menu_delivery_parent, DeliveryOrderMainActivity.class);
        opens(home, R.id.rl_menu_consignee_parent, ReceiveOrderMainActivity.class);
        opens(home, R.id.rl_menu_my_wallet, MyNotecase.class);
        opens(home, R.id.rl_menu_im_courier, RequestSenderActvity.class);
        opens(home, R.id.rl_menu_my_promotion, PopularizeActivity.class);
        opens(home, R.id.rl_menu_invoice_management, DebitManagerActivity.class);
        opens(home, R.id.rl_menu_system_settings, SystemSettingsActivity.class);
        // Logging out only raises a confirmation dialog here; the test checks its text and leaves
        // it unanswered.
        click(home, R.id.rl_menu_log_out);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing() && screen(confirm.getWindow().getDecorView()).contains("确认要退出吗？"));
    }

    /**
     * The banner view wraps its pager as its first child; until an adapter is set the count is 0,
     * which keeps the banner await polling.
     */
    private static int pages(OrderMainActivity home) {
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner_viewpager)).getChildAt(0);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    /**
     * Clicks a menu item and hands the expected screen class to next, which the tests use to
     * obtain the activity the click started.
     */
    private static void opens(Activity home, int item, Class<? extends Activity> screen) {
        click(home, item);
        next(screen);
    }
}
