/*
 * Shows a coloured, outlined label for a news item. setTagType turns 1-based indexes into a text
 * and colour taken from string and integer resource arrays, and updateTagView applies them, hiding
 * the view when no text results. An announcement shows its type name alone. A research report
 * shows its rating name, followed by ':' and the report type name when that type is also valid.
 */
package com.zalronor.securities.base.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tfisec.hksecurities.R;

/**
 * 新闻 标签视图
 * 含类型值 评级标签
 *
 */

public class UPHKNewsTagView extends AppCompatTextView {
	/**
	 * 公告
	 */
	public static final int TAG_TYPE_NOTICE = 1;
	/**
	 * 研报
	 */
	public static final int TAG_TYPE_REPORT = 2;


	public UPHKNewsTagView(Context context) {
		super(context);
		init(context);
	}

	public UPHKNewsTagView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public UPHKNewsTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		// The background must be a GradientDrawable, because updateTagView casts it to change the
		// stroke colour.
		setBackgroundResource(R.drawable.up_common_news_tag_view_bg);
	}

	/**
	 * 设置标签 (公告 、 研报内容)
	 *
	 * @param type  标签类型  1 公告 2研报
	 * @param index 公告类型索引 或 研报类型索引
	 */
	public void setTagType(int type, int index) {
		// The rating index 0 becomes -1 after the shift, so a research tag set through this
		// overload ends up with no text and is hidden.
		setTagType(type, index, 0);
	}

	/**
	 * 设置标签 (研报内容)
	 *
	 * @param type          标签类型  1 公告 2研报
	 * @param noticeOrIndex 公告类型索引    或 研报类型索引
	 * @param reportIndex   评级类型索引 （索引 -1）
	 */
	public void setTagType(int type, int noticeOrIndex, int reportIndex) {
		// Callers pass 1-based indexes, so after the shift 0 or less falls out of range; for
		// example, index 3 picks array element 2.
		noticeOrIndex = noticeOrIndex - 1;
		reportIndex = reportIndex - 1;
		Resources resources = getResources();
		//公告
		if (type == TAG_TYPE_NOTICE) {
			String[] tagNames = resources.getStringArray(R.array.up_common_news_tag_notice_names);
			int[] tagColors = resources.getIntArray(R.array.up_common_news_notice_colors);
			if (noticeOrIndex >= 0 && noticeOrIndex < tagNames.length) {
				updateTagView(tagNames[noticeOrIndex], tagColors[noticeOrIndex]);
			}
		} else {
			//研报
			int[] tagColors = resources.getIntArray(R.array.up_common_news_tag_research_colors);
			String[] tagNames = resources.getStringArray(R.array.up_common_news_tag_research_names);
			String[] tagRateTypeNames = resources.getStringArray(R.array.up_common_news_tag_research_rate_names);
			String tagName = "";
			int tagColor = 0;
			if (reportIndex >= 0 && reportIndex < tagRateTypeNames.length) {
				tagName = "" + tagRateTypeNames[reportIndex];
				tagColor = tagColors[reportIndex];
			}
			// The report type is appended only when a rating name was found, so a valid type with
			// no rating still gives an empty, hidden tag.
			if (!TextUtils.isEmpty(tagName) && noticeOrIndex >= 0 && noticeOrIndex < tagNames.length) {
				tagName = tagName + ":" + tagNames[noticeOrIndex]; //研报类型
			}
			updateTagView(tagName, tagColor);
		}
	}


	/**
	 * mutate() keeps the stroke change on this view's own background rather than on drawable state
	 * shared from the resource; the outline is 2 px wide and matches the text colour.
	 */
	private void updateTagView(String name, int colors) {
		if (TextUtils.isEmpty(name)) {
			setVisibility(GONE);
		} else {
			setVisibility(VISIBLE);
			((GradientDrawable) getBackground().mutate()).setStroke(2, colors);
			setTextColor(colors);
			setText(name);
		}
	}
}
