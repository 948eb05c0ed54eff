/*
 * Drives the edit screen for a RecyclerView of optional stocks, where each row shows a stock's
 * name and code, a checkbox tied to a shared selection list, a top button and a drag handle.
 * Checkbox changes and selectAll update the selection and notify an OptionalEditListener.
 * deleteSelectedItems passes a copy of the selection to MyStockApi and drops those stocks locally.
 * Drags and the top button both go through swapItems, which rebuilds the moved stock's position
 * string from its new neighbours through UPUniquePositionJNI. swapItems also records the stock in
 * a changed list that completeEdit passes to MyStockApi when editing ends.
 */
package com.zalronor.securities.market.adapter;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.OptionalStock;
import com.zalronor.securities.user.sdk.account.UserInfo;
import com.zalronor.securities.user.sdk.optional.MyStockApi;
import com.zalronor.securities.user.sdk.optional.data.PositionKeyFormatter;
import com.zalronor.securities.user.sdk.optional.jni.UPUniquePositionJNI;
import com.velrodor.base.ui.recyclerview.touchhelper.ItemTouchHelperAdapter;
import com.velrodor.base.ui.recyclerview.touchhelper.ItemTouchHelperViewHolder;
import com.velrodor.base.ui.recyclerview.touchhelper.OnStartDragListener;

import java.util.ArrayList;
import java.util.List;

public class MarketOptionalEditAdapter extends RecyclerView.Adapter<MarketOptionalEditAdapter.ItemViewHolder> implements ItemTouchHelperAdapter {
    private Context mContext;
    private OnStartDragListener mDragStartListener;
    /**
     * Rows in display order; getItemCount and binding read it, and swapItems reorders it in place.
     */
    private List<OptionalStock> mOptionalList;
    /**
     * Checked stocks, matched through contains and remove; binding reads it to set each row's
     * checkbox.
     */
    private List<OptionalStock> mSelectedOptionalList;
    /**
     * Stocks whose position was rewritten by a move; it stays null until the first move and holds
     * no duplicates.
     */
    private List<OptionalStock> mChangedOptionList;
    /**
     * True only while onBindViewHolder sets a checkbox, so onCheckedChanged can tell a
     * programmatic change from a user tap.
     */
    private boolean mIsBinding;
    private OptionalEditListener mOnOptionalEditListener;

    public interface OptionalEditListener {
        void onSelectedChanged();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener, CompoundButton.OnCheckedChangeListener, ItemTouchHelperViewHolder {
        final CheckBox checkBox;
        final TextView stockNameView;
        final TextView stockCodeView;
        final ImageView warningView;
        final ImageView topView;
        final ImageView dragView;

        public ItemViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.checkbox);
            stockNameView = view.findViewById(R.id.stock_name);
            stockCodeView = view.findViewById(R.id.stock_code);
            warningView = view.findViewById(R.id.warning_btn);
            topView = view.findViewById(R.id.top_btn);
            dragView = view.findViewById(R.id.drag_btn);
            view.setOnClickListener(this);
            warningView.setOnClickListener(this);
            topView.setOnClickListener(this);
            dragView.setOnTouchListener(this);
            checkBox.setOnCheckedChangeListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (view == itemView) {
                // Tapping the row toggles the checkbox, which then goes through onCheckedChanged
                // just like a direct tap.
                checkBox.setChecked(!checkBox.isChecked());
            } else if (id == R.id.top_btn) {
                int position = getAdapterPosition();
                // Moves the row to the top through swapItems; a row already at index 0 returns
                // early there.
                swapItems(position, 0);
            } else if (id == R.id.warning_btn) {

            }
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // setChecked in onBindViewHolder fires this listener, so without this guard binding
            // would re-add stocks and call notifyDataSetChanged from inside a bind.
            if (mIsBinding) {
                return;
            }
            int position = getAdapterPosition();
            OptionalStock stock = mOptionalList.get(position);
            if (stock != null) {
                if (isChecked) {
                    mSelectedOptionalList.add(stock);
                } else {
                    mSelectedOptionalList.remove(stock);
                }
                notifyDataSetChanged();
            }
            if (mOnOptionalEditListener != null) {
                mOnOptionalEditListener.onSelectedChanged();
            }
        }

        @Override
        public void onItemSelected() {
            // Dims the row while it is dragged; onItemClear restores full opacity.
            itemView.setAlpha(0.8f);
        }

        @Override
        public void onItemClear() {
            itemView.setAlpha(1.0f);
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (mDragStartListener != null) {
                // The drag starts on ACTION_DOWN, so a touch on the handle starts it at once with
                // no long press.
                if (MotionEventCompat.getActionMasked(motionEvent) == MotionEvent.ACTION_DOWN) {
                    mDragStartListener.onStartDrag(this);
                }
            }
            // Consumes every event on the handle, so a touch there never turns into a row click
            // that toggles the checkbox.
            return true;
        }
    }

    public MarketOptionalEditAdapter(Context context, OnStartDragListener dragStartListener) {
        mContext = context;
        mDragStartListener = dragStartListener;
        mOptionalList = new ArrayList<>();
        mSelectedOptionalList = new ArrayList<>();
    }

    public void setOnOptionalEditListener(OptionalEditListener listener) {
        mOnOptionalEditListener = listener;
    }

    /**
     * Copies the caller's list and treats null as empty; the selection is left as it was.
     */
    public void setData(List<OptionalStock> list) {
        mOptionalList.clear();
        if (list != null) {
            mOptionalList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void selectAll(boolean selected) {
        mSelectedOptionalList.clear();
        if (selected) {
            mSelectedOptionalList.addAll(mOptionalList);
        }
        notifyDataSetChanged();
        if (mOnOptionalEditListener != null) {
            mOnOptionalEditListener.onSelectedChanged();
        }
    }

    public void deleteSelectedItems() {
        // A copy is passed because the selection list is cleared a few lines below.
        MyStockApi.addStocks(mContext, new ArrayList<>(mSelectedOptionalList));
        mOptionalList.removeAll(mSelectedOptionalList);
        if (mChangedOptionList != null) {
            // Deleted stocks are dropped from the changed list, so completeEdit no longer sends
            // their positions.
            mChangedOptionList.removeAll(mSelectedOptionalList);
        }
        mSelectedOptionalList.clear();
        notifyDataSetChanged();
        if (mOnOptionalEditListener != null) {
            mOnOptionalEditListener.onSelectedChanged();
        }
    }

    public void completeEdit() {
        // Sends only after at least one move; the changed list is not cleared afterwards.
        if (mChangedOptionList != null && !mChangedOptionList.isEmpty()) {
            MyStockApi.deleteStocks(mContext,mChangedOptionList);
        }
    }

    public int getSelectedCount() {
        return mSelectedOptionalList.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.market_option_edit_item_view, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder viewHolder, int i) {
        mIsBinding = true;
        OptionalStock stock = mOptionalList.get(i);
        if (stock != null) {
            viewHolder.stockNameView.setText(stock.name);
            viewHolder.stockCodeView.setText(stock.code);
            // Every bound checkbox is set from the selection, so a recycled view doesn't keep a
            // previous row's state.
            viewHolder.checkBox.setChecked(mSelectedOptionalList.contains(stock));
        }
        mIsBinding = false;
    }

    @Override
    public int getItemCount() {
        return mOptionalList.size();
    }

    @Override
    public void onItemDismiss(int position) {
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        swapItems(fromPosition, toPosition);
        // Returning true tells the touch helper the move was applied.
        return true;
    }

    private void swapItems(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        UPHKUserManager userManager = new UPHKUserManager(mContext);
        UserInfo userInfo = userManager.getUserInfo();
        // With no user info, an empty id still goes into the position key.
        String userId = userInfo != null ? userInfo.userId: "";
        // The stock is removed first, so the indexes below refer to the list without it. For
        // example, moving A from 0 to 2 in A,B,C,D leaves B,C,D. Index 2 is neither 0 nor the size
        // 3, so the new position falls between C and D, and inserting A gives B,C,A,D.
        OptionalStock stock = mOptionalList.remove(fromPosition);
        String curPosKey = PositionKeyFormatter.format(String.valueOf(stock.setCode), String.valueOf(stock.category), stock.code, userId);
        // New sort position is derived from the neighbours at the target index
        String curPos;
        if (toPosition == 0) {
            curPos = UPUniquePositionJNI.extractBefore(mOptionalList.get(0).position, curPosKey);
        } else if (toPosition == mOptionalList.size()) {
            curPos = UPUniquePositionJNI.extractAfter(mOptionalList.get(mOptionalList.size() - 1).position, curPosKey);
        } else {
            curPos = UPUniquePositionJNI.extractBetween(mOptionalList.get(toPosition - 1).position, mOptionalList.get(toPosition).position, curPosKey);
        }
        stock.position = curPos;
        if (mChangedOptionList == null) {
            mChangedOptionList = new ArrayList<>();
        }
        // A stock moved several times is listed once, and its position field already holds the
        // latest value.
        if (!mChangedOptionList.contains(stock)) {
            mChangedOptionList.add(stock);
        }
        mOptionalList.add(toPosition, stock);

        // Only the moved row is animated; the other rows keep their bound data.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public boolean canDropOver(RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        // Any row may be a drop target.
        return true;
    }
}
