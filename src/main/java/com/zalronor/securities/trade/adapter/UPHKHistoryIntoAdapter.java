/*
 * Shows a list of QueryResult requests in a RecyclerView. Each row shows a date, a market label,
 * an account line, a status label, and one inflated child view per IntoStockItem in the request's
 * stock list. Integer codes for market, account type and status are turned into localized strings
 * by three small lookup methods, and each returns "" for unknown codes or when there is no
 * context. Only rows with status 1 show the revoke button. Its click is resolved to the row's item
 * at click time and passed to the RevokeListener set through setClick.
 */
package com.zalronor.securities.trade.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.user.sdk.account.IntoStockItem;
import com.zalronor.securities.user.sdk.account.QueryResult;

import java.util.List;

public class UPHKHistoryIntoAdapter extends RecyclerView.Adapter<UPHKHistoryIntoAdapter.ViewHolder> {
    private Context mContext;

    private List<QueryResult> mData;
    private RevokeListener mClick;

    public UPHKHistoryIntoAdapter(Context context){
        this.mContext = context;
    }

    public void setData(List<QueryResult> data){
        // Keeps the caller's list reference, so addData appends into that same list.
        this.mData = data;
        notifyDataSetChanged();
    }

    public void addData(List<QueryResult> length) {
        // Appends only when a list was set earlier, but always notifies a full data change.
        if (mData != null) {
            mData.addAll(length);
        }
        notifyDataSetChanged();
    }
    public List<QueryResult>  getData(){
        return mData;
    }

    public void setClick(RevokeListener click){
        this.mClick = click;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.up_hk_layout_history_into_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        QueryResult item = mData.get(position);
        if(item == null){
            return;
        }
        // Recycled holders still hold the stock rows of their previous item, so these are cleared
        // before new ones are added; otherwise rows would pile up across binds.
        holder.stockLayout.removeAllViews();
        // Concatenating with "" turns the date field into text.
        holder.dateTv.setText(""+item.date);
        holder.marketTv.setText(transMarket(item.market));
        // The account line joins market label, account type label and number. For example, market
        // 1 and type 0 give the hk string, then the cash string, then the account number.
        holder.accountTv.setText(transMarket(item.market) + accountType(item.accountType) + item.accountNo);
        holder.progressTv.setText(transState(item.status));

        // Status 1 is the code transState maps to the pending string, and it is the only status
        // that shows the revoke button.
        if(item.status == 1) {
            holder.revokeTv.setVisibility(View.VISIBLE);
        } else {
            holder.revokeTv.setVisibility(View.GONE);
        }

        List<IntoStockItem> list = item.stockList;
        if(list != null && !list.isEmpty()) {
            for(int i =0;i < list.size();i++){
                IntoStockItem bean = list.get(i);
                // The child is inflated without a parent, so the layout_* attributes on its root
                // are not turned into layout params by the inflater.
                View view = LayoutInflater.from(mContext).inflate(R.layout.up_hk_layout_history_into_stock_item,null,false);
                TextView title = (TextView) view.findViewById(R.id.his_into_stock_name);
                TextView number = (TextView) view.findViewById(R.id.his_into_stock_number);
                title.setText(bean.stockName + "(" + bean.stockCode + ")");
                number.setText(""+bean.quantity);
                holder.stockLayout.addView(view);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Returns null for a missing or empty list and for any position outside it, -1 included.
     */
    private QueryResult getItem(int position) {
        if(mData == null || mData.isEmpty() || position < 0 || mData.size() <= position) {
            return null;
        }
        return mData.get(position);
    }



    /**
     * Maps 0 to the cash label and 1 to the margin label; any other code gives "".
     */
    private String accountType(int type){
        if(mContext == null){
            return "";
        }
        String accountType = "";
        if(type == 0){
            accountType = mContext.getResources().getString(R.string.into_account_cash);
        } else if(type == 1){
            accountType = mContext.getResources().getString(R.string.into_account_margin);
        }
        return accountType;
    }

    /**
     * Maps market codes 1 to 5 to their labels; any other code gives "".
     */
    private String transMarket(int isPifm){
        if(mContext == null){
            return "";
        }
        String type = "";
        switch (isPifm){
            case 1:
                type = mContext.getResources().getString(R.string.into_market_hk);
                break;
            case 2:
                type = mContext.getResources().getString(R.string.into_market_sh);
                break;
            case 3:
                type = mContext.getResources().getString(R.string.into_market_sz);
                break;
            case 4:
                type = mContext.getResources().getString(R.string.into_market_us);
                break;
            case 5:
                type = mContext.getResources().getString(R.string.into_market_hs);
                break;
        }
        return type;
    }

    /**
     * Maps status codes 1 to 5 to pending, finished, rejected, cancelled and processing labels;
     * other codes give "".
     */
    private String transState(int status){
        if(mContext == null){
            return "";
        }
        String type = "";
        switch (status){
            case 1:
                type = mContext.getResources().getString(R.string.into_pending);
                break;
            case 2:
                type = mContext.getResources().getString(R.string.into_finish);
                break;
            case 3:
                type = mContext.getResources().getString(R.string.into_rejected);
                break;
            case 4:
                type = mContext.getResources().getString(R.string.into_cancel);
                break;
            case 5:
                type = mContext.getResources().getString(R.string.into_processing);
                break;
        }

        return type;
    }


    /**
     * The holder is the revoke button's only click listener, set once in the constructor, so it
     * does not capture an item at bind time.
     */
    final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView dateTv;
        private TextView marketTv;
        private TextView accountTv;
        private TextView progressTv;
        private LinearLayout stockLayout;
        private TextView revokeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            stockLayout = (LinearLayout) itemView.findViewById(R.id.his_into_stock_layout);
            dateTv = (TextView) itemView.findViewById(R.id.his_into_date);
            marketTv = (TextView) itemView.findViewById(R.id.his_into_market);
            accountTv = (TextView) itemView.findViewById(R.id.his_into_account);
            progressTv = (TextView) itemView.findViewById(R.id.his_into_progress);
            revokeTv = (TextView) itemView.findViewById(R.id.his_into_revoke);
            revokeTv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(mClick == null){
                return;
            }
            if(v == revokeTv){
                // getAdapterPosition is -1 while a layout change is pending, and getItem then
                // returns null, so the listener can receive null.
                mClick.onRevoke(getItem(getAdapterPosition()));
            }
        }
    }

    /**
     * Receives the clicked row's QueryResult, which may be null as described in onClick.
     */
    public interface RevokeListener{
        void onRevoke(QueryResult bean);
    }
}
