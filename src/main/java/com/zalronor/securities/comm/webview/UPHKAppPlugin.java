/*
 * Answers a web page's "getInfo" and "getLoginState" requests. Both replies carry the XUA and GUID
 * from TAFManager; "getInfo" adds phone, tmpId and step from UPHKUserManager, and "getLoginState"
 * adds the login flag. onInit must run before onAction, since it creates the user manager both
 * actions use.
 */
package com.zalronor.securities.comm.webview;

import android.text.TextUtils;
import android.util.Log;

import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.RangeInfo;
import com.zalronor.securities.user.sdk.account.UserInfo;
import com.velrodor.sdk.hybrid.HybridPlugin;
import com.velrodor.taf.TAFManager;

import org.json.JSONException;
import org.json.JSONObject;

public class UPHKAppPlugin extends HybridPlugin {
    private UPHKUserManager userManager;
    /**
     * Filled in onInit when logged in. "getInfo" re-reads both fields on every call, so its reply
     * follows the current login.
     */
    private UserInfo userInfo;
    private RangeInfo stepInfo;

    public UPHKAppPlugin() {
        super("UPHKApp");
    }

    @Override
    public void onInit() {
        super.onInit();

        userManager = new UPHKUserManager(context);
        if (userManager.isLoggedIn()) {
            userInfo = userManager.getUserInfo();
            stepInfo = userManager.getStepInfo();
        }
    }

    @Override
    public boolean onAction(String callbackId, String action, JSONObject args) throws JSONException {
        Log.d("UPHKAppPlugin", "callbackId : " + callbackId + " action: " + action);
        Log.d("UPHKAppPlugin", "args : " + args.toString());

        if (TextUtils.equals(action, "getInfo")) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("xua", TAFManager.getXUA(context));
            jsonObject.put("guid", TAFManager.getGUIDString(context));

            userInfo = userManager.getUserInfo();
            if (userInfo != null) {
                if (!TextUtils.isEmpty(userInfo.phone)) {
                    jsonObject.put("phone", userInfo.phone);
                }
                // "tmpId" is always sent when user info exists, while "phone" is left out when
                // empty.
                jsonObject.put("tmpId", userInfo.uid);
            }

            stepInfo = userManager.getStepInfo();
            if (stepInfo != null){
                // "step" carries the start value of the step RangeInfo.
                jsonObject.put("step", stepInfo.start);
            }

            fireEvent(callbackId, jsonObject);

        } else if (TextUtils.equals(action, "getLoginState")) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("xua", TAFManager.getXUA(context));
            jsonObject.put("guid", TAFManager.getGUIDString(context));

            // Login state is sent as the string "1" or "0", not a boolean.
            jsonObject.put("isLogin", (userManager.isLoggedIn() ? "1" : "0"));

            fireEvent(callbackId, jsonObject);
        } else {
            // Any other action gets an error text reply; the method returns true in every case.
            fireEventText(callbackId, "获取用户信息失败");
        }
        return true;
    }
}
