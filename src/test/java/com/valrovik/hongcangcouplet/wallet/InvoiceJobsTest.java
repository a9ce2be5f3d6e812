/*
 * Drives invoicing from the home side menu against orders and invoices that Seed puts on the
 * server. withOrders logs in and creates orders. invoices opens the invoiceable-order list and
 * waits for a given row count, and form selects the first row and opens the form. submitted sends
 * the form and expects the success toast and the history screen, and lastInvoice reads the newest
 * invoice from the server. The list helpers come from WalletJobsTest and the pull-refresh helper
 * from CourierJobsTest.
 */
package com.valrovik.hongcangcouplet.wallet;

import android.os.Looper;

import com.valrovik.hongcangcouplet.AppTestCase;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.DebitManagerActivity;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.InvoiceTypeActivity;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.debitrecord.view.DebitRecordActivity;
import com.valrovik.hongcangcouplet.module.homepage.main.view.OrderMainActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import stubserver.Seed;

import static com.valrovik.hongcangcouplet.courier.CourierJobsTest.refresh;
import static com.valrovik.hongcangcouplet.wallet.WalletJobsTest.awaitRows;
import static com.valrovik.hongcangcouplet.wallet.WalletJobsTest.list;
import static com.valrovik.hongcangcouplet.wallet.WalletJobsTest.loadMore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invoiceable orders, invoice applications, invoice history, from the side menu. */
public class InvoiceJobsTest extends AppTestCase {

    /** A user with the given number of orders, on the invoice screen of the side menu. */
    private static DebitManagerActivity invoices(OrderMainActivity home, int orders) {
        // The menu is clicked on the given home screen, so each call opens a new
        // DebitManagerActivity. That is how the tests reopen the list at page one.
        click(home, R.id.rl_menu_invoice_management);
        DebitManagerActivity manager = next(DebitManagerActivity.class);
        // The expected count is the first page only. With 11 orders the tests pass 10 and load the
        // 11th separately.
        awaitRows(manager, R.id.debit_recycler_view, orders);
        return manager;
    }

    private static OrderMainActivity withOrders(String phone, int orders) throws Exception {
        // The last argument is the balance the user starts with.
        OrderMainActivity home = login(phone, false, 500);
        for (int i = 0; i < orders; i++) {
            // Each order goes from this user to the same receiver number. An order only needs a
            // receiver phone here, not a second account.
            Seed.order(phone, "13920000000");
        }
        return home;
    }

    /** Selects the first order and goes on to the invoice form. */
    private static InvoiceTypeActivity form(DebitManagerActivity manager) {
        // Clicking the first row selects it. At least one selected order is needed, or "next" only
        // shows a toast.
        list(manager, R.id.debit_recycler_view).getChildAt(0).performClick();
        click(manager, R.id.tv_debit_next);
        InvoiceTypeActivity form = next(InvoiceTypeActivity.class);
        // Idling the main looper lets the form finish its posted start-up work before fields are
        // typed into.
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    private static void submitted(InvoiceTypeActivity form) {
        click(form, R.id.tv_invoice_submit);
        // The form finishing is the sign that the server accepted the invoice. After that, the
        // success toast and the opening of the history screen are checked.
        await("invoice", form::isFinishing);
        assertEquals("开票成功", toast());
        next(DebitRecordActivity.class);
    }

    private static Map<?, ?> lastInvoice(String phone) throws Exception {
        // The tests treat element 0 as the invoice just submitted. An empty data list makes get(0)
        // throw.
        return (Map<?, ?>) ((List<?>) Seed.call(phone, "v1/invoice/list").get("data")).get(0);
    }

    @Test
    public void invoiceableOrdersListSelectAndReopenAtPageOne() throws Exception {
        OrderMainActivity home = withOrders("13820000001", 11);
        // There are 11 orders, but only 10 show before loading more.
        DebitManagerActivity manager = invoices(home, 10);
        loadMore(manager, R.id.debit_recycler_view);
        awaitRows(manager, R.id.debit_recycler_view, 11);

        click(manager, R.id.tv_debit_next);
        // Next with nothing selected is refused with a toast asking for at least one order.
        assertEquals("请至少选择一个订单", toast());
        // Select-all covers rows from both pages. That is why all 11 orders reach the form in the
        // "DebitOrderEntity" extra.
        click(manager, R.id.rl_debit_all_select_parent);
        click(manager, R.id.tv_debit_next);
        InvoiceTypeActivity form = next(InvoiceTypeActivity.class);
        assertEquals(11, ((List<?>) form.getIntent().getSerializableExtra("DebitOrderEntity")).size());

        // Reopening from the menu shows 10 rows again, so the list starts over at page one instead
        // of keeping the loaded 11.
        invoices(home, 10);
    }

    @Test
    public void applyPersonalInvoice() throws Exception {
        String phone = "13820000002";
        DebitManagerActivity manager = invoices(withOrders(phone, 1), 1);
        InvoiceTypeActivity form = form(manager);
        type(form, R.id.et_personal_head, "孙一");
        type(form, R.id.et_personal_check_taker, "孙一");
        type(form, R.id.et_personal_phone_num, "13820000002");
        type(form, R.id.et_personal_address, "深圳市南山区");
        submitted(form);
        // The personal form is stored with type "personal".
        assertEquals("personal", lastInvoice(phone).get("type"));
        // After a pull-to-refresh, the invoiced order is no longer listed and the empty-list view
        // is shown.
        refresh(manager.findViewById(R.id.debit_recycler_view));
        awaitRows(manager, R.id.debit_recycler_view, 0);
        assertTrue(manager.findViewById(R.id.debit_has_record_tv).isShown());
    }

    @Test
    public void applyBusinessNormalAndSpecialInvoices() throws Exception {
        String phone = "13820000003";
        OrderMainActivity home = withOrders(phone, 2);
        // Both orders are listed. After the first invoice only one remains, which is why the
        // second round waits for 1 row.
        InvoiceTypeActivity form = form(invoices(home, 2));
        click(form, R.id.rl_invoice_business_parent);
        type(form, R.id.et_business_head_com, "某某公司");
        type(form, R.id.et_business_duty_num_com, "91440300MA5TEST01");
        type(form, R.id.et_business_check_taker_com, "周二");
        type(form, R.id.et_business_phone_num_com, "13820000003");
        type(form, R.id.et_business_address_com, "深圳市福田区");
        submitted(form);
        assertEquals("91440300MA5TEST01", lastInvoice(phone).get("taxno"));
        // A business invoice without the special-ticket option is stored as type "normal".
        assertEquals("normal", lastInvoice(phone).get("type"));

        form = form(invoices(home, 1));
        click(form, R.id.rl_invoice_business_parent);
        // The special-ticket option switches to a second set of fields with bank and registration
        // data. It is stored as type "profession".
        click(form, R.id.rl_special_ticket_parent);
        type(form, R.id.et_business_head_special, "某某公司");
        type(form, R.id.et_business_duty_num_special, "91440300MA5TEST01");
        type(form, R.id.et_business_bank_name_special, "招商银行深圳分行");
        type(form, R.id.et_business_bank_account_special, "6225880000000001");
        type(form, R.id.et_business_reg_address_special, "深圳市南山区科技园");
        type(form, R.id.et_business_reg_phone_special, "075586000000");
        type(form, R.id.et_business_check_taker_special, "周二");
        type(form, R.id.et_business_phone_num_special, "13820000003");
        type(form, R.id.et_business_address_special, "深圳市福田区");
        submitted(form);
        assertEquals("profession", lastInvoice(phone).get("type"));
        assertEquals("招商银行深圳分行", lastInvoice(phone).get("acc_bank_name"));
    }

    @Test
    public void incompleteFormsAreRefusedAndNothingIsSent() throws Exception {
        String phone = "13820000004";
        InvoiceTypeActivity form = form(invoices(withOrders(phone, 1), 1));
        // The refusal text is read from the app's resources, so the test does not depend on its
        // wording.
        String incomplete = form.getString(R.string.error_incomplete_info);
        // Only the personal head is filled, which is enough for a refusal.
        type(form, R.id.et_personal_head, "吴三");
        click(form, R.id.tv_invoice_submit);
        assertEquals(incomplete, toast());

        click(form, R.id.rl_invoice_business_parent);
        // All business fields except the tax number are filled. Leaving that one field empty must
        // still be refused.
        type(form, R.id.et_business_head_com, "某某公司");
        type(form, R.id.et_business_check_taker_com, "吴三");
        type(form, R.id.et_business_phone_num_com, "13820000004");
        type(form, R.id.et_business_address_com, "深圳市");
        click(form, R.id.tv_invoice_submit);
        assertEquals(incomplete, toast());
        assertFalse(form.isFinishing());
        // Both refusals happened before anything reached the server: the form is still open and
        // the user has no invoices.
        assertTrue(((List<?>) Seed.call(phone, "v1/invoice/list").get("data")).isEmpty());
    }

    @Test
    public void invoiceHistoryIsPaged() throws Exception {
        String phone = "13820000005";
        OrderMainActivity home = login(phone, false, 500);
        for (int i = 0; i < 11; i++) {
            // The 11 invoices are created directly on the server, one per new order. None come
            // from the app.
            Seed.call(phone, "v1/invoice/create", "order_id", String.valueOf(Seed.order(phone, "13920000000")), "type", "personal",
                    "head", "郑四", "name", "郑四", "phone", phone, "address", "深圳市");
        }
        // Every order is already invoiced, so the invoiceable list is expected to be empty.
        DebitManagerActivity manager = invoices(home, 0);
        click(manager, R.id.tv_title_right);
        DebitRecordActivity records = next(DebitRecordActivity.class);
        awaitRows(records, R.id.debit_recycler_view, 10);
        assertTrue(screen(list(records, R.id.debit_recycler_view)).contains("郑四"));
        // signed in on another phone, the next page is refused; after logging in again it comes on the next pull
        Seed.call(null, "v1/user/login", "telephone", phone, "password", "123456");
        loadMore(records, R.id.debit_recycler_view);
        await("refusal", () -> toast().equals("请先登录"));
        // Logging in again through the app gives it a current token before the next page is
        // requested.
        login(phone, false, 500);
        // Scrolling back a little moves the list off its end. The next loadMore then makes a real
        // scroll and asks for the page again.
        list(records, R.id.debit_recycler_view).scrollBy(0, -100);
        loadMore(records, R.id.debit_recycler_view);
        awaitRows(records, R.id.debit_recycler_view, 11);
    }
}
