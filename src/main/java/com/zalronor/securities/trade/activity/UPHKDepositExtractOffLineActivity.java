/*
 * Shows an offline withdrawal page with two actions on one fixed PDF address: open it in the app's
 * PDF viewer, or copy it to the clipboard and confirm with a success toast.
 */
package com.zalronor.securities.trade.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.comm.webview.UPHKPDFViewerActivity;
import com.tfisec.hksecurities.R;

/**
 * 转账取款
 */
public class UPHKDepositExtractOffLineActivity extends UPHKTradeBaseActivity implements View.OnClickListener {

    /**
     * Obtained in initView and used only by the copy action, so initView must run before any
     * click.
     */
    private ClipboardManager myClipboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_deposit_extract_offline);

        //初始化view
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.action_title)).setText(getString(R.string.deposit_extract_money_text));
        findViewById(R.id.tv_download_pdf).setOnClickListener(this);
        findViewById(R.id.tv_copy).setOnClickListener(this);

        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The same address literal appears in both branches, so changing the document means
        // changing both together.
        if (i == R.id.tv_download_pdf) {
            Intent intent = new Intent(this, UPHKPDFViewerActivity.class);
            intent.putExtra("url", "https://www.securities.example/UploadFiles/2018/03/121149336DB8C481.pdf");
            startActivity(intent);
        } else if (i == R.id.tv_copy) {
            String url = "https://www.securities.example/UploadFiles/2018/03/121149336DB8C481.pdf";
            // The clip carries the address as plain text labelled pdf and replaces whatever was on
            // the primary clipboard.
            ClipData myClip = ClipData.newPlainText("pdf", url);
            myClipboard.setPrimaryClip(myClip);
            showSuccessToast(getString(R.string.pdf_address_copyed));
        }
    }
}
