/*
 * An amount field that accepts only digits and dots and keeps at most two digits after the dot.
 * The key listener limits which characters can be typed. The input filter trims text typed after
 * the dot once two decimals exist. The text watcher removes a lone leading dot or everything after
 * a second dot, then moves the cursor to the end. After each change the registered listener
 * receives the full text.
 */
package com.zalronor.securities.trade.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

/**
 * 限制只能输入两位小数点
 */

public class UPHKAmountEditText extends AppCompatEditText implements TextWatcher{

    public OnAmountChangeListener listener;

    public UPHKAmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UPHKAmountEditText(Context context) {
        super(context);
        init();
    }

    private void init(){
        //只能输入数字和.
        setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        setFilters(new InputFilter[]{inputFilter});
        addTextChangedListener(this);

    }

    /**
     * dest is the text before the edit: returning null keeps source as typed, and returning a
     * shorter sequence replaces it. Deletions have an empty source and pass unchanged.
     */
    private InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (TextUtils.isEmpty(source)) {
                return null;
            }
            String trim = dest.toString();
            String[] split = trim.split("\\.");

            if (split.length > 1) {
                // Example: dest "12.34" gives postitionplace 3 and a 1, so one character typed after
                // the dot is cut to an empty result and rejected. Before the dot, or with "12.3", the
                // input is kept.
                int postitionplace = split[1].length() + 1;
                int a = postitionplace - 2;
                if (a > 0 && dstart > trim.indexOf('.')) {
                    //如果保留2位小数
                    return source.subSequence(start, end - a);
                }
            }
            return null;
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if(TextUtils.isEmpty(charSequence)){
            return;
        }

        if (charSequence.length() == 1 && charSequence.toString().equals(".")) {
            setText("");
            return;
        }

        // Example: pasting to get "1.2.3" counts two dots and cuts the text to "1.", which is
        // everything up to and including the first dot.
        if (counter(charSequence.toString(), '.') > 1) {
            setText(charSequence.subSequence(0, charSequence.toString().indexOf('.') + 1));
        }

        // Reached after every non-empty change other than the lone dot, so after such a change the
        // cursor lands at the end, even for an edit in the middle.
        setSelection(getText().toString().length());
    }

    public static interface OnAmountChangeListener{
        public void onAmountChanged(String amountValue);
    }

    public int counter(String s, char p) {
        int result = 0;
        for (int i = 0; i < s.length(); i++) {
            if(s.charAt(i) == p){
                result += 1;
            }
        }
        return result;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if(listener != null){
            listener.onAmountChanged(getText().toString());
        }
    }

    public void setListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }
}
