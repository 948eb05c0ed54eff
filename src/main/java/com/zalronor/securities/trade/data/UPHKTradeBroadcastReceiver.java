/*
 * Reacts to three broadcast actions. A login-state change carrying state 2, 32 or 256 clears
 * HoldingStockManager's cached data and turns quote monitoring off. An L2 login success turns
 * monitoring on, and an L2 kick-off turns it off. Any other login state is only logged.
 */
package com.zalronor.securities.trade.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.user.sdk.UPHKUserManager;

/**
 * 交易模块的广播监听<br/>
 */
public class UPHKTradeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals("BEINIU.ACTION_LOGIN_STATE_CHANGE", intent.getAction())) {
            if (intent.hasExtra("KEY_LOGIN_STATE")) {
                // The default 1 is never used because hasExtra was checked first.
                int state = intent.getIntExtra("KEY_LOGIN_STATE", 1);
                TradeLog.logDebug("UPHKBroadcastReceiver", "onReceive - state:" + state);
                UPHKUserManager userManager = new UPHKUserManager(context);
                if (state == 2
                        || state == 32
                        || state == 256) {
                    HoldingStockManager.getInstance(context).reset();
                    MarketQuoteManager.getInstance(context).stopMonitoring();
                }
            }
        } else if (TextUtils.equals("velrodor.sdk.market.ACTION_L2_LOGIN_SUCCESS", intent.getAction())) {
            MarketQuoteManager.getInstance(context).startMonitoring();
        } else if (TextUtils.equals("velrodor.sdk.market.ACTION_L2_KICK_OFF", intent.getAction())) {
            MarketQuoteManager.getInstance(context).stopMonitoring();
        }
    }
}
