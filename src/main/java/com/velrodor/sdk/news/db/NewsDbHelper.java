/*
 * Creates the SQLite schema for NewsDb: an is_read table of read news ids and a news table of
 * cached items keyed by list_type and is_banner. onCreate runs only when the database file does
 * not yet exist, and onUpgrade does nothing, so installed copies keep this version 1 schema.
 */
package com.velrodor.sdk.news.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public final class NewsDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "up_news.db";
    private static final int DB_VERSION = 1;

    /**
     * Package-private; NewsDb builds the single instance it uses.
     */
    NewsDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column names here must match the literal strings used in NewsDb's queries.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + "is_read" + " ("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "news_id" + " TEXT"
                + ")");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + "news" + " ("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "list_type" + " INTEGER,"
                + "is_banner" + " INTEGER,"
                + "news_type" + " INTEGER,"
                + "news_id" + " TEXT,"
                + "to_url" + " TEXT,"
                + "source" + " TEXT,"
                + "summary" + " TEXT,"
                + "title" + " TEXT,"
                + "timestamp" + " TEXT,"
                + "image_url" + " TEXT,"
                + "tag_list" + " TEXT,"
                + "stock_list" + " TEXT"
                + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //没有升级
    }
}
