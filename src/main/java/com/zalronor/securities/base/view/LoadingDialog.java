/*
 * Themed dialog that shows the progress layout, installed when the dialog is created, and does not
 * close on touches outside it.
 */
package com.zalronor.securities.base.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.tfisec.hksecurities.R;

/**
 * 等待旋转框
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(@NonNull Context context) {
		super(context, R.style.UPHKProgressDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.up_hk_layout_progress_dialog);
		setCanceledOnTouchOutside(false);
	}
}
