/*
 * Butter Knife binding for PopularizeActivity. It finds nine views by id and stores them in the
 * activity's fields. For the four clickable ones it also keeps the view and sets a listener that
 * calls onViewClicked. unbind nulls the fields, removes the four listeners and drops the binding's
 * own references.
 */
package com.valrovik.hongcangcouplet.module.popularize.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;

public class PopularizeActivity_ViewBinding implements Unbinder {
  private PopularizeActivity target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View inviteSuccessParentView;

  private View totalAwardParentView;

  private View wechatShareView;

  private View wechatCircleView;

  @UiThread
  public PopularizeActivity_ViewBinding(PopularizeActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopularizeActivity_ViewBinding(final PopularizeActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.title_bar_parent, "field 'titleBarParent'", TitleBar.class);
    target.tvInviteCount = Utils.findRequiredViewAsType(source, R.id.tv_invite_count, "field 'tvInviteCount'", TextView.class);
    // Found as a plain View first, because it is needed both as a typed field and as a click
    // target.
    view = Utils.findRequiredView(source, R.id.rl_invite_success_parent, "field 'rlInviteSuccessParent' and method 'onViewClicked'");
    target.rlInviteSuccessParent = Utils.castView(view, R.id.rl_invite_success_parent, "field 'rlInviteSuccessParent'", RelativeLayout.class);
    inviteSuccessParentView = view;
    // Butter Knife's debouncing listener passes the click to onViewClicked and drops rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain text field with no click binding, so it is found and cast in one step.
    target.tvTotalAward = Utils.findRequiredViewAsType(source, R.id.tv_total_award, "field 'tvTotalAward'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_total_award_parent, "field 'rlTotalAwardParent' and method 'onViewClicked'");
    target.rlTotalAwardParent = Utils.castView(view, R.id.rl_total_award_parent, "field 'rlTotalAwardParent'", RelativeLayout.class);
    totalAwardParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_share, "field 'tvWechatShare' and method 'onViewClicked'");
    target.tvWechatShare = Utils.castView(view, R.id.tv_wechat_share, "field 'tvWechatShare'", TextView.class);
    wechatShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_circle, "field 'tvWechatCircle' and method 'onViewClicked'");
    target.tvWechatCircle = Utils.castView(view, R.id.tv_wechat_circle, "field 'tvWechatCircle'", TextView.class);
    wechatCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // This is the last lookup; each one throws if its id is missing from the layout.
    target.ivPopularizeHead = Utils.findRequiredViewAsType(source, R.id.iv_popularize_head, "field 'ivPopularizeHead'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularizeActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarParent = null;
    target.tvInviteCount = null;
    target.rlInviteSuccessParent = null;
    target.tvTotalAward = null;
    target.rlTotalAwardParent = null;
    target.tvWechatShare = null;
    target.tvWechatCircle = null;
    target.tvContent = null;
    target.ivPopularizeHead = null;

    // The listeners are removed so these views no longer hold the activity through their click
    // handlers.
    inviteSuccessParentView.setOnClickListener(null);
    inviteSuccessParentView = null;
    totalAwardParentView.setOnClickListener(null);
    totalAwardParentView = null;
    wechatShareView.setOnClickListener(null);
    wechatShareView = null;
    wechatCircleView.setOnClickListener(null);
    wechatCircleView = null;
  }
}
