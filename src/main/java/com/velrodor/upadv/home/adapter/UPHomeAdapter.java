/*
 * Drives the home feed list as a fixed sequence of eight section types, one row per type, with
 * each row built by the holder factory for its type. Section data arrives through setData keyed by
 * view type, is kept in a SparseArray, and is handed to the row's holder on bind. Rows with no
 * data yet get null. An inner item decoration, registered on the RecyclerView at construction,
 * adds a colored gap with a thin line under every row except the search and banner rows.
 */
package com.velrodor.upadv.home.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.tfisec.hksecurities.R;
import com.velrodor.upadv.home.model.HomeModel;

public class UPHomeAdapter extends RecyclerView.Adapter<UPHomeBaseHolder> {

    private Context mContext;
    /**
     * Row order of the feed: position i shows section mViewTypes[i]. The row count is always this
     * array's length, whether or not data has arrived.
     */
    private int[] mViewTypes = new int[]{
            UPHomeBaseHolder.VIEW_TYPE_SEARCH,
            UPHomeBaseHolder.VIEW_TYPE_BANNER,
            UPHomeBaseHolder.VIEW_TYPE_FUNC,
            UPHomeBaseHolder.VIEW_TYPE_LIVE,
            UPHomeBaseHolder.VIEW_TYPE_PORTFOLIO,
            UPHomeBaseHolder.VIEW_TYPE_CIRCLE,
            UPHomeBaseHolder.VIEW_TYPE_IDEA,
            UPHomeBaseHolder.VIEW_TYPE_ADVISOR};

    /**
     * Section data keyed by view type, not by position, sized for the eight sections.
     */
    private SparseArray<HomeModel> mData;

    public UPHomeAdapter(Context context, RecyclerView recyclerView) {
        mContext = context;
        mData = new SparseArray<>(8);
        recyclerView.addItemDecoration(new HomeItemDecoration(context));
    }

    /**
     * Stores the model under its type, then refreshes only the row showing that type. For example,
     * setData(VIEW_TYPE_LIVE, m) stores under 3, finds 3 at index 3 of mViewTypes and notifies
     * position 3.
     */
    public void setData(int viewType, HomeModel data) {
        int position = findIndexByType(viewType);
        mData.put(viewType, data);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return mViewTypes.length;
    }

    /**
     * Linear scan of the fixed row order; returns -1 when the type is not one of the eight.
     */
    private int findIndexByType(int viewType) {
        for (int i = 0; i < mViewTypes.length; i++) {
            if (viewType == mViewTypes[i]) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public UPHomeBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return UPHomeBaseHolder.createHolder(mContext, parent, viewType);
    }

    @Override
    public void onBindViewHolder(UPHomeBaseHolder holder, int position) {
        // Maps the position back to its view type to fetch that section's model.
        int index = mViewTypes[position];
        holder.onBindView(mData.get(index));
    }

    @Override
    public int getItemViewType(int position) {
        return mViewTypes[position];
    }

    /**
     * Only the search and banner rows have no divider gap below them.
     */
    private boolean isNeedDecoration(int pos) {
        int viewType = mViewTypes[pos];
        return viewType != UPHomeBaseHolder.VIEW_TYPE_SEARCH && viewType != UPHomeBaseHolder.VIEW_TYPE_BANNER;
    }

    private class HomeItemDecoration extends RecyclerView.ItemDecoration {

        private int mDividerHeight;
        private int mDividerLineHeight;
        private int mDividerColor;
        private int mDividerLineColor;
        private Paint mPaint;

        public HomeItemDecoration(Context context) {
            mDividerHeight = context.getResources().getDimensionPixelOffset(R.dimen.up_home_divider_height);
            mDividerLineHeight = context.getResources().getDimensionPixelOffset(R.dimen.up_home_divider_line_height);
            mDividerColor = ContextCompat.getColor(context, R.color.up_common_main_bg_color);
            mDividerLineColor = ContextCompat.getColor(context, R.color.up_home_divider_line_color);
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                final int pos = parent.getChildAdapterPosition(child);
                if (isNeedDecoration(pos)) {
                    final int paddingLeft = parent.getPaddingLeft();
                    final int paddingRight = parent.getMeasuredWidth() - parent.getPaddingRight();
                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // The gap starts just below the child, past its bottom margin. The whole gap
                    // is filled with the background color first, and the thinner line is then
                    // painted over its top edge so it sits directly under the row.
                    final int top = child.getBottom() + params.bottomMargin;
                    final int bottom = top + mDividerHeight;
                    mPaint.setColor(mDividerColor);
                    c.drawRect(paddingLeft, top, paddingRight, bottom, mPaint);
                    mPaint.setColor(mDividerLineColor);
                    c.drawRect(paddingLeft, top, paddingRight, top + mDividerLineHeight, mPaint);
                }
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Gone rows keep the default offsets and get no gap, so hidden sections leave no empty
            // strip.
            if (view.getVisibility() == View.GONE) {
                return;
            }
            final int pos = parent.getChildAdapterPosition(view);
            if (isNeedDecoration(pos)) {
                outRect.set(0, 0, 0, mDividerHeight);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }
    }
}
