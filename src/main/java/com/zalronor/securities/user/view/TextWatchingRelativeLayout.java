/*
 * Base layout that registers itself as the TextWatcher and click listener on child views and
 * forwards each callback to one delegate supplied by the caller. Subclasses wire their children to
 * this instance, so callers see child text edits and clicks without touching the children.
 */
package com.zalronor.securities.user.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 支持输入监听、点击监听
 */
public class TextWatchingRelativeLayout extends RelativeLayout implements TextWatcher, View.OnClickListener {

    /**
     * Holds a single delegate; a later setTextWatcher replaces it, and null turns forwarding off.
     */
    private TextWatcher textWatcher;

    private OnClickListener clickListener;

    public TextWatchingRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextWatchingRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Stores the listener without calling super, so it is not attached to this layout's own
        // clicks; it only runs when onClick is invoked by a child that has this view as its
        // listener.
        this.clickListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (textWatcher != null) {
            textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (textWatcher != null) {
            textWatcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (textWatcher != null) {
            textWatcher.afterTextChanged(s);
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }


}
