/*
 * Draws a three-part horizontal bar whose red, gray and green segments are sized from the counts
 * given to setCounts, with each count written in white at the centre of its segment. The paint,
 * its font and its size are set up in onFinishInflate, so drawing relies on the view having been
 * inflated.
 */
package com.zalronor.securities.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zalronor.securities.base.view.TypefaceCache;
import com.zalronor.securities.market.RectHolder;
import com.zalronor.securities.market.util.MarketFormatter;
import com.tfisec.hksecurities.R;

/**
 * 涨跌比
 */

public class MarketRiseFallRateView extends View {
    private Paint paint;

    private int leftCount, midCount, rightCount;

    public MarketRiseFallRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stores the three counts and schedules a redraw; they are drawn left to right as red, gray
     * and green.
     */
    public void setCounts(int leftCount, int midCount, int rightCount) {
        this.leftCount = leftCount;
        this.midCount = midCount;
        this.rightCount = rightCount;
        invalidate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(TypefaceCache.getInstance(getContext()).getTypeface(getContext(), "fonts/DIN-Regular.otf"));
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.market_rise_fall_rate_text_size));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // Nothing is drawn before the view has a size.
        if (width <= 0 || height <= 0) {
            return;
        }

        float itemWidth;

        float redWidth;
        float grayWidth;
        float greenWidth;

        int total = leftCount + midCount + rightCount;
        if (total == 0) {
            // With all counts zero, the bar splits into equal thirds.
            itemWidth = width / 3.0f;
            redWidth = itemWidth;
            grayWidth = itemWidth;
            greenWidth = itemWidth;
        } else {
            // Each segment gets a fixed 12.5% of the width plus its share of the remaining 62.5%,
            // so the three always add up to the full width and even a zero count keeps a visible
            // slot. Counts of 30, 10 and 60 give 31.25%, 18.75% and 50%.
            redWidth = width * (0.125f + 0.625f * leftCount / total);
            grayWidth = width * (0.125f + 0.625f * midCount / total);
            greenWidth = width * (0.125f + 0.625f * rightCount / total);
        }

        paint.setColor(MarketFormatter.getRedColor(getContext()));
        canvas.drawRect(0, 0, redWidth, height, paint);

        paint.setColor(MarketFormatter.getGrayColor(getContext()));
        canvas.drawRect(redWidth, 0, redWidth + grayWidth, height, paint);

        paint.setColor(MarketFormatter.getGreenColor(getContext()));
        canvas.drawRect(redWidth + grayWidth, 0, redWidth + grayWidth + greenWidth, height, paint);

        String text;
        paint.setColor(Color.WHITE);

        text = String.valueOf(leftCount);
        paint.getTextBounds(text, 0, text.length(), RectHolder.sharedRect);
        // The text bounds centre the digits horizontally in their segment, and a baseline of
        // (height + text height) / 2 places them about mid-height.
        canvas.drawText(text, (redWidth - RectHolder.sharedRect.width()) / 2.0f, (height + RectHolder.sharedRect.height()) / 2.0f, paint);

        text = String.valueOf(midCount);
        paint.getTextBounds(text, 0, text.length(), RectHolder.sharedRect);
        canvas.drawText(text, redWidth + (grayWidth - RectHolder.sharedRect.width()) / 2.0f, (height + RectHolder.sharedRect.height()) / 2.0f, paint);

        text = String.valueOf(rightCount);
        paint.getTextBounds(text, 0, text.length(), RectHolder.sharedRect);
        canvas.drawText(text, redWidth + grayWidth + (greenWidth - RectHolder.sharedRect.width()) / 2.0f, (height + RectHolder.sharedRect.height()) / 2.0f, paint);
    }
}
