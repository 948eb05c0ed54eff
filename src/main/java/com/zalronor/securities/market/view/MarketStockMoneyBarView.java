/*
 * Bar chart of four net money flows, each the inflow minus the outflow of one category of a
 * MoneyFlow. Positive values are drawn as red bars above a shared zero line and negative ones as
 * green bars below it, each with its amount and a category title at the bottom. initResource picks
 * one of two dimension sets and must run before setData, which computes the values and the chart's
 * range. onDraw scales that range into maxHeight and centres the four bars horizontally.
 */
package com.zalronor.securities.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zalronor.securities.base.view.TypefaceCache;
import com.zalronor.securities.market.RectHolder;
import com.zalronor.securities.market.util.MarketFormatter;
import com.tfisec.hksecurities.R;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.quote.model.MoneyFlow;

public class MarketStockMoneyBarView extends View{
    // 条状图的顶部留白距离
    private int marginTop;
    // 条状图的最大高度
    private int maxHeight;
    // 条状图的横线宽度
    private int lineWidth;
    // 条状图的宽度
    private int barWidth;
    // 条状图的间隔
    private int itemMargin;
    // 起始位置偏移值(默认离布局左边距离)
    private float offsetX;
    // 画笔
    private Paint paint;
    // 获取条状图的4种资金数据
    private float[] values = new float[4];
    // 条状图最大值
    private float maxValue;
    // 条状图最小值
    private float minValue;
    // 横线的颜色
    private int dividerColor;
    // 条状图文字大小
    private int textSize;
    // 资金种类文字大小
    private int typeTextSize;
    // 资金种类的title文字
    private String[] typeTitles;
    // 条状图种类的颜色
    private int typeTextColor;
    public MarketStockMoneyBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 区分大宗交易与资金流向两种样式*/
    public void initResource(boolean isBulk){
        // The two branches differ only in their resource ids and in the zero line's thickness of 1
        // or 2 pixels.
        if (isBulk){
            maxHeight = getResources().getDimensionPixelSize(R.dimen.market_stock_bulk_bar_max_height);
            barWidth = getResources().getDimensionPixelSize(R.dimen.market_stock_bulk_bar_width);
            marginTop = getResources().getDimensionPixelSize(R.dimen.market_stock_bulk_bar_margin_top);
            itemMargin = getResources().getDimensionPixelSize(R.dimen.market_stock_bulk_bar_item_margin);
            textSize = getResources().getDimensionPixelSize(R.dimen.market_stock_bulk_bar_text_size);
            typeTextSize = getResources().getDimensionPixelSize(R.dimen.market_stock_bulk_bar_type_text_size);
            typeTitles = getResources().getStringArray(R.array.market_stock_bulk_bar_type_titles);
            typeTextColor = getResources().getColor(R.color.market_stock_bulk_bar_type_text_color);
            lineWidth=1;
        }else {
            maxHeight = getResources().getDimensionPixelSize(R.dimen.market_stock_money_bar_max_height);
            barWidth = getResources().getDimensionPixelSize(R.dimen.market_stock_money_bar_width);
            marginTop = getResources().getDimensionPixelSize(R.dimen.market_stock_money_bar_margin_top);
            itemMargin = getResources().getDimensionPixelSize(R.dimen.market_stock_money_bar_item_margin);
            textSize = getResources().getDimensionPixelSize(R.dimen.market_stock_money_bar_text_size);
            typeTextSize = getResources().getDimensionPixelSize(R.dimen.market_stock_money_bar_type_text_size);
            typeTitles = getResources().getStringArray(R.array.market_stock_money_bar_type_titles);
            typeTextColor = getResources().getColor(R.color.market_stock_money_bar_type_text_color);
            lineWidth=2;
        }
        dividerColor = getResources().getColor(R.color.market_stock_base_divider_color);
        // Bar width and gap change here, so the centring offset is recomputed when the view
        // already has a width; otherwise onMeasure computes it.
        if (getWidth()>0){
            computeOffsetX(getWidth());
        }
    }

    /** 计算偏移*/
    private void computeOffsetX(int width) {
        // Centres four bars and three gaps in the padded width: a width of 400 with no padding,
        // bars of 40 and gaps of 30 gives (400 - 160 - 90) / 2 = 75.
        offsetX = (width - getPaddingLeft() - getPaddingRight() - 4 * barWidth - 3 * itemMargin) / 2f;
    }

    public void setData(MoneyFlow money) {
        if (money == null) {
            return;
        }

        if (typeTitles == null) {
            // typeTitles is only set in initResource, so it also serves as the check that the
            // resources were loaded.
            throw new RuntimeException("must do initResource first !");
        }

        values[0] = (float) (money.superIn - money.superOut);
        values[1] = (float) (money.bigIn - money.bigOut);
        values[2] = (float) (money.midIn - money.midOut);
        values[3] = (float) (money.smallIn - money.smallOut);

        // maxValue ends as the largest positive value or 0, and minValue as the most negative
        // value or 0, so the range always includes the zero line.
        maxValue = 0f;
        minValue = 0f;
        for (float value : values) {
            if (value > 0) {
                maxValue = Math.max(maxValue, value);
            } else {
                minValue = Math.min(minValue, value);
            }
        }

        invalidate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(TypefaceCache.getInstance(getContext()).getTypeface(getContext(), "fonts/DIN-Regular.otf"));

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        computeOffsetX(getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float diffValue = maxValue - minValue;
        // If all four values are zero, or setData was never called, there is nothing to draw.
        if (diffValue==0){
            return;
        }
        // The whole range from minValue to maxValue spans maxHeight, and baseY is the zero line.
        // For values 300, -100, 50 and 0 with a maxHeight of 200, ratio is 0.5 and the zero line
        // lies 150 below marginTop.
        float ratio=maxHeight/diffValue;
        float baseY=maxValue*ratio+marginTop;

        float offsetStartX = getPaddingLeft() + offsetX;
        paint.setColor(dividerColor);
        canvas.drawRect(getPaddingLeft(),baseY,getWidth()-getPaddingRight(),baseY+lineWidth,paint);

        for (int i=0;i<values.length;i++){

            // Negative values give a negative size, so in that example the -100 bar reaches 50
            // below the zero line.
            float size=values[i]*ratio;
            // The absolute value is formatted; the sign is shown by colour and by the side of the
            // line.
            String str=NumberFormatUtil.formatMoney(Math.abs(values[i]));
            if (str.length()>6){
                //去掉小数点部分 例如11.22万小数部分含小数点
                str=str.replaceFirst("\\.[0-9]+","");
            }
            paint.setTextSize(textSize);
            paint.getTextBounds(str, 0, str.length(), RectHolder.sharedRect);
            int textWidth = RectHolder.sharedRect.width();
            if (values[i]>0){
                paint.setColor(MarketFormatter.getRedColor(getContext()));
                canvas.drawRect(offsetStartX,baseY-size,offsetStartX+barWidth,baseY,paint);
                // Positive amounts sit 9 pixels above the bar's top. Negative amounts are drawn
                // below the bar's end, and zero amounts below the zero line, offset by the text
                // height plus 5.
                canvas.drawText(str,offsetStartX+(barWidth-textWidth)/2,baseY-size-9,paint);
                }else if (values[i]<0){
                paint.setColor(MarketFormatter.getGreenColor(getContext()));
                canvas.drawRect(offsetStartX,baseY,offsetStartX+barWidth,baseY-size,paint);
                canvas.drawText(str,offsetStartX+(barWidth-textWidth)/2,baseY-size+RectHolder.sharedRect.height()+5,paint);
            }else {
                // A zero value draws no bar, only its amount in gray.
                paint.setColor(MarketFormatter.getGrayColor(getContext()));
                canvas.drawText(str,offsetStartX+(barWidth-textWidth)/2,baseY-size+RectHolder.sharedRect.height()+5,paint);
            }

            paint.setTextSize(typeTextSize);
            paint.getTextBounds(typeTitles[i], 0, typeTitles[i].length(), RectHolder.sharedRect);
            paint.setColor(typeTextColor);
            // All titles share one baseline at the view height minus the title's text height, and
            // typeTitles needs an entry for each of the four bars.
            canvas.drawText(typeTitles[i], offsetStartX + (barWidth - RectHolder.sharedRect.width()) / 2, getHeight() - RectHolder.sharedRect.height(), paint);

            offsetStartX=offsetStartX+barWidth+itemMargin;
        }
    }
}
