/*
 * Lists IPO new stocks in a RecyclerView and, once subscription records arrive, marks which of
 * them can still be subscribed. setData supplies the stocks. setIPOInfo then matches each stock
 * code against the IpoInfo records, writes the resulting status into each IpoStock, builds the
 * subscribable sublist and redraws. onBindViewHolder formats the name, price, dates and first lot
 * entry, and shows the subscribe button only after setIPOInfo has run. Taps on the subscribe or
 * prospectus views go to the registered OnNewStockClickListener.
 */
package com.zalronor.securities.trade.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.util.CommonUtils;
import com.zalronor.securities.trade.util.DateUtils;
import com.velrodor.hk.trade.data.model.IpoInfo;
import com.velrodor.hk.trade.data.model.IpoStock;

import java.util.ArrayList;
import java.util.List;

public class UPHKIPONewStockAdapter extends RecyclerView.Adapter<UPHKIPONewStockAdapter.ViewHolder> {

    /**
     * Stocks shown in the list, kept as the given list object. compareStock writes subscribeStatus
     * directly into its elements.
     */
    private List<IpoStock> mDataList;

    /**
     * Built by compareStock from the stocks whose status is -1 or 1. It stays null until
     * compareStock receives a non-empty stock list.
     */
    private List<IpoStock> mCanSubscribeStocks;

    private Context mContext;

    private OnNewStockClickListener clickListener;
    /**
     * False until setIPOInfo is first called, and while it is false every row hides its subscribe
     * button. Nothing in this class sets it back to false.
     */
    private boolean mRefreshStatus;

    public UPHKIPONewStockAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<IpoStock> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * 所有IPO类新股
     */
    public List<IpoStock> getData() {
        return mDataList;
    }

    /**
     * 可认购新股
     */
    public List<IpoStock> getCanSubscribeData() {
        return mCanSubscribeStocks;
    }

    public void setIPOInfo(List<IpoInfo> ipoInfoList){
        // The flag is set before compareStock runs. So the button becomes visible even when
        // compareStock returns early on a null or empty stock list, though in that case no redraw
        // is requested here.
        mRefreshStatus = true;
        compareStock(mDataList, ipoInfoList);
    }

    public IpoStock getItem(int position) {
        // Returns null only for a missing or empty list. Otherwise the position must lie between 0
        // and size-1.
        return (mDataList == null || mDataList.isEmpty()) ? null : mDataList.get(position);
    }

    public void setClickListener(OnNewStockClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public UPHKIPONewStockAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.up_hk_layout_ipo_new_stock_item, parent, false);
        return new UPHKIPONewStockAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UPHKIPONewStockAdapter.ViewHolder holder, int position) {
        IpoStock stock = getItem(position);
        if (stock == null) return;

        holder.stockNameTv.setText(CommonUtils.dashIfEmpty(stock.name) + "(" + CommonUtils.dashIfEmpty(stock.code) + ")");
        holder.subscribePriceTv.setText(CommonUtils.dashIfEmpty(CommonUtils.formatThreeDecimals(stock.subscribePrice)) + mContext.getString(R.string.money_type_hkd_name));
        String subscribeEndDate = stock.subscribeEndTime;
        if (!TextUtils.isEmpty(subscribeEndDate)) {
            // Keeps the part before the first space and drops the hyphens. A hyphenated date
            // followed by a time therefore reaches formatSlashDate as digits only.
            subscribeEndDate = subscribeEndDate.split(" ")[0].replace("-", "");
        }
        holder.subscribeDateTv.setText(DateUtils.formatSlashDate(String.valueOf(stock.subscribeStartDate)) + mContext.getResources().getString(R.string.to) + "\n" +
                DateUtils.formatSlashDate(subscribeEndDate));
        // A listing date of 0 shows a fixed placeholder text instead of a formatted date.
        holder.listingDateTv.setText(stock.listingDate == 0 ? "待定" : DateUtils.formatSlashDate(String.valueOf(stock.listingDate)));
        // Lot size and entry amount come only from the first shareList entry. With no entries
        // these two views are not set, so a recycled row keeps the text it last held.
        if (stock.shareList != null && !stock.shareList.isEmpty()) {
            holder.lotSizeTv.setText(CommonUtils.dashIfEmpty(String.valueOf(stock.shareList.get(0).quantity)));
            holder.purchaseMoneyTv.setText(CommonUtils.formatPrice(stock.shareList.get(0).amount) + mContext.getString(R.string.money_type_hkd_name));
        }

        // Status -1 is what compareStock assigns to a stock with no matching IpoInfo. Only that
        // value makes the button clickable and red.
        if (stock.subscribeStatus == -1) {
            // 可认购
            holder.itemSubscribeTv.setClickable(true);
            holder.itemSubscribeTv.setText(mContext.getString(R.string.ipo_subscribe));
            holder.itemSubscribeTv.setBackgroundResource(R.drawable.up_hk_bg_deposit_red_radius);
        } else {
            // 不可认购
            holder.itemSubscribeTv.setClickable(false);
            holder.itemSubscribeTv.setText(mContext.getString(R.string.ipo_status_subscribe));
            holder.itemSubscribeTv.setBackgroundResource(R.drawable.up_hk_bg_deposit_gray_radius);
        }

        if (mRefreshStatus) {
            holder.itemSubscribeTv.setVisibility(View.VISIBLE);
        }else{
            holder.itemSubscribeTv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView stockNameTv, subscribePriceTv, lotSizeTv, purchaseMoneyTv, subscribeDateTv, listingDateTv, itemSubscribeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            stockNameTv = (TextView) itemView.findViewById(R.id.item_stock_name_tv);
            subscribePriceTv = (TextView) itemView.findViewById(R.id.item_subscribe_price_tv);
            lotSizeTv = (TextView) itemView.findViewById(R.id.item_lot_size_tv);
            purchaseMoneyTv = (TextView) itemView.findViewById(R.id.item_purchase_money_tv);
            subscribeDateTv = (TextView) itemView.findViewById(R.id.item_subscribe_date_tv);
            listingDateTv = (TextView) itemView.findViewById(R.id.item_listing_date_tv);
            itemSubscribeTv = (TextView) itemView.findViewById(R.id.item_subscribe_tv);
            itemView.findViewById(R.id.item_prospectus_tv).setOnClickListener(this);
            itemSubscribeTv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored until setClickListener is called. Rows bound with a status other
            // than -1 have the subscribe view set non-clickable.
            if (clickListener != null) {
                if (v.getId() == R.id.item_subscribe_tv) {
                    clickListener.onSubscribeClick(getItem(getAdapterPosition()));
                } else if (v.getId() == R.id.item_prospectus_tv) {
                    // Only the prospectusUrl of the row's stock is passed on, not the stock
                    // itself.
                    clickListener.onProspectusClick(getItem(getAdapterPosition()).prospectusUrl);
                }
            }
        }
    }

    /**
     * Assigns each stock its subscribeStatus from ipoInfoList and rebuilds mCanSubscribeStocks.
     * The inner loop writes -1 on each non-matching record and stops at the first record whose
     * stockCode equals the stock's code. The stock therefore ends with that record's status, or -1
     * if nothing matches or the info list is null or empty. Example: stock A checked against
     * records [B status 0, A status 2] gets -1, then 2, and the loop stops, so A is not added to
     * the list. With no A record, A stays at -1 and is added.
     */
    private void compareStock(List<IpoStock> stockList, List<IpoInfo> ipoInfoList){
        if (stockList == null || stockList.isEmpty()){
            return;
        }
        mCanSubscribeStocks = new ArrayList<>();
        for (int i = 0; i < stockList.size(); i++) {
            IpoStock item = stockList.get(i);
            String stockCode = item.code;
            if (ipoInfoList != null && !ipoInfoList.isEmpty()){
                for (int j = 0; j < ipoInfoList.size(); j++) {
                    IpoInfo ipoInfo = ipoInfoList.get(j);
                    if(TextUtils.equals(stockCode, ipoInfo.stockCode)){
                        item.subscribeStatus = ipoInfo.status;
                        break;
                    }else{
                        item.subscribeStatus = -1;
                    }
                }
            }else{
                item.subscribeStatus = -1;
            }
            // Only statuses -1 and 1 count as subscribable for getCanSubscribeData.
            if (item.subscribeStatus == -1 || item.subscribeStatus == 1){
                mCanSubscribeStocks.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public interface OnNewStockClickListener {
        void onSubscribeClick(IpoStock item);

        void onProspectusClick(String url);
    }
}
