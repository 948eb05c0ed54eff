/*
 * Returns ANDROID_ID when it can be read and is not empty. Otherwise it returns the id stored
 * under device_id in the up_hk_device preferences. On first need that id is created as a random
 * UUID with its dashes removed, which gives 32 hex characters.
 */
package com.zalronor.securities.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/** Device identity: ANDROID_ID, else a random id kept in the app's preferences. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getDeviceId(Context context) {
        String id = null;
        try {
            // A failure here is ignored and falls through to the stored id.
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences("up_hk_device", Context.MODE_PRIVATE);
        id = sp.getString("device_id", null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            // apply saves in the background, while the new id is returned at once.
            sp.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
