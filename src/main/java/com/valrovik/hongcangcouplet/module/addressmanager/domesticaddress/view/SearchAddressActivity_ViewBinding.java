/*
 * Finds the four views of a SearchAddressActivity by resource id and assigns them to its fields,
 * then nulls them in unbind. The one-argument constructor searches from the activity window's
 * decor view, so the layout must already be set. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails with the quoted field name if a view is missing or has
 * the wrong type.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;

public class SearchAddressActivity_ViewBinding implements Unbinder {
  private SearchAddressActivity target;

  @UiThread
  public SearchAddressActivity_ViewBinding(SearchAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAddressActivity_ViewBinding(SearchAddressActivity target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.domestic_search_address_titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.domestic_search_edittext, "field 'mSearchText'", EditText.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.domestic_search_title_btn, "field 'mSubmitBtn'", Button.class);
    target.mSearchRecycleView = Utils.findRequiredViewAsType(source, R.id.domestic_search_title_list, "field 'mSearchRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAddressActivity target = this.target;
    // Nulling target right after this check makes a second unbind throw instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mSearchText = null;
    target.mSubmitBtn = null;
    target.mSearchRecycleView = null;
  }
}
