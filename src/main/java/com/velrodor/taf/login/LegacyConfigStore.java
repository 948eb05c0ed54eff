/*
 * Reads old settings from the key/value table config in the database taf.db: getGuid
 * Base64-decodes the stored guid, and getChannelOrigin returns its value as stored. Call close
 * when finished to release the helper's database.
 */
package com.velrodor.taf.login;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Base64;

/**
 * 历史配置信息缓存读取工具
 */
@Deprecated
final class LegacyConfigStore {

    private final Context context;
    private final ConfigDbHelper dbHelper;

    public LegacyConfigStore(Context context) {
        this.context = context;
        this.dbHelper = new ConfigDbHelper(context);
    }

    public byte[] getGuid() {
        String v = queryConfigValue("guid");
        // A missing or empty value gives null rather than an empty array.
        return !TextUtils.isEmpty(v) ? Base64.decode(v, Base64.DEFAULT) : null;
    }

    public String getChannelOrigin() {
        return queryConfigValue("channel_origin");
    }

    public void close() {
        try {
            dbHelper.close();
        } catch (Exception e) {

        }
    }

    private String queryConfigValue(String key) {
        String value = null;
        // Opens taf.db, creating it if absent. The helper creates no tables, so on a fresh
        // database the query throws, the exception is swallowed, and the result is null.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        Cursor cursor = null;
        try {
            cursor = db.query(false, "config", new String[]{"value"}, "key = ?", new String[]{key}, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                value = cursor.getString(0);
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return value;
    }


    // 缓存配置数据库
    class ConfigDbHelper extends SQLiteOpenHelper {

        public ConfigDbHelper(Context context) {
            // Version 2 with empty callbacks means no schema is created or migrated. Overriding
            // onDowngrade also stops SQLiteOpenHelper's default exception when the file on disk
            // has a higher version.
            super(context, "taf.db", null, 2);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

}
