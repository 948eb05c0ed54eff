/*
 * Turns intraday detail data into one colored volume bar per trade point and draws them, with a
 * legend and a peak-volume label, into a sub-chart area. setDataSet flattens every DetailInfo's
 * items into one deal list in order, marking the first item of each group so that its color can be
 * judged against that group's previous close. It also records the largest single volume, which
 * drives both the bar heights and the y-to-value mapping in formatValue. The drawing happens in
 * two passes: drawContent draws the grid and bars, and drawOverlay draws the text.
 */
package com.zalronor.securities.market.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.RectHolder;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.util.MarketUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.base.util.NumberFormatter;
import com.velrodor.sdk.quote.model.DetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交指标
 */
public final class DealIndicator extends BaseIndicator {

    private long maxVolume;
    private final ArrayList<Deal> deals = new ArrayList<>();

    public DealIndicator(Context context, Callback callback, int timeCount) {
        super(context, callback, timeCount);
    }

    @Override
    public void setDataSet(int type, List<DetailInfo> dataSet, int groupSize) {
        super.setDataSet(type, dataSet, groupSize);
        if (dataSet == null) {
            return;
        }
        maxVolume = 0;
        deals.clear();
        for (DetailInfo rtMin : dataSet) {
            if (rtMin.items == null || rtMin.items.length <= 0) {
                continue;
            }
            // Only the first item of a group carries the group's preClose as its comparison price;
            // drawBars compares each later item with the price of the item just before it.
            boolean first = true;
            for (DetailInfo.RtMinItem item : rtMin.items) {
                Deal deal = createDeal(item, rtMin.preClose, first);
                maxVolume = Math.max(maxVolume, item.volume);
                deals.add(deal);
                first = false;
            }
        }
    }

    private Deal createDeal(DetailInfo.RtMinItem item, double prevClose, boolean isFirst) {
        Deal deal = new Deal();
        deal.first = isFirst;
        deal.price = item.nowPrice;
        deal.volume = item.volume;
        deal.amount = item.amount;
        deal.prevPrice = prevClose;
        return deal;
    }

    @Override
    String formatValue(float y, int mainViceHeight) {
        return NumberFormatUtil.formatWithUnit(maxVolume * (1.0f - y / mainViceHeight));
    }

    @Override
    public void drawOverlay(Canvas canvas, Paint paint, int outWidth, int mainViceHeight) {
        if(showsLegend()) {
            drawLegend(canvas, paint, outWidth);
        }
        if(showsValueLabels()) {
            drawTopLabel(canvas, paint);
        }
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint, int outWidth, int mainViceHeight) {
        // Bars are drawn after the grid so that they sit on top of the dotted lines.
        float unitWidth = getItemWidth(outWidth - 1);
        if(showsGrid()) {
            drawGrid(canvas, paint, outWidth, mainViceHeight);
        }
        drawBars(canvas, paint, unitWidth, mainViceHeight);
    }

    private void drawLegend(Canvas canvas, Paint paint, int inWidth) {
        // A null result from getItem draws no legend at all.
        Deal deal = getItem(deals, inWidth);
        if (deal == null) {
            return;
        }
        final int xOffset = TrendStyleCache.getTitleItemMargin(context);
        final int leftMargin = TrendStyleCache.getBaseTextMargin(context);
        final String[] texts = new String[] {
                NumberFormatUtil.formatWithUnit(deal.volume),
                NumberFormatUtil.formatWithUnit(deal.amount)};
        paint.setTextSize(TrendStyleCache.getTitleTextSize(context));
        paint.setColor(TrendStyleCache.getBaseTextColor(context));
        int x = leftMargin;
        float yOffset = 0.0f;
        for (int i = 0; i < texts.length; i++) {
            String title;
            if(i == 0) {
                title = context.getString(R.string.market_stock_deal_vol_title, texts[i]);
            } else {
                title = context.getString(R.string.market_stock_deal_amount_title, texts[i]);
            }
            // 绘制文本
            paint.getTextBounds(title, 0, title.length(), RectHolder.sharedRect);
            if(yOffset == 0.0f) {
                // The vertical offset is computed from the first title's bounds only, so both
                // titles share one baseline. A negative y places the text in the margin above the
                // content origin.
                yOffset = (callback.getMainViceMargin() - RectHolder.sharedRect.height() + 8) / 2;
            }
            canvas.drawText(title, x, -yOffset, paint);
            x += RectHolder.sharedRect.width() + xOffset; // 下一项数据的x坐标
        }
    }

    private void drawGrid(Canvas canvas, Paint paint, int outWidth, int mainViceHeight) {
        // With no time table, no grid is drawn, even when groupSize would allow equal columns.
        if (timeTable == null) {
            return;
        }
        paint.setColor(TrendStyleCache.getAxisLineColor(context));
        paint.setStrokeWidth(1.0f);

        // 设置虚线pattern
        final Path font = new Path();
        font.addCircle(0.0f, 0.0f, 1.0f, Path.Direction.CW);
        paint.setPathEffect(new PathDashPathEffect(font, 5.0f, 0.0f, PathDashPathEffect.Style.ROTATE));

        // 绘制分隔虚线
        if(groupSize > 1) {
            // Splits the width into groupSize equal columns and draws only the interior
            // boundaries. For example, outWidth 300 and groupSize 3 give lines at 100 and 200.
            final float xOffset = (float) outWidth / groupSize;
            float x = 0;
            for(int i = 0; i < groupSize; i ++) {
                if(i > 0) {
                    canvas.drawLine(x, 0, x, mainViceHeight, paint);
                }
                x += xOffset;
            }
        } else {
            final float unitWidth = getItemWidth(outWidth);
            float x = 0;
            int groupsLen = timeTable.length;
            // Each timeTable row is a start and end pair, and its span times unitWidth gives the
            // width of that session. Lines fall only between sessions, never at the left or right
            // edge.
            for(int i = 0; i <= groupsLen; i++) {
                if (i > 0 && i < groupsLen) {
                    canvas.drawLine(x, 0, x, mainViceHeight, paint);
                }
                if(i < groupsLen) {
                    x += (timeTable[i][1] - timeTable[i][0]) * unitWidth;
                }
            }
        }
        paint.setPathEffect(null);
    }

    private void drawTopLabel(Canvas canvas, Paint paint) {
        // Shows "--" when the peak volume is zero. The baseline is the text height plus the
        // margin, so the top of the text sits one margin below the top.
        String text = MarketUtils.isZero(new double[]{maxVolume}) ? "--" : NumberFormatter.formatWithUnit(maxVolume);
        paint.setTextSize(TrendStyleCache.getAxisTextSize(context));
        paint.setColor(TrendStyleCache.getBaseTextColor(context));
        paint.getTextBounds(text, 0, text.length(), RectHolder.sharedRect);
        final int margin = TrendStyleCache.getBaseTextMargin(context);
        canvas.drawText(text, margin, RectHolder.sharedRect.height() + margin, paint);
    }

    private void drawBars(Canvas canvas, Paint paint, float unitWidth, int inHeight) {
        paint.setStrokeWidth(2.0f); // 柱状图宽2像素

        // Holds the price that the current deal is compared against for its rise or fall color. It
        // is reset to the group's previous close at every group start.
        double preA = 0.0;
        float x = 0.0f;
        for(int i = 0; i < deals.size(); i++) {
            Deal deal = deals.get(i);
            if(deal.first) {
                preA = deal.prevPrice;
            }
            paint.setColor(MarketFormatter.getChangeColor(context, deal.price, preA));
            preA = deal.price;

            // Height is proportional to the share of the peak volume. For example, volume 500
            // against maxVolume 1000 with inHeight 80 gives a 40 px bar rising from the bottom.
            float height = (float) (inHeight * deal.volume) / maxVolume;
            canvas.drawLine(x, inHeight - height, x, inHeight, paint);
            x += unitWidth;
        }
    }

    /**
     * A flattened trade point. first is true only for the first item of its source group, and
     * prevPrice is meaningful only then.
     */
    private final class Deal {
        long volume;
        double amount;
        double price;
        double prevPrice;
        boolean first;
    }
}
