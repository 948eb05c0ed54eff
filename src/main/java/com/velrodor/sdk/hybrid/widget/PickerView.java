/*
 * Shows a bottom popup with a cancel row above a fixed-height list of labels, and reports either
 * the tapped row's position or a cancel. show() builds a fresh PopupWindow around this view each
 * time and clears the picked flag; a row tap sets the flag, notifies the item listener, then
 * dismisses. The popup's dismiss listener is the only place a cancel is reported, so the cancel
 * row, an outside tap, or dismiss() called without a prior row tap all end as a cancel.
 */
package com.velrodor.sdk.hybrid.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velrodor.sdk.hybrid.widget.pickview.OnItemSelectedListener;
import com.velrodor.sdk.hybrid.widget.pickview.OnPickCancelListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices shown from the bottom of the screen for a page's Widget.pick call: a tap on
 * a row picks it; "取消" or a tap outside cancels.
 */
public class PickerView extends LinearLayout {

    private final ListView listView;
    private final List<String> items = new ArrayList<>();
    private PopupWindow popup;
    private OnItemSelectedListener itemSelectedListener;
    private OnPickCancelListener pickCancelListener;
    /**
     * True once a row was tapped during the current showing; the dismiss listener reads it to tell
     * a pick from a cancel.
     */
    private boolean picked;

    public PickerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextColor(0xFF666666);
        // Twelve density-independent pixels converted to pixels, e.g. 36 px at density 3.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked flag is still false here, so the dismiss listener reports a cancel.
                dismiss();
            }
        });
        listView = new ListView(context);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before dismiss(), because dismissing runs the dismiss listener, which would
                // otherwise report a cancel as well.
                picked = true;
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(position);
                }
                dismiss();
            }
        });
        addView(cancel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (220 * context.getResources().getDisplayMetrics().density)));
    }

    public void setItems(List<String> labels) {
        items.clear();
        if (labels != null) {
            items.addAll(labels);
        }
        // A null list leaves the picker empty; the labels are copied into items, so later changes
        // to the caller's list do not show.
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    public void setOnPickCancelListener(OnPickCancelListener listener) {
        pickCancelListener = listener;
    }

    /** Shows the picker at the bottom of the window that holds {@code anchor}. */
    public void show(View anchor) {
        // Cleared for each showing so that an earlier pick does not hide a later cancel.
        picked = false;
        popup = new PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!picked && pickCancelListener != null) {
                    pickCancelListener.onCancel();
                }
            }
        });
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }
}
