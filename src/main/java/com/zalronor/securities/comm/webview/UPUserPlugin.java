/*
 * Answers a web page's "getUserInfo" request with the user's id, nickname, phone, trade account
 * state and avatar as base64 JPEG. onInit creates the UPHKUserManager and caches UserInfo when
 * logged in. onAction fills that cache if it is still empty and replies with an error text when no
 * user info can be read. Other actions get no reply.
 */
package com.zalronor.securities.comm.webview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.zalronor.securities.base.image.ImageCache;
import com.zalronor.securities.base.util.Base64Util;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.AccountInfo;
import com.zalronor.securities.user.sdk.account.UserInfo;
import com.velrodor.sdk.hybrid.HybridPlugin;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class UPUserPlugin extends HybridPlugin {
    private UPHKUserManager userManager;
    /**
     * Once it holds a value, it is reused for later requests without being read again.
     */
    private UserInfo userInfo;

    public UPUserPlugin() {
        super("UPUser");
    }

    @Override
    public void onInit() {
        super.onInit();

        userManager = new UPHKUserManager(context);
        if (userManager.isLoggedIn()) {
            userInfo = userManager.getUserInfo();
        }
    }

    @Override
    public boolean onAction(String callbackId, String action, JSONObject args) throws JSONException {
        Log.d("UPHKCustomerPlugin", "execute: callbackId : " + callbackId + " , action : " + action + " , args : " + args);
        if (TextUtils.equals(action, "getUserInfo")) {
            if(userInfo == null) {
                userInfo = userManager.getUserInfo();
            }

            if (userInfo != null) {
                JSONObject jsonObject = new JSONObject();
                // Empty uid, nickname or phone fields are left out of the reply rather than sent
                // empty.
                if (!TextUtils.isEmpty(userInfo.uid)) {
                    jsonObject.put("uid", userInfo.uid);
                }
                if (!TextUtils.isEmpty(userInfo.nickName)) {
                    jsonObject.put("nickName", userInfo.nickName);
                }
                // Trade fields appear only for users with a trade account: "tradeAccount" and
                // "accountType" come from the login info, and "tradeUnlocked" is "1" or "0".
                if (userManager.hasTradeAccount()) {
                    AccountInfo info = userManager.getLoginInfo();
                    if (info != null) {
                        jsonObject.put("tradeAccount", info.tradeAccount);
                        jsonObject.put("accountType", info.accountType);
                    }

                    if (userManager.isTradeUnlocked()) {
                        jsonObject.put("tradeUnlocked", "1");
                    } else {
                        jsonObject.put("tradeUnlocked", "0");
                    }
                }
                if (!TextUtils.isEmpty(userInfo.phone)) {
                    jsonObject.put("phoneNumber", userInfo.phone);
                }

                // 获取头像
                Bitmap bitmap = null;
                // The avatar is taken from the image cache by its URL. If there is no URL or cache
                // hit, the bundled default head drawable is used, then encoded as JPEG at quality
                // 100 and base64 via Base64Util.
                if(!TextUtils.isEmpty(userInfo.avatarUrl)) {
                    bitmap = ImageCache.getInstance(context).get(userInfo.avatarUrl);
                }
                if(bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.up_hk_customer_head);
                }
                if(bitmap != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] bytes = baos.toByteArray();
                    jsonObject.put("avatar", Base64Util.encode(bytes));
                }
                fireEvent(callbackId, jsonObject);
            } else {
                fireEventText(callbackId, "获取用户信息失败");
            }
        }
        return true;
    }
}
