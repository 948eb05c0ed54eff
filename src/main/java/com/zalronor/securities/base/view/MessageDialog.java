/*
 * Builder-style alert dialog with an optional title, a message and up to two buttons. build() must
 * run first: it inflates the layout, hides every part and creates the dialog, and the other
 * methods use the views it makes. Setters record which parts were given. show() then sets
 * visibility, adding a default title when neither title nor message was set and a closing OK
 * button when no button was set.
 */
package com.zalronor.securities.base.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;

/**
 * 提示框
 */
public class MessageDialog {

	private Context context;
	private Dialog dialog;
	private LinearLayout contentLayout;
	private TextView titleView, messageView;
	private Button negativeButton, positiveButton;
	private View dividerView;
	private Display display;

	private boolean hasTitle = false, hasMessage = false, hasPositiveButton = false, hasNegativeButton = false;

	/**
	 * The display is kept so build can size the dialog to a share of its width.
	 */
	public MessageDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public MessageDialog build() {
		View view = LayoutInflater.from(context).inflate(R.layout.up_hk_layout_alert_dialog, null);
		contentLayout = (LinearLayout) view.findViewById(R.id.layout_dialog_bg);
		titleView = (TextView) view.findViewById(R.id.text_title);
		titleView.setVisibility(View.GONE);
		messageView = (TextView) view.findViewById(R.id.text_msg);
		messageView.setVisibility(View.GONE);
		messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
		negativeButton = (Button) view.findViewById(R.id.btn_neg);
		negativeButton.setVisibility(View.GONE);
		positiveButton = (Button) view.findViewById(R.id.btn_pos);
		positiveButton.setVisibility(View.GONE);
		dividerView = view.findViewById(R.id.line_between_btn);
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);
		// The width is 85% of the display, e.g. 1080 pixels gives 918; the height wraps the
		// content.
		contentLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
		return this;
	}

	/**
	 * Consumes back presses while the dialog is showing, so back does not dismiss it; other keys
	 * pass through.
	 */
	public MessageDialog blockBackKey() {
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && MessageDialog.this.dialog.isShowing()) return true;
				else return false;
			}
		});
		return this;
	}

	/**
	 * An empty title still counts as set, so show() displays an empty title row and skips the
	 * default title.
	 */
	public MessageDialog setTitle(String title) {
		hasTitle = true;
		if ("".equals(title)) {
			titleView.setText("");
		} else {
			titleView.setText(title);
		}
		return this;
	}

	public MessageDialog setMessage(String msg) {
		hasMessage = true;
		messageView.setText(msg);
		return this;
	}

	/**
	 * Replaces the scrolling movement with link movement so clickable spans respond.
	 */
	public MessageDialog setSpannableMessage(SpannableString spannableString) {
		hasMessage = true;
		messageView.setText(spannableString);
		messageView.setMovementMethod(LinkMovementMethod.getInstance());
		return this;
	}

	/**
	 * Empty text falls back to the ok string. The listener must be non-null here, because it is
	 * called before the dialog is dismissed.
	 */
	public MessageDialog setPositiveButton(String text, final View.OnClickListener listener) {
		hasPositiveButton = true;
		if ("".equals(text)) {
			positiveButton.setText(context.getResources().getString(R.string.ok));
		} else {
			positiveButton.setText(text);
		}
		positiveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	/**
	 * Empty text falls back to the cancel string; a null listener is allowed and the dialog still
	 * closes.
	 */
	public MessageDialog setNegativeButton(String text, final View.OnClickListener listener) {
		hasNegativeButton = true;
		if ("".equals(text)) {
			negativeButton.setText(context.getResources().getString(R.string.cancel));
		} else {
			negativeButton.setText(text);
		}
		negativeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(v);
				}
				dialog.dismiss();
			}
		});
		return this;
	}

	public MessageDialog setCancelableOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	/**
	 * Visibility comes only from the flags at show time; parts hidden in build stay hidden unless
	 * flagged. The divider appears only when both buttons do.
	 */
	private void updateVisibility() {
		if (!hasTitle && !hasMessage) {
			titleView.setText(context.getString(R.string.hint));
			titleView.setVisibility(View.VISIBLE);
		}
		if (hasTitle) {
			titleView.setVisibility(View.VISIBLE);
		}
		if (hasMessage) {
			messageView.setVisibility(View.VISIBLE);
		}
		// With no button configured, a default OK button is shown that only dismisses the dialog.
		if (!hasPositiveButton && !hasNegativeButton) {
			positiveButton.setText(context.getString(R.string.ok));
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
		if (hasPositiveButton && hasNegativeButton) {
			positiveButton.setVisibility(View.VISIBLE);
			negativeButton.setVisibility(View.VISIBLE);
			dividerView.setVisibility(View.VISIBLE);
		}
		if (hasPositiveButton && !hasNegativeButton) {
			positiveButton.setVisibility(View.VISIBLE);
		}
		if (!hasPositiveButton && hasNegativeButton) {
			negativeButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Visibility is settled just before showing, so the order of the setters does not matter.
	 */
	public void show() {
		updateVisibility();
		dialog.show();
	}

	public boolean isShowing() {
		return null != dialog && dialog.isShowing();
	}

	/**
	 * Does nothing if build() was never called or the dialog is not showing.
	 */
	public void dismiss() {
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
