/*
 * Shows the buy and sell order-book levels in two lists, plus a bar splitting first-level buy
 * volume against sell volume. Quotes arrive only through setData, which sizes the bar and lets
 * speedControl decide how many levels the market allows and how many are shown. startRefreshData
 * and stopRefreshData start and stop no query. Tapping the switch toggles between one level and
 * the allowed maximum, pushes that to both adapters and notifies the OnSpeedChangedListener.
 */
package com.zalronor.securities.market.stock.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.market.L2StateManager;
import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.tfisec.hksecurities.R;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.adapter.MarketRestingOrderListAdapter;
import com.zalronor.securities.market.util.MarketFormatUtils;
import com.zalronor.securities.market.util.MarketFormatter;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.quote.StockQuote;

/**
 * 委托买卖（包含买卖力道对比）。
 */
public class MarketRestingOrderFragment extends MarketBaseFragment implements View.OnClickListener {

    private RecyclerView buyRecycle;
    private RecyclerView sellRecycle;
    private TextView mTvStockBuyScale;
    private TextView mTvStockSellScale;
    private View mStockSellScale;
    private View mLlScaleContent;
    private View mImgArrow;

    private MarketRestingOrderListAdapter mRestingOrderBuyAdapter;
    private MarketRestingOrderListAdapter mRestingOrderSellAdapter;
    private OnSpeedChangedListener onSpeedChangedListener;

    private LinearLayout mHandicapLayout;

    /**
     * Most levels the market allows: 0 until a quote is classified, then 1 or 5.
     */
    private int mHandicapHasSpeed = 0; // 五档、l1一档、l2一档/五档
    /**
     * Levels currently shown; while it is 0, speedControl copies the allowed maximum into it.
     */
    private int mCurrentSpeed = 0; // 当前速度，没有获取数据前默认值为0


    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_resting_order_fragment;
    }

    @Override
    public void initView(View rootView) {
        mHandicapLayout = (LinearLayout) rootView.findViewById(R.id.handicap_layout);

        mTvStockBuyScale = (TextView) rootView.findViewById(R.id.tv_stock_buy_scale);
        mTvStockSellScale = (TextView) rootView.findViewById(R.id.tv_stock_sell_scale);
        mStockSellScale = rootView.findViewById(R.id.v_stock_sell_scale);
        mLlScaleContent = rootView.findViewById(R.id.ll_scale_content);
        mImgArrow = rootView.findViewById(R.id.img_arrow);

        mRestingOrderBuyAdapter = new MarketRestingOrderListAdapter(getContext());
        // The sell list's adapter is built with false, the only difference from the buy list's
        // adapter.
        mRestingOrderSellAdapter = new MarketRestingOrderListAdapter(getContext(), false);

        buyRecycle = (RecyclerView) rootView.findViewById(R.id.resting_order_buy_recycle);
        buyRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        buyRecycle.setAdapter(mRestingOrderBuyAdapter);

        sellRecycle = (RecyclerView) rootView.findViewById(R.id.resting_order_sell_recycle);
        sellRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        sellRecycle.setAdapter(mRestingOrderSellAdapter);

        // Stays hidden until setData receives its first quote.
        mHandicapLayout.setVisibility(View.GONE);

        rootView.findViewById(R.id.layout_switch_speed).setOnClickListener(this);

    }


    @Override
    public void setData(StockQuote data) {
        // isAdded keeps quotes that arrive before initView has found the views from touching them.
        if (data != null && isAdded()) {
            mHandicapLayout.setVisibility(View.VISIBLE);
            speedControl(data);
            // mData is stored after speedControl, which works on its argument; onClick later
            // reuses this quote when the level count is switched.
            this.mData = data;
        }
    }

    @Override
    public void startRefreshData() {
        if (mData == null) {
            return;
        }
    }

    @Override
    public void stopRefreshData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_switch_speed) {
            // No switching before a quote has been classified and stored.
            if (mHandicapHasSpeed < 1 || mData == null) {
                return;
            }
            // Toggle: with a maximum of 5, a current 5 becomes 1 and a current 1 becomes 5; with a
            // maximum of 1 it stays 1.
            mCurrentSpeed = mCurrentSpeed <= 1 ? mHandicapHasSpeed : 1;
            mRestingOrderBuyAdapter.setSpeed(mCurrentSpeed, mData);
            mRestingOrderSellAdapter.setSpeed(mCurrentSpeed, mData);
            if (onSpeedChangedListener != null) {
                onSpeedChangedListener.onSpeedChanged(mCurrentSpeed);
            }
        }
    }

    /**
     * 根据市场速度进行控制。
     */
    private void speedControl(StockQuote data) {
        if (data == null || data.history == null || data.history.buyPrices == null) {
            return;
        }
        // Levels actually present in the quote. The adapters get updated only if the allowed
        // maximum fits, so a 5-level market whose quote holds one price level leaves both lists
        // unchanged.
        int levelLength = data.history.buyPrices.length;
        // 期货不显示切换速度按钮
        if (MarketFormatter.isFutureOrMetal(data.market)) {
            // The arrow is only ever hidden here, never shown again.
            if (mImgArrow.getVisibility() == View.VISIBLE) {
                mImgArrow.setVisibility(View.GONE);
            }
        }

        // 更新买卖力道数字值
        updateFirstLevelScale(data);

        // A market matching none of the three checks keeps the earlier values, which are 0 and 0
        // on the first quote.
        if (MarketFormatUtils.isFiveSpeedMarket(data.market)) {
            mHandicapHasSpeed = 5;
        } else if (MarketFormatUtils.isL2Market(data.market)) {
            if (L2StateManager.isPermitted(data.market)) {
                mHandicapHasSpeed = 5;
            } else {
                mHandicapHasSpeed = 1;
            }
        } else if (MarketFormatUtils.isSingleSpeedMarket(data.market)) {
            // Single-level markets are forced back to 1 on every quote, whatever the toggle chose.
            mHandicapHasSpeed = 1;
            mCurrentSpeed = 1;
        }

        // Only fills in a level count while none is chosen, so later quotes keep a toggled choice.
        if (mCurrentSpeed == 0) {
            mCurrentSpeed = mHandicapHasSpeed;
        }

        if (mHandicapHasSpeed <= levelLength && mRestingOrderBuyAdapter != null) {
            mRestingOrderBuyAdapter.setSpeed(mCurrentSpeed, data);
        }
        if (mHandicapHasSpeed <= levelLength && mRestingOrderSellAdapter != null) {
            mRestingOrderSellAdapter.setSpeed(mCurrentSpeed, data);
        }
    }

    /**
     * 更新买卖力道数字值。
     *
     * @param data 行情
     */
    private void updateFirstLevelScale(StockQuote data) {
        // sellScale = price / (price + volume). For example, price 10 and volume 30 give 0.25,
        // shown as 25.00% sell and 75.00% buy. If both are 0 the split is even.
        long volume = data.history.buyVolumes[0];
        // Despite the names, volume holds the first buy volume and price the first sell volume;
        // both arrays need at least one entry.
        double price = data.history.sellVolumes[0];
        double count = price + volume;
        double sellScale = count == 0 ? 0.5 : price / count; // 卖力道
        double buyScale = 1.0 - sellScale; // 买力道
        int tabWidth = mLlScaleContent.getWidth();
        // Before layout the container's width is 0, so the width is read from a dimension resource
        // instead.
        if (tabWidth == 0) {
            tabWidth = (int) getContext().getResources().getDimension(R.dimen.market_stock_trade_tick_tab_width);
        }
        ViewGroup.LayoutParams sellLayoutParams = mStockSellScale.getLayoutParams();
        // Example: with a width of 300 px, and sell volume 40 against buy volume 60, sellScale is
        // 0.4 and the sell bar is 120 px wide.
        sellLayoutParams.width = (int) (tabWidth * sellScale);
        mStockSellScale.setLayoutParams(sellLayoutParams);
        mTvStockSellScale.setText(NumberFormatUtil.format(sellScale * 100.0, 2) + "%");
        mTvStockBuyScale.setText(NumberFormatUtil.format(buyScale * 100.0, 2) + "%");
    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops the notifications.
     */
    public void setOnSpeedChangedListener(OnSpeedChangedListener listener) {
        this.onSpeedChangedListener = listener;
    }

    public interface OnSpeedChangedListener {

        /**
         * Called with the new level count after each tap on the switch, not when speedControl
         * changes the count.
         */
        void onSpeedChanged(int speed);
    }

}
