/*
 * Shows DealRecord rows in a RecyclerView where each row holds a horizontal scroll view kept in
 * step with a shared header scroll view. Data comes in through setDateSource and addDateSource,
 * and getPositionStr reads the last row's positionStr. bindData fills texts and the market icon
 * and, once per holder, registers a ScrollSyncListener on the header so header scrolls move that
 * row. onViewAttachedToWindow also snaps each newly attached row to the header's current offset,
 * so a row shown after a scroll starts aligned.
 */
package com.zalronor.securities.trade.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.util.CommonUtils;
import com.zalronor.securities.trade.util.DateUtils;
import com.zalronor.securities.trade.util.LanguageUtil;
import com.zalronor.securities.trade.util.TradeUtils;
import com.zalronor.securities.trade.view.UPHKHorizontalScrollView;
import com.velrodor.hk.trade.data.model.DealRecord;

import java.util.List;

/**
 * 港股历史成交 Adapter
 *
 */
public class UPHKStockHistoryDealListAdapter extends RecyclerView.Adapter<UPHKStockHistoryDealListAdapter.ViewHolder> {

    private Context mContext;
    private List<DealRecord> mDataArray;

    /**
     * The rows copy this view's horizontal offset; when it is null, no syncing happens at all.
     */
    private UPHKHorizontalScrollView mHeaderView;

    public UPHKStockHistoryDealListAdapter(Context context, UPHKHorizontalScrollView headerView) {
        mContext = context;
        mHeaderView = headerView;
    }

    /**
     * Keeps the caller's list by reference; addDateSource later appends into it.
     */
    public void setDateSource(List<DealRecord> list) {
        mDataArray = list;
        notifyDataSetChanged();
    }

    /**
     * Ignored until a list has been set, and for null or empty pages.
     */
    public void addDateSource(List<DealRecord> list) {
        if (mDataArray != null && list != null && !list.isEmpty()) {
            mDataArray.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the last row's positionStr, or an empty string when there is no non-null last row.
     */
    public String getPositionStr() {
        String pStr = "";
        if (mDataArray != null && !mDataArray.isEmpty()) {
            DealRecord dealRecord = mDataArray.get(mDataArray.size() - 1);
            if (dealRecord != null) {
                pStr = dealRecord.positionStr;
            }
        }

        return pStr;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.up_hk_layout_list_item_history_deal, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (mDataArray != null) {
            bindData(holder, mDataArray.get(position));
        }
    }

    @Override
    public void onViewAttachedToWindow(final ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // The Handler is bound to the calling thread's looper, so the copy runs later on the same
        // thread after this callback returns. It sets scrollX directly, with no animation, and
        // only when the row differs from the header.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mHeaderView != null && holder.mListItemScroll != null) {
                    if (holder.mListItemScroll.getScrollX() != mHeaderView.getScrollX()) {
                        holder.mListItemScroll.setScrollX(mHeaderView.getScrollX());
                    }
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataArray == null ? 0 : mDataArray.size();
    }

    private void bindData(ViewHolder holder, DealRecord dealRecord) {
        if (dealRecord != null) {
            String stockName = LanguageUtil.getLocalizedText(mContext, dealRecord.stockName, dealRecord.stockNameGb, dealRecord.stockNameBig5);
            if(!TextUtils.isEmpty(stockName)) {
                holder.mStockName.setText(stockName);
            } else {
                holder.mStockName.setText(dealRecord.stockName);
            }
            // Only the date is shown, from initDate formatted with '/'.
            holder.mStockDealTime.setText(DateUtils.formatShortDate(dealRecord.initDate, "/"));

            // A direction of '1' gives the buy text in dark red; anything else gives the sell text
            // in blue.
            int stockDirection = dealRecord.direction == '1' ? R.string.operate_buy : R.string.operate_sell;
            int textColor = dealRecord.direction == '1' ? R.color.fz_common_red_dark : R.color.fz_common_blue;
            holder.mStockDirection.setText(mContext.getResources().getString(stockDirection));
            holder.mStockDirection.setTextColor(mContext.getResources().getColor(textColor));
            holder.mDealPrice.setText(CommonUtils.formatThreeDecimals(dealRecord.price));
            holder.mDealNumber.setText(CommonUtils.formatNumber(dealRecord.amount, 0));
            holder.mDealMoney.setText(CommonUtils.formatPrice(dealRecord.balance));
            // An id of 0 means no icon; INVISIBLE keeps the tag's space in the row.
            int markIconId = TradeUtils.marketIconResId(dealRecord.market);
            if(markIconId != 0) {
                holder.mImageMarketTag.setVisibility(View.VISIBLE);
                holder.mImageMarketTag.setImageDrawable(mContext.getResources().getDrawable(markIconId));
            } else {
                holder.mImageMarketTag.setVisibility(View.INVISIBLE);
            }
            holder.mDealPoundage.setText(CommonUtils.formatPrice(dealRecord.poundage));

            // The first bind of a row adds one listener to the header for this row's scroll view;
            // none is removed in this adapter.
            if(mHeaderView != null && !holder.mScrollSyncAdded) {
                mHeaderView.addOnScrollListener(new ScrollSyncListener(holder.mListItemScroll));
                // The flag lives on the holder, so a recycled holder bound to another record keeps
                // its single listener, which still drives the same scroll view.
                holder.mScrollSyncAdded = true;
            }
        }
    }

    /**
     * Passes each header scroll to one row's scroll view; smoothScrollTo animates towards the
     * header's new (l, t) instead of jumping.
     */
    class ScrollSyncListener implements UPHKHorizontalScrollView.OnScrollListener {

        UPHKHorizontalScrollView scrollView;

        public ScrollSyncListener(UPHKHorizontalScrollView scrollView) {
            this.scrollView = scrollView;
        }

        @Override
        public void onScrolled(int l, int t, int oldl, int oldt) {
            scrollView.smoothScrollTo(l, t);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mStockName, mStockDealTime, mStockDirection, mDealPrice,
                mDealNumber, mDealMoney, mDealPoundage;

        ImageView mImageMarketTag;

        UPHKHorizontalScrollView mListItemScroll;

        /**
         * Starts false for each new holder and is set by the first bindData call that sees a
         * header.
         */
        boolean mScrollSyncAdded;

        public ViewHolder(View itemView) {
            super(itemView);
            mStockName = (TextView) itemView.findViewById(R.id.text_stock_name);
            mStockDealTime = (TextView) itemView.findViewById(R.id.text_stock_deal_time);
            mStockDirection = (TextView) itemView.findViewById(R.id.text_stock_direction);
            mDealPrice = (TextView) itemView.findViewById(R.id.text_deal_price);
            mDealNumber = (TextView) itemView.findViewById(R.id.text_deal_number);
            mDealMoney = (TextView) itemView.findViewById(R.id.text_deal_money);
            mDealPoundage = (TextView) itemView.findViewById(R.id.text_deal_poundage);
            mImageMarketTag = (ImageView) itemView.findViewById(R.id.image_market_tag);
            mListItemScroll = (UPHKHorizontalScrollView) itemView.findViewById(R.id.scroll_list_item);
        }
    }
}
