/*
 * Collects statistics rows and event-stream sessions in a local SQLite database and uploads them,
 * running every database step on one HandlerThread so inserts, cleanup, uploads and config writes
 * happen one at a time in arrival order. insert and call only queue messages, and the handler
 * callback maps codes 0 to 3 to cleanup, upload, row insert and uid save. Statistics rows are
 * tagged with the hash of an agent string kept in the xua table and are uploaded in groups by that
 * hash. Event rows belong to sessions, and the session still being written is held back from
 * upload. Upload times and the uid are stored in the config table.
 */
package com.velrodor.taf.statistics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velrodor.taf.TAFManager;
import com.velrodor.taf.ServiceRouter;
import com.velrodor.taf.protocol.Base.Event;
import com.velrodor.taf.protocol.Base.Session;
import com.velrodor.taf.util.SystemUtil;

public final class StatisticsService extends ServiceRouter {
    /**
     * Column order matters: queryXuaList reads index 0 as the int hash and index 1 as the agent
     * string.
     */
    private static final String[] XUA_COLUMNS = new String[]{"hash", "xua"};

    /**
     * Static, so every instance shares it: the elapsedRealtime of the latest event insert, used to
     * decide when a session has gone idle.
     */
    private static long lastEventActivityTime;
    /**
     * Id of the open session in whole seconds since the epoch. 0 means none has started yet, and
     * querySessions skips this id so the open session is never uploaded or deleted.
     */
    private static int currentSessionId;
    /**
     * Cached agent string and its hash. A hash of 0 means not yet registered, so
     * ensureXuaRegistered tries again on each call until TAFManager returns a non-empty string.
     */
    private static String xua = null;
    private static int xuaHash = 0;

    private Handler handler;
    private StatisticsUploader sender;
    private StatisticsDbHelper dbHelper;

    public StatisticsService(Context context) {
        super(context);
        // One background thread owns all database work; it must be started before its Looper is
        // read below.
        HandlerThread hThread = new HandlerThread("TAFStatisticsService");
        hThread.start();
        sender = new StatisticsUploader(context);
        dbHelper = new StatisticsDbHelper(context);
        handler = new Handler(hThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    // Codes: 0 cleanup, 1 upload (arg1 > 0 forces it and arg2 is the data type), 2
                    // insert, 3 save uid. Any Exception is swallowed, so one bad message does not
                    // stop later ones.
                    switch (msg.what) {
                        case 0:
                            deleteExpiredData();
                            break;
                        case 1:
                            uploadData(msg.arg1 > 0, msg.arg2);
                            break;
                        case 2: {
                            Bundle bundle = msg.getData();
                            insertRecord(bundle.getString("path"), (ContentValues) bundle.getParcelable("values"));
                            break;
                        }
                        case 3:
                            saveConfig("uid", (String) msg.obj);
                            break;
                        default:
                            break;
                    }
                } catch (Exception ex) {
                    // ignore
                }
                return true;
            }
        });
        // 清除过期数据
        handler.sendEmptyMessage(0);
        // 上传数据
        sendUploadMessage(0, false);
    }

    @Override
    public Uri insert(String path, ContentValues values) {
        // Copies values before queuing so the caller may reuse or change its own object. Returns
        // null because the row is written later on the handler thread, so no Uri exists yet.
        Message msg = handler.obtainMessage(2);
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        bundle.putParcelable("values", new ContentValues(values));
        msg.setData(bundle);
        handler.sendMessage(msg);
        return null;
    }

    @Override
    public Bundle call(String command, String arg, Bundle data) {
        // UPLOAD queues a forced upload of both data types that skips the two-hour check, and
        // SET_UID stores arg as the uid in config. Any other command is ignored, and null is
        // always returned.
        if ("UPLOAD".equals(command)) {
            sendUploadMessage(0, true);
        } else if ("SET_UID".equals(command)) {
            Message msg = handler.obtainMessage(3);
            msg.obj = arg;
            handler.sendMessage(msg);
        }
        return null;
    }

    private void sendUploadMessage(int type, boolean delay) {
        // arg1 carries the forced flag as 1 or 0, and arg2 carries the data type: 0 for both, 1
        // for statistics, 2 for sessions.
        handler.obtainMessage(1, delay ? 1 : 0, type).sendToTarget();
    }

    private void deleteExpiredData() {
        // 只保留5天内的数据
        String[] args = new String[]{String.valueOf(System.currentTimeMillis() - 432000000L)};
        // Sessions expire by their last event time e_time, and deleting them fires the trigger
        // that removes their events; statistics rows expire by their insert time.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(getTableName(2), "e_time <= ?", args);
        db.delete(getTableName(1), "time <= ?", args);
    }

    private void ensureXuaRegistered() {
        // Skipped once xuaHash is non-zero. Otherwise it registers the agent string in xua,
        // replacing any row with the same hash. In the same step it stamps the hash onto
        // statistics rows stored with xua 0, such as rows inserted before the string was
        // available.
        if (xuaHash == 0) {
            xua = TAFManager.getXUA(mContext);
            if (!TextUtils.isEmpty(xua)) {
                xuaHash = xua.hashCode();
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // Both writes commit together; if either one throws, endTransaction rolls back
                // because setTransactionSuccessful was never reached.
                db.beginTransaction();
                try {
                    ContentValues values = new ContentValues();
                    values.put("hash", xuaHash);
                    values.put("xua", xua);
                    db.replace("xua", null, values);
                    values.clear();
                    values.put("xua", xuaHash);
                    db.update(getTableName(1), values, "xua = NULL OR xua = 0", null);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
        }
    }

    private void insertRecord(String path, ContentValues values) {
        // Registers the agent first so the hash written below is current. Paths other than
        // statistics and statisticsEvent are dropped without any write.
        ensureXuaRegistered();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String table = null;
        long curMillis = System.currentTimeMillis();
        // time is set here on the handler thread, so it records when the row is written rather
        // than when the caller queued it.
        values.put("time", curMillis);
        if ("statistics".equals(path)) {
            table = "statistics";
            values.put("xua", xuaHash);
        } else if ("statisticsEvent".equals(path)) {
            // 超过10分钟无事件则开始新会话
            if (currentSessionId == 0 || SystemClock.elapsedRealtime() - lastEventActivityTime > 600000L) {
                // The new session id is the current time in whole seconds, so 1700000000123 ms
                // gives 1700000000. The session row is inserted before the event so the insert
                // trigger can set its e_time. A forced session upload is then queued so the
                // previous, now closed session gets sent.
                currentSessionId = (int) (curMillis / 1000L);
                ContentValues values1 = new ContentValues(2);
                values1.put("sid", currentSessionId);
                values1.put("s_time", curMillis);
                db.insert(getTableName(2), null, values1);
                sendUploadMessage(2, true);
            }
            // Elapsed realtime is used for the idle check so that changes to the wall clock cannot
            // split or merge sessions.
            lastEventActivityTime = SystemClock.elapsedRealtime();
            values.put("sid", currentSessionId);
            table = "statistics_event";

        }
        if (table != null) {
            // insert returns the new row id, so each tenth statistics row (ids 10, 20 and so on)
            // forces a statistics upload. A failed insert returns -1, which is not a multiple of
            // 10. Event rows never start an upload here.
            boolean send = db.insert(table, null, values) % 10 == 0;
            if ("statistics".equals(path) && send) {
                sendUploadMessage(1, true);
            }
        }
    }

    private void uploadData(boolean delay, int dataType) {
        // Without a network the request is dropped, not rescheduled.
        if (!SystemUtil.isNetworkAvailable(mContext)) {
            return;
        }
        // Forced requests skip the interval check. For dataType 0, isUploadDue reads the session
        // timestamp, because only 1 selects the statistics one.
        if (delay || isUploadDue(dataType)) {
            byte[] guid = TAFManager.getGUID(mContext);
            // Without a GUID, nothing is sent or deleted.
            if (guid == null) {
                return;
            }
            String uid = getConfig("uid");
            if (dataType == 2) {
                uploadSessions(uid, guid);
            } else if (dataType == 1) {
                uploadStatistics(uid, guid);
            } else if (dataType == 0) {
                // Type 0 sends statistics first and then sessions.
                uploadStatistics(uid, guid);
                uploadSessions(uid, guid);
            }
        }
    }

    private void uploadStatistics(String uid, byte[] guid) {
        // Each xua row is one upload group: the records aggregated for that hash go out with that
        // row's agent info.
        UploadInfo[] infos = queryXuaList();
        if (infos != null && infos.length > 0) {
            boolean ok = true;
            for (int j = 0; j < infos.length; j++) {
                UploadInfo info = infos[j];
                StatRecord[] records = queryStatistics(info.appType);
                if (records != null && records.length > 0) {
                    // Once any group fails, ok stays false. A group's rows are deleted only while
                    // ok is true, and the upload time is saved only when every group succeeded.
                    ok &= sender.uploadStatistics(info, uid, guid, records);
                    if (ok) {
                        deleteByXua(1, info.appType);
                    }
                }
                // A group with no rows whose agent string differs from the current one is stale,
                // so its xua row is removed; the current agent's row is kept.
                if ((records == null || records.length == 0) && xua != null && !TextUtils.equals(xua, info.userAgent)) {
                    deleteXua(info.appType);
                }
            }
            if (ok) {
                saveUploadTime(1);
            }
        }
    }

    private void uploadSessions(String uid, byte[] guid) {
        // Registers the agent first so that xua is set before it is sent along with the sessions.
        ensureXuaRegistered();
        Session[] sessions = querySessions();
        // Null means there are no closed sessions, and the upload time stays unchanged.
        if (sessions == null) {
            return;
        }
        // Sessions are deleted only after a successful send, and their events go with them through
        // the delete trigger.
        if (sender.uploadEventStream(xua, uid, guid, sessions)) {
            deleteSessions(sessions);
            saveUploadTime(2);
        }
    }

    private boolean isUploadDue(int dataType) {
        String time;
        if (dataType == 1) {
            time = getConfig("latest_upload_time");
        } else {
            time = getConfig("latest_upload_time_session");
        }
        long last = 0L;
        try {
            last = Long.parseLong(time);
        } catch (Exception ex) {
            // ignore
        }
        // The upload is due when 7200000 ms (two hours) have passed since the saved time. A
        // missing or unparsable value leaves last at 0, so the check passes, and abs makes a clock
        // set back by more than the interval count as due too.
        return Math.abs(System.currentTimeMillis() - last) >= 7200000L;
    }

    private void saveUploadTime(int dataType) {
        // dataType 1 uses latest_upload_time and any other value uses the session key, matching
        // isUploadDue.
        if (dataType == 1) {
            saveConfig("latest_upload_time", String.valueOf(System.currentTimeMillis()));
        } else {
            saveConfig("latest_upload_time_session", String.valueOf(System.currentTimeMillis()));
        }
    }

    private void deleteXua(int xuaHash) {
        // The parameter shadows the static field, so the hash passed in is deleted, not the
        // current one.
        dbHelper.getWritableDatabase().delete("xua", "hash = ?", new String[]{String.valueOf(xuaHash)});
    }

    private UploadInfo[] queryXuaList() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor c = null;
        try {
            // Returns null rather than an empty array when the table has no rows.
            c = db.query(false, "xua", XUA_COLUMNS, null, null, null, null, null, null);
            if (c != null && c.moveToFirst()) {
                UploadInfo[] infos = new UploadInfo[c.getCount()];
                int i = 0;
                do {
                    infos[i++] = new UploadInfo(c.getInt(0), c.getString(1));
                } while (c.moveToNext());
                return infos;
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    private StatRecord[] queryStatistics(int xuaHash) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor c = null;
        try {
            // Collapses raw rows per bid, key and name: value is summed and count is the number of
            // rows, so three rows of value 5 give value 15 and count 3. type is not grouped, so
            // SQLite takes it from one row of each group.
            String sql = "SELECT bid, key, type, name, SUM(value) AS value, COUNT(*) AS count "
                    + "FROM statistics "
                    + "WHERE xua = ? "
                    + "GROUP BY bid, key, name";
            c = db.rawQuery(sql, new String[]{String.valueOf(xuaHash)});
            if (c != null && c.moveToFirst()) {
                StatRecord[] records = new StatRecord[c.getCount()];
                int i = 0;
                do {
                    records[i++] = new StatRecord(c.getString(0), c.getString(1), c.getInt(2), c.getString(3), c.getFloat(4), c.getInt(5));
                } while (c.moveToNext());
                return records;
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    private Session[] querySessions() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor c = null;
        try {
            String sql = "SELECT sid,s_time,e_time "
                    + " FROM statistics_session "
                    + "WHERE sid !=?";
            // Rows of the open session are excluded.
            c = db.rawQuery(sql, new String[]{String.valueOf(currentSessionId)});
            if (c != null && c.moveToFirst()) {
                Session[] ts = new Session[c.getCount()];
                int i = 0;
                do {
                    Session session = new Session();
                    session.iSessionId = c.getInt(0);
                    // Millisecond columns are converted to seconds for the upload.
                    session.iStartTime = c.getLong(1) / 1000;
                    session.iEndTime = c.getLong(2) / 1000;
                    // Events are read per session through the same database handle, and vtEvents
                    // is null when a session has no events.
                    session.vtEvents = queryEvents(db, session.iSessionId);
                    ts[i++] = session;
                } while (c.moveToNext());
                return ts;
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return null;

    }

    private Event[] queryEvents(SQLiteDatabase db, long sessionId) {
        Event[] events = null;
        Cursor cc = null;
        try {
            // Events come back in database order, and their time is converted from milliseconds to
            // seconds.
            String sql = "SELECT  type, key, value, time FROM statistics_event WHERE sid=?";
            cc = db.rawQuery(sql, new String[]{String.valueOf(sessionId)});
            if (cc != null && cc.moveToFirst()) {
                events = new Event[cc.getCount()];
                int i = 0;
                do {
                    Event event = new Event();
                    event.eType = cc.getInt(0);
                    event.sKey = cc.getString(1);
                    event.sValue = cc.getString(2);
                    event.iTime = cc.getLong(3) / 1000;
                    events[i++] = event;
                } while (cc.moveToNext());
            }

        } catch (Exception e) {
            // ignore
        } finally {
            if (cc != null) {
                cc.close();
            }
        }
        return events;
    }

    private void deleteSessions(Session[] sessions) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        for (Session session : sessions) {
            try {
                // Each session is deleted separately, so one failure does not stop the rest; the
                // delete trigger removes the matching events.
                db.delete(getTableName(2), "sid=?", new String[]{String.valueOf(session.iSessionId)});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void deleteByXua(int dataType, int xuaHash) {
        // The only caller passes dataType 1, so this matches the hash stored on each statistics
        // row.
        dbHelper.getWritableDatabase().delete(getTableName(dataType), "xua = ? ", new String[]{String.valueOf(xuaHash)});
    }

    private void saveConfig(String key, String value) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        // replace keeps one row per key, the primary key, and overwrites the previous value.
        db.replace("config", null, values);
    }

    private String getConfig(String key) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor c = null;
        try {
            c = db.query(false, "config", new String[]{"value"}, "key = ?", new String[]{key}, null, null, null, null);
            if (c != null && c.moveToFirst()) {
                // Null when the key has never been saved.
                return c.getString(0);
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    private String getTableName(int dataType) {
        // 2 selects the session table; every other value, 0 and 1 included, selects statistics.
        if (dataType == 2) {
            return "statistics_session";
        }
        return "statistics";
    }

    /**
     * Schema at version 3. A fresh install gets every table from onCreate, while older installs
     * get the session and event tables from onUpgrade.
     */
    static class StatisticsDbHelper extends SQLiteOpenHelper {
        public StatisticsDbHelper(Context context) {
            super(context, "velrodor_taf_statistics.db", null, 3);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS statistics ("
                    + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "bid TEXT,"
                    + "key TEXT,"
                    + "type INTEGER,"
                    + "name TEXT,"
                    + "value REAL,"
                    + "time INTEGER,"
                    + "xua INTEGER"
                    + ")");
            db.execSQL("CREATE TABLE IF NOT EXISTS xua ("
                    + "hash INTEGER PRIMARY KEY,"
                    + "xua TEXT"
                    + ")");
            db.execSQL("CREATE TABLE IF NOT EXISTS config ("
                    + "key TEXT PRIMARY KEY,"
                    + "value TEXT"
                    + ")");
            // The session and event tables and their triggers come from createTables, which
            // onUpgrade also calls, so both paths build them the same way.
            createTables(db);

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // From version 1 the stay table is created and then dropped by the next check, so
            // after any upgrade it no longer exists.
            if (oldVersion < 2) {
                db.execSQL("CREATE TABLE IF NOT EXISTS statistics_stay ("
                        + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "path TEXT,"
                        + "startTime INTEGER,"
                        + "stayTime INTEGER,"
                        + "sessionId INTEGER,"
                        + "time INTEGER,"
                        + "xua INTEGER"
                        + ")");
            }
            if (oldVersion < 3) {
                db.execSQL("DROP TABLE IF EXISTS statistics_stay");
                createTables(db);
            }
        }

        /**
         * This empty override keeps the current schema when this version opens a newer database,
         * instead of SQLiteOpenHelper's default of throwing.
         */
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        private void createTables(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS  statistics_session ("//会话表
                    + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "sid INTEGER,"
                    + "s_time INTEGER,"
                    + "e_time INTEGER"
                    + ")");
            db.execSQL("CREATE TABLE IF NOT EXISTS  statistics_event ("//事件流水表
                    + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "sid INTEGER,"
                    + "type INTEGER,"
                    + "key TEXT,"
                    + "value TEXT,"
                    + "time INTEGER"
                    + ")");
            // Each event insert moves its session's e_time to that event's time, and
            // deleteExpiredData relies on this.
            db.execSQL("CREATE TRIGGER IF NOT EXISTS session_time_update_on_event_insert AFTER INSERT ON statistics_event "
                    + "BEGIN "
                    + "UPDATE statistics_session SET e_time=new.time WHERE statistics_session.sid=new.sid; "
                    + "END");
            // Deleting a session deletes its events too, so cleanup and post-upload deletes only
            // need to touch statistics_session.
            db.execSQL("CREATE TRIGGER IF NOT EXISTS event_delete_on_session_delete AFTER DELETE ON statistics_session "
                    + "BEGIN "
                    + "DELETE FROM statistics_event  WHERE sid=old.sid; "
                    + "END");
        }
    }
}
