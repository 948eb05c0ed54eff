package com.zalronor.securities.market.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.quote.model.BrokerQueue;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid form of the broker queue: each row holds up to four cells, and a cell is either a level
 * label or a broker id.
 */
public class MarketTradeBrokerTileAdapter extends RecyclerView.Adapter<MarketTradeBrokerTileAdapter.ViewHolder> {

	private Context mContext;
	private List<List<String>> mData;
	private boolean isBuy = false;

	public MarketTradeBrokerTileAdapter(Context context) {
		mContext = context;
		mData = new ArrayList<>();
	}

	/**
	 * Writes each level's label and then its broker ids into a running list, closing a row every
	 * four cells, for up to 10 rows. For example, level 0 with ids A to E gives [+1,A,B,C], then D
	 * and E start the next row. A final list with fewer than four cells is added as a shorter row.
	 */
	public void setData(SparseArray<BrokerQueue.BrokerItem[]> value, boolean isBuy) {
		if (value == null || value.size() == 0) {
			return;
		}
		this.isBuy = isBuy;
		if (mData != null) {
			mData.clear();
		}
		List<String> list = new ArrayList<>();
		for (int i = 0; i < value.size(); i++) {
			if (mData.size() == 10) {
				break;
			}
			BrokerQueue.BrokerItem[] item = value.get(i);
			// The label is added even when the level has no brokers, so empty levels still take a
			// cell.
			list.add(isBuy ? String.valueOf(-(i + 1)) : ("+" + (i + 1)));
			if (list.size() == 4) {
				mData.add(list);
				list = new ArrayList<>();
			}
			if (item == null || item.length == 0) {
				continue;
			}
			for (int j = 0; j < item.length; j++) {
				if (mData.size() < 10) {
					if (list.size() < 4) {
						list.add(item[j].id);
						if (list.size() == 4) {
							mData.add(list);
							list = new ArrayList<>();
						}
					}
				}
			}
		}
		if (!list.isEmpty()) {
			mData.add(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public MarketTradeBrokerTileAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.market_trade_broker_tile_item, parent, false));
	}

	@Override
	public void onBindViewHolder(MarketTradeBrokerTileAdapter.ViewHolder holder, int position) {
		List<String> list = mData.get(position);
		if (list == null) {
			return;
		}
		if (list.size() > 0) {
			String s = list.get(0);
			setText(holder.tv1, s);
		} else {
			holder.tv1.setText(null);
		}

		if (list.size() > 1) {
			String s = list.get(1);
			setText(holder.tv2, s);
		} else {
			setText(holder.tv2, "");
		}

		if (list.size() > 2) {
			String s = list.get(2);
			setText(holder.tv3, s);
		} else {
			setText(holder.tv3, "");
		}

		if (list.size() > 3) {
			String s = list.get(3);
			setText(holder.tv4, s);
		} else {
			setText(holder.tv4, "");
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
			return mData.size();
		}
	}

	/**
	 * Cells starting with a sign, such as "+3" or "-10", are treated as level labels and get
	 * the side's background. Other text is taken as a broker id.
	 */
	private void setText(TextView tv, String s) {
		tv.setText(s);
		// 如果是序号设置不同背景色
		if (s.startsWith("+") || s.startsWith("-")) {
			tv.setText(s);
			if (isBuy) {
				tv.setBackgroundResource(R.drawable.market_handicap_bug_speed_bg);
			} else {
				tv.setBackgroundResource(R.drawable.market_handicap_sell_speed_bg);
			}
		} else {
			// Cleared because recycled views may still carry a label background.
			tv.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		TextView tv1, tv2, tv3, tv4;

		public ViewHolder(View itemView) {
			super(itemView);
			tv1 = itemView.findViewById(R.id.tv1);
			tv2 = itemView.findViewById(R.id.tv2);
			tv3 = itemView.findViewById(R.id.tv3);
			tv4 = itemView.findViewById(R.id.tv4);
		}
	}
}
