/*
 * Lays out up to 50 order-queue entries as a grid of fixed-size cells, each showing a formatted
 * volume, and flashes entries with status 1, 2 or 3. setQueue stores the entries and side, then
 * requests a new layout when the capped count changes or a redraw otherwise, and starts a blink
 * cycle when any active entry exists. onMeasure derives columns from the width and rows from the
 * count. onDraw reads those plus blinkState, which blinkHandler toggles on a 250 ms timer,
 * redrawing each time.
 */
package com.zalronor.securities.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.tfisec.hksecurities.R;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.quote.model.OrderQueue;

public class MarketStockOrderQueueView extends View {

    /**
     * Cell size, the height of the backdrop band inside a cell, and the horizontal gap between
     * cells, all in pixels from resources.
     */
    private int itemWidth;
    private int itemHeight;
    private int itemBackgroundHeight;
    private int itemMargin;
    private OrderQueue.OrderQueueItem[] items;
    /**
     * 1 selects the buy text colour, any other value the sell colour.
     */
    private int side = 0;
    private Paint paint;
    private int whiteColor;
    private int tractorTextColor;
    private int tradeColor;
    private int sideTextColor;
    /**
     * Set only by onMeasure when items is non-null; onDraw loops over them.
     */
    private int columns;
    private int rows;

    /**
     * 1 while a blink phase shows the active entries, 0 otherwise; written only by blinkHandler.
     */
    private int blinkState;
    private Rect tmpRect = new Rect();
    /**
     * Entry count after the cap of 50; measuring, drawing and hasActiveItems all stop here, so
     * later entries are never shown.
     */
    private int itemCount;
    /**
     * arg1 carries the state to apply and arg2 the step. Started with 1 and 0, steps 0 to 4 set
     * blinkState 1, 0, 1, 0, 1, each queuing the opposite state 250 ms later; step 5 sets 0 and
     * queues nothing, so a cycle lasts about 1.5 s and ends in the off state.
     */
    private Handler blinkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            final int count = 4;
            int blinkCount = msg.arg2;
            if (blinkCount <= count) {
                blinkState = msg.arg1;

                Message msgNext = obtainMessage();
                // This also increments the handled message's own arg2; only the new message's
                // value drives the next step.
                msgNext.arg2 = ++msg.arg2;
                msgNext.arg1 = blinkState == 0 ? 1 : 0;
                sendMessageDelayed(msgNext, 250);
            } else {
                blinkState = 0;
            }
            invalidate();
        }
    };

    public MarketStockOrderQueueView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Runs from the constructor, so sizes, colours and the paint are ready before the first
        // setQueue or draw.
        initDimensions(context);
    }

    private void initDimensions(Context context) {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        itemWidth = getResources().getDimensionPixelSize(R.dimen.market_order_queue_item_width);
        itemHeight = getResources().getDimensionPixelSize(R.dimen.market_order_queue_item_height);
        itemBackgroundHeight = getResources().getDimensionPixelSize(R.dimen.market_order_queue_item_background_height);
        itemMargin = getResources().getDimensionPixelSize(R.dimen.market_order_queue_item_margin);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.market_order_queue_item_text_size));
        whiteColor = ContextCompat.getColor(context, R.color.market_order_queue_white_color);
        tractorTextColor = ContextCompat.getColor(context, R.color.market_order_queue_tractor_text_color);
        tradeColor = ContextCompat.getColor(context, R.color.market_order_queue_trade_color);
    }

    public void setQueue(int side, OrderQueue.OrderQueueItem[] items) {
        this.side = side;
        // The old count decides whether the row count, and so the height, could change.
        int oldItemCount = this.itemCount;
        this.items = items;
        this.itemCount = getMaxCount();

        // 1 为买盘，其余为卖盘
        sideTextColor = side == 1 ? ContextCompat.getColor(getContext(), R.color.market_order_queue_buy_text_color) : ContextCompat.getColor(getContext(), R.color.market_order_queue_sell_text_color);
        if (oldItemCount != itemCount) {
            requestLayout();
        } else {
            invalidate();
        }
        // Only statuses 1, 2 and 3 respond to blinkState, so a queue without them doesn't start
        // the timer.
        if (hasActiveItems()) {
            startBlink();
        }
    }

    private void startBlink() {
        // Dropping pending steps makes a new queue restart the cycle from step 0 instead of
        // running two cycles at once.
        blinkHandler.removeCallbacksAndMessages(null);
        Message message = Message.obtain();
        message.arg1 = 1; // 正在闪烁
        message.arg2 = 0; // 初始次数
        blinkHandler.sendMessageDelayed(message, 250);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Without data the view collapses to zero height and columns and rows are left as they
        // were.
        if (items == null) {
            setMeasuredDimension(width, 0);
            return;
        }
        // 单元格个数： （父view的宽度 + 单元格之间的间距 ）/ （单元格的宽度 + 单元格之间的间距）
        // 从上述公式推断出，为什么最后一个单元格的右边间距会被去掉
        columns = Math.max(1, (width + itemMargin) / (itemWidth + itemMargin));
        // 行数：上取整（条目数量 / 列数）
        rows = itemCount / columns + (itemCount % columns > 0 ? 1 : 0);
        // Example: width 330, cell width 60 and margin 10 give 340 / 70 = 4 columns; 10 entries
        // then need 3 rows, so the height is three cell heights. max(1, ...) keeps one column when
        // the width is narrower than a cell.
        int height = itemHeight * rows;
        setMeasuredDimension(width, height);
        // An unchanged size leaves the bounds as they were, so a redraw is requested here to show
        // the new entries.
        if (getHeight() == height) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items == null) {
            return;
        }

        // Read once per frame so every active entry flashes in step.
        boolean show = blinkState == 1;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                int index = i * columns + j;
                // The last row can be partial; the break stops it at the first cell past
                // itemCount.
                if (index >= itemCount) {
                    break;
                }
                OrderQueue.OrderQueueItem dataItem = items[index];
                int startX = j * (itemWidth + itemMargin);
                int startY = i * itemHeight;
                paint.setColor(sideTextColor);
                // setFlags replaces all flags, which clears a strike-through left by the previous
                // cell.
                paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                // Status 1 shows in the trade colour, 2 gets an outline, 3 a strike-through, 4 a
                // filled band with white text, 5 the tractor colour, and any other status plain
                // side-colour text.
                if (dataItem.status == 1) {
                    if (show) {
                        paint.setColor(tradeColor);
                    } else {
                        // continue skips the text too, so status 1 cells are blank in every off
                        // phase.
                        continue;
                    }
                } else if (dataItem.status == 2) {
                    if (show) {
                        paint.setStyle(Paint.Style.STROKE);
                        // The band is centred vertically in the cell: cell height 40 and band
                        // height 30 span 5 to 35 below the row top.
                        tmpRect.set(startX, startY + ((itemHeight - itemBackgroundHeight) / 2),
                                startX + itemWidth, startY + ((itemHeight + itemBackgroundHeight) / 2));
                        canvas.drawRect(tmpRect, paint);
                        paint.setStyle(Paint.Style.FILL);
                    }
                } else if (dataItem.status == 5) {
                    paint.setColor(tractorTextColor);
                } else if (dataItem.status == 3) {
                    if (show) {
                        paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        continue;
                    }
                } else if (dataItem.status == 4) {
                    // The band is filled in the side colour and the volume is then drawn in white
                    // on top of it.
                    paint.setStyle(Paint.Style.FILL);
                    tmpRect.set(startX, startY + ((itemHeight - itemBackgroundHeight) / 2),
                            startX + itemWidth, startY + ((itemHeight + itemBackgroundHeight) / 2));
                    canvas.drawRect(tmpRect, paint);
                    paint.setColor(whiteColor);
                }

                tmpRect.set(startX, startY, startX + itemWidth, startY + itemHeight);
                Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
                // Centres the text vertically from font metrics. Example: cell 0 to 40, top -30,
                // bottom 8 give (40 + 30 - 8) / 2 = 31.
                int baseLine = (tmpRect.bottom + tmpRect.top - metricsInt.bottom - metricsInt.top) / 2;
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(NumberFormatUtil.formatAmount(dataItem.volume), tmpRect.centerX(), baseLine, paint);
            }
        }
    }

    /**
     * A null array counts as 0 entries, and the count never exceeds 50.
     */
    private int getMaxCount() {
        int result = items != null ? items.length : 0;
        result = Math.min(result, 50);
        return result;
    }

    /**
     * Only the first itemCount entries are scanned, the ones actually drawn.
     */
    private boolean hasActiveItems() {
        if (itemCount == 0) {
            return false;
        }
        for (int i = 0; i < itemCount; i++) {
            OrderQueue.OrderQueueItem item = items[i];
            if (item.status == 1
                    || item.status == 2
                    || item.status == 3) {
                return true;
            }
        }
        return false;
    }
}
