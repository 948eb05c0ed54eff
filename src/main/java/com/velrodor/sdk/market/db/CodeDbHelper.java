/*
 * Opens the market code SQLite database at schema version 4, creating a key-value config table and
 * a code_entity table with a unique index on setcode, code and used_name_id, and migrating older
 * databases one step at a time in onUpgrade.
 */
package com.velrodor.sdk.market.db;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class CodeDbHelper extends SQLiteOpenHelper {
    CodeDbHelper(Context context, DatabaseErrorHandler errorHandler) {
        super(context, "up_sdk_market_code.db", null, 4, errorHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS config (key TEXT PRIMARY KEY,value TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS code_entity (_id INTEGER PRIMARY KEY AUTOINCREMENT,setcode INTEGER,code TEXT,normalized_code TEXT,name TEXT,normalized_name TEXT,pinyin TEXT,simple_pinyin TEXT,normalized_pinyin TEXT,category INTEGER,unit INTEGER,precise INTEGER,status INTEGER,weight INTEGER,used_name_id INTEGER,orig_category INTEGER)");
        createIndex(db);
    }

    private void createIndex(SQLiteDatabase db) {
        // With this unique index, one setcode and code pair may appear once for each used_name_id
        // value.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS code_entity_setcode_code_used ON code_entity (setcode, code, used_name_id)");
    }

    /**
     * An empty override keeps the existing database and schema when the version goes down, instead
     * of the library default, which throws.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The checks are not exclusive, so a version 1 database runs all three steps in order, and
        // each step relies on the columns added before it.
        if (oldVersion < 2) {
            db.execSQL("ALTER TABLE code_entity ADD COLUMN status INTEGER;");
        }
        if (oldVersion < 3) {
            db.execSQL("ALTER TABLE code_entity ADD COLUMN used_name_id INTEGER DEFAULT 0;");
            db.execSQL("DROP INDEX code_entity_setcode_code");
            createIndex(db);
            db.execSQL("UPDATE config SET value='402731' WHERE key = 'code_version' AND ABS(value) > 402731");
        }
        if (oldVersion < 4) {
            db.execSQL("ALTER TABLE code_entity ADD COLUMN orig_category INTEGER DEFAULT 0;");
        }
    }
}
