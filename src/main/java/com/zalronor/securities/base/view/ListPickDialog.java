/*
 * Shows a bottom-anchored, full-width dialog listing the given strings, plus a cancel button. The
 * constructor inflates the views once and marks the first item as selected; show attaches that
 * content to the window. Picking an item reports its text and index to the listener, records it as
 * selected and closes the dialog; cancel notifies the listener and closes.
 */
package com.zalronor.securities.base.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tfisec.hksecurities.R;

/**
 * 列表选择Dialog
 */
public class ListPickDialog implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ListPickListener listener;
	private Context context;

	private AlertDialog dialog = null;
	private View contentView;
	public TextView cancelButton;
	private ListView listView;

	/**
	 * Must be non-null: initViews reads its length through setSelectedPosition during
	 * construction.
	 */
	private String[] items;// 选择项目String

	public ListPickDialog(Context context, String[] items) {
		this.context = context;

		this.items = items;

		initViews();
	}

	/**
	 * The null checks make repeated calls reuse the existing dialog and views. The adapter is
	 * created before setSelectedPosition runs, because that method writes into it.
	 */
	public void initViews() {
		if (dialog == null) {
			dialog = new AlertDialog.Builder(context,
					R.style.PickDialog).create();
		}

		if (contentView == null) {
			contentView = LayoutInflater.from(context).inflate(
					R.layout.up_hk_layout_pick_view, null);

			listView = (ListView) contentView
					.findViewById(R.id.list_pick);
			adapter = new ListPickAdapter(context);
			listView.setAdapter(adapter);

			// 设置默认选中项
			setSelectedPosition(0);

			cancelButton = (TextView) contentView
					.findViewById(R.id.pick_cancel_item_btn);
			cancelButton.setOnClickListener(this);

			listView.setOnItemClickListener(this);
		}
	}

	/**
	 * Positions at or past the item count are ignored. The adapter only stores the index, and the
	 * highlight appears when rows are next drawn.
	 */
	public void setSelectedPosition(int position) {
		if (position < items.length) {
			adapter.setSelectedPosition(position);
		}
	}

	/**
	 * The content is set after show() so that it replaces the AlertDialog's own layout, which is
	 * installed when the dialog is first shown. The window is then stretched to the display width.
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

	public void setListener(ListPickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.pick_cancel_item_btn) {
			if (listener != null) {
				listener.cancelItemClick();
			}
			dismiss();
		}
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * The selection is recorded only when a listener is set; the dialog closes either way.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long arg3) {
		if (listener != null) {
			listener.onItemClick(items[position], position);
			// 设置选中项
			setSelectedPosition(position);
		}
		dismiss();
	}

	/**
	 * 列表选择Dialog选择回调接口
	 */
	public interface ListPickListener {
		/**
		 * 列表选择Dialog item选择回调
		 * 
		 * @param text
		 *            text选择项
		 * @param position
		 *            选择项下标
		 */
		void onItemClick(String text, int position);

		// 取消按钮点击回调
		void cancelItemClick();
	}

	/** item选择Adapter **/
	private ListPickAdapter adapter;

	/**
	 * getView inflates a fresh row on every call and recolours only the selected row, so the other
	 * rows keep the layout's colour.
	 */
	private class ListPickAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private TextView itemText;
		/** 选择项下标 **/
		private int selectedPosition = 0;

		public ListPickAdapter(Context cnx) {
			// 从上下文中提取布局填充器
			inflater = (LayoutInflater) cnx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.length;

		}

		@Override
		public Object getItem(int position) {
			return items[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = inflater.inflate(
					R.layout.up_hk_base_list_item_pick_view,
					null);

			itemText = (TextView) convertView
					.findViewById(R.id.pick_item_btn);
			itemText.setText(items[position]);
			if (selectedPosition == position) {
				itemText.setTextColor(context.getResources().getColor(
						R.color.background_color));
			}
			return convertView;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}
	}

}
