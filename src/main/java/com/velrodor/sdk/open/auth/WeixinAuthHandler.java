/*
 * Handles WeChat login in three steps. start sends an auth request tagged with the request key, a
 * broadcast delivers the response, and two HTTP calls trade the returned code for an access token
 * and then for the user profile. Any step that fails to produce what the next one needs ends the
 * request through postCancel; only a profile with an openid ends it with postSuccess. The API
 * object is built in the constructor from SdkConfig.wechatAppId, so SdkConfig.load must run before
 * a handler is made.
 */
package com.velrodor.sdk.open.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velrodor.base.net.HttpExecutor;
import com.velrodor.sdk.open.OpenSdk;
import com.velrodor.sdk.open.SdkConfig;
import com.velrodor.sdk.open.model.AuthUser;
import com.velrodor.sdk.open.util.LogUtil;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.http.HttpResponse;

import org.json.JSONObject;

/**
 * 微信授权登录Handler类
 * 
 */
public class WeixinAuthHandler extends AuthHandler {

    private final BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle data = intent.getBundleExtra("data");
            // The response is rebuilt from the bundle. Only one whose transaction equals this
            // requestKey, which start put in req.transaction, goes on to the token exchange; its
            // error code is not read here.
            if (data != null) {
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.fromBundle(data);
                LogUtil.log("[WeiXinAuth] onReceive: %s", resp.transaction);
                if (TextUtils.equals(requestKey, resp.transaction)) {
                    requestAccessToken(resp);
                }
            }
        }
    };

    private final IWXAPI wxApi;

    public WeixinAuthHandler(AuthManager manager, Context context, String requestKey, OpenSdk.AuthCallback callback) {
        super(manager, context, requestKey, callback);

        wxApi = WXAPIFactory.createWXAPI(appContext, SdkConfig.wechatAppId);
        wxApi.registerApp(SdkConfig.wechatAppId);
    }

    @Override
    public void onCreate() {
        LogUtil.log("[WeiXinAuth] onCreate: %s", requestKey);
        IntentFilter filter = new IntentFilter("com.velrodor.sdk.open.wxapi.ACTION_WEIXIN_SEND_AUTH_RESP");
        appContext.registerReceiver(resultReceiver, filter);
    }

    @Override
    public void onDestroy() {
        LogUtil.log("[WeiXinAuth] onDestroy: %s", requestKey);
        appContext.unregisterReceiver(resultReceiver);
    }

    @Override
    public void start() {
        // A missing app and a false return from sendReq both end the request as a cancel.
        if (!isWeixinInstalled(appContext)) {
            manager.postCancel(requestKey);
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "none";
        req.transaction = requestKey;
        if (!wxApi.sendReq(req)) {
            manager.postCancel(requestKey);
        }
    }

    /**
     * 检查微信客户端是否安装
     *
     * @param context 上下文
     * @return boolean true，已安装微信客户端；false，没有安装微信客户端
     */
    public static boolean isWeixinInstalled(Context context) {
        // Creates a throwaway API object with a null app id only to ask whether the app is
        // installed.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        return api.isWXAppInstalled();
    }

    /**
     * 请求获取远端AccessToken
     * 
     * @param authResp 授权请求回包
     */
    private void requestAccessToken(SendAuth.Resp authResp) {
        HttpRequest httpRequest = HttpRequest.create("https://api.weixin.qq.com/sns/oauth2/access_token");
        // Sends the app id, the app secret from SdkConfig and the one-time code, with grant_type
        // authorization_code.
        httpRequest.addParam("appid", SdkConfig.wechatAppId);
        httpRequest.addParam("secret", SdkConfig.wechatAppSecret);
        httpRequest.addParam("code", authResp.code);
        httpRequest.addParam("grant_type", "authorization_code");
        HttpExecutor.execute(httpRequest, new HttpExecutor.Callback() {
            @Override
            public void onResponse(HttpResponse response) {
                // An HTTP failure, a JSON error, or a body missing either access_token or openid
                // falls through to postCancel. optString returns an empty string for an absent
                // key, which isEmpty rejects.
                if (response.isSuccess()) {
                    try {
                        JSONObject json = response.readJson();
                        if (json != null) {
                            String accessToken = json.optString("access_token");
                            String openId = json.optString("openid");
                            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openId)) {
                                fetchUserInfo(accessToken, openId);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        // Do nothing
                    }
                }
                // Failures here are reported as cancel, not failure. postCancel goes through the
                // manager's main-thread Handler, so the caller hears back on the main thread
                // whichever thread runs this callback.
                manager.postCancel(requestKey);
            }
        });
    }

    /**
     * 获取用户信息
     *
     * @param accessToken 远端accessToken
     * @param openId 开放平台id
     */
    private void fetchUserInfo(String accessToken, String openId) {
        HttpRequest httpRequest = HttpRequest.create("https://api.weixin.qq.com/sns/userinfo");
        httpRequest.addParam("access_token", accessToken);
        httpRequest.addParam("openid", openId);
        HttpExecutor.execute(httpRequest, new HttpExecutor.Callback() {
            @Override
            public void onResponse(HttpResponse response) {
                if (response.isSuccess()) {
                    try {
                        JSONObject json = response.readJson();
                        if (json != null) {
                            // This openid, read from the profile response, shadows the parameter
                            // and is the one stored in the user.
                            String openId = json.optString("openid");
                            String unionId = json.optString("unionid");
                            String nickName = json.optString("nickname");
                            // optString turns a numeric sex value into text, so 1 becomes "1" in
                            // gender.
                            String sex = json.optString("sex");
                            String province = json.optString("province");
                            String city = json.optString("city");
                            String country = json.optString("country");
                            String headImgUrl = json.optString("headimgurl");
                            // Only openid is required; any other absent field is stored as an
                            // empty string.
                            if (!TextUtils.isEmpty(openId)) {
                                AuthUser user = new AuthUser();
                                user.platform = "wx";
                                user.wxOpenId = openId;
                                user.unionId = unionId;
                                user.nickname = nickName;
                                user.gender = sex;
                                user.province = province;
                                user.city = city;
                                user.country = country;
                                user.avatarUrl = headImgUrl;
                                // The return skips the postCancel below, so each response posts
                                // exactly one result.
                                manager.postSuccess(requestKey, user);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        // Do nothing
                    }
                }
                manager.postCancel(requestKey);
            }
        });
    }
}
