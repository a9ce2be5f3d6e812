/*
 * Exercises the notice centre. The home bell opens a hub with one row per notice type and its
 * unread count, and each row opens its own list screen. Tapping a notice opens a screen chosen by
 * that notice and marks it read, and its delete icon removes it. The data comes from Seed calls
 * (users, orders, deliveries, arrival, cancel), and held reads the server's notice lists back so
 * they can be compared with the screens. rows and row are shared with InviteJobsTest.
 */
package com.valrovik.hongcangcouplet.news;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.valrovik.hongcangcouplet.AppTestCase;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.module.homepage.main.view.OrderMainActivity;
import com.valrovik.hongcangcouplet.module.news.view.AccountNotifyActivity;
import com.valrovik.hongcangcouplet.module.news.view.DetailNotificationListActivity;
import com.valrovik.hongcangcouplet.module.news.view.MailNotifyActivity;
import com.valrovik.hongcangcouplet.module.news.view.PlatformNotifyActivity;
import com.valrovik.hongcangcouplet.module.news.view.PlatformNotifyDetailsActivity;
import com.valrovik.hongcangcouplet.module.news.view.ReceiverNotifyActivity;
import com.valrovik.hongcangcouplet.module.news.view.SendNotifyActivity;
import com.valrovik.hongcangcouplet.module.notecase.MyNotecase;
import com.valrovik.hongcangcouplet.module.senderorder.view.OrderDetailCancelActivity;
import com.valrovik.hongcangcouplet.module.senderorder.view.OrderDetailReceiveActivity;
import com.valrovik.hongcangcouplet.module.senderorder.view.OrderDetailSendActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.Seed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The notice centre from the home bell, its lists, opening and deleting notices. */
public class NoticeJobsTest extends AppTestCase {

    /** The hub's rows, in order: platform, account, mailing (sender), delivery (deliver), receiving. */
    private static final Class<?>[] LISTS = {PlatformNotifyActivity.class, AccountNotifyActivity.class,
            MailNotifyActivity.class, SendNotifyActivity.class, ReceiverNotifyActivity.class};

    /** The notice centre, opened from the home bell. */
    static DetailNotificationListActivity hub(OrderMainActivity home) {
        click(home, R.id.home_rl_notification_parent);
        return next(DetailNotificationListActivity.class);
    }

    /** Opens the list of hub row i and waits for its rows. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T list(DetailNotificationListActivity hub, int i, int rows) {
        ((ViewGroup) hub.findViewById(R.id.ll_notify_type_parent)).getChildAt(i).performClick();
        // LISTS must follow the hub's child order, since the screen expected to open is LISTS[i].
        T list = next((Class<T>) LISTS[i]);
        // Waits for an exact count, so a list showing more rows than expected also times out.
        await(rows + " rows", () -> rows(list).getAdapter().getItemCount() == rows);
        return list;
    }

    /** The screen's list, laid out so its rows can be read and tapped. */
    static RecyclerView rows(Activity a) {
        // Takes the first RecyclerView in a depth-first walk, so on a screen with several lists
        // the earliest in the tree is used; it is null if there is none.
        RecyclerView rv = find(a.getWindow().getDecorView());
        // A full-screen 1080×1920 layout makes the adapter bind the visible rows; without it
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static RecyclerView find(View v) {
        RecyclerView rv = v instanceof RecyclerView ? (RecyclerView) v : null;
        // The loop stops as soon as one child's subtree yields a list.
        for (int i = 0; rv == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            rv = find(((ViewGroup) v).getChildAt(i));
        }
        return rv;
    }

    static View row(Activity a, int i) {
        // Each call lays the list out again before looking up position i.
        return rows(a).findViewHolderForAdapterPosition(i).itemView;
    }

    /** The user's notices as the stand-in holds them: a notice path and its parameters. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> held(String phone, String path, String... params) {
        try {
            // A failed call becomes an AssertionError, so callers, including await lambdas, need
            // no throws clause.
            return (List<Map<String, Object>>) Seed.call(phone, path, params).get("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void categoriesShowUnreadCountsAndOpenTheirLists() throws Exception {
        Seed.user("13851000001", "123456", false, 0);
        Seed.user("13851000002", "123456", false, 100);
        Seed.order("13851000002", "13851000001");
        DetailNotificationListActivity hub = hub(login("13851000001", false, 0));
        View types = hub.findViewById(R.id.ll_notify_type_parent);
        // The receiving count appears only after the hub has loaded, so it is awaited before the
        // full text is compared.
        await("counts", () -> screen(types).contains("收件通知\n1"));
        // A type shows a count only when it has unread notices: 3 platform notices, and 1
        // receiving notice from the order just placed to this user.
        assertEquals("平台通知\n3\n账户通知\n寄件通知\n配送通知\n收件通知\n1\n", screen(types));
        for (int i = 0; i < LISTS.length; i++) {
            ((ViewGroup) types).getChildAt(i).performClick();
            // The hub stays underneath each list it opens, so all five rows can be tapped in turn.
            next((Class<? extends Activity>) LISTS[i]);
        }
    }

    @Test
    public void platformNoticeOpensReadWithItsPage() {
        // Three platform notices are expected for this user; row 0 is the one about wallet
        // withdrawals.
        PlatformNotifyActivity list = list(hub(login("13851000003", false, 0)), 0, 3);
        assertTrue(screen(row(list, 0)).contains("钱包支持提现到支付宝和微信"));
        row(list, 0).performClick();
        PlatformNotifyDetailsActivity detail = next(PlatformNotifyDetailsActivity.class);
        // The detail renders the notice as inline HTML, so the WebView gets a data: URL rather
        // than a server page.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.platform_notification_webview)).getLastLoadedUrl()
                .startsWith("data:text/html"));
        // JSON numbers come back as Double here, so is_read is compared with 1.0.
        await("read", () -> held("13851000003", "v1/notify/platform").get(0).get("is_read").equals(1.0));
    }

    @Test
    public void accountNoticeOpensWalletAndDeletes() throws Exception {
        OrderMainActivity home = login("13851000004", false, 100);
        // Placing this order gives the user one account notice, whose text contains 余额支出.
        Seed.order("13851000004", "13851000005");
        AccountNotifyActivity list = list(hub(home), 1, 1);
        assertTrue(screen(row(list, 0)).contains("余额支出"));
        openAndDelete(list, 0, "13851000004", "account", MyNotecase.class, null);
    }

    /** Opens a notice of a list (read, then its screen) and deletes it; returns an extra of the screen opened. */
    @SuppressWarnings("unchecked")
    private static String openAndDelete(Activity list, int i, String phone, String type, Class<?> opens, String key) {
        // Counts this type's notices on the server first, so the delete can be checked as exactly
        // one fewer.
        int before = held(phone, "v1/notify/index", "type", type).size();
        row(list, i).performClick();
        Activity screen = next((Class<? extends Activity>) opens);
        // Server entry i stands for list row i, so both must keep the same order.
        assertEquals(1.0, held(phone, "v1/notify/index", "type", type).get(i).get("is_read"));
        ShadowToast.reset();
        // The row is looked up again because opening the screen may have laid the list out anew.
        row(list, i).findViewById(R.id.iv_notify_del).performClick();
        await("deleted", () -> toast().equals("删除成功"));
        assertEquals(before - 1, held(phone, "v1/notify/index", "type", type).size());
        // The named extra tells which state the opened screen shows, e.g. flag 待配送 or type 已取消.
        return key == null ? null : screen.getIntent().getStringExtra(key);
    }

    @Test
    public void deliveryNoticeOpensTakenOrder() throws Exception {
        Seed.user("13851000006", "123456", false, 100);
        int id = Seed.order("13851000006", "13851000007");
        OrderMainActivity home = login("13851000008", true, 0);
        // deliver has 13851000008 take the order, which gives that user one deliver notice.
        Seed.deliver(id, "13851000008", 30);
        SendNotifyActivity list = list(hub(home), 3, 1);
        assertEquals("待配送", openAndDelete(list, 0, "13851000008", "deliver", OrderDetailSendActivity.class, "flag"));
    }

    @Test
    public void deliveryListReloadsOnceWhenOrderDetailReturns() throws Exception {
        Seed.user("13851000014", "123456", false, 100);
        int id = Seed.order("13851000014", "13851000015");
        OrderMainActivity home = login("13851000016", true, 0);
        Seed.deliver(id, "13851000016", 30);
        SendNotifyActivity list = list(hub(home), 3, 1);
        row(list, 0).performClick();
        Activity detail = next(OrderDetailSendActivity.class);
        // A further deliver step adds a notice on the server while the detail is open; returning
        // RESULT_OK must make the list reload.
        Seed.deliver(id, "13851000016", 80);
        shadowOf(list).receiveResult(detail.getIntent(), Activity.RESULT_OK, new Intent());
        // Waits for any change from 1 row, then requires exactly 2.
        await("reload", () -> rows(list).getAdapter().getItemCount() != 1);
        assertEquals(2, rows(list).getAdapter().getItemCount());
    }

    @Test
    public void receivingNoticeOpensDeliveredOrder() throws Exception {
        Seed.user("13851000009", "123456", false, 100);
        Seed.user("13851000010", "123456", true, 0);
        Seed.user("13851000011", "123456", false, 0);
        int id = Seed.order("13851000009", "13851000011");
        OrderMainActivity home = login("13851000011", false, 0);
        Seed.deliver(id, "13851000010", 80);
        // Three receiving notices are expected after the delivery; row 0 is the one saying the
        // parcel has arrived.
        ReceiverNotifyActivity list = list(hub(home), 4, 3);
        assertTrue(screen(row(list, 0)).contains("快件已送达"));
        assertEquals("已送达", openAndDelete(list, 0, "13851000011", "receiver", OrderDetailSendActivity.class, "flag"));
    }

    @Test
    public void receivingNoticeOfParcelOnItsWayOpensToReceive() throws Exception {
        Seed.user("13851000017", "123456", false, 100);
        Seed.user("13851000018", "123456", false, 0);
        Seed.order("13851000017", "13851000018");
        ReceiverNotifyActivity list = list(hub(login("13851000018", false, 0)), 4, 1);
        // An order still on its way opens the to-receive screen, whose type extra reads 待收件.
        assertEquals("待收件", openAndDelete(list, 0, "13851000018", "receiver", OrderDetailReceiveActivity.class, "type"));
    }

    @Test
    public void mailingNoticeOpensConfirmedOrder() throws Exception {
        OrderMainActivity home = login("13851000019", false, 100);
        Seed.user("13851000020", "123456", true, 0);
        int id = Seed.order("13851000019", "13851000021");
        Seed.deliver(id, "13851000020", 80);
        // The sender confirms arrival, which makes four mailing notices in all; row 0 opens the
        // order as 已送达.
        Seed.call("13851000019", "v1/order/arrive", "id", String.valueOf(id));
        MailNotifyActivity list = list(hub(home), 2, 4);
        assertEquals("已送达", openAndDelete(list, 0, "13851000019", "sender", OrderDetailSendActivity.class, "flag"));
    }

    @Test
    public void mailingNoticeOpensOrderByItsStatus() throws Exception {
        OrderMainActivity home = login("13851000012", false, 100);
        Seed.order("13851000012", "13851000013");
        // The two orders and the cancel give three mailing notices; the first one opened is the
        // cancelled order, and the next is the order waiting to be taken (待领取).
        int cancelled = Seed.order("13851000012", "13851000013");
        Seed.call("13851000012", "v1/order/cancel", "id", String.valueOf(cancelled), "remark", "不寄了");
        MailNotifyActivity list = list(hub(home), 2, 3);
        assertEquals("已取消", openAndDelete(list, 0, "13851000012", "sender", OrderDetailCancelActivity.class, "type"));
        assertEquals("待领取", openAndDelete(list, 1, "13851000012", "sender", OrderDetailSendActivity.class, "flag"));
    }
}
