/*
 * Receives WeChat's callback for the pay request sent by WeiXinPayHelper and turns it into a
 * PayService result broadcast. Each delivered intent, whether from onCreate or onNewIntent, is
 * passed to the IWXAPI, which calls back onReq or onResp. Both callbacks close the activity, and
 * only a pay response produces a broadcast.
 */
package com.velrodor.sdk.open.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velrodor.taf.util.TafLogger;

/**
 * 微信支付Activity
 */
public final class UPPayWeiXinActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No app id is given here; in this class the instance is only used to parse incoming
        // intents.
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the existing activity instance receives a new intent, this parses the new callback
        // instead of the original one.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The cast relies on pay-type responses being delivered as PayResp.
            PayResp payResp = (PayResp) baseResp;
            TafLogger.logForce("PAY", "WeiXinPay Result: %d|%s|%s|%s|%s", payResp.errCode, payResp.errStr, payResp.prepayId, payResp.returnKey, payResp.extData);
            // ERR_OK maps to success and ERR_USER_CANCEL to cancel; any other code maps to
            // failure. All three send an empty message.
            if (payResp.errCode == BaseResp.ErrCode.ERR_OK) {
                PayService.getInstance(this).notifySuccess("");
            } else if (payResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                PayService.getInstance(this).notifyCancel("");
            } else {
                PayService.getInstance(this).notifyFailure("");
            }
        }
        finish();
    }
}
