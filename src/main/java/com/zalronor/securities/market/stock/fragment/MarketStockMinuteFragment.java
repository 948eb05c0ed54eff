/*
 * Shows the intraday trend of one quote over mDayNum days in a MarketStockTrendView, using a trend
 * layer and a deal layer. For qualifying markets in the one-day view, it also hosts a child tick
 * fragment and, in landscape, a resting-order fragment. setData and initWithData rebuild the
 * layers and create the trade panel once. startRefreshData polls minute data under tag 0 and
 * starts the tick fragment's refresh. A broadcast receiver shows or hides the trade panel when L2
 * validity changes. The static sGlobalTradeShow carries the panel's expanded state between
 * instances, and the static mIsLandscape must be set through setLandscape before the views are
 * built, since initView and initRestingOrderFragment read it.
 */
package com.zalronor.securities.market.stock.fragment;

import android.os.Build;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalronor.securities.comm.webview.camera.CameraUtils;
import com.zalronor.securities.market.L2StateManager;
import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.view.MarketStockTrendView;
import com.zalronor.securities.market.view.chart.DealIndicator;
import com.zalronor.securities.market.view.chart.TrendChart;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteClient;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;
import com.velrodor.sdk.quote.model.DetailInfo;

import java.util.List;

/**
 * 股票分时
 */
public class MarketStockMinuteFragment extends MarketBaseFragment implements View.OnClickListener {

    /**
     * Shared by every instance; onActive re-applies it when it differs from the panel's current
     * visibility.
     */
    private static boolean sGlobalTradeShow = true;
    private static boolean mIsLandscape = false;

    private QuoteClient mMonitor;

    private MarketStockTrendView mTrendView;
    private View mTickLayout;
    private ImageView mExpandView;
    private FrameLayout mRestingOrderLayout;
    private RelativeLayout mQkModeLayout;
    private TextView mQkModeTv;

    private MarketStockTrendView.Callback mCallback;

    private MarketStockTickFragment mTickFragment;
    private MarketRestingOrderFragment mRestingOrderFragment;

    private BroadcastReceiver mReceiver;

    private int mMainIndex = 0;
    private int mViceIndex = 10;

    private List<DetailInfo> mMinuteDataList;
    /**
     * Any value above 1 is a multi-day view, which never gets a trade panel.
     */
    private int mDayNum = 1;
    private View mRootView;
    private View mExpandContentView;

    public static MarketStockMinuteFragment newInstance(int dayNum, MarketStockTrendView.Callback callback) {
        MarketStockMinuteFragment fragment = new MarketStockMinuteFragment();
        fragment.mDayNum = dayNum;
        fragment.mCallback = callback;
        return fragment;
    }

    public static void setLandscape(boolean isLandscape) {
        mIsLandscape = isLandscape;
    }

    @Override
    public void setData(StockQuote data) {
        // Category of the previous quote, or 0 when there was none. The layers depend on category
        // through isBlockCategory, so a change rebuilds them.
        int oldMarket = mData != null ? mData.category : 0;
        super.setData(data);

        if (data != null) {
            if (mTrendView != null) {
                if (data.category != oldMarket) {
                    initRender(data);
                }

                mTrendView.setPrecise(data.precision);
            }
            // With the tick fragment present, the quote is only forwarded to the children.
            // Otherwise, once started, creating the trade host is retried, because the new quote
            // may now qualify.
            if (mTickFragment != null) {
                mTickFragment.setData(data);
                if (mRestingOrderFragment != null) {
                    mRestingOrderFragment.setData(data);
                }
            } else if (mIsStarted) {
                initTradeHost(mRootView, data);
            }
        }
    }

    public int getMainIndex() {
        return mMainIndex;
    }

    public void setMainIndex(int indexId) {
        boolean changed = mMainIndex != indexId;
        mMainIndex = indexId;
        // Before data exists the new index is only stored; it takes effect on the next initRender.
        if (changed && mData != null) {
            mCallback.onIndexChanged(true, indexId);
            initRender(mData);
        }
    }

    public void setViceIndex(int indexId) {
        boolean changed = mViceIndex != indexId;
        mViceIndex = indexId;
        if (changed && mData != null) {
            mCallback.onIndexChanged(false, indexId);
            initRender(mData);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_stock_minute_fragment;
    }

    @Override
    public void initView(View rootView) {
        mRootView = rootView;
        mMonitor = new QuoteClient(getContext(), 2000);
        mTickLayout = rootView.findViewById(R.id.stock_trade_content);
        mRestingOrderLayout = (FrameLayout) rootView.findViewById(R.id.stock_resting_order_fragment);
        mQkModeLayout = (RelativeLayout) rootView.findViewById(R.id.stock_qk_mode_layout);
        mQkModeTv = (TextView) rootView.findViewById(R.id.stock_qk_mode_tv);
        mQkModeTv.setOnClickListener(this);
        mQkModeTv.setText(R.string.market_stock_index_trad_mode);
        // The mode bar is shown only in landscape.
        if (mQkModeLayout == null || !mIsLandscape) {
            mQkModeLayout.setVisibility(View.GONE);
        } else {
            mQkModeLayout.setVisibility(View.VISIBLE);
        }
        mTrendView = (MarketStockTrendView) rootView.findViewById(R.id.stock_minute_view);
        mTrendView.setCallback(mCallback);
        mExpandContentView = rootView.findViewById(R.id.stock_trade_expand_content);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mExpandContentView.getLayoutParams();
        // The top margin of the expand toggle depends on the trend view's orientation.
        layoutParams.topMargin = mTrendView.isLandscape() ? getResources().getDimensionPixelSize(R.dimen.market_stock_trade_expand_landscape_margin_top)
                : getResources().getDimensionPixelSize(R.dimen.market_stock_trade_expand_margin_top);
        mExpandView = (ImageView) rootView.findViewById(R.id.stock_trade_expand_view);
        mExpandContentView.setOnClickListener(this);

        registerReceiver();
    }

    @Override
    public void initWithData(final View rootView, @NonNull final StockQuote data) {
        initRender(data);
        initTradeHost(rootView, data);
    }

    private void initRender(@NonNull StockQuote data) {
        if (mTrendView == null) {
            return;
        }

        mTrendView.clearLayers();

        TrendChart trendChart = new TrendChart(getContext(), mTrendView, 63);
        // Main index 1 adds its own flag. Otherwise non-block categories get flag 64, and block
        // categories get neither flag.
        if (mMainIndex == 1) {
            trendChart.addFlags(128);
        } else if (!MarketFormatter.isBlockCategory(data.category)) {
            trendChart.addFlags(64);
        }
        mTrendView.addLayer(trendChart);

        mTrendView.addLayer(new DealIndicator(getContext(), mTrendView, 9));

        // Re-feeds the cached minute list, which is null before the first result.
        mTrendView.updateTrendData(data, mDayNum, mMinuteDataList);
    }

    private void initTradeHost(final View rootView, @NonNull final StockQuote data) {
        // Returns if the tick fragment already exists, so repeated setData calls create the
        // children only once; multi-day views return next.
        if (mTickFragment != null) {
            return;
        }
        if (mDayNum > 1) {
            return;
        }

        // Stocks, HK market quotes, the listed categories, and futures or metals with L2
        // permission all qualify; futures or metals without permission do not.
        if (MarketFormatter.isStockCategory(data.category)
                || MarketFormatter.isHkMarket(data.market)
                || (MarketFormatter.isFutureOrMetal(data.market) && L2StateManager.isPermitted(data.market))
                || data.category == 17 || data.category == 9
                || data.category == 13 || data.category == 14
                || data.category == 16) {
            initTickFragment(data);
            initRestingOrderFragment(data);
            if (mExpandContentView != null) {
                mExpandContentView.setVisibility(View.VISIBLE);
            }
            setTradeVisible(sGlobalTradeShow);
        }
    }

    private void registerReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts are ignored until the data and all three views are in place.
                if (intent == null || mData == null || mTickLayout == null || mExpandView == null || mTrendView == null) {
                    return;
                }
                if ("up.market.ACTION_L2_VALID".equals(intent.getAction())) {
                    //当L2失效，又恢复有效时
                    if (mDayNum == 1 && (MarketFormatter.isHkMarket(mData.market) && L2StateManager.isPermitted(mData.market)
                            || (MarketFormatter.isFutureOrMetal(mData.market) && L2StateManager.isPermitted(mData.market)))) {
                        mTickLayout.setVisibility(View.VISIBLE);
                        mExpandView.setVisibility(View.VISIBLE);
                        mTrendView.setPaddingRight(getResources().getDimensionPixelSize(R.dimen.market_stock_trend_view_padding));
                    }
                } else if ("up.market.ACTION_L2_INVALID".equals(intent.getAction())) {
                    // Hides the panel for any market, without touching sGlobalTradeShow.
                    mTickLayout.setVisibility(View.GONE);
                    mExpandView.setVisibility(View.GONE);
                    mTrendView.setPaddingRight(0);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("up.market.ACTION_L2_VALID");
        filter.addAction("up.market.ACTION_L2_INVALID");
        // Registered on every initView and unregistered once in onDestroy.
        // Only the app's own broadcasts are meant (targetSdk 34 needs the flag), as in MarketMainFragment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getContext().registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(mReceiver, filter);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        mTrendView.releaseCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            if (getContext() != null) {
                getContext().unregisterReceiver(mReceiver);
            }
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.stock_trade_expand_content) {
            // The new shared state is the opposite of the panel's current visibility. The
            // cross-hair is turned off because the plot width changes.
            sGlobalTradeShow = !mTickLayout.isShown();
            setTradeVisible(sGlobalTradeShow);
            mTrendView.setCrossState(false);
        } else if (v.getId() == R.id.stock_qk_mode_tv) {
            mQkModeTv.setText(R.string.market_stock_index_trad_mode);
        }
    }

    @Override
    public void startRefreshData() {
        if (mMonitor == null || mData == null) {
            return;
        }
        QueryParams params = new QueryParams(mData.market, mData.code);
        // The count sent is the number of days.
        params.setCount(mDayNum);
        // Tag 0 is the one stopRefreshData cancels.
        mMonitor.requestStockRtMinuteData(0, params, new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse response) {
                if (response.isSuccessful()) {
                    mMinuteDataList = response.getMinuteData();

                    mTrendView.updateTrendData(mData, mDayNum, mMinuteDataList);
                }
            }
        });
        // Only the minute request is cancelled in stopRefreshData; the tick fragment's activity is
        // driven through setActiveState.
        if (mTickFragment != null)
        mTickFragment.startRefreshData();
    }

    @Override
    public void stopRefreshData() {
        mMonitor.cancel(0);
    }

    @Override
    public void setActiveState(boolean isActive) {
        super.setActiveState(isActive);
        if (mTickFragment != null) {
            mTickFragment.setActiveState(isActive);
        }
    }

    @Override
    public void onActive() {
        if (mTickFragment != null) {
            mTickFragment.onActive();
            // Re-applies the shared state if another instance toggled the panel while this one was
            // inactive.
            if (sGlobalTradeShow != mTickLayout.isShown()) {
                setTradeVisible(sGlobalTradeShow);
            }
        }
    }

    /**
     * Expects mTickFragment to be set; every caller checks this or runs right after
     * initTickFragment. The trend view and the mode bar get the same right padding so they line up
     * with the panel.
     */
    private void setTradeVisible(boolean visible) {
        mTickLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        mTickFragment.setActiveState(visible);
        mExpandView.setImageResource(visible ? R.drawable.market_minute_shrink : R.drawable.market_minute_expand);
        mTrendView.setPaddingRight(visible ? getResources().getDimensionPixelSize(R.dimen.market_stock_trend_view_padding) : 0);
        mQkModeLayout.setPadding(0, 0, visible ? getResources().getDimensionPixelSize(R.dimen.market_stock_trend_view_padding) : 0, 0);
    }

    public void onPullDownToRefresh() {
        if (mTickFragment != null) {
            mTickFragment.onPullDownToRefresh();
        }
    }

    /**
     * commitAllowingStateLoss lets this run when setData arrives after the host's state was saved;
     * the transaction is not kept if that state is later restored.
     */
    public void initTickFragment(@NonNull StockQuote data) {
        mTickFragment = new MarketStockTickFragment();
        mTickFragment.setData(data);
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.stock_trade_fragment, mTickFragment);
        transaction.commitAllowingStateLoss();
    }

    public void initRestingOrderFragment(@NonNull StockQuote data) {
        // The resting-order panel exists only in landscape. It starts at speed 1 for futures or
        // metals, otherwise 5, and each speed change resizes it and scrolls the tick list to the
        // end.
        if (mIsLandscape) {
            mRestingOrderLayout.setVisibility(View.VISIBLE);
            if (MarketFormatter.isFutureOrMetal(data.market)) {
                resetFragmentHeight(1);
            } else {
                resetFragmentHeight(5);
            }
            mRestingOrderFragment = new MarketRestingOrderFragment();
            mRestingOrderFragment.setData(data);
            mRestingOrderFragment.setOnSpeedChangedListener(new MarketRestingOrderFragment.OnSpeedChangedListener() {
                @Override
                public void onSpeedChanged(int speed) {
                    resetFragmentHeight(speed);
                    if (mTickFragment != null) {
                        mTickFragment.scrollToBottom();
                    }
                }
            });
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.stock_resting_order_fragment, mRestingOrderFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    private void resetFragmentHeight(int speed) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRestingOrderLayout.getLayoutParams();
        // Speed 1 gives 84 dp; any other speed gives 204 dp, converted to pixels by
        // CameraUtils.dpToPx.
        if (speed == 1) {
            layoutParams.height = CameraUtils.dpToPx(getContext(), 84.0F);
        } else {
            layoutParams.height = CameraUtils.dpToPx(getContext(), 204.0F);
        }
        mRestingOrderLayout.setLayoutParams(layoutParams);
    }
}
