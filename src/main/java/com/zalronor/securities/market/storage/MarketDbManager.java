/*
 * Single shared access point to the market database for config key/value pairs and a stock search
 * history. getInstance lazily builds one instance, and each method gets the database from the
 * helper when called. Config reads and writes catch exceptions and report failure as null or
 * false.
 */
package com.zalronor.securities.market.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velrodor.sdk.quote.StockQuote;

import java.util.ArrayList;
import java.util.List;

public final class MarketDbManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile MarketDbManager instance;
    private MarketDbHelper dbHelper;

    /**
     * Only the first call's context is used; contexts passed later are ignored.
     */
    public static MarketDbManager getInstance(final Context context) {
        if (instance == null) {
            synchronized (MarketDbManager.class) {
                if (instance == null) {
                    instance = new MarketDbManager(context);
                }
            }
        }
        return instance;
    }

    private MarketDbManager(Context context) {
        // Uses the application context when available so the long-lived singleton does not hold on
        // to an activity.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        dbHelper = new MarketDbHelper(context);
    }

    public boolean saveConfig(final String key, final String value) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        try {
            // replace inserts a new key or overwrites an existing one through the primary key; -1
            // signals a failed write.
            return db.replace("config", null, values) != -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null when the key is absent or the query throws; ExplainFlags treats null as never
     * set.
     */
    public String getConfig(final String key) {
        String value = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query(false, "config", new String[]{"value"}, "key=?", new String[]{key}, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                value = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return value;
    }

    public boolean saveSearchHistory(final StockQuote stock) {
        // A null stock or empty code is not saved and returns false.
        if (stock != null && !TextUtils.isEmpty(stock.code)) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("setcode", stock.market);
            values.put("code", stock.code);
            values.put("name", stock.name);
            values.put("category", stock.category);
            values.put("orig_category", stock.category);
            // Stamping the current time means saving a stock again moves it to the top of the
            // history.
            values.put("modify_time", System.currentTimeMillis());
            // For an existing (setcode, code), replace deletes the old row and inserts a new one;
            // any rowid above 0 counts as saved.
            long rowid = db.replace("search_history", null, values);
            return rowid > 0;
        }
        return false;
    }

    public void clearSearchHistory() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("search_history", null, null);
    }

    public List<StockQuote> getSearchHistory(final int maxCount) {
        List<StockQuote> stocks = new ArrayList<>();
        String[] projection = new String[] {"setcode", "code",
                "name", "category",
                "orig_category"};
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            // Newest first, at most maxCount rows. For example, with five saved stocks and
            // maxCount 3, the three most recently saved come back. An empty list is returned when
            // nothing is stored or the query fails.
            cursor = db.query("search_history", projection, null, null, null, null, "modify_time DESC", String.valueOf(maxCount));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    StockQuote stock = new StockQuote();
                    stock.market = cursor.getInt(0);
                    stock.code = cursor.getString(1);
                    stock.name = cursor.getString(2);
                    stock.category = cursor.getInt(3);
                    stock.category = cursor.getInt(4);
                    stocks.add(stock);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return stocks;
    }
}
