/*
 * Shows a swipeable detail screen for one or more stock quotes, with a header that mirrors
 * whichever page is selected. onCreate builds the quote list either from a deep-link URI's setcode
 * and code query parameters or from MarketNavigator's stock list, and finishes at once if that
 * yields nothing. Each page change flows through updateCurrentData(int), which refreshes the
 * arrows, header, watchlist and trade buttons and may show a one-time explanation dialog;
 * fragments can push fresher quotes through the public updateCurrentData(StockQuote). mCurrentData
 * is the state that click handlers, the watchlist callback and the trade flow all read, and the
 * landscape screen round-trips the selected index through REQUEST_LAND.
 */
package com.zalronor.securities.market.stock;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.zalronor.securities.base.browser.UrlRouter;
import com.zalronor.securities.base.view.UPHKViewPager;
import com.zalronor.securities.market.L2StateManager;
import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.stock.fragment.MarketStockMinuteFragment;
import com.zalronor.securities.market.storage.ExplainFlags;
import com.zalronor.securities.market.util.MarketFormatUtils;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.market.view.adapter.MarketStockPagerAdapter;
import com.zalronor.securities.trade.fragment.UPHKTradeBindFragment;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.OptionalStock;
import com.zalronor.securities.user.sdk.optional.MyStockApi;
import com.zalronor.securities.user.sdk.optional.data.OptionalDataChangeListener;
import com.velrodor.base.util.NetworkUtil;
import com.velrodor.base.ui.widget.MessageDialog;
import com.velrodor.sdk.quote.StockQuote;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as its own pager, click and watchlist-change listener, so every event source below
 * funnels into the same mCurrentData.
 */
public class MarketStockActivity extends UPHKBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener,
        OptionalDataChangeListener {

    private UPHKViewPager mViewPager;
    private MarketStockPagerAdapter mAdapter;

    private TextView mNameView;
    private TextView mCodeView;
    private View mTitleBottomView1;
    private View mTitleBottomView2;

    private TextView mNowPriceView;
    private TextView mChangeValueView;
    private TextView mChangeRatioView;

    private View mAddOptionView;
    private View mRemoveOptionView;
    private View mTradableView;

    private LinearLayout mBtnMore;

    private ImageView mIvLeft;
    private ImageView mIvRight;

    /**
     * Quote of the selected page; set by updateCurrentData(int) during initView before any click
     * can read it, then replaced by newer quotes for the same security.
     */
    private StockQuote mCurrentData;
    /**
     * Securities backing the pager, one page each; non-empty whenever the layout has been
     * inflated, since checkAndInit rejects null or empty lists.
     */
    private ArrayList<StockQuote> mDataList;
    /**
     * Page index to open; checkAndInit clamps it to at least 0 but not to the list size, and
     * onActivityResult reuses it for the index returned from landscape.
     */
    private int mDefaultItem;

    /**
     * Request code tying enterLandMode to its branch in onActivityResult.
     */
    private static final int REQUEST_LAND = 1;

    /**
     * Pixel sizes for the name view; the small one is chosen for names longer than 15 characters.
     */
    private int mNameTextSize;
    private int mNameSmallTextSize;

    /**
     * Scroll threshold in pixels at which the second title bottom view replaces the first.
     */
    private int mHandicapHeight;

    private UPHKUserManager mUserManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // checkAndInit must run before setContentView and initView because both read mDataList and
        // mDefaultItem; on failure the activity finishes without inflating its layout or
        // registering the watchlist callback.
        if (checkAndInit(getIntent())) {
            mUserManager = new UPHKUserManager(this);
            setContentView(R.layout.market_stock_activity);
            initView();

            MyStockApi.addCallback(this, this);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with addCallback in onCreate so watchlist changes stop reaching this activity once
        // it is destroyed.
        MyStockApi.removeCallback(this, this);
    }

    /**
     * Greys out an arrow when no page lies in that direction; e.g. with three items at index 2 the
     * left arrow stays active and the right one is greyed. A one-item list greys both.
     */
    private void resetTitleArrowStatus() {
        if (mDataList.size() == 1) {
            mIvLeft.setImageResource(R.drawable.market_arrow_icon_left_non);
            mIvRight.setImageResource(R.drawable.market_arrow_icon_right_non);
        } else if (mViewPager.getCurrentItem() == 0) {
            mIvLeft.setImageResource(R.drawable.market_arrow_icon_left_non);
            mIvRight.setImageResource(R.drawable.market_arrow_icon_right);
        } else if (mViewPager.getCurrentItem() == mDataList.size() - 1) {
            mIvLeft.setImageResource(R.drawable.market_arrow_icon_left);
            mIvRight.setImageResource(R.drawable.market_arrow_icon_right_non);
        } else {
            mIvLeft.setImageResource(R.drawable.market_arrow_icon_left);
            mIvRight.setImageResource(R.drawable.market_arrow_icon_right);
        }
    }

    /**
     * Returns true only when a non-empty list was produced. Integer.parseInt throws
     * NumberFormatException for a missing or non-numeric setcode, which nulls the list so onCreate
     * finishes.
     */
    private boolean checkAndInit(Intent intent) {
        if (intent == null) {
            return false;
        }

        if (intent.getData() != null) {
            try {
                StockQuote data = new StockQuote();
                data.market = Integer.parseInt(intent.getData().getQueryParameter("setcode"));
                data.code = intent.getData().getQueryParameter("code");
                mDataList = new ArrayList<>(1);
                mDataList.add(data);
            } catch (NumberFormatException e) {
                mDataList = null;
            }
        } else {
            mDataList = MarketNavigator.getStockList();
        }
        // The "default" extra is read on both paths; a negative value becomes 0, while a value
        // past the list end is not checked here.
        mDefaultItem = intent.getIntExtra("default", 0);
        if (mDefaultItem < 0) {
            mDefaultItem = 0;
        }
        return mDataList != null && mDataList.size() > 0;
    }

    private void initView() {
        mNameTextSize = getResources().getDimensionPixelSize(R.dimen.market_stock_name_text_size);
        mNameSmallTextSize = getResources().getDimensionPixelSize(R.dimen.market_stock_name_small_text_size);

        mHandicapHeight = getResources().getDimensionPixelSize(R.dimen.market_stock_handicap_height);

        mViewPager = (UPHKViewPager) findViewById(R.id.view_pager);

        mNameView = (TextView) findViewById(R.id.stock_name);
        mTitleBottomView1 = findViewById(R.id.title_bottom_1);
        mCodeView = (TextView) findViewById(R.id.stock_code);
        mTitleBottomView2 = findViewById(R.id.title_bottom_2);
        mNowPriceView = (TextView) findViewById(R.id.stock_now_price);
        mChangeValueView = (TextView) findViewById(R.id.stock_change_value);
        mChangeRatioView = (TextView) findViewById(R.id.stock_change_ratio);
        mAddOptionView = findViewById(R.id.add_optional);
        mRemoveOptionView = findViewById(R.id.remove_optional);
        mTradableView = findViewById(R.id.tradable);

        mBtnMore = (LinearLayout) findViewById(R.id.btn_more);
        mBtnMore.setOnClickListener(this);

        mIvLeft = (ImageView) findViewById(R.id.iv_left);
        mIvRight = (ImageView) findViewById(R.id.iv_right);

        mIvLeft.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        // Runs before the adapter is attached, so it reflects position 0; updateCurrentData below
        // recomputes it for the real page.
        resetTitleArrowStatus();

        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.search_btn).setOnClickListener(this);
        mAddOptionView.setOnClickListener(this);
        mRemoveOptionView.setOnClickListener(this);
        mTradableView.setOnClickListener(this);

        initViewPager();

        // Needed because setCurrentItem in initViewPager runs before this activity is added as
        // page listener, so onPageSelected never fires for the opening page.
        updateCurrentData(mDefaultItem);

        //进入个股行情 检查网络状态  如果有网络  正常显示  如果没有网络  弹出Toast提示
        if (!NetworkUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.up_base_ui_network_error_toast, Toast.LENGTH_SHORT).show();
        }
    }

    private void initViewPager() {
        mAdapter = new MarketStockPagerAdapter(getSupportFragmentManager(), mDataList);
        mViewPager.setAdapter(mAdapter);
        // Keeps one page alive on each side, so neighbouring fragments already exist when swiping
        // or tapping an arrow.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(mDefaultItem);
        // Removing first keeps a single registration if initViewPager runs more than once.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves the selected page under the same "default" key the intent extra uses.
        bundle.putInt("default", mViewPager.getCurrentItem());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancel from the landscape screen, leaves the
        // current page as it was.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_LAND) {
            MarketStockMinuteFragment.setLandscape(false);
            mDefaultItem = data.getIntExtra("default", 0);
            // Staying on the same page fires no onPageSelected, so the header is refreshed and the
            // fragment reactivated by hand; otherwise setCurrentItem triggers onPageSelected,
            // which does the refresh.
            if (mDefaultItem == mViewPager.getCurrentItem()) {
                updateCurrentData(mDefaultItem);
                mAdapter.getItem(mDefaultItem).onActive();
            } else {
                mViewPager.setCurrentItem(mDefaultItem);
            }
            // Hands the landscape screen's display arguments back to the fragment now shown, so
            // both orientations show the same index.
            Bundle bundle = data.getBundleExtra("display_index");
            MarketBaseFragment fragment = mAdapter.getItem(mDefaultItem);
            fragment.setDisplayArguments(bundle);
        }
    }

    /**
     * Public entry for fragments: sends the current index and, when present, the fragment's
     * display arguments; both come back through onActivityResult.
     */
    public void enterLandMode() {
        int index = mViewPager.getCurrentItem();
        Intent intent = new Intent(this, MarketStockLandActivity.class);
        intent.putExtra("default", index);
        MarketBaseFragment fragment = mAdapter.getItem(index);
        Bundle bundle = fragment.getDisplayArguments();
        if (bundle != null) {
            intent.putExtra("display_index", bundle);
        }
        startActivityForResult(intent, REQUEST_LAND);
    }

    public void updateCurrentData(StockQuote data) {
        if (data == null) {
            return;
        }
        // Accepts a quote only when it matches the selected security by market and code, so late
        // updates from other pages are dropped.
        if (mCurrentData.market == data.market && mCurrentData.code.equals(data.code)) {
            // Tradability depends on the category, so the trade button is re-evaluated only when
            // that field changes.
            if (mCurrentData.category != data.category) {
                setTradableViewVisibility(data);
            }
            updateTitleView(data);
            // Assigned last so the category comparison above still sees the old value.
            mCurrentData = data;
        }
    }

    /**
     * Takes the page's scroll offset; e.g. with a 200 px threshold, 250 shows the second view and
     * 200 or less the first. The visibility checks skip redundant toggles on every scroll event.
     */
    public void setTitleBottomViewVisibility(int scrollY) {
        if (scrollY > mHandicapHeight) {
            if (mTitleBottomView2.getVisibility() != View.VISIBLE) {
                mTitleBottomView2.setVisibility(View.VISIBLE);
                mTitleBottomView1.setVisibility(View.GONE);
            }
        } else {
            if (mTitleBottomView1.getVisibility() != View.VISIBLE) {
                mTitleBottomView1.setVisibility(View.VISIBLE);
                mTitleBottomView2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onOptionalDataChange(List<OptionalStock> optionalStocks) {
        // Re-evaluates the add/remove buttons only for the security currently shown, whatever list
        // the callback carries.
        setOptionalViewVisibility(mCurrentData);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            finish();
        } else if (v.getId() == R.id.search_btn) {
            MarketNavigator.openSearch(this);
        } else if (v.getId() == R.id.tradable) {
            goTradeFragment();
        } else if (v.getId() == R.id.add_optional) {
            // Adds the selected security using its market, code, name and category from
            // mCurrentData.
            MyStockApi.addStock(this, mCurrentData.market, mCurrentData.code, mCurrentData.name, mCurrentData.category);
        } else if (v.getId() == R.id.remove_optional) {
            MyStockApi.addGroup(this, mCurrentData.market, mCurrentData.code);
        } else if (v.getId() == R.id.bottom_l2) {
            UrlRouter.openL2Market(this);
        } else if (v.getId() == R.id.bottom_znzg) {
            Uri uri = Uri.parse("https://diagnosis.stockinfo.example/stock");
            // Market and code go in as query parameters here, whereas the branch below appends
            // them as path segments.
            UrlRouter.openLink(this, uri.buildUpon()
                    .appendQueryParameter("market", String.valueOf(mCurrentData.market))
                    .appendQueryParameter("code", mCurrentData.code)
                    .toString());
        } else if (v.getId() == R.id.bottom_znkx) {
            Uri uri = Uri.parse("https://predict.stockinfo.example/mobile/predict");
            UrlRouter.openLink(this, uri.buildUpon()
                    .appendQueryParameter("market", String.valueOf(mCurrentData.market))
                    .appendQueryParameter("code", mCurrentData.code)
                    .toString());
        } else if (v.getId() == R.id.bottom_gjyc) {
            Uri uri = Uri.parse("https://prognosis.stockinfo.example/detail");
            UrlRouter.openLink(this, uri.buildUpon()
                    .appendPath(String.valueOf(mCurrentData.market))
                    .appendPath(mCurrentData.code)
                    .toString());
        } else if (v.getId() == R.id.btn_more) {
            // The cast expects every pager fragment to be a MarketStockFragment; the isAdded check
            // skips one not yet attached.
            MarketBaseFragment fragment = mAdapter.getItem(mViewPager.getCurrentItem());
            if (fragment != null && fragment.isAdded()) {
                ((MarketStockFragment) fragment).showIndexPopupWindow();
            }
        } else if (v.getId() == R.id.iv_left) {
            // Arrow taps jump without animation and do nothing at either end; the resulting
            // onPageSelected refreshes the header.
            int position = mViewPager.getCurrentItem();
            if (position > 0) {
                mViewPager.setCurrentItem(position - 1, false);
            }
        } else if (v.getId() == R.id.iv_right) {
            int maxPosition = mDataList.size() - 1;
            int position = mViewPager.getCurrentItem();
            if (position < maxPosition) {
                mViewPager.setCurrentItem(position + 1, false);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Fires for swipes, arrow taps and setCurrentItem calls made after the listener is
        // registered.
        updateCurrentData(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Logged-out or missing users go to login; registered users go to trade, prefilled with the
     * security only when it is tradable by quote or by code, otherwise with empty params; others
     * get the bind dialog.
     */
    private void goTradeFragment() {
        if (mUserManager == null || !mUserManager.isActive()) {
            UrlRouter.openLogin(this);
        } else {
            if (mUserManager.isRegistered()) {
                HashMap<String, String> params = new HashMap<>();
                if (MarketFormatUtils.isTradable(this, mCurrentData) || MarketFormatUtils.isTradable(this, mCurrentData.code)) {
                    params.put("name", mCurrentData.name);
                    params.put("code", mCurrentData.code);
                    params.put("setCode", "" + mCurrentData.market);
                }
                UrlRouter.openTrade(this, params);
            } else {
                showBindFragment();
            }
        }
    }

    private void updateCurrentData(int position) {
        // Arrows first, then mCurrentData is replaced before every view update below reads it.
        resetTitleArrowStatus();
        mCurrentData = getCurrentData(position);
        updateTitleView(mCurrentData);
        setOptionalViewVisibility(mCurrentData);
        setTradableViewVisibility(mCurrentData);
        showDialogIfNecessary(mCurrentData);
    }

    /**
     * Prefers the fragment's own quote, which may be newer; falls back to the list entry when the
     * fragment or its data is still null, e.g. before its first load.
     */
    private StockQuote getCurrentData(int position) {
        MarketStockFragment fragment = (MarketStockFragment) mAdapter.getItem(position);
        StockQuote data = fragment != null ? fragment.getData() : null;
        return data != null ? data : mDataList.get(position);
    }

    /**
     * Shows at most one dialog per call, and each kind only once, since its flag is saved right
     * after showing; skipped when L2StateManager permits the quote. The first branch needs both
     * the market and category values to match.
     */
    private void showDialogIfNecessary(StockQuote data) {
        if (data.market == 16 && data.category == 5 && !ExplainFlags.isHkHqExplained(this)
                && !L2StateManager.isPermittedFor(data)) {
            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.setMessage(getString(R.string.market_hk_hq_explain_message));
            messageDialog.setConfirmButton(getString(R.string.market_i_got_it), null);
            messageDialog.show();
            ExplainFlags.setHkHqExplained(this, true);
        } else if (MarketFormatter.isFutureOrMetal(data.market) && !ExplainFlags.isUsHqExplained(this)
                && !L2StateManager.isPermittedFor(data)) {
            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.setMessage(getString(R.string.market_us_hq_explain_message));
            messageDialog.setConfirmButton(getString(R.string.market_i_got_it), null);
            messageDialog.show();
            ExplainFlags.setUsHqExplained(this, true);
        }
    }

    /**
     * Exactly one of the add and remove buttons is visible at a time.
     */
    private void setOptionalViewVisibility(StockQuote data) {
        if (MyStockApi.isGroupExisting(this, data.market, data.code)) {
            mAddOptionView.setVisibility(View.GONE);
            mRemoveOptionView.setVisibility(View.VISIBLE);
        } else {
            mAddOptionView.setVisibility(View.VISIBLE);
            mRemoveOptionView.setVisibility(View.GONE);
        }
    }

    private void updateTitleView(StockQuote data) {
        // Empty or null names show "--"; a 16-character name gets the small size, a 15-character
        // one the normal size.
        String name = TextUtils.isEmpty(data.name) ? "--" : data.name;
        if (name.length() > 15) {
            mNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNameSmallTextSize);
        } else {
            mNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNameTextSize);
        }
        mNameView.setText(name);
        mCodeView.setText(data.code);

        mNowPriceView.setText(MarketFormatter.formatValue(data.price, data.precision));
        mChangeValueView.setText(MarketFormatter.formatValueIfValid(data.change, data.precision, data.price));
        mChangeRatioView.setText(MarketFormatter.formatRatioIfValid(data.changePercent, data.change, data.price));
        // Price, change value and ratio share one colour derived from the change value.
        int color = MarketFormatter.getChangeColorOfValue(this, data.change);
        mNowPriceView.setTextColor(color);
        mChangeValueView.setTextColor(color);
        mChangeRatioView.setTextColor(color);
    }

    private void showBindFragment() {
        UPHKUserManager manager = new UPHKUserManager(this);
        // Type 2 is requested when the account is locked, 1 otherwise.
        int type = manager.isLocked() ? 2 : 1;
        UPHKTradeBindFragment.showBindFragment(type, new UPHKTradeBindFragment.OnPasswordListener() {
            @Override
            public void onCancelled() {

            }

            @Override
            public void onUnlocked() {
                // Reads mCurrentData when the unlock completes, so it prefills the security shown
                // at that moment, without the tradability test goTradeFragment applies.
                HashMap<String, String> params = new HashMap<>();
                params.put("name", mCurrentData.name);
                params.put("code", mCurrentData.code);
                params.put("setCode", "" + mCurrentData.market);
                UrlRouter.openTrade(MarketStockActivity.this, params);
            }
        }, getSupportFragmentManager());
    }

    private void setTradableViewVisibility(StockQuote data) {
        // Same two-way test as goTradeFragment: tradable by the quote itself or by its code alone.
        if (MarketFormatUtils.isTradable(this, data) || MarketFormatUtils.isTradable(this, data.code)) {
            mTradableView.setVisibility(View.VISIBLE);
        } else {
            mTradableView.setVisibility(View.GONE);
        }
    }

}
