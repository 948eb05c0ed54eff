/*
 * Defines and opens the local SQLite schema for user data: a login verification flag, phone
 * verification, the last login account, user rights, user profile, stock entries with a per-user
 * config version, and display settings. New databases and the step from version 1 to 2 both run
 * the same createTables routine. Every CREATE there uses IF NOT EXISTS, so running it over an
 * existing database only adds tables and indexes that are missing. Upgrades step through each
 * version in turn, and downgrades leave the schema as it is.
 */
package com.zalronor.securities.user.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TradeDbHelper extends SQLiteOpenHelper {

    /**
     * The file name of the database on disk; a different name opens a separate, empty database.
     */
    private static final String DATABASE_NAME = "up_hk_trade.db";

    /**
     * Raising this makes the framework call onUpgrade with the stored version; each step from i to
     * i + 1 needs its own case in the switch there.
     */
    private static final int DATABASE_VERSION = 2;

    /**
     * Package-private, so only classes in this package can create the helper.
     */
    TradeDbHelper(Context context) {

        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not yet exist.
        createTables(db);
    }

    /**
     * Tables without a PRIMARY KEY get a unique index on _id instead, so replace() with the same
     * _id overwrites the row rather than adding a second one.
     */
    private void createTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS login (_id INTEGER PRIMARY KEY AUTOINCREMENT, image_verify INTEGER );");
        db.execSQL("CREATE TABLE IF NOT EXISTS phone (_id INTEGER PRIMARY KEY AUTOINCREMENT, account TEXT, phone_verify INTEGER );");
        db.execSQL("CREATE TABLE IF NOT EXISTS user_account (_id INTEGER," + "login_type INTEGER," + "user_id TEXT," + "account TEXT,"
                + "password TEXT," + "open_id TEXT," + "union_id TEXT," + "platform_name TEXT" + ")");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS user_account_id ON user_account (_id);");

        db.execSQL("CREATE TABLE IF NOT EXISTS user (_id INTEGER," + "user_id TEXT," + "rd TEXT," + "hqrights TEXT," + "super_L2 INTEGER,"
                + "super_L2_days INTEGER," + "mobile_L2 INTEGER," + "mobile_L2_days INTEGER," + "my_rights TEXT" + ")");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS user_id ON user (_id);");

        db.execSQL("CREATE TABLE IF NOT EXISTS user_info (_id INTEGER," + "user_id TEXT," + "nick_name TEXT," + "sex TEXT," + "phone TEXT,"
                + "email TEXT," + "birthday TEXT," + "province TEXT," + "city TEXT," + "remarks TEXT," + "create_date TEXT," + "avatar TEXT,"
                + "trade_account TEXT" + ")");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS user_info_id ON user_info (_id);");

        db.execSQL("CREATE TABLE IF NOT EXISTS optional (_id INTEGER PRIMARY KEY AUTOINCREMENT," + "user_id TEXT," + "platform TEXT,"
                + "group_id INTEGER," + "position TEXT," + "status INTEGER," + "delete_time LONG," + "update_time LONG," + "create_time LONG,"
                + "setcode INTEGER," + "code TEXT," + "name TEXT," + "category INTEGER," + "precise INTEGER," + "now_price DOUBLE,"
                + "change_value DOUBLE," + "change_ratio DOUBLE," + "total_marketvalue DOUBLE," + "hasmargin_mark INTEGER,"
                + "hassecurities_mark INTEGER," + "trade_status INTEGER," + "need_sync INTEGER" + ")");
        // Makes (user_id, setcode, code) unique, so replacing a stock a user already has
        // overwrites that row.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS optional_setcode_code ON optional (user_id, setcode, code);");

        // user_id is the key, so each user keeps a single version row.
        db.execSQL("CREATE TABLE IF NOT EXISTS optional_config (user_id TEXT PRIMARY KEY," + "version TEXT" + ")");

        db.execSQL("CREATE TABLE IF NOT EXISTS user_setting (_id INTEGER," + "rise_down_color INTEGER," + "mobile_refresh INTEGER,"
                + "wifi_refresh INTEGER" + ")");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS user_setting_id ON user_setting (_id);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs one migration per version step; for example, old 1 and new 2 runs only i = 1, which
        // is migrateToVersion2.
        for (int i = oldVersion; i < newVersion; i++) {
            switch (i) {
                case 1:
                    migrateToVersion2(db);
                    break;
                // Steps with no schema change fall through without doing anything.
                default:
                    break;
            }
        }
    }

    /**
     * The framework's default onDowngrade throws; this empty override opens the newer schema
     * unchanged.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private void migrateToVersion2(SQLiteDatabase db) {
        // Dropping first makes createTables rebuild login with its current columns; any rows
        // stored in it are lost.
        dropLoginTable(db);
        createTables(db);
    }

    private void dropLoginTable(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS login");
    }
}
