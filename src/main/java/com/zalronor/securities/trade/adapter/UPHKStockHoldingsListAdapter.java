/*
 * Shows StockInfo2 holdings in a RecyclerView and passes the item of a tapped row to one
 * OnHoldListItemClickListener. setDateSource swaps the whole list and redraws it. bindData formats
 * the values, computes a profit/loss percentage and colours it by the sign of profitLoss, then
 * sets the market icon. The ViewHolder's click looks the item up by its current adapter position.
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
import com.zalronor.securities.trade.util.CommonUtils;
import com.zalronor.securities.trade.util.LanguageUtil;
import com.zalronor.securities.trade.util.TradeUtils;
import com.velrodor.hk.trade.data.model.StockInfo2;

import java.util.ArrayList;
import java.util.List;

/**
 * 港股通持仓股票列表Adapter
 *
 */
public class UPHKStockHoldingsListAdapter extends RecyclerView.Adapter<UPHKStockHoldingsListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Starts as an empty list, so binding and counting work before setDateSource;
     * setDateSource(null) makes getItemCount return 0.
     */
    private List<StockInfo2> mDataArray = new ArrayList<>();
    private OnHoldListItemClickListener mHoldListItemClickListener;

    public UPHKStockHoldingsListAdapter(Context context) {
        mContext = context;
    }

    public void setDateSource(List<StockInfo2> list) {
        mDataArray = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.up_hk_layout_list_item_holdings, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // bindData reads fields of the item without a null check, so each entry in the list must
        // be non-null.
        bindData(holder, mDataArray.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataArray == null ? 0 : mDataArray.size();
    }

    /**
     * Adapter对外暴露的持仓列表项点击事件的接口
     */
    public interface OnHoldListItemClickListener {
        void onHoldListItemClick(StockInfo2 stockInfo);
    }

    public void setOnHoldListClickListener(OnHoldListItemClickListener listener) {
        mHoldListItemClickListener = listener;
    }

    private void bindData(ViewHolder holder, StockInfo2 stockInfo) {
        // The localized name is shown as returned, even when empty, with no fallback to stockName.
        String stockName = LanguageUtil.getLocalizedText(mContext, stockInfo.stockName, stockInfo.stockNameGb, stockInfo.stockNameBig5);
        holder.mStockName.setText(stockName);
        holder.mStockValue.setText(CommonUtils.formatPrice(stockInfo.marketValue));
        holder.mStockSellAble.setText(CommonUtils.formatNumber(stockInfo.sellableAmount, 0));
        holder.mStockPositions.setText(CommonUtils.formatNumber(stockInfo.quantity, 0));
        holder.mStockCost.setText(CommonUtils.formatThreeDecimals(stockInfo.costPrice));
        holder.mStockPrice.setText(CommonUtils.formatThreeDecimals(stockInfo.lastPrice));
        holder.mStockProfitLoss.setText(CommonUtils.formatPrice(stockInfo.profitLoss));

        // Rate = profitLoss / |holdCostPrice × quantity| × 100, to two decimals. With profitLoss
        // 150, holdCostPrice 12.5 and quantity 100: 150 / 1250 × 100 = 12.00%. The absolute value
        // keeps the sign of profitLoss, and when either factor is zero the default text is shown
        // in place of a division by zero.
        if (stockInfo.holdCostPrice != 0 && stockInfo.quantity != 0) {
            holder.mStockProfitLossRate.setText(CommonUtils.formatNumber(stockInfo.profitLoss / Math.abs(stockInfo.holdCostPrice * stockInfo.quantity) * 100.0, 2) + "%");
        } else {
            holder.mStockProfitLossRate.setText(mContext.getString(R.string.default_val));
        }

        // Both texts follow the sign of profitLoss: red above zero, green below it, gray at zero.
        if (stockInfo.profitLoss > 0) {
            holder.mStockProfitLossRate.setTextColor(mContext.getResources().getColor(R.color.fz_common_red));
            holder.mStockProfitLoss.setTextColor(mContext.getResources().getColor(R.color.fz_common_red));
        } else if (stockInfo.profitLoss < 0) {
            holder.mStockProfitLossRate.setTextColor(mContext.getResources().getColor(R.color.fz_common_green));
            holder.mStockProfitLoss.setTextColor(mContext.getResources().getColor(R.color.fz_common_green));
        } else {
            holder.mStockProfitLossRate.setTextColor(mContext.getResources().getColor(R.color.fz_common_gray));
            holder.mStockProfitLoss.setTextColor(mContext.getResources().getColor(R.color.fz_common_gray));

        }

        // When the rate text equals "--", it is set back to gray whatever the sign of profitLoss.
        if(TextUtils.equals(holder.mStockProfitLossRate.getText(), "--")){
            holder.mStockProfitLossRate.setTextColor(mContext.getResources().getColor(R.color.fz_common_gray));
        }

        // An id of 0 means no icon for this market; INVISIBLE keeps the tag's space in the row.
        int markIconId = TradeUtils.marketIconResId(stockInfo.market);
        if(markIconId != 0) {
            holder.mImageMarketTag.setVisibility(View.VISIBLE);
            holder.mImageMarketTag.setImageDrawable(mContext.getResources().getDrawable(markIconId));
        } else {
            holder.mImageMarketTag.setVisibility(View.INVISIBLE);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mStockName, mStockValue, mStockSellAble, mStockPositions, mStockCost, mStockPrice,
                mStockProfitLoss, mStockProfitLossRate;

        ImageView mImageMarketTag;

        public ViewHolder(View itemView) {
            super(itemView);
            mStockName = (TextView) itemView.findViewById(R.id.text_stock_name);
            mStockValue = (TextView) itemView.findViewById(R.id.text_stock_value);
            mStockSellAble = (TextView) itemView.findViewById(R.id.text_stock_sell_able);
            mStockPositions = (TextView) itemView.findViewById(R.id.text_stock_positions);
            mStockCost = (TextView) itemView.findViewById(R.id.text_stock_cost);
            mStockPrice = (TextView) itemView.findViewById(R.id.text_stock_price);
            mStockProfitLoss = (TextView) itemView.findViewById(R.id.text_stock_profit_loss);
            mStockProfitLossRate = (TextView) itemView.findViewById(R.id.text_stock_profit_loss_rate);
            // The whole row is the click target.
            itemView.setOnClickListener(this);
            mImageMarketTag = (ImageView) itemView.findViewById(R.id.image_market_tag);
        }

        @Override
        public void onClick(View view) {
            // Read at click time so a moved row reports its current index; NO_POSITION, or no
            // listener, ignores the tap.
            int position = getAdapterPosition();
            if (mHoldListItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mHoldListItemClickListener.onHoldListItemClick(mDataArray.get(position));
            }
        }
    }
}
