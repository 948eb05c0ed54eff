/*
 * Live stock search screen. Each edit of the input box schedules a search 200 ms later on a
 * background HandlerThread, and every keystroke restarts the delay. The search merges up to 30
 * distinct stocks from four successive quote queries and sorts them with a multi-key comparator.
 * It then hands the list to the main thread, where one reusable runnable refreshes the adapter and
 * toggles the history title, the clear-history footer and the no-result view. At startup, and when
 * the box is empty with no matches, the saved search history is shown instead; the worker thread
 * lives from onCreate to onDestroy, and tapping a result opens that stock and records it in the
 * history.
 */
package com.zalronor.securities.market.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.adapter.StockSearchAdapter;
import com.zalronor.securities.market.storage.MarketDbManager;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.user.sdk.account.OptionalStock;
import com.zalronor.securities.user.sdk.optional.MyStockApi;
import com.zalronor.securities.user.sdk.optional.data.OptionalDataChangeListener;
import com.velrodor.sdk.quote.QuoteFacade;
import com.velrodor.sdk.quote.StockQuote;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 股票搜索页面
 */
public class MarketSearchActivity extends UPHKBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, OptionalDataChangeListener {

    /**
     * 股票搜索结果列表的最大显示数
     */
    private static final int STOCK_SEARCH_MAX_SIZE = 30;

    private EditText mSearchEdit;
    private View mClearBtn;
    private ListView mResultList;
    private StockSearchAdapter mResultAdapter;
    private View mEmptyView;
    private View mResultNoneView;
    private View mHistoryTitle;
    private View mClearHistoryBtn;

    /**
     * Created while the activity's fields are initialised on the main thread, so runnables posted
     * to it from the worker run on the UI thread.
     */
    private Handler mUIHandler = new Handler();
    /**
     * Null until startWorker and again after stopWorker. doSearch posts to it, so searching works
     * only between onCreate and onDestroy.
     */
    private Handler mWorkHandler;

    /**
     * Both runnables are single instances reused for every post, so removeCallbacks cancels the
     * earlier pending one and only the latest keyword or result is processed.
     */
    private SearchRunnable mSearchRunnable = new SearchRunnable();
    private UpdateViewRunnable mUpdateViewRunnable = new UpdateViewRunnable();

    /**
     * Compares from coarse to fine keys. Each step returns as soon as exactly one side passes its
     * test, and only ties fall through to the next step.
     */
    private Comparator<StockQuote> mSortComparator = new Comparator<StockQuote>() {
        // Chinese-locale collator, used only for the final comparison by name.
        private Collator collator = Collator.getInstance(Locale.CHINA);

        @Override
        public int compare(StockQuote leftStock, StockQuote rightStock) {
            return compareStocks(leftStock, rightStock);
        }

        /**
         * 股票排序规则：依次按市场、证券类型、分类、rank、marketId比较，最后按名称比较。
         *
         * @param leftStock  左侧股票
         * @param rightStock 右侧股票
         * @return 返回比较结果
         */
        public int compareStocks(StockQuote leftStock, StockQuote rightStock) {
            // A pair where either side lacks trade data counts as equal, so such stocks get no
            // defined order relative to each other.
            if (leftStock.trade == null || rightStock.trade == null) {
                return 0;
            }

            // Example: left tradeMode 100 and right tradeMode 50 returns -1 here. If both or
            // neither are 100, control moves on to the type checks.
            if (leftStock.trade.tradeMode == 100
                    && rightStock.trade.tradeMode != 100) {
                return -1;
            } else if (leftStock.trade.tradeMode != 100
                    && rightStock.trade.tradeMode == 100) {
                return 1;
            }

            // Example: left type 12 and right type 1 returns -1 here, before the type 1/3 rule is
            // reached, so type 12 ranks above type 1.
            if (leftStock.type == 12
                    && rightStock.type != 12) {
                return -1;
            } else if (rightStock.type == 12
                    && leftStock.type != 12) {
                return 1;
            }

            if ((leftStock.type == 10 || leftStock.type == 11)
                    && (rightStock.type != 10 && rightStock.type != 11)) {
                return -1;
            } else if ((rightStock.type == 10 || rightStock.type == 11)
                    && (leftStock.type != 10 && leftStock.type != 11)) {
                return 1;
            }

            if ((leftStock.type == 1 || leftStock.type == 3)
                    && (rightStock.type != 1 && rightStock.type != 3)) {
                return -1;
            } else if ((rightStock.type == 1 || rightStock.type == 3)
                    && (leftStock.type != 1 && leftStock.type != 3)) {
                return 1;
            }

            if (leftStock.category == 8
                    && rightStock.category != 8) {
                return -1;
            } else if (rightStock.category == 8
                    && leftStock.category != 8) {
                return 1;
            }

            if ((leftStock.type == 2 || leftStock.type == 4)
                    && (rightStock.type != 2 && rightStock.type != 4)) {
                return -1;
            } else if ((rightStock.type == 2 || rightStock.type == 4)
                    && (leftStock.type != 2 && leftStock.type != 4)) {
                return 1;
            }

            // Same effect as the other single-type steps: type 17 first, and a tie falls through.
            if (leftStock.type == 17) {
                if (rightStock.type != 17) {
                    return -1;
                }
            } else if (rightStock.type == 17) {
                if (leftStock.type != 17) {
                    return 1;
                }
            }

            // If both are type 5, the one whose category MarketFormatter.isAShareMarket accepts
            // comes first, and if both or neither pass, the comparison falls through. If only one
            // is type 5, that one comes first.
            if ((leftStock.type == 5) && rightStock.type == 5) {
                if (MarketFormatter.isAShareMarket(leftStock.category) && !MarketFormatter.isAShareMarket(rightStock.category)) {
                    return -1;
                } else if (MarketFormatter.isAShareMarket(rightStock.category) && !MarketFormatter.isAShareMarket(leftStock.category)) {
                    return 1;
                }
            } else if (leftStock.type == 5) {
                return -1;
            } else if (rightStock.type == 5) {
                return 1;
            }

            if (leftStock.type == 13 && rightStock.type != 13) {
                return -1;
            } else if (rightStock.type == 13 && leftStock.type != 13) {
                return 1;
            }

            if (leftStock.type == 14 && rightStock.type != 14) {
                return -1;
            } else if (rightStock.type == 14 && leftStock.type != 14) {
                return 1;
            }

            if (leftStock.type == 9 && rightStock.type != 9) {
                return -1;
            } else if (rightStock.type == 9 && leftStock.type != 9) {
                return 1;
            }

            if (leftStock.type == 16 && rightStock.type != 16) {
                return -1;
            } else if (rightStock.type == 16 && leftStock.type != 16) {
                return 1;
            }
            //rank按从小到大排
            if (leftStock.trade.tradeNo < rightStock.trade.tradeNo) {
                return -1;
            } else if (leftStock.trade.tradeNo > rightStock.trade.tradeNo) {
                return 1;
            }

            //marketId按照从大到小排
            if (leftStock.trade.tradeMode > rightStock.trade.tradeMode) {
                return -1;
            } else if (leftStock.trade.tradeMode < rightStock.trade.tradeMode) {
                return 1;
            }

            // tradeType 0 sorts before any other tradeType. Two tradeType 0 stocks are ordered by
            // their tradeCode strings and never reach the name comparison.
            if ((leftStock.trade.tradeType == 0) && (rightStock.trade.tradeType != 0)) {
                return -1;
            } else if ((leftStock.trade.tradeType != 0) && (rightStock.trade.tradeType == 0)) {
                return 1;
            } else if (leftStock.trade.tradeType == 0) {
                return leftStock.trade.tradeCode.compareTo(rightStock.trade.tradeCode);
            }

            //最后按照中文排序规则比较
            return collator.compare(leftStock.trade.tradeName, rightStock.trade.tradeName);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_search_activity);

        mSearchEdit = findViewById(R.id.search_input);
        mClearBtn = findViewById(R.id.clear_input);
        mResultList = findViewById(R.id.result_list);
        mEmptyView = findViewById(R.id.empty_view);
        mResultNoneView = findViewById(R.id.result_none_view);
        mHistoryTitle = findViewById(R.id.history_title);

        // Every text change, including the clear button's setText(null), ends in doSearch.
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                doSearch();
            }
        });

        // Hides the keyboard when a touch on the list begins. Returning false lets the list still
        // scroll and handle item clicks.
        mResultList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    hideInputKeyboard(view);
                }
                return false;
            }
        });

        mResultList.setOnItemClickListener(this);
        mClearBtn.setOnClickListener(this);
        findViewById(R.id.tvSearchCancel).setOnClickListener(this);

        // The footer is added before setAdapter, because before Android 4.4 ListView required
        // footers to be added before the adapter was set.
        addFooterView();

        mResultAdapter = new StockSearchAdapter(this);
        mResultList.setAdapter(mResultAdapter);
        // The worker must exist before any text change reaches doSearch.
        startWorker();

        // Registers for optional stock changes; onDestroy removes the registration.
        MyStockApi.addCallback(this, this);

        // The first screen shows history with no keyword. The update is posted to the UI handler
        // rather than applied at once.
        updateView(null, loadHistory(), true);
    }

    /**
     * 添加已搜索历史的清空按钮
     */
    private void addFooterView() {
        View view = LayoutInflater.from(this).inflate(R.layout.market_search_list_footer, null);
        mClearHistoryBtn = view.findViewById(R.id.clear_history);
        mClearHistoryBtn.setOnClickListener(this);
        mResultList.addFooterView(view);
    }

    /**
     * 隐藏软键盘
     *
     * @param view view
     */
    private void hideInputKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Quitting the looper drops searches that have not yet run. A search already running still
        // posts its result through mUIHandler.
        stopWorker();
        MyStockApi.removeCallback(this, this);
    }

    /**
     * 开始工作线程
     */
    private void startWorker() {
        if (mWorkHandler == null) {
            HandlerThread thread = new HandlerThread("Search_WorkThread");
            thread.start();
            Looper looper = thread.getLooper();
            mWorkHandler = new Handler(looper);
        }
    }

    /**
     * 结束工作线程
     */
    private void stopWorker() {
        if (mWorkHandler != null) {
            mWorkHandler.getLooper().quit();
            mWorkHandler = null;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both down and up Enter events are consumed here, so the key never reaches the input box
        // or the list, and searching is driven only by text changes.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onOptionalDataChange(List<OptionalStock> stocks) {
        // Only redraws the rows from the adapter's current items; the search is not run again.
        mResultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.clear_input) {
            // Clearing the text fires afterTextChanged, which runs doSearch. The clear button is
            // also hidden here directly.
            mSearchEdit.setText(null);
            mClearBtn.setVisibility(View.GONE);
        } else if (view.getId() == R.id.tvSearchCancel) {
            finish();
        } else if (view.getId() == R.id.clear_history) {
            MarketDbManager.getInstance(this).clearSearchHistory();
            showToast(R.string.market_is_clear);
            // Whatever the adapter does with null items, showHistory false hides the history title
            // and the clear button, and a null keyword keeps the no-result view hidden when the
            // list is empty.
            updateView(null, null, false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // Only a non-null stock returned by the adapter is opened and then saved to the history.
        StockQuote stock = mResultAdapter.getStockAt(i);
        if (stock != null) {
            MarketNavigator.openStock(this, stock);
            MarketDbManager.getInstance(this).saveSearchHistory(stock);
        }
    }

    /**
     * 搜索股票
     */
    private void doSearch() {
        String text = mSearchEdit.getText().toString();
        mClearBtn.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);

        // The keyword is stored on the shared runnable and read only when it runs. Reposting after
        // removeCallbacks restarts the 200 ms wait, so quickly typing "a" then "b" runs a single
        // search for "ab".
        mSearchRunnable.setKeyword(text);
        mWorkHandler.removeCallbacks(mSearchRunnable);
        mWorkHandler.postDelayed(mSearchRunnable, 200);
    }

    /**
     * 加载搜索历史
     *
     * @return 返回搜索历史
     */
    private List<StockQuote> loadHistory() {
        // Asks the database for 10 entries. It is called on the main thread at startup and on the
        // worker thread when the box is empty.
        return MarketDbManager.getInstance(this).getSearchHistory(10);
    }

    /**
     * 显示股票
     *
     * @param keyword     keyword
     * @param stocks      stocks
     * @param showHistory showHistory
     */
    private void updateView(String keyword, List<StockQuote> stocks, boolean showHistory) {
        // Overwrites the shared runnable's fields and replaces any pending post. When several
        // updates arrive before the UI thread runs, only the last one's values are drawn.
        mUpdateViewRunnable.update(keyword, stocks, showHistory);
        mUIHandler.removeCallbacks(mUpdateViewRunnable);
        mUIHandler.post(mUpdateViewRunnable);
    }

    /**
     * Delegates to QuoteFacade with the filter unchanged. The final, unrestricted query passes
     * null.
     */
    private List<StockQuote> queryStockList(String text, String filter) {
        return QuoteFacade.getStocks(this, text, false, filter);
    }

    /**
     * 按照filter条件查询
     *
     * @param stocks stocks
     * @param text   text
     * @param filter filter
     */
    private void queryStockByCustom(List<StockQuote> stocks, String text, String filter) {
        if (stocks == null) {
            return;
        }

        // Returns at once when STOCK_SEARCH_MAX_SIZE has already been reached, so later filters
        // add nothing.
        if (stocks.size() >= STOCK_SEARCH_MAX_SIZE) {
            return;
        }

        List<StockQuote> foundStocks = queryStockList(text, filter);
        if (foundStocks == null || foundStocks.isEmpty()) {
            return;
        }

        // Example: with 28 stocks already collected and five found, at most two new ones are added
        // before the size check breaks out.
        for (StockQuote stock : foundStocks) {
            if (stocks.size() >= STOCK_SEARCH_MAX_SIZE) {
                break;
            }

            // Duplicates are matched on both code and market, so a stock already added by an
            // earlier filter is skipped.
            boolean found = false;
            for (StockQuote item : stocks) {
                if (TextUtils.equals(item.code, stock.code) &&
                        item.market == stock.market) {
                    found = true;
                    break;
                }
            }

            // A found stock with category 17 ends the scan of this filter's results, and that
            // stock is not added whether or not it was a duplicate.
            if (stock.category == 17) {
                break;
            }

            if (!found) {
                stocks.add(stock);
            }
        }
    }

    private class SearchRunnable implements Runnable {
        String keyword;

        void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void run() {
            String matchText = keyword;
            List<StockQuote> stocks = new ArrayList<>();
            // The filters run in this order and fill the 30 slots first come, first served, so
            // earlier filters win when the cap is hit. The sort below decides only the display
            // order.
            queryStockByCustom(stocks, matchText, "setcode IN ( 15,14,13)");
            queryStockByCustom(stocks, matchText, "setcode=2");
            queryStockByCustom(stocks, matchText, "setcode IN (1,0) AND category IN (1,3)");
            queryStockByCustom(stocks, matchText, null);
            // When there are results, history is never shown. An empty list with a non-empty
            // keyword is passed on so that the no-result view appears.
            boolean showHistory = false;
            if (stocks.size() > 0) {
                Collections.sort(stocks, mSortComparator);
            } else if (TextUtils.isEmpty(keyword)) {
                // 当输入框没有内容的时候，显示历史搜索记录
                stocks = loadHistory();
                showHistory = true;
            }
            // 更新界面
            updateView(matchText, stocks, showHistory);
        }
    }

    /**
     * Holds the latest values set by updateView and applies them on the UI thread.
     */
    private class UpdateViewRunnable implements Runnable {
        String keyword;
        List<StockQuote> results;
        boolean showHistory;

        void update(String keyword, List<StockQuote> results, boolean showHistory) {
            this.keyword = keyword;
            this.results = results;
            this.showHistory = showHistory;
        }

        @Override
        public void run() {
            // Visibility follows the adapter's state after setItems, not the passed list itself.
            mResultAdapter.setItems(results);
            if (mResultAdapter.isEmpty()) {
                mHistoryTitle.setVisibility(View.GONE);
                mClearHistoryBtn.setVisibility(View.GONE);
                // An empty list shows the no-result view only when a keyword was searched, so an
                // empty box with no history shows none of the three views.
                if (TextUtils.isEmpty(keyword)) {
                    mResultNoneView.setVisibility(View.GONE);
                } else {
                    mResultNoneView.setVisibility(View.VISIBLE);
                }
            } else {
                mResultNoneView.setVisibility(View.GONE);
                // The history title and the clear button appear only when the list shown is the
                // history.
                if (showHistory) {
                    mHistoryTitle.setVisibility(View.VISIBLE);
                    mClearHistoryBtn.setVisibility(View.VISIBLE);
                } else {
                    mHistoryTitle.setVisibility(View.GONE);
                    mClearHistoryBtn.setVisibility(View.GONE);
                }
            }
        }
    }
}
