/*
 * Drives the courier's flows in Robolectric: applying to be a courier, grabbing orders from the
 * list or a push popup, the order tabs, starting and confirming delivery, the order detail maps
 * and navigation prompts, and position upload. Each test seeds users and orders through Seed,
 * works the screens, and checks both the UI and the order record that info reads back from the
 * server. Device position comes from the app.location.* system properties that moveTo sets and
 * deviceBack clears. Time passes by idling the main looper. Lists sit inside
 * PullLoadMoreRecyclerView; rows need a layout pass before they can be read, and refresh calls
 * SwipeRefreshLayout's listener by reflection.
 */
package com.valrovik.hongcangcouplet.courier;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.track.TrackClientProxy;
import com.valrovik.hongcangcouplet.AppTestCase;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.module.applysender.view.ConfirmSenderActivity;
import com.valrovik.hongcangcouplet.module.applysender.view.RequestSenderActvity;
import com.valrovik.hongcangcouplet.module.graborder.view.GrabOrderActivty;
import com.valrovik.hongcangcouplet.module.homepage.main.view.OrderMainActivity;
import com.valrovik.hongcangcouplet.module.senderorder.map.SceneMapActivity;
import com.valrovik.hongcangcouplet.module.senderorder.view.DeliveryOrderMainActivity;
import com.valrovik.hongcangcouplet.module.senderorder.view.OrderDetailDeliveryActivity;
import com.valrovik.hongcangcouplet.module.senderorder.view.OrderDetailDeliverySendActivity;
import com.valrovik.hongcangcouplet.module.senderorder.view.SenderOrderMainActivity;
import com.valrovik.hongcangcouplet.service.UpdateLocationService;
import com.wm.machine.baselibrary.utils.PermissionUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.Seed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The courier's jobs, from login against the backend stand-in. */
public class CourierJobsTest extends AppTestCase {

    /** An ID-card photo as an applicant on another device sends it. */
    private static final String CARD = "data:image/jpeg;base64,/9j/4AAQSkZJRg==";

    /** The app process starts afresh for each test: the trace client is a process-wide singleton. */
    @Before
    public void freshProcess() throws Exception {
        // The singleton lives in a static field, so it outlives the Application that Robolectric
        // rebuilds for each test; nulling it stops one test's client from carrying over into the
        // next.
        Field f = TrackClientProxy.class.getDeclaredField("trackClientProxy");
        f.setAccessible(true);
        // The target is null because the field is static.
        f.set(null, null);
    }

    @After
    public void deviceBack() {
        // Clears the position that moveTo may have set so a later test does not start at this
        // test's last fix. Clearing a property that was never set does nothing.
        System.clearProperty("app.location.latitude");
        System.clearProperty("app.location.longitude");
    }

    @Test
    public void applyToBeACourier() throws Exception {
        OrderMainActivity home = login("13890100001", false, 0);
        click(home, R.id.rl_menu_im_courier);
        RequestSenderActvity apply = next(RequestSenderActvity.class);
        // The city field is filled from the location fix after the screen opens, so the test waits
        // for it before typing.
        await("city from the location fix", () -> text(apply, R.id.tv_sender_city).equals("深圳市"));
        type(apply, R.id.tv_sender_name, "张三");
        type(apply, R.id.tv_sender_contact_way, "13890100001");
        photo(apply, R.id.iv_front_id_card);
        photo(apply, R.id.iv_reverse_id_card);
        click(apply, R.id.iv_agree_protocol_flag);
        click(apply, R.id.btn_confirm);
        ConfirmSenderActivity info = next(ConfirmSenderActivity.class);
        assertEquals("张三", text(info, R.id.tv_sender_name));
        // A fresh login with no caller token returns the user record, and its deliver flag shows
        // that the application reached the server. The flag compares against 1.0 because the
        // decoded JSON number comes back as a Double.
        Map<?, ?> again = (Map<?, ?>) Seed.call(null, "v1/user/login", "telephone", "13890100001", "password", "123456").get("data");
        assertEquals(1.0, again.get("deliver"));
    }

    @Test
    public void applyRefusesAMissingFieldAnUntickedAgreementOrTheServer() throws Exception {
        OrderMainActivity home = login("13890200001", false, 0);
        click(home, R.id.rl_menu_im_courier);
        RequestSenderActvity apply = next(RequestSenderActvity.class);
        // The form is sent empty first, so the name check is the one expected to fire.
        click(apply, R.id.btn_confirm);
        assertEquals(apply.getString(R.string.error_name), toast());
        type(apply, R.id.tv_sender_name, "李四");
        type(apply, R.id.tv_sender_contact_way, "13890200001");
        // Only a non-empty city is required here, whatever the fix resolves to.
        await("city from the location fix", () -> !text(apply, R.id.tv_sender_city).isEmpty());
        photo(apply, R.id.iv_front_id_card);
        photo(apply, R.id.iv_reverse_id_card);
        click(apply, R.id.btn_confirm);
        assertEquals("请阅读并同意合作协议", toast());
        // Applies for this user directly on the server, so the app's own submit, once the
        // agreement is ticked, is refused by the server and not by the form.
        Seed.call("13890200001", "v1/deliver/apply", "name", "李四", "phone", "13890200001", "city", "深圳市",
                "card_face", CARD, "card_back", CARD);
        click(apply, R.id.iv_agree_protocol_flag);
        click(apply, R.id.btn_confirm);
        await("server's refusal", () -> toast().equals("您已是快递员"));
        // After the refusal the screen stays open.
        assertTrue(!apply.isFinishing());
    }

    @Test
    public void myCourierInfo() throws Exception {
        // The user is seeded and has applied before the app logs in, so the menu can load the
        // courier info after login.
        Seed.user("13890300001", "123456", false, 0);
        Seed.call("13890300001", "v1/deliver/apply", "name", "王五", "phone", "13890300001", "city", "深圳市",
                "card_face", CARD, "card_back", CARD);
        OrderMainActivity home = login("13890300001", true, 0);
        // A one-element array lets the lambda hand the intercepted intent back out, since a lambda
        // can only capture effectively final locals.
        Intent[] opened = new Intent[1];
        await("my courier info loaded for the menu", () -> {
            // Each poll clicks again and takes the next started intent. The menu counts as ready
            // only once that intent carries the RequestAndConformSenderEntity extra.
            click(home, R.id.rl_menu_im_courier);
            opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return opened[0].hasExtra("RequestAndConformSenderEntity");
        });
        // Robolectric records started activities without launching them, so the info screen is
        // built here from the intercepted intent.
        ConfirmSenderActivity info = Robolectric.buildActivity(ConfirmSenderActivity.class, opened[0]).setup().get();
        assertEquals("王五", text(info, R.id.tv_sender_name));
        assertEquals("13890300001", text(info, R.id.tv_sender_contact_way));
        assertEquals("深圳市", text(info, R.id.tv_sender_city));
        assertEquals("0", text(info, R.id.tv_total_order_quantity));
    }

    @Test
    public void grabListRefreshAndMore() throws Exception {
        // Eleven orders is one more than the first page of 10, so a second page must exist.
        Seed.user("13890400001", "123456", false, 500);
        for (int i = 0; i < 11; i++) {
            Seed.order("13890400001", "13890400002");
        }
        click(login("13890400003", true, 0), R.id.iv_fab_invitation);
        GrabOrderActivty grab = next(GrabOrderActivty.class);
        PullLoadMoreRecyclerView pull = grab.findViewById(R.id.grab_order_activity_recycleview);
        RecyclerView list = list(pull);
        await("first page", () -> list.getAdapter().getItemCount() == 10);
        // The server's total can be above the 11 seeded here, because orders left by other tests
        // are grabbable too. The second page therefore holds min(20, total) rows: 11 orders give
        // 11, and 25 give 20.
        double total = (Double) ((Map<?, ?>) Seed.call("13890400003", "v1/order/grablist").get("pager")).get("totalCount");
        // Scrolling far past the end makes the list ask for the next page.
        list.scrollBy(0, 100000);
        await("next page", () -> list.getAdapter().getItemCount() == Math.min(20, (int) total));
        refresh(pull);
        // A refresh drops back to one page of 10, and the indicator must stop.
        await("first page again", () -> list.getAdapter().getItemCount() == 10 && !pull.isRefreshing());
    }

    @Test
    public void grabFromTheListAnOrderTakenFirstIsRefused() throws Exception {
        Seed.user("13890500001", "123456", false, 500);
        Seed.user("13890500002", "123456", true, 0);
        int mine = Seed.order("13890500001", "13890500003");
        int taken = Seed.order("13890500001", "13890500005");
        click(login("13890500004", true, 0), R.id.iv_fab_invitation);
        GrabOrderActivty grab = next(GrabOrderActivty.class);
        RecyclerView list = list(grab.findViewById(R.id.grab_order_activity_recycleview));
        // The check is at least 2, because other tests' orders may also be listed.
        await("grabbable orders", () -> list.getAdapter().getItemCount() >= 2);
        // Another courier takes this order on the server, so the app's grab of a row it still
        // lists is refused.
        Seed.call("13890500002", "v1/order/grab", "id", String.valueOf(taken));
        // Taps the grab button inside the row, then confirms in the popup.
        rowWith(list, "13890500005").findViewById(R.id.grab_order_item_graporder).performClick();
        click(popup(), R.id.tv_home_rob_order);
        await("refusal", () -> toast().equals("该订单已被其他代寄员抢走"));
        // Tapping a row itself opens the same grab popup.
        rowWith(list, "13890500003").performClick();
        click(popup(), R.id.tv_home_rob_order);
        next(DeliveryOrderMainActivity.class);
        assertEquals("抢单成功", toast());
        // Reads the order back from the server to confirm that its status changed, not just the
        // UI.
        assertEquals("30", info(mine).get("order_status_id"));
    }

    @Test
    public void grabFromThePushPopup() throws Exception {
        Seed.user("13890600001", "123456", false, 500);
        int id = Seed.order("13890600001", "13890600002");
        OrderMainActivity home = login("13890600003", true, 0);
        // Builds the broadcast a push would deliver, with a JSON extra naming the order by id.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"order\",\"id\":" + id + "}");
        home.sendBroadcast(push);
        await("grab popup", () -> popup() != null && popup().isShowing());
        // The popup's text includes the order's second phone.
        assertTrue(screen(popup().getContentView()).contains("13890600002"));
        click(popup(), R.id.tv_home_rob_order);
        next(DeliveryOrderMainActivity.class);
        assertEquals("抢单成功", toast());
        assertEquals("30", info(id).get("order_status_id"));
    }

    @Test
    public void courierOrderTabs() throws Exception {
        // All three orders start in the waiting state. The calls below move order 1 into delivery
        // and order 2 through delivery to arrival, so tab i should list exactly order i.
        int[] ids = courierOrders("13890700001", "13890700002", 3);
        Seed.call("13890700002", "v1/order/indelivery", "id", String.valueOf(ids[1]));
        Seed.call("13890700002", "v1/order/indelivery", "id", String.valueOf(ids[2]));
        Seed.call("13890700002", "v1/order/arrive", "id", String.valueOf(ids[2]));
        DeliveryOrderMainActivity tabs = tabs("13890700002");
        for (int tab = 0; tab < 3; tab++) {
            RecyclerView list = tab(tabs, tab);
            String serial = (String) info(ids[tab]).get("serial_no");
            await("tab " + tab, () -> list.getAdapter().getItemCount() == 1 && screen(list).contains(serial));
        }
    }

    @Test
    public void listsEmptyOnRefreshAndStopLoadingOnAFailure() throws Exception {
        int id = courierOrders("13891300001", "13891300002", 1)[0];
        RecyclerView waiting = tab(tabs("13891300002"), 0);
        PullLoadMoreRecyclerView pull = (PullLoadMoreRecyclerView) waiting.getParent();
        await("waiting order", () -> waiting.getAdapter().getItemCount() == 1);
        // The server moves the order out of waiting. The refresh must then empty the list and not
        // keep the stale row.
        Seed.call("13891300002", "v1/order/indelivery", "id", String.valueOf(id));
        refresh(pull);
        await("emptied", () -> waiting.getAdapter().getItemCount() == 0 && !pull.isRefreshing());
        // After logout the server refuses the session's token. A failing refresh must still stop
        // the pull indicator.
        Seed.call("13891300002", "v1/user/logout");
        refresh(pull);
        await("refused", () -> toast().equals("请先登录") && !pull.isRefreshing());
    }

    @Test
    public void startDelivery() throws Exception {
        int id = courierOrders("13890800001", "13890800002", 1)[0];
        DeliveryOrderMainActivity tabs = tabs("13890800002");
        RecyclerView waiting = tab(tabs, 0);
        await("waiting order", () -> waiting.getAdapter().getItemCount() == 1);
        // Taps the action button of the only waiting row and confirms in the dialog.
        row(waiting, 0).findViewById(R.id.tv_item_btn).performClick();
        answer("确定");
        SceneMapActivity scene = next(SceneMapActivity.class);
        assertEquals("导航到寄件地址", text(scene, R.id.scene_map_activity_btn));
        assertEquals("40", info(id).get("order_status_id"));
        // The row is gone from the waiting list without a refresh.
        assertEquals(0, waiting.getAdapter().getItemCount());
    }

    @Test
    public void confirmDeliveredThenTheSenderSeesItArrived() throws Exception {
        int id = courierOrders("13890900001", "13890900002", 1)[0];
        Seed.call("13890900002", "v1/order/indelivery", "id", String.valueOf(id));
        DeliveryOrderMainActivity tabs = tabs("13890900002");
        RecyclerView sending = tab(tabs, 1);
        await("order in delivery", () -> sending.getAdapter().getItemCount() == 1);
        row(sending, 0).findViewById(R.id.tv_item_btn).performClick();
        answer("确定");
        await("delivered", () -> toast().equals("确认送达完成"));
        assertEquals(0, sending.getAdapter().getItemCount());
        // The sender logs in on the same app, and the sent-orders screen's tab 3 should list the
        // delivered order.
        click(login("13890900001", false, 500), R.id.rl_menu_mail_parent);
        SenderOrderMainActivity sent = next(SenderOrderMainActivity.class);
        RecyclerView arrived = tab(sent, 3);
        String serial = (String) info(id).get("serial_no");
        await("sender's arrived tab", () -> arrived.getAdapter().getItemCount() > 0 && screen(row(arrived, 0)).contains(serial));
    }

    @Test
    public void orderDetailsShowMarkersAndTheTrack() throws Exception {
        int id = courierOrders("13891000001", "13891000002", 1)[0];
        DeliveryOrderMainActivity tabs = tabs("13891000002");
        // The location service starts before the order goes into delivery, and the first fix is
        // uploaded first. The two moves below then give the track its points.
        services(id);
        Seed.call("13891000002", "v1/order/indelivery", "id", String.valueOf(id));
        moveTo(id, 22.545, 113.99);
        moveTo(id, 22.542, 114.01);
        RecyclerView sending = tab(tabs, 1);
        // The tab loaded before the status change, so it is refreshed.
        refresh((PullLoadMoreRecyclerView) sending.getParent());
        await("order in delivery", () -> sending.getAdapter().getItemCount() == 1);
        row(sending, 0).performClick();
        OrderDetailDeliverySendActivity detail = next(OrderDetailDeliverySendActivity.class);
        BaiduMap map = ((MapView) detail.findViewById(R.id.diliver_sending_mapview)).getMap();
        await("track", () -> points(map, true).size() > 1);
        // The markers include the courier's last position, 22.542,114.01, and two further fixed
        // points.
        assertTrue(points(map, false).containsAll(Arrays.asList("22.54,113.95", "22.54,114.05", "22.542,114.01")));
        List<String> track = Arrays.asList("22.545,113.99", "22.542,114.01");
        assertTrue(points(map, true).containsAll(track));
        int before = points(map, true).size();
        // Another minute with no move gathers one more point, so the line grows by exactly one.
        idle(60);
        await("live point", () -> points(map, true).size() == before + 1);
        click(detail, R.id.order_delivery_sure_btn);
        answer("确定");
        await("delivered", detail::isFinishing);
        RecyclerView arrived = tab(tabs, 2);
        refresh((PullLoadMoreRecyclerView) arrived.getParent());
        await("delivered order", () -> arrived.getAdapter().getItemCount() == 1);
        row(arrived, 0).performClick();
        // The delivered order's detail screen draws the same track from the server.
        BaiduMap done = ((MapView) next(OrderDetailDeliveryActivity.class).findViewById(R.id.activity_order_detail_map_layout)).getMap();
        await("delivered track", () -> points(done, true).containsAll(track));
    }

    @Test
    public void startFromTheDetailsThenNavigationPromptWithNoMapApp() throws Exception {
        courierOrders("13891100001", "13891100002", 1);
        RecyclerView waiting = tab(tabs("13891100002"), 0);
        await("waiting order", () -> waiting.getAdapter().getItemCount() == 1);
        row(waiting, 0).performClick();
        OrderDetailDeliveryActivity detail = next(OrderDetailDeliveryActivity.class);
        assertEquals("科技园", text(detail, R.id.tv_mail_send_address));
        click(detail, R.id.order_start_send_btn);
        answer("确定");
        SceneMapActivity scene = next(SceneMapActivity.class);
        // nextStarted skips the permission and battery requests; null means the scene screen
        // started nothing else of its own.
        assertEquals("opened once", null, nextStarted(scene));
        assertEquals("导航到寄件地址", text(scene, R.id.scene_map_activity_btn));
        BaiduMap map = ((MapView) scene.findViewById(R.id.scene_map_view)).getMap();
        // The map centres on the first fix, and point builds the same 'lat,lng' string from its
        // target.
        await("centred on the first fix", () -> point(map.getMapStatus().target).equals("22.5431,114.0579"));
        click(scene, R.id.scene_map_activity_btn);
        // This popup choice reports that its map app is missing. Answering 取消 (cancel) starts
        // nothing.
        click(popup(), R.id.tv_taking_pictures);
        assertEquals("您还未安装高德地图", toast());
        answer("取消");
        assertEquals(null, nextStarted(scene));
        click(scene, R.id.scene_map_activity_btn);
        click(popup(), R.id.tv_local_select_photos);
        assertEquals("您还未安装百度地图", toast());
        // Answering 确定 (confirm) to the Baidu map prompt starts a view of the web page asserted
        // below.
        answer("确定");
        assertEquals("http://map.baidu.com/zt/client/index/", nextStarted(scene).getDataString());
    }

    @Test
    public void positionUploadWhileLoggedInAsACourier() throws Exception {
        int id = courierOrders("13891200001", "13891200002", 1)[0];
        login("13891200002", true, 0);
        services(id);
        moveTo(id, 22.6, 114.1);
        // String.valueOf(114.1) is "114.1", the form the server stores the longitude in.
        assertEquals("114.1", info(id).get("deliver_longitude"));
    }

    /** The next screen the app started, past the permission and battery whitelist requests that come at any time. */
    private static Intent nextStarted(Activity a) {
        // Takes started intents in order and drops battery-optimisation and permission-screen
        // requests. It returns the first other intent, or null once none are left. && binds
        // tighter than ||, so the component check guards only the class-name test.
        Intent i;
        do {
            i = shadowOf(a).getNextStartedActivity();
        } while (i != null && (Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(i.getAction())
                || i.getComponent() != null && i.getComponent().getClassName().equals(PermissionUtils.PermissionActivity.class.getName())));
        return i;
    }

    /** A sender's orders grabbed by a courier (both made here); their ids. */
    private static int[] courierOrders(String sender, String courier, int n) throws Exception {
        // The order's second phone is always 13899999999, the same user info logs in as.
        Seed.user(sender, "123456", false, 500);
        Seed.user(courier, "123456", true, 0);
        int[] ids = new int[n];
        for (int i = 0; i < n; i++) {
            ids[i] = Seed.order(sender, "13899999999");
            Seed.call(courier, "v1/order/grab", "id", String.valueOf(ids[i]));
        }
        return ids;
    }

    /** The order as the stand-in holds it. */
    private static Map<?, ?> info(int id) {
        try {
            // The reading user is seeded on every lookup before the order is fetched with its
            // token.
            Seed.user("13899999999", "123456", false, 0);
            return (Map<?, ?>) Seed.call("13899999999", "v1/order/info", "id", String.valueOf(id)).get("data");
        } catch (Exception e) {
            // Checked exceptions become AssertionError, so info needs no throws clause and can run
            // inside await lambdas.
            throw new AssertionError(e);
        }
    }

    /** The courier logs in and opens the courier orders from the side menu. */
    private static DeliveryOrderMainActivity tabs(String courier) {
        click(login(courier, true, 0), R.id.rl_menu_delivery_parent);
        return next(DeliveryOrderMainActivity.class);
    }

    private static RecyclerView tab(Activity host, int index) {
        // The courier's order screen and the sender's order screen keep their pagers under
        // different ids.
        ViewPager pager = host.findViewById(host instanceof DeliveryOrderMainActivity ? R.id.order_delivery_mViewpager : R.id.order_mViewpager);
        pager.setCurrentItem(index);
        // Runs the work the page change posted, so the fragment's view exists before it is read.
        idle(0);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        return list(f.getView().findViewById(R.id.order_mRecyclerView));
    }

    private static RecyclerView list(View pull) {
        // Looks only at the direct children of the pull layout, where its RecyclerView sits.
        for (int i = 0; i < ((ViewGroup) pull).getChildCount(); i++) {
            if (((ViewGroup) pull).getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) ((ViewGroup) pull).getChildAt(i);
            }
        }
        throw new AssertionError("no list");
    }

    /** A row of a list, laid out as the screen shows it. */
    private static View row(RecyclerView list, int position) {
        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition returns null. A 4000-pixel height fits many rows
        // without scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View rowWith(RecyclerView list, String text) {
        // Lays the list out for each row in turn and returns the first row whose text contains the
        // value.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (AppTestCase.screen(row(list, i)).contains(text)) {
                return row(list, i);
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** Pulls a list down to refresh it. */
    public static void refresh(PullLoadMoreRecyclerView pull) throws Exception {
        // SwipeRefreshLayout keeps its listener in a private field. Calling it directly stands in
        // for a drag gesture, which Robolectric does not simulate.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        // The indicator is set first, as a real pull would do, so tests can wait for isRefreshing
        // to go false again.
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(pull)).onRefresh();
    }

    private static PopupWindow popup() {
        // The most recent popup the application has shown; this can be an older popup if no new
        // one has appeared.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void click(PopupWindow popup, int id) {
        popup.getContentView().findViewById(id).performClick();
        // Runs the work the click posted before the test goes on.
        idle(0);
    }

    /** Taps a button of the dialog on screen. */
    private static void answer(String button) {
        // Looks among the touchable views of the latest dialog for a TextView whose text is
        // exactly the label.
        Dialog d = ShadowDialog.getLatestDialog();
        for (View v : d.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(button)) {
                v.performClick();
                idle(0);
                return;
            }
        }
        throw new AssertionError("no button " + button);
    }

    /** Creates the services the app started, as the system would; the courier's first position reaches the stand-in. */
    private static void services(int order) {
        Intent i;
        // Takes every started service intent. Only UpdateLocationService is built and started,
        // with flags 0 and start id 1; the others are dropped.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (i.getComponent().getClassName().equals(UpdateLocationService.class.getName())) {
                Robolectric.buildService(UpdateLocationService.class, i).create().startCommand(0, 1);
            }
        }
        // 22.5431 is the first fix's latitude, the same one the scene map centres on.
        await("first position uploaded", () -> "22.5431".equals(info(order).get("deliver_latitude")));
    }

    /** The device moves and a minute passes: the trace gathers a point and the courier's position reaches the stand-in. */
    private static void moveTo(int order, double lat, double lng) {
        System.setProperty("app.location.latitude", String.valueOf(lat));
        System.setProperty("app.location.longitude", String.valueOf(lng));
        // A minute of main-looper time passes so the timed work runs with the new position.
        idle(60);
        // The check matches the server's string form, for example 22.545 becomes "22.545".
        await("position uploaded", () -> String.valueOf(lat).equals(info(order).get("deliver_latitude")));
    }

    private static void idle(int seconds) {
        // idleFor runs the main-looper tasks that fall due within the given time; idle(0) runs
        // only those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Where the map's markers stand, or the points of its track line. */
    private static List<String> points(BaiduMap map, boolean line) {
        // With line set, collects the points of every Polyline on the map; without it, every
        // Marker's position. Other overlays are ignored.
        List<String> out = new ArrayList<>();
        for (Overlay o : map.getOverlays()) {
            if (line && o instanceof Polyline) {
                for (LatLng p : ((Polyline) o).getPoints()) {
                    out.add(point(p));
                }
            } else if (!line && o instanceof Marker) {
                out.add(point(((Marker) o).getPosition()));
            }
        }
        return out;
    }

    private static String point(LatLng p) {
        // Double.toString of each part joined by a comma, for example 22.542,114.01.
        return p.latitude + "," + p.longitude;
    }

    private static String screen(RecyclerView list) {
        // Lays out the first row so its views exist for the text dump. An empty list is skipped,
        // since it has no holder to find.
        if (list.getAdapter().getItemCount() > 0) {
            row(list, 0);
        }
        return AppTestCase.screen(list);
    }

    private static void photo(Activity a, int id) throws Exception {
        click(a, id);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Serves a small 40×25 JPEG at quality 90 as the picked image.
        Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The URI ends in the view id, so the front and back photos get different URIs.
        Uri uri = Uri.parse("content://media/external/images/media/" + id);
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(jpeg.toByteArray()));
        // Delivers the pick result as the gallery would, with the registered URI as its data.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // the check's progress dialog covers the screen until the stand-in answers
        await("ID photo checked", () -> ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("ProgressDialog") == null
                || !((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("ProgressDialog").isAdded());
    }
}
