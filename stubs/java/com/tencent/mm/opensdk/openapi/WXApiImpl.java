// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk.openapi): no WeChat app or server here, so a payment comes back unpaid (user cancelled, -2).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

final class WXApiImpl implements IWXAPI {

    private static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final int ERR_USER_CANCEL = -2;

    private final Context context;

    WXApiImpl(Context context) {
        this.context = context;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    /**
     * 支付请求的结果交给应用的 wxapi.WXPayEntryActivity。
     */
    @Override
    public boolean sendReq(BaseReq req) {
        // The request's fields are not checked here. The SDK's sendReq returns false when the
        // request fails checkArgs or WeChat is absent.
        if (req.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return false;
        }
        String packageName = context.getPackageName();
        Intent intent = new Intent();
        intent.setClassName(packageName, packageName + ".wxapi.WXPayEntryActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_COMMAND_TYPE, req.getType());
        intent.putExtra(EXTRA_ERR_CODE, ERR_USER_CANCEL);
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || intent.getIntExtra(EXTRA_COMMAND_TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return false;
        }
        PayResp resp = new PayResp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, ERR_USER_CANCEL);
        handler.onResp(resp);
        return true;
    }
}
