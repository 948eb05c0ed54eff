package com.velrodor.upadv.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Passes the app's login state changes (BEINIU.ACTION_LOGIN_STATE_CHANGE, from its user session)
 * on to the advisor module's screens, which reload on their own login broadcast. LoginChecker
 * registers it on the application the first time the module asks for the login.
 */
public class LoginStateRelay extends BroadcastReceiver {
    static final String MODULE_ACTION = "com.velrodor.fz.sdk.ACTION_SET_LOGIN_BROADCAST";

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("BEINIU.ACTION_LOGIN_STATE_CHANGE".equals(intent.getAction())) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(MODULE_ACTION).putExtras(intent));
        }
    }
}
