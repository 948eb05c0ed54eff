/*
 * Edit screen for the user's saved stock list. Stocks are loaded from MyStockApi, sorted by their
 * stored position through a native comparator, and handed to the adapter. Rows can be dragged
 * through an ItemTouchHelper. The adapter reports each selection change back through
 * onSelectedChanged, which keeps the select-all and delete buttons in step. Deletion runs only
 * after a confirm dialog, and finish asks the adapter to complete the edit before the screen
 * closes.
 */
package com.zalronor.securities.market.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.adapter.MarketOptionalEditAdapter;
import com.zalronor.securities.user.sdk.account.OptionalStock;
import com.zalronor.securities.user.sdk.optional.MyStockApi;
import com.zalronor.securities.user.sdk.optional.jni.UPUniquePositionJNI;
import com.velrodor.base.ui.recyclerview.UPDividerItemDecoration;
import com.velrodor.base.ui.recyclerview.touchhelper.OnStartDragListener;
import com.velrodor.base.ui.recyclerview.touchhelper.UPSimpleItemTouchHelperCallback;
import com.velrodor.base.ui.widget.MessageDialog;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 自选股编辑界面
 */
public class MarketOptionalEditActivity extends UPHKBaseActivity implements View.OnClickListener, MarketOptionalEditAdapter.OptionalEditListener, OnStartDragListener {
    private RecyclerView mRecyclerView;
    private TextView mSelectTextView;
    private TextView mDeleteTextView;

    private MarketOptionalEditAdapter mAdapter;
    /**
     * Built in initView; onStartDrag passes a row's holder to it so that row begins a drag.
     */
    private ItemTouchHelper mItemTouchHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_optional_edit_view);
        initView();
    }

    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mSelectTextView = (TextView) findViewById(R.id.select_all_text);
        mDeleteTextView = (TextView) findViewById(R.id.delete_text);
        mSelectTextView.setText(getString(R.string.market_optional_select_all));
        mDeleteTextView.setText(getString(R.string.market_optional_delete));
        mSelectTextView.setOnClickListener(this);
        mDeleteTextView.setOnClickListener(this);
        // Nothing is selected when the screen opens, so delete starts disabled; onSelectedChanged
        // enables it once at least one item is selected.
        mDeleteTextView.setEnabled(false);

        View backBtn = findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);

        mAdapter = new MarketOptionalEditAdapter(this, this);
        mAdapter.setOnOptionalEditListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        UPDividerItemDecoration dividerItemDecoration = new UPDividerItemDecoration(this);
        dividerItemDecoration.setDividerColor(getResources().getColor(R.color.market_optional_line_color));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(mAdapter);

        List<OptionalStock> stocks = MyStockApi.getStocks(this);
        // A null or empty list leaves select-all disabled and is passed to the adapter unsorted,
        // since there is nothing to order.
        if (stocks == null || stocks.isEmpty()) {
            mSelectTextView.setEnabled(false);
        } else {
            // Rows are ordered by their saved position fields, so the list shows the stored order
            // rather than the order getStocks returned.
            Collections.sort(stocks, new PositionComparator());
            mSelectTextView.setEnabled(true);
        }
        mAdapter.setData(stocks);

        // The callback wraps the adapter, so move events from the helper go to the adapter that
        // owns the list.
        UPSimpleItemTouchHelperCallback callback = new UPSimpleItemTouchHelperCallback(mAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.delete_text) {
            // With zero items selected a toast is shown instead of the dialog, so
            // deleteSelectedItems is never reached with an empty selection.
            if (mAdapter.getSelectedCount() == 0) {
                showToast(R.string.market_optional_no_delete_item_tips);
            } else {
                MessageDialog dialog = new MessageDialog(this);
                // The dialog cannot be dismissed by back or an outside tap; only the confirm
                // button deletes, and the cancel button has no listener and only closes it.
                dialog.setCancelable(false);
                dialog.setMessage(getString(R.string.market_optional_delete_tips));
                dialog.setConfirmButton(getString(R.string.market_optional_delete_yes), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAdapter.deleteSelectedItems();
                    }
                });
                dialog.setCancelButton(getString(R.string.market_optional_delete_no), null);
                dialog.show();
            }
        } else if (id == R.id.select_all_text) {
            // The button toggles: if every item is already selected (for example 4 of 4) all are
            // cleared, otherwise (3 of 4) all are selected.
            if (mAdapter.getItemCount() == mAdapter.getSelectedCount()) {
                mAdapter.selectAll(false);
            } else {
                mAdapter.selectAll(true);
            }
        } else if (id == R.id.back_btn) {
            finish();
        }
    }

    @Override
    public void finish() {
        // completeEdit runs before super.finish, so edits are handed over on every close that goes
        // through finish, including the back button here.
        mAdapter.completeEdit();
        super.finish();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder holder) {
        mItemTouchHelper.startDrag(holder);
    }

    @Override
    public void onSelectedChanged() {
        // Example: 2 of 5 selected shows the select-all label and a delete label built with the
        // count 2; 5 of 5 shows the cancel label; 0 items shows select-all disabled and delete
        // disabled.
        int allCount = mAdapter.getItemCount();
        int selectedCount = mAdapter.getSelectedCount();

        String textStr;
        if (allCount == 0 || selectedCount < allCount) {
            textStr = getString(R.string.market_optional_select_all);
        } else {
            textStr = getString(R.string.market_optional_cancel);
        }
        mSelectTextView.setText(textStr);
        mSelectTextView.setEnabled(allCount != 0);

        if (selectedCount == 0) {
            mDeleteTextView.setText(getString(R.string.market_optional_delete));
            mDeleteTextView.setEnabled(false);
        } else {
            mDeleteTextView.setText(getString(R.string.market_optional_delete_count, selectedCount));
            mDeleteTextView.setEnabled(true);
        }
    }

    /**
     * A raw Comparator that casts both arguments, so the sorted list must hold only OptionalStock
     * items.
     */
    private class PositionComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            return comparePosition((OptionalStock) lhs, (OptionalStock) rhs);
        }

        public int comparePosition(OptionalStock left, OptionalStock right) {
            // The ordering comes entirely from the native comparePositions over the two position
            // values.
            return UPUniquePositionJNI.comparePositions(left.position, right.position);
        }
    }
}
