/*
 * Exercises the new-order form on the home screen against the stub server: addresses, pickup time,
 * weight, goods and photos, freight recomputed as these change, refusal of missing inputs, wallet
 * payment, then the nearby-courier and read-only goods screens. Small helpers drive each dialog or
 * child screen and bring its result back to home through returnResult. freight, order and orders
 * call Seed directly, so the tests compare the UI with the server's own numbers. withText and
 * wheel search a dialog's view tree because the picker dialogs are reached by content rather than
 * by id. Each test logs in with its own phone number, so the address books, wallets and orders one
 * test creates are kept apart from the others.
 */
package com.valrovik.hongcangcouplet.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.valrovik.hongcangcouplet.AppTestCase;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.module.confirmorder.view.ConfirmOrderActivity;
import com.valrovik.hongcangcouplet.module.confirmorder.view.ReceiveOrderActivity;
import com.valrovik.hongcangcouplet.module.goodspic.view.GoodsPicActivity;
import com.valrovik.hongcangcouplet.module.goodstype.view.GoodSelectedActivity;
import com.valrovik.hongcangcouplet.module.homepage.main.view.OrderMainActivity;
import com.valrovik.hongcangcouplet.module.res_type.view.SelectedResActivity;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;
import com.valrovik.hongcangcouplet.module.senderorder.view.SenderOrderMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.Seed;

import static com.valrovik.hongcangcouplet.home.AddressJobsTest.address;
import static com.valrovik.hongcangcouplet.home.AddressJobsTest.firstOfBook;
import static com.valrovik.hongcangcouplet.home.AddressJobsTest.pickFirst;
import static com.valrovik.hongcangcouplet.home.AddressJobsTest.returnResult;
import static com.valrovik.hongcangcouplet.home.AddressJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new order on the home screen, confirming and paying it, the nearby couriers after it, and an order's goods. */
public class OrderJobsTest extends AppTestCase {

    /**
     * Walks the tree depth first, parent before children, and returns the first TextView whose
     * text equals the string. contentEquals compares against any CharSequence, so styled text
     * still matches. Returns null when nothing matches, and callers then fail with a
     * NullPointerException.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Same depth-first walk as withText, returning the first NumberPicker in the tree or null.
     */
    private static NumberPicker wheel(View v) {
        if (v instanceof NumberPicker) {
            return (NumberPicker) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            NumberPicker found = wheel(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first pickup time the picker offers (today at once, or tomorrow 00:00 late at night). */
    private static void pickTime(OrderMainActivity home) {
        click(home, R.id.rl_receive_time_parent);
        // The confirm button is found by its text in the latest dialog and clicked without turning
        // any wheel, so the picker's default first time is taken.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    }

    /** The weight wheel's item at index (0 is "≤3", then 4, 5... kilograms). */
    private static void pickWeight(OrderMainActivity home, int index) {
        click(home, R.id.rl_goods_weight_parent);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first NumberPicker found is taken as the weight wheel. Index 7 gives 10 kg, since
        // index 1 is 4 kg and each step adds one (4 + 6 = 10).
        wheel(picker.getWindow().getDecorView()).setValue(index);
        picker.findViewById(R.id.tv_weight_confirm).performClick();
    }

    /** Opens the goods screen from home, waits for the types from the stand-in, and taps the type at a position. */
    private static GoodSelectedActivity goods(OrderMainActivity home, int type) {
        click(home, R.id.rl_goods_type_parent);
        GoodSelectedActivity goods = next(GoodSelectedActivity.class);
        RecyclerView types = goods.findViewById(R.id.rv_goods_type_item);
        // The types arrive after the screen opens, and the rows must exist before row can return
        // one, so this polls until the list holds eight.
        await("goods types", () -> types.getAdapter().getItemCount() == 8);
        // A negative position leaves no type selected, which the validation test uses to reach the
        // type check.
        if (type >= 0) {
            row(types, type).performClick();
        }
        return goods;
    }

    /** Adds one photo from the gallery on the goods photo screen and goes back home. */
    private static void addPhoto(OrderMainActivity home) throws Exception {
        // A real 8×8 JPEG is written to the cache directory so the gallery result points at a
        // readable file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "goods.jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        click(home, R.id.rl_goods_pic_parent);
        GoodsPicActivity pics = next(GoodsPicActivity.class);
        RecyclerView grid = pics.findViewById(R.id.goods_pic_recycler_view);
        row(grid, 0).findViewById(R.id.iv_add_pic).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult gallery = shadowOf(pics).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // The result is delivered by hand with the file's URI, as if the gallery had returned it.
        shadowOf(pics).callOnActivityResult(gallery.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // After one photo is added the grid holds two rows.
        assertEquals(2, grid.getAdapter().getItemCount());
        // The title's left button closes the photo screen; returnResult then passes that screen's
        // outcome back to home.
        click(pics, R.id.rl_title_left_parent);
        returnResult(home, pics);
    }

    /** A sender and a receiver in the user's books, about 8 km apart, picked into the order on the home screen. */
    private static void addresses(OrderMainActivity home, String phone) throws Exception {
        // The points differ by about 0.057° of latitude and 0.042° of longitude, roughly 6.3 km
        // and 4.3 km at this latitude, which gives the 8 km or so.
        address(phone, "sender", "寄件人", "13849000101", 22.5431, 114.0579);
        address(phone, "receiver", "收件人", "13849000102", 22.6, 114.1);
        // pickFirst takes the first entry of each book into the sender and receiver rows.
        pickFirst(home, R.id.rl_mail_address_parent);
        pickFirst(home, R.id.rl_receive_address_parent);
    }

    /** The freight the stand-in quotes for the user's two addresses and a weight. */
    private static double freight(String phone, double weight) throws Exception {
        // Uses the first sender and receiver in the user's books (the ones the form picked) and a
        // fixed pickup time; the form's total is expected to equal this quote.
        Map<?, ?> quote = (Map<?, ?>) Seed.call(phone, "v1/order/freight", "send_id", id(firstOfBook(phone, "sender")),
                "rec_id", id(firstOfBook(phone, "receiver")), "net_weight", String.valueOf(weight), "pickup_time", "2030-01-01 10:00:00").get("data");
        // The amount is read as a string from the "feight" key.
        return Double.parseDouble((String) quote.get("feight"));
    }

    private static String id(Map<?, ?> m) {
        // Reading the id as a Number and taking intValue turns a parsed 12.0 into "12", where
        // String.valueOf on the raw value would give "12.0".
        return String.valueOf(((Number) m.get("id")).intValue());
    }

    /** An order of the user's on the stand-in (as v1/order/create makes it), from a new sender address at a point. */
    private static OrderBaseEntity order(String phone, double lat, double lng, String... goods) throws Exception {
        // A sender at (lat, lng) and a receiver 0.05° further on both axes are added, and
        // firstOfBook then supplies their ids.
        address(phone, "sender", "寄件人", "13849000101", lat, lng);
        address(phone, "receiver", "收件人", "13849000102", lat + 0.05, lng + 0.05);
        List<String> params = new ArrayList<>(Arrays.asList("send_id", id(firstOfBook(phone, "sender")),
                "rec_id", id(firstOfBook(phone, "receiver")), "pickup_time", "2030-01-01 10:00:00"));
        // Extra goods fields come as name, value pairs appended after the address and time pairs.
        params.addAll(Arrays.asList(goods));
        Object made = Seed.call(phone, "v1/order/create", params.toArray(new String[0])).get("data");
        // Serialising the generic map back to JSON and parsing it gives a typed OrderBaseEntity
        // that can be put on an intent as an extra.
        return new Gson().fromJson(new Gson().toJson(made), OrderBaseEntity.class);
    }

    private static List<?> orders(String phone) throws Exception {
        // Lists the user's sender orders with status "20"; the payment test reads this before and
        // after paying.
        return (List<?>) Seed.call(phone, "v1/order/index", "type", "sender", "status", "20").get("data");
    }

    @Test
    public void newOrderFormRecomputesFreightAsItsInputsChange() throws Exception {
        String phone = "13843000001";
        OrderMainActivity home = login(phone, false, 100);
        addresses(home, phone);
        assertEquals("寄件人", text(home, R.id.tv_mail_name_edit));
        pickTime(home);
        // The default time depends on the clock when the test runs, so either label is accepted.
        assertTrue(text(home, R.id.tv_goods_receive_time_edit).matches("今天立即取件|明天00时00分"));
        pickWeight(home, 7);
        assertEquals("10公斤", text(home, R.id.tv_goods_weight_edit));
        double light = freight(phone, 10);
        // The total is polled until it equals the server's quote for 10 kg, so the check holds
        // only when the form quoted the same addresses and weight.
        await("freight for 10 kg", () -> text(home, R.id.tv_total_money).equals("￥" + light));
        assertTrue(text(home, R.id.tv_total_distances).matches("\\d+\\.\\d+公里"));

        GoodSelectedActivity goods = goods(home, 1);
        // A style and a 100×60×50 size mark the goods as bulky. The form then shows 50.0 kg, one
        // kilogram per 6000 of the 300000 volume.
        row(goods.findViewById(R.id.rv_goods_style_item), 0).performClick();
        type(goods, R.id.et_goods_length, "100");
        type(goods, R.id.et_goods_width, "60");
        type(goods, R.id.et_goods_height, "50");
        type(goods, R.id.et_order_goods_note, "易碎");
        click(goods, R.id.btn_confirm);
        returnResult(home, goods);
        assertEquals("食品,", text(home, R.id.tv_goods_type_edit));
        assertEquals("50.0公斤", text(home, R.id.tv_goods_weight_edit));
        // Once the weight comes from the dimensions, the weight row no longer takes clicks.
        assertFalse(home.findViewById(R.id.rl_goods_weight_parent).isClickable());
        double bulky = freight(phone, 50);
        await("freight for 50 kg by volume", () -> text(home, R.id.tv_total_money).equals("￥" + bulky));
        // The 50 kg quote must exceed the 10 kg one, showing that the volume weight reached the
        // fee.
        assertTrue(bulky > light);

        click(home, R.id.cb_insurance_btn);
        click(home, R.id.cb_loss_insurance_btn);
        // Ticking both insurance boxes raises the total by 10; the courier test shows one box
        // alone adding 5 to an empty form.
        assertEquals("¥" + (bulky + 10), text(home, R.id.tv_total_money));
        // The declared-value field becomes editable once insurance is on.
        assertTrue(home.findViewById(R.id.et_hedging_value).isFocusable());
        addPhoto(home);
        // Reopening the photo screen still shows two rows, so the photo chosen earlier stayed with
        // the form.
        click(home, R.id.rl_goods_pic_parent);
        GoodsPicActivity again = next(GoodsPicActivity.class);
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.goods_pic_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void newOrderRefusesMissingInputsAsTheFormsCheckThem() {
        OrderMainActivity home = login("13843000002", false, 100);
        // Each submit stops at the first missing input, in the order time, weight, sender address,
        // as the three toasts show.
        click(home, R.id.tv_order_submit);
        assertEquals("请输入送达时间", toast());
        pickTime(home);
        click(home, R.id.tv_order_submit);
        assertEquals("请选择物品重量", toast());
        pickWeight(home, 0);
        click(home, R.id.tv_order_submit);
        assertEquals("寄件人地址为空", toast());
        // No freight is quoted while the addresses are missing, so the total stays at zero.
        assertEquals("¥0.0", text(home, R.id.tv_total_money));

        GoodSelectedActivity goods = goods(home, -1);
        click(goods, R.id.btn_confirm);
        assertEquals("请选择类型", toast());
        row(goods.findViewById(R.id.rv_goods_type_item), 0).performClick();
        row(goods.findViewById(R.id.rv_goods_style_item), 0).performClick();
        click(goods, R.id.btn_confirm);
        assertEquals("请输入长度", toast());
        // A lone "." passes the empty-length check but is refused as a size, and the goods screen
        // stays open.
        type(goods, R.id.et_goods_length, ".");
        type(goods, R.id.et_goods_width, "60");
        type(goods, R.id.et_goods_height, "50");
        click(goods, R.id.btn_confirm);
        assertEquals("请输入正确的尺寸", toast());
        assertFalse(goods.isFinishing());
    }

    @Test
    public void confirmOrderPaysFromTheBalanceAndRefusesTooSmallABalance() throws Exception {
        String phone = "13843000003";
        // Logging in with a balance of 1 makes the confirm screen show ￥1.00, too little for the
        // order, so the first payment is refused.
        OrderMainActivity home = login(phone, false, 1);
        addresses(home, phone);
        pickTime(home);
        pickWeight(home, 0);
        GoodSelectedActivity goods = goods(home, 0);
        // Type 0 with no style or size gives the goods type "文件" that the confirm screen and the
        // stored order are checked for.
        type(goods, R.id.et_order_goods_note, "合同");
        click(goods, R.id.btn_confirm);
        returnResult(home, goods);
        addPhoto(home);
        double total = freight(phone, 3);
        await("freight", () -> text(home, R.id.tv_total_money).equals("￥" + total));

        click(home, R.id.tv_order_submit);
        ConfirmOrderActivity confirm = next(ConfirmOrderActivity.class);
        assertEquals("合计:￥" + total, text(confirm, R.id.tv_order_total_money));
        assertEquals("文件", text(confirm, R.id.tv_order_goods_type));
        await("balance", () -> text(confirm, R.id.tv_order_balance).equals("￥1.00"));
        click(confirm, R.id.tv_confirm_order_submit);
        assertEquals("余额不足，请充值", toast());
        // A refused payment leaves no order on the server.
        assertTrue(orders(phone).isEmpty());

        // Seed.user sets the balance to 100 on the server. Pausing and resuming the confirm screen
        // makes it show the new balance.
        Seed.user(phone, "123456", false, 100);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(confirm);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(confirm);
        await("new balance", () -> text(confirm, R.id.tv_order_balance).equals("￥100.00"));
        click(confirm, R.id.tv_confirm_order_submit);
        // The created order reaches the next screen as a serializable extra, and its id must match
        // the first order the server lists.
        OrderBaseEntity made = (OrderBaseEntity) next(ReceiveOrderActivity.class).getIntent().getSerializableExtra("ReceiveOrderActivity");
        Map<?, ?> order = (Map<?, ?>) orders(phone).get(0);
        assertEquals(made.getId(), order.get("id"));
        assertEquals("文件", order.get("goods_type"));
        assertEquals("合同", order.get("remark"));
        // Weight index 0 was sent as 3.0 kg, the same weight the freight was quoted for.
        assertEquals("3.0", order.get("net_weight"));
        assertEquals(String.valueOf(total), order.get("total"));
        assertEquals(1, ((List<?>) order.get("images")).size());
        // The wallet holds 100 minus the total, to two decimals; a total of 12.5 would leave
        // "87.50".
        assertEquals(String.format("%.2f", 100 - total), ((Map<?, ?>) Seed.call(phone, "v1/user/wallet").get("data")).get("money"));
    }

    @Test
    public void afterOrderingNearbyCouriersShowWithoutTheUserThenHomeOrMyOrders() throws Exception {
        String phone = "13843000004";
        OrderMainActivity home = login(phone, true, 100);
        // The order sits at (30.0, 100.0). The user is 0.001° away, the second courier 0.01° away
        // (about 1.5 km) and the third a full degree away, so only the second may be counted.
        String[][] couriers = {{phone, "30.001", "100.001"}, {"13843000005", "30.01", "100.01"}, {"13843000006", "31.0", "101.0"}};
        for (String[] c : couriers) {
            Seed.user(c[0], "123456", true, 100);
            Seed.call(c[0], "v1/user/location", "latitude", c[1], "longitude", c[2]);
        }
        // The order is created directly on the server, so the home form keeps its own state;
        // ticking insurance alone then gives a total of 5.0.
        Intent made = new Intent(home, ReceiveOrderActivity.class).putExtra("ReceiveOrderActivity", order(phone, 30.0, 100.0, "net_weight", "5.0"));
        click(home, R.id.cb_insurance_btn);
        assertEquals("¥5.0", text(home, R.id.tv_total_money));

        ReceiveOrderActivity nearby = Robolectric.buildActivity(ReceiveOrderActivity.class, made).setup().get();
        await("nearby couriers", () -> text(nearby, R.id.tv_receive_order_count).equals("附近有1位快递员"));
        assertEquals(1, ((GridView) nearby.findViewById(R.id.gridview)).getAdapter().getCount());
        click(nearby, R.id.tv_back_home_page);
        // Going back home starts the home activity and finishes this screen.
        assertEquals(OrderMainActivity.class.getName(), shadowOf(nearby).getNextStartedActivity().getComponent().getClassName());
        assertTrue(nearby.isFinishing());
        // After the pause and resume the home form is cleared: the total is zero and insurance is
        // unticked.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        assertEquals("¥0.0", text(home, R.id.tv_total_money));
        assertFalse(((CheckBox) home.findViewById(R.id.cb_insurance_btn)).isChecked());

        // A second screen built from the same intent checks the other exit, to the sender order
        // list.
        ReceiveOrderActivity again = Robolectric.buildActivity(ReceiveOrderActivity.class, made).setup().get();
        click(again, R.id.tv_preview_order);
        next(SenderOrderMainActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void orderGoodsTypeSizeAndRemarkShowReadOnly() throws Exception {
        String phone = "13843000008";
        login(phone, false, 300);
        // The extra pairs make the order bulky, with size 100×60×50, type "数码产品" and a remark, so
        // every goods field has a value to show.
        OrderBaseEntity entity = order(phone, 22.5431, 114.0579, "goods_type", "数码产品", "net_weight", "50.0", "bulky", "1",
                "length", "100.0", "width", "60.0", "height", "50.0", "remark", "轻放");
        Intent shown = new Intent(RuntimeEnvironment.getApplication(), GoodSelectedActivity.class)
                .putExtra("type", 2).putExtra("OrderBaseEntity", entity);
        GoodSelectedActivity goods = Robolectric.buildActivity(GoodSelectedActivity.class, shown).setup().get();
        RecyclerView types = goods.findViewById(R.id.rv_goods_type_item);
        await("goods types", () -> types.getAdapter().getItemCount() == 8);
        // Selected rows are told apart by white text: row 2 holds the order's type and is white,
        // while row 1 is not.
        int white = goods.getResources().getColor(R.color.white);
        TextView digital = row(types, 2).findViewById(R.id.item_tv_order_remark);
        assertEquals("数码产品", digital.getText().toString());
        assertEquals(white, digital.getCurrentTextColor());
        assertTrue(((TextView) row(types, 1).findViewById(R.id.item_tv_order_remark)).getCurrentTextColor() != white);
        assertEquals(white, ((TextView) row(goods.findViewById(R.id.rv_goods_style_item), 0).findViewById(R.id.item_tv_order_remark)).getCurrentTextColor());
        assertEquals("100.0", text(goods, R.id.et_goods_length));
        assertEquals("60.0", text(goods, R.id.et_goods_width));
        assertEquals("50.0", text(goods, R.id.et_goods_height));
        assertEquals("轻放", text(goods, R.id.et_order_goods_note));
        // The fields are not focusable and the confirm button is gone, so nothing on the screen
        // can be changed.
        assertFalse(goods.findViewById(R.id.et_order_goods_note).isFocusable());
        assertFalse(goods.findViewById(R.id.et_goods_length).isFocusable());
        assertEquals(View.GONE, goods.findViewById(R.id.btn_confirm).getVisibility());
    }

    @Test
    public void selectedResScreenOpenedByIntentShowsItsTitle() {
        // Built with no intent extras, the screen still sets its title.
        SelectedResActivity res = Robolectric.buildActivity(SelectedResActivity.class).setup().get();
        assertEquals("选择物品类型", text(res, R.id.tv_title_text));
    }
}
