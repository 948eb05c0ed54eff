/*
 * Wraps one SharedPreferences file named "setting", opened in multi-process mode, with typed put
 * and get methods and a string list. A list under key k is stored as separate keys: k+"size" holds
 * the count, and k0, k1 and so on hold the items. putStringList removes the old entries before
 * writing, and getStringList reads back by that count.
 */
package com.zalronor.securities.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class SettingStore {
    private Context context;

    private SharedPreferences prefs;

    private SettingStore(Context context, String name) {
        this.context = context;
        this.prefs = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
    }

    public static SettingStore open(Context context) {
        return new SettingStore(context, "setting");
    }

    public void putStringList(String key, List<String> values) {
        if (values == null) {
            return;
        }
        // Clearing first matters when the new list is shorter, or old items past the new size
        // would stay in the file.
        removeStringList(key);
        int size = values.size();
        putInt(key + "size", size);
        for (int i = 0; i < size; i++) {
            putString(key + i, values.get(i));
        }
    }

    public void removeStringList(String key) {
        int size = getInt(key + "size", 0);
        // A list never stored, or stored empty, has size 0, and nothing is removed.
        if (size == 0) {
            return;
        }
        remove(key + "size");

        for (int i = 0; i < size; i++) {
            remove(key + i);
        }
    }

    public void remove(String key){
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }

    public List<String> getStringList(String key) {
        List<String> result = new ArrayList<>();
        int size = getInt(key + "size", 0);
        for (int i = 0; i < size; ++i) {
            // Missing items come back as "" rather than null, because getString maps null to "".
            String value = getString(key + i, null);
            result.add(value);
        }
        return result;
    }

    public boolean contains(String key) {
        if (prefs == null) {
            return false;
        }

        return prefs.contains(key);
    }

    /** put(key, boolean) and put(key, int), as the debug screen calls them. */
    public void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public void put(String key, int value) {
        putInt(key, value);
    }

    public void putInt(String key, Integer value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        // The Integer is unboxed here, so a null value throws NullPointerException.
        editor.putInt(key, value);
        editor.apply();
    }

    public void putBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean(key, value);
        // Unlike the other setters, this uses commit, which writes to disk before returning; apply
        // writes asynchronously.
        editor.commit();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public int getInt(String key, int defaultValue) {
        return this.prefs.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return this.prefs.getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        final String value = this.prefs.getString(key, defaultValue);
        // Stored strings are trimmed on read, and a null default becomes "", so this never returns
        // null.
        return value != null ? value.trim() : "";
    }
}
