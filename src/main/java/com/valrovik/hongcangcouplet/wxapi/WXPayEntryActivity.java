/*
 * Receives the payment result that the WeChat SDK delivers to this activity, maps its error code
 * to a success, cancel or error notification on PayListenerUtils, and finishes. The API object is
 * created in onCreate and reused in onNewIntent, so a result delivered to an already running
 * instance is handled the same way. Responses of other types are only logged.
 */
package com.valrovik.hongcangcouplet.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valrovik.hongcangcouplet.module.pay.paymanager.PayListenerUtils;

/**
 * 微信支付结果回调页：把结果通知 PayListenerUtils 后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = WXPayEntryActivity.class.getSimpleName();
    /* 与 RechargeActivity 注册的 appId 一致 */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    /* 微信返回码：0 成功，-2 用户取消，其它为失败 */
    private static final int ERR_OK = 0;
    private static final int ERR_USER_CANCEL = -2;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this result rather than the
        // intent that first started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i(TAG, "onResp errCode: " + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayListenerUtils payListenerUtils = PayListenerUtils.getInstance(this);
            if (resp.errCode == ERR_OK) {
                payListenerUtils.notifyPaySuccess();
            } else if (resp.errCode == ERR_USER_CANCEL) {
                payListenerUtils.notifyPayCancel();
            } else {
                payListenerUtils.notifyPayError();
            }
        }
        // Finishing outside the type check closes the page after any response, so it never stays
        // on screen.
        finish();
    }
}
