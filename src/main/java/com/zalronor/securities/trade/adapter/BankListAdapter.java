/*
 * Backs a bank picker in which at most one row is marked as selected, through each item's flag
 * field. selectItem clears every flag, sets the chosen item's flag and refreshes. getView then
 * checks that row's box and tints its name with the accent colour, while the other rows are shown
 * in white. Rows are recycled through a holder kept as the view's tag, and the label view is
 * hidden whenever value2 is empty.
 */
package com.zalronor.securities.trade.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.model.ParcelableItem;

import java.util.List;

/**
 * 银行列表适配器
 *
 */
public class BankListAdapter extends BaseAdapter {

    /**
     * The list passed in is kept by reference and is never copied here, so selectItem writes its
     * flag changes straight into the caller's items.
     */
    private List<ParcelableItem> banks;

    public BankListAdapter(List<ParcelableItem> banks) {
        this.banks = banks;
    }

    public void setBanks(List<ParcelableItem> banks) {
        this.banks = banks;
        notifyDataSetChanged();
    }

    /**
     * 选中某项 需要刷新
     */
    public void selectItem(int position) {
        // If the list is null or empty, nothing is cleared or refreshed. A negative position
        // clears every flag and leaves no row selected. A position at or past the list size
        // throws, but only after the flags have already been cleared.
        if (banks != null && !banks.isEmpty()) {
            for (int i = 0; i < banks.size(); i++) {
                banks.get(i).flag = false;
            }

            if (position >= 0) {
                banks.get(position).flag = true;
            }

            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return banks == null ? 0 : banks.size();
    }

    public ParcelableItem getBank(int index) {
        // Returns null only when the list is null or empty. On a non-empty list, an index out of
        // range still throws.
        return (banks == null || banks.isEmpty()) ? null : banks.get(index);
    }

    @Override
    public Object getItem(int position) {
        return getBank(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        BankViewHolder holder = null;
        // The first use of a row inflates the layout and caches its child views in a holder set as
        // the tag. A recycled row reads that holder back instead of calling findViewById again.
        if (rowView == null) {
            holder = new BankViewHolder();
            rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.up_hk_layout_deposit_bank_item, null);
            holder.checkBox = (CheckBox) rowView.findViewById(R.id.bank_checkbox);
            holder.nameTv = (TextView) rowView.findViewById(R.id.bank_name);
            holder.labelTv = (TextView) rowView.findViewById(R.id.bank_label);
            holder.feeTv = (TextView) rowView.findViewById(R.id.bank_fee);
            holder.toTimeTv = (TextView) rowView.findViewById(R.id.bank_to_time);
            holder.layout = (RelativeLayout) rowView.findViewById(R.id.bank_item_layout);
            rowView.setTag(holder);
        } else {
            holder = (BankViewHolder) rowView.getTag();
        }
        if (getBank(position) != null) {
            ParcelableItem item = getBank(position);
            holder.nameTv.setText(item.value1);
            holder.feeTv.setText(item.value3);
            holder.toTimeTv.setText(item.value4);
            holder.labelTv.setText(item.value2);
            // Check state, label visibility and name colour are set in both branches on every
            // bind, because a recycled row still carries the previous item's state.
            holder.checkBox.setChecked(item.flag);

            if (TextUtils.isEmpty(item.value2)) {
                holder.labelTv.setVisibility(View.GONE);
            } else {
                holder.labelTv.setVisibility(View.VISIBLE);
            }

            if (item.flag) {
                holder.nameTv.setTextColor(rowView.getContext().getResources().getColor(R.color.colorAccent));
            } else {
                holder.nameTv.setTextColor(rowView.getContext().getResources().getColor(R.color.fz_common_white));
            }
        }
        return rowView;
    }

    private class BankViewHolder {
        CheckBox checkBox;
        TextView nameTv;
        TextView labelTv;
        TextView feeTv;
        TextView toTimeTv;
        RelativeLayout layout;
    }
}
