/*
 * Shows the invite-reward summary screen. At start the presenter fetches a PopularizeEntity.
 * updatePopularizeInfoByDatas fills in the invite count, award total, body text and header image,
 * and stores the invite link. Clicks open the invited-people or award list screens, or share the
 * stored link to WeChat friends or Moments through ShareSDKUtils, with PlatformListener toasting
 * the result. Sharing works only after a response has supplied a non-empty link.
 */
package com.valrovik.hongcangcouplet.module.popularize.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.module.popularize.contract.PopularizeContract;
import com.valrovik.hongcangcouplet.module.popularize.eneity.PopularizeEntity;
import com.valrovik.hongcangcouplet.module.popularize.presenter.PopularizePresenter;
import com.valrovik.hongcangcouplet.utils.ShareSDKUtils;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wm.machine.baselibrary.utils.StringUtils;
import com.wm.machine.baselibrary.utils.ToastUtils;

import java.util.HashMap;

/**
 *
 * 邀请有礼
 */

public class PopularizeActivity extends BaseActivity implements PopularizeContract.View {

    private final String TAG = PopularizeActivity.class.getSimpleName();

    private PopularizePresenter popularizePresenter;
    /**
     * Null until a response sets it. The two share buttons check it before sharing.
     */
    private String inviteLink = null;


    @BindView(R.id.title_bar_parent)
    TitleBar titleBarParent;
    @BindView(R.id.tv_invite_count)
    TextView tvInviteCount;
    @BindView(R.id.rl_invite_success_parent)
    RelativeLayout rlInviteSuccessParent;
    @BindView(R.id.tv_total_award)
    TextView tvTotalAward;
    @BindView(R.id.rl_total_award_parent)
    RelativeLayout rlTotalAwardParent;
    @BindView(R.id.tv_wechat_share)
    TextView tvWechatShare;
    @BindView(R.id.tv_wechat_circle)
    TextView tvWechatCircle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_popularize_head)
    ImageView ivPopularizeHead;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_popularize;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        titleBarParent.setTvTitleBackTextVisible(View.INVISIBLE);
        titleBarParent.setTvTitleText(R.string.tv_popularize_title);
        titleBarParent.setTitleRightParentVisible(View.INVISIBLE);

        popularizePresenter = new PopularizePresenter(this, mLifecycleProvider);
        // This is the only data request, so the counts, text and image stay as laid out until the
        // callback runs.
        popularizePresenter.initPopularizeInfo();
    }

    @Override
    protected void initListener() {
        super.initListener();
        titleBarParent.setTitleLeftParentListener();
    }

    /**
     * A single handler serves four views, told apart by view id.
     */
    @OnClick({R.id.rl_invite_success_parent, R.id.rl_total_award_parent, R.id.tv_wechat_share, R.id.tv_wechat_circle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_invite_success_parent:
                startActivity(new Intent(this, InviteSuccessActivity.class));
                break;
            case R.id.rl_total_award_parent:
                startActivity(new Intent(this, InviteAwardActivity.class));
                break;
            case R.id.tv_wechat_share:
                // Without a link no share dialog opens, and a failure toast is shown instead.
                if (StringUtils.isNotEmpty(inviteLink)) {
                    // A new helper is built on each click with the current link.
                    ShareSDKUtils shareSDKUtils = new ShareSDKUtils(this, inviteLink);
                    shareSDKUtils.showShare(Wechat.NAME, new PlatformListener());
                } else {
                    ToastUtils.showShort(this, "微信失败");
                }
                break;
            case R.id.tv_wechat_circle:
                if (StringUtils.isNotEmpty(inviteLink)) {
                    ShareSDKUtils shareSDKUtils = new ShareSDKUtils(this, inviteLink);
                    shareSDKUtils.showShare(WechatMoments.NAME, new PlatformListener());
                } else {
                    ToastUtils.showShort(this, "微信失败");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void updatePopularizeInfoByDatas(PopularizeEntity popularizeEntity) {
        // A null entity leaves every view and inviteLink unchanged.
        if (popularizeEntity != null) {
            // The count and award are turned into text and put into their string resources through
            // StringUtils.replace.
            String peopleNum = StringUtils.replace(getResources().getString(R.string.tv_popularize_people_num), popularizeEntity.getInvite_counts() + "");
            String totalAward = StringUtils.replace(getResources().getString(R.string.tv_popularize_award), popularizeEntity.getBrokeage_money() + "");

            tvContent.setText(popularizeEntity.getContent());
            tvInviteCount.setText(peopleNum);
            tvTotalAward.setText(totalAward);
            // Replaced on every response, so a later response with no link turns sharing off
            // again.
            inviteLink = popularizeEntity.getInvite_link();
            String headUrl = popularizeEntity.getImage();

            // The image is loaded with Glide only when a URL is present; otherwise the image view
            // keeps what the layout gave it.
            if (StringUtils.isNotEmpty(headUrl)) {
                Glide.with(this).load(headUrl).into(ivPopularizeHead);
            }
        }
    }

    /**
     * A new instance goes with each share call, and it reports completion, error or cancel as a
     * short toast.
     */
    public class PlatformListener implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            ToastUtils.showShort(PopularizeActivity.this, "分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ToastUtils.showShort(PopularizeActivity.this, "分享失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ToastUtils.showShort(PopularizeActivity.this, "分享取消");
        }
    }
}
