/*
 * Shows candlestick charts for one stock in a UPHKMarketTrendView, with a main-chart mode and a
 * sub-chart chosen by index codes. A QuoteClient created in initView carries requests under tags
 * that cancel stops. TAG_KLINE fetches candles, which are merged into mKLineDataList through
 * SeriesMerger. TAG_MAIN_INDEX fetches overlay index data once, and only when the main code is 3.
 * After each candle reply, getWantNum sets the next request's count from the time since the last
 * success. Changing the type clears the candle list and starts over; changing an index code
 * rebuilds the renderers through initRender.
 */
package com.zalronor.securities.trade.stock.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.util.SeriesMerger;
import com.zalronor.securities.trade.stock.trend.BollIndicatorChart;
import com.zalronor.securities.trade.stock.trend.CandleRenderer;
import com.zalronor.securities.trade.stock.trend.KdjChart;
import com.zalronor.securities.trade.stock.trend.MacdChart;
import com.zalronor.securities.trade.stock.trend.RsiView;
import com.zalronor.securities.trade.stock.trend.VolumeView;
import com.zalronor.securities.trade.stock.view.UPHKMarketTrendView;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteClient;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;
import com.velrodor.sdk.quote.model.AnalyData;
import com.velrodor.sdk.quote.model.IndexDataItem;

import java.util.List;

/**
 * 日K等K线
 */


public class UPHKMarketKLineFragment extends UPHKMarketBaseFragment{
	/**
	 * Tags for requests on mMonitor; the index tags also serve as the type passed to
	 * startRefreshIndexData and stopRefreshIndexData.
	 */
	private static final int TAG_KLINE = 0;
	private static final int TAG_MAIN_INDEX = 1;
	private static final int TAG_VICE_INDEX = 2;

	private UPHKMarketTrendView mTrendView;
	private UPHKMarketTrendView.OnTrendActionListener mCallback;
	private Bundle mDisplayArguments;

	/**
	 * Selection codes tested in initRender and startRefreshIndexData; these defaults match no
	 * special branch, so the chart starts with plain candles and a VolumeView sub-chart.
	 */
	private int mMainIndex = 2;
	private int mViceIndex = 10;
	/**
	 * elapsedRealtime of the last successful candle reply, read by getWantNum.
	 */
	private long mLastKLineDataTime;
	private List<IndexDataItem> mMainIndexDataList;
	private List<IndexDataItem> mViceIndexDataList;
	private QuoteClient mMonitor;
	private int mKLineType = 1;
	private List<AnalyData> mKLineDataList;

	/**
	 * setMainIndex and setViceIndex call the listener without a null check, so callers pass a
	 * non-null one.
	 */
	public static UPHKMarketKLineFragment newInstance(int kLineType, UPHKMarketTrendView.OnTrendActionListener callback) {
		UPHKMarketKLineFragment fragment = new UPHKMarketKLineFragment();
		fragment.mKLineType = kLineType;
		fragment.mCallback = callback;
		return fragment;
	}

	@Override
	public void setData(StockQuote data) {
		super.setData(data);
		// The base setData binds only the first non-null quote, but precision is pushed to the
		// view on every update.
		if (mTrendView != null && data != null) {
			mTrendView.setPrecise(data.precision);
		}
	}

	@Override
	public Bundle getDisplayArguments() {
		return mTrendView != null ? mTrendView.getDisplayArguments() : null;
	}

	@Override
	public void setDisplayArguments(Bundle data) {
		mDisplayArguments = data;
		if (mTrendView != null) {
			mTrendView.setDisplayArguments(data);
		}
		// updateXRXD re-requests candles after the arguments change.
		updateXRXD();
	}

	@Override
	public void onActive() {
		super.onActive();

		updateXRXD();
	}

	public void setType(int type) {
		// Dropping the cached list makes getWantNum ask for the full 500 bars of the new type.
		boolean change = mKLineType != type;
		mKLineType = type;
		if (change) {
			mKLineDataList = null;
			startRefreshData();
		}
	}

	public int getMainIndex() {
		return mMainIndex;
	}

	public void setMainIndex(int index) {
		// Rebuilds the renderers; for code 3 it also requests overlay data, and any other code
		// cancels TAG_MAIN_INDEX inside startRefreshIndexData.
		boolean change = mMainIndex != index;
		mMainIndex = index;
		if (change) {
			mCallback.onSelectionChanged(true, mMainIndex);
			initRender();
			startRefreshIndexData(TAG_MAIN_INDEX);
		}
	}

	public void setViceIndex(int index) {
		boolean change = mViceIndex != index;
		mViceIndex = index;
		if (change) {
			mCallback.onSelectionChanged(false, mViceIndex);
			initRender();
		}
	}

	@Override
	public int getFragmentLayoutId() {
		return R.layout.up_hk_market_stock_kline_fragment;
	}

	@Override
	public void initView(View v) {
		// Created here, so refresh calls made before the view exists return early on the mMonitor
		// null check.
		mMonitor = new QuoteClient(getContext(), 2000);
		mTrendView = v.findViewById(R.id.stock_kline_view);
		mTrendView.setIsKLine(true);
		mTrendView.setCallback(mCallback);
		mTrendView.setDisplayArguments(mDisplayArguments);

		initRender();
	}

	private void initRender() {
		if (mTrendView == null) {
			return;
		}

		// Rebuilt from scratch each time: one candle renderer plus exactly one sub-chart renderer.
		mTrendView.clearIndicators();

		CandleRenderer kLine = new CandleRenderer(getContext(), mTrendView, 287);
		mTrendView.addIndicator(kLine);
		// Main code 3 adds extra flags to the candle renderer and gives the view any overlay data
		// already fetched.
		if (mMainIndex == 3) {
			kLine.addFlags(768);
			mTrendView.setDetailData(mData, true, mMainIndexDataList);
		} else {
			kLine.addFlags(256);
		}

		// Codes 11 to 14 each pick an indicator sub-chart; any other value falls back to
		// VolumeView.
		if (mViceIndex == 11) {
			mTrendView.addIndicator(new MacdChart(getContext(), mTrendView, 13));
		} else if (mViceIndex == 12) {
			mTrendView.addIndicator(new KdjChart(getContext(), mTrendView, 13));
		} else if (mViceIndex == 13) {
			mTrendView.addIndicator(new RsiView(getContext(), mTrendView, 13));
		} else if (mViceIndex == 14) {
			mTrendView.addIndicator(new BollIndicatorChart(getContext(), mTrendView, 13));
		} else {
			mTrendView.addIndicator(new VolumeView(getContext(), mTrendView, 269));
		}
		// Re-feeds the cached candles so the rebuilt renderers can draw without waiting for a
		// reply.
		mTrendView.setTickData(mData, mKLineType, mKLineDataList);
	}

	@Override
	public void onStop() {
		super.onStop();
		mTrendView.releaseBitmap();
	}

	@Override
	public void startRefreshData() {
		startRefreshKLineData();
		startRefreshIndexData(TAG_MAIN_INDEX);
	}

	@Override
	public void stopRefreshData() {
		stopRefreshKLineData();
		stopRefreshIndexData(TAG_MAIN_INDEX);
	}

	private void startRefreshKLineData() {
		if (mMonitor == null || mData == null) {
			return;
		}
		QueryParams params = new QueryParams(mData.market, mData.code);
		params.setCode(mKLineType);
		// On first load this is 500; after that, only the bars missing since the last success.
		params.setCount(getWantNum(mKLineDataList, mLastKLineDataTime, false));
		mMonitor.requestStockKLineData(TAG_KLINE, params, new QuoteCallback() {
			@Override
			public void onResult(QuoteResponse response) {
				if (response.isSuccess()) {
					mLastKLineDataTime = SystemClock.elapsedRealtime();
					// Replies are merged into the cached list rather than replacing it, because
					// later requests ask for only a few bars.
					mKLineDataList = SeriesMerger.mergeSeries(mKLineDataList, response.getKLineList());
					mTrendView.setTickData(mData, mKLineType, mKLineDataList);
				}
				// Runs after failures too, so the count keeps growing with the time since the last
				// success.
				mMonitor.updateWantNum(TAG_KLINE, getWantNum(mKLineDataList, mLastKLineDataTime, false));
			}
		});
	}

	private void stopRefreshKLineData() {
		mMonitor.cancel(TAG_KLINE);
	}

	private void startRefreshIndexData(final int type) {
		if (mMonitor == null || mData == null) {
			return;
		}

		int indexType = 0;
		// Only the main chart with code 3 needs index data; every other case leaves indexType at 0
		// and cancels the tag.
		if (type == TAG_MAIN_INDEX && mMainIndex == 3) {
			indexType = 1;
		}
		if (indexType == 0) {
			stopRefreshIndexData(type);
			return;
		}

		QueryParams param = new QueryParams(mData.market, mData.code);
		param.setCode(indexType);
		param.setCount(500);
		mMonitor.requestIndexByInterval(type, param, new QuoteCallback() {
			@Override
			public void onResult(QuoteResponse response) {
				if (response.isSuccess()) {
					if (type == TAG_MAIN_INDEX) {
						mMainIndexDataList = response.getIndexDataList();
						mTrendView.setDetailData(mData, true, mMainIndexDataList);
					} else {
						mViceIndexDataList = response.getIndexDataList();
						mTrendView.setDetailData(mData, false, mViceIndexDataList);
					}
					// Index data is fetched once: the request is cancelled after its first
					// success.
					stopRefreshIndexData(type);
				}
			}
		});
	}

	private void stopRefreshIndexData(int type) {
		mMonitor.cancel(type);
	}

	/**
	 * Returns how many bars to request, at most 500. Within a minute of the last success it asks
	 * for 1; otherwise it divides the elapsed time by the bar period and rounds up. Example: type
	 * 5 has a 300000 ms period, so 12 minutes elapsed gives (720000 + 299999) / 300000 = 3. Type 4
	 * keeps the one-minute period, and types not listed return 1.
	 */
	private int getWantNum(List data, long lastReqTime, boolean isDraging) {
		if (data == null || data.isEmpty() || isDraging) {
			return 500;
		}
		long now = SystemClock.elapsedRealtime();
		if (now - lastReqTime < 60 * 1000) { // 一分钟。
			return 1;
		}
		// K线周期的毫秒数
		long period = 1000 * 60L;
		if (mKLineType == 1) {
			period *= 60 * 24;
		} else if (mKLineType == 7) {
			period *= 30;
		} else if (mKLineType == 8) {
			period *= 60;
		} else if (mKLineType == 6) {
			period *= 15;
		} else if (mKLineType == 5) {
			period *= 5;
		} else if (mKLineType != 4) {
			return 1;
		}
		// Adding period - 1 before dividing rounds up, so a partly elapsed period still fetches
		// one bar.
		return Math.min((int) ((now - lastReqTime + period - 1) / period), 500);
	}

	/**
	 * Re-requests candles with the current type and count.
	 */
	public void updateXRXD() {
		startRefreshKLineData();
	}
}
