/*
 * Drives the account screens through Robolectric the way a user would, and checks both what the
 * screens show and what the server reports through Seed calls. Each test logs in its own phone
 * number. Many then go through settings to reach the settings list from the side menu, and they
 * tap views found by id, by list position or by their text. The private helpers share no state.
 * They read the user the app saved in SharedPreferences, find profile fields and settings rows,
 * and fetch the latest popup from the application shadow. The tests cover editing the profile with
 * a gallery photo passed through crop, each settings row, opening the platform introduction
 * directly by intent, and logging out.
 */
package com.valrovik.hongcangcouplet.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrovik.hongcangcouplet.AppTestCase;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.module.homepage.main.view.OrderMainActivity;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.module.login_register.view.LoginActivity;
import com.valrovik.hongcangcouplet.module.person.personinfo.view.PersonInfoActivity;
import com.valrovik.hongcangcouplet.module.systemsetting.settings.view.AboutUsActivity;
import com.valrovik.hongcangcouplet.module.systemsetting.settings.view.HelpCenterActivity;
import com.valrovik.hongcangcouplet.module.systemsetting.settings.view.PlatformIntroduceActivity;
import com.valrovik.hongcangcouplet.module.systemsetting.settings.view.SettingsPwdActivity;
import com.valrovik.hongcangcouplet.module.systemsetting.settings.view.SuggestionFeedbackActivity;
import com.valrovik.hongcangcouplet.module.systemsetting.settings.view.SystemSettingsActivity;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;

import stubserver.Seed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile, settings and its screens, platform introduction, log out. */
public class AccountJobsTest extends AppTestCase {

    /**
     * Reads back the user object the app keeps in SharedPreferences under loginUserSpName; tests
     * compare its access token before and after an action to see whether the session was kept.
     */
    private static LoginUserEntity stored(Activity a) {
        return (LoginUserEntity) SharedPreferencesUtils.getObject(a, "loginUserSpName");
    }

    /** Taps the first view showing exactly this text. */
    private static boolean clickText(View v, String text) {
        // Depth-first search: a TextView matches only when its whole text equals the target, so a
        // label that merely contains it is skipped, and the first match is clicked and ends the
        // search.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            v.performClick();
            return true;
        }
        // Children are searched in index order, so when several views match, the earliest in the
        // tree wins; a view that is neither a match nor a group yields false.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Home of a new user, then the settings list from the side menu, its rows loaded. */
    private static SystemSettingsActivity settings(String phone) {
        // login returns the home screen, whose side menu holds the settings entry.
        click(login(phone, false, 0), R.id.rl_menu_system_settings);
        SystemSettingsActivity s = next(SystemSettingsActivity.class);
        // The row texts arrive after the screen opens, so the service phone shown in the contact
        // row is awaited as the sign that the list is filled; settingsListDialsServicePhone later
        // expects the same number in the dial intent.
        await("service phone", () -> screen(s.getWindow().getDecorView()).contains("400-800-1234"));
        return s;
    }

    private static void row(SystemSettingsActivity s, int position) {
        RecyclerView list = s.findViewById(R.id.system_settings_recycleview);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so position
        // must be a visible row; the tests use 0 about us, 1 help centre, 2 feedback, 3 password,
        // 4 contact, 5 clear cache.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        await("row " + position, () -> true);
    }

    /** The text field of a profile row (the rows share one item layout). */
    private static TextView field(Activity a, int row) {
        // The row is found first and the field inside it second, because every row carries the
        // same et_personal_info id and a lookup from the activity alone would reach only one of
        // them.
        return a.findViewById(row).findViewById(R.id.et_personal_info);
    }

    private static PopupWindow popup() {
        // Only the most recently shown popup is returned, so this must be read right after the tap
        // that opens the wanted one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Writes a small JPEG, as a camera or the crop screen would. */
    private static void jpeg(File f, int color) throws Exception {
        // Creates the missing folders so the stream can open under external storage or at the crop
        // output path.
        f.getParentFile().mkdirs();
        // The 150×150 size is what profileEditWithGalleryAvatar checks on the shown avatar; the
        // solid colour only tells the picked photo (red) from the cropped one (green).
        Bitmap b = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void profileEditWithGalleryAvatar() throws Exception {
        // The photo is written under external storage, so the shadow reports that storage as
        // mounted before the app looks at it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String phone = "13872000001";
        OrderMainActivity home = login(phone, false, 0);
        // Kept so the end of the test can show that saving the profile leaves the stored session
        // token unchanged.
        String token = stored(home).getAccess_token();
        click(home, R.id.iv_menu_head_portrait);
        PersonInfoActivity person = next(PersonInfoActivity.class);
        TextView nick = field(person, R.id.item_personal_nick);
        TextView sex = field(person, R.id.item_personal_sex);
        assertEquals(phone, field(person, R.id.item_personal_phone_number).getText().toString());
        // A new account's nickname is expected to be 用户 plus the phone's last four digits (0001
        // here), and its sex 男.
        assertEquals("用户0001", nick.getText().toString());
        assertEquals("男", sex.getText().toString());

        nick.setText("小红");
        // Tapping the sex field opens a popup, and the choice only reaches the field once confirm
        // is tapped.
        sex.performClick();
        PopupWindow sexPop = popup();
        sexPop.getContentView().findViewById(R.id.sex_pop_layout_female).performClick();
        sexPop.getContentView().findViewById(R.id.sex_pop_layout_confirm).performClick();
        assertEquals("女", sex.getText().toString());

        click(person, R.id.tv_edit_avatar);
        popup().getContentView().findViewById(R.id.tv_local_select_photos).performClick();
        // The gallery pick is started for a result, so the test takes that intent and answers it
        // itself with the photo's file URI.
        Intent pick = shadowOf(person).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/me.jpg");
        jpeg(photo, 0xffff0000);
        shadowOf(person).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Receiving the picked photo makes the screen start a crop, whose EXTRA_OUTPUT names where
        // the cropped image is expected; the test writes a JPEG there itself because no crop app
        // runs.
        Intent crop = shadowOf(person).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        jpeg(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 0xff00ff00);
        shadowOf(person).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The drawable is cast straight to BitmapDrawable, so the avatar must have been set from a
        // bitmap; its width of 150 matches what jpeg wrote.
        Bitmap shown = ((BitmapDrawable) ((ImageView) person.findViewById(R.id.iv_head_portrait)).getDrawable()).getBitmap();
        assertEquals(150, shown.getWidth());

        click(person, R.id.modify_personinfo_btn);
        await("saved", person::isFinishing);
        assertEquals("修改成功", toast());
        shadowOf(home).receiveResult(new Intent(home, PersonInfoActivity.class), shadowOf(person).getResultCode(), null);
        await("menu", () -> true);
        assertEquals("小红", text(home, R.id.tv_menu_phone));
        assertEquals(token, stored(home).getAccess_token());
        // 女 chosen in the popup is stored as the code F.
        assertEquals("F", stored(home).getSex());
        Map<?, ?> user = (Map<?, ?>) Seed.call(phone, "v1/user/info").get("data");
        assertEquals("小红", user.get("nickname"));
        // The server holds the uploaded avatar as a base64 JPEG data URI in its small field.
        assertTrue(String.valueOf(((Map<?, ?>) user.get("avatar")).get("small")).startsWith("data:image/jpeg;base64,"));
    }

    @Test
    public void settingsListDialsServicePhone() {
        SystemSettingsActivity s = settings("13872000002");
        String shown = screen(s.getWindow().getDecorView());
        for (int id : new int[]{R.string.about_us, R.string.help_center, R.string.suggestion, R.string.setting_pwd,
                R.string.contact_us, R.string.clear_cache}) {
            // The whole screen text is the assertion message, so a missing label shows what was
            // there instead.
            assertTrue(shown, shown.contains(s.getString(id)));
        }
        row(s, 4);
        // The contact row starts a dial intent rather than placing a call, with the number as a
        // tel: URI.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    @Test
    public void clearCache() throws Exception {
        // 5000 bytes in the app cache; the settings row is expected to read 4KB for them (5000 /
        // 1024 ≈ 4.9).
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/a.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[5000]);
        }
        SystemSettingsActivity s = settings("13872000003");
        assertTrue(screen(s.getWindow().getDecorView()).contains("4KB"));
        row(s, 5);
        // The clear-cache row asks first, and only the dialog's positive button clears.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("hint", () -> screen(s.getWindow().getDecorView()).contains("0KB"));
        assertFalse(cached.exists());
        // Clearing the cache must leave the stored login in place.
        assertTrue(stored(s).getAccess_token() != null);
    }

    @Test
    public void aboutUsAndHelpCenter() {
        SystemSettingsActivity s = settings("13872000004");
        row(s, 0);
        AboutUsActivity about = next(AboutUsActivity.class);
        // The about text is fetched after the screen opens, hence a wait rather than a direct
        // read.
        await("about us", () -> text(about, R.id.about_us_activity_layout_show_info).startsWith("我们是一家同城及国际快递平台"));
        // The settings screen is still alive underneath, so its list can be tapped again without
        // going back.
        row(s, 1);
        HelpCenterActivity help = next(HelpCenterActivity.class);
        await("help items", () -> screen(help.getWindow().getDecorView()).contains("如何成为代寄员？"));
    }

    @Test
    public void feedbackNotSentWhenEmpty() throws Exception {
        SystemSettingsActivity s = settings("13872000005");
        row(s, 2);
        SuggestionFeedbackActivity fb = next(SuggestionFeedbackActivity.class);
        click(fb, R.id.suggest_feedback_layout_button);
        // A real pause, so that a toast would have had time to appear had the empty form sent
        // anything.
        Thread.sleep(300);
        await("no answer", () -> true);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(fb.isFinishing());
        type(fb, R.id.suggest_feedback_layout_edittext, "下单页能否保存常用地址？");
        click(fb, R.id.suggest_feedback_layout_button);
        await("sent", fb::isFinishing);
        assertEquals("提交成功，感谢您的反馈", toast());
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        String phone = "13872000006";
        SystemSettingsActivity s = settings(phone);
        row(s, 3);
        SettingsPwdActivity pwd = next(SettingsPwdActivity.class);
        type(pwd, R.id.forget_pwd_phonenum_edit, phone);
        click(pwd, R.id.forget_get_code_tv);
        await("code sent", () -> toast().equals("发送成功"));
        // The password page uses the same SMS purpose, forget, as the forgotten-password page.
        type(pwd, R.id.forget_pwd_code_edit, Seed.sms("forget", phone));
        type(pwd, R.id.forget_pwd_pwd_edit, "changed9");
        click(pwd, R.id.forget_pwd_reset_btn);
        await("changed", pwd::isFinishing);
        assertEquals("重置成功", toast());
        // Code 0000 on a login with the new password shows that the server took the change.
        assertEquals("0000", Seed.call(null, "v1/user/login", "telephone", phone, "password", "changed9").get("code"));
    }

    @Test
    public void platformIntroductionByIntent() throws Exception {
        OrderMainActivity home = login("13872000007", false, 0);
        // Built directly from an intent rather than reached by a tap, so the activity gets no
        // extras beyond its target class.
        PlatformIntroduceActivity p = Robolectric.buildActivity(PlatformIntroduceActivity.class,
                new Intent(home, PlatformIntroduceActivity.class)).setup().get();
        WebView web = p.findViewById(R.id.platform_introduce_webview);
        await("page", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(Seed.start() + "page?title=%E5%B9%B3%E5%8F%B0%E4%BB%8B%E7%BB%8D", shadowOf(web).getLastLoadedUrl());
        // The WebView shadow records the URL but loads nothing, so the page is fetched from the
        // server here; the \A delimiter reads the whole stream as one token.
        try (Scanner page = new Scanner(new URL(shadowOf(web).getLastLoadedUrl()).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("<h3>平台介绍</h3><p>平台连接寄件人、代寄员与收件人"));
        }
        assertEquals(p.getString(R.string.plat_form), text(p, R.id.tv_title_text));
    }

    @Test
    public void logoutFromSideMenu() throws Exception {
        OrderMainActivity home = login("13872000008", false, 0);
        String token = stored(home).getAccess_token();
        click(home, R.id.rl_menu_log_out);
        // The confirm button is found by its 确定 text among the latest dialog's views, and the
        // assert fails if nothing matches.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        await("logged out", home::isFinishing);
        // Log out turns auto-login off and blanks the saved phone and password; the default of
        // true makes the check fail if the flag were missing rather than set false.
        assertFalse(SharedPreferencesUtils.getBoolean(home, "isAutoLogin", true));
        assertEquals("", SharedPreferencesUtils.getString(home, "phone"));
        assertEquals("", SharedPreferencesUtils.getString(home, "pwd"));
        // The old token is refused with code 1004, so the session also ended on the server.
        assertEquals("1004", Seed.call(null, "v1/user/info", "token", token).get("code"));
        // Drains the intents already started, so the loop below sees only what a new login screen
        // starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        Robolectric.buildActivity(LoginActivity.class).setup();
        // With auto-login off, a fresh login screen must not jump to the home screen.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(OrderMainActivity.class.getName(), i.getComponent().getClassName());
        }
    }
}
