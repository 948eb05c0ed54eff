/*
 * Shows a quote's rows side by side, one per level, with a level number, a price and a quantity
 * for each half. For markets that MarketFormatUtils.hasTraderCount accepts, a bracketed count is
 * added after each quantity. setData copies six parallel history arrays into one SparseArray per
 * level, and onBindViewHolder reads them back with casts and colours prices against the previous
 * close. No row appears until setSpeed is given a positive value. Tapping either half sends that
 * half's price text to the click listener.
 */
package com.zalronor.securities.market.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.util.MarketFormatUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.quote.StockQuote;

import java.util.ArrayList;

/**
 * 买卖盘口adapter
 */
public class MarketTradeHandicapAdapter extends RecyclerView.Adapter<MarketTradeHandicapAdapter.HolderView> {
	/**
	 * Slot keys in each row's SparseArray. setData fills them, in this order, from closeHistory,
	 * timeHistory, dateHistory, openHistory, volumeHistory and adjustHistory.
	 */
	private static final int BUY_PRICE = 0;
	private static final int BUY_NUMBER = 1;
	private static final int BUY_TRADER = 2;
	private static final int SELL_PRICE = 3;
	private static final int SELL_NUMBER = 4;
	private static final int SELL_TRADER = 5;

	/**
	 * getItemCount returns this, capped at the number of rows setData built, so positions past
	 * the data are not shown.
	 */
	private int SPEED = 0;
	private Context mContext;
	/**
	 * Holds one SparseArray per level. Every setData call rebuilds it, and getData returns this
	 * same list.
	 */
	private ArrayList<SparseArray> mData;
	private StockQuote.History mExtData;
	private double mClosePrice;
	private StockQuote mMarketData;

	private OnItemClickListener onItemClick;

	public MarketTradeHandicapAdapter(Context context) {
		mContext = context;
		mData = new ArrayList<>();
	}

	public void setData(StockQuote data) {
		mMarketData = data;
		if (mData != null) {
			mData.clear();
		}
		// The rows are cleared before this check. A quote without history, closeHistory or
		// openHistory therefore leaves an empty list instead of keeping the old rows.
		if (data == null || data.history == null || data.history.closeHistory == null || data.history.openHistory == null) {
			notifyDataSetChanged();
			return;
		}

		mMarketData = data;
		mClosePrice = data.preClose;
		mExtData = data.history;
		if (mExtData != null) {
			// The length of closeHistory sets the row count. Every other array fills its slot only
			// where it is long enough, so a shorter array leaves the later rows without that slot.
			int count = data.history.closeHistory.length;
			for (int i = 0; i < count; i++) {
				SparseArray sparseArray = new SparseArray<>();
				if (mExtData.closeHistory != null && i < mExtData.closeHistory.length) {
					sparseArray.put(BUY_PRICE, mExtData.closeHistory[i]);
				}
				if (mExtData.timeHistory != null && i < mExtData.timeHistory.length) {
					sparseArray.put(BUY_NUMBER, mExtData.timeHistory[i]);
				}
				if (mExtData.dateHistory != null && i < mExtData.dateHistory.length) {
					sparseArray.put(BUY_TRADER, mExtData.dateHistory[i]);
				}
				if (mExtData.openHistory != null && i < mExtData.openHistory.length) {
					sparseArray.put(SELL_PRICE, mExtData.openHistory[i]);
				}
				if (mExtData.volumeHistory != null && i < mExtData.volumeHistory.length) {
					sparseArray.put(SELL_NUMBER, mExtData.volumeHistory[i]);
				}
				if (mExtData.adjustHistory != null && i < mExtData.adjustHistory.length) {
					sparseArray.put(SELL_TRADER, mExtData.adjustHistory[i]);
				}
				mData.add(sparseArray);
			}
		}

		notifyDataSetChanged();
	}

	public void setSpeed(int speed) {
		SPEED = speed;
		notifyDataSetChanged();
	}

	public void setOnItemClick(OnItemClickListener onItemClick) {
		this.onItemClick = onItemClick;
	}

	public interface OnItemClickListener {
		void onItemClick(String s);
	}

	public ArrayList<SparseArray> getData() {
		return mData;
	}

	@Override
	public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
		return new HolderView(LayoutInflater.from(parent.getContext()).inflate(R.layout.market_trade_handicap_item, parent, false));
	}

	@Override
	public void onBindViewHolder(HolderView holder, int position) {
		if (mData == null || mData.isEmpty() || mData.size() <= position) {
			return;
		}
		if (mData.get(position) == null) {
			return;
		}

		SparseArray sparseArray = mData.get(position);

		holder.buySpeed.setText(position + 1 + "");
		if (position > 0) {
			holder.buySpeed.setAlpha(0.3f);
		} else {
			holder.buySpeed.setAlpha(1f);
		}
		if (sparseArray.get(BUY_PRICE) != null) {
			// These casts need closeHistory and openHistory to hold doubles, timeHistory and
			// volumeHistory longs, and dateHistory and adjustHistory ints. Any other boxed type
			// throws ClassCastException.
			double price = (double) sparseArray.get(BUY_PRICE);
			// A zero price shows as a grey dash. Any other price is formatted through
			// NumberFormatUtil and coloured by getTvColor: red above the previous close, green
			// below it, grey when equal. For example, 10.5 against a close of 10.2 is red.
			if (price == 0) {
				holder.buyPrice.setText("-");
				holder.buyPrice.setTextColor(mContext.getResources().getColor(R.color.fz_common_gray));
			} else {
				holder.buyPrice.setText(NumberFormatUtil.format(price, 3, false));
				holder.buyPrice.setTextColor(getTvColor(price, mClosePrice));
			}
		}
		long buyNumber = 0;
		if (sparseArray.get(BUY_NUMBER) != null) {
			buyNumber = (long) sparseArray.get(BUY_NUMBER);
		}
		// A missing or zero quantity shows as a dash, and the trader count can still be appended
		// after that dash.
		if (buyNumber == 0) {
			holder.buyNumber.setText("-");
		} else {
			holder.buyNumber.setText(MarketFormatUtils.formatVolume(buyNumber));
		}
		if (mMarketData != null && MarketFormatUtils.hasTraderCount(mMarketData.market)) {
			if (sparseArray.get(BUY_TRADER) != null) {
				int trader = (int) sparseArray.get(BUY_TRADER);
				// Appends to the text set just above, so the quantity must be written first.
				holder.buyNumber.setText(holder.buyNumber.getText() + complementSpace(trader));
			}
		}

		holder.sellSpeed.setText(position + 1 + "");
		if (position > 0) {
			holder.sellSpeed.setAlpha(0.3f);
		} else {
			holder.sellSpeed.setAlpha(1f);
		}
		if (sparseArray.get(SELL_PRICE) != null) {
			double price = (double) sparseArray.get(SELL_PRICE);
			if (price == 0) {
				holder.sellPrice.setText("-");
				holder.sellPrice.setTextColor(mContext.getResources().getColor(R.color.fz_common_gray));
			} else {
				holder.sellPrice.setText(NumberFormatUtil.format(price, 3, false));
				holder.sellPrice.setTextColor(getTvColor(price, mClosePrice));
			}
		} else {
			// A missing price slot also shows a grey dash, so a recycled row does not keep an old
			// price.
			holder.sellPrice.setText("-");
			holder.sellPrice.setTextColor(mContext.getResources().getColor(R.color.fz_common_gray));
		}

		long sellNumber = 0;
		if (sparseArray.get(SELL_NUMBER) != null) {
			sellNumber = (long) sparseArray.get(SELL_NUMBER);
		}
		if (sellNumber == 0) {
			holder.sellNumber.setText("-");
		} else {
			holder.sellNumber.setText(MarketFormatUtils.formatVolume(sellNumber));
		}
		if (mMarketData != null && MarketFormatUtils.hasTraderCount(mMarketData.market)) {
			if (sparseArray.get(SELL_TRADER) != null) {
				int trader = (int) sparseArray.get(SELL_TRADER);
				holder.sellNumber.setText(holder.sellNumber.getText() + complementSpace(trader));
			}
		}

	}

	@Override
	public int getItemCount() {
		if (mData == null) {
			return 0;
		} else {
			// SPEED starts at 0, so the list is empty until setSpeed is called.
			return Math.min(SPEED, mData.size());
		}
	}

	class HolderView extends RecyclerView.ViewHolder implements View.OnClickListener {

		TextView buySpeed, buyPrice, buyNumber;
		TextView sellSpeed, sellPrice, sellNumber;

		public HolderView(View itemView) {
			super(itemView);
			buySpeed = itemView.findViewById(R.id.buy_speed_tv);
			buyPrice = itemView.findViewById(R.id.buy_price_tv);
			buyNumber = itemView.findViewById(R.id.buy_number_tv);

			sellSpeed = itemView.findViewById(R.id.sell_speed_tv);
			sellPrice = itemView.findViewById(R.id.sell_price_tv);
			sellNumber = itemView.findViewById(R.id.sell_number_tv);

			itemView.findViewById(R.id.buy_layout).setOnClickListener(this);
			itemView.findViewById(R.id.sell_layout).setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (onItemClick == null) {
				return;
			}
			if (v.getId() == R.id.buy_layout) {
				// Sends the text as shown, which is a dash when the price is zero.
				onItemClick.onItemClick(buyPrice.getText().toString());
			} else if (v.getId() == R.id.sell_layout) {
				onItemClick.onItemClick(sellPrice.getText().toString());
			}
		}
	}

	private int getTvColor(double t1, double closePrice) {
		if (t1 > closePrice) {
			return mContext.getResources().getColor(R.color.fz_common_red);
		} else if (t1 < closePrice) {
			return mContext.getResources().getColor(R.color.fz_common_green);
		} else {
			return mContext.getResources().getColor(R.color.fz_common_gray);
		}
	}

	/*
	 * 交易商数量：按位数在前面补退格符后用括号包起来
	 */
	private String complementSpace(int number) {
		String s = "";
		// Fewer digits get more leading backspaces. 7 gives six backspaces then (7), 25 gives four
		// then (25), 250 gives two then (250), and 1000 or more gives none. Zero shows as (-), and
		// a negative count falls into this first branch.
		if (number < 10) {
			if (number == 0) {
				s = "\b\b\b\b\b\b(-)";
			} else {
				s = "\b\b\b\b\b\b(" + number + ")";

			}
		} else if (10 <= number && number < 100) {
			s = "\b\b\b\b(" + number + ")";
		} else if (number < 1000 && number >= 100) {
			s = "\b\b(" + number + ")";
		} else {
			s = "(" + number + ")";
		}
		return s;
	}

}
