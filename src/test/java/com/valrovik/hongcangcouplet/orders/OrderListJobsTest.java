/*
 * Checks the sender's four order tabs and the receiver's two against orders seeded through Seed.
 * It also holds the static helpers that OrderDetailJobsTest imports. recycler, count, first, more
 * and refresh reach a tab's list through R.id.order_mRecyclerView, a SwipeRefreshLayout whose
 * inner RecyclerView is found by find(). The helpers that scroll or refresh idle the main looper,
 * so the tab's response is applied before they return. info and serial read an order as the server
 * reports it, so rows can be compared with server data.
 */
package com.valrovik.hongcangcouplet.orders;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrovik.hongcangcouplet.AppTestCase;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.module.homepage.main.view.OrderMainActivity;
import com.valrovik.hongcangcouplet.module.senderorder.view.ReceiveOrderMainActivity;
import com.valrovik.hongcangcouplet.module.senderorder.view.SenderOrderMainActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import stubserver.Seed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sender's and the receiver's order tabs. */
public class OrderListJobsTest extends AppTestCase {

    /** The sender's tabs list the orders by stage (待领取 20, 待配送 30, 配送中 40, 已送达 80); more pages and refresh. */
    @Test
    public void senderTabsListOrdersByStage() throws Exception {
        String me = "13861000001";
        String courier = "13861000003";
        OrderMainActivity home = login(me, false, 1000);
        Seed.user(courier, "123456", true, 0);
        // Seeds eleven waiting orders. The first page holds ten, which leaves one for page two.
        for (int i = 0; i < 11; i++) {
            Seed.order(me, "13861000002");
        }
        int[] staged = new int[3];
        int[] stages = {30, 40, 80};
        for (int i = 0; i < 3; i++) {
            staged[i] = Seed.order(me, "13861000002");
            Seed.deliver(staged[i], courier, stages[i]);
        }
        click(home, R.id.rl_menu_mail_parent);
        SenderOrderMainActivity tabs = next(SenderOrderMainActivity.class);
        List<Fragment> pages = tabs.getSupportFragmentManager().getFragments();
        // Waits for the first and last tabs to load before reading any of them.
        await("the four tabs", () -> count(pages.get(0)) == 10 && count(pages.get(3)) == 1);
        for (int i = 0; i < 3; i++) {
            // stages[i] lands in tab i+1: 30 in tab 1, 40 in tab 2 and 80 in tab 3.
            assertEquals(serial(me, staged[i]), first(pages.get(i + 1)));
        }

        more(pages.get(0));
        // Scrolling to the end loads page two, taking the tab from 10 rows to 11.
        await("page 2 of 待领取", () -> count(pages.get(0)) == 11);
        int newest = Seed.order(me, "13861000002");
        refresh(pages.get(0));
        // A refresh reloads page one with the newest order first, dropping the second page, so the
        // tab shows 10 rows again.
        await("refreshed 待领取", () -> first(pages.get(0)).equals(serial(me, newest)));
        assertEquals(10, count(pages.get(0)));
    }

    /** The receiver's tabs (待收件, 已送达) list the orders sent to the user's phone. */
    @Test
    public void receiverTabsListOrdersToMyPhone() throws Exception {
        String sender = "13862000001";
        String me = "13862000002";
        String courier = "13862000003";
        Seed.user(sender, "123456", false, 1000);
        Seed.user(courier, "123456", true, 0);
        int coming = Seed.order(sender, me);
        Seed.deliver(coming, courier, 40);
        int arrived = Seed.order(sender, me);
        Seed.deliver(arrived, courier, 80);
        // An order to another phone must not appear in either of the receiver's tabs.
        Seed.order(sender, "13862000009");
        OrderMainActivity home = login(me, false, 0);
        click(home, R.id.rl_menu_consignee_parent);
        ReceiveOrderMainActivity tabs = next(ReceiveOrderMainActivity.class);
        List<Fragment> pages = tabs.getSupportFragmentManager().getFragments();
        await("both tabs", () -> count(pages.get(0)) == 1 && count(pages.get(1)) == 1);
        assertEquals(serial(sender, coming), first(pages.get(0)));
        assertEquals(serial(sender, arrived), first(pages.get(1)));
    }

    /** A refresh that finds the tab empty clears the old rows; a refused refresh shows the stand-in's message and stops the spinner. */
    @Test
    public void refreshClearsEmptyTabAndStopsWhenRefused() throws Exception {
        String me = "13863000001";
        String courier = "13863000003";
        OrderMainActivity home = login(me, false, 100);
        Seed.user(courier, "123456", true, 0);
        int id = Seed.order(me, "13863000002");
        click(home, R.id.rl_menu_mail_parent);
        Fragment waiting = next(SenderOrderMainActivity.class).getSupportFragmentManager().getFragments().get(0);
        await("the order", () -> count(waiting) == 1);

        // Stage 30 moves the only order out of the waiting tab, so the refresh finds the tab empty
        // and must clear the old row.
        Seed.deliver(id, courier, 30);
        refresh(waiting);
        await("the emptied tab", () -> count(waiting) == 0);
        assertTrue(waiting.getView().findViewById(R.id.tv_empty_show).isShown());

        // Logs the same phone in again outside the app. The app's next refresh is then refused
        // with the login prompt, and the spinner must stop anyway.
        Seed.call(null, "v1/user/login", "telephone", me, "password", "123456");
        refresh(waiting);
        await("the refusal", () -> toast().equals("请先登录"));
        assertFalse(((SwipeRefreshLayout) waiting.getView().findViewById(R.id.order_mRecyclerView)).isRefreshing());
    }

    /** The order as the stand-in holds it (v1/order/info). */
    static Map<?, ?> info(String phone, int id) throws Exception {
        // The server's reply wraps the order in its "data" field.
        return (Map<?, ?>) Seed.call(phone, "v1/order/info", "id", String.valueOf(id)).get("data");
    }

    static String serial(String phone, int id) {
        try {
            return (String) info(phone, id).get("serial_no");
        } catch (Exception e) {
            // Wraps the checked exception, so serial can be used inside await lambdas.
            throw new IllegalStateException(e);
        }
    }

    static RecyclerView recycler(Fragment page) {
        return find(page.getView().findViewById(R.id.order_mRecyclerView), RecyclerView.class);
    }

    /** The first view of the type in the tree. */
    static <V extends View> V find(View v, Class<V> type) {
        // Searches depth first, checking v itself before its children. Returns null when no view
        // of the type is found.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            V found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static int count(Fragment page) {
        // Counts adapter items, not laid-out children, so rows scrolled out of view still count.
        return recycler(page).getAdapter().getItemCount();
    }

    /** The serial number on the first row, scrolled into view. */
    static String first(Fragment page) {
        recycler(page).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The row's order_no text is read after the scroll and idle, so child 0 is bound to the
        // first item.
        return ((TextView) recycler(page).getChildAt(0).findViewById(R.id.order_no)).getText().toString();
    }

    /** Scrolls to the end of the list, which asks for the next page. */
    static void more(Fragment page) {
        // Scrolls 100000 pixels, far past the end of any list these tests build.
        recycler(page).scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pull to refresh: the listener SwipeRefreshLayout calls once its spinner has come down (Robolectric runs no view animation). */
    static void refresh(Fragment page) throws Exception {
        // mListener is private, so the listener the tab registered is read by reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout pull = page.getView().findViewById(R.id.order_mRecyclerView);
        // Sets the spinner first, as the real gesture would, so the test can check that the tab
        // stops it.
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
