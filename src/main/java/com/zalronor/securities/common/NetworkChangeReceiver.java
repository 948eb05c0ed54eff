/*
 * Listens for Wi-Fi state and connectivity broadcasts. Wi-Fi state changes are only logged. On a
 * connectivity change it logs whether the network connected or dropped, and after a connection it
 * checks the user session and calls autoLogin if the session is not active.
 */
package com.zalronor.securities.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.zalronor.securities.base.callback.Result;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.user.sdk.UPHKUserManager;

public class NetworkChangeReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
			int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
			Log.e("TAG", "wifiState:" + wifiState);
		} else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			// WifiManager.EXTRA_NETWORK_INFO has the same key, "networkInfo", as the connectivity
			// extra, so this reads the broadcast's NetworkInfo.
			NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			if (networkInfo != null) {
				NetworkInfo.State state = networkInfo.getState();
				// The network counts as connected only when its state is CONNECTED and it also
				// reports itself available.
				boolean isConnected = NetworkInfo.State.CONNECTED == state && networkInfo.isAvailable();
				if (isConnected) {
					if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
						Log.i("TAG", getNetworkName(networkInfo.getType()) + "\u8fde\u4e0a");
					}
					// 会话已失效时重置session
					UPHKUserManager userManager = new UPHKUserManager(context);
					boolean active = userManager.isActive();
					if (!active) {
						userManager.autoLogin(new ResultCallback() {
							@Override
							public void onResult(Result result) {

							}
						});
					}
				} else {
					Log.i("TAG", getNetworkName(networkInfo.getType()) + "\u65ad\u5f00");
				}
			}

		}
	}

	/**
	 * Network types other than mobile and Wi-Fi get an empty label, so their log line shows only
	 * the suffix.
	 */
	private String getNetworkName(int type) {
		String result = "";
		if (type == ConnectivityManager.TYPE_MOBILE) {
			result = "3G\u7f51\u7edc\u6570\u636e";
		} else if (type == ConnectivityManager.TYPE_WIFI) {
			result = "WIFI\u7f51\u7edc";
		}

		return result;
	}

}
