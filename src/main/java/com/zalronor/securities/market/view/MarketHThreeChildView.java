/*
 * Lays out up to three inflated item views side by side, each holding up to four text slots
 * addressed by item index and slot position. setIsIndex must come before addItems, since it only
 * shapes items created afterwards. In index mode the items share the width equally, with margins
 * around the middle one. Otherwise each item's background rounds the left, right or neither corner
 * depending on its place in the row.
 */
package com.zalronor.securities.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;

/**
 * 横向排列最多三个子项的控件
 */
public class MarketHThreeChildView extends LinearLayout {

    private boolean isIndex;

    public MarketHThreeChildView(Context context) {
        this(context, null);
    }

    public MarketHThreeChildView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void addItems(int count) {
        // The count is capped at 3, and the weight sum equals the item count. For example, 5
        // requested gives 3 items with weight sum 3.
        int num = Math.min(count, 3);
        setWeightSum(num);
        // getDimension returns pixels as a float, truncated here to int.
        int margin = (int) getContext().getResources().getDimension(R.dimen.market_stock_margin_8);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < num; i++) {
            View itemView = inflater.inflate(R.layout.market_h_three_child_item, this, false);
            // Index items get explicit width-0, weight-1 params. The others keep the params the
            // inflater generated from this parent.
            if (isIndex) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                lp.weight = 1;
                // Only the second item gets side margins, which separates it from its neighbours.
                if (i == 1) {
                    lp.leftMargin = margin;
                    lp.rightMargin = margin;
                }
                itemView.setBackgroundResource(R.drawable.up_base_ui_dark_shape_bg);
                itemView.setLayoutParams(lp);
            } else if (i == 0) {
                itemView.setBackgroundResource(R.drawable.market_hs_dark_left_radius_shape_bg);
            } else if (i == num - 1) {
                itemView.setBackgroundResource(R.drawable.market_hs_dark_right_radius_shape_bg);
            } else {
                itemView.setBackgroundResource(R.drawable.market_hs_dark_no_radius_shape_bg);
            }
            // Items are appended, so calling addItems again adds more children beyond three.
            addView(itemView);
        }
    }

    public void setIsIndex(boolean isIndex) {
        this.isIndex = isIndex;
    }

    public void setItemClickListener(int index, Object tag, View.OnClickListener listener) {
        View child = getChildAt(index);

        // An index with no child is ignored.
        if (child != null) {
            child.setTag(tag);
            child.setOnClickListener(listener);
        }
    }

    public void setItemText(int index, int position, String text) {
        TextView titleView = findItemTextView(index, position);
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public void setItemTextColor(int index, int position, int color) {
        TextView titleView = findItemTextView(index, position);
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    private TextView findItemTextView(int index, int position) {
        View child = getChildAt(index);
        if (child != null) {
            // Positions 0 to 3 map to the four text views. Any other position returns null, so the
            // setters above do nothing.
            if (position == 0) {
                return (TextView) child.findViewById(R.id.tv1);
            } else if (position == 1) {
                return (TextView) child.findViewById(R.id.tv2);
            } else if (position == 2) {
                return (TextView) child.findViewById(R.id.tv3);
            } else if (position == 3) {
                return (TextView) child.findViewById(R.id.tv4);
            }
        }
        return null;
    }
}
