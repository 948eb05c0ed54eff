/*
 * Drives a stock order-entry screen: the user enters a code, price and quantity and confirms a buy
 * or sell, or, when opened with an existing order, edits that order's price and quantity. Typing
 * in the code box runs a debounced search on a background HandlerThread. Its matches come back to
 * mHandler and fill a drop-down. Picking a match or submitting the box posts
 * MSG_TRADE_STOCK_QUERY, which fetches order amounts, lot size, funds and a quote, then registers
 * a live-quote monitor with 10000, the same value every cancelMonitor call passes. mCurrentStock
 * and mCurrentMarketData hold the selected stock's trade and quote data for every callback, while
 * mPriceChangedType and mCurrentPriceType decide whether an incoming quote may overwrite the price
 * box. Holdings, entrust and deal tabs, a handicap panel and a collapsible quote panel are child
 * fragments that call back through the listener interfaces this class implements.
 */
package com.zalronor.securities.trade.fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.callback.Result;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.base.util.KeyboardUtils;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.base.util.ToastHelper;
import com.zalronor.securities.base.view.AutofitTextView;
import com.zalronor.securities.base.view.TypefaceCache;
import com.zalronor.securities.base.view.UPHKFragmentTabHost;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.adapter.TransStockAdapter;
import com.zalronor.securities.trade.adapter.UPHKStockHoldingsListAdapter;
import com.zalronor.securities.trade.data.MarketQuoteManager;
import com.zalronor.securities.trade.stock.fragment.UPHKMarketFragment;
import com.zalronor.securities.trade.util.CommonUtils;
import com.zalronor.securities.trade.util.ErrorMessageUtil;
import com.zalronor.securities.trade.util.LanguageUtil;
import com.zalronor.securities.trade.util.MarketUtil;
import com.zalronor.securities.trade.util.TouchUtils;
import com.zalronor.securities.trade.util.TradeUtils;
import com.zalronor.securities.trade.view.EntrustConfirmDialog;
import com.zalronor.securities.trade.view.EntrustNumberPopup;
import com.zalronor.securities.trade.view.PriceTypePopup;
import com.zalronor.securities.trade.view.TradeAlertDialog;
import com.zalronor.securities.trade.view.UPHKSelectListView;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.view.UPNestedScrollLayout;
import com.velrodor.base.ui.widget.DropDownPopupWindow;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.base.util.ScreenUtils;
import com.velrodor.sdk.quote.QuoteFacade;
import com.velrodor.sdk.quote.StockQuote;
import com.velrodor.hk.money.TradeManager;
import com.velrodor.hk.trade.data.model.EntrustRecord;
import com.velrodor.hk.trade.data.model.FundInfo;
import com.velrodor.hk.trade.data.model.StockDetail;
import com.velrodor.hk.trade.data.model.StockInfo2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UPHKStockTradeFragment extends UPHKTradeBaseFragment implements View.OnClickListener,
        UPHKStockHoldingsListAdapter.OnHoldListItemClickListener, UPHKStockEntrustFragment.EntrustModifiedListener
        , UPHKTradeHandicapFragment.HandicapCallBack , EntrustNumberPopup.EntrustNumberListener, PriceTypePopup.PriceTypeListener,
        UPPullToRefreshBase.OnRefreshListener {

    private static final String TAG = "UPHKStockTradeFragment";

    /**
     * Message codes for mHandler: 1 looks up the typed code's trade data and 2 fetches the buyable
     * quantity for the current price. triggerQuery removes any pending message with the same code
     * before posting, so a burst of edits collapses into one request.
     */
    private static final int MSG_TRADE_STOCK_QUERY = 1;
    private static final int MSG_TRADE_STOCK_BUY_QUERY = 2;

    /**
     * Indexes into mTabFragments and the tab host; the order of the array built in initTabView
     * (holdings, entrust, deals) must match these values.
     */
    private static final int TAB_HOLDING = 0;
    private static final int TAB_ENTRUST = 1;
    private static final int TAB_DEAL = 2;

    /**
     * Default delay used by triggerQuery when delay is true. The price watcher uses it, so a
     * buyable-quantity request only goes out after typing pauses for half a second.
     */
    private static final int MS_TEXT_INPUT_DELAY = 500; // 500ms

    private TextView mTopBarStockPrice;
    private AutofitTextView mTopBarTitle;
    private TextView mTopBarStockChange;
    private TextView mTopBarStockChangeRate;
    private LinearLayout mRlTopBar;
    private View mTopBarLine;

    /**
     * Set in onCreate when fragment_type is 11. In this mode the screen edits mModifyEntrustOrder,
     * the tab area and handicap fragment are never created, and the buy and sell buttons act as
     * cancel and confirm.
     */
    private boolean mInModifyMode = false;

    private LinearLayout mLayoutTradeButtons;
    private Button mBtnStockBuy;
    private Button mBtnStockSell;
    private LinearLayout mBtnUnlockTrade;
    private EditText mEditStockCode;
    private LinearLayout mLayoutStockOperateDirection;
    private TextView mTextOperateDirection;
    private EditText mEditStockPrice;
    private EditText mEditStockNum;
    private ImageButton mImageBtnStockPriceDec;
    private ImageButton mImageBtnStockPricePlus;
    private ImageButton mImageBtnStockNumDec;
    private ImageButton mImageBtnStockNumPlus;
    private TextView mTextMaxBuy;                           // 可买
    private TextView mTextAvailableFund;                    // 可用资金
    private TextView mTextMaxSell;                          // 可卖
    private TextView mTextBuySellUnit;                      // 买卖单位
    private LinearLayout mLayoutEntrustPrice;
    private UPHKSelectListView mEntrustPropSelectList;
    private ImageButton mImageBtnStockPriceType;
    private ImageButton mImageBtnStockNumberSelect;

    private TradeManager mTradeManager = null;
    private TransStockAdapter mPopAdapter;
    /**
     * Trade data for the stock now shown. It is replaced wholesale when queryOrderAmount succeeds
     * and by an empty instance in resetStockViews, so code reads its fields without null checks.
     * The lot-size, quote and fund callbacks write into whichever instance is current when they
     * return.
     */
    private StockInfo2 mCurrentStock = new StockInfo2();
    /**
     * Holding passed in the arguments or tapped in the holdings tab. When its code matches, its
     * names replace the server's names, and its setCode supplies the market id for the quote
     * query.
     */
    private StockInfo2 mSelectedHoldingStock = null;
    /**
     * Code just written into the box by a holding tap or a drop-down pick. When the code watcher
     * sees the box equal to it, the search is skipped and the marker is cleared. Dismissing the
     * drop-down then posts the real lookup.
     */
    private String mCheckPopCode = "";
    private DropDownPopupWindow mStockPopupWindow;
    private ListView mStockPopListView;
    /**
     * Cleared while the parent pager is dragging or settling, so search results that arrive then
     * are not shown.
     */
    private boolean mFragmentVisible = true;
    /**
     * Background handler on the "Stock_Thread" looper. startQueryStock builds it on first use, and
     * onDestroy quits its looper.
     */
    private Handler mStockHandler; // 查询股票异步线程
    private ToastHelper mToastUtils;
    private Animation mPriceAnimation;                // 买入卖出股票价格
    private UPHKUserManager mUserManager;
    private EntrustRecord mModifyEntrustOrder;       // 待修改的委托单

    /**
     * Search messages: 3 goes to the background handler and carries the keyword; 4 comes back to
     * mHandler and carries the result list. The 200 is the debounce in milliseconds before a
     * search runs.
     */
    private static final int MSG_TRADE_STOCK_SEARCH_START = 3;
    private static final int MSG_TRADE_STOCK_SEARCH_COMPLETE = 4;
    private static final int MSG_TRADE_STOCK_SEARCH_DELAY = 200;

    /**
     * The drop-down wraps its content up to 7 rows and switches to a fixed maximum height above
     * that. A search collects at most 30 distinct quotes across all of its filters.
     */
    private static final int STOCK_SEARCH_LIST_DISPLAY_SIZE = 7;
    private static final int STOCK_SEARCH_MAX_SIZE = 30;

    // 刷新整个页面
    private UPNestedScrollLayout mNestedScrollLayout;
    /**
     * The tab host and its fragments exist only outside modify mode, which is why callers check
     * mTabFragments for null.
     */
    private UPHKFragmentTabHost mStockStatusTabHost;
    private String[] mStockStatusTabTitle;
    private UPHKTradeBaseFragment[] mTabFragments;

    /**
     * Takes the PRICE_TYPE_* values below, and PRICE_TYPE_SPECIFIED means the user-entered price.
     */
    private int mCurrentPriceType = PRICE_TYPE_SPECIFIED;
    private static final int PRICE_TYPE_SPECIFIED = 1;                // 1-价格
    private static final int PRICE_TYPE_MARKET = 2;              // 2-市价
    private static final int PRICE_TYPE_BUY1 = 3;              // 3-买一
    private static final int PRICE_TYPE_SELL1 = 4;              // 4-卖一

    /**
     * Either 0 or 1, passed to the quantity popup. onUPHKEntrustNumberSelectorChanged divides the
     * buyable amount for 0 and the sellable amount for anything else.
     */
    private int mCurrentEntrustType = 0;            // 当前选中委托股数
    private ImageView mMarketIv;

    /**
     * Records who last changed the price box: 1 is set before a quote-driven price type writes it,
     * 2 before an initial or live fill, and 3 when the user edited it; 0 means no origin is
     * pending. The price watcher turns 1 and 2 back into 0 and records every other edit as 3.
     */
    private static final int PRICE_CHANGE_TYPE_HQ = 1;
    private static final int PRICE_CHANGE_TYPE_INIT = 2;
    private static final int PRICE_CHANGE_TYPE_USER = 3;
    private int mPriceChangedType = 0;                        // 价格是否被改变过

    /**
     * Mirrors whether this tab is showing. notifyTabFragmentResume forwards resume or pause to
     * every child tab according to it.
     */
    private boolean mIsVisibleToUser = false;
    /**
     * Becomes false when the live quote does not show the handicap. showPriceBSMenu then hides the
     * buy-one and sell-one choices in the price-type popup.
     */
    private boolean mShowBSMenu = true;
    private View mHandicapView;
    private UPHKTradeHandicapFragment mHandicapFragment;
    private PriceTypePopup mPriceTypeSelectView;
    private EntrustNumberPopup mEntrustNumberSelectView;
    /**
     * Latest quote for the current stock, taken either from a picked search row or from the last
     * query or monitor result. It is reset to an empty instance together with mCurrentStock.
     */
    private StockQuote mCurrentMarketData = new StockQuote();

    // 行情顶部栏
    private View mTradeTopBar;
    private View mTradeMarketLine;

    // 行情部分 （行情悬浮窗口）
    private FrameLayout mMarketLayout;
    /**
     * Expanded height of the quote panel; the top-bar click toggles the layout height between 0
     * and this value.
     */
    private int mMarketHeight;

    private static final int ROTATION_EXPAND  = 180; // 悬浮窗口展开
    private static final int ROTATION_COLLAPSE = 0;  // 悬浮窗口收回

    private  static final int MSG_HIDE_TOTAL_PRICE = 700;
    private UPHKMarketFragment mMarketFragment;
    /**
     * Set once a live quote has arrived and cleared by resetStockViews. The top-bar click does
     * nothing while it is false.
     */
    private boolean sIsCanShowMarket;
    private static final int MSG_HIDE_MARKET_LAYOUT = 800;

    // 预估总价格，显示后自动消失
    private  View mLlTotalPrice;
    private TextView mTvTotalPrice;
    /**
     * Set when a drop-down row is picked, so the next quote query uses that row's market id.
     * reqQueryStockMarketInfo clears it after one use.
     */
    private boolean sIsSelectSearchStock = false;

    /**
     * Watches the code box. It cancels any pending lookup before each edit and strips spaces, then
     * starts a search or, in modify mode, a direct lookup.
     */
    private TextWatcher mEditStockCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // A pending lookup would read the box in the middle of an edit, so it is dropped here;
            // afterTextChanged decides whether to post a new one.
            cancelQuery(MSG_TRADE_STOCK_QUERY);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // setText re-enters this watcher with the space-free text, and the cursor goes back to
            // where the edit started. Example: pasting "00 700" leaves "00700".
            if (s.toString().contains(" ")) {
                String temp = s.toString().replaceAll(" ", "");
                mEditStockCode.setText(temp);
                mEditStockCode.setSelection(start);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            // The code box is disabled in modify mode, so only programmatic sets reach here. The
            // lookup is posted at once, with no search.
            if (mInModifyMode) {
                triggerQuery(MSG_TRADE_STOCK_QUERY, false, false);
                return;
            } else {
                // Any non-empty text that differs from mCheckPopCode goes to the debounced search,
                // and so does an empty box. An empty search result in turn posts the direct
                // lookup.
                if ((str.length() > 0 && !mCheckPopCode.equals(str)) || str.length() == 0) {
                    startQueryStock(str);
                } else {
                    // The box now equals the code that a holding tap or a drop-down pick just
                    // wrote. The marker is used up, the cursor moves to the end, and dismissing
                    // the drop-down fires its dismiss listener, which posts the lookup.
                    mCheckPopCode = "";
                    mEditStockCode.setSelection(str.length());
                    dismissStockPop();
                }
            }

            // Outside modify mode, clearing the box wipes all stock data and stops live quotes.
            if (TextUtils.isEmpty(str)) {
                resetStockViews();
            }
        }
    };

    /**
     * Shows price times quantity for about one second. Each call restarts the hide timer, so a
     * quick series of edits keeps the panel up until one second after the last edit. Example:
     * 0.625 × 2000 gives 1250, formatted by formatThreeDecimals.
     */
    private void showTotalPriceDialog() {
        double price = CommonUtils.parseDecimal(mEditStockPrice.getText().toString());
        double number = CommonUtils.parseDecimal(mEditStockNum.getText().toString());
        // A zero price or quantity shows nothing new and leaves the panel as it is.
        if (price > 0 && number > 0) {
            double priceTotal = price * number;
            mTvTotalPrice.setText(CommonUtils.formatThreeDecimals(priceTotal));
            mLlTotalPrice.setVisibility(View.VISIBLE);
            mHandler.removeMessages(MSG_HIDE_TOTAL_PRICE);
            mHandler.sendMessageDelayed(Message.obtain(mHandler, MSG_HIDE_TOTAL_PRICE), 1000);
        }
    }

    /**
     * Main-thread dispatcher for lookups, buyable-quantity queries, search results and delayed
     * hides. It ignores messages once the fragment is detached. onDestroy nulls it, after which
     * triggerQuery calls and background results are dropped.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isAdded()) {
                return;
            }

            if (msg.what == MSG_TRADE_STOCK_QUERY) {
                // 查询股票卖出信息
                String inputKeyWord = mEditStockCode.getText().toString().replaceAll(" ", "");
                // Skips codes that cannot be complete: an empty box, or fewer than five characters
                // that are all zeros ("000" stops here, "00000" goes on). Market type "t_v" also
                // requires exactly six characters.
                if (TextUtils.isEmpty(inputKeyWord) || (inputKeyWord.length() < 5 && inputKeyWord.matches("[0]+"))) {
                    refreshComplete();
                    return;
                } else if (TextUtils.equals(mCurrentMarketType, "t_v") && inputKeyWord.length() != 6) {
                    refreshComplete();
                    return;
                }
                // obj is the Boolean placed by triggerQuery. True forces a fresh lookup even when
                // the box still shows the current stock's code.
                boolean needPriceRefresh = (boolean) msg.obj;
                String formerWatchCode = mEditStockCode.getText().toString();

                // 1、查看当前的mCurrentMarketType是否和 1-3-2不同  不同的话需要改变价格类型
                // 2、判断两次输入是否相同 不相同再重新请求盘口信息
                if (!TextUtils.equals(mCurrentStock.code, formerWatchCode) || needPriceRefresh) {
                    TradeLog.logDebug(TAG, "handleMessage - tradeGetStockSellInfo");
                    // A different code resets the price-change tracking and returns to a typed
                    // price. When the market type is empty and the new code's market differs from
                    // the old one, the order-type list is first reset for the new market.
                    if (!TextUtils.equals(mCurrentStock.code, formerWatchCode)) {
                        mPriceChangedType = 0;
                        if (TextUtils.equals(mCurrentMarketType, "")
                                && !TextUtils.equals(TradeUtils.marketOf(mCurrentStock.code), TradeUtils.marketOf(formerWatchCode))) {
                            boolean modifyMode = TextUtils.equals(TradeUtils.marketOf(formerWatchCode), "K");
                            changeEntrustPropForMarket(modifyMode);
                        }
                        changePriceType(PRICE_TYPE_SPECIFIED);
                    }
                    // Returns without calling refreshComplete, because the lookup path calls it
                    // itself on success and on failure.
                    tradeGetStockSellInfo(formerWatchCode);
                    return;
                }

                // The code is the same and no refresh is forced, so there is nothing to fetch;
                // only the loading state is ended.
                refreshComplete();
            } else if (msg.what == MSG_TRADE_STOCK_BUY_QUERY) {
                // The buyable quantity depends on the price, so a zero or empty price shows the
                // placeholder instead. In modify mode the code comes from the order being edited.
                double price = CommonUtils.parseDecimal(mEditStockPrice.getText().toString());
                String inputKeyWord;
                if (mInModifyMode) {
                    inputKeyWord = mModifyEntrustOrder.stockCode;
                } else {
                    inputKeyWord = mCurrentStock.code;
                }
                if (price == 0 || TextUtils.isEmpty(inputKeyWord)) {
                    if (isAdded()) {
                        mTextMaxBuy.setText(getString(R.string.default_val));
                    }
                    return;
                }
                TradeLog.logDebug(TAG, "handleMessage - tradeGetStockBuyInfo");
                tradeGetStockBuyInfo(inputKeyWord, price);
            } else if (msg.what == MSG_TRADE_STOCK_SEARCH_COMPLETE) {
                // 查询到结果，显示匹配数据
                if (mPopAdapter != null && msg.obj != null) {
                    if (((List<StockQuote>) msg.obj).isEmpty()) {
                        dismissStockPop();
                        triggerQuery(MSG_TRADE_STOCK_QUERY, false, false);
                    } else {
                        TradeLog.logDebug(TAG, "Show pop list...");
                        if (mFragmentVisible) {
                            TradeLog.logDebug(TAG, "Ready to show pop list...");
                            mPopAdapter.setStocks((List<StockQuote>) msg.obj);
                            setPopListViewParams(mPopAdapter.getCount());
                        }
                    }
                }
            } else if (msg.what == MSG_HIDE_TOTAL_PRICE) {
                mLlTotalPrice.setVisibility(View.GONE);
            } else if (msg.what == MSG_HIDE_MARKET_LAYOUT) {
                hideMarketFragment();
            }
        }
    };

    /**
     * Watches the price box to keep the price-type label and mPriceChangedType in step and to
     * refresh the buyable quantity.
     */
    private TextWatcher mEditStockPriceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // A buyable query for the old price is dropped; afterTextChanged posts a new delayed
            // one.
            cancelQuery(MSG_TRADE_STOCK_BUY_QUERY);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An edit that did not come from a quote-driven price type means the user overrode
            // market, buy-one or sell-one pricing, so the label goes back to a typed price.
            if (mPriceChangedType != PRICE_CHANGE_TYPE_HQ
                    && mCurrentPriceType != PRICE_TYPE_SPECIFIED) {
                changePriceType(PRICE_TYPE_SPECIFIED);
            }

            // Programmatic origins are one-shot and are used up here. Any other edit, including
            // +/- clicks and the handicap callback, is recorded as a user edit, which later quote
            // fills respect.
            if (mPriceChangedType == PRICE_CHANGE_TYPE_HQ
                    || mPriceChangedType == PRICE_CHANGE_TYPE_INIT) {
                mPriceChangedType = 0;
            } else {
                mPriceChangedType = PRICE_CHANGE_TYPE_USER;
            }

            // Delayed by MS_TEXT_INPUT_DELAY, so each keystroke replaces the pending query.
            triggerQuery(MSG_TRADE_STOCK_BUY_QUERY, true, false);
            if (!TextUtils.isEmpty(s)) {
                showTotalPriceDialog();
            }
        }
    };

    /**
     * Only drives the total-price preview; quantity changes do not re-query anything.
     */
    private TextWatcher mEditStockNumWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (!TextUtils.isEmpty(editable)) {
                showTotalPriceDialog();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing argument bundle means mode 10, the normal buy and sell screen. Mode 11
        // switches to order editing and reads the order from the same bundle, which is non-null
        // whenever the mode is 11 because the mode was read from it.
        Bundle arg = getArguments();
        int mode = 10;
        if (arg != null) {
            mode = arg.getInt("fragment_type", 10);
            mSelectedHoldingStock = arg.getParcelable("stock");
        }
        mInModifyMode = (mode == 11);
        if (mInModifyMode) {
            mModifyEntrustOrder = arg.getParcelable("entrust_order");
        }
        mTradeManager = TradeManager.getInstance(getContext());
        mUserManager = new UPHKUserManager(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending lookups are dropped and the handler is nulled. This turns triggerQuery into a
        // no-op and stops the search thread from posting results. The thread's looper is then quit
        // and the live monitor is cancelled.
        if (mHandler != null) {
            mHandler.removeMessages(MSG_TRADE_STOCK_QUERY);
            mHandler.removeMessages(MSG_TRADE_STOCK_BUY_QUERY);
            mHandler = null;
        }
        stopQueryStock();
        MarketQuoteManager.getInstance(getContext()).cancelMonitor(10000);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_hk_fragment_transaction;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers the holdings and entrust tab listeners once the children can be found.
        setupChildFragmentClickListener();
    }

    @Override
    public void onClick(View v) {
        // One click handler for every button and label wired in assignEvents, switched on view id.
        int id = v.getId();
        if (id == R.id.btn_stock_buy) {
            // In modify mode the buy button reads "cancel" and just leaves the screen.
            if (mInModifyMode) {
                getActivity().onBackPressed();
            } else {
                // 买入
                if (MarketUtil.isInStringSet(getContext(), mCurrentStock.code)) {
                    showToast(getString(R.string.stock_only_sell_tip));
                } else {
                    // 49 marks a buy for showEntrustConfirmDialog and for the order request. Codes
                    // in MarketUtil's string set are refused here, while the sell button has no
                    // such check.
                    showEntrustConfirmDialog((byte) 49);
                }
            }
        } else if (id == R.id.btn_stock_sell) {
            if (mInModifyMode) {
                // Modify mode submits at once with entrustBs 66 and no confirm dialog. The
                // callback in tradeModifyEntrust stops the loading indicator.
                if (!checkModifyInputStatus()) {
                    return;
                }
                double price = CommonUtils.parseDecimal(mEditStockPrice.getText().toString());
                double number = CommonUtils.parseDecimal(mEditStockNum.getText().toString());
                tradeModifyEntrust(price, number, (byte) 66);
                // 显示等待框
                startLoading();
            } else {
                // 卖出
                showEntrustConfirmDialog((byte) 50);
            }
        } else if (id == R.id.image_btn_stock_price_dec) {
            // 判断是否可编辑
            if (!mEditStockPrice.isEnabled() || TextUtils.isEmpty(mEditStockPrice.getText())) {
                return;
            }
            // Stepping the price ends any quote-driven type, so later quotes no longer overwrite
            // it.
            if (mCurrentPriceType != PRICE_TYPE_SPECIFIED) {
                changePriceType(PRICE_TYPE_SPECIFIED);
            }
            double price = CommonUtils.parseDecimal(mEditStockPrice.getText().toString());
            // Steps down by the market's price tick for the current price. A step that would reach
            // zero or below leaves the price unchanged. formatInputPriceEdit then snaps the text
            // to the tick grid.
            double priceTicket = TradeUtils.priceTick(mCurrentStock.market, price, true);
            double decPrice = (price - priceTicket);
            if (decPrice <= 0) {
                decPrice = price;
            }
            mPriceChangedType = PRICE_CHANGE_TYPE_USER;
            mEditStockPrice.setText(NumberFormatUtil.formatWithSign(decPrice, 3, false));
            formatInputPriceEdit(mEditStockPrice, priceTicket, 3);
        } else if (id == R.id.image_btn_stock_price_plus) {
            // 判断是否可编辑
            if (!mEditStockPrice.isEnabled() || TextUtils.isEmpty(mEditStockPrice.getText())) {
                return;
            }
            if (mCurrentPriceType != PRICE_TYPE_SPECIFIED) {
                changePriceType(PRICE_TYPE_SPECIFIED);
            }
            double price = CommonUtils.parseDecimal(mEditStockPrice.getText().toString());
            // Asks priceTick with false, where the minus path passes true, then adds that tick and
            // snaps the result to it.
            double priceTicket = TradeUtils.priceTick(mCurrentStock.market, price, false);
            mPriceChangedType = PRICE_CHANGE_TYPE_USER;
            mEditStockPrice.setText(NumberFormatUtil.formatWithSign((price + priceTicket), 3, false));
            formatInputPriceEdit(mEditStockPrice, priceTicket, 3);
        } else if (id == R.id.image_btn_stock_num_dec) {
            // Returns only when the box is empty and no lot size is known. An empty box with a
            // known lot size counts as 0 and steps from there.
            if (TextUtils.isEmpty(mEditStockNum.getText())
                    && !(mCurrentStock != null && mCurrentStock.buyUnit != 0)) {
                return;
            }
            // The number is rewritten as a whole count before stepping. formatInputNumberEdit then
            // moves it to the next lower multiple of the lot size, with 0 as the floor. Example:
            // with lot 100, both 250 and 300 become 200.
            double num = CommonUtils.parseDecimal(mEditStockNum.getText().toString());
            mEditStockNum.setText(CommonUtils.formatNumber(num, 0));
            formatInputNumberEdit(mEditStockNum, mCurrentStock.buyUnit, -1);
        } else if (id == R.id.image_btn_stock_num_plus) {
            if (TextUtils.isEmpty(mEditStockNum.getText())
                    && !(mCurrentStock != null && mCurrentStock.buyUnit != 0)) {
                return;
            }
            // Same rewrite, then the number moves up to the next higher multiple. With lot 100,
            // both 200 and 250 become 300.
            double num = CommonUtils.parseDecimal(mEditStockNum.getText().toString());
            mEditStockNum.setText(CommonUtils.formatNumber(num, 0));
            formatInputNumberEdit(mEditStockNum, mCurrentStock.buyUnit, 1);
        } else if (id == R.id.text_max_sell) {
            // 卖出股数
            if (!TextUtils.isEmpty(mTextMaxSell.getText())
                    && !mTextMaxSell.getText().equals(getString(R.string.default_val))) {
                // Tapping the sellable or buyable figure copies it into the quantity box, unless
                // the figure is the placeholder.
                mEditStockNum.setText(mTextMaxSell.getText());
                mEditStockNum.setSelection(mEditStockNum.length());
            }
        } else if (id == R.id.text_max_buy) {
            // 买入股数
            if (!TextUtils.isEmpty(mTextMaxBuy.getText())
                    && !mTextMaxBuy.getText().equals(getString(R.string.default_val))) {
                mEditStockNum.setText(mTextMaxBuy.getText());
                mEditStockNum.setSelection(mEditStockNum.length());
            }
        } else if (id == R.id.btn_unlock_trade) {
            // 解锁
            unlockTrade();
        } else if (id == R.id.image_btn_stock_price_type) {
            // The price-type popup is built once and reused. Buy-one and sell-one entries are
            // offered only when showPriceBSMenu allows them.
            if (mPriceTypeSelectView == null) {
                mPriceTypeSelectView = new PriceTypePopup(getContext(), this);
            }
            mPriceTypeSelectView.show(mLayoutEntrustPrice, mCurrentPriceType, showPriceBSMenu());
        } else if (id == R.id.image_btn_stock_number_select) {
            if (mEntrustNumberSelectView == null) {
                mEntrustNumberSelectView = new EntrustNumberPopup(getContext(), this);
            }
            // When nothing is buyable but something is sellable, the quantity popup opens on the
            // sell side.
            if (mCurrentStock != null && mCurrentStock.buyableAmount == 0 && mCurrentStock.sellableAmount != 0) {
                mCurrentEntrustType = 1;
            }
            mEntrustNumberSelectView.show(mImageBtnStockNumberSelect, mCurrentEntrustType);
        }
    }

    /**
     * 股票列表点击监听
     *
     * @param stock 持仓信息
     */
    @Override
    public void onHoldListItemClick(StockInfo2 stock) {
        // The code is padded and stored in mCheckPopCode before setText, so the code watcher
        // treats it as a pick and skips the search. An immediate lookup is posted, the quantity is
        // cleared, and the screen scrolls to the top under a loading indicator.
        if (stock != null) {
            mSelectedHoldingStock = stock.copy();
            updateStockDisplayName(mSelectedHoldingStock);
            mCheckPopCode = TradeUtils.padStockCode(stock.code);
            mEditStockCode.setText(mCheckPopCode);
            mEditStockCode.setSelection(mEditStockCode.getText().length());
            mEditStockNum.setText("");
            triggerQuery(MSG_TRADE_STOCK_QUERY, false, false);
            // 主动滚动到顶部
            mNestedScrollLayout.scrollTo(0, 0);
            startLoading();
        }
    }

    /**
     * Offers buy-one and sell-one pricing only while the live quote showed the handicap. They are
     * never offered for market type "K" while MarketQuoteManager is not monitoring.
     */
    private boolean showPriceBSMenu() {
        // 港股未开启实时行情时不显示买一卖一
        if (TextUtils.equals(mCurrentMarketType, "K")
                && !MarketQuoteManager.getInstance(getContext()).isMonitoring()) {
            return false;
        }
        return mShowBSMenu;
    }

    /**
     * True hides the choices and drops a current buy-one or sell-one type back to a typed price,
     * so the label never names a hidden choice.
     */
    private void hidePriceBSMenu(boolean state) {
        mShowBSMenu = !state;
        if (state && (mCurrentPriceType == PRICE_TYPE_BUY1 || mCurrentPriceType == PRICE_TYPE_SELL1)) {
            changePriceType(PRICE_TYPE_SPECIFIED);
        }
    }

    @Override
    public void reloadData() {
        super.reloadData();
        // Forces a fresh lookup of the current code and reloads only the visible tab, then clears
        // the base class's pending-reload flag.
        triggerQuery(MSG_TRADE_STOCK_QUERY, false, true);
        if (mTabFragments != null) {
            mTabFragments[mStockStatusTabHost.getCurrentTab()].reloadData();
        }
        setNeedReload(false);
    }

    /**
     * 委托订单被修改监听事件回调函数
     */
    @Override
    public void onEntrustModified() {
        // Called by the entrust tab after an order changes. It refreshes the stock data and the
        // visible tab, and also the buyable quantity, with no delay.
        reloadData();
        // 查询买入信息
        triggerQuery(MSG_TRADE_STOCK_BUY_QUERY, false, true);
    }

    @Override
    public void onTabFragmentResume() {
        super.onTabFragmentResume();
        // Runs when this tab becomes visible. It reloads if a reload is flagged, re-checks the
        // unlock state, restarts live quotes for a selected stock and forwards resume to the child
        // tabs.
        mIsVisibleToUser = true;
        if (needReload()) {
            reloadData();
        }
        checkUnlockedState();
        if (mCurrentStock != null && !TextUtils.isEmpty(mCurrentStock.code)) {
            reqQueryStockMarketInfo(mCurrentStock.code, mCurrentStock.market);
        }
        notifyTabFragmentResume();
    }

    @Override
    public void onTabFragmentPause() {
        // Stops live quotes. Because mIsVisibleToUser is now false, notifyTabFragmentResume pauses
        // every child tab.
        super.onTabFragmentPause();
        mIsVisibleToUser = false;
        if (getContext() != null) {
            MarketQuoteManager.getInstance(getContext()).cancelMonitor(10000);
        }
        notifyTabFragmentResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the quote query and live monitor whenever the host resumes with a stock
        // selected; onPause cancels the same monitor.
        if (mCurrentStock != null && !TextUtils.isEmpty(mCurrentStock.code)) {
            reqQueryStockMarketInfo(mCurrentStock.code, mCurrentStock.market);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MarketQuoteManager.getInstance(getContext()).cancelMonitor(10000);
    }

    @Override public void initView(View view) {
        // Binds views and shows either the unlock button or the trade buttons. It then builds
        // either the normal layout with tabs, or the modify layout, which hides the tabs and
        // pickers and locks the code, direction and order type.
        assignViews(view);
        checkUnlockedState();
        if (!mInModifyMode) {
            initTabView(view);
            if (mSelectedHoldingStock != null) {
                updateStockDisplayName(mSelectedHoldingStock);
            }
        } else {
            mLayoutStockOperateDirection.setVisibility(View.VISIBLE);
            view.findViewById(R.id.separate_line2).setVisibility(View.GONE);
            view.findViewById(R.id.up_base_ui_nested_scroll_id_tab).setVisibility(View.GONE);
            view.findViewById(R.id.up_base_ui_nested_scroll_id_content).setVisibility(View.GONE);
            view.findViewById(R.id.show_market_iv).setVisibility(View.GONE);
            view.findViewById(R.id.image_btn_stock_price_type).setVisibility(View.GONE);
            view.findViewById(R.id.image_btn_stock_number_select).setVisibility(View.GONE);
            view.findViewById(R.id.separate_line).setVisibility(View.GONE);
            view.findViewById(R.id.separate_line3).setVisibility(View.GONE);
            // 设置按钮状态
            mBtnStockBuy.setText(getString(R.string.entrust_cancel));
            mBtnStockBuy.setTextColor(getResources().getColor(R.color.fz_common_white));
            mBtnStockSell.setText(getString(R.string.entrust_confirm));
            mBtnStockBuy.setBackgroundResource(R.drawable.up_hk_shape_button_cancel);
            mBtnStockSell.setBackgroundResource(R.drawable.up_hk_shape_buy);
            // 设置编辑框状态
            mEntrustPropSelectList.setEnabled(false);
            mEntrustPropSelectList.setTextColor(getResources().getColor(R.color.fz_common_color_hint));
            mLayoutStockOperateDirection.setEnabled(false);
            mEditStockCode.setEnabled(false);
            mEditStockCode.setTextColor(getResources().getColor(R.color.fz_common_color_hint));
        }
        // Listeners are attached after the modify-mode view setup but before the fields are
        // filled, so the text set below already runs through the watchers.
        assignEvents();

        // 设置参数
        if (mModifyEntrustOrder != null) {
            mEditStockCode.setText(TradeUtils.padStockCode(mModifyEntrustOrder.stockCode));
            // 价格
            if (mModifyEntrustOrder.entrustProp == 100) {
                mLayoutEntrustPrice.setVisibility(View.GONE);
            } else {
                // Marks the fill as initial, so the price watcher does not record it as a user
                // edit.
                mPriceChangedType = PRICE_CHANGE_TYPE_INIT;
                mEditStockPrice.setText(NumberFormatUtil.format(mModifyEntrustOrder.entrustPrice, 3));
            }
            mEditStockNum.setText(NumberFormatUtil.format(mModifyEntrustOrder.entrustAmount, 0));
            // Direction 49 is shown as buy and any other value as sell.
            mTextOperateDirection.setText(mModifyEntrustOrder.direction == 49 ? R.string.operate_buy : R.string.operate_sell);
            mEntrustPropSelectList.setSelection(getEntrustStringByProp(mModifyEntrustOrder.entrustProp));
        } else if (mSelectedHoldingStock != null && !TextUtils.isEmpty(mSelectedHoldingStock.code)) {
            // mCheckPopCode makes the code watcher skip the search for this programmatic set.
            mCheckPopCode = TradeUtils.padStockCode(mSelectedHoldingStock.code);
            mEditStockCode.setText(mCheckPopCode);
            triggerQuery(MSG_TRADE_STOCK_QUERY, false, false);
            startLoading();
        }

        // The quote panel fragment is always attached, but the handicap fragment only outside
        // modify mode. That is why the monitor callback checks mInModifyMode before it touches
        // mHandicapFragment.
        mMarketLayout = view.findViewById(R.id.trade_market_fragment);
        mMarketIv = view.findViewById(R.id.show_market_iv);
        mMarketFragment = new UPHKMarketFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.trade_market_fragment, mMarketFragment);
        transaction.commitAllowingStateLoss();

        mHandicapView = view.findViewById(R.id.trade_handicap_fragment);
        if (!mInModifyMode) {
            mHandicapFragment = new UPHKTradeHandicapFragment();
            mHandicapFragment.setCallBack(this);
            FragmentTransaction transaction2 = getChildFragmentManager().beginTransaction();
            transaction2.replace(R.id.trade_handicap_fragment, mHandicapFragment);
            transaction2.commitAllowingStateLoss();
        }
    }

    private void checkUnlockedState() {
        // Authenticated users see the trade buttons, and the attached tabs reload; otherwise only
        // the unlock button shows. isTradeUnLockd later reads this visibility to decide whether
        // amounts may be displayed.
        if (mUserManager != null) {
            if (mUserManager.isAuthenticated()) {
                mBtnUnlockTrade.setVisibility(View.GONE);
                mLayoutTradeButtons.setVisibility(View.VISIBLE);
                reloadFragmentData();
            } else {
                mBtnUnlockTrade.setVisibility(View.VISIBLE);
                mLayoutTradeButtons.setVisibility(View.GONE);
            }
        }
    }

    // 刷新解锁后的固定Fragment信息（持仓，委托，成交）
    private void reloadFragmentData() {
        // Tabs that are not yet added are skipped.
        if (mTabFragments != null) {
            for (UPHKTradeBaseFragment fragment : mTabFragments) {
                if (fragment.isAdded()) {
                    fragment.reloadData();
                }
            }
        }
    }

    private void assignViews(View view) {
        // Looks up every view, loads the price animation and font, and sets up the order-type list
        // from mCurrentMarketType.
        mToastUtils = new ToastHelper(getContext(), 0);
        mPriceAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.up_hk_market_text_scale);
        // 市价总值
        mLlTotalPrice = view.findViewById(R.id.ll_total_price);
        mTvTotalPrice = view.findViewById(R.id.tv_total_price);
        // 行情部分 （行情悬浮窗口）
        mTradeTopBar = view.findViewById(R.id.trade_top_bar);
        mTopBarTitle = (AutofitTextView) view.findViewById(R.id.text_top_bar_title);
        // The title may take at most three-sevenths of the screen width, for example 420 px on a
        // 980 px screen.
        mTopBarTitle.setMaxWidth(ScreenUtils.getScreenWidth(getContext()) * 3 / 7);
        mTopBarStockPrice = (TextView) view.findViewById(R.id.text_top_bar_stock_cur_price);
        mTopBarStockChangeRate = (TextView) view.findViewById(R.id.text_top_bar_stock_cur_change_rate);
        mTopBarStockChange = (TextView) view.findViewById(R.id.text_top_bar_stock_cur_change);
        mRlTopBar = (LinearLayout) view.findViewById(R.id.rl_top_bar);
        mTopBarLine = view.findViewById(R.id.top_bar_line);
        mTradeMarketLine = view.findViewById(R.id.trade_market_line);
        mMarketHeight = (int) getResources().getDimension(R.dimen.common_330);
        // 设置交易按钮
        mLayoutTradeButtons = (LinearLayout) view.findViewById(R.id.layout_trade_buttons);
        mBtnStockBuy = (Button) view.findViewById(R.id.btn_stock_buy);
        mBtnStockSell = (Button) view.findViewById(R.id.btn_stock_sell);
        mBtnUnlockTrade = (LinearLayout) view.findViewById(R.id.btn_unlock_trade);
        Typeface typeface = TypefaceCache.getInstance(getContext()).getTypeface(getContext(),
                "fonts/DIN-Medium.otf");

        mEditStockCode = (EditText) view.findViewById(R.id.edit_stock_code);
        mEditStockCode.setTypeface(typeface);
        mLayoutStockOperateDirection = (LinearLayout) view.findViewById(R.id.layout_stock_operate_direction);
        mTextOperateDirection = (TextView) view.findViewById(R.id.text_operate_direction);
        mImageBtnStockPriceDec = (ImageButton) view.findViewById(R.id.image_btn_stock_price_dec);
        mEditStockPrice = (EditText) view.findViewById(R.id.edit_stock_price);
        mEditStockPrice.setTypeface(typeface);
        mImageBtnStockPricePlus = (ImageButton) view.findViewById(R.id.image_btn_stock_price_plus);
        mImageBtnStockNumDec = (ImageButton) view.findViewById(R.id.image_btn_stock_num_dec);
        mEditStockNum = (EditText) view.findViewById(R.id.edit_stock_num);
        mEditStockNum.setTypeface(typeface);
        mImageBtnStockNumPlus = (ImageButton) view.findViewById(R.id.image_btn_stock_num_plus);
        mTextMaxBuy = (TextView) view.findViewById(R.id.text_max_buy);
        mTextAvailableFund = (TextView) view.findViewById(R.id.text_available_fund);
        mTextMaxSell = (TextView) view.findViewById(R.id.text_max_sell);
        mTextBuySellUnit = (TextView) view.findViewById(R.id.text_buy_sell_unit);
        mLayoutEntrustPrice = (LinearLayout) view.findViewById(R.id.layout_entrust_price);
        mEntrustPropSelectList = (UPHKSelectListView) view.findViewById(R.id.select_list_entrust_prop);


        String[] entrustProps;
        // An empty market type or "K" gets the full order-type array, and other types get the
        // alternate array. A one-entry list is selected and locked; otherwise prop 101 is
        // preselected.
        if (TextUtils.equals(mCurrentMarketType, "")
                || TextUtils.equals(mCurrentMarketType, "K")) {
            entrustProps = getResources().getStringArray(R.array.stock_entrust_type_array);
        } else {
            entrustProps = getResources().getStringArray(R.array.stock_entrust_type_array_hs_us);
        }

        mEntrustPropSelectList.setSelectListHeight(
                getResources().getDimensionPixelOffset(R.dimen.stock_trade_edit_item_height));

        mEntrustPropSelectList.setTextSize(
                getResources().getDimensionPixelOffset(R.dimen.primary_text_size));
        mEntrustPropSelectList.setListData(Arrays.asList(entrustProps));
        mEntrustPropSelectList.setPaddingLeft(getResources().getDimensionPixelOffset(R.dimen.common_side_padding));
        mEntrustPropSelectList.setSelectIcon(R.drawable.up_hk_ic_bottom_more);
        mEntrustPropSelectList.setTextGravity(Gravity.CENTER);
        if (entrustProps.length == 1) {
            mEntrustPropSelectList.setSelection(entrustProps[0]);
            mEntrustPropSelectList.setEnabled(false);
        } else {
            mEntrustPropSelectList.setSelection(getEntrustStringByProp((byte) 101));
            mEntrustPropSelectList.setEnabled(true);
        }

        // 设置pop
        mPopAdapter = new TransStockAdapter(new ArrayList<>());
        mPopAdapter.setBiddingBuyEnabled(true);

        mNestedScrollLayout = view.findViewById(R.id.pull_scroll_container);
        mImageBtnStockPriceType = view.findViewById(R.id.image_btn_stock_price_type);
        mImageBtnStockNumberSelect = view.findViewById(R.id.image_btn_stock_number_select);
    }

    private void assignEvents() {
        // Changing the order type re-applies the price row's visibility and editability.
        mEntrustPropSelectList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onEntrustPropChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mBtnStockBuy.setOnClickListener(this);
        mBtnStockSell.setOnClickListener(this);
        mImageBtnStockPriceDec.setOnClickListener(this);
        mImageBtnStockPricePlus.setOnClickListener(this);
        mImageBtnStockNumDec.setOnClickListener(this);
        mImageBtnStockNumPlus.setOnClickListener(this);
        mTextMaxBuy.setOnClickListener(this);
        mTextMaxSell.setOnClickListener(this);
        mBtnUnlockTrade.setOnClickListener(this);
        mImageBtnStockPriceType.setOnClickListener(this);
        mImageBtnStockNumberSelect.setOnClickListener(this);
        // Watchers are added after the views are configured; any setText after this point triggers
        // searches and queries.
        mEditStockCode.addTextChangedListener(mEditStockCodeWatcher);
        mEditStockPrice.addTextChangedListener(mEditStockPriceWatcher);
        mEditStockNum.addTextChangedListener(mEditStockNumWatcher);

        mEditStockCode.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The search key picks the first drop-down row when the drop-down is showing with rows;
        // otherwise it looks up the typed code directly. Returning true consumes every editor
        // action.
        mEditStockCode.setOnEditorActionListener (new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 执行搜索操作
                    if (mStockPopupWindow != null && mStockPopupWindow.isShowing() && mPopAdapter.getCount() > 0) {
                        stockPopupWindowItemClick(0);
                    } else {
                        triggerQuery(MSG_TRADE_STOCK_QUERY, false, false);
                        dismissStockPop();
                    }
                    KeyboardUtils.hideKeyboard(getActivity());
                }
                return true;
            }
        });
    }

    private void onEntrustPropChanged() {
        // Prop 100 hides the price row and disables the price box and price-type button; any other
        // prop enables them.
        if (getCurrentEntrustProp() == 100) {
            mLayoutEntrustPrice.setVisibility(View.GONE);
            // 以市价委托的情况下直接禁用
            mEditStockPrice.setEnabled(false);
            mEditStockPrice.setTextColor(getResources().getColor(R.color.fz_common_gray));
            mImageBtnStockPriceType.setEnabled(false);
        } else {
            mLayoutEntrustPrice.setVisibility(View.VISIBLE);
            mEditStockPrice.setEnabled(true);
            mEditStockPrice.setTextColor(getResources().getColor(R.color.fz_common_white));
            mImageBtnStockPriceType.setEnabled(true);
        }
    }

    private void initTabView(View view) {
        // The three tabs share one argument bundle holding fragment_type 0 and the current market
        // type. Their order must match TAB_HOLDING, TAB_ENTRUST and TAB_DEAL.
        mTabFragments = new UPHKTradeBaseFragment[]{
                new UPHKStockHoldingsFragment(),
                new UPHKStockEntrustFragment(),
                new UPHKStockTodayDealFragment()
        };
        Bundle arg = new Bundle();
        arg.putInt("fragment_type", 0);
        arg.putString("market_type", mCurrentMarketType);
        mTabFragments[TAB_HOLDING].setArguments(arg);
        mTabFragments[TAB_ENTRUST].setArguments(arg);
        mTabFragments[TAB_DEAL].setArguments(arg);
        mStockStatusTabTitle = getResources().getStringArray(R.array.trade_status_tab);
        mStockStatusTabHost = (UPHKFragmentTabHost) view.findViewById(R.id.up_base_ui_nested_scroll_id_tab);
        mStockStatusTabHost.setupFragments(R.id.up_base_ui_nested_scroll_id_content, mTabFragments);
        mStockStatusTabHost.setOnTabChangedListener(new UPHKFragmentTabHost.OnTabChangedListener() {
            @Override
            public void onTabChanged(int index) {
                updateTabView(index);
                // Each switch re-registers the listeners on whatever child fragments are attached
                // after it.
                setupChildFragmentClickListener();
            }
        });
        // updateTabView, called next, shows separator_line only on the selected tab and hides it
        // on the others.
        View[] tabViews = new View[mStockStatusTabTitle.length];
        for (int i = 0; i < mStockStatusTabTitle.length; i ++) {
            tabViews[i] = LayoutInflater.from(getContext()).inflate(R.layout.up_hk_layout_stock_overall_tab_item, null);
            ((TextView) tabViews[i].findViewById(R.id.text_tab_title)).setText(mStockStatusTabTitle[i]);
            if (i != mStockStatusTabTitle.length - 1) {
                tabViews[i].findViewById(R.id.separator_line).setVisibility(View.VISIBLE);
            }
        }
        mStockStatusTabHost.setTabViews(tabViews);
        updateTabView(0);
        notifyTabFragmentResume();
    }

    private void updateTabView(int curIndex) {
        // Colors the selected title with the accent color and shows its line, greys the other
        // tabs, then swaps in the content fragment.
        for (int i = 0; i < mStockStatusTabHost.getTabCount(); i++) {
            View item = mStockStatusTabHost.getTabView(i);
            TextView titleTextView = item.findViewById(R.id.text_tab_title);
            View lineView = item.findViewById(R.id.separator_line);
            if (i == curIndex) {
                titleTextView.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                lineView.setVisibility(View.VISIBLE);
            } else {
                titleTextView.setTextColor(getContext().getResources().getColor(R.color.fz_common_gray_01));
                lineView.setVisibility(View.INVISIBLE);
            }
        }
        mStockStatusTabHost.switchTab(getChildFragmentManager(), curIndex);
    }

    private void showEntrustConfirmDialog(final byte type) {
        // Validation also snaps the price and quantity in their boxes, so the dialog shows the
        // values read after that snapping. The confirm button re-reads both boxes when tapped and
        // submits with the same type.
        if (!checkInputStatus(type)) {
            return;
        }
        String title;
        String confirmText;
        if (mInModifyMode) {
            title = getString(R.string.dialog_title_entrust_modify_confirm);
            confirmText = getString(R.string.ok);
        } else if (type == 49) {
            title = getString(R.string.dialog_title_entrust_buy_confirm);
            confirmText = getString(R.string.dialog_btn_entrust_buy_confirm);
        } else {
            title = getString(R.string.dialog_title_entrust_sell_confirm);
            confirmText = getString(R.string.dialog_btn_entrust_sell_confirm);
        }
        EntrustConfirmDialog entrustConfirmDialog;
        String entrustProp = mEntrustPropSelectList.getSelectedItem();
        // Prop 100 orders show no price in the dialog.
        String price = getCurrentEntrustProp() != 100 ? mEditStockPrice.getText().toString() : "";
        String number = mEditStockNum.getText().toString();
        entrustConfirmDialog = new EntrustConfirmDialog(getContext()).build()
                .setTitle(title)
                .setTradeInfo(mCurrentStock, type, entrustProp, price, number)
                .setCancelButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setConfirmButton(confirmText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        double price = CommonUtils.parseDecimal(mEditStockPrice.getText().toString());
                        double number = CommonUtils.parseDecimal(mEditStockNum.getText().toString());
                        tradeConfirmEntrust(price, number, type);
                        // 显示等待框
                        startLoading();
                    }
                });
        entrustConfirmDialog.show();
    }

    /**
     * 检查输入的数据是否符合要求
     *
     * @param type 买入/卖出
     * @return true: 符合 false: 不符合
     */
    private boolean checkInputStatus(byte type) {
        // Rejects, in order: an empty box; no looked-up stock; a missing or zero price; an empty
        // or zero quantity; a quantity that is not a whole number of lots; and, for sells, more
        // than sellableAmount. A price is not needed only for market "K" with prop 100. Each
        // failure shows a toast and returns false.
        if (TextUtils.isEmpty(mEditStockCode.getText())) {
            showToast(getString(R.string.msg_stock_code_input_null));
            return false;
        }
        if (TextUtils.isEmpty(mCurrentStock.code)) {
            showToast(getString(R.string.msg_stock_code_input_error));
            return false;
        }
        // Outside market "K" the prop is treated as 48, the same override tradeConfirmEntrust
        // sends, so a price is always required there.
        byte prop = TextUtils.equals(mCurrentStock.market, "K") ?
                getCurrentEntrustProp() : (byte) 48;
        if (prop != 100) {
            if (TextUtils.isEmpty(mEditStockPrice.getText())
                    || CommonUtils.parseDecimal(mEditStockPrice.getText().toString()) == 0) {
                showToast(getString(R.string.msg_stock_code_price_null));
                return false;
            }
            double price = CommonUtils.parseDecimal(mEditStockPrice.getText().toString());
            double priceTicket = TradeUtils.priceTick(mCurrentStock.market, price, true);
            // Snaps the price to the tick grid in place; the result is not used to reject.
            formatInputPriceEdit(mEditStockPrice, priceTicket, 3);
        }

        if (TextUtils.isEmpty(mEditStockNum.getText())
                || CommonUtils.parseDecimal(mEditStockNum.getText().toString()) == 0) {
            showToast(getString(R.string.msg_stock_code_number_null));
            return false;
        } else {
            // With upDown 0, a non-multiple is rounded down in the box and rejected, so a second
            // tap submits the rounded value. With buyUnit 0 the box is left alone and rejected.
            // Example: with lot 100, 250 becomes 200 and the error toast shows.
            if (!formatInputNumberEdit(mEditStockNum, mCurrentStock.buyUnit, 0)) {
                showToast(getString(R.string.msg_stock_code_number_error));
                return false;
            } else {
                double maxNum = mCurrentStock.sellableAmount;
                // Integer.parseInt reads the box that formatInputNumberEdit just rewrote with
                // String.valueOf of a non-negative int.
                if (Integer.parseInt(mEditStockNum.getText().toString()) > maxNum
                        && type == 50) {
                    showToast(getString(R.string.msg_stock_code_number_toolarge_error));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 修改委托单之前，检查输入
     *
     * @return true：输入合法 ； false输入不合法
     */
    private boolean checkModifyInputStatus() {
        // Works like checkInputStatus without the market and sellable checks. A price is always
        // required; orders with prop 100 get it from the live-quote fill in
        // reqQueryStockMarketInfo.
        if (TextUtils.isEmpty(mEditStockCode.getText())) {
            showToast(getString(R.string.msg_stock_code_input_null));
            return false;
        }
        if (TextUtils.isEmpty(mCurrentStock.code)) {
            showToast(getString(R.string.msg_stock_code_input_error));
            return false;
        }
        if (TextUtils.isEmpty(mEditStockPrice.getText())
                || CommonUtils.parseDecimal(mEditStockPrice.getText().toString()) == 0) {
            showToast(getString(R.string.msg_stock_code_price_null));
            return false;
        }
        double price = CommonUtils.parseDecimal(mEditStockPrice.getText().toString());
        double priceTicket = TradeUtils.priceTick(mCurrentStock.market, price, true);
        formatInputPriceEdit(mEditStockPrice, priceTicket, 3);
        if (TextUtils.isEmpty(mEditStockNum.getText())
                || CommonUtils.parseDecimal(mEditStockNum.getText().toString()) == 0) {
            showToast(getString(R.string.msg_stock_code_number_null));
            return false;
        } else {
            if (!formatInputNumberEdit(mEditStockNum, mCurrentStock.buyUnit, 0)) {
                showToast(getString(R.string.msg_stock_code_number_error));
                return false;
            }
        }
        return true;
    }

    /**
     * 格式化输入的价格数据 example: price: 0.625
     *
     * @param priceTicket 0.001
     * @return true: 格式化无改变  false: 格式化后有改变
     */
    private boolean formatInputPriceEdit(EditText editText, double priceTicket, int flat) {
        // Snaps the price to the nearest multiple of priceTicket when the remainder is non-zero,
        // and rewrites the box only if the formatted text changes. Example: 0.627 with tick 0.005
        // is 125.4 ticks, Math.rint gives 125, so the box shows 0.625 and false is returned. A
        // tick of 0 leaves the text alone. The cursor always ends at the end.
        boolean isEqual = true;
        double price = CommonUtils.parseDecimal(editText.getText().toString());
        if (priceTicket != 0 && new BigDecimal(price % priceTicket).floatValue() != 0.0f) {
            isEqual = false;
            price = Math.rint(price / priceTicket) * priceTicket;
            String newText = NumberFormatUtil.formatWithSign(price, flat, false);
            if (!TextUtils.equals(editText.getText().toString(), newText)) {
                editText.setText(newText);
            }
        }
        editText.setSelection(editText.getText().length());
        return isEqual;
    }

    /**
     * 格式化数量 example: minNum:100 -> 100和200
     *
     * @param minNum 最小数量
     * @return true: 输入为最小数量的整数倍  false: 不是整数倍或最小数量为0
     */
    private boolean formatInputNumberEdit(EditText editText, int minNum, int upDown) {
        // Moves the box to a multiple of minNum. A multiple is shifted by upDown lots; a
        // non-multiple rounds down for upDown ≤ 0 and up otherwise; negatives clamp to 0. Examples
        // with minNum 100: 250 with -1 gives 200, 250 with +1 gives 300, and 0 with -1 gives 0.
        // Returns true only if the input was already a multiple; minNum 0 leaves the text and
        // returns false.
        boolean isEqual = false;
        int number = CommonUtils.parseIntOrZero(editText.getText().toString());
        if (minNum != 0) {
            if (number % minNum == 0) {
                isEqual = true;
                number = (number / minNum + upDown) * minNum;
            } else {
                if (upDown <= 0) {
                    number = number / minNum * minNum;
                } else {
                    number = (number / minNum + upDown) * minNum;
                }
            }
            number = number < 0 ? 0 : number;
            editText.setText(String.valueOf(number));
        }
        editText.setSelection(editText.getText().length());
        return isEqual;
    }

    // 以下方法全部为更新视图内容

    private void updateUi() {
        // Called after every order-amount lookup. It fills the sellable figure only when unlocked,
        // refreshes the title when a localized name exists, and wipes the screen when the lookup
        // left mCurrentStock without a code.
        if (mCurrentStock != null && isAdded()) {
            if (isTradeUnLockd()) {
                // 设置可持股数
                mTextMaxSell.setText(CommonUtils.formatNumber(mCurrentStock.sellableAmount, 0));
            }
            if (!LanguageUtil.isLocalizedTextEmpty(getContext(), mCurrentStock)) {
                updateStockDisplayName(mCurrentStock);
            }
            if (TextUtils.isEmpty(mCurrentStock.code)) {
                resetStockViews();
            }
        }
    }

    private void resetStockViews() {
        mTopBarTitle.setText(getString(R.string.default_val));
        updateTopBar(0, 0, 0);
        // Setting the price box to "0" posts a buyable query through the price watcher, and that
        // query shows the placeholder for a zero price.
        mEditStockPrice.setText("0");
        mEditStockNum.setText("");
        mEditStockPrice.setSelection(mEditStockPrice.length());
        mTextBuySellUnit.setText(getString(R.string.default_val));
        mTextMaxSell.setText(getString(R.string.default_val));
        mTextMaxBuy.setText(getString(R.string.default_val));
        mTextAvailableFund.setText(getString(R.string.default_val));

        // Stock and quote objects are replaced with empty ones. The quote and handicap panels
        // hide, the top-bar toggle is disabled, and the live monitor is cancelled.
        mCurrentStock = new StockInfo2();
        mCurrentMarketData = new StockQuote();
        mPriceChangedType = 0;
        mTradeTopBar.setVisibility(View.GONE);
        mTradeMarketLine.setVisibility(View.GONE);
        mHandicapView.setVisibility(View.GONE);
        hideMarketFragment();
        sIsCanShowMarket = false;
        MarketQuoteManager.getInstance(getContext()).cancelMonitor(10000);
    }

    private void updateStockDisplayName(StockInfo2 stockInfo) {
        // Picks the name for the current language. When both the name and the code are empty, the
        // title shows the placeholder and the top bar loses its click handler, so the quote panel
        // cannot be opened. Unchanged text is not set again.
        String text = LanguageUtil.getLocalizedText(
                getContext(), stockInfo.stockName, stockInfo.stockNameGb, stockInfo.stockNameBig5);
        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(stockInfo.code)) {
            mTopBarTitle.setText(getString(R.string.default_val));
            mRlTopBar.setOnClickListener(null);
        } else if (!TextUtils.equals(text, mTopBarTitle.getText().toString())) {
            mTopBarTitle.setText(text);
        }
    }

    /**
     * 根据交易类型改变委托属性
     */
    private void changeEntrustPropForMarket(boolean isHKMode) {
        // Does nothing in modify mode, where the order type is fixed. True selects prop 101 and
        // keeps the list editable; false selects prop 104 and locks it. onEntrustPropChanged then
        // updates the price row for the new prop.
        if (mInModifyMode) {
            return;
        }
        String tmp;
        if (isHKMode) {
            tmp = getEntrustStringByProp((byte) 101);
            mEntrustPropSelectList.setSelection(tmp);
            mEntrustPropSelectList.setEnabled(true);
        } else {
            tmp = getEntrustStringByProp((byte) 104);
            mEntrustPropSelectList.setSelection(tmp);
            mEntrustPropSelectList.setEnabled(false);
        }
        onEntrustPropChanged();
    }

    private int getEntrustPropPosition(byte prop) {
        // Returns the index of prop in stock_entrust_type_value, or 0 when it is absent. The value
        // array and stock_entrust_type_array are read as parallel lists.
        int[] entrustProps = getResources().getIntArray(R.array.stock_entrust_type_value);
        for (int i = 0; i < entrustProps.length; i++) {
            if (prop == entrustProps[i]) {
                return i;
            }
        }
        return 0;
    }

    private String getEntrustStringByProp(byte prop) {
        // 48 maps to its own string resource; other props index into stock_entrust_type_array.
        if (prop == 48) {
            return getString(R.string.stock_entrust_type_limit_price);
        } else {
            int position = getEntrustPropPosition(prop);
            return getResources().getStringArray(R.array.stock_entrust_type_array)[position];
        }
    }

    private byte getCurrentEntrustProp() {
        // Works in reverse of getEntrustStringByProp: finds the selected label in
        // stock_entrust_type_array and returns the value at the same index. If no label matches,
        // it falls back to the first value.
        String entrustProp = mEntrustPropSelectList.getSelectedItem();
        int[] entrustPropValues = getResources().getIntArray(R.array.stock_entrust_type_value);
        String[] entrustPropStrings = getResources().getStringArray(R.array.stock_entrust_type_array);
        for (int i = 0; i < entrustPropStrings.length; i++) {
            if (TextUtils.equals(entrustProp, entrustPropStrings[i])) {
                return (byte)entrustPropValues[i];
            }
        }
        return (byte)entrustPropValues[0];
    }

    // 以下处理tab事件

    private void setupChildFragmentClickListener() {
        // Runs 100 ms later on the main thread, which gives pending child transactions a chance to
        // run. It then sets this fragment as the listener of every holdings and entrust child it
        // finds, and does nothing if the fragment was detached meanwhile.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                if (isAdded()) {
                    List<Fragment> fragments = getChildFragmentManager().getFragments();
                    if (fragments != null) {
                        for (Fragment fragment : fragments) {
                            if (fragment instanceof UPHKStockHoldingsFragment) {
                                ((UPHKStockHoldingsFragment) fragment).setOnHoldListClickListener(
                                        UPHKStockTradeFragment.this);
                            } else if (fragment instanceof UPHKStockEntrustFragment) {
                                ((UPHKStockEntrustFragment) fragment).
                                        setOnEntrustModifiedListener(UPHKStockTradeFragment.this);
                            }
                        }
                    }
                }
            }
        }, 100);
    }

    private void triggerQuery(int what, boolean delay, boolean needPriceRefresh) {
        // Uses MS_TEXT_INPUT_DELAY when delay is true.
        triggerQuery(what, delay, needPriceRefresh, MS_TEXT_INPUT_DELAY);
    }

    /**
     * Replaces any pending message with the same what, so only the last trigger runs. With delay
     * false it runs on the next loop turn. The Boolean in obj travels with the fresh Message to
     * the handler.
     */
    private void triggerQuery(int what, boolean delay, boolean needPriceRefresh, int delayMs) {
        if (mHandler != null) {
            Message msg = new Message();
            msg.what = what;
            msg.obj = needPriceRefresh;
            mHandler.removeMessages(what);
            mHandler.sendMessageDelayed(msg, delay ? delayMs : 0);
        }
    }

    private void cancelQuery(int what) {
        if (mHandler != null && mHandler.hasMessages(what)) {
            mHandler.removeMessages(what);
        }
    }

    private void switchBottomTab(int selection) {
        // Used after an order is placed. If the entrust tab is already shown it is reloaded in
        // place; otherwise the host switches to the requested tab. Does nothing in modify mode.
        if (!mInModifyMode && mStockStatusTabHost != null) {
            if (selection == TAB_ENTRUST) {
                if (mStockStatusTabHost.getCurrentTab() == selection) {
                    UPHKStockEntrustFragment fragment = (UPHKStockEntrustFragment) mTabFragments[selection];
                    if (fragment != null) {
                        fragment.reloadData();
                    }
                    return;
                }
            }
            updateTabView(selection);
            setupChildFragmentClickListener();
        }
    }

    /**
     * 查询股票行情
     */
    private void reqQueryStockMarketInfo(String stockCode, final String v) {
        // Chooses the market id for the quote query: the picked drop-down row's own market (used
        // once), else the holding's setCode parsed as an integer, else -1.
        int rt;
        if (sIsSelectSearchStock) {
            rt = mCurrentMarketData.market;
            sIsSelectSearchStock = false;
        } else {
            if (mSelectedHoldingStock != null && !TextUtils.isEmpty(mSelectedHoldingStock.setCode)) {
                rt = Integer.valueOf(mSelectedHoldingStock.setCode);
            } else {
                rt = -1;
            }
        }
        final String code = stockCode;
        final int fRt = rt;
        // The first reply fills the name, top bar, lot size and price. A live monitor with the
        // same code and id then replaces any earlier one and keeps updating the quote, the panels
        // and quote-driven prices.
        MarketQuoteManager.getInstance(getContext()).queryStockPrice(stockCode, rt, v, new DataCallback<StockQuote>() {
            @Override
            public void onResult(DataResult<StockQuote> result) {
                if (!isAdded()) {
                    return;
                }
                // Ends the loading state started by the lookup or by pull-to-refresh.
                refreshComplete();
                double price;
                if (result.isEmptyResult() && result.getData() != null) {
                    mCurrentMarketData = result.getData();
                    mCurrentStock.stockName = mCurrentMarketData.name;
                    updateStockDisplayName(mCurrentStock);
                    updateTopBar(mCurrentMarketData.price, mCurrentMarketData.change, mCurrentMarketData.changePercent);
                    updateTopBarClickEvent(mCurrentMarketData);
                    price = mCurrentMarketData.price;
                    // The quote's lot size is used only if none is known yet. A zero lot size
                    // becomes 100 for markets that MarketUtil.isCNMarket accepts and stays 0
                    // elsewhere.
                    if (mCurrentStock.buyUnit == 0) {
                        if (mCurrentMarketData.lotSize == 0) {
                            // 行情未返回交易单位时默认100
                            if (MarketUtil.isCNMarket(mCurrentMarketData.market)) {
                                mCurrentStock.buyUnit = 100;
                                mCurrentStock.sellUnit = 100;
                            }
                        } else {
                            mCurrentStock.buyUnit = mCurrentMarketData.lotSize;
                            mCurrentStock.sellUnit = mCurrentMarketData.lotSize;
                        }
                        mTextBuySellUnit.setText(CommonUtils.formatNumber(mCurrentStock.buyUnit, 0));
                    }
                    // The watcher is removed while the box is set to the quote's code, so the
                    // canonical code does not start a new search or lookup.
                    if (!TextUtils.equals(mCurrentMarketData.code, mEditStockCode.getText().toString())) {
                        mEditStockCode.removeTextChangedListener(mEditStockCodeWatcher);
                        mEditStockCode.setText(mCurrentMarketData.code);
                        mEditStockCode.addTextChangedListener(mEditStockCodeWatcher);
                    }
                } else {
                    // Without a quote, the last price from the order-amount lookup is used and the
                    // top bar shows zeros.
                    price = mCurrentStock != null ? mCurrentStock.lastPrice : 0;
                    updateTopBar(0, 0, 0);
                }
                // Outside modify mode, a quote fills the price only for a typed-price type the
                // user has not edited, and only when the text would change. In modify mode only
                // orders with prop 100, whose price row initView hid, take the live price.
                if (!mInModifyMode) {
                    // 非修改模式
                    if (mCurrentPriceType == PRICE_TYPE_SPECIFIED && mPriceChangedType != PRICE_CHANGE_TYPE_USER
                            && !TextUtils.equals(NumberFormatUtil.format(price, 3), mEditStockPrice.getText().toString())) {
                        mPriceChangedType = PRICE_CHANGE_TYPE_INIT;
                        setEditStockPrice(price);
                    }
                } else if (mModifyEntrustOrder.entrustProp == 100) {
                    // 修改模式 并且为市价 修改为实时
                    mPriceChangedType = PRICE_CHANGE_TYPE_INIT;
                    setEditStockPrice(price);
                }
                mEditStockPrice.setSelection(mEditStockPrice.getText().length());

                // 设置行情实时数据
                MarketQuoteManager.getInstance(getContext()).cancelMonitor(10000);
                MarketQuoteManager.getInstance(getContext()).monitorStock(10000, code, fRt, v, new DataCallback<StockQuote>() {
                    @Override
                    public void onResult(DataResult<StockQuote> result) {
                        if (!isAdded()) {
                            return;
                        }
                        // Each push refreshes the open quote panel, the title, the top bar and any
                        // quote-driven price.
                        if (result.isEmptyResult() && result.getData() != null) {
                            boolean modifyMode = false;
                            mCurrentMarketData = result.getData();
                            refreshMarketFragment(mCurrentMarketData);
                            mCurrentStock.stockName = mCurrentMarketData.name;
                            updateStockDisplayName(mCurrentStock);
                            updateTopBar(mCurrentMarketData.price, mCurrentMarketData.change, mCurrentMarketData.changePercent);
                            setPriceByType();
                            // The handicap shows for markets that isHKMarket or isCNMarket
                            // accepts, and for isUSMarket ones only while monitoring with
                            // hkHighMarketEnabled set for the user; it never shows in modify mode.
                            // Showing it allows buy-one and sell-one pricing, and hiding it
                            // removes them.
                            if (MarketUtil.isHKMarket(mCurrentMarketData.market)
                                    || (MarketUtil.isUSMarket(mCurrentMarketData.market)
                                    && MarketQuoteManager.getInstance(getContext()).isMonitoring()
                                    && mUserManager.getUserInfo().hkHighMarketEnabled)
                                    || MarketUtil.isCNMarket(mCurrentMarketData.market)) {
                                modifyMode = true;
                            }
                            if (modifyMode && !mInModifyMode) {
                                mHandicapView.setVisibility(View.VISIBLE);
                                mHandicapFragment.setData(mCurrentMarketData);
                                hidePriceBSMenu(false);
                            } else {
                                mHandicapView.setVisibility(View.GONE);
                                hidePriceBSMenu(true);
                            }
                        }
                    }
                });
            }
        });
    }

    private void refreshMarketFragment(StockQuote mCurrentMarketData) {
        // Pushes the quote into the panel only while the panel is open. It also reveals the top
        // bar on the first quote and enables the top-bar toggle.
        if (mMarketLayout.getVisibility() == View.VISIBLE) {
            mMarketFragment.setData(mCurrentMarketData);
            mMarketFragment.refreshData();
        }
        if (mTradeTopBar.getVisibility() != View.VISIBLE) {
            mTradeTopBar.setVisibility(View.VISIBLE);
            mTradeMarketLine.setVisibility(View.VISIBLE);
        }
        sIsCanShowMarket = true;
    }

    private void updateTopBar(double stockPrice, double change, double changeRate) {
        if (!this.isAdded()) {
            return;
        }
        // The sign of change sets the color of all three labels: rise, fall or zero.
        if (change > 0) {
            mTopBarStockChange.setTextColor(getResources().getColor(R.color.color_stock_change_rate_rise));
            mTopBarStockPrice.setTextColor(getResources().getColor(R.color.color_stock_change_rate_rise));
            mTopBarStockChangeRate.setTextColor(getResources().getColor(R.color.color_stock_change_rate_rise));
        } else if (change < 0) {
            mTopBarStockChange.setTextColor(getResources().getColor(R.color.color_stock_change_rate_fall));
            mTopBarStockPrice.setTextColor(getResources().getColor(R.color.color_stock_change_rate_fall));
            mTopBarStockChangeRate.setTextColor(getResources().getColor(R.color.color_stock_change_rate_fall));
        } else {
            mTopBarStockChange.setTextColor(getResources().getColor(R.color.color_stock_change_rate_zero));
            mTopBarStockPrice.setTextColor(getResources().getColor(R.color.color_stock_change_rate_zero));
            mTopBarStockChangeRate.setTextColor(getResources().getColor(R.color.color_stock_change_rate_zero));
        }
        // The rate is multiplied by 100 before formatting, so 0.0123 shows as 1.23 with its sign
        // and a percent sign. Change and price use three decimals.
        mTopBarStockChangeRate.setText(NumberFormatUtil.formatWithSign(changeRate * 100, 2, true) + "%");
        mTopBarStockChange.setText(NumberFormatUtil.formatWithSign(change, 3, true));
        mTopBarStockPrice.setText(NumberFormatUtil.formatWithSign(stockPrice, 3, false));
    }


    private void updateTopBarClickEvent(final StockQuote marketQuoteData) {
        // Toggles the quote panel and switches its layout height between 0 and mMarketHeight. The
        // click is ignored until a live quote has set sIsCanShowMarket.
        mRlTopBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!sIsCanShowMarket) {
                    return;
                }
                if (mMarketLayout.getVisibility() == View.VISIBLE) {
                    hideMarketFragment();
                    if (mMarketLayout.getLayoutParams().height == mMarketHeight) {
                        mMarketLayout.getLayoutParams().height = 0;
                        mMarketLayout.requestLayout();
                    }
                } else {
                    if (mMarketLayout.getLayoutParams().height == 0) {
                        mMarketLayout.getLayoutParams().height = mMarketHeight;
                        mMarketLayout.requestLayout();
                    }
                    showMarketFragment();
                }
            }
        });
    }

    /**
     * 发起买入/卖出的请求
     *
     * @param price 价格
     * @param number 数量
     */
    private void tradeConfirmEntrust(double price, double number, byte type) {
        // Sends the selected order type for market "K" and 48 for every other market, with "K"
        // codes normalized by formatStockCode. On the isEmptyResult branch it shows the success
        // toast, switches to the entrust tab and clears the code box, which resets the screen
        // through the code watcher. Otherwise the failure toast adds the mapped error text.
        byte entrustProp = getCurrentEntrustProp();
        if (!TextUtils.equals(mCurrentStock.market, "K")) {
            entrustProp = (byte) 48;
        }
        mTradeManager.submitOrder(mCurrentStock.market, formatStockCode(mCurrentStock.code),
                price, number, type, entrustProp, new ResultCallback() {
                    @Override
                    public void onResult(Result result) {
                        TradeLog.logDebug(TAG, "tradeConfirmEntrust - retCode = " + result.getCode());
                        if (!isAdded()) {
                            return;
                        }
                        stopLoading();
                        if (result.isEmptyResult()) {
                            showToastWithImage(R.drawable.up_hk_ic_entrust_success, getString(R.string.msg_order_success));
                            switchBottomTab(TAB_ENTRUST);
                            mEditStockCode.setText("");
                        } else {
                            showToast(getString(R.string.msg_order_fail) +
                                    ErrorMessageUtil.getErrorMessage(getContext(), result.getCode(), result.getMessage()));
                        }
                    }
                });
    }

    private String formatStockCode(String stockCode) {
        // Only codes whose marketOf is "K" are normalized; all others pass through unchanged.
        if (TextUtils.equals(TradeUtils.marketOf(stockCode), "K")) {
            return TradeUtils.normalizeHkCode(stockCode);
        }
        return stockCode;
    }

    /**
     * 发起修改订单请求
     *
     * @param price 价格
     * @param num 数量
     */
    private void tradeModifyEntrust(double price, double num, byte entrustBs) {
        // Sends the edited price and quantity, together with the order's market, code and
        // entrustNo, through cancelOrder. On the isEmptyResult branch a dialog opens whose OK
        // finishes the host activity with RESULT_OK; otherwise a toast shows the error.
        mTradeManager.cancelOrder(mModifyEntrustOrder.market, mModifyEntrustOrder.stockCode,
                price, num, mModifyEntrustOrder.entrustNo, entrustBs, new ResultCallback() {
                    @Override
                    public void onResult(Result result) {
                        if (!isAdded()) {
                            return;
                        }
                        TradeLog.logDebug(TAG, "onTradeEntrustStockModifyComplete - retCode = " + result.getCode());
                        stopLoading();
                        if (result.isEmptyResult()) {
                            showConfirmDialog(getString(R.string.hint),
                                    getString(R.string.dialog_title_entrust_modify_success),
                                    false, true);
                        } else {
                            showToast(getString(R.string.msg_change_order_fail) +
                                    ErrorMessageUtil.getErrorMessage(getContext(), result.getCode(), result.getMessage()));
                        }
                    }
                });
    }

    private void tradeGetStockSellInfo(final String code) {
        // First checks synchronously through QuoteFacade that the code matches any stock at all;
        // no match shows the not-found toast. It then resolves the trade market and asks for order
        // amounts. On success the result becomes the current stock, and the lot-size, quote and
        // fund queries start.
        List<StockQuote> stockQuotes = queryStockList(code, "");
        if (stockQuotes != null && !stockQuotes.isEmpty()) {
            String market = mCurrentMarketType;
            // For market type "t_v" the market comes from the first digit: 6 gives "t", 3 or 0
            // gives "v", and anything else is reported as not found. An empty type derives the
            // market from the code; other types are used as they are.
            if (TextUtils.equals(mCurrentMarketType, "t_v")) {
                // 三板查询用沪A、深A市场查询信息
                if (code.startsWith("6")) {
                    market = "t";
                } else if (code.startsWith("3") || code.startsWith("0")) {
                    market = "v";
                } else {
                    mToastUtils.setStatus(R.drawable.up_hk_icon_errors, getString(R.string.stock_not_found)).show();
                    refreshComplete();
                    return;
                }
            } else if (TextUtils.equals(mCurrentMarketType, "")) {
                market = TradeUtils.marketOf(code);
            }
            mTradeManager.queryOrderAmount(market, formatStockCode(code), new DataCallback<StockInfo2>() {
                @Override
                public void onResult(DataResult<StockInfo2> result) {
                    int retCode = result.getCode();
                    StockInfo2 stockInfo = result.getData();
                    TradeLog.logDebug(TAG, "onTradeGetBuySellInfoComplete - retCode = " + retCode);
                    if (!isAdded()) {
                        return;
                    }
                    if (result.isEmptyResult() && stockInfo != null) {
                        String stockCode = code;
                        // Market "K" codes are padded, so the box, the quote query and later code
                        // comparisons all use one form.
                        if (TextUtils.equals(stockInfo.market, "K")) {
                            stockInfo.code = TradeUtils.padStockCode(code);
                            stockCode = stockInfo.code;
                        }
                        mCurrentStock = stockInfo.copy();
                        // A holding with the same code supplies the three names, replacing those
                        // from the server result.
                        if (mSelectedHoldingStock != null &&
                                TextUtils.equals(mSelectedHoldingStock.code, mCurrentStock.code)) {
                            mCurrentStock.stockName = mSelectedHoldingStock.stockName;
                            mCurrentStock.stockNameGb = mSelectedHoldingStock.stockNameGb;
                            mCurrentStock.stockNameBig5 = mSelectedHoldingStock.stockNameBig5;
                        }

                        reqQueryStockNameInfo(stockCode, stockInfo.market);
                        reqQueryStockMarketInfo(stockCode, stockInfo.market);
                        reqQueryUserFundInfo(mCurrentStock.market);

                    } else {
                        // 转换异常信息
                        refreshComplete();
                        // Errors are shown only if the box still holds this code, so a reply for
                        // an older input stays silent. Market "t" or "v" codes whose message
                        // contains the server's no-such-stock text get the non-tradable toast. The
                        // current stock is then cleared, and updateUi below resets the screen.
                        if (TextUtils.equals(code, TradeUtils.normalizeHkCode(mEditStockCode.getText().toString()))) {
                            if (TextUtils.equals(TradeUtils.marketOf(code), "t")
                                    || TextUtils.equals(TradeUtils.marketOf(code), "v")) {
                                if (result.getMessage().contains("无此股票")) {
                                    showToast(getString(R.string.stock_non_tradable_tip));
                                } else {
                                    showToast(getString(R.string.msg_query_stock_code_error) +
                                            ErrorMessageUtil.getErrorMessage(getContext(), retCode, result.getMessage()));
                                }
                            } else {
                                showToast(getString(R.string.msg_query_stock_code_error) +
                                        ErrorMessageUtil.getErrorMessage(getContext(), retCode, result.getMessage()));
                            }
                            mCurrentStock = new StockInfo2();
                        }
                    }
                    updateUi();
                }
            });
        } else {
            mToastUtils.setStatus(R.drawable.up_hk_icon_errors, getString(R.string.stock_not_found)).show();
            refreshComplete();
        }
    }

    private void reqQueryUserFundInfo(final String market) {
        // Keeps the first entry's usableFund as availableFund and shows it with the market's
        // currency code, but only when unlocked. While locked, unlockTrade shows the kept value
        // later.
        mTradeManager.queryFundWithRates(market, TradeUtils.marketToByte(market), false,
                new DataCallback<List<FundInfo>>() {
                    @Override
                    public void onResult(DataResult<List<FundInfo>> result) {
                        if (!isAdded()) {
                            return;
                        }
                        if (result.isEmptyResult() && result.getData()!= null && result.getData().size() > 0) {
                            mCurrentStock.availableFund = result.getData().get(0).usableFund;
                            if (isTradeUnLockd()) {
                                // 可用资金
                                mTextAvailableFund.setText(CommonUtils.formatNumber(
                                        mCurrentStock.availableFund, 2)
                                        + " " + TradeUtils.currencyCodeOf(market));
                            }
                        }
                    }
                });
    }

    private void reqQueryStockNameInfo(String code, String market) {
        // Only lotSize from the detail is used: a non-zero lot replaces the buy and sell units,
        // and the unit label is refreshed either way.
        mTradeManager.queryStock(code, market,
                new DataCallback<StockDetail>() {
                    @Override
                    public void onResult(DataResult<StockDetail> result) {
                        if (!isAdded()) {
                            return;
                        }
                        if (result.isEmptyResult() && result.getData() != null && result.getData().lotSize != 0) {
                            mCurrentStock.buyUnit = result.getData().lotSize;
                            mCurrentStock.sellUnit = result.getData().lotSize;
                        }
                        // 买卖最小单位
                        mTextBuySellUnit.setText(CommonUtils.formatNumber(mCurrentStock.buyUnit, 0));
                    }
                });
    }

    private void tradeGetStockBuyInfo(final String keyword, final double price) {
        // Asks how many shares the given price allows. The amount is kept on mCurrentStock for the
        // quantity popup and shown only when unlocked.
        mTradeManager.queryOrderPrice(TradeUtils.marketOf(keyword),
                formatStockCode(keyword), price, new DataCallback<Double>() {
                    @Override
                    public void onResult(DataResult<Double> result) {
                        TradeLog.logDebug(TAG, "onTradeGetBuyInfoComplete - retCode = " + result.getCode());
                        if (!isAdded()) {
                            return;
                        }
                        if (result.isEmptyResult() && result.getData() != null) {
                            mCurrentStock.buyableAmount = result.getData();
                            if (isTradeUnLockd()) {
                                mTextMaxBuy.setText(CommonUtils.formatNumber(mCurrentStock.buyableAmount, 0));
                            }
                        }
                    }
                });
    }

    /**
     * 搜索股票
     *
     * @param keyword 关键字
     */
    private void startQueryStock(String keyword) {
        // Creates the search thread on first use. Each call drops a pending search and posts the
        // new keyword 200 ms later, so only the keyword left after a typing pause is searched. The
        // thread posts its list back to mHandler as MSG_TRADE_STOCK_SEARCH_COMPLETE.
        if (mStockHandler == null) {
            HandlerThread thread = new HandlerThread("Stock_Thread");
            thread.start();
            mStockHandler = new Handler(thread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    String keyword = "" + msg.obj;
                    List<StockQuote> stocks = new ArrayList<>();
                    queryStock(stocks, keyword);
                    if (mHandler != null) {
                        mHandler.obtainMessage(MSG_TRADE_STOCK_SEARCH_COMPLETE, stocks)
                                .sendToTarget();
                    }
                }
            };
        }
        mStockHandler.removeMessages(MSG_TRADE_STOCK_SEARCH_START);
        Message msg = mStockHandler.obtainMessage(MSG_TRADE_STOCK_SEARCH_START);
        msg.obj = keyword;
        mStockHandler.sendMessageDelayed(msg, MSG_TRADE_STOCK_SEARCH_DELAY);
    }

    private void queryStock(List<StockQuote> stocks, String keyword) {
        String[] sets;
        // Builds the setcode filters for the market type. With an empty type, an all-digit keyword
        // searches the setcode=2 filter first and the 13-to-15 filter last, and other keywords
        // reverse that, so the first filter's matches claim the 30 slots first.
        if (TextUtils.equals(mCurrentMarketType, "")) {
            if (keyword.matches("[0-9]+")) {
                sets = new String[]{
                        "setcode=2", // 港股
                        "setcode IN (1,0) AND category IN (1,3)", // 沪深A
                        "setcode IN ( 15,14,13)"}; // 美股
            } else {
                sets = new String[]{
                        "setcode IN ( 15,14,13)", // 美股
                        "setcode IN (1,0) AND category IN (1,3)", // 沪深A
                        "setcode=2"}; // 港股
            }
        } else if (TextUtils.equals(mCurrentMarketType, "K")) {
            sets = new String[] {
                    "setcode=2"}; // 港股
        } else if (TextUtils.equals(mCurrentMarketType, "t_v")) {
            // 三板查询，沪、深 A 均需查询
            sets = new String[] {
                    "setcode IN (1,0) AND category IN (1,3)"}; // 沪、深A
        } else if (TextUtils.equals(mCurrentMarketType, "P")) {
            sets = new String[] {
                    "setcode IN ( 15,14,13)"}; // 美股
        } else {
            sets = null;
        }
        queryStockBySort(stocks, keyword, sets);
    }

    private void queryStockBySort(List<StockQuote> stocks, String keyword, String[] sets) {
        for (String set : sets) {
            queryStockByCustom(stocks, keyword, set);
        }
    }

    private void queryStockByCustom(List<StockQuote> stocks, String keyword, String set) {
        // Appends one filter's matches until the list holds 30, skipping any match whose code and
        // name both equal an entry already there. The list is shared across filters, so the cap
        // applies to the total, not to each filter.
        if (stocks == null) {
            return;
        }

        if (stocks.size() >= STOCK_SEARCH_MAX_SIZE) {
            return;
        }
        List<StockQuote> queriedStocks = queryStockList(keyword, set);
        if (queriedStocks == null || queriedStocks.isEmpty()) {
            return;
        }

        for (StockQuote queriedStock : queriedStocks) {
            if (stocks.size() >= STOCK_SEARCH_MAX_SIZE) { // 最大30个，超过不显示
                return;
            }
            boolean duplicated = false;
            for (StockQuote stock : stocks) {
                if (TextUtils.equals(stock.code, queriedStock.code)
                        && TextUtils.equals(stock.name, queriedStock.name)) {
                    duplicated = true;
                    break;
                }
            }
            if (!duplicated) {
                stocks.add(queriedStock);
            }
        }
    }

    private void stopQueryStock() {
        // Quitting the looper ends the search thread; a later startQueryStock creates a new one.
        if (mStockHandler != null) {
            mStockHandler.getLooper().quit();
            mStockHandler = null;
        }
    }

    private List<StockQuote> queryStockList(String code, String set) {
        // Called with set "" from tradeGetStockSellInfo on the main thread, and with setcode
        // filters from the search thread.
        return QuoteFacade.getStocks(getActivity(), code, false, set);
    }

    private void setPopListViewParams(int showCount) {
        // Zero rows close the drop-down. More than 7 rows get the fixed maximum height, and fewer
        // rows wrap their content.
        if (showCount == 0) { // 未匹配数据或规则时关闭POP
            dismissStockPop();
            return;
        }
        ViewGroup.LayoutParams params;
        if (showCount > STOCK_SEARCH_LIST_DISPLAY_SIZE) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) getResources().getDimension(R.dimen.stock_trade_pop_maxheight));
        } else {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        showStockPopWindow(params);
    }

    private void showStockPopWindow(ViewGroup.LayoutParams params) {
        // Builds the drop-down once. However it is dismissed (a pick, a touch on its background or
        // any other way), a non-empty code box is then looked up under a loading indicator.
        if (mStockPopupWindow == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.up_hk_layout_trans_stock_pop, null);
            mStockPopupWindow = new DropDownPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mStockPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            mStockPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            mStockPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_hk_bg_pop_alpha));
            mStockPopupWindow.setOutsideTouchable(true);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mStockPopupWindow.setFocusable(true);
            }

            mStockPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // 输入框非空时重新查询
                    if (!TextUtils.isEmpty(mEditStockCode.getText())) {
                        triggerQuery(MSG_TRADE_STOCK_QUERY, false, false);
                        startLoading();
                    }
                }
            });
            mStockPopListView = (ListView) view.findViewById(R.id.trans_pop_listview);
            mStockPopListView.setAdapter(mPopAdapter);
            mStockPopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    stockPopupWindowItemClick(position);
                }
            });
            mStockPopListView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    KeyboardUtils.hideKeyboard(getActivity());
                    return false;
                }
            });
            // Outside touches that land on the code box are consumed, so tapping the box to keep
            // typing does not close the drop-down.
            mStockPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE
                            && TouchUtils.isTouchInView(event, mEditStockCode)) {
                        return true;
                    }
                    return false;
                }
            });

            // A touch on the drop-down's own background hides the keyboard and closes the
            // drop-down. Touches on rows also hide the keyboard but still reach the list, because
            // that listener returns false.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    KeyboardUtils.hideKeyboard(getActivity());
                    dismissStockPop();
                    return false;
                }
            });
        }

        if (mStockPopListView != null) {
            mStockPopListView.setLayoutParams(params);
        }
        // Shown only while resumed. From API 24 on, it is placed explicitly just below the code
        // box in window coordinates instead of using showAsDropDown.
        if (this.isResumed()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                mStockPopupWindow.showAsDropDown(mEditStockCode);
            } else {
                int[] location = new int[2];

                mEditStockCode.getLocationInWindow(location);

                mStockPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0,
                        location[1] + mEditStockCode.getHeight());
                mStockPopupWindow.update();
            }
        }
    }

    private void stockPopupWindowItemClick(int position) {
        // Marks the pick so the next quote query uses its market, and makes the picked quote
        // current. A tradable or string-set code is written through mCheckPopCode, so the watcher
        // skips searching and dismissing starts the lookup. Otherwise only a toast shows and the
        // drop-down stays open.
        sIsSelectSearchStock = true;
        mCurrentMarketData = mPopAdapter.getStock(position);
        // 判断是否可交易
        if (MarketUtil.canTrade(getContext(), mCurrentMarketData)
                || MarketUtil.isInStringSet(getContext(), mCurrentMarketData.code)) {
            mCheckPopCode = TradeUtils.padStockCode(mCurrentMarketData.code);
            mEditStockCode.setText(mCheckPopCode);
            // 重置数量
            mEditStockNum.setText("");
            KeyboardUtils.hideKeyboard(getActivity());
            dismissStockPop();
        } else {
            showToast(getString(R.string.stock_non_tradable_tip));
        }
    }

    private void dismissStockPop() {
        if (mStockPopupWindow != null && mStockPopupWindow.isShowing()) {
            mStockPopupWindow.dismiss();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // While the pager moves, the drop-down closes and search results are held back; the idle
        // state allows them again.
        if (state == ViewPager.SCROLL_STATE_DRAGGING
                || state == ViewPager.SCROLL_STATE_SETTLING) {
            dismissStockPop();
            mFragmentVisible = false;
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            mFragmentVisible = true;
        }
    }

    public void showConfirmDialog(String title,
            String message, boolean cancelable, final boolean finishOnConfirm) {
        // Nothing is shown when the activity is gone or finishing. With finishOnConfirm, OK ends
        // the activity with RESULT_OK, as after a successful order edit.
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new TradeAlertDialog(getContext()).build()
                .setTopGravity()
                .setTitle(title)
                .setMessage(message)
                .setCanceledOnTouchOutside(cancelable)
                .setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TradeLog.logDebug(TAG, "showConfirmDialog: positive btn click");
                        if (finishOnConfirm) {
                            getActivity().setResult(Activity.RESULT_OK);
                            activity.finish();
                        }
                    }
                })
                .show();
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        // Looks up the code again with a forced refresh. For registered users it also reloads the
        // visible tab; otherwise it only stops the loading indicator.
        triggerQuery(MSG_TRADE_STOCK_QUERY, false, true);
        if (!mUserManager.isRegistered()) {
            // 还没开户,不要刷内容
            onComplete();
        } else {
            mTabFragments[mStockStatusTabHost.getCurrentTab()].reloadData();
        }
    }

    private void onComplete() {
        stopLoading();
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {
        reloadData();
    }

    private void refreshComplete() {
        // Tells the load listener that this fragment finished, then stops the loading indicator.
        if (mOnLoadSuccessedListener != null) {
            mOnLoadSuccessedListener.onLoadSuccessed(this);
        }
        onComplete();
    }

    private void unlockTrade() {
        // Opens the bind dialog as a child fragment. On unlock, the buttons switch and the fund,
        // sellable and buyable figures already held for the current stock are shown, since their
        // queries skipped the labels while locked. On cancel, the keyboard is hidden 100 ms later.
        UPHKTradeBindFragment.showBindFragment(2,
                new UPHKTradeBindFragment.OnPasswordListener() {
                    @Override
                    public void onUnlocked() {
                        // 解锁
                        checkUnlockedState();

                        if (mCurrentStock != null && !TextUtils.isEmpty(mCurrentStock.code)) {
                            // 可用资金
                            mTextAvailableFund.setText(CommonUtils.formatNumber(
                                    mCurrentStock.availableFund, 2)
                                    + " " + TradeUtils.currencyCodeOf(mCurrentStock.market));
                            // 可持股数
                            mTextMaxSell.setText(CommonUtils.formatNumber(mCurrentStock.sellableAmount, 0));
                            // 买入可操作
                            mTextMaxBuy.setText(CommonUtils.formatNumber(mCurrentStock.buyableAmount, 0));
                        }
                    }

                    @Override
                    public void onCancelled() {
                        mHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                KeyboardUtils.hideKeyboard(getActivity()); // 解锁框关闭时主动关闭键盘
                            }
                        }, 100);
                    }
                }, getChildFragmentManager());
    }
    @Override
    public void onPriceTypeChanged(int priceType) {
        // Applies the chosen type's label, then fills the price from the current quote for that
        // type.
        changePriceType(priceType);
        setPriceByType();
    }

    private void setPriceByType() {
        // For market, buy-one or sell-one types, the price is the quote's last price, first bid or
        // first ask, or 0 when that data is missing. It is written with origin 1, and only if the
        // text changes. For a typed price, the last price is written only while the quantity is 0
        // and the user has not edited the price.
        if (mCurrentPriceType != PRICE_TYPE_SPECIFIED) {
            double price = 0;
            if (mCurrentPriceType == PRICE_TYPE_MARKET) {
                price = mCurrentMarketData.price;
            } else if (mCurrentPriceType == PRICE_TYPE_BUY1) {
                if (mCurrentMarketData.history != null && mCurrentMarketData.history.buyPrices != null &&
                        mCurrentMarketData.history.buyPrices.length > 0) {
                    price = mCurrentMarketData.history.buyPrices[0];
                }
            } else if (mCurrentPriceType == PRICE_TYPE_SELL1){
                if (mCurrentMarketData.history != null && mCurrentMarketData.history.sellPrices != null &&
                        mCurrentMarketData.history.sellPrices.length > 0) {
                    price = mCurrentMarketData.history.sellPrices[0];
                }
            }
            if (!TextUtils.equals(NumberFormatUtil.format(price, 3)
                    , mEditStockPrice.getText().toString())) {
                mPriceChangedType = PRICE_CHANGE_TYPE_HQ;
                setEditStockPrice(price);
            }
        } else {
            // Example: with the quantity empty and the price untouched, the live price is copied
            // in; with quantity 200, the box keeps its value.
            if (!(CommonUtils.parseIntOrZero(mEditStockNum.getText().toString()) != 0
                    || mPriceChangedType == PRICE_CHANGE_TYPE_USER)) {
                setEditStockPrice(mCurrentMarketData.price);
            }
        }
    }

    private void changePriceType(int priceType) {
        // Stores the type and renames the price label to match; mRootView must already be
        // inflated.
        mCurrentPriceType = priceType;
        TextView priceTitle = mRootView.findViewById(R.id.text_price_title);
        if (mCurrentPriceType == PRICE_TYPE_MARKET) {
            priceTitle.setText(getString(R.string.stock_price_type_market));
        } else if (mCurrentPriceType == PRICE_TYPE_BUY1) {
            priceTitle.setText(getString(R.string.stock_price_type_buy1));
        } else if (mCurrentPriceType == PRICE_TYPE_SELL1) {
            priceTitle.setText(getString(R.string.stock_price_type_sell1));
        } else {
            priceTitle.setText(getString(R.string.stock_price));
        }
    }

    @Override
    public void onUPHKEntrustNumberSelectorChanged(int entrustType, int numberSelect) {
        if (mCurrentStock != null) {
            // Divides the buyable amount (type 0) or the sellable amount by numberSelect, then
            // rounds down to whole lots. Example: buyable 1234, divisor 2 and lot 100 give 617,
            // then 600. Without a lot size the quotient is used as is. The chosen side is
            // remembered for the next popup.
            int buyAble =  (int)mCurrentStock.buyableAmount;
            int sellAble = (int)mCurrentStock.sellableAmount;
            int number;
            if (entrustType == 0) {
                number = buyAble / numberSelect;
            } else {
                number = sellAble / numberSelect;
            }
            int tailNum = 0;
            if (mCurrentStock.buyUnit != 0) {
                tailNum = number / mCurrentStock.buyUnit * mCurrentStock.buyUnit;
            } else {
                tailNum = number;
            }
            mEditStockNum.setText(CommonUtils.formatNumber(tailNum, 0));
            mEditStockNum.setSelection(mEditStockNum.length());
            mCurrentEntrustType = entrustType;
        } else {
            mEditStockNum.setText("");
        }
    }

    @Override
    public void onLoginStateChange(int type) {
        super.onLoginStateChange(type);
        // Re-checks the lock state only for login change types 4, 8 and 64.
        if (type == 4 || type == 8 || type == 64) {
            checkUnlockedState();
        }
    }

    private void notifyTabFragmentResume() {
        if (mTabFragments != null) {
            for (UPHKTradeBaseFragment fragment : mTabFragments) {
                if (fragment != null) {
                    if (mIsVisibleToUser) {
                        fragment.onTabFragmentResume();
                    } else {
                        fragment.onTabFragmentPause();
                    }
                }
            }
        }
    }

    @Override
    public void callback(String valueString) {
        // A price string from the handicap panel is written as a user edit, so live quotes stop
        // overwriting it; empty strings are ignored.
        if (mEditStockPrice != null && !TextUtils.isEmpty(valueString)) {
            mPriceChangedType = PRICE_CHANGE_TYPE_USER;
            setEditStockPrice(valueString);
        }
    }

    private void setEditStockPrice(double price) {
        // Skips the write and the pulse animation when the three-decimal text already matches.
        // Callers set mPriceChangedType first, so the price watcher knows who wrote the text.
        if (!TextUtils.equals(NumberFormatUtil.format(price, 3),
                mEditStockPrice.getText().toString())) {
            mEditStockPrice.setText(NumberFormatUtil.formatWithSign(price, 3, false));
            mEditStockPrice.setSelection(mEditStockPrice.getText().length());
            mEditStockPrice.startAnimation(mPriceAnimation);
        }
    }

    private void setEditStockPrice(String price) {
        // String form used by the handicap callback; the text is compared and written as given,
        // without reformatting.
        if (!TextUtils.equals(price, mEditStockPrice.getText().toString())) {
            mEditStockPrice.setText(price);
            mEditStockPrice.setSelection(mEditStockPrice.getText().length());
            mEditStockPrice.startAnimation(mPriceAnimation);
        }
    }

    // 隐藏行情详情部分
    private void hideMarketFragment() {
        // Collapses the panel, turns the arrow back and marks the panel fragment inactive.
        // showMarketFragment reverses this and pushes the current quote.
        mMarketLayout.setVisibility(View.GONE);
        mMarketIv.setRotation(ROTATION_COLLAPSE);
        mMarketFragment.setActiveState(false);
    }

    // 展开行情详情部分
    private void showMarketFragment() {
        mMarketLayout.setVisibility(View.VISIBLE);
        mMarketIv.setRotation(ROTATION_EXPAND);
        mMarketFragment.setActiveState(true);
        mMarketFragment.setData(mCurrentMarketData);
        mMarketFragment.refreshData();
    }

    private boolean isTradeUnLockd() {
        // The screen counts as unlocked exactly when the unlock button is hidden, which
        // checkUnlockedState sets from authentication.
        return mBtnUnlockTrade.getVisibility()== View.GONE;
    }

    public float[] getHandicapFragmentXY() {
        // Returns the handicap's x, and its y minus the scroll offset plus the common_92
        // dimension. For example, y 600, scroll 200 and a 92 px dimension give 492.
        View view = mRootView.findViewById(R.id.trade_handicap_fragment);
        return new float[] { view.getX(), view.getY() - mNestedScrollLayout.getScrollY() +
                getResources().getDimension(R.dimen.common_92)};
    }
}
