package com.velrodor.upadv.search.helper;

import android.content.Context;

import com.velrodor.sdk.base.util.SharedPrefsUtil;
import com.velrodor.upadv.search.mvp.modeule.UPSearchHisList;

import java.util.ArrayList;

/**
 * Saves one opened search result at the head of the stored history (run on a worker thread): an
 * equal entry moves to the head, and at most {@link #MAX_SIZE} entries are kept.
 */
public class SearchHisSaver implements Runnable {
    public static final int MAX_SIZE = 10;
    private static final String FILE = "search_his_share_data";
    private static final String KEY = "SEARCH_HIS_FLAG";

    private final Context context;
    private volatile UPSearchHisList.UPSearchHis history;

    public SearchHisSaver(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setHistory(UPSearchHisList.UPSearchHis history) {
        this.history = history;
    }

    @Override
    public void run() {
        UPSearchHisList.UPSearchHis his = history;
        if (his == null) {
            return;
        }
        synchronized (SearchHisSaver.class) {
            Object stored = SharedPrefsUtil.getObject(context, FILE, KEY);
            UPSearchHisList list = stored instanceof UPSearchHisList ? (UPSearchHisList) stored : new UPSearchHisList();
            if (list.list == null) {
                list.list = new ArrayList<>();
            }
            list.list.remove(his);
            list.list.add(0, his);
            while (list.list.size() > MAX_SIZE) {
                list.list.remove(list.list.size() - 1);
            }
            SharedPrefsUtil.saveObject(context, FILE, KEY, list);
        }
    }
}
