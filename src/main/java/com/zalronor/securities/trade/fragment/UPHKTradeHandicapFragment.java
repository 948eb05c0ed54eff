/*
 * Shows a quote's order-book depth (bid and ask levels) and, for Hong Kong stocks with level-2
 * monitoring on, the broker queues on each side. setData is the entry point: it either shows
 * titles only, for trade status 3, or runs speedControl to size and fill the depth list and
 * getBrokerData to fetch broker queues asynchronously. Two tap targets open a shared full-screen
 * popup of depth choices. A chosen item changes the adapters' level count, switches the broker
 * lists between list and tile adapters, or hides a section. mHandicapHasSpeed and mCurrentSpeed
 * carry the market's maximum depth and the chosen depth across quote updates.
 */
package com.zalronor.securities.trade.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.view.DinTextView;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.adapter.UPHKBrokerTileAdapter;
import com.zalronor.securities.trade.adapter.UPHKTradeBrokerAdapter;
import com.zalronor.securities.trade.adapter.UPHKTradeHandicapAdapter;
import com.zalronor.securities.trade.util.DisplayFormatter;
import com.zalronor.securities.trade.util.MarketUtil;
import com.zalronor.securities.trade.data.MarketQuoteManager;
import com.velrodor.base.util.ScreenUtils;
import com.velrodor.sdk.quote.StockQuote;
import com.velrodor.sdk.quote.model.BrokerQueue;

/**
 * Forwards price taps from the depth list to the HandicapCallBack set by the host.
 */
public class UPHKTradeHandicapFragment extends UPHKTradeBaseFragment implements View.OnClickListener, UPHKTradeHandicapAdapter.OnHandicapItemClickListener {

    /**
     * Receives the price text of a tapped depth row, passed through from onItemClick.
     */
    public interface HandicapCallBack {
        void callback(String price);
    }

    private LinearLayout mHandicapLayout;
    private LinearLayout mBrokerLayout;
    private RelativeLayout mRlHandicapBar;
    private TextView mHandicapBuySpeedTv;
    private TextView mHandicapSellSpeedTv;
    private TextView mTvStockBuyScale;
    private TextView mTvStockSellScale;
    private TextView mHandicapSpeedTv;
    private ImageView mHandicapSpeedIv;
    private TextView mBrokerSpeedTv;

    //一条买盘/卖盘所占屏幕
    private View mStockSellScale;

    private UPHKTradeHandicapAdapter mHandicapAdapter;
    private RecyclerView mHandicapRecycle;

    private LinearLayout mLlBrokerContent;
    private UPHKTradeBrokerAdapter mBuyBrokerAdapter;
    private UPHKTradeBrokerAdapter mSellBrokerAdapter;

    private UPHKBrokerTileAdapter mBuyBrokerTileAdapter;
    private UPHKBrokerTileAdapter mSellBrokerTileAdapter;

    private RecyclerView mBuyRecycle;
    private RecyclerView mSellRecycle;

    /**
     * Latest quote, kept so that a popup choice can redraw without waiting for new data.
     */
    private StockQuote mData;
    private HandicapCallBack mCallBack;

    /**
     * Depth the market allows: 5 for CN, 10 for HK with monitoring, 1 for HK without it and for
     * US. It stays 0 until the first quote passes speedControl.
     */
    private int mHandicapHasSpeed = 0;
    /**
     * Depth the user chose. 0 means not chosen, and speedControl then falls back to
     * mHandicapHasSpeed.
     */
    private int mCurrentSpeed = 0;


    /**
     * Popup kinds, stored in each popup item's tag so that popItemClick knows which section to
     * change.
     */
    private static final int HANICAP_POP = 0;
    private static final int BROKER_POP = 1;
    /**
     * One PopupWindow is shared by both popups and rebuilt on every open; the background tap and
     * item taps dismiss it through this field.
     */
    private PopupWindow mHandicapSpeedPop;


    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_hk_fragment_trade_handicap;
    }

    @Override
    public void initView(View contentView) {
        mHandicapLayout = (LinearLayout) contentView.findViewById(R.id.handicap_layout);
        mBrokerLayout = (LinearLayout) contentView.findViewById(R.id.broker_layout);

        mLlBrokerContent = (LinearLayout) contentView.findViewById(R.id.ll_broker_content);
        mRlHandicapBar = (RelativeLayout) contentView.findViewById(R.id.rl_handicap_bar);

        mBrokerSpeedTv = (TextView) contentView.findViewById(R.id.broker_speed_pop_tv);

        mHandicapBuySpeedTv = (TextView) contentView.findViewById(R.id.handicap_speed_buy_tv);
        mHandicapSellSpeedTv = (TextView) contentView.findViewById(R.id.handicap_speed_sell_tv);

        mHandicapSpeedTv = (TextView) contentView.findViewById(R.id.handicap_speed_pop_tv);
        mHandicapSpeedIv = (ImageView) contentView.findViewById(R.id.handicap_speed_iv);

        mTvStockBuyScale = (TextView) contentView.findViewById(R.id.tv_stock_buy_scale);
        mTvStockSellScale = (TextView) contentView.findViewById(R.id.tv_stock_sell_scale);
        mStockSellScale = contentView.findViewById(R.id.v_stock_sell_scale);

        // The fragment registers itself so that depth-row taps reach onItemClick and then
        // mCallBack.
        mHandicapAdapter = new UPHKTradeHandicapAdapter(getContext());
        mHandicapAdapter.setOnItemClick(this);

        mHandicapRecycle = (RecyclerView) contentView.findViewById(R.id.handicap_recycle);
        mHandicapRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        mHandicapRecycle.setAdapter(mHandicapAdapter);

        mBuyBrokerAdapter = new UPHKTradeBrokerAdapter(getContext());
        mSellBrokerAdapter = new UPHKTradeBrokerAdapter(getContext());

        // Tile adapters get the same broker data as the list adapters in getBrokerData, so the
        // popup can swap adapters without a new query.
        mBuyBrokerTileAdapter = new UPHKBrokerTileAdapter(getContext());
        mSellBrokerTileAdapter = new UPHKBrokerTileAdapter(getContext());

        mBuyRecycle = (RecyclerView) contentView.findViewById(R.id.broker_buy_recycle);
        mBuyRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        mBuyRecycle.setAdapter(mBuyBrokerAdapter);

        mSellRecycle = (RecyclerView) contentView.findViewById(R.id.broker_sell_recycle);
        mSellRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        mSellRecycle.setAdapter(mSellBrokerAdapter);

        // Both sections stay hidden until setData gets a quote.
        hideTitleAndContent();

        contentView.findViewById(R.id.handicap_speed_pop_rl).setOnClickListener(this);
        contentView.findViewById(R.id.broker_speed_pop_rl).setOnClickListener(this);
    }

    /**
     * Stores the quote even when the fragment is not added, so a later popup choice can still use
     * mData. Views are touched only while the fragment is added.
     */
    public void setData(StockQuote data) {
        mData = data;
        if (mData != null && isAdded()) {
            // Trade status 3 shows only the titles; the depth list, its bar and the broker content
            // are hidden.
            if (data.tradeStatus == 3) {
                showTitleAndHideContent(data);
            } else {
                mHandicapLayout.setVisibility(View.VISIBLE);
                View handicapSpeedPop = mRootView.findViewById(R.id.handicap_speed_pop_rl);
                // A GONE speed row means showTitleAndHideContent ran earlier, so the hidden parts
                // are restored before refilling.
                if (handicapSpeedPop.getVisibility() == View.GONE) {
                    handicapSpeedPop.setVisibility(View.VISIBLE);
                    mRootView.findViewById(R.id.broker_speed_pop_rl).setVisibility(View.VISIBLE);
                    mRlHandicapBar.setVisibility(View.VISIBLE);
                    mHandicapRecycle.setVisibility(View.VISIBLE);
                    mLlBrokerContent.setVisibility(View.VISIBLE);
                }
                speedControl(data);
                getBrokerData(data);
            }
        }
    }

    public void setCallBack(HandicapCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.handicap_speed_pop_rl) {
            showHandicapPop();
        } else if (v.getId() == R.id.broker_speed_pop_rl) {
            showBrokerPop();
        }
    }

    /**
     * Picks the choice list that matches the market's maximum depth set by speedControl.
     */
    private void showHandicapPop() {
        String[] popList = null;
        if (mHandicapHasSpeed <= 1) {
            popList = getResources().getStringArray(R.array.handicap_speed_by_one);
        } else if (mHandicapHasSpeed == 5) {
            popList = getResources().getStringArray(R.array.handicap_speed_by_five);
        } else if (mHandicapHasSpeed == 10) {
            popList = getResources().getStringArray(R.array.handicap_speed_by_ten);
        }
        showPopWindow(popList, mHandicapSpeedTv, HANICAP_POP);
    }

    private void showBrokerPop() {
        String[] popList = getResources().getStringArray(R.array.broker_speed);
        showPopWindow(popList, mBrokerSpeedTv, BROKER_POP);
    }

    /**
     * Builds a translucent full-screen overlay holding a vertical column of fixed-size items
     * (common_68 by common_36) near the right edge. Each item carries the popup kind and its own
     * string as tags.
     */
    private void showPopWindow(String[] popList, TextView parentView, int tag) {
        FrameLayout mListLayout = new FrameLayout(getContext());
        mListLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mListLayout.setBackgroundColor(getContext().getResources().getColor(R.color.fz_common_popwindow_background));
        // Requires the parent fragment to be a UPHKStockTradeFragment; only the y value of its
        // handicap position is used.
        float[] xy = ((UPHKStockTradeFragment) getParentFragment()).getHandicapFragmentXY();

        int w = getResources().getDimensionPixelSize(R.dimen.common_68);
        int h = getResources().getDimensionPixelSize(R.dimen.common_36);

        LinearLayout listView = new LinearLayout(getContext());
        listView.setOrientation(LinearLayout.VERTICAL);
        if (tag == HANICAP_POP) {
            listView.setX(ScreenUtils.getScreenWidth(getContext()) - getResources().getDimension(R.dimen.common_80));
            listView.setY(xy[1] + getResources().getDimension(R.dimen.common_36));
        } else if (tag == BROKER_POP) {
            listView.setX(ScreenUtils.getScreenWidth(getContext()) - getResources().getDimension(R.dimen.common_80));
            // The broker popup is shifted down further by broker_layout's y inside this fragment,
            // so it opens under the broker section rather than the depth section.
            float y = mRootView.findViewById(R.id.broker_layout).getY();
            listView.setY(xy[1] + y + getResources().getDimension(R.dimen.common_36));
        }
        for (int i = 0; i < popList.length; i++) {
            DinTextView item = new DinTextView(getContext());
            LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(w, h);
            itemLayoutParams.gravity = Gravity.CENTER;
            // An item string of "-1" shows the broker icon in place of text; popItemClick parses
            // it back to -1 and selects tile view.
            if (TextUtils.equals(popList[i], "-1")) {
                item.setCompoundDrawablesWithIntrinsicBounds(R.drawable.market_broker_icon, 0, 0, 0);
            } else {
                item.setText(popList[i]);
            }
            item.setLayoutParams(itemLayoutParams);
            item.setGravity(Gravity.CENTER);
            item.setTextColor(getResources().getColor(R.color.fz_common_white));
            item.setTag(R.id.broker_tag_first, tag);
            item.setTag(R.id.broker_tag_second, popList[i]);
            item.setOnClickListener(popItemClick);
            item.setBackgroundResource(R.drawable.up_hk_broker_level_selector);
            listView.addView(item);
        }
        mListLayout.addView(listView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        // Tapping anywhere on the overlay outside an item dismisses the popup.
        mListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandicapSpeedPop.dismiss();
            }
        });
        mHandicapSpeedPop = new PopupWindow(mListLayout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mHandicapSpeedPop.setOutsideTouchable(true);
        mHandicapSpeedPop.showAtLocation(parentView, Gravity.TOP, 0, 0);
    }

    /**
     * Dismisses first, then routes on the popup-kind tag. A close item hides the section; any
     * other item is parsed as an integer depth.
     */
    private View.OnClickListener popItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mHandicapSpeedPop != null) {
                mHandicapSpeedPop.dismiss();
            }
            int first = ((Integer) v.getTag(R.id.broker_tag_first)).intValue();
            // The close item is found by comparing with the close_popwindow string, so that
            // resource text must not parse as a number.
            if (TextUtils.equals(v.getTag(R.id.broker_tag_second).toString(), getString(R.string.close_popwindow))) {
                if (first == HANICAP_POP) {
                    mHandicapSpeedTv.setText("");
                    mRlHandicapBar.setVisibility(View.GONE);
                    mHandicapRecycle.setVisibility(View.GONE);
                } else if (first == BROKER_POP) {
                    mBrokerSpeedTv.setText("");
                    mBrokerSpeedTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mLlBrokerContent.setVisibility(View.GONE);
                }
            } else {
                // Tag strings other than the close text must be integers, for example "5", "10" or
                // "-1".
                int speed = Integer.parseInt(v.getTag(R.id.broker_tag_second) + "");
                if (first == HANICAP_POP) {
                    mRlHandicapBar.setVisibility(View.VISIBLE);
                    mHandicapRecycle.setVisibility(View.VISIBLE);
                    mCurrentSpeed = speed;
                    // The title is updated before speedControl, and speedControl runs only because
                    // the list was made visible just above, since it returns early while the list
                    // is GONE.
                    updataHandicapTitle();
                    mHandicapAdapter.setSpeed(mCurrentSpeed);
                    if (mData != null) {
                        speedControl(mData);
                    }
                } else if (first == BROKER_POP) {
                    mLlBrokerContent.setVisibility(View.VISIBLE);
                    // Broker data is fetched again when the broker content is reopened, because it
                    // was not refreshed while hidden.
                    if (mData != null){
                        getBrokerData(mData);
                    }
                    // -1 switches both sides to tile adapters. Any other number sets that depth on
                    // the list adapters and puts them back.
                    if (-1 == speed) {
                        mBrokerSpeedTv.setText("");
                        mBrokerSpeedTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.market_broker_icon, 0, 0, 0);
                        mBuyRecycle.setAdapter(mBuyBrokerTileAdapter);
                        mSellRecycle.setAdapter(mSellBrokerTileAdapter);
                    } else {
                        mBrokerSpeedTv.setText(speed + "");
                        mBrokerSpeedTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        mBuyBrokerAdapter.setSpeed(speed);
                        mSellBrokerAdapter.setSpeed(speed);
                        mBuyRecycle.setAdapter(mBuyBrokerAdapter);
                        mSellRecycle.setAdapter(mSellBrokerAdapter);
                    }
                }
            }
        }
    };

    /**
     * Maps 1, 5 or 10 to its label string for the buy and sell titles. Any other value leaves the
     * label empty, while the number itself still goes into the speed text.
     */
    private void updataHandicapTitle() {
        String content = "";
        if (mCurrentSpeed == 1) {
            content = getString(R.string.one);
        } else if (mCurrentSpeed == 5) {
            content = getString(R.string.five);
        } else if (mCurrentSpeed == 10) {
            content = getString(R.string.ten);
        }
        mHandicapBuySpeedTv.setText(getString(R.string.handicap_buy_title, content));
        mHandicapSellSpeedTv.setText(getString(R.string.handicap_sell_title, content));
        mHandicapSpeedTv.setText(mCurrentSpeed + "");
    }

    @Override
    public void onItemClick(String price) {
        if (mCallBack != null) {
            mCallBack.callback(price);
        }
    }

    /**
     * Sets the market's maximum depth, keeps or resets the user's choice, updates the first-level
     * ratio bar and pushes the quote to the depth adapter.
     */
    private void speedControl(StockQuote data) {
        if (data == null || data.history == null || data.history.buyPrices == null) {
            return;
        }
        // While the depth list is closed, neither the adapter, the ratio bar nor the depth fields
        // change.
        if (mHandicapRecycle.getVisibility() == View.GONE) {
            return;
        }

        int dataSpeed = data.history.buyPrices.length;

        // A change in the number of levels resets the choice. On the first quote, for example,
        // mHandicapHasSpeed is 0, and a quote with 10 levels sets mCurrentSpeed to 0.
        if (dataSpeed != mHandicapHasSpeed) {
            mCurrentSpeed = 0;
        }

        updateFirstLevelScale(data);

        // US quotes fix both the maximum and the choice at 1 and show no triangle change. HK depth
        // depends on whether monitoring is on.
        if (MarketUtil.isCNMarket(data.market)) {
            mHandicapSpeedIv.setImageResource(R.drawable.market_icon_triangle);
            mHandicapHasSpeed = 5;
        } else if (MarketUtil.isHKMarket(data.market)) {
            if (canShowL2UI()) {
                mHandicapSpeedIv.setImageResource(R.drawable.market_icon_triangle);
                mHandicapHasSpeed = 10;
            } else {
                mHandicapSpeedIv.setImageDrawable(null);
                mHandicapHasSpeed = 1;
            }
        } else if (MarketUtil.isUSMarket(data.market)) {
            mHandicapSpeedTv.setText("1");
            mHandicapHasSpeed = 1;
            mCurrentSpeed = 1;
        }
        // The fallback to the market maximum: a CN quote with no choice yields mCurrentSpeed 5.
        if (mCurrentSpeed == 0) {
            mCurrentSpeed = mHandicapHasSpeed;
        }
        // The adapter is fed only when the quote has at least as many levels as the market
        // maximum. An HK level-2 maximum of 10 with a 5-level quote leaves the list unchanged,
        // while the titles still update.
        if (mHandicapHasSpeed <= dataSpeed && mHandicapAdapter != null) {
            mHandicapAdapter.setSpeed(mCurrentSpeed);
            mHandicapAdapter.setData(data);
        }
        updataHandicapTitle();
    }

    /**
     * Uses only the first level's volumes and expects buyVolumes and sellVolumes to have at least
     * one entry.
     */
    private void updateFirstLevelScale(StockQuote data) {
        long buyVolume = data.history.buyVolumes[0];
        long sellVolume = data.history.sellVolumes[0];
        double totalVolume = (double) buyVolume + sellVolume;
        // Both volumes at zero give an even 50/50 split. Buy 300 and sell 100 give a sell share of
        // 0.25, shown as 25% sell and 75% buy.
        double sellPercent = totalVolume == 0 ? 0.5 : sellVolume / totalVolume;
        mTvStockSellScale.setText(DisplayFormatter.formatValue(sellPercent * 100, 2) + "%");
        mTvStockBuyScale.setText(DisplayFormatter.formatValue((1.0 - sellPercent) * 100, 2) + "%");

        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        ViewGroup.LayoutParams layoutParams = mStockSellScale.getLayoutParams();
        // The sell bar's width is the screen width times the sell share, for example 1080 px by
        // 0.25 gives 270 px.
        layoutParams.width = (int)(screenWidth*sellPercent);
        mStockSellScale.setLayoutParams(layoutParams);
    }

    /**
     * Queries broker queues only for HK quotes with monitoring on; the result fills both sides'
     * list and tile adapters and shows the broker section.
     */
    private void getBrokerData(final StockQuote data) {
        if (data != null && MarketUtil.isHKMarket(data.market) && canShowL2UI()) {
            MarketQuoteManager.getInstance(getContext()).queryStockDetail(data.code, data.market + "", new DataCallback<BrokerQueue>() {
                @Override
                public void onResult(DataResult<BrokerQueue> result) {
                    // The section is shown only when this result check passes and data is present;
                    // otherwise the layout keeps its current visibility.
                    if (result.isEmptyResult() && result.getData() != null) {
                        mBrokerLayout.setVisibility(View.VISIBLE);
                        mBuyBrokerAdapter.setData(result.getData().buySide, true);
                        mSellBrokerAdapter.setData(result.getData().sellSide, false);
                        mBuyBrokerTileAdapter.setData(result.getData().buySide, true);
                        mSellBrokerTileAdapter.setData(result.getData().sellSide, false);
                    }
                }
            });
        } else if (!MarketUtil.isHKMarket(data.market) || !MarketQuoteManager.getInstance(getContext()).isMonitoring()) {
            mBrokerLayout.setVisibility(View.GONE);
        }
    }


    /**
     * The titles use the market's default depth label: five for CN, ten for HK, one for US.
     */
    private void showTitleAndHideContent(StockQuote data) {
        mHandicapLayout.setVisibility(View.VISIBLE);
        // The broker header stays visible for HK with monitoring even though its content is
        // hidden.
        mBrokerLayout.setVisibility(MarketUtil.isHKMarket(data.market) && canShowL2UI() ? View.VISIBLE : View.GONE);
        String content = "";
        if (MarketUtil.isCNMarket(data.market)) {
            content = getString(R.string.five);
        } else if (MarketUtil.isHKMarket(data.market)) {
            content = getString(R.string.ten);
        } else if (MarketUtil.isUSMarket(data.market)) {
            content = getString(R.string.one);
        }
        mHandicapBuySpeedTv.setText(getString(R.string.handicap_buy_title, content));
        mHandicapSellSpeedTv.setText(getString(R.string.handicap_sell_title, content));
        mRootView.findViewById(R.id.handicap_speed_pop_rl).setVisibility(View.GONE);
        mRootView.findViewById(R.id.broker_speed_pop_rl).setVisibility(View.GONE);
        mRlHandicapBar.setVisibility(View.GONE);
        mHandicapRecycle.setVisibility(View.GONE);
        mLlBrokerContent.setVisibility(View.GONE);
    }

    /**
     * Initial state, before any quote arrives.
     */
    private void hideTitleAndContent() {
        mHandicapLayout.setVisibility(View.GONE);
        mBrokerLayout.setVisibility(View.GONE);
    }

    /**
     * Level-2 views depend only on whether MarketQuoteManager reports monitoring.
     */
    private boolean canShowL2UI() {
        return MarketQuoteManager.getInstance(getContext()).isMonitoring();
    }
}
