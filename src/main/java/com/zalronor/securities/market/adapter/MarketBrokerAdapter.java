/*
 * Flattens a broker queue, keyed by price level, into at most 40 rows, each a small SparseArray
 * holding level, broker id and Chinese name. onBindViewHolder shows a level badge only on the
 * first row of each level by comparing with the previous row's level, and styles the badge for the
 * buy or sell side chosen in setData. The last row gets extra bottom padding.
 */
package com.zalronor.securities.market.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.quote.model.BrokerQueue;

import java.util.ArrayList;

public class MarketBrokerAdapter extends RecyclerView.Adapter<MarketBrokerAdapter.ViewHolder> {

    // 位置，rep是代表报价档位
    private static final int VALUE_AT_SPEED = 0; // 位置0麻烦放速度
    private static final int VALUE_AT_ID = 1; // 位置1麻烦放经纪号
    private static final int VALUE_AT_NAME = 2; // 位置2麻烦放中文名字

    /**
     * Reassigned from the previous row's data on every bind, so rows bound out of order still
     * compare against their true predecessor.
     */
    private int mLastSpeed = -1; // 记录上一次的速度
    private boolean isBuy = false; // 是否是买入
    /**
     * Keys 0, 1 and 2 are put in ascending order, so valueAt(i) in onBindViewHolder reads the same
     * entry as get(i).
     */
    private ArrayList<SparseArray> mData = new ArrayList<>(); // 数据源

    public void setData(SparseArray<BrokerQueue.BrokerItem[]> brokers, boolean isBuy) {
        // Null or empty input returns before anything changes, leaving the previous rows and side
        // on screen.
        if (brokers == null || brokers.size() == 0) {
            return;
        }
        this.isBuy = isBuy;
        if (mData != null) {
            mData.clear();
        }
        // Levels are fetched with get(rep) for keys 0 to size()-1, so the queue's keys are read as
        // consecutive levels starting at 0.
        for (int rep = 0; rep < brokers.size(); rep++) {
            BrokerQueue.BrokerItem[] brokerItems = brokers.get(rep);
            if (brokerItems == null || brokerItems.length == 0) {
                continue;
            }
            for (int j = 0; j < brokerItems.length; j++) {
                // Once 40 rows exist, later items are skipped while the loops run on; three levels
                // of 20 brokers give all of level 0 and the first 20 of level 1.
                if (mData.size() >= 40) { // 最多显示40条
                    continue;
                }
                SparseArray array = new SparseArray();
                array.put(VALUE_AT_SPEED, rep);
                array.put(VALUE_AT_ID, brokerItems[j].id); // 位置1地方设置的值是经纪号
                array.put(VALUE_AT_NAME, brokerItems[j].chName); // 位置2地方设置的值是中文名字
                mData.add(array);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.market_stock_broker_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SparseArray array = mData.get(position);
        if (array == null) {
            return;
        }
        // 显示经纪档数据
        if (array.valueAt(VALUE_AT_SPEED) != null) {
            // The first row has no predecessor, so -1 makes its badge always show.
            if (position == 0) {
                mLastSpeed = -1;
            } else {
                mLastSpeed = (int) mData.get(position - 1).valueAt(VALUE_AT_SPEED);
            }
            int speed = (int) array.valueAt(VALUE_AT_SPEED);
            boolean isUpdate = false;
            if (mLastSpeed != speed) { // 档位有变化才更新
                isUpdate = true;
            }
            if (isUpdate) {
                if (isBuy) { // 这边是买入的地方
                    holder.speedTv.setBackgroundResource(R.drawable.up_hk_broker_buy_shape);
                    holder.speedTv.setTextColor(Color.parseColor("#ff686f"));
                } else {
                    holder.speedTv.setBackgroundResource(R.drawable.up_hk_broker_sell_shape);
                    holder.speedTv.setTextColor(Color.parseColor("#59afee"));
                }
                // The label is the 1-based level with a side sign: level 0 reads "-1" on the buy
                // side and "+1" on the sell side.
                holder.speedTv.setText((isBuy ? "-" : "+") + (speed + 1) + "");
                holder.speedTv.setVisibility(View.VISIBLE);
            } else {
                // Holders are reused, so both branches set visibility explicitly; GONE removes the
                // badge's space for later rows of the same level.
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
        if (position == mData.size() - 1) {
            holder.itemLayout.setPadding(0, 0, 0, 150);
        } else {
            // Reset because a recycled holder may still carry the 150 padding of a former last
            // row.
            holder.itemLayout.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public int getItemCount() {
        if (mData == null || mData.isEmpty()) {
            return 0;
        } else {
            return mData.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so a row's id changes whenever rows shift.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;
        TextView speedTv; // 显示速度档位
        TextView numberTv; // 显示经纪号
        TextView nameTv; // 显示经纪中文名字

        public ViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.market_broker_item);
            speedTv = (TextView) itemView.findViewById(R.id.speed_tv);
            numberTv = (TextView) itemView.findViewById(R.id.number_tv);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
        }
    }
}
