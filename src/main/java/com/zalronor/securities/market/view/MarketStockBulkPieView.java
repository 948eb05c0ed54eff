/*
 * Draws a two-slice pie for the values passed to setValues: green for the second value's share and
 * red for the first, each labelled in white with its percentage. onMeasure fits the largest circle
 * into the padded area, anchored at its top-left corner. onDraw turns the values into sweep angles
 * measured from the top and places each label at half the radius along its slice's bisector.
 */
package com.zalronor.securities.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalronor.securities.base.view.TypefaceCache;
import com.zalronor.securities.market.RectHolder;
import com.zalronor.securities.market.util.MarketFormatter;
import com.tfisec.hksecurities.R;
import com.velrodor.base.util.NumberFormatUtil;

/**
 * 大宗交易饼状图
 */

public class MarketStockBulkPieView extends View {
    private Paint paint;

    private int radius;
    private float firstValue;
    private float secondValue;
    private final RectF pieBounds = new RectF();
    private final PointF center = new PointF();

    public MarketStockBulkPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValues(float firstValue, float secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        invalidate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(TypefaceCache.getInstance(getContext()).getTypeface(getContext(), "fonts/DIN-Regular.otf"));
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.market_stock_bulk_pie_text_size));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // The radius is half the shorter padded side, so a padded area of 300 by 200 gives a
        // radius of 100 and a 200-pixel square.
        radius = Math.min(width / 2, height / 2);

        pieBounds.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + radius * 2, getPaddingTop() + radius * 2);
        center.set(getPaddingLeft() + radius, getPaddingTop() + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float total = firstValue + secondValue;
        // With a zero total nothing is drawn, including values that cancel each other out.
        if (total == 0) {
            return;
        }

        float firstPercent = 1f * firstValue / total;
        float secondPercent = 1f - firstPercent;
        // firstAngle is the green sweep, running clockwise from the top. secondAngle is negative,
        // so the red arc runs the other way from the top and covers the rest. For values 1 and 3,
        // green sweeps 270 degrees and red sweeps -90, the top-left quarter.
        float firstAngle = 360f * secondPercent;
        float secondAngle = firstAngle - 360f;

        paint.setColor(MarketFormatter.getGreenColor(getContext()));
        canvas.drawArc(pieBounds, -90, firstAngle, true, paint);
        paint.setColor(MarketFormatter.getRedColor(getContext()));
        canvas.drawArc(pieBounds, -90, secondAngle, true, paint);

        // 计算百分比文字位置，使它处于二分之一半径的位置
        float firstTextX, firstTextY;
        // Positions are relative to the pie's top-left corner. A full or empty green slice puts
        // the label at the centre.
        if (firstAngle == 0 || firstAngle == 360) {
            firstTextX = radius;
            firstTextY = radius;
        } else if (firstAngle < 180) {
            // For a green sweep of 90, the angle is 45 degrees above horizontal, which puts the
            // label up and to the right of centre at half the radius.
            double rad = (90f - firstAngle / 2) * Math.PI / 180f;
            firstTextX = radius + (float) Math.cos(rad) * radius / 2;
            firstTextY = radius - (float) Math.sin(rad) * radius / 2;
        } else {
            // For a green sweep of 270, the angle is 45 degrees below horizontal, which puts the
            // label down and to the right of centre, inside the green slice.
            double rad = (firstAngle / 2 - 90) * Math.PI / 180f;
            firstTextX = radius + (float) Math.cos(rad) * radius / 2;
            firstTextY = radius + (float) Math.sin(rad) * radius / 2;
        }

        // 设置文字颜色
        paint.setColor(Color.WHITE);
        String text;
        if (secondPercent != 0) {
            // The second value's percentage goes in the green slice, whose sweep it sets; a zero
            // share gets no label.
            text = NumberFormatUtil.formatRatio(secondPercent);
            paint.getTextBounds(text, 0, text.length(), RectHolder.sharedRect);
            canvas.drawText(text, getPaddingLeft() + firstTextX - RectHolder.sharedRect.width() / 2, getPaddingTop() + firstTextY + RectHolder.sharedRect.height() / 2, paint);
        }
        if (firstPercent != 0) {
            text = NumberFormatUtil.formatRatio(firstPercent);
            paint.getTextBounds(text, 0, text.length(), RectHolder.sharedRect);
            // The first value's label goes at the point mirrored through the centre, which always
            // lies inside the red slice.
            canvas.drawText(text, getPaddingLeft() + 2 * radius - firstTextX - RectHolder.sharedRect.width() / 2, getPaddingTop() + 2 * radius - firstTextY + RectHolder.sharedRect.height() / 2, paint);
        }
    }
}
