package com.zalronor.securities.base;

import android.content.Context;

import com.zalronor.securities.base.util.SettingStore;

/**
 * application setting
 */
public class AppSettings {

	/**
	 * mark app as no longer first start
	 */
	public static void markNotFirstStart(Context context) {
		// Values are stored under these key strings, so renaming a key loses what was saved
		// before.
		SettingStore.open(context).putBoolean("KEY_APP_FIRST_START", false);
	}

	/**
	 * set current app version
	 */
	public static void setVersionName(Context context, String versionName) {
		SettingStore.open(context).putString("KEY_APP_VERSION_NAME", versionName);
	}

	/**
	 * whether the private notice has been shown
	 */
	public static boolean isPrivateNoticeShown(Context context) {
		// Defaults to false, so a fresh install or cleared data counts as the notice not having
		// been shown.
		return SettingStore.open(context).getBoolean("KEY_APP_SHOW_PRIVATE_NOTICE", false);
	}

	/**
	 * mark private notice shown.
	 */
	public static void markPrivateNoticeShown(Context context) {
		SettingStore.open(context).putBoolean("KEY_APP_SHOW_PRIVATE_NOTICE", true);
	}
}
