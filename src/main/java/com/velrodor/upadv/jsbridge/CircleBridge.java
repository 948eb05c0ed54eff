/*
 * Routes the circle page's JS actions to its hosting UPGroupActivity and that activity's input
 * fragment. execute returns false for every action unless the context is a UPGroupActivity.
 * showToast and hideKeyboard need only the activity, and hideKeyboard sends a local broadcast.
 * setInputText and setInputHint also need the fragment at android.R.id.content to be a
 * UPGroupInputFragment. Without that fragment, or for any other action name, execute returns
 * false.
 */
package com.velrodor.upadv.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.app.Fragment;

import com.velrodor.sdk.base.uphybrid.HybridPlugin;
import com.velrodor.sdk.base.uphybrid.JsCallback;
import com.velrodor.upadv.circle.activity.UPGroupActivity;
import com.velrodor.upadv.circle.fragment.UPGroupInputFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS service "Circle" of the circle page: fills the native input bar's text or hint, closes its
 * panels, shows a toast.
 */
public class CircleBridge extends HybridPlugin {

    @Override
    public boolean execute(String action, JSONObject args, JsCallback callback) throws JSONException {
        Context context = getContext();
        if (!(context instanceof UPGroupActivity)) {
            return false;
        }
        UPGroupActivity activity = (UPGroupActivity) context;
        if ("showToast".equals(action)) {
            // optString gives "" when msg is absent, so a toast is still shown for a call without
            // it.
            activity.showH5Toast(args.optString("msg"));
            return true;
        } else if ("hideKeyboard".equals(action)) {
            // UPGroupBaseFragment closes the input panels on this
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.velrodor.fz.sdk.ACTION_HIDE_KEYBOARD_BROADCAST"));
            return true;
        }
        // This is looked up only after the two activity-level actions, so those actions work
        // whatever fragment is showing.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (!(fragment instanceof UPGroupInputFragment)) {
            return false;
        }
        if ("setInputText".equals(action)) {
            ((UPGroupInputFragment) fragment).onSetInputText(args.optString("text"));
        } else if ("setInputHint".equals(action)) {
            ((UPGroupInputFragment) fragment).onSetInputTextHint(args.optString("hint"));
        } else {
            return false;
        }
        return true;
    }
}
