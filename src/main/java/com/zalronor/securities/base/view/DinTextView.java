/*
 * TextView that takes its typeface from a bundled font asset via TypefaceCache. When a left
 * compound drawable is set, it shifts its drawing so the drawable and the text are centred
 * together.
 */
package com.zalronor.securities.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.widget.TextView;

/**
 * DIN字体
 * 内部绘制drawable
 */
public class DinTextView extends TextView {

	public DinTextView(Context context) {
		super(context);
		setTypeface(TypefaceCache.getInstance(context).getTypeface(context, "fonts/DIN-Medium.otf"));
	}

	/**
	 * Example: width 300, text 100, drawable 24, padding 6 gives a body of 130, so the canvas
	 * moves right by 85 before the normal draw.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		TextPaint textPaint = getPaint();
		Drawable[] drawables = getCompoundDrawables();
		if (drawables != null) {
			Drawable drawable = drawables[0];
			if (drawable != null) {
				float textWidth = textPaint.measureText(getText().toString());
				int drawablePadding = getCompoundDrawablePadding();
				int drawableWidth = 0;
				drawableWidth = drawable.getIntrinsicWidth();
				float bodyWidth = textWidth + drawableWidth + drawablePadding;
				canvas.translate((getWidth() - bodyWidth) / 2, 0);
			}
		}
		super.onDraw(canvas);
	}
}
