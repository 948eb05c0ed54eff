/*
 * RecyclerView adapter for rows that pair a stock's H-side item (hItem) with its A-side item
 * (aItem). Each row shows name, code, price and change for each side, and a percentage computed
 * from both prices and mParit. An optional header view takes adapter position 0 and shifts every
 * data index down by one. Row clicks go to OnAHItemClickListener with the whole data list.
 */
package com.zalronor.securities.market.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.util.MarketUtils;
import com.velrodor.base.util.NumberFormatter;
import com.velrodor.sdk.quote.model.AhResult;

import java.util.ArrayList;
import java.util.List;

public class MarketAHListAdapter extends RecyclerView.Adapter<MarketAHListAdapter.ViewHolder>{
    private final ArrayList<AhResult> mDataList;
    private final Context mContext;
    /**
     * True from the one-argument constructor. When false, rows get alternating background colors.
     */
    private final boolean mIsSameColor;
    /**
     * Stays 0 until setParit is called, and while it is 0 every row's percentage column shows
     * "--".
     */
    private float mParit;
    private View mHeadView;
    private OnAHItemClickListener mItemListener;
    private static final int TAG_TYPE_HEAD = 1;
    private static final int TAG_TYPE_NORMAL = 0;

    public MarketAHListAdapter(Context context){
        mContext = context;
        mDataList = new ArrayList<>();
        mIsSameColor = true;
    }

    public MarketAHListAdapter(Context context, boolean isSameColor){
        mContext = context;
        mDataList = new ArrayList<>();
        mIsSameColor = isSameColor;
    }

    public void setData(List<AhResult> list) {
        mDataList.clear();
        if (list != null) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setParit(float paritHK){
        mParit = paritHK;
        notifyDataSetChanged();
    }

    /**
     * Reports one inserted item at position 0, so it matches getItemCount only when no header was
     * set before.
     */
    public void setHeaderView(View headView) {
        mHeadView = headView;
        notifyItemInserted(0);
    }

    public void setItemListener(OnAHItemClickListener listener){
        mItemListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        int type = TAG_TYPE_NORMAL;
        // Only position 0, and only while a header exists, uses the header type.
        if (mHeadView != null && position == 0) {
            type = TAG_TYPE_HEAD;
        }
        return type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every header-type holder wraps the same single header view.
        if(mHeadView != null && viewType == TAG_TYPE_HEAD){
            return new ViewHolder(mHeadView);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.market_ah_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == TAG_TYPE_HEAD) {
            return;
        }

        // Converts an adapter position to a data index: with a header, position 3 reads
        // mDataList[2].
        int dataPosition = position;
        if (mHeadView != null){
            dataPosition = position - 1;
        }

        AhResult data = mDataList.get(dataPosition);
        if (data == null) {
            return;
        }
        AhResult.AhItem ahData = data.hItem;
        AhResult.AhItem nagativeData = data.aItem;

        // Both prices stay 0 when their item is missing, which sends the percentage column to
        // "--".
        double priceA = 0;
        double priceH = 0d;
        if (ahData != null){
            priceH = ahData.nowPrice;
            MarketFormatter.setMarketIcon(ahData.setCode, holder.iv1);
            holder.tv1.setText(MarketFormatter.valueOrDash(ahData.code));
            holder.tv2.setText(ahData.name);
            holder.tv3.setText(MarketFormatter.formatValue(ahData.nowPrice, 3));
            // A zero change shows "--" instead of a formatted value; otherwise the value is
            // formatted with a sign.
            holder.tv4.setText(MarketUtils.isZero(ahData.changeValue) ? "--" : NumberFormatter.format(ahData.changeValue, true));
            int color = MarketFormatter.getChangeColorOfValue(mContext, ahData.changeValue);
            holder.tv3.setTextColor(color);
            holder.tv4.setTextColor(color);
        }
        if (nagativeData != null){
            priceA = nagativeData.nowPrice;
            holder.tv5.setText(MarketFormatter.formatValue(nagativeData.nowPrice, 3));
            holder.tv6.setText(MarketUtils.isZero(nagativeData.changeValue) ? "--" : NumberFormatter.format(nagativeData.changeValue, true));
            int color = MarketFormatter.getChangeColorOfValue(mContext, nagativeData.changeValue);
            holder.tv5.setTextColor(color);
            holder.tv6.setTextColor(color);
        }
        // Any zero among the rate and the two prices would give no meaningful ratio, and priceA is
        // the divisor. Example: priceH 10, mParit 0.9, priceA 8 gives (9 − 8) / 8 × 100 = 12.5,
        // shown with two decimals and a "+". A negative value carries its own minus sign, and zero
        // gets no "+".
        if(0f == mParit || 0d == priceH || 0d == priceA){
            holder.tv7.setText("--");
            holder.tv7.setTextColor(MarketFormatter.getGrayColor(mContext));
        } else {
            double value = (priceH * mParit - priceA) / priceA * 100;
            holder.tv7.setText((value > 0 ? "+" : "") + MarketFormatter.formatValue(value, 2) + "%");
            int color = MarketFormatter.getChangeColorOfValue(mContext, value);
            holder.tv7.setTextColor(color);
        }
        if(!mIsSameColor){
            // Positions 0, 2, 4 get the main color and odd positions get the other fixed color.
            // Position counts the header when one is set.
            if(((position+1) % 2) == 1) {
                holder.llContent.setBackgroundColor(mContext.getResources().getColor(R.color.fz_common_main_color));
            } else {
                holder.llContent.setBackgroundColor(0xFF0E1A26);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one for the header, so the data count and adapter count differ by one while a
        // header exists.
        return mHeadView != null ? mDataList.size() + 1 : mDataList.size();
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public ArrayList<AhResult> getItemList(){
        return mDataList;
    }

    /**
     * Indexes the data list directly, with no header offset.
     */
    public AhResult getItem(int position) {
        return mDataList.get(position);
    }

    public interface OnAHItemClickListener {
        void onAHItemClick(ArrayList<AhResult> list, int position);
    }

    /**
     * A header holder returns before any lookups, so its fields stay null. onBindViewHolder
     * returns early for the header and never touches them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv1;
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        TextView tv5;
        TextView tv6;
        TextView tv7;
        LinearLayout llContent;

        public ViewHolder(View itemView) {
            super(itemView);
            if (itemView == mHeadView) {
                return;
            }
            iv1 = (ImageView) itemView.findViewById(R.id.iv1);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);
            tv6 = (TextView) itemView.findViewById(R.id.tv6);
            tv7 = (TextView) itemView.findViewById(R.id.tv7);
            llContent = (LinearLayout) itemView.findViewById(R.id.ll_content);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(mItemListener != null){
                // Sends the adapter position, which includes the header row when one is set,
                // together with the full data list.
                mItemListener.onAHItemClick(getItemList(), getAdapterPosition());
            }
        }
    }
}
