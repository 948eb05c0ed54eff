/*
 * Reads and writes preferences. Plain values and strings go to one fixed private file, while
 * serializable objects go to a file named by the caller, as Base64 text of their Java
 * serialization. The getters undo what the matching savers wrote and fall back to the default or
 * null.
 */
package com.velrodor.sdk.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** Values in the shared preferences file "up_sdk_prefs"; objects are stored serialized as Base64. */
public final class SharedPrefsUtil {

    private static final String NAME = "up_sdk_prefs";

    private SharedPrefsUtil() {
    }

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Saves an int, long, float, boolean or string under {@code key}. */
    public static void saveValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context, NAME).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any other type, such as a Double, is saved through toString, so 3.5 is stored as the
            // string "3.5" and must be read back with a String default.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background, but the new value is visible to getValue in this
        // process right away.
        editor.apply();
    }

    /** The value under {@code key}, of the type of {@code defValue}; {@code defValue} when unset. */
    public static Object getValue(Context context, String key, Object defValue) {
        SharedPreferences sp = prefs(context, NAME);
        // The key must hold the same type as defValue; an int read with a Long default makes
        // SharedPreferences throw ClassCastException.
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        }
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }

    public static void saveObject(Context context, String name, String key, Serializable value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            // NO_WRAP keeps the text on one line and must match the flag used when decoding in
            // getObject.
            prefs(context, name).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            // When the write fails, the key is removed so that an older object is not read back in
            // its place.
            prefs(context, name).edit().remove(key).apply();
        }
    }

    /** The object saved by {@link #saveObject}; null when there is none or it cannot be read. */
    public static Object getObject(Context context, String name, String key) {
        String text = prefs(context, name).getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            try {
                return in.readObject();
            } finally {
                // The stream is closed in finally, so it is released whether readObject returns or
                // throws.
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
