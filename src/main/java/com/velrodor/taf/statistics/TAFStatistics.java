/*
 * Records statistics: each avg, sum or count call builds a row holding the bid, the key, a type
 * code, an optional name and an integer value, then posts it for asynchronous writing under the
 * statistics path. The UI helpers are counts under fixed keys. Timers measure the elapsed
 * milliseconds between timeStart and timeStop and record them as an avg. The static setUID and
 * upload send the SET_UID and UPLOAD commands to the statistics service.
 */
package com.velrodor.taf.statistics;

import android.content.ContentValues;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.velrodor.taf.ServiceRouter;

public final class TAFStatistics extends AsyncStatWriter {
    /**
     * Type codes: 1 and 2 are used when the name is empty, and 3 (1<<1|1) and 4 (1<<2) when a name
     * is present, for avg and sum respectively.
     */
    private static final int TYPE_AVG = 1;
    private static final int TYPE_SUM = 2;
    private static final int TYPE_KEY_AVG = 1 << 1 | 1;
    private static final int TYPE_KEY_SUM = 1 << 2;

    private static final String TAF_UI_ENTER = "TAF_UI_ENTER";
    private static final String TAF_UI_EXIT = "TAF_UI_EXIT";
    private static final String TAF_UI_CLICK = "TAF_UI_CLICK";
    private static final String TAF_TIME = "TAF_TIME";

    private final String mBID;
    /**
     * Start times keyed by the hash of the timer's full name; every access synchronizes on the map
     * itself.
     */
    private final SparseArray<Long> mTimeMap;

    public TAFStatistics(Context context) {
        this(context, "");
    }

    public TAFStatistics(Context context, String bid) {
        super(context);
        if (TextUtils.isEmpty(bid)) {
            // A null or empty bid falls back to stock.
            bid = "stock";
        }
        mBID = bid;
        mTimeMap = new SparseArray<>();
    }

    public static void setUID(Context context, String uid) {
        ServiceRouter.callService(context, "statistics", "SET_UID", uid, null);
    }

    public static void upload(Context context) {
        ServiceRouter.callService(context, "statistics", "UPLOAD", null, null);
    }

    public void uiEnter(String page) {
        count(TAF_UI_ENTER, page);
    }

    public void uiEnter(String page, String[] desc) {
        count(TAF_UI_ENTER, page, desc);
    }

    public void uiExit(String page) {
        count(TAF_UI_EXIT, page);
    }

    public void uiExit(String page, String[] desc) {
        count(TAF_UI_EXIT, page, desc);
    }

    public void uiClick(String widget) {
        count(TAF_UI_CLICK, widget);
    }

    public void uiClick(String widget, String[] desc) {
        count(TAF_UI_CLICK, widget, desc);
    }

    public void timeStart(String event) {
        timeStart(event, null);
    }

    public void timeStart(String event, String[] desc) {
        synchronized (mTimeMap) {
            String name = makeName(event, desc);
            // A timer that is already running is not restarted, so the first start time holds
            // until timeStop.
            if (mTimeMap.indexOfKey(name.hashCode()) >= 0) {
                return;
            }
            mTimeMap.put(name.hashCode(), SystemClock.elapsedRealtime());
        }
    }

    public void timeStop(String event) {
        timeStop(event, null);
    }

    public void timeStop(String event, String[] desc) {
        long curTime = SystemClock.elapsedRealtime();
        long startTime = -1;
        String nameStr = makeName(event, desc);
        synchronized (mTimeMap) {
            int index = mTimeMap.indexOfKey(nameStr.hashCode());
            if (index >= 0) {
                startTime = mTimeMap.valueAt(index);
                mTimeMap.removeAt(index);
            }
        }
        // A stop without a matching start records nothing. The elapsed time is in milliseconds: a
        // start at 1000 and a stop at 1350 record 350 under TAF_TIME with the timer's name.
        if (startTime >= 0) {
            avg(TAF_TIME, nameStr, (int) (curTime - startTime));
        }
    }

    public void avg(String key, int value) {
        avg(key, null, null, value);
    }

    public void avg(String key, String name, int value) {
        avg(key, name, null, value);
    }

    public void count(String key) {
        count(key, null, null);
    }

    public void count(String key, String name) {
        count(key, name, null);
    }

    public void sum(String key, int value) {
        sum(key, null, null, value);
    }

    public void sum(String key, String name, int value) {
        sum(key, name, null, value);
    }

    public void avg(String key, String name, String[] subNames, int value) {
        String nameStr = makeName(name, subNames);
        // An empty name selects type 1; otherwise type 3 is used.
        save(key, TextUtils.isEmpty(nameStr) ? TYPE_AVG : TYPE_KEY_AVG, nameStr, value);
    }

    public void count(String key, String name, String[] subNames) {
        // A count is simply a sum of 1.
        sum(key, name, subNames, 1);
    }

    public void sum(String key, String name, String[] subNames, int value) {
        String nameStr = makeName(name, subNames);
        save(key, TextUtils.isEmpty(nameStr) ? TYPE_SUM : TYPE_KEY_SUM, nameStr, value);
    }

    private void save(String key, int type, String name, int value) {
        if (TextUtils.isEmpty(key)) {
            // An empty key throws on the caller's thread before anything is queued.
            throw new RuntimeException("key is empty");
        }
        // A task comes from the pool when one is free; otherwise a new one is created.
        WriteTask task = sPools.acquire();
        if (task == null) {
            task = new WriteTask();
        }

        ContentValues values = new ContentValues(5);
        values.put("bid", mBID);
        values.put("key", key);
        values.put("type", type);
        values.put("name", name);
        values.put("value", value);

        task.set(mContext, "statistics", values);
        mHandler.post(task);
    }

    private String makeName(String event, String[] desc) {
        // Joins the event and each desc entry with underscores, so page with {a, b} gives
        // page_a_b; a null or empty desc returns the event unchanged.
        if (desc != null && desc.length > 0) {
            int len = desc.length;
            StringBuilder sb = new StringBuilder(32);
            sb.append(event);
            for (int i = 0; i < len; i++) {
                sb.append("_");
                sb.append(desc[i]);
            }
            return sb.toString();
        } else {
            return event;
        }
    }

}
