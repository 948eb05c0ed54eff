/*
 * Dispatches a web page's "APP" calls by action name on the plugin's context. Returning true tells
 * the hybrid layer the action was handled. Unknown actions, and setRightActions outside a
 * UPWebViewActivity, return false. Only getUserInfo answers through the callback. Missing argument
 * fields are read by optString, which gives an empty string.
 */
package com.velrodor.upadv.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.velrodor.sdk.base.uphybrid.HybridPlugin;
import com.velrodor.sdk.base.uphybrid.JsCallback;
import com.velrodor.upadv.account.LoginChecker;
import com.velrodor.upadv.account.UserAccount;
import com.velrodor.upadv.base.util.RouteHelper;
import com.velrodor.upadv.hybrid.activity.UPWebViewActivity;
import com.velrodor.upadv.manager.AdManager;
import com.velrodor.upadv.manager.message.AdMessageBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS service "APP" of the advisor web pages: toast, open a link through the module's routes, ask
 * the host for a login, the user's account, the live page's request for its contents, close the
 * page and the title bar's right button.
 */
public class AppBridge extends HybridPlugin {

    @Override
    public boolean execute(String action, JSONObject args, JsCallback callback) throws JSONException {
        Context context = getContext();
        if ("showToast".equals(action)) {
            Toast.makeText(context, args.optString("msg"), Toast.LENGTH_SHORT).show();
        } else if ("openUrl".equals(action)) {
            RouteHelper.openUrl(context, args.optString("url"));
        } else if ("login".equals(action)) {
            // Sends a type 3 host message through AdManager; HostAdService answers type 3 by
            // opening the app's login screen.
            AdManager.showAdWithListener(context, AdMessageBuilder.buildMessage(3, ""), null);
        } else if ("getUserInfo".equals(action)) {
            UserAccount account = LoginChecker.getUserAccount(context);
            JSONObject user = new JSONObject();
            // 1 only when LoginChecker finds a logged-in session; uid goes out as a string, e.g.
            // "10001", the digits of the app's user id.
            user.put("isLogin", account != null ? 1 : 0);
            if (account != null) {
                user.put("uid", String.valueOf(account.getUid()));
                user.put("nickname", account.getNickName());
                user.put("phone", account.getPhone());
            }
            // Without a callback the info is built but not sent.
            if (callback != null) {
                callback.sendSuccess(user);
            }
        } else if ("loadData".equals(action)) {
            // the live page is ready for its contents (UPLiveShowFragment reloads on this)
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.upchian.upadv.LOAD_DATA_BROADCAST"));
        } else if ("close".equals(action)) {
            // Closing works only when the context is an Activity; otherwise nothing happens but
            // true is still returned.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        } else if ("setRightActions".equals(action)) {
            // Outside a UPWebViewActivity there is no title bar to change, so the action is
            // reported as not handled.
            if (!(context instanceof UPWebViewActivity)) {
                return false;
            }
            ((UPWebViewActivity) context).setRightActions(args.optString("type"), args.optString("action"),
                    args.optString("text"), args.optString("desc"), args.optString("link"), args.optString("icon"));
        } else {
            // Action names not listed above are reported as not handled.
            return false;
        }
        return true;
    }
}
