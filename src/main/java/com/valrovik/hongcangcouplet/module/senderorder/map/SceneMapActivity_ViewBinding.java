/*
 * Binds SceneMapActivity's title bar, button and map view: the constructor finds each one by id
 * under the given root and stores it in the activity's field, failing when a view is missing or of
 * another type, and unbind clears those fields.
 */
package com.valrovik.hongcangcouplet.module.senderorder.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;

public class SceneMapActivity_ViewBinding implements Unbinder {
    private SceneMapActivity target;

    @UiThread
    public SceneMapActivity_ViewBinding(SceneMapActivity target) {
        // Uses the window's decor view as root, so it must run after the layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SceneMapActivity_ViewBinding(SceneMapActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.scene_map_activity_titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mBtn = Utils.findRequiredViewAsType(source, R.id.scene_map_activity_btn, "field 'mBtn'", Button.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.scene_map_view, "field 'mapView'", MapView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SceneMapActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mBtn = null;
        target.mapView = null;

    }
}
