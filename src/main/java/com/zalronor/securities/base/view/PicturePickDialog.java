/*
 * Bottom-anchored, full-width dialog offering camera, album and cancel buttons. All three buttons
 * go through one onClick, which notifies the optional listener and then closes the dialog.
 */
package com.zalronor.securities.base.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tfisec.hksecurities.R;

/**
 * 图片选择Dialog
 */
public class PicturePickDialog implements View.OnClickListener {

	private PicturePickListener listener;
	private Context context;

	private AlertDialog dialog = null;
	private View contentView;
	public TextView cancelButton;

	public PicturePickDialog(Context context) {
		this.context = context;
		initViews();
	}

	/**
	 * The null checks let initViews run again without rebuilding the dialog or re-inflating the
	 * views.
	 */
	public void initViews() {
		if (dialog == null) {
			dialog = new AlertDialog.Builder(context,
					R.style.PickDialog).create();
		}

		if (contentView == null) {
			contentView = LayoutInflater.from(context).inflate(
					R.layout.up_hk_layout_choosepic_view, null);
			cancelButton = (TextView) contentView
					.findViewById(R.id.pick_cancel_item_btn);
			cancelButton.setOnClickListener(this);
			View btnCamera = contentView
					.findViewById(R.id.pick_camera_item_btn);
			btnCamera.setOnClickListener(this);
			View btnAlbum = contentView
					.findViewById(R.id.pick_album_item_btn);
			btnAlbum.setOnClickListener(this);
		}
	}

	/**
	 * The content is set after show() so that it replaces the AlertDialog's own layout. Gravity
	 * and full display width then anchor it along the bottom edge.
	 */
	public void show() {
		if (dialog != null) {
			dialog.show();
			Window window = dialog.getWindow();

			window.setContentView(contentView);
			window.setGravity(Gravity.BOTTOM);
			Display display = window.getWindowManager().getDefaultDisplay();
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = display.getWidth();
			window.setAttributes(lp);
		}
	}

	public void setListener(PicturePickListener listener) {
		this.listener = listener;
	}

	/**
	 * Camera reports 1 and album reports 2, as the interface note says. Clicks from any other view
	 * id are ignored and the dialog stays open.
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.pick_cancel_item_btn) {
			if (listener != null) {
				listener.onCancel();
			}
			dismiss();
		} else if (view.getId() == R.id.pick_camera_item_btn) {
			if (listener != null) {
				listener.onSourceSelected(1);
			}
			dismiss();
		} else if (view.getId() == R.id.pick_album_item_btn) {
			if (listener != null) {
				listener.onSourceSelected(2);
			}
			dismiss();
		}

	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public interface PicturePickListener {
		void onCancel();

		void onSourceSelected(int type);// 1 - 照相机 2 - 相册
	}

}
