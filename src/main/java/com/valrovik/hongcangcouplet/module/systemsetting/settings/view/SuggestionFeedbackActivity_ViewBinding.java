/*
 * Finds the title bar, edit text and submit button of the feedback screen by id and assigns them
 * to a SuggestionFeedbackActivity, then clears them on unbind. A lookup fails if an id is missing
 * or its view has a different type.
 */
package com.valrovik.hongcangcouplet.module.systemsetting.settings.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;

public class SuggestionFeedbackActivity_ViewBinding implements Unbinder {
    private SuggestionFeedbackActivity target;

    @UiThread
    public SuggestionFeedbackActivity_ViewBinding(SuggestionFeedbackActivity target) {
        // Searches from the decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuggestionFeedbackActivity_ViewBinding(SuggestionFeedbackActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.suggest_feedback_layout_titlebar, "field 'mTitleBar'", TitleBar.class);
        target.meditText = Utils.findRequiredViewAsType(source, R.id.suggest_feedback_layout_edittext, "field 'meditText'", EditText.class);
        target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.suggest_feedback_layout_button, "field 'mSubmitBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuggestionFeedbackActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeat unbind throw; the three view fields are then
        // released.
        this.target = null;

        target.mTitleBar = null;
        target.meditText = null;
        target.mSubmitBtn = null;
    }
}
