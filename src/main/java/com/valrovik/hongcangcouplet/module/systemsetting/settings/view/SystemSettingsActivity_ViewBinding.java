/*
 * Connects SystemSettingsActivity's annotated fields to its views and resources. The constructors
 * look up the title bar and the list by id inside the given root, which defaults to the window's
 * decor view, and load the contact string. unbind clears the two view references exactly once.
 */
package com.valrovik.hongcangcouplet.module.systemsetting.settings.view;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;

public class SystemSettingsActivity_ViewBinding implements Unbinder {
	private SystemSettingsActivity target;

	@UiThread
	public SystemSettingsActivity_ViewBinding(SystemSettingsActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SystemSettingsActivity_ViewBinding(SystemSettingsActivity target, View source) {
		this.target = target;

		target.mTitile = Utils.findRequiredViewAsType(source, R.id.system_settings_titlebar, "field 'mTitile'", TitleBar.class);
		target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.system_settings_recycleview, "field 'mRecycleView'", RecyclerView.class);
		Context context = source.getContext();
		target.titile  = context.getResources().getString(R.string.contact_us);
	}

	@Override
	@CallSuper
	public void unbind() {
		SystemSettingsActivity target = this.target;
		// A second unbind throws instead of doing nothing. The string field is left set.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTitile = null;
		target.mRecycleView = null;
	}
}
