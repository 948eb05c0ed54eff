/*
 * Shows a list of deal records in a RecyclerView, one inflated row per record. The screen hands
 * the list in through setDateSource, which also redraws every row. getItemCount and
 * onBindViewHolder both read that same list, and a null list gives no rows. Each bind fills one
 * row from one DealRecord: the localized name, the time, the buy or sell wording and colour, the
 * price, amount and balance, and an optional market icon.
 */
package com.zalronor.securities.trade.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.hk.trade.data.model.DealRecord;
import com.zalronor.securities.trade.util.CommonUtils;
import com.zalronor.securities.trade.util.DateUtils;
import com.zalronor.securities.trade.util.LanguageUtil;
import com.zalronor.securities.trade.util.TradeUtils;

import java.util.List;

/**
 * Today's deals, one row per deal (the single-page twin of UPHKStockHistoryDealListAdapter).
 */
public class UPHKStockDealListAdapter extends RecyclerView.Adapter<UPHKStockDealListAdapter.ViewHolder> {

    /**
     * Used during binding to resolve strings, colours and localized names.
     */
    private Context mContext;
    private List<DealRecord> mDataArray;

    public UPHKStockDealListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list show only after
     * another notify call. Passing null empties the view.
     */
    public void setDateSource(List<DealRecord> list) {
        mDataArray = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.up_hk_layout_list_item_deal, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry inside the list returns early, so the recycled row keeps whatever it showed
        // for its previous position.
        DealRecord dealRecord = mDataArray == null ? null : mDataArray.get(position);
        if (dealRecord == null) {
            return;
        }
        String stockName = LanguageUtil.getLocalizedText(mContext, dealRecord.stockName, dealRecord.stockNameGb, dealRecord.stockNameBig5);
        // Falls back to the raw stockName when the localized lookup returns null or an empty
        // string.
        holder.mStockName.setText(TextUtils.isEmpty(stockName) ? dealRecord.stockName : stockName);
        holder.mStockDealTime.setText(DateUtils.joinDate(dealRecord.businessTime, ":"));
        // Only the char '1' counts as buy. Any other direction value, including an unset one, is
        // shown as sell in the sell colour.
        boolean buy = dealRecord.direction == '1';
        holder.mStockDirection.setText(mContext.getString(buy ? R.string.operate_buy : R.string.operate_sell));
        holder.mStockDirection.setTextColor(mContext.getResources().getColor(buy ? R.color.fz_common_red_dark : R.color.fz_common_blue));
        holder.mDealPrice.setText(CommonUtils.formatThreeDecimals(dealRecord.price));
        holder.mDealNumber.setText(CommonUtils.formatNumber(dealRecord.amount, 0));
        holder.mDealMoney.setText(CommonUtils.formatPrice(dealRecord.balance));
        int markIconId = TradeUtils.marketIconResId(dealRecord.market);
        // INVISIBLE rather than GONE keeps the icon's space, so rows with and without a market tag
        // keep the same layout. A resource id of 0 from marketIconResId means no icon.
        holder.mImageMarketTag.setVisibility(markIconId != 0 ? View.VISIBLE : View.INVISIBLE);
        if (markIconId != 0) {
            holder.mImageMarketTag.setImageResource(markIconId);
        }
    }

    @Override
    public int getItemCount() {
        return mDataArray == null ? 0 : mDataArray.size();
    }

    /**
     * Looks up the row's views once, when the row is created, so binding does not search the
     * layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mStockName, mStockDealTime, mStockDirection, mDealPrice, mDealNumber, mDealMoney;
        ImageView mImageMarketTag;

        ViewHolder(View itemView) {
            super(itemView);
            mStockName = (TextView) itemView.findViewById(R.id.text_stock_name);
            mStockDealTime = (TextView) itemView.findViewById(R.id.text_stock_deal_time);
            mStockDirection = (TextView) itemView.findViewById(R.id.text_stock_direction);
            mDealPrice = (TextView) itemView.findViewById(R.id.text_deal_price);
            mDealNumber = (TextView) itemView.findViewById(R.id.text_deal_number);
            mDealMoney = (TextView) itemView.findViewById(R.id.text_deal_money);
            mImageMarketTag = (ImageView) itemView.findViewById(R.id.image_market_tag);
        }
    }
}
