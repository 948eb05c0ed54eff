/*
 * Creates the local market SQLite database with a key/value config table and a search history
 * table. The unique index on (setcode, code) makes a REPLACE of an already-saved stock overwrite
 * its row instead of adding a second one.
 */
package com.zalronor.securities.market.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class MarketDbHelper extends SQLiteOpenHelper {

    private static final int DB_VERSION = 1;
    private static final String DB_NAME = "market.db";

    MarketDbHelper(final Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        // key is the primary key, so replacing a config value keeps one row per key.
        db.execSQL("CREATE TABLE IF NOT EXISTS config ("
                + "key TEXT PRIMARY KEY,"
                + "value TEXT"
                + ")");
        // modify_time holds the save time in milliseconds and is what the history is ordered by.
        db.execSQL("CREATE TABLE IF NOT EXISTS search_history ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "setcode INTEGER,"
                + "code TEXT,"
                + "name TEXT,"
                + "category INTEGER,"
                + "orig_category INTEGER,"
                + "modify_time INTEGER"
                + ")");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS search_history_setcode_code"
                + " ON search_history"
                + " (setcode, code);");
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {

    }

    /**
     * This override replaces SQLiteOpenHelper's default downgrade handling, which throws an
     * exception, so opening with a lower version keeps the existing tables.
     */
    @Override
    public void onDowngrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {

    }
}
