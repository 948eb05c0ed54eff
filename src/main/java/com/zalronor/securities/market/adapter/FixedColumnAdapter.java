/*
 * Builds list rows that each hold a fixed left view and a right view inside its own horizontal
 * scroll view, and keeps every row's right part at the offset of one shared scroll source.
 * setItems supplies the rows and the callback that creates and fills both parts, so it must come
 * before any row is drawn. A scroll source must be set before rows are created, or those rows will
 * not follow it.
 */
package com.zalronor.securities.market.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.zalronor.securities.market.view.MarketFixedColumnView.ObservableHorizontalScrollView;
import com.zalronor.securities.market.view.MarketFixedColumnView.ScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 表格Adapter：左侧固定列，右侧列跟随滚动源同步横向滚动
 */
public class FixedColumnAdapter<T> extends BaseAdapter {
	private final ArrayList<T> items;
	private ColumnCallback<T> callback;
	private final Context context;
	private ObservableHorizontalScrollView scrollSource;

	public FixedColumnAdapter(Context context) {
		this.context = context;
		this.items = new ArrayList<>();
	}

	public void setItems(List<T> items, ColumnCallback<T> callback) {
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}
		if (callback == null)
			throw new IllegalArgumentException("callback may not be null");
		this.callback = callback;
		notifyDataSetChanged();
	}

	public List<T> getItems() {
		return items;
	}

	public void setScrollSource(ObservableHorizontalScrollView scrollSource) {
		this.scrollSource = scrollSource;
	}

	public ObservableHorizontalScrollView getScrollSource() {
		return scrollSource;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		RowHolder holder;

		// A row is built only when there is no view to recycle. Otherwise the holder stored in the
		// tag is reused, so binding must overwrite all the content the row shows.
		if (view == null) {
			holder = this.createRow();
			view = holder.container;
			view.setTag(holder);
		} else {
			holder = (RowHolder) view.getTag();
		}

		this.bindRow(holder, i);

		return view;
	}

	private RowHolder createRow() {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		// Children of the row cannot take focus, so focusable content cannot take focus away from
		// the row itself.
		row.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

		View fixed = callback.onCreateFixedView(this.context);
		if (fixed != null) {
			row.addView(fixed);
		}

		View other = callback.onCreateOtherView(this.context);
		if (other != null) {
			ObservableHorizontalScrollView scrollView = new ObservableHorizontalScrollView(this.context);
			scrollView.setScrollable(false);
			// Runs later on the UI thread, after the content below has been added, and lines up a
			// new row with the source's current offset. scrollSource is read at that moment, not
			// when the runnable is posted.
			scrollView.post(new Runnable() {
				@Override
				public void run() {
					if (scrollSource != null) {
						scrollView.scrollTo(scrollSource.getScrollX(), 0);
					}
				}
			});
			scrollView.addView(other);
			if (this.scrollSource != null) {
				// Each row that is built adds one listener to the source. Rows built before a
				// source is set never follow it.
				scrollSource.addScrollListener(new ScrollSyncListener(scrollView));
			}
			row.addView(scrollView);
		}

		return new RowHolder(row, fixed, other);
	}

	private void bindRow(RowHolder holder, int i) {
		T item = getItem(i);
		// A null item leaves a recycled row showing its old content. The bind calls receive null
		// views when the matching create call returned null.
		if (item != null) {
			callback.onBindFixedView(holder.fixedView, item);
			callback.onBindOtherView(holder.otherView, item);
		}
	}

	public interface ColumnCallback<T> {
		View onCreateFixedView(Context context);

		View onCreateOtherView(Context context);

		void onBindFixedView(View view, T data);

		void onBindOtherView(View view, T data);
	}

	private class RowHolder {
		final View container, fixedView, otherView;

		RowHolder(View c, View f, View o) {
			container = c;
			fixedView = f;
			otherView = o;
		}
	}

	private class ScrollSyncListener implements ScrollListener {
		private ObservableHorizontalScrollView scrollView;

		ScrollSyncListener(ObservableHorizontalScrollView view) {
			this.scrollView = view;
		}

		@Override
		public void onScrollChanged(int x, int y, int old_x, int old_y) {
			scrollView.smoothScrollTo(x, y);
		}
	}
}
