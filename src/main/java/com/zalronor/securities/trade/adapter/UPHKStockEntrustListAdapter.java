/*
 * Shows a list of EntrustRecord rows in a RecyclerView and reports cancel and modify taps on a row
 * to one OnExpandItemClickListener. Callers fill the list with setDateSource, append further pages
 * with addDateSource, and can read the last row's positionStr through getPositionStr. bindData
 * fills a holder from the record at its position, and the shared mViewExpanded index decides which
 * single row shows its action area and divider line. The ViewHolder's onClick uses mFragmentType
 * to choose between toggling that expansion and calling the listener directly.
 */
package com.zalronor.securities.trade.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.util.CommonUtils;
import com.zalronor.securities.trade.util.DateUtils;
import com.zalronor.securities.trade.util.LanguageUtil;
import com.zalronor.securities.trade.util.TradeUtils;
import com.velrodor.hk.trade.data.model.EntrustRecord;

import java.util.List;

/**
 * 港股委托列表Adapter
 *
 */
public class UPHKStockEntrustListAdapter extends RecyclerView.Adapter<UPHKStockEntrustListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference: addDateSource appends into this same list, so a list passed to
     * setDateSource is changed by later pages and must allow addAll.
     */
    private List<EntrustRecord> mDataArray;

    /**
     * Adapter position of the one expanded row, or -1 when none; onClick replaces it, so at most
     * one row is open at a time.
     */
    private int mViewExpanded = -1; //记录展开项

    /**
     * Picks the click behaviour in onClick: 0 or 1 forward taps on the cancel and modify areas and
     * toggle expansion, 100 forwards every tap as a cancel, 101 every tap as a modify, and any
     * other value ignores taps.
     */
    private int mFragmentType = 0; //区分列表所在页面类型
    private OnExpandItemClickListener mOnExpandItemClickListener;

    public UPHKStockEntrustListAdapter(Context context, int fragment) {
        mContext = context;
        mFragmentType = fragment;
    }

    /**
     * Adapter对外暴露的撤单、改单点击事件的接口
     */
    public interface OnExpandItemClickListener {

        /**
         * Gets the tapped row's record; in list types 0 and 1 only after a tap on the cancel area,
         * in type 100 after any tap in the row.
         */
        void onEntrustCancelClick(EntrustRecord entrust);

        /**
         * Gets the tapped row's record; in list types 0 and 1 only after a tap on the modify area,
         * in type 101 after any tap in the row.
         */
        void onEntrustModifyClick(EntrustRecord entrust);

    }

    public void setOnExpandItemClickListener(OnExpandItemClickListener listener) {
        mOnExpandItemClickListener = listener;
    }

    /**
     * Replaces the list and redraws every row; passing null makes getItemCount return 0.
     */
    public void setDateSource(List<EntrustRecord> list) {
        mDataArray = list;
        notifyDataSetChanged();
    }

    /**
     * Does nothing until setDateSource has supplied a list, and ignores null or empty pages
     * without a redraw.
     */
    public void addDateSource(List<EntrustRecord> list) {
        if (mDataArray != null && list != null && !list.isEmpty()) {
            mDataArray.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.up_hk_layout_list_item_entrust, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindData(holder, position);
    }

    /**
     * Returns the positionStr of the last row, or an empty string when the list is null, empty or
     * ends with a null entry; for rows A, B, C it returns C's value.
     */
    public String getPositionStr() {
        String pStr = "";
        if (mDataArray != null && !mDataArray.isEmpty()) {
            EntrustRecord entrustRecord = mDataArray.get(mDataArray.size() - 1);
            if (entrustRecord != null) {
                pStr = entrustRecord.positionStr;
            }
        }

        return pStr;
    }

    @Override
    public int getItemCount() {
        return mDataArray == null ? 0 : mDataArray.size();
    }

    private void bindData(final ViewHolder holder, int position) {
        if (mDataArray == null) {
            return;
        }

        // The position comes from RecyclerView and stays below getItemCount, which reads the same
        // list.
        EntrustRecord entrustRecord = mDataArray.get(position);

        if (entrustRecord != null) {
            // The localized name is chosen from the three name fields; when it comes back empty,
            // the plain stockName is shown instead.
            String stockName = LanguageUtil.getLocalizedText(mContext, entrustRecord.stockName, entrustRecord.stockNameGb, entrustRecord.stockNameBig5);
            int entrustTime = entrustRecord.entrustDate;

            holder.mStockName.setText(TextUtils.isEmpty(stockName)?entrustRecord.stockName:stockName);
            if (mFragmentType == 1002) {
                entrustTime = entrustRecord.entrustDate;
            }

            // A positive entrustDate shows the short date joined with '/', a space, then the time
            // joined with ':'; zero or less shows only the time part.
            if (entrustTime > 0) {
                holder.mStockEntrustTime.setText(DateUtils.formatShortDate(entrustTime, "/") + " " + DateUtils.joinDate(entrustRecord.entrustTime, ":"));
            } else {
                holder.mStockEntrustTime.setText(DateUtils.joinDate(entrustRecord.entrustTime, ":"));
            }

            // A direction of '1' gives the buy text in dark red; any other character gives the
            // sell text in blue.
            int stockDirection = entrustRecord.direction == '1' ? R.string.operate_buy : R.string.operate_sell;
            int textColor = entrustRecord.direction == '1' ? R.color.fz_common_red_dark : R.color.fz_common_blue;
            holder.mStockDirection.setText(mContext.getResources().getString(stockDirection));
            holder.mStockDirection.setTextColor(mContext.getResources().getColor(textColor));
            holder.mStockStatus.setText(TradeUtils.entrustStatusText(mContext,entrustRecord.status));
            holder.mStockEntrustPrice.setText(CommonUtils.formatThreeDecimals(entrustRecord.entrustPrice));

            // With no dealt quantity the average price shows the default placeholder, so
            // businessPrice is only displayed once something has been dealt.
            if (entrustRecord.dealQuantity == 0) {
                holder.mStockAveragePrice.setText(mContext.getString(R.string.default_val));
            } else {
                holder.mStockAveragePrice.setText(CommonUtils.formatThreeDecimals(entrustRecord.businessPrice));
            }

            holder.mStockEntrustNumber.setText(CommonUtils.formatNumber(entrustRecord.entrustAmount, 0));
            holder.mStockDealNumber.setText(CommonUtils.formatNumber(entrustRecord.dealQuantity, 0));

            // Both visibilities are set on every bind because a recycled holder keeps the state of
            // the row it showed last.
            if (position == mViewExpanded) {
                holder.mStockEntrustExpandOperate.setVisibility(View.VISIBLE);
                holder.mLine.setVisibility(View.VISIBLE);
            } else {
                holder.mStockEntrustExpandOperate.setVisibility(View.GONE);
                holder.mLine.setVisibility(View.GONE);
            }

            // A resource id of 0 means no icon for this market; INVISIBLE keeps the tag's layout
            // space, unlike GONE.
            int markIconId = TradeUtils.marketIconResId(entrustRecord.market);
            if(markIconId != 0) {
                holder.mImageMarketTag.setVisibility(View.VISIBLE);
                holder.mImageMarketTag.setImageDrawable(mContext.getResources().getDrawable(markIconId));
            } else {
                holder.mImageMarketTag.setVisibility(View.INVISIBLE);
            }

            // The modify area is shown only for markets that TradeUtils.isOtherMarket accepts.
            if(!TradeUtils.isOtherMarket(entrustRecord.market)){
                holder.mEntrustModify.setVisibility(View.GONE);
            } else {
                holder.mEntrustModify.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holds one row's views and is the click listener for the base area and for the cancel and
     * modify areas.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout mStockEntrustBaseLayout, mStockEntrustExpandOperate;
        TextView mStockName, mStockEntrustTime, mStockDirection, mStockStatus, mStockEntrustPrice,
                mStockAveragePrice, mStockEntrustNumber, mStockDealNumber;
        LinearLayout mEntrustCancel,mEntrustModify;
        ImageView mImageMarketTag;
        View mLine;

        public ViewHolder(View itemView) {
            super(itemView);
            mStockName = (TextView) itemView.findViewById(R.id.text_stock_name);
            mStockEntrustTime = (TextView) itemView.findViewById(R.id.text_stock_entrust_time);
            mStockDirection = (TextView) itemView.findViewById(R.id.text_stock_direction);
            mStockStatus = (TextView) itemView.findViewById(R.id.text_stock_status);
            mStockEntrustPrice = (TextView) itemView.findViewById(R.id.text_stock_entrust_price);
            mStockAveragePrice = (TextView) itemView.findViewById(R.id.text_stock_average_price);
            mStockEntrustNumber = (TextView) itemView.findViewById(R.id.text_stock_entrust_number);
            mStockDealNumber = (TextView) itemView.findViewById(R.id.text_stock_deal_number);
            mStockEntrustExpandOperate = (LinearLayout) itemView.findViewById(R.id.layout_stock_entrust_expand_operate);

            mEntrustCancel = (LinearLayout) itemView.findViewById(R.id.layout_entrust_cancel);
            mEntrustCancel.setOnClickListener(this);
            mEntrustModify = (LinearLayout) itemView.findViewById(R.id.layout_entrust_modify);
            mEntrustModify.setOnClickListener(this);
            mStockEntrustBaseLayout = (LinearLayout) itemView.findViewById(R.id.layout_entrust_base);
            mStockEntrustBaseLayout.setOnClickListener(this);

            mImageMarketTag = (ImageView) itemView.findViewById(R.id.image_market_tag);
            mLine = itemView.findViewById(R.id.line);
        }

        @Override
        public void onClick(View view) {
            int vId = view.getId();
            // The position is read at click time, so a row that moved since binding reports its
            // current index; NO_POSITION, while the row is pending removal or layout, ends the
            // click.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Cancel and modify areas only appear on the expanded row, so a tap there calls the
            // listener and then falls through to the toggle below, which collapses the row.
            if (mFragmentType == 0 || mFragmentType == 1) { //可展开操作的列表
                if (vId == R.id.layout_entrust_modify) { //修改交易
                    if (mOnExpandItemClickListener != null) {
                        mOnExpandItemClickListener.onEntrustModifyClick(mDataArray.get(position));
                    }

                } else if (vId == R.id.layout_entrust_cancel) { //撤销交易
                    if (mOnExpandItemClickListener != null) {
                        mOnExpandItemClickListener.onEntrustCancelClick(mDataArray.get(position));
                    }
                }

                // Tapping the open row closes it; tapping another row moves the expansion. With
                // row 2 open, a tap on row 5 saves 2, sets 5, then redraws row 2 closed and row 5
                // open.
                if (mViewExpanded == position) {
                    mViewExpanded = -1;
                    notifyItemChanged(position);
                } else {
                    int expanded = mViewExpanded;
                    mViewExpanded = position;

                    notifyItemChanged(expanded);
                    notifyItemChanged(mViewExpanded);
                }
            } else if (mFragmentType == 100) {
                mOnExpandItemClickListener.onEntrustCancelClick(mDataArray.get(position));
            }else if (mFragmentType == 101){
                mOnExpandItemClickListener.onEntrustModifyClick(mDataArray.get(position));
            }
        }
    }
}
