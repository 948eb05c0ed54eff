/*
 * Builds a bottom-anchored risk-notice dialog from a custom layout with a title, message, cancel
 * and confirm buttons, and a protocol line that opens an embedded web page. The constructor
 * inflates the layout, creates the AlertDialog, picks the protocol title, label text and URL from
 * PlatformConfig.productCode, and starts loading the page into the hidden web view. Callers set
 * the texts and button listeners and then call show(), which hides every view left without text
 * before displaying the dialog. Tapping the protocol line swaps the message area for the web view
 * inside the same dialog.
 */
package com.velrodor.upadv.base.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.base.uphybrid.UpWebView;
import com.velrodor.sdk.base.util.ScreenUtil;
import com.velrodor.upadv.base.util.UrlConfig;
import com.velrodor.upadv.config.PlatformConfig;

public class RiskDialog implements View.OnClickListener {

    private android.support.v7.app.AlertDialog dialog;
    private Context context;
    private TextView dialogTitle;
    private TextView messageView;
    private TextView cancelButton;
    private TextView confirmButton;
    /**
     * Leading part of the protocol line; its length is where highlightProtocol switches from the
     * normal colour to red. The constructor replaces the empty default with a resource string
     * before highlightProtocol first reads it.
     */
    private String protocolText = "";
    private TextView protocolLink;
    private LinearLayout webViewLayout;
    private UpWebView webView;
    private LinearLayout contentLayout;
    private TextView webViewTitle;

    public RiskDialog(Context ctx) {
        this.context = ctx;
        // 手机屏幕高度
        int hight = ScreenUtil.getScreenHeight(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.up_risk_dialog_layout, null);
        webViewTitle = (TextView) view.findViewById(R.id.up_webview_title);
        dialogTitle = (TextView) view.findViewById(R.id.up_base_ui_title);
        messageView = (TextView) view.findViewById(R.id.up_base_ui_message);
        cancelButton = (TextView) view.findViewById(R.id.up_base_ui_cancel);
        confirmButton = (TextView) view.findViewById(R.id.up_base_ui_confirm);
        contentLayout = (LinearLayout) view.findViewById(R.id.up_dialog_content_layout);
        protocolLink = (TextView) view.findViewById(R.id.up_base_ui_protocol);
        // The dialog itself is the click listener; onClick reacts only to this protocol view's id.
        protocolLink.setOnClickListener(this);
        builder.setView(view);
        // The dialog is created before the web view lookups below, which works because those views
        // stay reachable through the inflated view.
        dialog = builder.create();


        webViewLayout = (LinearLayout) view.findViewById(R.id.up_webview_layout);
        webView = (UpWebView) view.findViewById(R.id.up_webview);


        protocolText = context.getResources().getString(R.string.up_live_risk_msg_xy);
        // When productCode equals the empty string, the "_xm" title, protocol label and URL are
        // used; any other value selects the default set. Label and page are chosen together so the
        // link text always matches the loaded page.
        if(("").equals(PlatformConfig.productCode)){
            webViewTitle.setText(context.getResources().getString(R.string.up_live_risk_web_msg_protocol_xm));
            highlightProtocol(protocolLink, protocolText + context.getResources().getString(R.string.up_live_risk_msg_protocol_xm));
            webView.loadUrl(UrlConfig.liveProtocolXmUrl);
        }else{
            webViewTitle.setText(context.getResources().getString(R.string.up_live_risk_web_msg_protocol));
            highlightProtocol(protocolLink, protocolText + context.getResources().getString(R.string.up_live_risk_msg_protocol));
            webView.loadUrl(UrlConfig.liveProtocolUrl);
        }
        // The height is changed on the existing params object before the first layout pass, so no
        // setLayoutParams call is needed. Example: a 1920 px screen gives (int) (1920 * 0.53) =
        // 1017 px.
        ViewGroup.LayoutParams params = webView.getLayoutParams();
        params.height = (int) (hight*0.53) ;
    }

    /**
     * 高亮协议名称
     */
    private void highlightProtocol(TextView view, String content) {
        // The first span covers [0, protocolText.length()) in the normal content colour and the
        // second covers the rest up to content.length() in red. Example: a 5-character
        // protocolText in a 12-character content makes chars 0–4 plain and 5–11 red. Both callers
        // build content as protocolText plus a label, so the offsets stay inside the string.
        try {
            SpannableStringBuilder highlighter = new SpannableStringBuilder(content);
            highlighter.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.up_dialog_content_color)),
                    0, protocolText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            highlighter.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.up_common_red_color)),
                    protocolText.length(), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(highlighter);
        } catch (Exception e) {
            // If building the spans throws, for example because a colour lookup fails, the line is
            // still shown, just without colours.
            view.setText(content);
        }
    }
    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setCancelButton(String text, final View.OnClickListener listener) {

        cancelButton.setText(text);
        // The caller's listener runs first and the dialog is then always dismissed, so a null
        // listener gives a plain close button.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(view);
                }
                dialog.dismiss();
            }
        });
    }

    public void setConfirmButton(String text, final View.OnClickListener listener) {
        confirmButton.setText(text);
        // Same pattern as the cancel button: the optional listener runs, then the dialog closes.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    public void setCancelable(boolean flag) {
        dialog.setCancelable(flag);
    }

    public void show() {
        // Runs before dialog.show() so views with empty text are already GONE on the first frame.
        hideEmptyViews();
        dialog.show();
        // The window is adjusted after show(), so these settings replace the theme defaults:
        // anchored to the bottom, no decor padding, transparent background, full screen width.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Views are only ever set to GONE here and this class never makes them VISIBLE again, so text
     * set after a show() does not bring a hidden view back.
     */
    private void hideEmptyViews() {
        if (TextUtils.isEmpty(dialogTitle.getText())) {
            dialogTitle.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(messageView.getText())) {
            messageView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(confirmButton.getText())) {
            confirmButton.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(cancelButton.getText())) {
            cancelButton.setVisibility(View.GONE);
        }
    }

    public void setCanceledOnTouchOutside(boolean flag) {
        dialog.setCanceledOnTouchOutside(flag);
    }

    @Override
    public void onClick(View v) {
        // Hides the title/message/button area and shows the web view that the constructor has
        // already been loading. Nothing in this class switches back.
        if(v.getId()==R.id.up_base_ui_protocol){
            contentLayout.setVisibility(View.GONE);
            webViewLayout.setVisibility(View.VISIBLE);
        }
    }
}
