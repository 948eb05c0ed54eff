/*
 * Draws a ring chart of a stock's money flow in four slices, each with a leader line, a title and
 * a percentage, plus a net-flow figure in the middle. setData folds the flow fields into four
 * values and their total, then asks for a redraw. onMeasure places a square twice the outer radius
 * wide, centred horizontally below the top padding. onDraw walks the values clockwise from the top
 * and paints a white disc over the centre to turn the pie into a ring, reusing
 * RectHolder.sharedRect as scratch space for every text measurement.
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
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.RectHolder;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.quote.model.MoneyFlow;

public class MarketStockMoneyPieView extends View {
    /**
     * Colour i paints values[i], so this order has to stay in step with setData and with
     * typeTitles.
     */
    private final int[] sliceColors = new int[]{
            getResources().getColor(R.color.market_stock_money_pie_retail_out_color),
            getResources().getColor(R.color.market_stock_money_pie_main_out_color),
            getResources().getColor(R.color.market_stock_money_pie_main_in_color),
            getResources().getColor(R.color.market_stock_money_pie_retail_in_color)
    };
    /**
     * Indexed like values, so the array resource needs at least four entries, one per slice.
     */
    private final String[] typeTitles = getResources().getStringArray(R.array.market_stock_money_pie_type_titles);
    private final int textColor = getResources().getColor(R.color.market_stock_money_pie_text_color);
    private final int textSize = getResources().getDimensionPixelSize(R.dimen.market_stock_money_pie_text_size);
    private final int polylineLength = getResources().getDimensionPixelSize(R.dimen.market_stock_money_pie_polyline_length);
    private final int lineMarginEdge = getResources().getDimensionPixelSize(R.dimen.market_stock_money_pie_line_marginEdge);
    private final String centerText = getResources().getString(R.string.market_stock_money_pie_center_text);
    private final int centerTextColor = getResources().getColor(R.color.market_stock_money_pie_center_text_color);
    private final int centerTextSize = getResources().getDimensionPixelSize(R.dimen.market_stock_money_pie_center_text_size);
    private final int innerRadius = getResources().getDimensionPixelSize(R.dimen.market_stock_money_pie_inner_radius);
    private final int outerRadius = getResources().getDimensionPixelSize(R.dimen.market_stock_money_pie_outer_radius);
    /**
     * Both are rewritten on every measure pass and only read by onDraw.
     */
    private final RectF pieBounds = new RectF();
    private final PointF center = new PointF();

    private Paint paint;
    /**
     * Four fixed slots filled by setData; total is their sum, and a total of zero means nothing is
     * drawn.
     */
    private float[] values = new float[4];
    private float total;

    public MarketStockMoneyPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null argument is ignored and the previous chart stays. Example: midOut 5, smallOut 5,
     * superOut 20, bigOut 10, superIn 30, bigIn 10, midIn 15, smallIn 5 give values {10, 30, 40,
     * 20} and total 100.
     */
    public void setData(MoneyFlow moneyFlow) {
        if (moneyFlow == null) {
            return;
        }
        values[0] = (float) (moneyFlow.midOut + moneyFlow.smallOut);
        values[1] = (float) (moneyFlow.superOut + moneyFlow.bigOut);
        values[2] = (float) (moneyFlow.superIn + moneyFlow.bigIn);
        values[3] = (float) (moneyFlow.midIn + moneyFlow.smallIn);
        this.total = values[0] + values[1] + values[2] + values[3];
        invalidate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The paint exists only once this runs, so drawing depends on the view being inflated from
        // a layout; stroke width 2 is what the leader lines use.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(TypefaceCache.getInstance(getContext())
                .getTypeface(getContext(), "fonts/DIN-Regular.otf"));
        paint.setStrokeWidth(2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: measured width 400, padding 20 on each side and outer radius 100 give outerX =
        // 20 + 360 / 2 - 100 = 100, bounds 100 to 300 and centre x 200.
        final int outerX = getPaddingLeft() + (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / 2 - outerRadius;
        final int outerY = getPaddingTop();
        pieBounds.set(outerX, outerY, outerX + 2 * outerRadius, outerY + 2 * outerRadius);
        center.set(outerX + outerRadius, outerY + outerRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no flow at all, no ring, labels or centre text are drawn, and the ratio below never
        // divides by zero.
        if (total == 0) {
            return;
        }
        // Angles follow Canvas.drawArc: 0 degrees points right and positive angles turn clockwise,
        // so starting at -90 puts the first slice at twelve o'clock.
        float midAngle = 90;
        float startAngle = -midAngle;
        for (int i = 0; i < values.length; i++) {
            float value = values[i];
            // A zero slice would sweep 0 degrees, so skipping it needs no change to startAngle and
            // draws no label for it.
            if (value == 0) {
                continue;
            }
            // With values {10, 30, 40, 20} the first slice has ratio 0.1, sweeps 36 degrees from
            // -90, and its middle lies at -72.
            float ratio = value / total;
            float sweepAngle = 360 * ratio;
            paint.setColor(sliceColors[i]);
            canvas.drawArc(pieBounds, startAngle, sweepAngle, true, paint);

            // The leader line starts on the outer edge at the slice's middle angle, outside the
            // white inner disc painted later.
            float centralAngle = startAngle + sweepAngle / 2;
            float centralAngleX = center.x + outerRadius * (float) Math.cos(centralAngle * Math.PI / 180);
            float centralAngleY = center.y + outerRadius * (float) Math.sin(centralAngle * Math.PI / 180);

            float lineEndX;
            float lineEndY;
            // The mid angle runs from -90 to 270, and these four ranges only pick the signs of the
            // x and y offsets; each offset is polylineLength times the fixed factor Math.cos(120)
            // or Math.sin(120), with the argument in radians.
            if (centralAngle <= 0) {
                lineEndX = centralAngleX + polylineLength * (float) Math.cos(120);
                lineEndY = centralAngleY - polylineLength * (float) Math.sin(120);
            } else if (centralAngle > 0 && centralAngle <= 90) {
                lineEndX = centralAngleX + polylineLength * (float) Math.cos(120);
                lineEndY = centralAngleY + polylineLength * (float) Math.sin(120);
            } else if (centralAngle > 90 && centralAngle <= 180) {
                lineEndX = centralAngleX - polylineLength * (float) Math.cos(120);
                lineEndY = centralAngleY + polylineLength * (float) Math.sin(120);
            } else {
                lineEndX = centralAngleX - polylineLength * (float) Math.cos(120);
                lineEndY = centralAngleY - polylineLength * (float) Math.sin(120);
            }

            canvas.drawLine(centralAngleX, centralAngleY, lineEndX, lineEndY, paint);

            // The side is decided by where the line starts relative to the centre; the horizontal
            // part then runs to lineMarginEdge beyond the pie's right or left edge.
            boolean rightSide = centralAngleX >= center.x;
            float textLineEndX;
            if (rightSide) {
                textLineEndX = pieBounds.right + lineMarginEdge;
            } else {
                textLineEndX = pieBounds.left - lineMarginEdge;
            }
            canvas.drawLine(lineEndX, lineEndY, textLineEndX, lineEndY, paint);

            // Size and colour change only after both lines are drawn, since the lines use the
            // slice colour; the next slice sets its own colour before its arc.
            paint.setTextSize(textSize);
            paint.setColor(textColor);
            // The title's bounds go into the shared rect; its height is read below before the
            // percentage measurement overwrites it.
            paint.getTextBounds(typeTitles[i], 0, typeTitles[i].length(), RectHolder.sharedRect);
            if (rightSide) {
                // The title sits 6 px above the horizontal line, 12 px past its end; on the left
                // it is shifted back by its own width so it ends 12 px before the line.
                canvas.drawText(typeTitles[i], textLineEndX + 12, lineEndY - 6, paint);
            } else {
                canvas.drawText(typeTitles[i], textLineEndX - 12 - RectHolder.sharedRect.width(), lineEndY - 6, paint);
            }

            String text = NumberFormatUtil.formatRatio(ratio);
            // Moving down by the title's height stacks the percentage under the line; this must
            // run before the next getTextBounds, which replaces the shared rect.
            lineEndY += RectHolder.sharedRect.height();
            paint.getTextBounds(text, 0, text.length(), RectHolder.sharedRect);
            if (rightSide) {
                canvas.drawText(text, textLineEndX + 12, lineEndY + 6, paint);
            } else {
                canvas.drawText(text, textLineEndX - 12 - RectHolder.sharedRect.width(), lineEndY + 6, paint);
            }

            // Advancing by the sweep keeps the slices contiguous, so the last one ends back at -90
            // after a full 360 degrees.
            startAngle += sweepAngle;
        }

        // 内部空白填充
        paint.setColor(Color.WHITE);
        // Painting after the arcs covers the inner part of every slice within innerRadius of the
        // same centre, leaving a ring.
        canvas.drawCircle(center.x, center.y, innerRadius, paint);

        paint.setTextSize(centerTextSize);
        paint.setColor(centerTextColor);
        // Only the centre title is measured here, and its height stands for both text lines when
        // centring the block.
        paint.getTextBounds(centerText, 0, centerText.length(), RectHolder.sharedRect);
        // 净流向
        float netVal = values[2] - values[1];
        // 高度
        float height = (RectHolder.sharedRect.height() * 2) + 20;
        // The two-line block is title height times two plus a 20 px gap; startY is the first
        // baseline, half the spare height below the pie's top plus the title height. Example: pie
        // 200 tall and title 20 tall give a 60 px block and startY = top + 70 + 20.
        float startX = pieBounds.left + (pieBounds.width() - RectHolder.sharedRect.width()) / 2;
        float startY = pieBounds.top + (pieBounds.height() - height) / 2 + RectHolder.sharedRect.height();
        canvas.drawText(centerText, startX, startY, paint);

        // The net figure is values[2] minus values[1], the super and big inflow less the super and
        // big outflow, so the mid and small slots don't affect it; with {10, 30, 40, 20} it is 10.
        // It is centred on its own measured width, 20 px plus its height below the title.
        String netStr = NumberFormatUtil.formatAmount(netVal);
        paint.getTextBounds(netStr, 0, netStr.length(), RectHolder.sharedRect);
        canvas.drawText(netStr, pieBounds.left + (pieBounds.width() - RectHolder.sharedRect.width()) / 2, startY + (RectHolder.sharedRect.height() + 20), paint);
    }
}
