/*
 * Tests the sender and receiver address books, the address form and the map address picker, in
 * China and abroad, plus the search screen on its own. Addresses are seeded with address and read
 * back with firstOfBook, both through Seed. Screens that return results get their answer handed
 * back by returnResult, because Robolectric does not route results itself. Map answers arrive over
 * time, so the POI helpers advance the main looper by seconds while they poll. Lists are laid out
 * by row before their views are read.
 */
package com.valrovik.hongcangcouplet.home;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.valrovik.hongcangcouplet.AppTestCase;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.module.addressmanager.addaddress.view.AddGoodsAddressActivity;
import com.valrovik.hongcangcouplet.module.addressmanager.addressrecord.view.AddressRecordActivity;
import com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.view.DomesticAddressActivity;
import com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.view.SearchAddressActivity;
import com.valrovik.hongcangcouplet.module.homepage.main.view.OrderMainActivity;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import stubserver.Seed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sender and receiver address books, the address form, and the map address picker. */
public class AddressJobsTest extends AppTestCase {

    /** Hands a finished screen's result back to the screen that started it for a result. */
    static void returnResult(Activity parent, Activity child) {
        // The child must already be finishing, so its result code and intent are final.
        assertTrue(child.getClass().getSimpleName() + " finished", child.isFinishing());
        ShadowActivity.IntentForResult started;
        // Skips intents the parent started for a result until it finds the one aimed at the
        // child's class, so earlier requests do not take its place.
        do {
            started = shadowOf(parent).getNextStartedActivityForResult();
        } while (!started.intent.getComponent().getClassName().equals(child.getClass().getName()));
        shadowOf(parent).callOnActivityResult(started.requestCode, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Runs the work that onActivityResult posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first RecyclerView in a view tree (the pull-to-refresh lists wrap one without an id). */
    static RecyclerView list(View v) {
        // Searches depth-first in child order and returns the first RecyclerView found, or null if
        // there is none.
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = list(((ViewGroup) v).getChildAt(i));
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /** The row at an adapter position, laid out as a screen would show it. */
    static View row(RecyclerView rows, int position) {
        // Scrolls first, so a row beyond the first screen gets a holder when the 1080×1600 layout
        // pass binds the visible rows.
        rows.scrollToPosition(position);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1600);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(RecyclerView rows, int position, int id) {
        return ((TextView) row(rows, position).findViewById(id)).getText().toString();
    }

    static void clickRow(RecyclerView rows, int position) {
        row(rows, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An address put in a user's book on the stand-in, as the address form would save it. */
    static void address(String phone, String kind, String name, String telephone, double lat, double lng) throws Exception {
        // kind picks the book, sender or receiver. Every field is fixed except the name, phone and
        // position, and the street is the name plus 路: 收件人12 is stored as 收件人12路.
        Seed.call(phone, "v1/" + kind + "/create", "name", name, "telephone", telephone, "country", "中国", "province", "广东省",
                "city", "深圳市", "district", "中国 广东省 深圳市 南山区", "address", name + "路", "house_number", "1号",
                "latitude", String.valueOf(lat), "longitude", String.valueOf(lng));
    }

    /** Opens the book from a home row, waits for the list, and picks the first address into the order. */
    static void pickFirst(OrderMainActivity home, int homeRow) {
        click(home, homeRow);
        AddressRecordActivity book = next(AddressRecordActivity.class);
        RecyclerView rows = list(book.getWindow().getDecorView());
        // Position 0 of the book is not an address, so more than one item means at least one
        // address has loaded, and row 1 is the first address.
        await("address list", () -> rows.getAdapter().getItemCount() > 1);
        clickRow(rows, 1);
        returnResult(home, book);
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Waits for the map picker's POI list (shown one second after each answer) to begin with the given place; returns its text. */
    static String pois(String first) {
        await("POI list with " + first, () -> {
            // Each poll moves the clock one second, since the list appears a second after each
            // answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return popup() != null && popup().isShowing() && screen(popup().getContentView()).startsWith(first);
        });
        return screen(popup().getContentView());
    }

    /** Lets the map's first answers (each map move asks for the POIs around its centre) all come in. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The real sleep gives work off the main thread wall-clock time to post its answers
            // before the next second of looper time.
            Thread.sleep(100);
        }
    }

    static RecyclerView poiList() {
        return popup().getContentView().findViewById(R.id.map_poi_search_recycleview);
    }

    static LatLng centre(DomesticAddressActivity map) {
        return ((MapView) map.findViewById(R.id.domestic_layout_mapview)).getMap().getMapStatus().target;
    }

    /** The city list rows: a letter header and the name, which takes the click. */
    static String pickCity(DomesticAddressActivity map, int position) {
        click(map, R.id.domestic_layout_position);
        assertTrue(map.findViewById(R.id.actvity_city_main).isShown());
        // Child 0 of each row is the letter header and child 1 is the name that takes the click.
        View name = ((ViewGroup) row(map.findViewById(R.id.recy_city), position)).getChildAt(1);
        String city = ((TextView) name).getText().toString();
        name.performClick();
        // Picking a city closes the city panel.
        assertFalse(map.findViewById(R.id.actvity_city_main).isShown());
        return city;
    }

    static void search(DomesticAddressActivity map, String words) {
        click(map, R.id.search_edit_text);
        type(map, R.id.search_edit_text, words);
        click(map, R.id.search_btn);
    }

    static Map<?, ?> firstOfBook(String phone, String kind) throws Exception {
        // Takes the first entry of the book's data list. After a save or an edit, the tests expect
        // that entry to be the address just written.
        return (Map<?, ?>) ((List<?>) Seed.call(phone, "v1/" + kind + "/index").get("data")).get(0);
    }

    @Test
    public void receiverBookListsLoadsMoreRefreshesEditsDeletesAndPicks() throws Exception {
        String phone = "13842000002";
        OrderMainActivity home = login(phone, false, 100);
        for (int i = 1; i <= 11; i++) {
            // String.format gives 13849000001 through 13849000011, and the list shows the newest
            // first, so row 1 is 收件人11 and its phone is masked as 138****0011.
            address(phone, "receiver", "收件人" + i, String.format("1384900%04d", i), 22.5, 114.0);
        }
        click(home, R.id.rl_receive_address_parent);
        AddressRecordActivity book = next(AddressRecordActivity.class);
        RecyclerView rows = list(book.getWindow().getDecorView());
        await("first page", () -> rows.getAdapter().getItemCount() == 1 + 10);
        assertEquals("收件人11", rowText(rows, 1, R.id.tv_name));
        assertEquals("138****0011", rowText(rows, 1, R.id.tv_phone_num));

        // A 300-pixel height makes the end of the list reachable by scrolling, so scrolling can
        // trigger loading the next page.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 300);
        // signed in on another phone, the next page is refused; once this phone holds the token again it comes on the next pull
        String token = ((LoginUserEntity) SharedPreferencesUtils.getObject(book, "loginUserSpName")).getAccess_token();
        Seed.call(null, "v1/user/login", "telephone", phone, "password", "123456");
        rows.scrollBy(0, 5000);
        await("refusal", () -> toast().equals("请先登录"));
        Seed.token(phone, token);
        // Scrolls up and then down again so the list registers a fresh scroll to its end and asks
        // for the page once more.
        rows.scrollBy(0, -100);
        rows.scrollBy(0, 5000);
        await("second page", () -> rows.getAdapter().getItemCount() == 1 + 11);
        // Row 11 holds the oldest address, 收件人1.
        assertEquals("收件人1", rowText(rows, 11, R.id.tv_name));

        address(phone, "receiver", "收件人12", "13849000012", 22.5, 114.0);
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(book.findViewById(R.id.recycler_address_record))).onRefresh();
        // After the refresh there is again one page of 10 under the header, with the new 收件人12 on
        // top.
        await("refreshed first page", () -> rows.getAdapter().getItemCount() == 1 + 10 && "收件人12".equals(rowText(rows, 1, R.id.tv_name)));

        row(rows, 1).findViewById(R.id.tv_edit).performClick();
        AddGoodsAddressActivity form = next(AddGoodsAddressActivity.class);
        assertEquals("中国 广东省 深圳市 南山区", text(form, R.id.tv_area));
        type(form, R.id.et_name, "李四");
        click(form, R.id.bt_save_address);
        await("edit saved", form::isFinishing);
        returnResult(book, form);
        assertEquals("李四", rowText(rows, 1, R.id.tv_name));
        assertEquals("李四", firstOfBook(phone, "receiver").get("name"));

        // Deleting row 2 (收件人11) leaves 9 rows, so 收件人10 moves up to row 2. The server's total is
        // 12 minus 1, which is 11.
        row(rows, 2).findViewById(R.id.tv_delete).performClick();
        await("deleted", () -> rows.getAdapter().getItemCount() == 1 + 9);
        assertEquals("收件人10", rowText(rows, 2, R.id.tv_name));
        assertEquals(11.0, ((Map<?, ?>) Seed.call(phone, "v1/receiver/index").get("pager")).get("totalCount"));

        clickRow(rows, 1);
        // Picking row 1 fills the home screen's receiver with the edited name and the stored
        // street.
        returnResult(home, book);
        assertEquals("李四", text(home, R.id.tv_receive_name_edit));
        assertEquals("收件人12路", text(home, R.id.tv_receive_address_edit));
    }

    @Test
    public void mapPickerInChinaGivesCentrePoisSearchAndCitiesAndTheAddressIsAdded() throws Exception {
        String phone = "13842000003";
        OrderMainActivity home = login(phone, false, 100);
        click(home, R.id.rl_mail_address_parent);
        AddressRecordActivity book = next(AddressRecordActivity.class);
        click(book, R.id.bt_add_address);
        AddGoodsAddressActivity form = next(AddGoodsAddressActivity.class);
        click(form, R.id.rl_add_area_parent);
        DomesticAddressActivity map = next(DomesticAddressActivity.class);

        // The first POI list answers for the first fix, whose centre and city are checked next.
        pois("市民中心");
        assertEquals(22.5431, centre(map).latitude, 1e-6);
        assertEquals(114.0579, centre(map).longitude, 1e-6);
        assertEquals("深圳市", text(map, R.id.domestic_layout_position));
        // Position 31 in the city list is expected to be 广州 (Guangzhou).
        assertEquals("广州", pickCity(map, 31));
        assertEquals("广州", text(map, R.id.domestic_layout_position));
        search(map, "春熙路");
        // This search finds nothing in the picked city and shows the not-found toast.
        await("not found", () -> toast().equals("抱歉，未能找到地址"));
        search(map, "阅江西路");
        pois("广州塔");
        // The found place moves the map centre to its latitude.
        assertEquals(23.1065, centre(map).latitude, 1e-6);
        clickRow(poiList(), 0);
        returnResult(form, map);

        // The form's area and address come from the POI picked in row 0.
        assertEquals("中国 广东省 广州市 海珠区", text(form, R.id.tv_area));
        assertEquals("广州塔", text(form, R.id.et_address));
        type(form, R.id.et_name, "张三");
        type(form, R.id.et_contact_way, "13849123456");
        type(form, R.id.et_doorplate, "A座1001");
        click(form, R.id.bt_save_address);
        await("saved", form::isFinishing);
        returnResult(book, form);
        RecyclerView rows = list(book.getWindow().getDecorView());
        assertEquals("张三", rowText(rows, 1, R.id.tv_name));
        Map<?, ?> saved = firstOfBook(phone, "sender");
        // The server keeps the picked latitude as the string "23.1065".
        assertEquals("23.1065", saved.get("latitude"));
        assertEquals("A座1001", saved.get("house_number"));
    }

    @Test
    public void mapPickerAbroadGivesCityListPoisAndSearchFromTheStandIn() throws Exception {
        String phone = "13842000004";
        OrderMainActivity home = login(phone, false, 100);
        // Each pair becomes an app.location property describing a fix in Japan; the finally block
        // clears them so later tests in the same JVM are back in China.
        String[][] abroad = {{"latitude", "35.6762"}, {"longitude", "139.6503"}, {"country", "日本"}, {"countrycode", "2"},
                {"province", "东京都"}, {"city", "东京"}, {"district", "千代田区"}, {"address", "丸之内1丁目"}};
        for (String[] p : abroad) {
            System.setProperty("app.location." + p[0], p[1]);
        }
        try {
            click(home, R.id.rl_receive_address_parent);
            AddressRecordActivity book = next(AddressRecordActivity.class);
            click(book, R.id.bt_add_address);
            AddGoodsAddressActivity form = next(AddGoodsAddressActivity.class);
            click(form, R.id.rl_add_area_parent);
            DomesticAddressActivity map = next(DomesticAddressActivity.class);

            // Lets the first answers come in before the city label is read, since no POI list is
            // awaited here.
            settle();
            assertEquals("东京", text(map, R.id.domestic_layout_position));
            assertEquals("东京", pickCity(map, 1));
            search(map, "浅草");
            // The list text is compared exactly, one line per view, each ending in a newline.
            assertEquals("浅草寺\n东京台东区浅草2-3-1\n", pois("浅草寺"));

            ((MapView) map.findViewById(R.id.domestic_layout_mapview)).getMap()
                    .setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(35.6812, 139.7671)));
            // Moving the map centre asks for the POIs around the new centre.
            assertTrue(pois("东京站").contains("东京塔"));
            clickRow(poiList(), 0);
            returnResult(form, map);
            assertEquals("日本 东京都 东京 千代田区", text(form, R.id.tv_area));
            assertEquals("东京站", text(form, R.id.et_address));
            type(form, R.id.et_name, "山田");
            type(form, R.id.et_contact_way, "13849123457");
            type(form, R.id.et_doorplate, "2-3-1");
            click(form, R.id.bt_save_address);
            await("saved", form::isFinishing);
            Map<?, ?> saved = firstOfBook(phone, "receiver");
            assertEquals("35.6812", saved.get("latitude"));
            // The saved position is the one the map was moved to, kept as strings.
            assertEquals("139.7671", saved.get("longitude"));
        } finally {
            for (String[] p : abroad) {
                System.clearProperty("app.location." + p[0]);
            }
        }
    }

    @Test
    public void addressFormRefusesMissingAreaAndBadPhone() throws Exception {
        String phone = "13842000005";
        OrderMainActivity home = login(phone, false, 100);
        address(phone, "sender", "王五", "13849000005", 22.5, 114.0);
        click(home, R.id.rl_mail_address_parent);
        AddressRecordActivity book = next(AddressRecordActivity.class);
        RecyclerView rows = list(book.getWindow().getDecorView());
        await("list", () -> rows.getAdapter().getItemCount() == 2);

        click(book, R.id.bt_add_address);
        AddGoodsAddressActivity add = next(AddGoodsAddressActivity.class);
        // Saving an empty form is refused on the missing area first.
        click(add, R.id.bt_save_address);
        assertEquals("请选择所在地区", toast());

        row(rows, 1).findViewById(R.id.tv_edit).performClick();
        AddGoodsAddressActivity edit = next(AddGoodsAddressActivity.class);
        // Ten digits is one short of a full number, so the phone check refuses the edit. The form
        // stays open and the server keeps the old number.
        type(edit, R.id.et_contact_way, "1384900000");
        click(edit, R.id.bt_save_address);
        assertEquals("请填写正确的联系电话", toast());
        assertFalse(edit.isFinishing());
        assertEquals("13849000005", firstOfBook(phone, "sender").get("telephone"));
    }

    @Test
    public void searchAddressScreenOpenedByIntentFindsAndReturnsAPlace() {
        // The search screen is built directly, with no caller and no intent extras.
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class).setup().get();
        type(search, R.id.domestic_search_edittext, "科技园");
        click(search, R.id.domestic_search_title_btn);
        RecyclerView rows = search.findViewById(R.id.domestic_search_title_list);
        await("places", () -> rows.getAdapter().getItemCount() == 3);
        clickRow(rows, 0);
        // The result intent carries the picked PoiInfo under the key SearchAddressActivity.
        PoiInfo picked = shadowOf(search).getResultIntent().getParcelableExtra("SearchAddressActivity");
        assertEquals("深圳科技园", picked.name);
        assertEquals(22.5405, picked.location.latitude, 1e-6);
        assertTrue(search.isFinishing());
    }
}
