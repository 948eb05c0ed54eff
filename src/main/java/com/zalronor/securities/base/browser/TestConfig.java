/*
 * Holds test switches read from the app's SettingStore. Four static flags are loaded once, when
 * the class is first used, with the Application taken by reflection on
 * ActivityThread.currentApplication. If that lookup or any read throws, the remaining flags keep
 * their default of false. The other getters read their keys on every call from the given Context,
 * defaulting to false or 0.
 */
package com.zalronor.securities.base.browser;

import android.app.Application;
import android.content.Context;

import com.zalronor.securities.base.util.SettingStore;

public class TestConfig {
    public static boolean adTest = false;
    public static boolean openAccountTest = false;
    public static boolean onlineCsTest = false;
    public static boolean wupTest = false;

    static {
        try {
            Application application = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, (Object[]) null);
            adTest = SettingStore.open(application).getBoolean("key_test_ad", false);
            openAccountTest = SettingStore.open(application).getBoolean("key_test_open_account", false);
            onlineCsTest = SettingStore.open(application).getBoolean("key_test_online_cs", false);
            wupTest = SettingStore.open(application).getBoolean("key_test_wup", false);
        } catch (Exception ex) {
        }
    }

    public static boolean isDebugPassword(Context context) {
        return SettingStore.open(context).getBoolean("KEY_TEST_DEBUG_PASSWORD", false);
    }

    public static int getUserPassDays(Context context) {
        return SettingStore.open(context).getInt("KEY_TEST_USER_PASS_DAYS", 0);
    }

    public static boolean isForceUserPass(Context context) {
        return SettingStore.open(context).getBoolean("KEY_TEST_FORCE_USER_PASS", false);
    }

    public static int getTradePassDays(Context context) {
        return SettingStore.open(context).getInt("KEY_TEST_TRADE_PASS_DAYS", 0);
    }

    public static boolean isForceTradePass(Context context) {
        return SettingStore.open(context).getBoolean("KEY_TEST_FORCE_TRADE_PASS", false);
    }
}
