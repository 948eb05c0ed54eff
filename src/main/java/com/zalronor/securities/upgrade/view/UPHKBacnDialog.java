/*
 * Builds a confirmation dialog around a layout the caller supplies. init inflates that layout and
 * caches its title, content, two buttons and checkbox, and the chained setters then change those
 * cached views, so init must run before any of them. The content text is preset to a consent
 * sentence, and tapping anywhere on it opens SettingsBacnExplainActivity. Each button handler runs
 * the caller's listener and then dismisses the dialog, and isNoTip lets the caller read the
 * checkbox afterwards.
 */
package com.zalronor.securities.upgrade.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.R;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalronor.securities.settings.activity.SettingsBacnExplainActivity;

/**
 * 弹出框
 */
public class UPHKBacnDialog extends AlertDialog {

    private View view;
    private TextView content;
    private TextView title;

    private TextView btnCancel, btnConfirm;
    private CheckBox ckNoTip;

    public UPHKBacnDialog(Context context) {
        super(context);
    }

    public UPHKBacnDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Call this first, with a layout that defines title, content, btn_cancel, btn_confirm and
     * ck_notip; a missing id leaves its field null, and the setter that later uses it throws.
     */
    public UPHKBacnDialog init(int layoutId) {
        view = LayoutInflater.from(getContext()).inflate(layoutId, null);
        setView(view);
        title = view.findViewById(R.id.title);
        content = view.findViewById(com.tfisec.hksecurities.R.id.content);
        // Html.fromHtml turns the font tag into a colored span, so only the trailing prompt is
        // drawn in orange while the whole TextView stays one click target.
        Spanned spanned = Html.fromHtml("同意本隐私声明即表示您同意《有关中华通证券北向交易的个人资料收集声明》（简称隐私声明）中相关内容。<font color=#FD9716>查看隐私声明>></font>");
        content.setText(spanned);
        // The listener is bound to the entire content view, not just the orange part, and it
        // survives setContentName because that call only replaces the text.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SettingsBacnExplainActivity.class);
                UPHKBacnDialog.this.getContext().startActivity(intent);
            }
        });
        btnCancel = view.findViewById(com.tfisec.hksecurities.R.id.btn_cancel);
        btnConfirm = view.findViewById(com.tfisec.hksecurities.R.id.btn_confirm);
        ckNoTip = view.findViewById(com.tfisec.hksecurities.R.id.ck_notip);
        return this;
    }

    public UPHKBacnDialog setTitleName(String titleName) {
        title.setText(titleName);
        return this;
    }

    public UPHKBacnDialog showCkTip() {
        ckNoTip.setVisibility(View.VISIBLE);
        return this;
    }

    public UPHKBacnDialog setContentName(String contentName) {
        content.setText(contentName);
        return this;
    }

    public CharSequence getBtnCancel() {
        return btnCancel.getText();
    }

    public UPHKBacnDialog setBtnCancelOnClickListener(final View.OnClickListener listener) {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                UPHKBacnDialog.this.dismiss();
            }
        });
        return this;
    }

    public void btnCancelVisibility(int visibility) {
        btnCancel.setVisibility(visibility);
    }

    public UPHKBacnDialog setBtnConfirmOnClickListener(final View.OnClickListener listener) {
        btnConfirm.setOnClickListener(listener);
        // A View keeps one click listener, so this wrapper replaces the one set just above; the
        // caller's listener still runs, and then the dialog closes.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                UPHKBacnDialog.this.dismiss();
            }
        });
        return this;
    }

    public boolean isNoTip() {
        return ckNoTip.isChecked();
    }

    public UPHKBacnDialog builder() {
        return this;
    }
}
