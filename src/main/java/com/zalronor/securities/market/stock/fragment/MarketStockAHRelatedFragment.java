/*
 * Shows the stock's linked share in the other market, A or H, with its price, change and the
 * premium between the two. initView sends a one-time related-stock request and, while the shared
 * rate is still 0, listens for the rate from StorageFacade. startRefreshData then polls the same
 * request with a QuoteClient. Each result passes its first item through updateBaseValues into
 * updateAHValues and updatePremium. A polled empty result hides the view and stops polling, and
 * tapping the view opens the linked stock.
 */
package com.zalronor.securities.market.stock.fragment;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.base.StorageFacade;
import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.tfisec.hksecurities.R;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.util.MarketNavigator;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteClient;
import com.velrodor.sdk.quote.QuoteFacade;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;
import com.velrodor.sdk.quote.model.AhResult;

import java.util.List;

/**
 * A H价差和溢价。
 */
public class MarketStockAHRelatedFragment extends MarketBaseFragment implements View.OnClickListener {

    private TextView mTvStockAhType;
    private TextView mTvStockAhPrice;
    private TextView mTvStockAhChangevalue;
    private TextView mTvStockAhChangeratio;
    private TextView mTvStockAhPremium;

    private AhResult.AhItem mAhItem;
    /**
     * True when the linked item is the A share, so mData is the H share; updatePremium uses it to
     * decide which price is which.
     */
    private boolean isA;

    private QuoteClient mMonitor;

    /**
     * Fixed precision for the linked price and change.
     */
    private int mPrecise = 3;
    /**
     * Static, so the rate is shared by every instance; once it is non-zero, later instances skip
     * registering the StorageFacade listener.
     */
    private static float mParit;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_ah_related_fragment;
    }

    @Override
    public void initView(View rootView) {
        // Query id 0 is the one polled in startRefreshData and cancelled in stopRefreshData and on
        // an empty poll result.
        mMonitor = new QuoteClient(getContext(), 2000);

        mTvStockAhType = (TextView) rootView.findViewById(R.id.tv_stock_ah_type);
        mTvStockAhPrice = (TextView) rootView.findViewById(R.id.tv_stock_ah_price);
        mTvStockAhChangevalue = (TextView) rootView.findViewById(R.id.tv_stock_ah_changevalue);
        mTvStockAhChangeratio = (TextView) rootView.findViewById(R.id.tv_stock_ah_changeratio);
        mTvStockAhPremium = (TextView) rootView.findViewById(R.id.tv_stock_ah_premium);
        // mRootView comes from the base fragment; tapping anywhere in it opens the linked stock.
        mRootView.setOnClickListener(this);

        //获取关联A H
        getRelatedAHStock();
        if (mParit == 0) {
            startRmbCentralParit();
        }
    }

    @Override
    public void startRefreshData() {
        if (mMonitor != null && mData != null) {
            QueryParams params = new QueryParams(mData.market, mData.code);
            mMonitor.requestRelatedAHStock(0, params, new QuoteCallback() {
                @Override
                public void onResult(QuoteResponse response) {
                    if (response.isSuccess()) {
                        List<AhResult> list = response.getAHStockList();
                        if (list == null || list.isEmpty()) {
                            // An empty poll result hides the whole view, cancels the polling and
                            // marks the fragment inactive, so a stock with no linked share stops
                            // querying.
                            mRootView.setVisibility(View.GONE);
                            //关闭行情服务
                            mMonitor.cancel(0);
                            setActiveState(false);
                            return;
                        }
                        mRootView.setVisibility(View.VISIBLE);
                        // Only the first result is used.
                        updateBaseValues(list.get(0));
                    }
                }
            });
        }
    }

    @Override
    public void stopRefreshData() {
        mMonitor.cancel(0);
    }

    @Override
    public void onClick(View v) {
        if (mAhItem == null) {
            return;
        }
        // Builds a quote holding only a code and a market, with the item's setCode as the market,
        // and opens the stock from that.
        final StockQuote data = new StockQuote();
        data.code = mAhItem.code;
        data.market = mAhItem.setCode;
        MarketNavigator.openStock(getContext(), data);
    }

    private void updateBaseValues(@NonNull AhResult data) {
        // getString needs an attached fragment, so results that arrive after detaching are
        // dropped.
        if (isAdded()) {
            // An H item wins when both are present; if neither is present, nothing changes.
            if (data.hItem != null) {
                isA = false;
                updateAHValues(data.hItem);
                mTvStockAhType.setText(getString(R.string.market_h_stock_text));
            } else if (data.aItem != null) {
                isA = true;
                updateAHValues(data.aItem);
                mTvStockAhType.setText(getString(R.string.market_a_stock_text));
            }
        }
    }

    private void updateAHValues(AhResult.AhItem data) {
        mAhItem = data;
        // One color, derived from the change rate, is used for price, change and ratio.
        int color = MarketFormatter.getChangeColorOfValue(getContext(), data.changeRate);
        mTvStockAhPrice.setTextColor(color);
        mTvStockAhChangevalue.setTextColor(color);
        mTvStockAhChangeratio.setTextColor(color);
        mTvStockAhPrice.setText(MarketFormatter.formatValue(data.nowPrice, mPrecise));
        mTvStockAhChangevalue.setText(MarketFormatter.formatValueIfValid(data.changeValue, mPrecise, data.nowPrice));
        mTvStockAhChangeratio.setText(NumberFormatUtil.formatRatio(data.changeRate, true));
        // Any exception from the premium step is swallowed, so the price and change are still
        // shown.
        try {
            updatePremium();
        } catch (Exception ignore) {
        }
    }

    private void updatePremium() {
        if (mAhItem == null || mData == null) {
            return;
        }
        //计算溢价
        // a股价格  h股报价×parit
        double aPrice = isA ? mAhItem.nowPrice : mData.price;
        double hPrice = isA ? mData.price : mAhItem.nowPrice;
        // A zero in either price or in the rate shows a gray "--" instead of a premium.
        if (0.0 == aPrice || 0.0 == hPrice || 0.0F == mParit) {
            mTvStockAhPremium.setText("--");
            int color = MarketFormatter.getGrayColor(getContext());
            mTvStockAhPremium.setTextColor(color);
            return;
        }

        // Example: A price 10, H price 12 and rate 0.9 give (12 × 0.9 − 10) / 10 × 100 = 8, shown
        // with a leading plus; zero and negative values get no added sign.
        double premiun = (hPrice * mParit - aPrice) / aPrice * 100.0;
        mTvStockAhPremium.setText((premiun > 0 ? "+" : "") + MarketFormatter.formatValue(premiun, 2) + "%");
        int color = MarketFormatter.getChangeColorOfValue(getContext(), premiun);
        mTvStockAhPremium.setTextColor(color);
    }

    //获取关联ah股
    private void getRelatedAHStock() {
        if (mData == null) {
            return;
        }
        QueryParams params = new QueryParams(mData.market, mData.code);
        // One-time request through QuoteFacade, separate from the polled client; unlike polling,
        // an empty result here leaves the view as it is.
        QuoteFacade.requestRelatedAHStock(getContext(), params, new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse response) {
                if (response.isSuccess()) {
                    List<AhResult> list = response.getAHStockList();
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    // Shows the view again in case a poll had hidden it.
                    if (mRootView.getVisibility() == View.GONE) {
                        mRootView.setVisibility(View.VISIBLE);
                    }
                    updateBaseValues(list.get(0));
                }
            }
        });
    }

    private void startRmbCentralParit() {
        StorageFacade.addListener(getContext(), new DataCallback() {
            @Override
            public void onResult(DataResult result) {
                if (result.getData() == null) {
                    return;
                }
                // The data is cast to Float, so the listener must deliver a Float.
                Float parit = (Float) result.getData();
                mParit = parit;
                try {
                    if (isAdded()) {
                        // updatePremium touches views, so it is posted to the UI thread whatever
                        // thread the callback runs on; any exception here is ignored.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updatePremium();
                            }
                        });
                    }
                } catch (Exception ignore) {
                }
            }
        });
    }

    public void setDataWithNotRefresh(StockQuote quote) {
        if (quote != null) {
            // A null quote keeps the previous one, but the premium is recomputed either way, and
            // no query is started.
            mData = quote;
        }
        updatePremium();
    }

}
