/*
 * Edits a list of stock transfer entries, each with a code, a name and a quantity, inserting new
 * blank entries at the top. Only the entry at index 0 takes values from outside:
 * setStockCodeAndName fills its code and name, and the shared quantity watcher writes typed
 * quantities into it. Save validates an entry, rejects a duplicate of another row, marks the entry
 * saved with the adapter's market and locks its fields. Delete removes an entry. After each
 * successful save or delete, the OnStockEditListener learns whether the list still holds any
 * entries.
 */
package com.zalronor.securities.trade.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalronor.securities.base.util.KeyboardUtils;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.user.sdk.account.IntoStockItem;

import java.util.ArrayList;

public class UPHKIntoAddStockAdapter extends RecyclerView.Adapter<UPHKIntoAddStockAdapter.ViewHolder> {

    private ArrayList<IntoStockItem> mList;

    private OnStockEditListener mClick;

    private Context mContext;

    /**
     * Market value stamped onto each entry when it is saved.
     */
    private int mIntoMarket;

    public UPHKIntoAddStockAdapter(Context context, int intoMarket) {
        mContext = context;
        mIntoMarket = intoMarket;
    }

    public ArrayList<IntoStockItem> getData() {
        return mList;
    }

    public void addEmptyStock(IntoStockItem stock) {
        if (mList == null) mList = new ArrayList<>();
        // Inserts at the head, so the newest entry is the one that setStockCodeAndName and the
        // quantity watcher update.
        mList.add(0, stock);
        notifyDataSetChanged();
    }

    public void setStockCodeAndName(String code, String name) {
        IntoStockItem item = getItem(0);
        if (item != null) {
            item.stockCode = code;
            item.stockName = name;
            notifyItemChanged(0);
        }
    }

    private void setStockNumber(String number) {
        // Always targets index 0, whichever row's field fired the watcher. Empty text stores 0,
        // and any other text must parse as an int.
        getItem(0).quantity = Integer.parseInt(TextUtils.isEmpty(number) ? "0" : number);
    }

    public void setOnStockClick(OnStockEditListener listener) {
        this.mClick = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.up_hk_layout_into_stock_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if (mList == null || mList.isEmpty()) {
            return;
        }
        final IntoStockItem item = mList.get(position);
        if (item == null) {
            return;
        }

        // 监听 EditText
        if (!item.saved && (TextUtils.isEmpty(item.stockCode) || 0 == item.quantity)) {
            holder.numberEt.requestFocus();
            holder.numberEt.setFocusableInTouchMode(true);
            holder.codeEt.requestFocus();
            holder.codeEt.setFocusableInTouchMode(true);
        } else {
            // 已保存的模块不监听 EditText
            clearEditFocus(holder.codeEt, holder.numberEt);
        }

        if (item.saved) {
            holder.saveTv.setVisibility(View.GONE);
        } else {
            holder.saveTv.setVisibility(View.VISIBLE);
        }
        // The watcher is removed before setText so that filling the field here does not write this
        // row's quantity into entry 0. It is re-attached only for editable rows.
        holder.numberEt.removeTextChangedListener(mNumTextWatcher);
        // A quantity of zero shows as an empty field rather than as 0.
        if (item.quantity == 0) {
            holder.numberEt.setText("");
        } else {
            holder.numberEt.setText(item.quantity + "");
        }
        if (!item.saved && (TextUtils.isEmpty(item.stockCode) || 0 == item.quantity)) {
            holder.numberEt.addTextChangedListener(mNumTextWatcher);
        }
        holder.codeEt.setText(item.stockCode);
        holder.nameTv.setText(item.stockName);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public IntoStockItem getItem(int position) {
        // Guards against a null list, an empty list and negative positions. Any other position
        // must be below the list size.
        return (mList == null || mList.isEmpty() || position < 0) ? null : mList.get(position);
    }

    /**
     * Saving requires a code, a name and a non-zero quantity, and no other row with the same code
     * and name. If either check fails, a toast is shown and the entry stays unsaved, without
     * notifying the listener. On success the listener is called, so it must be set before any
     * save, and mContext must be an Activity for the keyboard call.
     */
    private void saveItem(int position, EditText codeEt, EditText numberEt) {
        IntoStockItem item = getItem(position);
        if (item != null) {
            if (TextUtils.isEmpty(item.stockCode) || TextUtils.isEmpty(item.stockName) || 0 == item.quantity) {
                Toast.makeText(mContext, mContext.getString(R.string.into_fill_stock_tip), Toast.LENGTH_SHORT).show();
                return;
            }
            if (isRepetition(position, item)) {
                Toast.makeText(mContext, mContext.getString(R.string.into_stock_repetition_tip), Toast.LENGTH_SHORT).show();
                return;
            }
            // Once saved is true, onBindViewHolder hides the save button and stops listening to
            // this row's quantity field.
            item.saved = true;
            item.market = mIntoMarket;
            clearEditFocus(codeEt, numberEt);
            mClick.onStockSaved(codeEt);
            notifyItemChanged(position);
        }
        setHasDateListener();
        KeyboardUtils.hideKeyboard((Activity) mContext);
    }

    private void deleteItem(int position, EditText codeEt, EditText numberEt) {
        // Positions at or past the end are ignored, but the listener is still told the current
        // list state.
        if (mList != null && mList.size() > position) {
            clearEditFocus(codeEt, numberEt);
            mList.remove(position);
            // A full refresh is used rather than a single removal notice, so visible rows are
            // rebound with their new positions.
            notifyDataSetChanged();
        }
        setHasDateListener();
    }

    private void clearEditFocus(EditText codeEt, EditText numberEt) {
        codeEt.clearFocus();
        numberEt.clearFocus();
        codeEt.setFocusableInTouchMode(false);
        numberEt.setFocusableInTouchMode(false);
        // Also detaches the shared quantity watcher, so a locked field no longer writes into entry
        // 0.
        numberEt.removeTextChangedListener(mNumTextWatcher);
    }

    final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {

        private EditText codeEt, numberEt;
        private TextView nameTv, saveTv, deleteTv;

        public ViewHolder(View itemView) {
            super(itemView);
            codeEt = (EditText) itemView.findViewById(R.id.into_stock_code);
            nameTv = (TextView) itemView.findViewById(R.id.into_stock_name);
            numberEt = (EditText) itemView.findViewById(R.id.into_stock_number);
            saveTv = (TextView) itemView.findViewById(R.id.into_stock_save);
            deleteTv = (TextView) itemView.findViewById(R.id.into_stock_delete);
            codeEt.setOnTouchListener(this);
            numberEt.setOnTouchListener(this);
            saveTv.setOnClickListener(this);
            deleteTv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.into_stock_save) {
                saveItem(getAdapterPosition(), codeEt, numberEt);
            } else if (v.getId() == R.id.into_stock_delete) {
                deleteItem(getAdapterPosition(), codeEt, numberEt);
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mClick != null && v.getId() == R.id.into_stock_code) {
                mClick.onCodeEditTouched(codeEt, nameTv);
            }
            // Returns false so the EditText still handles the touch itself. Only the code field
            // reports the touch to the listener.
            return false;
        }
    }

    /**
     * A single watcher instance shared by every row's quantity field. onBindViewHolder attaches it
     * only to editable rows.
     */
    private TextWatcher mNumTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            setStockNumber(s.toString());
        }
    };

    public interface OnStockEditListener {
        // 代码编辑框点击时回调
        void onCodeEditTouched(EditText editText, TextView nameTv);

        // 保存股票
        void onStockSaved(EditText editText);

        // 转仓清单列表变化
        void onStockListChanged(boolean hasStock);
    }

    /**
     * Reports true when at least one entry remains, saved or not. mClick must be non-null by the
     * time this runs.
     */
    private void setHasDateListener() {
        if (getData() != null && getData().size() > 0) {
            mClick.onStockListChanged(true);
        } else {
            mClick.onStockListChanged(false);
        }
    }

    /**
     * 判断转仓列表是否有重复项（名称和代码）
     */
    private boolean isRepetition(int savePosition, IntoStockItem stock) {
        // The row at savePosition itself is skipped, and unsaved rows are compared too. A match
        // needs both code and name to be equal; TextUtils.equals also treats two null values as
        // equal.
        if (mList == null || mList.isEmpty()) {
            return false;
        }
        if (stock == null) return false;
        for (int i = 0; i < mList.size(); i++) {
            IntoStockItem temp = mList.get(i);
            if (i == savePosition) {
                continue;
            }
            if (TextUtils.equals(temp.stockCode, stock.stockCode) && TextUtils.equals(temp.stockName, stock.stockName)) {
                return true;
            }
        }
        return false;
    }
}
