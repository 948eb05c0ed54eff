/*
 * Process-wide singleton that reads and writes the tables defined by TradeDbHelper. It handles a
 * one-row login verification flag, a config version per user, stock rows mapped to and from
 * OptionalStock, the single saved login account, and clearing of profile rows. Each call gets its
 * database from the shared helper and does not close it. Most methods catch exceptions, print them
 * and return a fallback such as false, "-1", an empty list or null instead of throwing.
 */
package com.zalronor.securities.user.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.user.sdk.account.OptionalStock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDbManager {

    /**
     * The one helper for the life of the singleton; every query goes through it.
     */
    private TradeDbHelper dbHelper;

    /**
     * volatile so that the double-checked locking in getInstance never gives another thread a
     * partly built instance.
     */
    private static volatile UserDbManager instance;

    /**
     * The context is used only by the call that creates the instance; later calls ignore it.
     */
    public static UserDbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserDbManager.class) {
                if (instance == null) {
                    instance = new UserDbManager(context);
                }
            }
        }
        return instance;
    }

    private UserDbManager(Context context) {
        // Keeps the application context so the singleton does not hold on to an Activity; the
        // given context is used only when that is null.
        Context context1 = context.getApplicationContext();
        if (context1 == null) {
            context1 = context;
        }
        dbHelper = new TradeDbHelper(context1);
    }

    /**
     * 记录登录时是否需要图片验证码
     *
     * @param needImageVerify 是否需要
     */
    public void setNeedImageVerify(boolean needImageVerify) {
        TradeLog.logDebug("UPHKUserDBManager", "setNeedImageVerify");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        String table = "login";
        // Deleting before inserting keeps login to at most one row, which is the one
        // isNeedImageVerify reads.
        db.delete(table, null, null);
        contentValues.put("image_verify", needImageVerify ? 1 : 0);
        db.insert(table, null, contentValues);
    }

    /**
     * 是否显示输入验证码
     */
    public boolean isNeedImageVerify() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String table = "login";
        Cursor cursor = db.query(table, new String[] { "image_verify" }, null, null, null, null, null);
        try {
            // An empty table gives false, and only a stored 1 counts as true.
            if (cursor.moveToFirst()) {
                int imageVerify = cursor.getInt(cursor.getColumnIndex("image_verify"));
                if (imageVerify == 1) {
                    return true;
                }
            }
        } finally {
            cursor.close();
        }
        return false;
    }

    /**
     * replace() on the user_id key overwrites the user's earlier version. An empty or null userId
     * returns false without writing, and success reflects only whether replace threw.
     */
    public boolean saveConfigVersion(String userId, String version) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        boolean success = true;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        values.put("version", version);
        try {
            db.replace("optional_config", null, values);
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    // 获取自选股版本号
    public String getConfigVersion(String userId) {
        // "-1" is also returned when no row exists or the query throws, so callers cannot tell
        // these cases apart.
        if (TextUtils.isEmpty(userId)) {
            return "-1";
        }
        String version = "-1";
        Cursor cursor = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            cursor = db.query(false, "optional_config", new String[] { "version" }, "user_id=?", new String[] { userId }, null, null, null,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                // user_id is the key, so the first row is the only one.
                version = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return version;
    }

    public List<OptionalStock> getOptionalStocks(String userId) {
        // Selection arguments cannot be null, so null becomes "" and matches only rows whose
        // user_id is the empty string.
        if (userId == null) {
            userId = "";
        }
        return queryOptionalStocks("user_id=?", new String[] { userId });
    }

    public List<OptionalStock> getUnsyncedOptionalStocks(String userId) {
        if (userId == null) {
            userId = "";
        }
        // saveOptionalStocks stores need_sync as 1 or 0, so "1" selects the rows flagged for sync.
        return queryOptionalStocks("user_id=? AND need_sync=?", new String[] { userId, String.valueOf(1) });
    }

    /**
     * Runs any caller-given WHERE clause on the optional table and maps each row to an
     * OptionalStock. Fields are read by position, so the columns array order must match the index
     * reads below. The result is never null: it is empty when nothing matches, and if a read fails
     * midway it holds the rows read before the failure.
     */
    public List<OptionalStock> queryOptionalStocks(String selection, String[] selectionArgs) {
        List<OptionalStock> result = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String[] columns = new String[] { "user_id", "platform", "group_id", "position", "status", "delete_time", "update_time",
                "create_time", "setcode", "code", "name", "category", "precise", "now_price", "change_value", "change_ratio",
                "total_marketvalue", "hasmargin_mark", "hassecurities_mark", "trade_status", "need_sync" };
        try {
            cursor = db.query("optional", columns, selection, selectionArgs, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                OptionalStock optionalStock;
                do {
                    optionalStock = new OptionalStock();
                    optionalStock.userId = cursor.getString(0);
                    optionalStock.platform = cursor.getString(1);
                    optionalStock.groupId = cursor.getInt(2);
                    optionalStock.position = cursor.getString(3);
                    optionalStock.status = cursor.getInt(4);
                    optionalStock.deleteTime = cursor.getLong(5);
                    optionalStock.updateTime = cursor.getLong(6);
                    optionalStock.createTime = cursor.getLong(7);
                    optionalStock.setCode = cursor.getInt(8);
                    optionalStock.code = cursor.getString(9);
                    optionalStock.name = cursor.getString(10);
                    optionalStock.category = cursor.getInt(11);
                    optionalStock.precise = cursor.getInt(12);
                    optionalStock.nowPrice = cursor.getDouble(13);
                    optionalStock.changeValue = cursor.getDouble(14);
                    optionalStock.changeRatio = cursor.getDouble(15);
                    optionalStock.totalMarketValue = cursor.getDouble(16);
                    // The boolean flags are stored as 1 or 0; any other stored value reads as
                    // false.
                    optionalStock.hasMarginMark = cursor.getInt(17) == 1;
                    optionalStock.hasSecuritiesMark = cursor.getInt(18) == 1;
                    optionalStock.tradeStatus = cursor.getInt(19);
                    optionalStock.needSync = cursor.getInt(20) == 1;
                    result.add(optionalStock);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Removes every stock row of the user; null is treated as "" as in the queries, and failures
     * are only printed.
     */
    public void deleteOptionalStocks(String userId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            if (userId == null) {
                userId = "";
            }
            db.delete("optional", "user_id=?", new String[] { userId });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the whole list in one transaction, so either all rows are committed or none are. A
     * stock already saved for the same user, setcode and code is overwritten because of the unique
     * index. A null or empty list returns true without opening the database.
     */
    public boolean saveOptionalStocks(List<OptionalStock> optionalStocks) {
        if ((optionalStocks != null) && (!optionalStocks.isEmpty())) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                for (OptionalStock optionalStock : optionalStocks) {
                    ContentValues values = new ContentValues();
                    values.put("user_id", optionalStock.userId);
                    values.put("platform", optionalStock.platform);
                    values.put("group_id", optionalStock.groupId);
                    values.put("position", optionalStock.position);
                    values.put("status", optionalStock.status);
                    values.put("delete_time", optionalStock.deleteTime);
                    values.put("update_time", optionalStock.updateTime);
                    values.put("create_time", optionalStock.createTime);
                    values.put("setcode", optionalStock.setCode);
                    values.put("code", optionalStock.code);
                    values.put("name", optionalStock.name);
                    values.put("category", optionalStock.category);
                    values.put("precise", optionalStock.precise);
                    values.put("now_price", optionalStock.nowPrice);
                    values.put("change_value", optionalStock.changeValue);
                    values.put("change_ratio", optionalStock.changeRatio);
                    values.put("total_marketvalue", optionalStock.totalMarketValue);
                    values.put("hasmargin_mark", optionalStock.hasMarginMark ? 1 : 0);
                    values.put("hassecurities_mark", optionalStock.hasSecuritiesMark ? 1 : 0);
                    values.put("trade_status", optionalStock.tradeStatus);
                    values.put("need_sync", optionalStock.needSync ? 1 : 0);

                    db.replace("optional", null, values);
                }

                // Must follow the loop: if any replace throws first, endTransaction in finally
                // rolls back every row of this call.
                db.setTransactionSuccessful();

                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                // Runs before either return takes effect, so the transaction is always closed.
                db.endTransaction();
            }
        }
        return true;
    }

    /**
     * 保存登录账户
     */
    public boolean saveUserAccount(int loginType, String account, String password, String qq_wx_openId, String userId) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            String open_id = "", union_id = "", platform_name = "";
            if (loginType == 3) {
                open_id = qq_wx_openId;
                platform_name = "qq";
            } else if (loginType == 2) {
                union_id = qq_wx_openId;
                platform_name = "wx";
            }
            contentValues.put(BaseColumns._ID, 0);
            contentValues.put("login_type", loginType);
            contentValues.put("account", account);
            contentValues.put("password", password);
            contentValues.put("platform_name", platform_name);
            contentValues.put("open_id", open_id);
            contentValues.put("union_id", union_id);
            contentValues.put("user_id", userId);
            db.replace("user_account", null, contentValues);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Blanks every row in place instead of deleting it, so afterwards getUserAccount still returns
     * a map with login_type "1" and empty strings whenever a row existed.
     */
    public void clearUserAccount() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("login_type", 1);
        contentValues.put("account", "");
        contentValues.put("password", "");
        contentValues.put("platform_name", "");
        contentValues.put("open_id", "");
        contentValues.put("union_id", "");
        contentValues.put("user_id", "");
        db.update("user_account", contentValues, null, null);
    }

    /**
     * 获取上次登录的用户名、密码、登录方式
     */
    public Map<String, String> getUserAccount() {
        Map<String, String> map = null;
        Cursor cursorAccount = null;
        String table = "user_account";
        String[] columns = new String[] { "login_type", "account", "password", "platform_name", "open_id", "union_id", "user_id" };
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            cursorAccount = db.query(table, columns, null, null, null, null, null);
            if (cursorAccount != null && cursorAccount.moveToFirst()) {
                map = new HashMap<>(6);
                map.put("login_type", cursorAccount.getString(0));
                map.put("account", cursorAccount.getString(1));
                map.put("password", cursorAccount.getString(2));
                map.put("platform_name", cursorAccount.getString(3));
                map.put("open_id", cursorAccount.getString(4));
                map.put("union_id", cursorAccount.getString(5));
                map.put("user_id", cursorAccount.getString(6));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursorAccount != null) {
                cursorAccount.close();
            }
        }
        return map;
    }

    public void clearUserInfo() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Deletes all profile rows, whatever user they belong to.
        db.delete("user_info", null, null);
    }
}
