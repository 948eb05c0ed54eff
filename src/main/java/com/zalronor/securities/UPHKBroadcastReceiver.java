/*
 * Forwards login-state-change broadcasts to the LoginStateManager singleton as an integer state,
 * logging each one.
 */
package com.zalronor.securities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalronor.securities.base.util.LoginStateManager;
import com.zalronor.securities.base.util.TradeLog;

public class UPHKBroadcastReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
        // 登录状态改变
		if (TextUtils.equals("BEINIU.ACTION_LOGIN_STATE_CHANGE", intent.getAction()))
		{
			boolean hasKey = intent.hasExtra("KEY_LOGIN_STATE");
			// Broadcasts without the extra are ignored. The default of 1 applies only when the
			// extra exists but is not an int.
			if (hasKey)
			{
				int state = intent.getIntExtra("KEY_LOGIN_STATE", 1);
				TradeLog.logDebug("UPHKBroadcastReceiver", "onReceive - state:" + state);
				LoginStateManager.getInstance().notifyLoginStateChange(state);
			}
		}
	}

}
