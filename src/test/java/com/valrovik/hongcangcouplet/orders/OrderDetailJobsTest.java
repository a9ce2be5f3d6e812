/*
 * Seeds users, orders, deliveries and courier tracks through Seed, logs in through AppTestCase,
 * and then walks from the home menu into the order screens. It checks what the screens show, and
 * through info() what the server holds afterwards. List helpers imported from OrderListJobsTest
 * read and drive the order tabs, and openRow and cancel chain those steps into single gestures.
 * Map state is read from the MapView's overlays: markers() gives sorted "lat,lng" strings and
 * line() gives polyline points in order, both compared with strings built by list().
 * mapFollowsTheCourier changes the default time zone, and zoneBack restores it after every test.
 */
package com.valrovik.hongcangcouplet.orders;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.model.OnTraceListener;
import com.liyi.grid.AutoGridView;
import com.valrovik.hongcangcouplet.AppTestCase;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.module.goodstype.view.GoodSelectedActivity;
import com.valrovik.hongcangcouplet.module.homepage.main.view.OrderMainActivity;
import com.valrovik.hongcangcouplet.module.senderorder.map.MapActivity;
import com.valrovik.hongcangcouplet.module.senderorder.view.OrderCancelActivity;
import com.valrovik.hongcangcouplet.module.senderorder.view.OrderDetailCancelActivity;
import com.valrovik.hongcangcouplet.module.senderorder.view.OrderDetailReceiveActivity;
import com.valrovik.hongcangcouplet.module.senderorder.view.OrderDetailSendActivity;
import com.valrovik.hongcangcouplet.module.senderorder.view.ReceiveOrderMainActivity;
import com.valrovik.hongcangcouplet.module.senderorder.view.RemarkImgActivity;
import com.valrovik.hongcangcouplet.module.senderorder.view.SenderOrderMainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.TimeZone;

import stubserver.Seed;

import static com.valrovik.hongcangcouplet.orders.OrderListJobsTest.count;
import static com.valrovik.hongcangcouplet.orders.OrderListJobsTest.find;
import static com.valrovik.hongcangcouplet.orders.OrderListJobsTest.recycler;
import static com.valrovik.hongcangcouplet.orders.OrderListJobsTest.refresh;
import static com.valrovik.hongcangcouplet.orders.OrderListJobsTest.first;
import static com.valrovik.hongcangcouplet.orders.OrderListJobsTest.info;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order details, cancel, cancelled orders and republish, goods photos, the courier on a map. */
public class OrderDetailJobsTest extends AppTestCase {

    /** Sender (寄件人), receiver (收件人) and courier positions, and two points of the courier's track. */
    private static final double[] SEND = {22.54, 113.95};
    private static final double[] REC = {22.54, 114.05};
    private static final double[] COURIER = {22.545, 113.96};
    private static final double[][] TRACK = {{22.541, 113.97}, {22.542, 113.99}};
    /**
     * Captured when the instance is built, before any test changes it. JUnit builds a new instance
     * per test, so each test restores the zone it started with.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void zoneBack() {
        // Without this, the GMT-05:00 default set in mapFollowsTheCourier would leak into later
        // tests in the same JVM.
        TimeZone.setDefault(zone);
    }

    /** The sender's detail shows the courier; the receiver's shows both sides, the courier and its track up to the delivery. */
    @Test
    public void detailsShowTheCourierToSenderAndReceiver() throws Exception {
        String sender = "13864000001";
        String receiver = "13864000002";
        String courier = "13864000003";
        int id = deliveringOrder(sender, receiver, courier);
        // Moves the order from stage 40, where deliveringOrder left it, to stage 80, so it now
        // sits in the sender's fourth tab and the receiver's second.
        Seed.deliver(id, courier, 80);
        Thread.sleep(1100); // the courier moves on in a later second than the delivery
        // Records a position after the delivery. The receiver's map must still show exactly TRACK,
        // so this later point must not be drawn.
        track((String) info(sender, id).get("delivery_user_id"), new double[]{22.55, 114.2});

        // Tab index 3 lists stage 80 orders. OrderListJobsTest maps stages 30, 40 and 80 to tabs
        // 1, 2 and 3.
        Activity detail = openRow(login(sender, false, 0), R.id.rl_menu_mail_parent, SenderOrderMainActivity.class, 3,
                OrderDetailSendActivity.class);
        // The courier header fills in after the detail loads, so the test waits on the phone text.
        await("the courier", () -> text(detail, R.id.order_details_header_layout_deliver_phone).equals(courier));
        // The expected name is "用户" followed by the last four digits of the 11-digit phone, which
        // is substring(7).
        assertEquals("用户" + courier.substring(7), text(detail, R.id.order_details_header_layout_deliver_name));
        assertEquals("收件人", text(detail, R.id.tv_receive_name));

        Activity mine = openRow(login(receiver, false, 0), R.id.rl_menu_consignee_parent, ReceiveOrderMainActivity.class, 1,
                OrderDetailReceiveActivity.class);
        assertEquals("寄件人", text(mine, R.id.tv_mail_send_name));
        assertEquals(receiver, text(mine, R.id.tv_receive_phone));
        MapView map = mine.findViewById(R.id.activity_order_detail_receive);
        await("the track", () -> !line(map).isEmpty());
        assertEquals(list(TRACK), line(map));
        // Markers are compared sorted because their add order is not fixed. The line is compared
        // in order because it is a path.
        assertEquals(sorted(list(SEND, REC, COURIER)), markers(map));
    }

    /** An order is cancelled with the reason picked; one the courier has meanwhile started is refused with the stand-in's message. */
    @Test
    public void cancelWithReasonUntilDeliveryStarts() throws Exception {
        String me = "13865000001";
        String courier = "13865000003";
        Seed.user(courier, "123456", true, 0);
        OrderMainActivity home = login(me, false, 100);
        int waiting = Seed.order(me, "13865000002");
        int taken = Seed.order(me, "13865000002");
        // Stage 30 puts this order in the second tab, while the other order stays in the first.
        Seed.deliver(taken, courier, 30);
        click(home, R.id.rl_menu_mail_parent);
        List<Fragment> tabs = next(SenderOrderMainActivity.class).getSupportFragmentManager().getFragments();
        await("both tabs", () -> count(tabs.get(0)) == 1 && count(tabs.get(1)) == 1);

        // Picks reason index 1. The server must store that reason's text as status_remark, as
        // checked below.
        cancel(tabs.get(0), 1);
        await("the cancel", () -> count(tabs.get(0)) == 0);
        assertEquals("取消成功", toast());
        // After the cancel, the server reports status 60 for the order.
        assertEquals("60", info(me, waiting).get("order_status_id"));
        assertEquals("暂时不需要寄件了", info(me, waiting).get("status_remark"));

        // The courier starts delivering while the tab still shows the row from its last load. The
        // cancel below is therefore refused by the server rather than hidden by the list.
        Seed.deliver(taken, courier, 40);
        cancel(tabs.get(1), 0);
        await("the refusal", () -> toast().equals("订单已开始配送，不能取消"));
        // A refused cancel leaves the row in place and the order at stage 40.
        assertEquals(1, count(tabs.get(1)));
        assertEquals("40", info(me, taken).get("order_status_id"));
    }

    /** The cancelled list shows the order; its detail gives the reason and greys out goods and photos; republished, it waits again. */
    @Test
    public void cancelledOrderIsViewedAndRepublished() throws Exception {
        String me = "13866000001";
        OrderMainActivity home = login(me, false, 100);
        int id = Seed.order(me, "13866000002");
        // Cancels through the API directly, so the test starts from an already cancelled order.
        Seed.call(me, "v1/order/cancel", "id", String.valueOf(id), "remark", "其他原因");
        click(home, R.id.rl_menu_mail_parent);
        SenderOrderMainActivity tabs = next(SenderOrderMainActivity.class);
        // The title bar's right button opens the cancelled orders list.
        click(tabs, R.id.tv_title_right);
        OrderCancelActivity cancelled = next(OrderCancelActivity.class);
        RecyclerView list = find(cancelled.findViewById(R.id.order_cancel_recycle), RecyclerView.class);
        await("the cancelled order", () -> list.getChildCount() == 1);
        assertEquals(info(me, id).get("serial_no"), text(cancelled, R.id.order_no));
        list.getChildAt(0).performClick();
        OrderDetailCancelActivity detail = next(OrderDetailCancelActivity.class);
        assertEquals("其他原因", text(detail, R.id.cancel_remark));
        // In a cancelled detail, both the goods button and the photo button are disabled.
        assertFalse(detail.findViewById(R.id.tv_order_remark_btn).isEnabled());
        assertFalse(detail.findViewById(R.id.tv_order_checkimg).isEnabled());

        click(detail, R.id.order_republic_btn);
        // A successful republish finishes the detail screen, so the test waits for that.
        await("the republish", detail::isFinishing);
        assertEquals("重新发布成功", toast());
        Fragment waiting = tabs.getSupportFragmentManager().getFragments().get(0);
        // The waiting tab does not reload on its own, so it is refreshed before counting. The
        // order is then back at status 20.
        refresh(waiting);
        await("the order waiting again", () -> count(waiting) == 1);
        assertEquals("20", info(me, id).get("order_status_id"));
    }

    /** The goods details open in display mode; the photos show in a grid and open in the viewer at the one tapped. */
    @Test
    public void goodsDetailsAndPhotos() throws Exception {
        String me = "13867000001";
        Seed.user(me, "123456", false, 100);
        Seed.order(me, "13867000002");
        Activity detail = openRow(login(me, false, 100), R.id.rl_menu_mail_parent, SenderOrderMainActivity.class, 0,
                OrderDetailSendActivity.class);
        assertEquals("文件", text(detail, R.id.tv_order_remark));
        click(detail, R.id.tv_order_remark_btn);
        // The goods screen is only launched, not run. The test checks its class and the type extra
        // it receives.
        Intent goods = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodSelectedActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(2, goods.getIntExtra("type", 0));

        click(detail, R.id.tv_order_checkimg);
        RemarkImgActivity photos = next(RemarkImgActivity.class);
        AutoGridView grid = photos.findViewById(R.id.autoGridView);
        // The grid shows the order's two photos, and the second one is tapped.
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(1).performClick();
        ViewGroup viewer = photos.findViewById(R.id.imagePreivew);
        assertTrue(viewer.isShown());
        // The viewer's first child is the pager, which must open at index 1, the photo tapped.
        ViewPager pager = (ViewPager) viewer.getChildAt(0);
        assertEquals(1, pager.getCurrentItem());
        await("the photo in the viewer", () -> pager.getChildCount() > 0);
        // The pager keeps neighbouring pages as children too. The visible page is the one whose
        // left edge equals the pager's scroll offset, so only that page gets the long press.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performLongClick();
            }
        }
        assertEquals("1号被长按", toast());
    }

    /** The map shows the sender and receiver, the courier with the distance left and the track, and follows the courier by its poll. */
    @Test
    public void mapFollowsTheCourier() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-05:00")); // a phone west of UTC, where the delivery's times are given
        String me = "13868000001";
        String courier = "13868000003";
        int id = deliveringOrder(me, "13868000002", courier);
        // Tab index 2 lists stage 40 orders, where deliveringOrder leaves this one.
        Activity detail = openRow(login(me, false, 0), R.id.rl_menu_mail_parent, SenderOrderMainActivity.class, 2,
                OrderDetailSendActivity.class);
        await("the courier", () -> text(detail, R.id.order_details_header_layout_deliver_phone).equals(courier));
        click(detail, R.id.order_details_header_layout_map_search);
        MapActivity mapScreen = next(MapActivity.class);
        MapView map = mapScreen.findViewById(R.id.map_view);
        await("the track", () -> line(map).size() == 2);
        assertEquals(sorted(list(SEND, REC, COURIER)), markers(map));
        assertEquals(list(TRACK), line(map));
        // distanceText is private, so it is read by reflection. It must show the order's distance
        // followed by "公里".
        Field distance = MapActivity.class.getDeclaredField("distanceText");
        distance.setAccessible(true);
        assertEquals(info(me, id).get("distance") + "公里", ((TextView) distance.get(mapScreen)).getText().toString());

        // The courier reports a new position. The map screen only notices it on its next poll, so
        // 60 seconds of looper time are advanced.
        Seed.call(courier, "v1/user/location", "latitude", "22.543", "longitude", "114.01");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        await("the next position", () -> line(map).size() == 3);
        // The courier marker moves to the new point and its old position disappears. The line
        // grows by that point, from two points to three.
        assertEquals(sorted(list(SEND, REC, new double[]{22.543, 114.01})), markers(map));
        assertEquals(list(TRACK[0], TRACK[1], new double[]{22.543, 114.01}), line(map));
    }

    /** An order from the sender that the courier has picked up and is delivering, its track recorded. */
    private static int deliveringOrder(String sender, String receiver, String courier) throws Exception {
        Seed.user(sender, "123456", false, 1000);
        Seed.user(courier, "123456", true, 0);
        // Sets the courier's location before the order is taken, so the map's courier marker is at
        // COURIER.
        Seed.call(courier, "v1/user/location", "latitude", String.valueOf(COURIER[0]), "longitude", String.valueOf(COURIER[1]));
        int id = Seed.order(sender, receiver);
        Seed.deliver(id, courier, 40);
        // Tracks under the delivery_user_id the server assigned, not the courier's phone, because
        // the trace is keyed by that id.
        track((String) info(sender, id).get("delivery_user_id"), TRACK);
        return id;
    }

    /** The courier's phone gathers its track at these points, as the trace SDK does while the courier delivers. */
    private static void track(String courierId, double[]... points) {
        // Copies the system properties, so the location overrides below are undone by
        // System.setProperties at the end.
        Properties device = (Properties) System.getProperties().clone();
        LBSTraceClient phone = new LBSTraceClient(RuntimeEnvironment.getApplication());
        // A listener whose every method does nothing and returns null, because the test does not
        // react to trace events.
        OnTraceListener none = (OnTraceListener) Proxy.newProxyInstance(OnTraceListener.class.getClassLoader(),
                new Class<?>[]{OnTraceListener.class}, (p, m, a) -> null);
        phone.startTrace(new Trace(202508, courierId + "id" + courierId, false), none);
        for (double[] point : points) {
            System.setProperty("app.location.latitude", String.valueOf(point[0]));
            System.setProperty("app.location.longitude", String.valueOf(point[1]));
            // Compares references. The first point starts gathering and idles once to record it.
            // Each later point advances five seconds of looper time, so it is gathered as a later
            // fix.
            if (point == points[0]) {
                phone.startGather(none);
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            }
        }
        phone.stopGather(none);
        System.setProperties(device);
    }

    /** From the home screen's side menu to a tab of the order screen, then the first row's detail. */
    private static <T extends Activity> T openRow(Activity home, int menu, Class<? extends FragmentActivity> screen,
                                                  int tab, Class<T> detail) {
        click(home, menu);
        Fragment page = next(screen).getSupportFragmentManager().getFragments().get(tab);
        // Waits for exactly one row before tapping, so child 0 is that order.
        await("the order", () -> count(page) == 1);
        // first() scrolls to the top and idles, so the tab's first row is laid out as child 0.
        first(page);
        recycler(page).getChildAt(0).performClick();
        return next(detail);
    }

    /** Taps the row's cancel button, picks the reason in the picker and confirms. */
    private static void cancel(Fragment tab, int reason) {
        first(tab);
        recycler(tab).getChildAt(0).findViewById(R.id.tv_item_btn).performClick();
        // The reason picker is the latest dialog, and its NumberPicker is found by type in the
        // dialog's view tree.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(picker, NumberPicker.class).setValue(reason);
        picker.findViewById(R.id.tv_weight_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> list(double[]... points) {
        List<String> out = new ArrayList<>();
        for (double[] p : points) {
            // Uses the same double-to-string form as markers() and line(), so {22.54, 113.95}
            // becomes "22.54,113.95" on both sides of a comparison.
            out.add(p[0] + "," + p[1]);
        }
        return out;
    }

    private static List<String> sorted(List<String> points) {
        // Sorts in place and returns the same list.
        Collections.sort(points);
        return points;
    }

    /** Marker positions, sorted. */
    private static List<String> markers(MapView map) {
        List<String> out = new ArrayList<>();
        for (Overlay o : map.getMap().getOverlays()) {
            if (o instanceof Marker) {
                out.add(((Marker) o).getPosition().latitude + "," + ((Marker) o).getPosition().longitude);
            }
        }
        return sorted(out);
    }

    private static List<String> line(MapView map) {
        List<String> out = new ArrayList<>();
        // Joins the points of every polyline in overlay order, so two polylines would read as one
        // longer line.
        for (Overlay o : map.getMap().getOverlays()) {
            if (o instanceof Polyline) {
                for (LatLng p : ((Polyline) o).getPoints()) {
                    out.add(p.latitude + "," + p.longitude);
                }
            }
        }
        return out;
    }
}
