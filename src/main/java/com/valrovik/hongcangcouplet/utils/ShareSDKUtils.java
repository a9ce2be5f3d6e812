/*
 * Shares one fixed link as a web page to a chosen platform through ShareSDK. The context and link
 * are set at construction. Each showShare call builds the parameters from a string-resource title
 * and that link, then looks up the platform by name. It attaches the caller's listener and starts
 * the share, and the result arrives through that listener.
 */
package com.valrovik.hongcangcouplet.utils;

import android.content.Context;

import com.valrovik.hongcangcouplet.R;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 通过 ShareSDK 把邀请链接以网页形式分享到指定平台（微信好友、朋友圈）
 */
public class ShareSDKUtils {

    private final Context mContext;
    private final String mLink;

    public ShareSDKUtils(Context context, String link) {
        this.mContext = context;
        this.mLink = link;
    }

    /**
     * @param platformName 如 Wechat.NAME、WechatMoments.NAME
     * @param listener     分享结果回调
     */
    public void showShare(String platformName, PlatformActionListener listener) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(mContext.getString(R.string.tv_popularize_title));
        params.setUrl(mLink);

        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }
}
