/*
 * Checks behaviour of the shared helpers that the app's jobs rely on. BaseObserver shows network
 * errors only while its activity is alive. SharedPreferencesUtils stores and reads back objects,
 * and StringUtils checks and masks mobile numbers. PermissionUtils delivers the answer to a
 * callback set after the request, and DBManager returns its cities ordered by pinyin.
 */
package com.valrovik.hongcangcouplet.shared;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.valrovik.hongcangcouplet.AppTestCase;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.module.login_register.view.LoginActivity;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.valrovik.hongcangcouplet.weiget.citypicker.db.DBManager;
import com.valrovik.hongcangcouplet.weiget.citypicker.model.City;
import com.wm.machine.baselibrary.utils.PermissionUtils;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;
import com.wm.machine.baselibrary.utils.StringUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the jobs rest on in the shared classes: observer errors, stored objects, phone numbers, permissions, the city list. */
public class SharedRulesTest extends AppTestCase {

    @Test
    public void observerShowsAnErrorOnlyWhileItsScreenIsAlive() {
        // setup() takes the activity through create, start and resume, so the observer sees a live
        // screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        new BaseObserver<Object>(login).onError(new SocketTimeoutException());
        // A SocketTimeoutException is turned into the network-timeout message toast.
        assertEquals("网络连接超时，请稍后重试", toast());
        // Clearing the recorded toasts lets the null check below see only what the second observer
        // shows.
        ShadowToast.reset();
        login.finish();
        // This is the same error on the same activity after finish(). No toast is expected this
        // time.
        new BaseObserver<Object>(login).onError(new SocketTimeoutException());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storedUserAndListsReadBack() {
        Application app = RuntimeEnvironment.getApplication();
        // The JSON includes a nested avatar object, so the round trip below also covers nested
        // fields, not just top-level ones.
        LoginUserEntity user = new Gson().fromJson("{\"id\":7,\"deliver\":1,\"access_token\":\"tk\",\"avatar\":{\"small\":\"s.png\"}}",
                LoginUserEntity.class);
        SharedPreferencesUtils.putObject(app, "loginUserSpName", user);
        // getObject returns Object, hence the cast. The key must match the one used by putObject.
        LoginUserEntity back = (LoginUserEntity) SharedPreferencesUtils.getObject(app, "loginUserSpName");
        assertEquals("tk", back.getAccess_token());
        assertEquals(1, back.getDeliver());
        assertEquals("s.png", back.getAvatar().getSmall());
        List<String> list = new ArrayList<>();
        list.add("a");
        SharedPreferencesUtils.putObject(app, "list", list);
        // List equality compares elements, so a stored copy with the same content passes.
        assertEquals(list, SharedPreferencesUtils.getObject(app, "list"));
        // A key that was never stored reads back as null, not as an exception.
        assertNull(SharedPreferencesUtils.getObject(app, "none"));
    }

    @Test
    public void phoneNumbersAreCheckedAndMasked() {
        // An 11-digit number starting 13 passes. A 12 prefix fails, and so does a 10-digit 13
        // number.
        assertTrue(StringUtils.checkMobileOne("13812345678"));
        assertFalse(StringUtils.checkMobileOne("12812345678"));
        assertFalse(StringUtils.checkMobileOne("1381234567"));
        // The middle four digits are masked, keeping the first 3 and last 4: 138 + **** + 5678.
        assertEquals("138****5678", StringUtils.encryptedPhoneNum("13812345678"));
    }

    @Test
    public void permissionCallbackSetAfterRequestHearsTheAnswer() {
        String[] result = new String[1];
        PermissionUtils p = PermissionUtils.permission(Manifest.permission.CAMERA);
        // request() comes before callback(). The test checks that a callback attached after the
        // request still gets the answer.
        p.request();
        p.callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                result[0] = "granted";
            }

            @Override
            public void onDenied() {
                result[0] = "denied";
            }
        });
        // The request works by starting PermissionActivity. Its intent is taken here so that
        // activity can be built with the same extras.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PermissionUtils.PermissionActivity a = Robolectric.buildActivity(PermissionUtils.PermissionActivity.class, asked).create().get();
        // -1 is PackageManager.PERMISSION_DENIED, so the denied branch must run.
        a.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        assertEquals("denied", result[0]);
    }

    @Test
    public void cityListIsReadInPinyinOrder() {
        List<City> cities = new DBManager(RuntimeEnvironment.getApplication()).getAllCities();
        assertTrue(cities.size() > 100);
        // Each adjacent pair must be non-decreasing under String.compareTo. Equal pinyins are
        // allowed.
        for (int i = 1; i < cities.size(); i++) {
            assertTrue(cities.get(i - 1).getPinyin().compareTo(cities.get(i).getPinyin()) <= 0);
        }
    }
}
