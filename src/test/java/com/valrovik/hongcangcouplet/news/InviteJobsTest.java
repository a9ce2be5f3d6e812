/*
 * Checks the invitation screens reached from the side menu: the summary of invited friends and
 * rewards, sharing the invite link, and the paged lists of invited users and of rewards. summary
 * builds the data through Seed before opening the screen. For each friend it records the invite
 * against the inviter's code, requests an SMS code and signs the friend up with it. The list
 * helpers reuse NoticeJobsTest.rows and row to lay out and read a RecyclerView, and pagedRows
 * scrolls the list to load its second page.
 */
package com.valrovik.hongcangcouplet.news;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrovik.hongcangcouplet.AppTestCase;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.module.homepage.main.view.OrderMainActivity;
import com.valrovik.hongcangcouplet.module.popularize.view.InviteAwardActivity;
import com.valrovik.hongcangcouplet.module.popularize.view.InviteSuccessActivity;
import com.valrovik.hongcangcouplet.module.popularize.view.PopularizeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.Seed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The invitation summary from the side menu, sharing the link, invited users and rewards. */
public class InviteJobsTest extends AppTestCase {

    /** The inviter logged in, with friends who each left a phone on the inviter's link and then signed up; the summary screen. */
    private static PopularizeActivity summary(String inviter, String... friends) throws Exception {
        OrderMainActivity home = login(inviter, false, 0);
        // The inviter's user id serves as the invite code; the share test expects it as
        // code=digits in the shared link.
        Object code = ((Map<?, ?>) Seed.call(inviter, "v1/user/info").get("data")).get("id");
        for (String friend : friends) {
            // The order matters: the phone is tied to the code before sign-up, then an SMS code is
            // requested, and signup uses that code.
            Seed.call(null, "invite", "code", String.valueOf(code), "telephone", friend);
            Seed.call(null, "v1/sms/send", "mobile", friend, "type", "signup");
            Seed.call(null, "v1/user/signup", "telephone", friend, "verifycode", Seed.sms("signup", friend), "password", "123456");
        }
        click(home, R.id.rl_menu_my_promotion);
        PopularizeActivity summary = next(PopularizeActivity.class);
        // Waiting for the friend count means the summary already reflects the sign-ups just made.
        await("summary", () -> text(summary, R.id.tv_invite_count).contains(String.valueOf(friends.length)));
        return summary;
    }

    /** The text of list row i (row 0 is the header). */
    private static String row(Activity a, int i) {
        // Waits until the adapter has more than i items, so position i exists before it is read.
        await("row " + i, () -> NoticeJobsTest.rows(a).getAdapter().getItemCount() > i);
        return screen(NoticeJobsTest.row(a, i));
    }

    @Test
    public void summaryShowsCountRewardAndText() throws Exception {
        PopularizeActivity summary = summary("13853000001", "13853000002");
        assertEquals("已成功邀请1人", text(summary, R.id.tv_invite_count));
        // One invited friend gives a total reward of 5.0.
        assertEquals("累计获得奖励5.0元", text(summary, R.id.tv_total_award));
        assertTrue(text(summary, R.id.tv_content).startsWith("把邀请链接分享给好友"));
    }

    @Test
    public void refusedSummaryShowsItsMessage() throws Exception {
        OrderMainActivity home = login("13853000009", false, 0);
        // A second login to the same phone, made outside the app, is expected to end the app's
        // session, so the summary request is refused with 请先登录.
        Seed.call(null, "v1/user/login", "telephone", "13853000009", "password", "123456");
        // Clears earlier toasts so that only the refusal can end the wait.
        ShadowToast.reset();
        click(home, R.id.rl_menu_my_promotion);
        next(PopularizeActivity.class);
        await("refusal", () -> toast().equals("请先登录"));
    }

    @Test
    public void shareLinkToWechatFriendAndMoments() throws Exception {
        PopularizeActivity summary = summary("13853000003", "13853000004");
        for (int id : new int[]{R.id.tv_wechat_share, R.id.tv_wechat_circle}) {
            // Reset on each pass so that each share is checked against its own toast.
            ShadowToast.reset();
            click(summary, id);
            assertEquals("分享成功", toast());
        }
        List<ShadowLog.LogItem> shared = ShadowLog.getLogsForTag("ShareSDK");
        // The last two ShareSDK log lines are the two shares in tap order; the second one carries
        // the invite link with a numeric code.
        assertTrue(shared.get(shared.size() - 2).msg.startsWith("Wechat share"));
        assertTrue(shared.get(shared.size() - 1).msg.matches("WechatMoments share .*url=http.*/invite\\?code=\\d+"));
    }

    /** Eleven friends: a header and ten rows, and the eleventh row on load-more. */
    private static String[] eleven(String prefix) {
        // Phones are the prefix plus 10 to 20, e.g. 138530001 + 10 = 13853000110, so their default
        // nicknames start with 用户01.
        String[] friends = new String[11];
        for (int i = 0; i < friends.length; i++) {
            friends[i] = prefix + (10 + i);
        }
        return friends;
    }

    private static void pagedRows(Activity list) {
        // The first page of ten friends plus the header makes 11 items.
        await("first page", () -> NoticeJobsTest.rows(list).getAdapter().getItemCount() == 11);
        RecyclerView rows = NoticeJobsTest.rows(list);
        // Laid out only 300 pixels tall and then scrolled far down, the list reaches its end and
        // requests the next page; the eleventh friend brings the count to 12.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 300);
        rows.scrollBy(0, 5000);
        await("second page", () -> NoticeJobsTest.rows(list).getAdapter().getItemCount() == 12);
    }

    @Test
    public void invitedUsersList() throws Exception {
        PopularizeActivity summary = summary("13853000005", eleven("138530001"));
        click(summary, R.id.rl_invite_success_parent);
        Activity list = next(InviteSuccessActivity.class);
        String user = row(list, 1);
        // Each invited-user row ends with its 5.00 reward; the row text is the message on failure.
        assertTrue(user, user.startsWith("用户01") && user.endsWith("5.00\n"));
        pagedRows(list);
    }

    @Test
    public void rewardsList() throws Exception {
        PopularizeActivity summary = summary("13853000007", eleven("138530002"));
        click(summary, R.id.rl_total_award_parent);
        Activity list = next(InviteAwardActivity.class);
        String award = row(list, 1);
        assertTrue(award, award.startsWith("用户02") && award.endsWith("5.00\n"));
        pagedRows(list);
    }
}
