/*
 * Runs the wallet screens from the home side menu against users and orders that Seed puts on the
 * server. Shared helpers open the wallet, find the RecyclerView inside a pull-to-refresh view,
 * wait for row counts, load the next page and pass a finished screen's result back to its parent.
 * The invoice tests reuse these helpers. Recharge goes through the WeChat or Alipay screens; a
 * shadow PayTask lets one test count an Alipay payment as paid. Withdrawal and account tests add
 * accounts through the add screen and then check the list and the server.
 */
package com.valrovik.hongcangcouplet.wallet;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alipay.sdk.app.PayTask;
import com.valrovik.hongcangcouplet.AppTestCase;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.module.homepage.main.view.OrderMainActivity;
import com.valrovik.hongcangcouplet.module.notecase.MyNotecase;
import com.valrovik.hongcangcouplet.module.notecase.RechargeActivity;
import com.valrovik.hongcangcouplet.module.notecase.WithDrawAccountAddActivity;
import com.valrovik.hongcangcouplet.module.notecase.WithDrawAccountChangeActivity;
import com.valrovik.hongcangcouplet.module.notecase.WithDrawAccountManagerActivity;
import com.valrovik.hongcangcouplet.module.notecase.WithDrawActivity;
import com.valrovik.hongcangcouplet.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.Seed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet balance and records, recharge, withdrawal and withdrawal accounts, from the side menu. */
public class WalletJobsTest extends AppTestCase {

    /** Test-only Alipay that reports the payment as paid. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        }
    }

    /**
     * The balance is the one the user is given at login. The wait compares it in "￥%.2f" form, so
     * 88.5 must show as "￥88.50".
     */
    static MyNotecase wallet(String phone, double balance) {
        click(login(phone, false, balance), R.id.rl_menu_my_wallet);
        MyNotecase wallet = next(MyNotecase.class);
        await("balance", () -> text(wallet, R.id.tv_my_balance).equals(String.format("￥%.2f", balance)));
        return wallet;
    }

    /**
     * Returns the first direct child of the view with that id that is a RecyclerView. The view
     * must hold one at that level.
     */
    static RecyclerView list(Activity a, int id) {
        ViewGroup pull = a.findViewById(id);
        for (int i = 0; ; i++) {
            if (pull.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) pull.getChildAt(i);
            }
        }
    }

    static void awaitRows(Activity a, int id, int rows) {
        // The wait checks the adapter's item count, not the rows laid out on screen, so it also
        // works for rows off screen.
        await(rows + " rows", () -> list(a, id).getAdapter().getItemCount() == rows);
    }

    /** Scrolls the list to its end, which asks for the next page. */
    static void loadMore(Activity a, int id) {
        // 100000px is far past any test list's content, so the scroll reaches the end. Idling then
        // runs the page request that the scroll starts.
        list(a, id).scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands a finished screen's result to the screen that started it. */
    static void returnTo(Activity parent, Activity child) {
        // Precondition: the child must already have finished, or there is no result to hand back.
        assertTrue(child.isFinishing());
        // Delivers the child's result code and data to the parent's onActivityResult, as if the
        // framework returned to it. Idling then lets any reload it starts run.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String money(String phone) throws Exception {
        // The server reports the balance as a string such as "100.00". That is the form the
        // recharge tests compare against.
        return (String) ((Map<?, ?>) Seed.call(phone, "v1/user/wallet").get("data")).get("money");
    }

    private static WithDrawAccountManagerActivity accounts(WithDrawActivity withdraw) {
        click(withdraw, R.id.tv_title_right);
        WithDrawAccountManagerActivity manager = next(WithDrawAccountManagerActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return manager;
    }

    /** Adds an account on the add screen opened from the list; the list then reloads. */
    private static void addAccount(WithDrawAccountManagerActivity manager, boolean wechat, String account, String name) {
        // The count is taken before adding, so the wait below is for exactly one more row than
        // there was.
        int before = list(manager, R.id.recycler_withdraw_manager).getAdapter().getItemCount();
        click(manager, R.id.iv_title_right);
        WithDrawAccountAddActivity add = next(WithDrawAccountAddActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Without this click the account is added as Alipay. The withdrawal test's ledger row
        // shows that.
        if (wechat) {
            click(add, R.id.rl_withdraw_account_wechat_parent);
        }
        type(add, R.id.et_bind_account, account);
        type(add, R.id.et_bing_account_name, name);
        click(add, R.id.btn_confirm_add);
        await("account added", add::isFinishing);
        // The manager only hears of the new account when it gets the add screen's result. Without
        // this step the row count would not grow.
        returnTo(manager, add);
        awaitRows(manager, R.id.recycler_withdraw_manager, before + 1);
    }

    @Test
    public void balanceFromSideMenu() {
        // The helper itself checks that 88.5 is shown as "￥88.50".
        wallet("13810000001", 88.5);
    }

    @Test
    public void recordsArePagedAndStartAtPageOneOnReopen() throws Exception {
        String phone = "13810000002";
        OrderMainActivity home = login(phone, false, 500);
        click(home, R.id.rl_menu_my_wallet);
        // The 11 orders are created after the menu click but before the wallet screen is taken.
        // Each one adds a payment row to the wallet records.
        for (int i = 0; i < 11; i++) {
            Seed.order(phone, "13910000002");
        }
        MyNotecase wallet = next(MyNotecase.class);
        // Only the first 10 of the 11 rows are loaded at first.
        awaitRows(wallet, R.id.recycler_recharge_record, 10);
        assertTrue(screen(list(wallet, R.id.recycler_recharge_record)).contains("寄件支付"));
        // The shown balance must equal the server's balance after the order payments.
        assertEquals("￥" + money(phone), text(wallet, R.id.tv_my_balance));
        loadMore(wallet, R.id.recycler_recharge_record);
        awaitRows(wallet, R.id.recycler_recharge_record, 11);

        click(home, R.id.rl_menu_my_wallet);
        // A wallet opened again from the menu starts from page one, with 10 rows.
        MyNotecase again = next(MyNotecase.class);
        awaitRows(again, R.id.recycler_recharge_record, 10);
    }

    private static RechargeActivity recharge(MyNotecase wallet, int mode) {
        click(wallet, R.id.btn_recharge);
        RechargeActivity recharge = next(RechargeActivity.class);
        // The 50 amount is chosen first, then the payment mode, then the confirm button.
        click(recharge, R.id.tv_recharge_50);
        click(recharge, mode);
        click(recharge, R.id.btn_confirm_recharge);
        return recharge;
    }

    @Test
    public void rechargeByWeChatUnpaidLeavesBalance() throws Exception {
        RechargeActivity recharge = recharge(wallet("13810000003", 100), R.id.rl_wechat_pay_mode);
        // Choosing WeChat opens WXPayEntryActivity. With no payment made, the user-cancelled toast
        // appears and the balance stays "100.00".
        next(WXPayEntryActivity.class);
        await("pay result", () -> toast().equals("用户中途取消"));
        assertFalse(recharge.isFinishing());
        assertEquals("100.00", money("13810000003"));
    }

    @Test
    public void rechargeByAlipayUnpaidLeavesBalance() throws Exception {
        RechargeActivity recharge = recharge(wallet("13810000004", 100), R.id.rl_alipay_mode);
        // Without the shadow, the Alipay result is not a payment. Recharge stays open and the
        // server balance is unchanged.
        await("pay result", () -> toast().equals("用户中途取消"));
        assertFalse(recharge.isFinishing());
        assertEquals("100.00", money("13810000004"));
    }

    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk")
    public void rechargeByAlipayPaidShowsSuccess() {
        MyNotecase wallet = wallet("13810000005", 100);
        RechargeActivity recharge = recharge(wallet, R.id.rl_alipay_mode);
        // With the payment reported as paid, the recharge screen finishes and shows the order-paid
        // toast.
        await("pay result", recharge::isFinishing);
        assertEquals("订单支付成功", toast());
        returnTo(wallet, recharge);
    }

    @Test
    public void withdrawToAccountMoreThanBalanceRefused() throws Exception {
        String phone = "13810000006";
        MyNotecase wallet = wallet(phone, 100);
        click(wallet, R.id.btn_withdraw);
        WithDrawActivity withdraw = next(WithDrawActivity.class);
        // The available balance is shown with two decimals: 100 becomes "100.00".
        assertEquals("可提现余额100.00元", text(withdraw, R.id.tv_withdraw_balance));
        addAccount(accounts(withdraw), false, "13810000006", "张三");

        // 150 is more than the balance of 100, so it is refused. 30 then succeeds and leaves 100 -
        // 30 = 70.00.
        type(withdraw, R.id.tv_withdraw_sum, "150");
        click(withdraw, R.id.btn_confirm_withdraw);
        await("refusal", () -> toast().equals("提现金额不能大于余额"));
        type(withdraw, R.id.tv_withdraw_sum, "30");
        click(withdraw, R.id.btn_confirm_withdraw);
        await("withdrawal", withdraw::isFinishing);
        assertEquals("提现成功", toast());
        returnTo(wallet, withdraw);
        await("new balance", () -> text(wallet, R.id.tv_my_balance).equals("￥70.00"));
        // The new ledger row names the method and account, here Alipay and the account added
        // above.
        await("ledger row", () -> screen(list(wallet, R.id.recycler_recharge_record)).contains("提现到支付宝 13810000006"));
    }

    @Test
    public void accountsListShowsEveryAccountOnOpen() {
        MyNotecase wallet = wallet("13810000007", 0);
        click(wallet, R.id.btn_withdraw);
        WithDrawActivity withdraw = next(WithDrawActivity.class);
        WithDrawAccountManagerActivity manager = accounts(withdraw);
        // One Alipay and one WeChat account are added, so the list must show both kinds.
        addAccount(manager, false, "li@example.com", "李四");
        addAccount(manager, true, "liwx", "李四");

        // A manager opened again from the withdraw screen must load both accounts when it opens.
        WithDrawAccountManagerActivity again = accounts(withdraw);
        awaitRows(again, R.id.recycler_withdraw_manager, 2);
        String shown = screen(list(again, R.id.recycler_withdraw_manager));
        assertTrue(shown, shown.contains("li@example.com") && shown.contains("liwx"));
    }

    @Test
    public void addAlipayAccountShowsInList() {
        MyNotecase wallet = wallet("13810000008", 0);
        click(wallet, R.id.btn_withdraw);
        WithDrawAccountManagerActivity manager = accounts(next(WithDrawActivity.class));
        addAccount(manager, false, "13810000008", "王五");
        assertTrue(screen(list(manager, R.id.recycler_withdraw_manager)).contains("13810000008"));
    }

    @Test
    public void addWeChatAccountWithOpenidFromSignIn() throws Exception {
        String phone = "13810000009";
        // The openid is set before signing in and cleared once the account is added. The server's
        // record of the account then carries this value.
        System.setProperty("app.wechat.openid", "oWX13810000009");
        MyNotecase wallet = wallet(phone, 0);
        click(wallet, R.id.btn_withdraw);
        WithDrawAccountManagerActivity manager = accounts(next(WithDrawActivity.class));
        addAccount(manager, true, "zhaowx", "赵六");
        System.clearProperty("app.wechat.openid");
        List<?> held = (List<?>) Seed.call(phone, "v1/useraccount/index").get("data");
        // The first account the server holds for the user must have the openid from the property.
        assertEquals("oWX13810000009", ((Map<?, ?>) held.get(0)).get("openid"));
    }

    @Test
    public void editAccountAndBackingOutChangesNothing() throws Exception {
        String phone = "13810000010";
        MyNotecase wallet = wallet(phone, 0);
        click(wallet, R.id.btn_withdraw);
        WithDrawAccountManagerActivity manager = accounts(next(WithDrawActivity.class));
        addAccount(manager, true, "qianwx", "钱七");

        // Clicking a row opens the change screen, filled in with that account.
        list(manager, R.id.recycler_withdraw_manager).getChildAt(0).performClick();
        WithDrawAccountChangeActivity change = next(WithDrawAccountChangeActivity.class);
        assertEquals("qianwx", text(change, R.id.et_bind_account));
        // Finishing without confirming must not show the edit-complete toast.
        change.finish();
        returnTo(manager, change);
        assertFalse(toast().equals("修改完成"));

        list(manager, R.id.recycler_withdraw_manager).getChildAt(0).performClick();
        change = next(WithDrawAccountChangeActivity.class);
        type(change, R.id.et_bing_account_name, "钱八");
        // Only the name is changed here. The saved edit finishes the screen, and the returned
        // result makes the list show the new name.
        click(change, R.id.btn_confirm_add);
        await("edit", change::isFinishing);
        returnTo(manager, change);
        assertEquals("修改完成", toast());
        await("edited row", () -> screen(list(manager, R.id.recycler_withdraw_manager)).contains("钱八"));
    }
}
