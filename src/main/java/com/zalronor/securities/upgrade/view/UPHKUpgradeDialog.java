/*
 * Uses the same chained dialog pattern as the Bacn dialog, without a checkbox or preset content.
 * init inflates the given layout and caches its title, content and two buttons, and every setter
 * uses those cached views, so init has to come first. Button handlers call the caller's listener
 * and then dismiss the dialog, so a caller never closes it directly.
 */
package com.zalronor.securities.upgrade.view;

import android.content.Context;
import android.support.v4.R;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * 弹出框
 */
public class UPHKUpgradeDialog extends AlertDialog {

    private View view;
    private TextView content;
    private TextView title;

    private TextView btnCancel, btnConfirm;

    public UPHKUpgradeDialog(Context context) {
        super(context);
    }

    public UPHKUpgradeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public UPHKUpgradeDialog init(int layoutId) {
        view = LayoutInflater.from(getContext()).inflate(layoutId, null);
        setView(view);
        title = view.findViewById(R.id.title);
        content = view.findViewById(com.tfisec.hksecurities.R.id.content);
        btnCancel = view.findViewById(com.tfisec.hksecurities.R.id.btn_cancel);
        btnConfirm = view.findViewById(com.tfisec.hksecurities.R.id.btn_confirm);
        return this;
    }

    public UPHKUpgradeDialog setTitleName(String titleName) {
        title.setText(titleName);
        return this;
    }

    public UPHKUpgradeDialog setContentName(String contentName) {
        content.setText(contentName);
        return this;
    }

    public CharSequence getBtnCancel() {
        return btnCancel.getText();
    }

    /**
     * The caller's listener runs before dismiss, so it can still read the dialog's views; if the
     * listener throws, the dialog stays open.
     */
    public UPHKUpgradeDialog setBtnCancelOnClickListener(final View.OnClickListener listener) {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                UPHKUpgradeDialog.this.dismiss();
            }
        });
        return this;
    }

    public void btnCancelVisibility(int visibility) {
        btnCancel.setVisibility(visibility);
    }

    /**
     * The second setOnClickListener overrides the first, so the handler that takes effect is the
     * wrapper that calls listener and then dismisses.
     */
    public UPHKUpgradeDialog setBtnConfirmOnClickListener(final View.OnClickListener listener) {
        btnConfirm.setOnClickListener(listener);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                UPHKUpgradeDialog.this.dismiss();
            }
        });
        return this;
    }

    /**
     * Returns the same instance and changes nothing, so it only ends a chain; it does not show the
     * dialog.
     */
    public UPHKUpgradeDialog builder() {
        return this;
    }
}
