/*
 * Builds a popup list in code: a grey title row, a scrollable column of option rows and a Cancel
 * row, each made by row(). Tapping an option highlights it, dismisses the popup and then passes
 * the option text and position to the listener; Cancel dismisses and calls onCancel. Both handlers
 * read the listener field at tap time, so it may be set after construction.
 */
package com.zalronor.securities.base.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tfisec.hksecurities.R;

import java.util.ArrayList;
import java.util.List;

/** A bottom sheet with a title, one row per option (the selected one highlighted) and Cancel. */
public class SelectPopupWindow extends PopupWindow {

    private final Context context;
    private final List<String> options;
    private final LinearLayout list;
    private final List<TextView> rows = new ArrayList<>();
    /**
     * -1 means none; setSelectedIndex can also be called before showing to mark the current
     * choice.
     */
    private int selectedIndex = -1;
    private OnOptionSelectListener listener;

    public SelectPopupWindow(int width, int height, List<String> options, Context context, String title) {
        super(width, height);
        this.context = context;
        // A null list gives just the title and Cancel.
        this.options = options == null ? new ArrayList<String>() : options;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView titleView = row(title);
        titleView.setTextColor(Color.GRAY);
        root.addView(titleView);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < this.options.size(); i++) {
            final int position = i;
            TextView tv = row(this.options.get(i));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedIndex(position);
                    dismiss();
                    if (listener != null) {
                        listener.onSelectd(SelectPopupWindow.this.options.get(position), position);
                    }
                }
            });
            rows.add(tv);
            list.addView(tv);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        // Height 0 and weight 1 give the scroll area the space between title and Cancel, so in a
        // popup of fixed height a long list scrolls and Cancel stays visible.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        TextView cancel = row(context.getString(R.string.cancel));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        root.addView(cancel);
        setContentView(root);
        // With a background set, a touch outside or Back dismisses the popup; that dismissal calls
        // neither listener method.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView row(String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setTextColor(Color.BLACK);
        // 12 dp in pixels, e.g. 36 at density 3.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    public void setOnOptionSelectListener(OnOptionSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // Only option rows change colour; -1 or any out-of-range index leaves all of them black.
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).setTextColor(i == index ? Color.rgb(0xE0, 0x4B, 0x2F) : Color.BLACK);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
