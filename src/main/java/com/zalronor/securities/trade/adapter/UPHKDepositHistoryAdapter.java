/*
 * Lists deposit-history records in a RecyclerView. Each row shows time, a type string, a state
 * string, account, a currency icon and an amount. The amount is either the notified amount or the
 * actual amount, depending on showMoneyType. The revoke label is white only for state 1, and a tap
 * on its layout reports the record's id and whether it is in that state. Records arrive through
 * the constructor or setData, and addData appends to the same list.
 */
package com.zalronor.securities.trade.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.util.CommonUtils;
import com.velrodor.hk.trade.money.model.DepositRecord;
import com.velrodor.base.util.ScreenUtils;

import java.util.List;

public class UPHKDepositHistoryAdapter extends RecyclerView.Adapter<UPHKDepositHistoryAdapter.ViewHolder> {

    private List<DepositRecord> mList;

    private Context mContext;

    private boolean showNotifyMoney = true;

    private OnRevokeClickListener onRevokeClickListener;

    public UPHKDepositHistoryAdapter(Context context, List<DepositRecord> list) {
        // The list is stored, not copied, so addData's addAll later writes into the caller's list.
        this.mList = list;
        mContext = context;
    }

    public void setData(List<DepositRecord> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void addData(List<DepositRecord> list) {
        // With a null list, appended pages are ignored; setData must supply a list first.
        if (mList != null && list != null && !list.isEmpty()) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void showMoneyType(boolean b) {
        showNotifyMoney = b;
        notifyDataSetChanged();
    }

    public DepositRecord getItem(int position) {
        // This returns null only for a null or empty list; an out-of-range position still throws
        // from List.get.
        if (mList != null && !mList.isEmpty()) {
            return mList.get(position);
        }
        return null;
    }

    public void setOnRevokeClickListener(OnRevokeClickListener listener) {
        onRevokeClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.up_hk_layout_deposit_history_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DepositRecord data = getItem(position);
        if (data == null) return;
        holder.timeTv.setText(data.time);
        holder.typeTv.setText(transType(data.type));
        holder.stateTv.setText(transState(data.state, data.type));
        holder.accountTv.setText(data.account + "");

        // currency '0' gets the HKD icon, '2' the USD icon and '1' the CNY icon; any other value
        // falls back to the HKD icon.
        if (data.currency == '0') {
            holder.currencyIv.setVisibility(View.VISIBLE);
            holder.currencyIv.setImageResource(R.drawable.up_hk_deposit_hkd_ic);
        } else if (data.currency == '2') {
            holder.currencyIv.setVisibility(View.VISIBLE);
            holder.currencyIv.setImageResource(R.drawable.up_hk_deposit_usd_ic);
        } else if (data.currency == '1') {
            holder.currencyIv.setVisibility(View.VISIBLE);
            holder.currencyIv.setImageResource(R.drawable.up_hk_deposit_cny_ic);
        } else {
            holder.currencyIv.setVisibility(View.VISIBLE);
            holder.currencyIv.setImageResource(R.drawable.up_hk_deposit_hkd_ic);
        }

        // In actual-amount mode, an amount of exactly 0 shows "--" rather than a formatted zero.
        if (showNotifyMoney) {
            holder.moneyTv.setText(CommonUtils.formatPrice(data.notifyAmount));
        } else {
            if (data.actualAmount == 0) {
                holder.moneyTv.setText("--");
            } else {
                holder.moneyTv.setText(CommonUtils.formatPrice(data.actualAmount));
            }
        }

        // State 1 is the one state in which onClick reports canRevoke as true, and its revoke text
        // is white to match.
        if (data.state == 1) {
            holder.revokeTv.setTextColor(mContext.getResources().getColor(R.color.fz_common_white));
        } else {
            holder.revokeTv.setTextColor(mContext.getResources().getColor(R.color.fz_common_gray_03));
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView typeTv;
        private TextView timeTv;
        private TextView moneyTv;
        private TextView stateTv;
        private TextView accountTv;
        private TextView revokeTv;
        private LinearLayout revokeLayout;
        private ImageView currencyIv;

        public ViewHolder(View view) {
            super(view);
            currencyIv = view.findViewById(R.id.history_item_currency_iv);
            timeTv = view.findViewById(R.id.history_item_time);
            typeTv = view.findViewById(R.id.history_item_type);
            moneyTv = view.findViewById(R.id.history_item_money);
            // The cap is 1.2/4.7 of the screen width; for example, 1080 px gives 1296 / 4.7 =
            // 275.7, truncated to 275 px.
            moneyTv.setMaxWidth((int) (ScreenUtils.getScreenWidth(mContext) * 1.2 / 4.7));
            stateTv = view.findViewById(R.id.history_item_state);
            accountTv = view.findViewById(R.id.history_item_account);
            revokeTv = view.findViewById(R.id.history_item_revoke);
            revokeLayout = view.findViewById(R.id.history_item_revoke_layout);
            revokeLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onRevokeClickListener != null && v == revokeLayout) {
                String id;
                // During layout changes the position can be NO_POSITION; the listener then gets an
                // empty id and canRevoke false.
                int position = getAdapterPosition();
                DepositRecord data = position == RecyclerView.NO_POSITION ? null : getItem(position);
                if (data != null) {
                    id = data.id;
                } else {
                    id = "";
                }
                onRevokeClickListener.onRevokeClick(id, data != null && data.state == 1);
            }
        }
    }

    public interface OnRevokeClickListener {
        void onRevokeClick(String id, boolean canRevoke);
    }

    /**
     * Types other than 1 and 2 give an empty string.
     */
    private String transType(int type) {
        String s = "";
        switch (type) {
            case 1:
                s = mContext.getResources().getString(R.string.deposit_text);
                break;
            case 2:
                s = mContext.getResources().getString(R.string.deposit_extract);
                break;
        }
        return s;
    }

    /**
     * State 2 depends on type: type 1 uses one string, any other type another. States outside 1 to
     * 5 give an empty string.
     */
    private String transState(int state, int type) {
        String s = "";
        switch (state){
            case 1:
                s = mContext.getResources().getString(R.string.deposit_untreated);
                break;
            case 2:
                if(type == 1){
                    s = mContext.getResources().getString(R.string.deposit_have_to_account);
                } else {
                    s = mContext.getResources().getString(R.string.deposit_remitted);
                }
                break;
            case 3:
                s = mContext.getResources().getString(R.string.deposit_rejected);
                break;
            case 4:
                s = mContext.getResources().getString(R.string.deposit_revoked);
                break;
            case 5:
                s = mContext.getResources().getString(R.string.deposit_processing);
                break;
        }
        return s;
    }
}
