/*
 * Lists IpoInfo subscription records in a RecyclerView. Each row shows date and time, name,
 * quantity, amount, subscription type and status, and only rows with status 0 can expand. Tapping
 * an expandable row toggles a footer with cancel and edit actions, and its financing section
 * appears only for financing subscriptions. Whether a row is expanded lives only in the footer's
 * visibility, so every bind resets the row to collapsed. Cancel and edit taps pass the bound
 * record to listeners installed through the two setters.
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
import com.velrodor.hk.trade.data.model.IpoInfo;
import com.velrodor.base.util.NumberFormatter;

import java.util.List;

public class UPHKIPOHisSubAdapter extends RecyclerView.Adapter<UPHKIPOHisSubAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<IpoInfo> mList;
    private RevokeClickListener onRevokeClickListener;
    private EditClickListener onEditClickListener;

    public UPHKIPOHisSubAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<IpoInfo> data) {
        this.mList = data;
        notifyDataSetChanged();
    }

    public List<IpoInfo> getData(){
        return mList;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.up_hk_layout_ipo_history_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final IpoInfo ipoInfo = getItem(position);
        if (ipoInfo == null) {
            return;
        }

        holder.timeTv.setText(String.valueOf(ipoInfo.date));
        String timeString = DateUtils.formatShortDate(ipoInfo.date, "-");
        // A null time string is treated as "0", and the time is parsed to an int before
        // DateUtils.joinDate formats it with ":". The final text is the "-" formatted date, a
        // space, and that time, which replaces the raw date set just above.
        String timeString1 = DateUtils.joinDate(Integer.parseInt(ipoInfo.time == null ? "0" : ipoInfo.time), ":");
        holder.timeTv.setText(timeString + " " + timeString1);

        holder.nameTv.setText(CommonUtils.dashIfEmpty(ipoInfo.stockName));
        holder.subscribeTv.setText(CommonUtils.dashIfEmpty("" + ipoInfo.quantity));
        holder.moneyTv.setText(CommonUtils.formatPrice(ipoInfo.applyAmount));
        holder.typeTv.setText(transType(ipoInfo));
        holder.statusTv.setText(transState(ipoInfo.status));
        // Status 0 is the actionable state, so it gets the accent color; every other status is
        // white.
        if (ipoInfo.status == 0) {
            holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        } else {
            holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.fz_common_white));
        }

        // A won quantity of 0 shows "--" rather than "0".
        holder.wonNumberTv.setText(ipoInfo.wonQuantity == 0 ? "--" : "" + ipoInfo.wonQuantity);
        // The financed amount is applyAmount times financingRatio; for example, 10000 with ratio
        // 0.9 gives 9000, formatted and followed by the currency string.
        holder.financingRmbTv.setText(CommonUtils.formatPrice(ipoInfo.applyAmount * ipoInfo.financingRatio) + "" + mContext.getString(R.string.hk_money));
        // The ratio is shown as a whole percentage, so 0.9 becomes 90.0 and shows "90%". A ratio
        // of exactly 0.0 shows "--".
        holder.financingRatioTv.setText(ipoInfo.financingRatio == 0.0 ? "--" : NumberFormatter.formatDecimal(ipoInfo.financingRatio * 100.0, 0) + "%");

        // Recycled holders may still be expanded from a previous item, so the footer and arrow are
        // reset to collapsed on every bind.
        holder.arrowIv.setBackgroundResource(R.drawable.up_hk_icon_datequery_arrow_down);
        holder.footLayout.setVisibility(View.GONE);

        // Handlers are set again on every bind so they capture this bind's ipoInfo. The listener
        // fields are read at click time, so listeners set after binding still receive clicks.
        holder.cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onRevokeClickListener){
                    onRevokeClickListener.onRevokeClick(ipoInfo);
                }
            }
        });
        holder.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onEditClickListener) {
                    onEditClickListener.onEditClick(ipoInfo);
                }
            }
        });

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only status 0 rows toggle, and the check uses the footer's current visibility.
                // Because the footer is only ever set to VISIBLE or GONE, one of the two branches
                // always runs.
                if (ipoInfo.status == 0){
                    if (holder.footLayout.getVisibility() == View.VISIBLE){
                        holder.footLayout.setVisibility(View.GONE);
                        holder.arrowIv.setBackgroundResource(R.drawable.up_hk_icon_datequery_arrow_down);
                    }else if (holder.footLayout.getVisibility() == View.GONE){
                        holder.footLayout.setVisibility(View.VISIBLE);
                        // Comparing against the financing label is true only when subscribeType is
                        // 1, since transType returns that label for code 1 alone.
                        if (TextUtils.equals(transType(ipoInfo), mContext.getString(R.string.ipo_finacint_subscribe))){
                            holder.financingLayout.setVisibility(View.VISIBLE);
                        }else {
                            holder.financingLayout.setVisibility(View.GONE);
                        }
                        holder.arrowIv.setBackgroundResource(R.drawable.up_hk_icon_datequery_arrow_up);
                    }
                }
            }
        });

        // Rows with any other status stay collapsed, and their arrow is made INVISIBLE rather than
        // GONE, so the arrow's space in the row layout is kept.
        if (ipoInfo.status != 0) {
            holder.footLayout.setVisibility(View.GONE);
            holder.arrowIv.setVisibility(View.INVISIBLE);
        }else {
            holder.arrowIv.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Maps status 0 to 5 to labels; status 0 maps to the untreated label, which is the only
     * expandable status. Any other code gives "".
     */
    private String transState(int isStatus){
        String type = "";
        switch (isStatus){
            case 0:
                type = mContext.getResources().getString(R.string.deposit_untreated);
                break;
            case 1:
                type = mContext.getResources().getString(R.string.deposit_rejected);
                break;
            case 2:
                type = mContext.getResources().getString(R.string.subscribed);
                break;
            case 3:
                type = mContext.getResources().getString(R.string.won_prize);
                break;
            case 4:
                type = mContext.getResources().getString(R.string.not_won_prize);
                break;
            case 5:
                type = mContext.getResources().getString(R.string.ipo_status_unknow);
                break;
        }

        return type;
    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Returns null when no list is set; otherwise List.get is used directly, so an out-of-range
     * position throws.
     */
    public IpoInfo getItem(int position){
        return mList == null ? null : mList.get(position);
    }


    /**
     * Maps subscribeType 0 to the fund label and 1 to the financing label; any other value gives
     * "--".
     */
    private String transType(IpoInfo bean) {
        String type;
        switch (bean.subscribeType) {
            case 0:
                type = mContext.getString(R.string.ipo_fund_subscribe);
                break;
            case 1:
                type = mContext.getString(R.string.ipo_finacint_subscribe);
                break;
            default:
                type = "--";
                break;
        }
        return type;
    }

    public void setOnRevokeClickListener(RevokeClickListener onRevokeClickListener) {
        this.onRevokeClickListener = onRevokeClickListener;
    }

    public void setOnEditClickListener(EditClickListener onEditClickListener) {
        this.onEditClickListener = onEditClickListener;
    }

    @Override
    public void onClick(View view) {

    }

    final class ViewHolder extends RecyclerView.ViewHolder {
        private TextView timeTv;
        private TextView nameTv;
        private TextView subscribeTv;
        private TextView moneyTv;
        private TextView typeTv;
        private TextView statusTv;
        private TextView financingRmbTv;
        private TextView financingRatioTv;
        private TextView wonNumberTv;
        /**
         * The footer holds the cancel and edit actions, and its visibility is the only record of
         * whether the row is expanded.
         */
        private LinearLayout footLayout;
        private LinearLayout rootLayout;
        private LinearLayout cancelLayout;
        private LinearLayout editLayout;
        /**
         * Sits inside the footer and is shown only for financing subscriptions when the row is
         * expanded.
         */
        private LinearLayout financingLayout;
        private ImageView arrowIv;

        public ViewHolder(View itemView) {
            super(itemView);
            timeTv = (TextView) itemView.findViewById(R.id.his_item_time_tv);
            nameTv = (TextView) itemView.findViewById(R.id.his_item_name_tv);
            subscribeTv = (TextView) itemView.findViewById(R.id.his_item_subscribe_tv);
            moneyTv = (TextView) itemView.findViewById(R.id.his_item_money_tv);
            typeTv = (TextView) itemView.findViewById(R.id.his_item_type_tv);
            statusTv = (TextView) itemView.findViewById(R.id.his_item_status_tv);
            financingRmbTv = (TextView) itemView.findViewById(R.id.financing_rmb_tv);
            financingRatioTv = (TextView) itemView.findViewById(R.id.financing_ratio_tv);
            wonNumberTv = (TextView) itemView.findViewById(R.id.his_item_subscribe_number_tv);
            footLayout = (LinearLayout) itemView.findViewById(R.id.foot_layout);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.root_layout);
            cancelLayout = (LinearLayout) itemView.findViewById(R.id.cancel_layout);
            editLayout = (LinearLayout) itemView.findViewById(R.id.edit_layout);
            financingLayout = (LinearLayout) itemView.findViewById(R.id.financing_layout);
            arrowIv = (ImageView) itemView.findViewById(R.id.arrow_iv);
        }
    }

    /**
     * Receives the IpoInfo captured when the row was last bound.
     */
    public interface RevokeClickListener {
        void onRevokeClick(IpoInfo info);
    }

    public interface EditClickListener {
        void onEditClick(IpoInfo info);
    }
}
