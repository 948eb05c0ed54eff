/*
 * Shows the Hong Kong watchlist taken from the parent fragment's getHKOptionalList, keeps its
 * quotes current through a QuoteClient, and sorts it by a user-chosen column. Rows come in through
 * startRefreshData, pull-down, or onOptionalDataChange; startRefreshOptionalHq sends a quote query
 * tagged TAG_OPTIONAL, and a successful result goes through updateOptionalHq, which copies quote
 * fields onto the shared OptionalStock objects. refreshOptionalList then re-sorts that list in
 * place with OptionalComparator and hands it to the adapter. Scrolling cancels the pending query,
 * and the idle state sends a new one for the visible rows only.
 */
package com.zalronor.securities.market.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalronor.securities.base.browser.UrlConfig;
import com.zalronor.securities.base.browser.UrlRouter;
import com.zalronor.securities.base.view.MessageDialog;
import com.zalronor.securities.market.L2StateManager;
import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.activity.MarketSearchActivity;
import com.zalronor.securities.market.adapter.MarketOptionalAdapter;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.market.util.OptionalPopup;
import com.zalronor.securities.user.sdk.account.OptionalStock;
import com.zalronor.securities.user.sdk.optional.data.OptionalDataChangeListener;
import com.zalronor.securities.user.sdk.optional.jni.UPUniquePositionJNI;
import com.velrodor.base.util.NetworkUtil;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshScrollView;
import com.velrodor.base.ui.recyclerview.UPDividerItemDecoration;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteClient;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MarketOptionalHKFragment extends MarketBaseFragment implements Handler.Callback, View.OnClickListener, MarketOptionalAdapter.OptionalClickListener, OptionalDataChangeListener {

	/**
	 * Serves both as the quote query tag, so cancel(TAG_OPTIONAL) drops that query, and as the
	 * Message.what for the delayed reload.
	 */
	private static final int TAG_OPTIONAL = 0;

	/**
	 * Column shown in the value title; onValueClick cycles 0, 1, 2 and back to 0, and any other
	 * value displays and sorts as change ratio.
	 */
	public static final int TYPE_CHANGE = 0;
	public static final int TYPE_CHANGE_AMOUNT = 1;
	public static final int TYPE_TOTAL_VALUE = 2;

	/**
	 * Sort states for each title; a click advances NORMAL to DESC to ASC and back to NORMAL via
	 * (order + 1) % 3.
	 */
	private static final int ORDER_TYPE_NORMAL = 0;
	private static final int ORDER_TYPE_DESC = 1;
	private static final int ORDER_TYPE_ASC = 2;

	/**
	 * Shared list that updateOptionalHq mutates and refreshOptionalList sorts in place;
	 * removeOptional indexes into it, so its order must match what the adapter shows.
	 */
	private List<OptionalStock> mOptionalList;

	private UPPullToRefreshRecyclerView mPullToRefreshRecyclerView;
	private UPPullToRefreshScrollView mPullToRefreshEmptyView;
	private MarketOptionalAdapter mOptionalAdapter;

	private TextView mPriceTitle;
	private TextView mValueTitle;
	private TextView mTvL2;
	private LinearLayout layoutLv2;
	private RelativeLayout noNetworkLayout;
	private View mFooterView;
	private View mTitleBar;
	private View mDivider;
	private View mLoadingView;

	/**
	 * Price and value sorts exclude each other: clicking one title resets the other to NORMAL, and
	 * the comparator checks price first.
	 */
	private int mValueType = TYPE_CHANGE;
	private int mPriceOrder = ORDER_TYPE_NORMAL;
	private int mValueOrder = ORDER_TYPE_NORMAL;
	private QuoteClient mMonitor;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter is created here, before initView, because initView attaches it to the
		// RecyclerView.
		mOptionalAdapter = new MarketOptionalAdapter(getContext());
		mOptionalAdapter.setOnOptionalClickListener(this);
		// The client must exist before any refresh, since stopRefreshData and
		// startRefreshOptionalHq call it without a null check.
		mMonitor = new QuoteClient(getContext(), 3000);
	}

	@Override
	public int getFragmentLayoutId() {
		return R.layout.market_optional_hk_fragment;
	}

	@Override
	public void initView(View rootView) {
		mTitleBar = rootView.findViewById(R.id.title_bar);
		mPriceTitle = (TextView) rootView.findViewById(R.id.title_price);
		mValueTitle = (TextView) rootView.findViewById(R.id.title_value);
		mTvL2 = (TextView) rootView.findViewById(R.id.tv_lv2);
		layoutLv2 = (LinearLayout) rootView.findViewById(R.id.ll_lv2);
		mDivider = rootView.findViewById(R.id.optional_divider);
		mLoadingView = rootView.findViewById(R.id.market_loading_view);

		mPullToRefreshRecyclerView = (UPPullToRefreshRecyclerView) rootView.findViewById(R.id.pull_to_refresh_view);
		RecyclerView recyclerView = mPullToRefreshRecyclerView.getRefreshableView();
		recyclerView.setAdapter(mOptionalAdapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

		UPDividerItemDecoration itemDecoration = new UPDividerItemDecoration(getContext());
		itemDecoration.setDividerColor(getResources().getColor(R.color.market_optional_line_color));
		recyclerView.addItemDecoration(itemDecoration);

		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// Any state other than idle (dragging or settling) cancels the in-flight query so
				// that rows which have scrolled past are not fetched.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {      //当屏幕停止滚动，加载显示区域网络请求
					startRefreshOptionalHq(false);
				} else {
					stopRefreshData();
				}
			}
		});
		mPriceTitle.setOnClickListener(this);
		mValueTitle.setOnClickListener(this);

		setPullToRefreshListener(mPullToRefreshRecyclerView);
	}

	private void setFooterView(UPPullToRefreshRecyclerView pullToRefreshRecyclerView) {
		// The footer is inflated only when the adapter has none, so repeated resetL2TextStatus
		// calls never stack extra footers.
		if (mOptionalAdapter.getFooterView() == null) {
			mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.market_stock_list_footer, pullToRefreshRecyclerView, false);
			mOptionalAdapter.setFooterView(mFooterView);
		}
	}

	@Override
	public String getFragmentTitle(Context context) {
		return context.getString(R.string.market_hk_text);
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void onClick(View view) {
		// Search icon and reload button clicks reach this method only after showEmptyView or
		// showNoNetworkView inflate their stubs and register this listener.
		if (view.getId() == R.id.title_price) {
			onPriceTitleClick();
		} else if (view.getId() == R.id.title_value) {
			onValueTitleClick();
		} else if (view.getId() == R.id.search_icon || view.getId() == R.id.add_layout) {
			startActivity(new Intent(getContext(), MarketSearchActivity.class));
		} else if (view.getId() == R.id.reload_tv) {
			// Shows the loading view, hides the no-network view, and delays the visible-row query
			// by 200 ms through mHandler, which also hides the loading view again.
			mLoadingView.setVisibility(View.VISIBLE);
			showNoNetworkView(false);
			Message message = Message.obtain();
			message.what = TAG_OPTIONAL;
			mHandler.sendMessageDelayed(message,200);
		}
	}

	/**
	 * Ignores the message content; every message hides the loading view and queries the visible
	 * rows.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (mLoadingView != null) {
				mLoadingView.setVisibility(View.GONE);
			}
			startRefreshOptionalHq(false);
			return false;
		}
	});

	@Override
	public void startRefreshData() {
		// Order matters: the list has to be loaded before the visible-row query can read rows from
		// the adapter.
		getOptionalList();
		startRefreshOptionalHq(false);
		resetL2TextStatus();
	}

	@Override
	public void stopRefreshData() {
		mMonitor.cancel(TAG_OPTIONAL);
	}

	@Override
	public void onResume() {
		super.onResume();
		resetL2TextStatus();
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
		// Without a network, the refresh indicator is closed at once; otherwise it stays open
		// until startRefreshOptionalHq or the quote callback calls hidePullToRefreshView.
		if (!NetworkUtil.isNetworkAvailable(getContext())) {
			Toast.makeText(getContext(), R.string.up_base_ui_network_error_toast, Toast.LENGTH_SHORT).show();
			refreshView.onRefreshComplete();
			return;
		}
		getOptionalList();
		startRefreshOptionalHq(false);
	}

	/**
	 * 获取自选股列表
	 */
	private void getOptionalList() {
		// When no parent fragment is attached, nothing changes and the previous list stays in
		// place; a null or empty list switches to the empty view.
		MarketOptionalFragment parentFragment = (MarketOptionalFragment) getParentFragment();
		if (parentFragment != null) {
			mOptionalList = parentFragment.getHKOptionalList();
			if (mOptionalList == null || mOptionalList.isEmpty()) {
				showEmptyView(true);
			} else if (mOptionalAdapter != null) {
				refreshOptionalList(mOptionalList);
			}
		}
	}

	/**
	 * 自选刷新计时请求
	 *
	 * @param isUpdateWidget 是否查询全部自选
	 */
	private void startRefreshOptionalHq(final boolean isUpdateWidget) {
		// When isUpdateWidget is false, only a window of up to 15 rows is requested, starting at
		// the first attached child's layout position. For example, if the first visible row is 20
		// and the list has 28 rows, end = min(35, 28) = 28 and rows 20 to 27 are queried. Math.max
		// clamps a -1 position to 0.
		List<OptionalStock> requestList = null;
		if (isUpdateWidget) {//查询所有
			requestList = mOptionalList;
		} else if (mOptionalAdapter != null && mPullToRefreshRecyclerView != null) {//查询当前可见view
			List<OptionalStock> optionalList = mOptionalAdapter.getData();
			if (optionalList != null && !optionalList.isEmpty()) {
				requestList = new ArrayList<>();
				RecyclerView recyclerView = mPullToRefreshRecyclerView.getRefreshableView();
				int position = Math.max(0, recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0)));
				int end = Math.min(position + 15, optionalList.size());
				for (int i = position; i < end; i++) {
					requestList.add(optionalList.get(i));
				}
			}
		}
		// With nothing to request, the pending query is cancelled so that a stale result cannot
		// repaint an empty list.
		if (requestList != null && !requestList.isEmpty()) {
			QueryParams params = new QueryParams();
			for (int i = 0; i < requestList.size(); i++) {
				OptionalStock stock = requestList.get(i);
				if (stock != null) {
					params.add(stock.setCode, stock.code);
				}
			}
			// Uses a non-short-circuit &, so both flags are read; the query is sent only while the
			// fragment is both started and active, but the list below is still re-sorted.
			if (mIsStarted & mIsActiveState) {
				mMonitor.query(TAG_OPTIONAL, params, new QuoteCallback() {
					@Override
					public void onResult(QuoteResponse response) {
						hidePullToRefreshView();
						if (response.isSuccessful()) {
							updateOptionalHq(response.getStockList(), isUpdateWidget);
						}
					}
				});
			}
		} else {
			mMonitor.cancel(TAG_OPTIONAL);
		}
		// Runs right away, before any quote arrives, so the current sort order and value type
		// apply at once.
		refreshOptionalList(mOptionalList);
		hidePullToRefreshView();
	}

	private void resetL2TextStatus() {
		// Logged-in users get neither the banner nor the footer; everyone else gets both, and the
		// banner opens UrlConfig.getMarketUrl(0).
		if (L2StateManager.isLoggedIn()) {
			layoutLv2.setVisibility(View.GONE);
			if (mFooterView != null)
				mOptionalAdapter.setFooterView(null);
		} else {
			setFooterView(mPullToRefreshRecyclerView);
			layoutLv2.setVisibility(View.VISIBLE);
			mTvL2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					UrlRouter.openLink(getContext(), UrlConfig.getMarketUrl(0));
				}
			});
		}
	}

	/**
	 * 更新自选股数据
	 *
	 * @param quoteList    行情数据
	 * @param isUpdateList 是否查询全部自选
	 */
	private void updateOptionalHq(List<StockQuote> quoteList, boolean isUpdateList) {
		// Stocks are matched on market and code. A quote with no matching stock is ignored, and a
		// stock with no matching quote keeps its old values. Only the first matching quote is
		// applied because of the break.
		if (quoteList != null && !quoteList.isEmpty()) {
			List<OptionalStock> optionalStocks = null;
			if (isUpdateList) {
				optionalStocks = mOptionalList;
			} else if (mOptionalAdapter != null) {
				optionalStocks = new ArrayList<>(mOptionalAdapter.getData());
			}
			// optionalStocks only decides whether to go on; the loop below always walks
			// mOptionalList, the list the adapter is refreshed from.
			if (optionalStocks == null || optionalStocks.isEmpty()) {
				return;
			}

			List<OptionalStock> updateStockList = new ArrayList<>();
			for (OptionalStock stock : mOptionalList) {
				for (StockQuote stockQuote : quoteList) {
					if (stock.setCode == stockQuote.market && TextUtils.equals(stock.code, stockQuote.code)) {
						if (!TextUtils.equals(stock.name, stockQuote.name))
							updateStockList.add(stock);
						stock.setCode = stockQuote.market;
						stock.code = stockQuote.code;
						stock.name = stockQuote.name;
						stock.category = stockQuote.category;
						stock.preClosePrice = stockQuote.preClose;
						stock.nowPrice = stockQuote.price;
						stock.changeValue = stockQuote.change;
						stock.changeRatio = stockQuote.changePercent;
						stock.totalMarketValue = stockQuote.marketValue;
						stock.circulationMarketValue = stockQuote.floatValue;
						stock.turnoverRate = stockQuote.turnoverRate;
						stock.tradeStatus = stockQuote.status;
						break;
					}
				}
			}
		}
		// A full-list result is followed by a visible-window query, so the rows on screen get a
		// second, current update after a re-sort.
		if (isUpdateList) {
			startRefreshOptionalHq(false);
		}
		if (mOptionalAdapter != null) {
			refreshOptionalList(mOptionalList);
		}
	}

	@Override
	public void hidePullToRefreshView() {
		// Both refreshable views are closed, because pull-down can start from either the list or
		// the empty view.
		if (mPullToRefreshRecyclerView != null)
			mPullToRefreshRecyclerView.onRefreshComplete();

		if (mPullToRefreshEmptyView != null)
			mPullToRefreshEmptyView.onRefreshComplete();
	}

	/**
	 * 刷新标题及排序图标
	 */
	private void updateOptionalTitleBar() {
		// Titles and arrows are derived only from mValueType, mValueOrder and mPriceOrder, so this
		// must run after any of them changes.
		if (mValueType == TYPE_CHANGE_AMOUNT) {
			mValueTitle.setText(R.string.market_optional_change_value);
		} else if (mValueType == TYPE_TOTAL_VALUE) {
			mValueTitle.setText(R.string.market_optional_total_market_value);
		} else {
			mValueTitle.setText(R.string.market_optional_change_ratio);
		}
		Drawable valueDrawable;
		if (mValueOrder == ORDER_TYPE_DESC) {
			valueDrawable = getResources().getDrawable(R.drawable.market_icon_sort_descend);
		} else if (mValueOrder == ORDER_TYPE_ASC) {
			valueDrawable = getResources().getDrawable(R.drawable.market_icon_sort_ascend);
		} else {
			valueDrawable = getResources().getDrawable(R.drawable.market_icon_sort_default);
		}
		mValueTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, valueDrawable, null);

		Drawable priceDrawable;
		if (mPriceOrder == ORDER_TYPE_DESC) {
			priceDrawable = getResources().getDrawable(R.drawable.market_icon_sort_descend);
		} else if (mPriceOrder == ORDER_TYPE_ASC) {
			priceDrawable = getResources().getDrawable(R.drawable.market_icon_sort_ascend);
		} else {
			priceDrawable = getResources().getDrawable(R.drawable.market_icon_sort_default);
		}
		mPriceTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, priceDrawable, null);
	}

	private void refreshOptionalList(List<OptionalStock> optionalList) {
		// Collections.sort reorders the caller's list itself, so mOptionalList ends up in display
		// order and list indexes match adapter positions.
		if (optionalList != null && !optionalList.isEmpty()) {
			showEmptyView(false);
			Collections.sort(optionalList, new OptionalComparator());
			mOptionalAdapter.setData(optionalList, mValueType);
		} else {
			showEmptyView(true);
			mOptionalAdapter.setData(null, mValueType);
		}
	}


	private void showNoNetworkView(boolean show) {
		if (mRootView == null) {
			return;
		}
		// After the first inflate, the stub is gone from the hierarchy, so findViewById returns
		// null and later calls reuse noNetworkLayout.
		ViewStub stub = (ViewStub) mRootView.findViewById(R.id.no_network_view_stub);
		if (stub != null) {
			View inflatedView = stub.inflate();
			noNetworkLayout = (RelativeLayout) inflatedView.findViewById(R.id.no_network_layout);
			TextView reload_tv = (TextView) inflatedView
					.findViewById(R.id.reload_tv);
			reload_tv.setOnClickListener(this);
		}
		// Title bar visibility is set here on every call, which overrides the GONE that
		// showEmptyView sets just before it calls this method.
		mTitleBar.setVisibility(View.VISIBLE);
		if (show && noNetworkLayout != null) {
			mPullToRefreshRecyclerView.setVisibility(View.GONE);
			noNetworkLayout.setVisibility(View.VISIBLE);
			if (mPullToRefreshEmptyView != null)
				mPullToRefreshEmptyView.setVisibility(View.GONE);
		} else {
			mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
			noNetworkLayout.setVisibility(View.GONE);
		}
	}

	private void showEmptyView(boolean show) {
		if (mRootView == null) {
			return;
		}
		// The empty view is inflated lazily once and gets its own pull-to-refresh listener, so a
		// pull there also triggers onPullDownToRefresh.
		if (mPullToRefreshEmptyView == null) {
			ViewStub stub = (ViewStub) mRootView.findViewById(R.id.empty_view_stub);
			if (stub != null) {
				View inflatedView = stub.inflate();
				mPullToRefreshEmptyView = (UPPullToRefreshScrollView) inflatedView.findViewById(R.id.empty_refresh_view);
				mPullToRefreshEmptyView.getRefreshableView().setFillViewport(true);
				((ImageView) inflatedView.findViewById(R.id.search_icon)).setOnClickListener(this);
				mPullToRefreshEmptyView.setVisibility(View.GONE);
				setPullToRefreshListener(mPullToRefreshEmptyView);
			}
		}

		if (mOptionalAdapter != null && mOptionalAdapter.getFooterView() != null) {//无自选隐藏
			if (show)
				mOptionalAdapter.getFooterView().setVisibility(View.GONE);
			else
				mOptionalAdapter.getFooterView().setVisibility(View.VISIBLE);
		}

		// An empty list with no network shows the no-network view; otherwise the empty view stays
		// and the no-network view is hidden.
		if (show) {
			mPullToRefreshEmptyView.setVisibility(View.VISIBLE);
			mTitleBar.setVisibility(View.GONE);
			mDivider.setVisibility(View.GONE);
			mPullToRefreshRecyclerView.setVisibility(View.GONE);
			if (!NetworkUtil.isNetworkAvailable(getContext())) {
				showNoNetworkView(true);
			} else {
				showNoNetworkView(false);
			}
		} else {
			mPullToRefreshEmptyView.setVisibility(View.GONE);
			mTitleBar.setVisibility(View.VISIBLE);
			mDivider.setVisibility(View.VISIBLE);
			mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
			showNoNetworkView(false);
		}
	}

	/**
	 * 自选股点击
	 */
	@Override
	public void onItemClick(int position) {
		// Each row becomes a StockQuote with only market, code, name and category, in adapter
		// order, so the stock detail screen can page through the whole watchlist starting at the
		// tapped position.
		if (mOptionalAdapter != null) {
			List<OptionalStock> optionalStocks = mOptionalAdapter.getData();
			if (optionalStocks != null && !optionalStocks.isEmpty()) {
				int size = optionalStocks.size();
				position = Math.max(Math.min(position, size), 0);
				ArrayList<StockQuote> stockQuoteArrayList = new ArrayList<>(size);
				for (int i = 0; i < size; i++) {
					StockQuote stockQuote = new StockQuote();
					stockQuote.market = optionalStocks.get(i).setCode;
					stockQuote.code = optionalStocks.get(i).code;
					stockQuote.name = optionalStocks.get(i).name;
					stockQuote.category = optionalStocks.get(i).category;
					stockQuoteArrayList.add(stockQuote);
				}
				MarketNavigator.openStockList(getContext(), stockQuoteArrayList, position);
			}
		}
	}

	@Override
	public void onValueClick() {
		// Changes only which column is shown; sort orders are kept, so a running value sort now
		// compares the new column.
		mValueType = (mValueType + 1) % 3;
		updateOptionalTitleBar();
		startRefreshOptionalHq(false);
	}

	@Override
	public void onItemLongClick(final int position, final TextView moveTextView, final ImageView moveImageView) {
		// The popup is given the shared list and the adapter; its delete action asks for
		// confirmation, and only the positive button removes the row through the adapter.
		OptionalPopup.show(getActivity(), position, moveTextView, moveImageView, mOptionalAdapter, mPullToRefreshRecyclerView, mOptionalList, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MessageDialog dialog = new MessageDialog(getContext()).build();
				dialog.setCancelableOnTouchOutside(false);
				dialog.setMessage(getString(R.string.market_optional_delete_tips));
				dialog.setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mOptionalAdapter.removeOptional(position);
					}
				});
				dialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
					@Override
					public void onClick(View view) {
					}
				});
				dialog.show();
			}
		});
	}

	@Override
	public void removeOptional(int position) {
		// Throws IndexOutOfBoundsException if position is outside mOptionalList.
		mOptionalList.remove(position);
	}

	/**
	 * 切换价格排序
	 */
	private void onPriceTitleClick() {
		// A title click queries the whole list, not just the visible rows, because re-sorting
		// depends on fresh values in every row.
		mPriceOrder = (mPriceOrder + 1) % 3;
		mValueOrder = 0;
		updateOptionalTitleBar();
		startRefreshOptionalHq(true);
	}

	private void onValueTitleClick() {
		mValueOrder = (mValueOrder + 1) % 3;
		mPriceOrder = 0;
		updateOptionalTitleBar();
		startRefreshOptionalHq(true);
	}

	@Override
	public void onOptionalDataChange(List<OptionalStock> optionalList) {
		// Replaces the list reference outright; the new list is shown and sorted before its quotes
		// are requested.
		mOptionalList = optionalList;
		refreshOptionalList(mOptionalList);
		startRefreshOptionalHq(true);
	}

	/**
	 * 按当前排序方式比较自选股，未排序时按自选位置排列
	 */
	private class OptionalComparator implements Comparator {

		/**
		 * Raw Comparator, so every element must be an OptionalStock or the cast throws
		 * ClassCastException.
		 */
		@Override
		public int compare(Object lhs, Object rhs) {
			return compareOptional((OptionalStock) lhs, (OptionalStock) rhs);
		}

		/**
		 * Null entries compare as equal. With both orders NORMAL, the stored position values are
		 * compared natively; otherwise the price order decides, and the value order is used only
		 * when the price order is NORMAL.
		 */
		public int compareOptional(OptionalStock o1, OptionalStock o2) {
			int ret = 0;
			if (o1 == null || o2 == null) {
				return ret;
			}
			if (mPriceOrder == ORDER_TYPE_NORMAL && mValueOrder == ORDER_TYPE_NORMAL) {
				ret = UPUniquePositionJNI.comparePositions(o1.position, o2.position);
			} else if (mPriceOrder == ORDER_TYPE_ASC) {
				ret = compareValues(o1.nowPrice, o2.nowPrice, true);
			} else if (mPriceOrder == ORDER_TYPE_DESC) {
				ret = compareValues(o1.nowPrice, o2.nowPrice, false);
			} else if (mValueOrder == ORDER_TYPE_ASC) {
				if (mValueType == TYPE_CHANGE_AMOUNT) {
					ret = compareValues(o1.changeValue, o2.changeValue, true);
				} else if (mValueType == TYPE_TOTAL_VALUE) {
					ret = compareValues(o1.totalMarketValue, o2.totalMarketValue, true);
				} else {
					ret = compareValues(o1.changeRatio, o2.changeRatio, true);
				}
			} else if (mValueOrder == ORDER_TYPE_DESC) {
				if (mValueType == TYPE_CHANGE_AMOUNT) {
					ret = compareValues(o1.changeValue, o2.changeValue, false);
				} else if (mValueType == TYPE_TOTAL_VALUE) {
					ret = compareValues(o1.totalMarketValue, o2.totalMarketValue, false);
				} else {
					ret = compareValues(o1.changeRatio, o2.changeRatio, false);
				}
			}
			return ret;
		}

		/**
		 * Equal values return 0. For example, v1=5 and v2=3 give 1 when ascending (v1 sorts later)
		 * and -1 when descending (v1 sorts earlier).
		 */
		private int compareValues(double v1, double v2, boolean asc) {
			int flag = 0;
			if (v1 > v2) {
				flag = asc ? 1 : -1;
			} else if (v1 < v2) {
				flag = asc ? -1 : 1;
			}
			return flag;
		}
	}
}
