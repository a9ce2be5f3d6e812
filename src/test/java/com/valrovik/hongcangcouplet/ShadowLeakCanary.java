package com.valrovik.hongcangcouplet;

import android.app.Application;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Test harness: Robolectric creates the Application anew for every test in one process, while LeakCanary installs once
 * per process; later installs get the watcher of the first.
 */
@Implements(LeakCanary.class)
public class ShadowLeakCanary {

    private static RefWatcher installed;

    @Implementation
    protected static synchronized RefWatcher install(Application application) {
        if (installed == null) {
            installed = Shadow.directlyOn(LeakCanary.class, "install", ClassParameter.from(Application.class, application));
        }
        return installed;
    }
}
