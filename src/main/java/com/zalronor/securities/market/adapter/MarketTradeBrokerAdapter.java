/*
 * Turns one side's broker queue into a flat list of rows, one per broker, showing each broker's id
 * and name. A level label appears only on the first broker of each level. setData flattens the
 * levels stored under keys 0 to size minus one and keeps at most 40 brokers. setSpeed then limits
 * how many of those rows getItemCount exposes.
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
import com.velrodor.sdk.quote.model.BrokerQueue;

import java.util.ArrayList;

/**
 * 委托队列adapter
 */
public class MarketTradeBrokerAdapter extends RecyclerView.Adapter<MarketTradeBrokerAdapter.ViewHolder> {
	/**
	 * Keys of each row's SparseArray. They are always put as 0, 1 and 2, so valueAt with these
	 * keys reads the same slot as get.
	 */
	private static final int VALUE_AT_SPEED = 0;
	private static final int VALUE_AT_ID = 1;
	private static final int VALUE_AT_NAME = 2;

	private Context mContext;
	private ArrayList<SparseArray> mData;

	private int mLastSpeed = -1;
	private int mSpeed = 40;
	private boolean isBuy = false;

	public MarketTradeBrokerAdapter(Context context) {
		mContext = context;
		mData = new ArrayList<>();
	}

	/**
	 * Null or empty input is ignored, and the old rows and side are kept. Levels are looked up by
	 * key i, so an entry whose key falls outside 0 to size minus one is skipped. Example: level 0
	 * with brokers A and B, then level 1 with C, gives the rows (0,A), (0,B), (1,C).
	 */
	public void setData(SparseArray<BrokerQueue.BrokerItem[]> value, boolean isBuy) {
		if (value == null || value.size() == 0) {
			return;
		}
		this.isBuy = isBuy;
		if (mData != null) {
			mData.clear();
		}
		for (int i = 0; i < value.size(); i++) {
			BrokerQueue.BrokerItem[] item = value.get(i);
			if (item == null || item.length == 0) {
				continue;
			}
			for (int j = 0; j < item.length; j++) {
				if (mData.size() < 40) {
					SparseArray array = new SparseArray();
					array.put(VALUE_AT_SPEED, i);
					array.put(VALUE_AT_ID, item[j].id);
					array.put(VALUE_AT_NAME, item[j].chName);
					mData.add(array);
				}
			}
		}
		notifyDataSetChanged();
	}

	public void setSpeed(int speed) {
		mSpeed = speed;
		notifyDataSetChanged();
	}

	@Override
	public MarketTradeBrokerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.market_trade_broker_item, parent, false));
	}

	@Override
	public void onBindViewHolder(MarketTradeBrokerAdapter.ViewHolder holder, int position) {
		SparseArray array = mData.get(position);
		if (array == null) {
			return;
		}

		if (array.valueAt(VALUE_AT_SPEED) != null) {
			if (position == 0) {
				mLastSpeed = -1;
			} else {
				mLastSpeed = (int) mData.get(position - 1).valueAt(VALUE_AT_SPEED);
			}
			int speed = (int) array.valueAt(VALUE_AT_SPEED);
			// The label shows only where the level changes from the row above. For the example
			// rows the labels are +1, hidden, +2 on the sell side, or -1, hidden, -2 on the buy
			// side.
			if (mLastSpeed != speed) {
				if (isBuy) {
					holder.speedTv.setBackgroundResource(R.drawable.market_handicap_bug_speed_bg);
				} else {
					holder.speedTv.setBackgroundResource(R.drawable.market_handicap_sell_speed_bg);
				}
				holder.speedTv.setText(isBuy ? ("-" + (speed + 1) + "") : "+" + (speed + 1) + "");
				holder.speedTv.setVisibility(View.VISIBLE);
			} else {
				holder.speedTv.setVisibility(View.GONE);
			}
			mLastSpeed = speed;
		}

		if (array.valueAt(VALUE_AT_ID) != null) {
			holder.numberTv.setText("" + array.valueAt(VALUE_AT_ID));
		}

		if (array.valueAt(VALUE_AT_NAME) != null) {
			holder.nameTv.setText("" + array.valueAt(VALUE_AT_NAME));
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemCount() {
		if (mData == null || mData.isEmpty()) {
			return 0;
		} else {
			// The count is the smaller of mSpeed and the number of rows. mSpeed starts at 40, the
			// same as the cap in setData.
			if (mSpeed > mData.size()) {
				return mData.size();
			} else {
				return mSpeed;
			}
		}
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		TextView speedTv, numberTv, nameTv;

		public ViewHolder(View itemView) {
			super(itemView);
			speedTv = itemView.findViewById(R.id.speed_tv);
			numberTv = itemView.findViewById(R.id.number_tv);
			nameTv = itemView.findViewById(R.id.name_tv);
		}
	}
}
