/*
 * Shows fund flow records as rows in a RecyclerView, where each row has its own horizontal scroll
 * view that is kept aligned with a shared header scroll view. Two mechanisms keep the row scroll
 * in step with the header. Each row's first bind registers a ScrollSyncListener on the header,
 * which forwards later header scrolls to that row. Each attach to the window snaps the row to the
 * header's current offset, which covers recycled rows that missed earlier scrolls. setDateSource
 * replaces the list, addDateSource appends to it, and getPositionStr reads the last record's
 * positionStr.
 */
package com.zalronor.securities.trade.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.util.DateUtils;
import com.zalronor.securities.trade.util.TradeUtils;
import com.zalronor.securities.trade.view.UPHKHorizontalScrollView;
import com.velrodor.hk.trade.data.model.FundFlowRecord;
import com.velrodor.base.util.NumberFormatter;

import java.util.List;

public class UPHKFundsFlowListAdapter extends RecyclerView.Adapter<UPHKFundsFlowListAdapter.ViewHolder> {

    /**
     * Used for resource strings and currency names during binding.
     */
    private Context mContext;
    /**
     * May be null, in which case rows are never scroll-synced.
     */
    private UPHKHorizontalScrollView mHeaderView;
    private List<FundFlowRecord> mDataArray;

    public UPHKFundsFlowListAdapter(Context context, UPHKHorizontalScrollView scrollView) {
        mContext = context;
        mHeaderView = scrollView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.up_hk_layout_list_item_funds_flow, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // getItemCount reports 0 when no list is set, so this guard only matters if binding runs
        // before a list is stored.
        if (mDataArray != null) {
            FundFlowRecord data = mDataArray.get(position);
            bindData(holder, data);
        }
    }

    @Override
    public void onViewAttachedToWindow(final ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The snap is posted to the looper so it runs after the current attach and layout work,
        // once the row's scroll view can take an offset.
        new Handler().post(new Runnable() {
            public void run() {
                // The row is only moved when it differs from the header, which avoids a redundant
                // scroll call.
                if(mHeaderView != null && holder.mListItemScroll != null && holder.mListItemScroll.getScrollX() != mHeaderView.getScrollX()){
                    holder.mListItemScroll.setScrollX(mHeaderView.getScrollX());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataArray == null ? 0 : mDataArray.size();
    }

    private void bindData(ViewHolder holder, FundFlowRecord data) {
        if (data != null) {
            holder.mDate.setText(DateUtils.formatShortDate(data.date, "/"));
            holder.mBusinessName.setText(data.businessName);
            holder.mMoney.setText(NumberFormatter.formatDecimal(data.money, 2));
            holder.mRemainMoney.setText(NumberFormatter.formatDecimal(data.remainMoney, 2));
            // The currency code is narrowed to a char because the lookup is keyed by a char code.
            holder.mCurrencyType.setText(TradeUtils.currencyNameByCode(mContext, (char) data.currencyType));

            // A remark that is null, empty or only spaces, such as "   ", becomes "" after replace
            // and shows the default string instead. Only space characters are stripped, so tabs
            // are not.
            if(TextUtils.isEmpty(data.remark) || TextUtils.isEmpty(data.remark.replace(" ", ""))){
                holder.mRemark.setText(mContext.getString(R.string.default_val));
            }else{
                holder.mRemark.setText(data.remark);
            }
            // Header scrolls are forwarded to this row's scroll view through ScrollSyncListener,
            // added on the row's first bind only.
            if (mHeaderView != null && !holder.mScrollSyncAdded){
                mHeaderView.addOnScrollListener(new ScrollSyncListener(holder.mListItemScroll));
                holder.mScrollSyncAdded = true;
            }
        }
    }

    public void setDateSource(List<FundFlowRecord> sources) {
        // The caller's list reference is kept as is, so addDateSource later appends into that same
        // list.
        mDataArray = sources;
        notifyDataSetChanged();
    }

    public void addDateSource(List<FundFlowRecord> sources){
        // Does nothing until setDateSource has stored a list, and also when the incoming list is
        // null or empty.
        if(mDataArray != null && sources != null && !sources.isEmpty()){
            mDataArray.addAll(sources);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the positionStr of the last record, or "" when there are no records or the last
     * record is null.
     */
    public String getPositionStr() {
        if(mDataArray == null || mDataArray.isEmpty()){
            return "";
        }else{
            FundFlowRecord record = mDataArray.get(mDataArray.size() - 1);
            if(record != null){
                return record.positionStr;
            }
        }
        return "";
    }

    /**
     * Moves one row's scroll view to the header's new offset with an animated smoothScrollTo.
     */
    class ScrollSyncListener implements UPHKHorizontalScrollView.OnScrollListener {
        UPHKHorizontalScrollView scrollView;

        public ScrollSyncListener(UPHKHorizontalScrollView scrollView){
            this.scrollView = scrollView;
        }

        @Override
        public void onScrolled(int left, int top, int oldLeft, int oldTop) {
            scrollView.smoothScrollTo(left, top);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mDate;
        TextView mBusinessName;
        TextView mMoney;
        TextView mRemainMoney;
        TextView mCurrencyType;
        TextView mRemark;
        UPHKHorizontalScrollView mListItemScroll;
        /**
         * Set once a ScrollSyncListener for this holder is on the header. Holders are rebound many
         * times, and without this flag each bind would add another listener.
         */
        boolean mScrollSyncAdded;

        public ViewHolder(View itemView) {
            super(itemView);
            mDate = (TextView) itemView.findViewById(R.id.text_date);
            mBusinessName = (TextView) itemView.findViewById(R.id.text_business_name);
            mMoney = (TextView) itemView.findViewById(R.id.text_money);
            mRemainMoney = (TextView) itemView.findViewById(R.id.text_remain_money);
            mCurrencyType = (TextView) itemView.findViewById(R.id.text_currency_type);
            mRemark = (TextView) itemView.findViewById(R.id.text_remark);
            mListItemScroll = (UPHKHorizontalScrollView) itemView.findViewById(R.id.scroll_list_item);
        }
    }
}
