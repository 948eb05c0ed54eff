/*
 * Flattens a broker queue, grouped by price level, into at most 40 rows, then shows the first
 * mSpeed of them, which is 10 by default. Each row holds its level, broker id and a name in the
 * current locale. A level badge is shown only on the first row of each level, found by comparing
 * with the previous row's level. The badge's sign and background come from the isBuy flag given
 * with the data.
 */
package com.zalronor.securities.trade.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.util.LanguageUtil;
import com.velrodor.sdk.quote.model.BrokerQueue;

import java.util.ArrayList;

/**
 * 经济商适配器
 *
 */
public class UPHKTradeBrokerAdapter extends RecyclerView.Adapter<UPHKTradeBrokerAdapter.ViewHolder>{

    /**
     * These keys are also read back as indices through valueAt. That works only because every row
     * has all three keys, and SparseArray keeps keys in sorted order, so key n sits at index n.
     */
    private static final int VALUE_AT_SPEED = 0;
    private static final int VALUE_AT_ID = 1;
    private static final int VALUE_AT_NAME = 2;

    private Context mContext;
    private ArrayList<SparseArray> mData;
    /**
     * Recomputed from the previous row on each bind, so nothing carries over between binds.
     */
    private int mLastSpeed = -1;
    private int mSpeed = 10;
    private boolean isBuy = false;

    public UPHKTradeBrokerAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    public void setData(SparseArray<BrokerQueue.BrokerItem[]> brokerQueue, boolean isBuy) {
        // Null or empty input keeps the previous rows and isBuy and triggers no refresh.
        if (brokerQueue == null || brokerQueue.size() == 0) {
            return;
        }
        this.isBuy = isBuy;
        if (mData != null) {
            mData.clear();
        }
        // Only a locale string of exactly "en" picks enName. Any other string, including "en_US",
        // uses chName.
        boolean isEnglish = TextUtils.equals("en", LanguageUtil.getLocale(mContext).toString());
        // get(i) looks up key i, not index i, so levels are read for keys 0 through size-1. A
        // missing key returns null and is skipped, and the level stored for each row is the key i.
        for (int i = 0; i < brokerQueue.size(); i++) {
            BrokerQueue.BrokerItem[] value = brokerQueue.get(i);
            if (value != null && value.length != 0) {
                for (int j = 0; j < value.length; j++) {
                    // The cap is checked per item, so rows past 40 are dropped while the loop
                    // still walks the rest. For example, levels holding 30 and then 20 brokers
                    // give all 30 rows from level 0 and 10 from level 1.
                    if (mData.size() < 40) {
                        SparseArray<Object> map = new SparseArray<>();
                        map.put(VALUE_AT_SPEED, i);
                        map.put(VALUE_AT_ID, value[j].id);
                        if (isEnglish) {
                            map.put(VALUE_AT_NAME, value[j].enName);
                        } else {
                            map.put(VALUE_AT_NAME, value[j].chName);
                        }
                        mData.add(map);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Caps the visible rows. With mSpeed 10, 40 rows display 10, and 6 rows display all 6.
     */
    public void setSpeed(int speed) {
        mSpeed = speed;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.up_hk_trade_broker_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SparseArray<Object> dataSparseArray = mData.get(position);
        if (dataSparseArray == null) {
            return;
        }
        // The badge appears where a row's level differs from the previous row's level, and row 0
        // is always compared against -1. For example, levels 0, 0 and 1 put badges on rows 0 and
        // 2.
        if (dataSparseArray.valueAt(VALUE_AT_SPEED) != null) {
            if (position == 0) {
                mLastSpeed = -1;
            } else {
                mLastSpeed = (int) mData.get(position - 1).valueAt(VALUE_AT_SPEED);
            }
            int speed = (int) dataSparseArray.valueAt(VALUE_AT_SPEED);
            if (mLastSpeed != speed) {
                if (isBuy) {
                    holder.speedTv.setBackgroundResource(R.drawable.market_handicap_bug_speed_bg);
                } else {
                    holder.speedTv.setBackgroundResource(R.drawable.market_handicap_sell_speed_bg);
                }
                // The level is shown one-based: level 0 reads "+1" for sell or "-1" for buy.
                holder.speedTv.setText((isBuy ? "-" : "+") + (speed + 1) + "");
                holder.speedTv.setVisibility(View.VISIBLE);
            } else {
                // Setting the badge to GONE keeps a recycled holder from keeping the badge of an
                // earlier row.
                holder.speedTv.setVisibility(View.GONE);
            }
            mLastSpeed = speed;
        }
        if (dataSparseArray.valueAt(VALUE_AT_ID) != null) {
            holder.numberTv.setText(dataSparseArray.valueAt(VALUE_AT_ID) + "");
        }
        if (dataSparseArray.valueAt(VALUE_AT_NAME) != null) {
            holder.nameTv.setText(dataSparseArray.valueAt(VALUE_AT_NAME) + "");
        }
    }

    @Override
    public int getItemCount() {
        if (mData == null || mData.isEmpty()) {
            return 0;
        }
        // Returns the smaller of mSpeed and the number of built rows.
        return mSpeed > mData.size() ? mData.size() : mSpeed;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView speedTv;
        TextView numberTv;
        TextView nameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            speedTv = (TextView) itemView.findViewById(R.id.speed_tv);
            numberTv = (TextView) itemView.findViewById(R.id.number_tv);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
        }
    }

}
