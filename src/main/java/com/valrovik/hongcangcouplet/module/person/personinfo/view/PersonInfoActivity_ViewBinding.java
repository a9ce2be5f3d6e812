/*
 * Connects PersonInfoActivity's annotated fields to views under a root view and forwards clicks on
 * the edit-avatar text to onViewClicked. The constructor must run after the layout is set, because
 * each required lookup throws IllegalStateException naming the field when its id is missing.
 * unbind clears the fields and the listener, so the activity no longer holds its views.
 */
package com.valrovik.hongcangcouplet.module.person.personinfo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View tvEditAvatarView;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // With no root given, lookups start from the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.title_bar_parent, "field 'titleBarParent'", TitleBar.class);
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.tv_edit_avatar, "field 'tvEditAvatar' and method 'onViewClicked'");
    target.tvEditAvatar = Utils.castView(view, R.id.tv_edit_avatar, "field 'tvEditAvatar'", TextView.class);
    tvEditAvatarView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap leads to one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemPersonalPhoneNumber = Utils.findRequiredView(source, R.id.item_personal_phone_number, "field 'itemPersonalPhoneNumber'");
    target.itemPersonalNick = Utils.findRequiredView(source, R.id.item_personal_nick, "field 'itemPersonalNick'");
    target.itemPersonalSex = Utils.findRequiredView(source, R.id.item_personal_sex, "field 'itemPersonalSex'");
    target.mRestorePersonInfoBtn = Utils.findRequiredViewAsType(source, R.id.modify_personinfo_btn, "field 'mRestorePersonInfoBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarParent = null;
    target.ivHeadPortrait = null;
    target.tvEditAvatar = null;
    target.itemPersonalPhoneNumber = null;
    target.itemPersonalNick = null;
    target.itemPersonalSex = null;
    target.mRestorePersonInfoBtn = null;

    tvEditAvatarView.setOnClickListener(null);
    tvEditAvatarView = null;
  }
}
