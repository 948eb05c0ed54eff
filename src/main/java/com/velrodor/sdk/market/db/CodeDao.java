/*
 * Reads and writes a SQLite table of stock codes and a key/value config table through one shared
 * CodeDbHelper. saveCodes turns CodeEntity objects into rows and derives search columns such as
 * the simple pinyin. read turns a cursor row back into a CodeEntity, copying some columns into
 * several alias fields. queryByCode builds its selections on top of query.
 */
package com.velrodor.sdk.market.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velrodor.sdk.market.model.CodeEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The local code table (up_sdk_market_code.db): stocks by market and code with their names and
 * search keys, and a small config table for the table's version.
 */
public final class CodeDao {
    private static CodeDao instance;
    private final CodeDbHelper helper;

    private CodeDao(Context context) {
        helper = new CodeDbHelper(context.getApplicationContext(), null);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. The helper is given
     * the application context, not the caller's.
     */
    public static synchronized CodeDao getInstance(Context context) {
        if (instance == null) {
            instance = new CodeDao(context);
        }
        return instance;
    }

    /** Rows matching the selection, in the given order, at most limit of them. */
    public List<CodeEntity> query(String selection, String[] args, String orderBy, int limit) {
        List<CodeEntity> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // A limit of zero or less passes null, which leaves the query unlimited; queryByCode
        // relies on this by passing 0.
        Cursor c = db.query("code_entity", null, selection, args, null, null, orderBy,
                limit > 0 ? String.valueOf(limit) : null);
        try {
            while (c.moveToNext()) {
                list.add(read(c));
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * The rows of one stock; with a name, the row under that name comes first. Set code -1 asks
     * for the code in any market (QuoteFacade.getStockByCode).
     */
    public List<CodeEntity> queryByCode(int setcode, String code, String name) {
        // With setcode -1 the clause becomes setcode<>? bound to -1, so it matches the code in
        // every market whose set code is not -1.
        String market = setcode == -1 ? "setcode<>?" : "setcode=?";
        if (name != null) {
            List<CodeEntity> named = query(market + " AND code=? AND name=?",
                    new String[]{String.valueOf(setcode), code, name}, "used_name_id", 0);
            // An empty named result falls back to matching by code alone, so a name that no longer
            // matches still finds the stock.
            if (!named.isEmpty()) {
                return named;
            }
        }
        return query(market + " AND code=?", new String[]{String.valueOf(setcode), code}, "used_name_id", 0);
    }

    /** Inserts or replaces the rows in one transaction. */
    public boolean saveCodes(List<CodeEntity> codes) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            // A null list or a failing row is caught below, and the transaction then ends without
            // being marked successful, so no row from this call is kept.
            for (CodeEntity e : codes) {
                ContentValues v = new ContentValues();
                v.put("setcode", e.market);
                v.put("code", e.code);
                v.put("normalized_code", e.codeKey);
                v.put("name", e.name);
                v.put("normalized_name", e.nameKey);
                v.put("pinyin", e.pinyin);
                v.put("simple_pinyin", simplePinyin(e.pinyin));
                // normalized_pinyin drops every space, so "ping an yin hang" is stored as
                // "pinganyinhang".
                v.put("normalized_pinyin", e.pinyin == null ? null : e.pinyin.replace(" ", ""));
                v.put("category", e.category);
                v.put("unit", e.shtUnit);
                v.put("precise", e.precise);
                v.put("status", e.flag);
                v.put("weight", 0);
                v.put("used_name_id", e.order);
                v.put("orig_category", e.shtType);
                db.insertWithOnConflict("code_entity", null, v, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception ex) {
            return false;
        } finally {
            db.endTransaction();
        }
    }

    public String getString(String key) {
        Cursor c = helper.getReadableDatabase().query("config", new String[]{"value"}, "key=?",
                new String[]{key}, null, null, null);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    public void putString(String key, String value) {
        ContentValues v = new ContentValues();
        v.put("key", key);
        v.put("value", value);
        // With CONFLICT_REPLACE, a row that clashes with an existing row on a unique constraint
        // replaces it instead of failing.
        helper.getWritableDatabase().insertWithOnConflict("config", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** First letters of the words of each reading: "ping an yin hang" gives "payh". */
    private static String simplePinyin(String pinyin) {
        if (pinyin == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // Each reading between separator characters is abbreviated on its own, and the results are
        // rejoined with the same character, so two readings give two abbreviations.
        for (String reading : pinyin.split("\u2606")) {
            if (sb.length() > 0) {
                sb.append('\u2606');
            }
            // Splitting on runs of spaces after trim, together with the empty check, stops leading
            // or doubled spaces from adding letters.
            for (String word : reading.trim().split(" +")) {
                if (!word.isEmpty()) {
                    sb.append(word.charAt(0));
                }
            }
        }
        return sb.toString().toLowerCase(Locale.US);
    }

    private static CodeEntity read(Cursor c) {
        CodeEntity e = new CodeEntity();
        // One column fills several alias fields, so code that reads market, setcode or setCode
        // sees the same value.
        e.market = e.setcode = e.setCode = c.getInt(c.getColumnIndexOrThrow("setcode"));
        e.code = c.getString(c.getColumnIndexOrThrow("code"));
        e.name = c.getString(c.getColumnIndexOrThrow("name"));
        e.codeKey = e.normalizedCode = c.getString(c.getColumnIndexOrThrow("normalized_code"));
        e.nameKey = e.normalizedName = c.getString(c.getColumnIndexOrThrow("normalized_name"));
        e.pinyin = c.getString(c.getColumnIndexOrThrow("pinyin"));
        e.category = c.getInt(c.getColumnIndexOrThrow("category"));
        e.shtUnit = c.getInt(c.getColumnIndexOrThrow("unit"));
        e.precise = c.getInt(c.getColumnIndexOrThrow("precise"));
        e.flag = e.tradeStatus = c.getInt(c.getColumnIndexOrThrow("status"));
        e.order = e.usedNameId = c.getInt(c.getColumnIndexOrThrow("used_name_id"));
        e.shtType = c.getInt(c.getColumnIndexOrThrow("orig_category"));
        return e;
    }
}
