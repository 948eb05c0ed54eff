/*
 * Wraps the search input box and turns each text change into a delayed search request. Every edit
 * reschedules one shared task on a private HandlerThread 200 ms ahead. A burst of typing therefore
 * yields a single doSearch with the text present at the last edit. The thread starts on first use
 * and its looper quits when the view leaves the window, and setSearchType picks the hint for a
 * search type and may prefill the box.
 */
package com.velrodor.upadv.search.view;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.tfisec.hksecurities.R;

public class UPSearchView extends RelativeLayout{
    private OnSearchListener listener;
    private EditText searchEdit;
    private Handler workHandler;
    private SearchTask searchTask = new SearchTask();
    private Context context;

    public UPSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.listener = listener;
    }

    /**
     * 根据类型设置提示文字，关键字不为空时填入输入框
     */
    public void setSearchType(int type, String prefillKeyword) {
        // Types 1 to 5 each have their own hint, and any other value, such as 0, gets the home
        // search hint. searchEdit is set in onFinishInflate, so this must be called after
        // inflation.
        if (type == 1) {
            searchEdit.setHint(context.getResources().getString(R.string.up_search_advisor_hint));
        } else if (type == 2) {
            searchEdit.setHint(context.getResources().getString(R.string.up_search_portfolio_hint));
        } else if (type == 3) {
            searchEdit.setHint(context.getResources().getString(R.string.up_search_tips_hint));
        } else if (type == 4) {
            searchEdit.setHint(context.getResources().getString(R.string.up_search_group_hint));
        } else if (type == 5) {
            searchEdit.setHint(context.getResources().getString(R.string.up_search_live_hint));
        } else {
            searchEdit.setHint(context.getResources().getString(R.string.up_home_search_hint));
        }
        if (!TextUtils.isEmpty(prefillKeyword)) {
            // Setting text fires afterTextChanged, so a prefilled keyword also schedules a search;
            // the cursor is then moved to the end.
            searchEdit.setText(prefillKeyword);
            searchEdit.setSelection(prefillKeyword.length());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        searchEdit = findViewById(R.id.up_adv_tv_search);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change schedules a search, including one that leaves the box empty, which
                // sends an empty keyword.
                triggerSearch();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopWorkThread();
    }

    private void startWorkThread() {
        if (workHandler == null) {
            HandlerThread workThread = new HandlerThread("Search_WorkThread");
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

    private class SearchTask implements Runnable {
        String keyword;

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void run() {
            // doSearch is called on the work thread, not the main thread.
            String keyword = this.keyword;
            if (listener != null) {
                listener.doSearch(keyword);
            }
        }
    }

    private void triggerSearch() {
        startWorkThread();

        // The text is read on the calling thread and stored on the task; removing the queued copy
        // before posting restarts the 200 ms delay.
        final String keyword = searchEdit.getText().toString();
        searchTask.setKeyword(keyword);
        workHandler.removeCallbacks(searchTask);
        workHandler.postDelayed(searchTask, 200);
    }

    public interface OnSearchListener {
        void doSearch(String keyword);
    }
}
