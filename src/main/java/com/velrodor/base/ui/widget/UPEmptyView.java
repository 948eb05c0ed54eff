package com.velrodor.base.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The empty / error state of a list or page: a title and an optional button. The title and the
 * button text come from the layout (android:text and android:hint) or the setters; the button
 * shows once it has a text.
 */
public class UPEmptyView extends LinearLayout {

    private final TextView titleView;
    private final TextView buttonView;

    public UPEmptyView(Context context) {
        this(context, null);
    }

    public UPEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(0xFF999999);
        titleView.setPadding(pad, pad, pad, pad);
        buttonView = new TextView(context);
        buttonView.setGravity(Gravity.CENTER);
        buttonView.setTextColor(0xFF2A74E0);
        buttonView.setPadding(pad, pad / 2, pad, pad / 2);
        buttonView.setVisibility(GONE);
        CharSequence title = null;
        CharSequence button = null;
        if (attrs != null) {
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
            title = a.getText(0);
            button = a.getText(1);
            a.recycle();
        }
        setTitle(title == null ? "暂无数据" : title);
        setButtonText(button);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(buttonView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setButtonText(CharSequence text) {
        buttonView.setText(text);
        buttonView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getButtonView() {
        return buttonView;
    }

    public void setTitleClickListener(OnClickListener listener) {
        titleView.setOnClickListener(listener);
    }

    /** A button with a listener shows, with the word "重试" unless it has its own text. */
    public void setButtonClickListener(OnClickListener listener) {
        buttonView.setOnClickListener(listener);
        if (listener != null && TextUtils.isEmpty(buttonView.getText())) {
            setButtonText("重试");
        }
    }
}
