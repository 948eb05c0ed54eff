/*
 * Builds an AlertDialog whose body is an inflated layout, then wires that layout's text views and
 * click listeners through chained setters that each return the dialog. setContentLayout must run
 * first: it inflates the view and looks up the title, content and confirm views. The cancel button
 * and input field are looked up only by their bind methods. The text and listener setters do
 * nothing when their view was not found, but the bind methods and getInputText use their view
 * without a null check.
 */
package com.zalronor.securities.trade.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tfisec.hksecurities.R;

public class ConfirmDialog extends AlertDialog {


    private View contentView;
    private TextView titleText;
    private TextView contentText;
    private EditText inputEditText;
    private TextView cancelButton;
    private TextView confirmButton;

    public ConfirmDialog(Context context) {
        super(context);
    }

    /**
     * Inflates with a null parent and hands the view to setView, so call it before the dialog is
     * shown. Both bind methods search this same view, so calling them before this method fails on
     * a null contentView.
     */
    public ConfirmDialog setContentLayout(int contentLayoutId) {
        contentView = LayoutInflater.from(getContext()).inflate(contentLayoutId, null);
        setView(contentView);
        titleText = (TextView) contentView.findViewById(R.id.confirm_title_tv);
        contentText = (TextView) contentView.findViewById(R.id.confirm_content_tv);
        confirmButton = (TextView) contentView.findViewById(R.id.confirm_btn);
        return this;
    }

    public ConfirmDialog setContentText(String text) {
        if(contentText != null) {
            contentText.setText(text);
        }
        return this;
    }

    public ConfirmDialog setConfirmText(String text) {
        if(confirmButton != null) {
            confirmButton.setText(text);
        }
        return this;
    }

    public ConfirmDialog bindCancelButton() {
        cancelButton = (TextView) contentView.findViewById(R.id.cancel_btn);
        return this;
    }

    public ConfirmDialog bindInputEditText() {
        inputEditText = (EditText) contentView.findViewById(R.id.confirm_content_et);
        return this;
    }

    public String getInputText() {
        return inputEditText.getText().toString();
    }

    public ConfirmDialog setCancelListener(View.OnClickListener cancelListener) {
        if(cancelButton != null) {
            cancelButton.setOnClickListener(cancelListener);
        }
        return this;
    }

    public ConfirmDialog setConfirmListener(View.OnClickListener confirmListener) {
        if(confirmButton != null) {
            confirmButton.setOnClickListener(confirmListener);
        }
        return this;
    }
}
