/*
 * Shows the stored search history as a titled list and lets entries be deleted. Reading and
 * rewriting the stored list happen on a private HandlerThread, which loadHistory starts lazily and
 * which is quit when the view leaves the window. Results reach the main thread through
 * showHistory, which hides the title and list when nothing is stored. A delete removes the
 * matching entry, saves the list back and reruns the load on the work thread so the display
 * follows the saved data.
 */
package com.velrodor.upadv.search.view;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.base.util.SharedPrefsUtil;
import com.velrodor.upadv.search.adapter.UPSearchHisAdapter;
import com.velrodor.upadv.search.mvp.modeule.UPSearchHisList;

import java.util.ArrayList;
import java.util.List;

public class UPSearchHisView extends RelativeLayout implements UPSearchHisAdapter.OnDeleteHisListener {
    private RecyclerView hisRecyclerView;
    private UPSearchHisAdapter hisAdapter;
    private TextView titleView;
    private Handler workHandler;
    /**
     * Bound to the looper of the thread that constructs the view; ShowHisTask runs there and
     * touches the views.
     */
    private Handler mainHandler = new Handler();
    /**
     * The load and show tasks are single reused instances. Removing one before posting keeps at
     * most one copy queued, so rapid calls collapse into one run with the latest data.
     */
    private LoadHisTask loadTask = new LoadHisTask();
    private ShowHisTask showTask = new ShowHisTask();
    private DeleteHisTask deleteTask = new DeleteHisTask();
    private Context context;

    public UPSearchHisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.up_search_his_title);

        hisRecyclerView = findViewById(R.id.his_data_rv);
        hisRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // No item animator, so replacing the data redraws rows without change animations.
        hisRecyclerView.setItemAnimator(null);

        // Starts with an empty list; rows appear only after loadHistory delivers data.
        hisAdapter = new UPSearchHisAdapter(getContext(), new ArrayList<UPSearchHisList.UPSearchHis>());
        hisAdapter.setOnDeleteHisListener(this);
        hisRecyclerView.setAdapter(hisAdapter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Quitting the looper drops any queued load and delete tasks; a later loadHistory starts a
        // new thread.
        stopWorkThread();
    }

    private void startWorkThread() {
        if (workHandler == null) {
            HandlerThread workThread = new HandlerThread("load_his_WorkThread");
            workThread.start();
            Looper workLooper = workThread.getLooper();
            workHandler = new Handler(workLooper);
        }
    }

    private void stopWorkThread() {
        if (workHandler != null) {
            workHandler.getLooper().quit();
            workHandler = null;
        }
    }

    /**
     * 加载搜索历史
     */
    public void loadHistory() {
        // The work thread must exist before posting; deleteHistory posts without starting it, so
        // loadHistory has to have run since the last detach.
        startWorkThread();
        workHandler.removeCallbacks(loadTask);
        workHandler.post(loadTask);
    }

    private class LoadHisTask implements Runnable {

        @Override
        public void run() {
            Object hisObj = SharedPrefsUtil.getObject(context, "search_his_share_data", "SEARCH_HIS_FLAG");
            // Anything stored under the key that is not a UPSearchHisList is shown as no history.
            if (hisObj != null && hisObj instanceof UPSearchHisList) {
                UPSearchHisList list = (UPSearchHisList) hisObj;
                if (list != null) {
                    showHistory(list.list);
                }
            } else {
                showHistory((List<UPSearchHisList.UPSearchHis>) null);
            }
        }
    }

    /**
     * 显示历史
     */
    private void showHistory(List<UPSearchHisList.UPSearchHis> list) {
        showTask.setList(list);
        mainHandler.removeCallbacks(showTask);
        mainHandler.post(showTask);
    }

    private class ShowHisTask implements Runnable {
        List<UPSearchHisList.UPSearchHis> hisList;

        void setList(List<UPSearchHisList.UPSearchHis> hisList) {
            this.hisList = hisList;
        }

        @Override
        public void run() {
            // Null and empty lists are treated alike: the title and list are hidden and the
            // adapter keeps its previous rows.
            boolean empty = hisList == null || hisList.isEmpty();
            if (!empty) {
                titleView.setVisibility(VISIBLE);
                hisAdapter.setDataList(hisList);
                hisRecyclerView.setVisibility(VISIBLE);
            } else {
                titleView.setVisibility(GONE);
                hisRecyclerView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void deleteHistory(UPSearchHisList.UPSearchHis his) {
        // A new task per call means removeCallbacks finds nothing queued, so every delete runs in
        // turn rather than collapsing into the last one.
        deleteTask = new DeleteHisTask();
        deleteTask.setHis(his);
        workHandler.removeCallbacks(deleteTask);
        workHandler.post(deleteTask);
    }

    private class DeleteHisTask implements Runnable {
        UPSearchHisList.UPSearchHis his;

        public void setHis(UPSearchHisList.UPSearchHis his) {
            this.his = his;
        }

        @Override
        public void run() {
            // A null entry is ignored without touching storage.
            if (his == null) {
                return;
            }
            UPSearchHisList list = new UPSearchHisList();
            List<UPSearchHisList.UPSearchHis> hisList = new ArrayList<>();
            final String HIS_SHARED_NAME = "search_his_share_data";
            final String HIS_SHARED_KEY = "SEARCH_HIS_FLAG";

            Object hisObj = SharedPrefsUtil.getObject(context, HIS_SHARED_NAME, HIS_SHARED_KEY);
            if (hisObj != null && hisObj instanceof UPSearchHisList) {
                // Nothing is saved when the stored value is missing, is of another type, or holds
                // a null list.
                list = (UPSearchHisList) hisObj;
                if (list != null) {
                    hisList = list.list;
                    if (hisList != null) {
                        // Matching uses UPSearchHis.equals on name, id, type and tgId; remove
                        // drops only the first match.
                        if (hisList.contains(his)) {
                            hisList.remove(his);
                        }
                        list.setList(hisList);
                        // The list is saved back even when nothing was removed.
                        SharedPrefsUtil.saveObject(context, HIS_SHARED_NAME, HIS_SHARED_KEY, list);

                        // Reloads so the view shows the saved list. It runs here on the work
                        // thread.
                        loadTask.run();
                    }
                }
            }

        }
    }
}
