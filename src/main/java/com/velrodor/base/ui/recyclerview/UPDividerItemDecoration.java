/*
 * Reserves a gap below every item except the last and paints a line into it; getItemOffsets and
 * onDraw apply the same last-position test, so the line fills exactly the reserved gap.
 */
package com.velrodor.base.ui.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A one-pixel line under every item of a vertical list except the last. */
public class UPDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    public UPDividerItemDecoration(Context context) {
        paint.setColor(0xFFE5E5E5);
        // Half a dp, but at least one pixel: density 3 gives 1.5, truncated to 1; density 4 gives
        // 2.
        height = Math.max(1, (int) (context.getResources().getDisplayMetrics().density * 0.5f));
    }

    public void setDividerColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the bottom edge is offset; with 5 items, positions 0 to 3 get the gap and position
        // 4 gets none.
        outRect.set(0, 0, 0, position < state.getItemCount() - 1 ? height : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) >= state.getItemCount() - 1) {
                continue;
            }
            // The line starts at the child's bottom edge, inside its reserved gap, and spans the
            // list width minus the side padding.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
