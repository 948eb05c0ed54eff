/*
 * Shows shortcut entries in an adapter view. Each entry is drawn as an icon, using its code as an
 * image resource id, with a label taken from its name.
 */
package com.zalronor.securities.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.model.NamedCode;

import java.util.ArrayList;
import java.util.List;

/**
 * 快捷入口Adapter
 */
public class ShortcutAdapter extends BaseAdapter {
	/**
	 * The adapter's own copy of the entries. setShortcuts replaces it, and a null list leaves it
	 * empty.
	 */
	private final List<NamedCode> shortcuts;
	private final Context context;

	public ShortcutAdapter(Context context) {
		this.context = context;
		this.shortcuts = new ArrayList<>();
	}

	public void setShortcuts(List<NamedCode> items) {
		this.shortcuts.clear();
		if (items != null) {
			this.shortcuts.addAll(items);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return shortcuts.size();
	}

	@Override
	public Object getItem(int i) {
		return getShortcut(i);
	}

	@Override
	public long getItemId(int i) {
		// Every row reports id 0.
		return 0;
	}

	public NamedCode getShortcut(int i) {
		// A position at or past the end gives null, which getView treats as nothing to bind. A
		// negative position still reaches shortcuts.get and throws.
		if (i < getCount()) {
			return shortcuts.get(i);
		}
		return null;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ShortcutViewHolder holder;

		// Inflates a new view only when none is recycled. The holder kept in the tag saves looking
		// up the child views again.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.market_stock_hk_shortcut_item, viewGroup, false);
			holder = new ShortcutViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ShortcutViewHolder) view.getTag();
		}

		NamedCode short_code = getShortcut(i);
		if (short_code != null) {
			holder.icon.setImageResource(short_code.code);
			holder.label.setText(short_code.name);
		}

		return view;
	}

	private class ShortcutViewHolder {
		final ImageView icon;
		final TextView label;

		ShortcutViewHolder(View layout) {
			icon = layout.findViewById(R.id.img_shortcut);
			label = layout.findViewById(R.id.tv_shortcut);
		}
	}
}
