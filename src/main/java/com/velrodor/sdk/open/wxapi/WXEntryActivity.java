/*
 * Receives callbacks that the WeChat app delivers to this activity, re-broadcasts them inside this
 * app's package, and then closes. onCreate and onNewIntent both hand the incoming intent to an
 * IWXAPI instance. That instance calls onReq for requests started from WeChat and onResp for
 * responses to requests this app sent. Mini program launches and messages from WeChat forward only
 * their extra string. Auth and send-message responses are flattened into a Bundle and broadcast
 * whole.
 */
package com.velrodor.sdk.open.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.LaunchFromWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信接入页面。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created with a null app id; in this class it is only used to parse intents delivered to
        // this activity.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // When an existing instance is reused, the new intent arrives here rather than in
        // onCreate, so it must be parsed the same way.
        super.onNewIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_LAUNCH_BY_WX: {
                sendMiniProgramResult(((LaunchFromWX.Req)baseReq).messageExt);
                break;
            }
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX: {
                ShowMessageFromWX.Req showMessageFromWX = (ShowMessageFromWX.Req)baseReq;
                WXMediaMessage message = showMessageFromWX.message;
                // A request without a media message forwards an empty string instead of null.
                String extraData = message != null ? message.messageExt : "";
                sendMiniProgramResult(extraData);
                break;
            }
        }
        // Finishes after every request type, including types not handled by the switch.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.getType()) {
            case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM: {
                sendMiniProgramResult(((WXLaunchMiniProgram.Resp) baseResp).extMsg);
                break;
            }
            case ConstantsAPI.COMMAND_SENDAUTH: {
                Bundle data = new Bundle();
                // toBundle copies every field of the response, error code included, so the
                // receiver gets the raw response without this class interpreting it.
                baseResp.toBundle(data);
                Intent intent = new Intent("com.velrodor.sdk.open.wxapi.ACTION_WEIXIN_SEND_AUTH_RESP");
                intent.setPackage(getPackageName());
                intent.putExtra("data", data);
                sendBroadcast(intent);
                break;
            }
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX: {
                Bundle data = new Bundle();
                baseResp.toBundle(data);
                Intent intent = new Intent("com.velrodor.sdk.open.wxapi.ACTION_WEIXIN_SEND_AUTH_RESP");
                intent.setPackage(getPackageName());
                intent.putExtra("data", data);
                sendBroadcast(intent);
                break;
            }
        }
        finish();
    }

    private void sendMiniProgramResult(String extraData) {
        Intent intent = new Intent("com.velrodor.sdk.open.ACTION_LAUNCH_FROM_MINI_PROGRAM");
        intent.setPackage(getPackageName());
        intent.putExtra("extraData", extraData);
        // Broadcast failures are swallowed so that onReq and onResp still reach finish().
        try {
            sendBroadcast(intent);
        } catch (Exception ignore) {
        }
    }
}
