/*
 * A custom chart view that lays out a main area over a vice area, with an index button in the top
 * padding, and hands drawing, data and touch queries to a list of TrendRenderer indicators.
 * StockTrendChart and CandleRenderer indicators are placed in the main area; every other indicator
 * goes to the vice area. Touch gestures drive a shared Viewport: long press shows a crosshair,
 * horizontal drag pans and a two-finger pinch zooms. The Viewport reports back through
 * onRangeChanged, which pushes the new range to every indicator. Chart content is rendered into an
 * offscreen bitmap that is frozen and replayed while the crosshair or an overscroll offset is
 * active.
 */
package com.zalronor.securities.trade.stock.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;

import com.zalronor.securities.base.view.TypefaceCache;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.stock.RectCache;
import com.zalronor.securities.trade.stock.trend.CandleRenderer;
import com.zalronor.securities.trade.stock.trend.StockTrendChart;
import com.zalronor.securities.trade.stock.trend.TrendRenderer;
import com.zalronor.securities.trade.stock.trend.Viewport;
import com.velrodor.sdk.quote.StockQuote;
import com.velrodor.sdk.quote.model.AnalyData;
import com.velrodor.sdk.quote.model.DetailInfo;
import com.velrodor.sdk.quote.model.IndexDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Renderers call back into this view through the TrendRenderer.Callback methods for layout
 * margins, touch coordinates and precision; the Viewport reports range changes through
 * RangeListener.
 */
public class UPHKMarketTrendView extends View implements View.OnClickListener, View.OnLongClickListener, TrendRenderer.Callback, Viewport.RangeListener {
    public interface OnTrendActionListener {
        void onMainAreaClicked();
        void onViceAreaClicked();
        void onButtonClicked();
        void onCrossStateChanged(boolean show);
        void onExtraListUpdated(List<UPHKMarketTrendExtraView.TrendItem> list);
        void onSelectionChanged(boolean show, int index);
    }

    /**
     * Layout areas recomputed on every onMeasure; main and vice share the same left and right
     * edges, and the gap between them equals the main/vice margin dimension.
     */
    public final Rect mainRect = new Rect();
    public final Rect viceRect = new Rect();
    public final Rect buttonRect = new Rect();

    private Viewport viewport;
    private OnTrendActionListener callback;
    private Paint paint;
    /**
     * Distance a finger must travel before a move is classed as a vertical scroll or a horizontal
     * drag.
     */
    private int touchSlop;
    private float downX;
    private float downY;
    /**
     * Finger spacing captured on the first two-pointer move of a gesture; zero means not yet
     * captured, and ACTION_DOWN resets it.
     */
    private float pinchStartDistance;
    private int precise;
    private boolean crossVisible;
    private boolean isKLine;
    /**
     * Last touch position in view coordinates; drawCrossLines clamps it in place, so after a draw
     * it lies inside the chart areas.
     */
    private final PointF touchPoint = new PointF();
    private boolean longPressed;
    private boolean dragging;
    private boolean pinching;
    private boolean touchInMain;
    /**
     * Horizontal pixel shift applied to the cached bitmap when dragging past either end of the
     * data; animated back to zero on release.
     */
    private float scrollOffset;
    private Animator scrollAnimator;
    private Bitmap cacheBitmap;
    private final Xfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private final Canvas cacheCanvas = new Canvas();
    private final List<TrendRenderer> indicators = new ArrayList<>();

    /**
     * Posted 5000 ms after the finger lifts while the crosshair is shown; click and long press
     * remove it before changing the crosshair themselves.
     */
    private final Runnable hideCrossRunnable = new Runnable() {
        @Override
        public void run() {
            setCrossState(false);
        }
    };

    public UPHKMarketTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOnLongClickListener(this);
        setOnClickListener(this);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(TypefaceCache.getInstance(getContext())
                .getTypeface(getContext(), "fonts/DIN-Regular.otf"));

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        viewport = new Viewport();
        viewport.setListener(this);
    }

    public void setPaddingRight(int paddingRight) {
        setPadding(getPaddingLeft(), getPaddingTop(), paddingRight, getPaddingBottom());
    }

    /**
     * Keys pair with setDisplayArguments so the visible range and scale can be stored in saved
     * state and restored.
     */
    public Bundle getDisplayArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("start_index", viewport.getStart());
        bundle.putInt("end_index", viewport.getEnd());
        bundle.putFloat("scale", viewport.getScale());
        return bundle;
    }

    /**
     * A null bundle leaves the viewport unchanged; missing keys fall back to start 0, end 0 and
     * scale 1.0.
     */
    public void setDisplayArguments(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        viewport.setRange(savedInstanceState.getInt("start_index", 0), savedInstanceState.getInt("end_index", 0), savedInstanceState.getFloat("scale", 1.0f));
    }

    public void setIsKLine(boolean bIsKLine) {
        isKLine = bIsKLine;
    }

    public void setCallback(OnTrendActionListener callback) {
        this.callback = callback;
    }

    public void clearIndicators() {
        indicators.clear();
        setCrossState(false);
    }

    /**
     * Duplicates are ignored; a newly added indicator is brought to the viewport's current range
     * through applyTo.
     */
    public void addIndicator(TrendRenderer indicator) {
        if (!indicators.contains(indicator)) {
            indicators.add(indicator);
            viewport.applyTo(indicator);
        }
    }

    /**
     * While the crosshair is shown the frozen bitmap is replayed, so the redraw is held back;
     * hiding the crosshair calls invalidate, which picks up the change.
     */
    public void setPrecise(int precise) {
        if (precise == this.precise) {
            return;
        }
        this.precise = precise;
        if (!crossVisible) {
            invalidate();
        }
    }

    /**
     * The quote's precision replaces any value set through setPrecise, and the session data goes
     * to every indicator, main and vice.
     */
    public void setTrendData(StockQuote quote, int preClose, List<DetailInfo> data) {
        if (quote == null) {
            return;
        }

        precise = quote.precision;
        for (TrendRenderer indicator : indicators) {
            indicator.updateSessions(preClose, data, quote.market);
        }
        if (!crossVisible) {
            invalidate();
        }
    }

    /**
     * The viewport's total is set from the number of ticks, so a null list gives a total of zero
     * before the indicators receive their period.
     */
    public void setTickData(StockQuote quote, int trade_hour, List<AnalyData> data) {
        if (quote == null) {
            return;
        }

        precise = quote.precision;
        viewport.setTotal(data != null ? data.size() : 0);
        for (TrendRenderer indicator : indicators) {
            indicator.setPeriod(trade_hour, data);
        }
        if (!crossVisible) {
            invalidate();
        }
    }

    /**
     * The flag picks which group gets the secondary data: true sends it only to main-area
     * indicators, false only to vice-area indicators.
     */
    public void setDetailData(StockQuote quote, boolean green, List<IndexDataItem> data) {
        if (quote == null) {
            return;
        }

        precise = quote.precision;
        for (TrendRenderer indicator : indicators) {
            if ((indicator instanceof StockTrendChart) || (indicator instanceof CandleRenderer)) {
                if (green) {
                    indicator.setSecondaryData(data);
                }
            } else if (!green) {
                indicator.setSecondaryData(data);
            }
        }
        if (!crossVisible) {
            invalidate();
        }
    }

    /**
     * Can be called more than once; the canvas is detached even when no bitmap exists, so it is
     * never left holding a recycled bitmap.
     */
    public void releaseBitmap() {
        if (cacheBitmap != null) {
            cacheBitmap.recycle();
            cacheBitmap = null;
        }
        cacheCanvas.setBitmap(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int buttonWidth = getResources().getDimensionPixelSize(R.dimen.market_stock_trend_index_button_width);
        int margin = getResources().getDimensionPixelSize(R.dimen.market_stock_trend_main_vice_margin);
        int top = (int) ((getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - margin) * 0.7F);
        int bottom = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - margin - top;
        mainRect.set(getPaddingLeft(), getPaddingTop(), getMeasuredWidth() - getPaddingRight(), getPaddingTop() + top);
        viceRect.set(getPaddingLeft(), getMeasuredHeight() - getPaddingBottom() - bottom, getMeasuredWidth() - getPaddingRight(), getMeasuredHeight() - getPaddingBottom());
        buttonRect.set(getMeasuredWidth() - getPaddingRight() - buttonWidth, 12, getMeasuredWidth() - getPaddingRight(), getPaddingTop() - 12);
    }

    @Override
    public boolean isTouchAvailable() {
        return crossVisible;
    }

    @Override
    public int getMainMarginTop() {
        return mainRect.top;
    }

    @Override
    public int getMainViceMargin() {
        return viceRect.top - mainRect.bottom;
    }

    @Override
    public float getRealTouchX() {
        return touchPoint.x - mainRect.left;
    }

    @Override
    public float getTouchY(TrendRenderer indicator) {
        if ((indicator instanceof StockTrendChart) || (indicator instanceof CandleRenderer)) {
            return touchPoint.y - mainRect.top;
        }
        return touchPoint.y - viceRect.top;
    }

    @Override
    public int getPrecise() {
        return precise;
    }

    /**
     * These hit tests truncate the float touch point to whole pixels.
     */
    private boolean isTouchInMain() {
        return this.mainRect.contains(((int) this.touchPoint.x), ((int) this.touchPoint.y));
    }

    private boolean isTouchInVice() {
        return this.viceRect.contains(((int) this.touchPoint.x), ((int) this.touchPoint.y));
    }

    private boolean isTouchInButton() {
        return this.buttonRect.contains(((int) this.touchPoint.x), ((int) this.touchPoint.y));
    }

    @Override
    public void onClick(View v) {
        if (this.dragging) {
            return;
        }
        if (this.crossVisible) {
            removeCallbacks(this.hideCrossRunnable);
            setCrossState(false);
        } else if (isTouchInMain()) {
            if (this.callback != null) {
                this.callback.onMainAreaClicked();
            }
        } else if (isTouchInVice()) {
            if (this.callback != null) {
                this.callback.onViceAreaClicked();
            }
        } else if (isTouchInButton()) {
            if (this.callback != null) {
                this.callback.onButtonClicked();
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.dragging || this.pinching) {
            return false;
        }
        this.longPressed = true;
        getParent().requestDisallowInterceptTouchEvent(true);
        removeCallbacks(this.hideCrossRunnable);
        setCrossState(true);
        notifyCrossValue();
        return true;
    }

    /**
     * Returns early when the state is unchanged, so the listener fires only on real transitions.
     * Main-area and vice-area indicators are given different flags, switched in opposite
     * directions.
     */
    public void setCrossState(boolean show) {
        if (this.crossVisible == show) {
            return;
        }
        this.crossVisible = show;
        if (this.callback != null) {
            this.callback.onCrossStateChanged(show);
        }
        for (TrendRenderer indicator : this.indicators) {
            if ((indicator instanceof StockTrendChart) || (indicator instanceof CandleRenderer)) {
                if (show) {
                    indicator.removeFlags(4);
                } else {
                    indicator.addFlags(4);
                }
            } else if (show) {
                indicator.addFlags(16);
            } else {
                indicator.removeFlags(16);
            }
        }
        invalidate();
    }

    /**
     * Only the first main-area indicator in list order reports its extra items, using the main
     * area's width.
     */
    private void notifyCrossValue() {
        if (this.callback == null) {
            return;
        }
        for (TrendRenderer indicator : this.indicators) {
            if ((indicator instanceof StockTrendChart) || (indicator instanceof CandleRenderer)) {
                this.callback.onExtraListUpdated(indicator.getExtraItems(this.mainRect.width()));
                return;
            }
        }
    }

    /**
     * Outside K-line mode this is always false, so drags and pinches never pan or zoom.
     */
    private boolean isMainAreaHit(int x, int y) {
        return this.isKLine && this.mainRect.contains(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any new touch stops the bounce-back animation and leaves scrollOffset where it stopped.
        if (this.scrollAnimator != null && this.scrollAnimator.isRunning()) {
            this.scrollAnimator.cancel();
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // There is no break here: the down event falls through to the move branch so
            // touchPoint is recorded for click and long-click handling.
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getX();
                this.downY = event.getY();
                this.pinchStartDistance = 0.0f;
                this.touchInMain = isMainAreaHit(((int) this.downX), ((int) this.downY));
                if (this.touchInMain) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (this.crossVisible) {
                        setCrossState(false);
                        // A tap on the main area while the crosshair is shown only hides it, and
                        // returns before super, so no click or long click is started.
                        return true;
                    }
                }
            case MotionEvent.ACTION_MOVE:
                this.touchPoint.set(event.getX(), event.getY());
                if (this.longPressed) {
                    notifyCrossValue();
                    invalidate();
                } else if (this.touchInMain) {
                    if (event.getPointerCount() == 2) {
                        float pointerDx = event.getX(0) - event.getX(1);
                        float pointerDy = event.getY(0) - event.getY(1);
                        float fDistance = (float) Math.sqrt((pointerDx * pointerDx) + (pointerDy * pointerDy));
                        // The first two-pointer move records the spacing and anchors the zoom at
                        // the data index under the fingers' midpoint, measured from the main
                        // area's left edge.
                        if (this.pinchStartDistance == 0.0f) {
                            this.pinchStartDistance = fDistance;
                            float centerX = (event.getX(0) + event.getX(1)) / 2.0f;
                            this.viewport.saveState(this.viewport.indexAt(this.mainRect.width(), centerX - this.mainRect.left));
                        } else if (Math.abs(fDistance - this.pinchStartDistance) >= 10.0f) {
                            this.pinching = true;
                            this.viewport.zoom(fDistance / this.pinchStartDistance);
                        }
                    }
                    if (!this.pinching) {
                        float dx = event.getX() - this.downX;
                        float dy = event.getY() - this.downY;
                        if (!this.dragging) {
                            // A vertical move past the slop hands the gesture back to the parent;
                            // a horizontal one starts a drag. Once dragging, the direction is not
                            // checked again.
                            if (Math.abs(dy) > this.touchSlop && Math.abs(dy) > Math.abs(dx)) {
                                getParent().requestDisallowInterceptTouchEvent(false);
                            } else if (Math.abs(dx) > this.touchSlop && Math.abs(dy) < Math.abs(dx)) {
                                this.dragging = true;
                                this.viewport.resetOffset();
                            }
                        }
                        if (this.dragging) {
                            // The down point is moved to the current point on each drag step, so
                            // dx is the change since the previous move rather than since the touch
                            // started.
                            this.downX = event.getX();
                            this.downY = event.getY();
                            // overscroll at either edge is shown as an offset instead of moving the viewport
                            float startOffset = this.scrollOffset;
                            float targetOffset = startOffset + dx;
                            float delta;
                            // Example at the end edge with offset 0 and dx -30: target -30 becomes
                            // the offset, delta stays 0, then the damping below makes it -10. A
                            // later dx of +25 gives target 15, so delta is 15, the offset returns
                            // to 0 and the viewport moves by 15.
                            if (this.viewport.isAtEnd()) {
                                if (targetOffset < 0.0f) {
                                    this.scrollOffset = targetOffset;
                                    delta = 0.0f;
                                } else if (this.scrollOffset < 0.0f) {
                                    delta = this.scrollOffset + dx;
                                    this.scrollOffset = 0.0f;
                                } else {
                                    delta = dx;
                                }
                            } else {
                                delta = dx;
                            }
                            if (this.viewport.isAtStart()) {
                                if (targetOffset > 0.0f) {
                                    this.scrollOffset = targetOffset;
                                    delta = 0.0f;
                                } else if (this.scrollOffset > 0.0f) {
                                    delta = this.scrollOffset + dx;
                                    this.scrollOffset = 0.0f;
                                }
                            }
                            // A zero delta means only the offset changed, so an explicit redraw is
                            // needed; moving further from the edge adds only a third of dx, which
                            // gives the stretch its resistance.
                            if (delta == 0.0f) {
                                if (Math.abs(targetOffset) > Math.abs(startOffset)) {
                                    this.scrollOffset = startOffset + dx / 3.0f;
                                }
                                invalidate();
                            }
                            // The viewport receives the negated pixel delta together with the main
                            // area's width; at an edge the delta is zero.
                            this.viewport.dragBy(-delta, this.mainRect.width());
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Parent interception is handed back when the gesture ends.
                getParent().requestDisallowInterceptTouchEvent(false);
                if (this.dragging || this.pinching) {
                    // Turning the event into a cancel before it reaches super stops the View from
                    // firing a click at the end of a drag or pinch.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
                if (this.scrollOffset != 0.0f) {
                    animateScrollBack();
                }
                this.touchInMain = false;
                this.longPressed = false;
                this.dragging = false;
                this.pinching = false;
                if (this.crossVisible) {
                    // A crosshair left visible after the finger lifts hides itself 5000 ms later
                    // unless a click or long press removes the callback first.
                    postDelayed(this.hideCrossRunnable, 5000);
                }
                break;
            default:
                break;
        }
        // super performs click and long-click detection, which triggers onClick and onLongClick
        // above.
        return super.onTouchEvent(event);
    }

    private void animateScrollBack() {
        // ObjectAnimator resolves "scrollX" with a float to setScrollX(float) below, which stores
        // the offset and invalidates; the offset runs through the listed keyframes to 0 over 200
        // ms with acceleration.
        this.scrollAnimator = ObjectAnimator.ofFloat(this, "scrollX", new float[]{this.scrollOffset, 0.1f, 0.0f});
        this.scrollAnimator.setDuration(200);
        this.scrollAnimator.setInterpolator(new AccelerateInterpolator());
        this.scrollAnimator.start();
    }

    private void prepareCacheBitmap() {
        // A bitmap of the current size is reused after being cleared; otherwise, or after
        // recycling or a resize, a new ARGB_4444 bitmap the size of the view replaces it and comes
        // back empty.
        if (this.cacheBitmap == null || this.cacheBitmap.isRecycled() || getWidth() != this.cacheBitmap.getWidth() || getHeight() != this.cacheBitmap.getHeight()) {
            releaseBitmap();
            this.cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
            this.cacheCanvas.setBitmap(this.cacheBitmap);
            return;
        }
        // The shared paint's previous transfer mode is restored so later drawing with it is not
        // cleared too.
        Xfermode oldMode = this.paint.getXfermode();
        this.paint.setXfermode(this.clearMode);
        this.cacheCanvas.drawPaint(this.paint);
        this.paint.setXfermode(oldMode);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBorders(canvas, this.paint);
        if (this.crossVisible || this.scrollOffset != 0.0f) {
            if (this.cacheBitmap != null && !this.cacheBitmap.isRecycled()) {
                canvas.save();
                canvas.translate(this.scrollOffset, 0.0f);
                canvas.drawBitmap(this.cacheBitmap, 0.0f, 0.0f, this.paint);
                canvas.restore();
            }
        } else {
            prepareCacheBitmap();
            drawContentIndicators(this.cacheCanvas);
            canvas.drawBitmap(this.cacheBitmap, 0.0f, 0.0f, this.paint);
        }
        drawOverlayIndicators(canvas);
        if (this.crossVisible) {
            drawCrossLines(canvas, this.paint);
        }
        drawIndexButton(canvas, this.paint);
    }

    private void drawIndexButton(Canvas canvas, Paint paint) {
        // Baseline is (top + bottom - fm.bottom - fm.top) / 2 in integer math, which centres the
        // text vertically; e.g. top 12, bottom 88, fm.top -20, fm.bottom 5 gives 115 / 2 = 57.
        // Horizontal centring uses the measured text bounds held in the shared RectCache
        // rectangle.
        paint.setColor(getResources().getColor(R.color.buy_button_normal_color));
        paint.setStrokeWidth(1.0f);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(this.buttonRect, this.paint);

        String text = getResources().getString(R.string.market_stock_index_text);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.market_stock_trend_title_text_size));
        paint.setColor(Color.WHITE);
        paint.getTextBounds(text, 0, text.length(), RectCache.sharedRect);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        int baseline = ((this.buttonRect.bottom + this.buttonRect.top) - fontMetricsInt.bottom) - fontMetricsInt.top;
        canvas.drawText(text, (this.buttonRect.left + ((this.buttonRect.width() - RectCache.sharedRect.width()) / 2)), baseline / 2, paint);
    }

    private void drawBorders(Canvas canvas, Paint paint) {
        // The style is reset to FILL afterwards so later users of the shared paint start from
        // fill.
        paint.setColor(getResources().getColor(R.color.market_stock_trend_border_color));
        paint.setStrokeWidth(1.0f);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(this.mainRect, this.paint);
        canvas.drawRect(this.viceRect, this.paint);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Each indicator draws in local coordinates: the canvas is shifted to its area's top-left and
     * the indicator receives that area's width and height.
     */
    private void drawContentIndicators(Canvas canvas) {
        for (TrendRenderer indicator : this.indicators) {
            canvas.save();
            if ((indicator instanceof StockTrendChart) || (indicator instanceof CandleRenderer)) {
                canvas.translate(this.mainRect.left, this.mainRect.top);
                indicator.drawMain(canvas, this.paint, this.mainRect.width(), this.mainRect.height());
            } else {
                canvas.translate(this.viceRect.left, this.viceRect.top);
                indicator.drawMain(canvas, this.paint, this.viceRect.width(), this.viceRect.height());
            }
            canvas.restore();
        }
    }

    private void drawOverlayIndicators(Canvas canvas) {
        for (TrendRenderer indicator : this.indicators) {
            canvas.save();
            if ((indicator instanceof StockTrendChart) || (indicator instanceof CandleRenderer)) {
                canvas.translate(this.mainRect.left, this.mainRect.top);
                indicator.drawOverlay(canvas, this.paint, this.mainRect.width(), this.mainRect.height());
            } else {
                canvas.translate(this.viceRect.left, this.viceRect.top);
                indicator.drawOverlay(canvas, this.paint, this.viceRect.width(), this.viceRect.height());
            }
            canvas.restore();
        }
    }

    /**
     * The touch point is clamped in place to the chart. A point in the gap snaps to the nearer
     * edge: with main bottom 695 and vice top 725 the midpoint is 710, so y 705 becomes 695 and y
     * 715 becomes 725. The vertical line is drawn in both areas but skips the gap.
     */
    private void drawCrossLines(Canvas canvas, Paint paint) {
        paint.setColor(getResources().getColor(R.color.market_stock_trend_cross_color));
        paint.setStrokeWidth(1.0f);
        if (this.touchPoint.x < this.mainRect.left) {
            this.touchPoint.x = this.mainRect.left;
        } else if (this.touchPoint.x > this.mainRect.right) {
            this.touchPoint.x = this.mainRect.right;
        }
        if (this.touchPoint.y < this.mainRect.top) {
            this.touchPoint.y = this.mainRect.top;
        } else if (this.touchPoint.y > this.viceRect.bottom) {
            this.touchPoint.y = this.viceRect.bottom;
        } else if (this.touchPoint.y > this.mainRect.bottom && this.touchPoint.y < this.viceRect.top) {
            if (this.touchPoint.y < this.mainRect.bottom + (getMainViceMargin() / 2)) {
                this.touchPoint.y = this.mainRect.bottom;
            } else {
                this.touchPoint.y = this.viceRect.top;
            }
        }
        canvas.drawLine(this.mainRect.left, this.touchPoint.y, this.mainRect.right, this.touchPoint.y, paint);
        float x = getCrossLineX(this.touchPoint.x);
        canvas.drawLine(x, this.mainRect.top, x, this.mainRect.bottom, paint);
        canvas.drawLine(x, this.viceRect.top, x, this.viceRect.bottom, paint);
        drawCrossIndicators(canvas, paint, this.touchPoint.y <= this.mainRect.bottom);
    }

    /**
     * The first main-area indicator supplies the x, and it is given the view's full width; a
     * negative result falls back to the raw touch x, anything else is offset by the main area's
     * left edge.
     */
    private float getCrossLineX(float defaultX) {
        for (TrendRenderer indicator : this.indicators) {
            if ((indicator instanceof StockTrendChart) || (indicator instanceof CandleRenderer)) {
                float value = indicator.valueAt(getWidth());
                return value < 0.0f ? defaultX : this.mainRect.left + value;
            }
        }
        return defaultX;
    }

    /**
     * Only the first indicator belonging to the touched area draws a label; the break after
     * drawing stops the loop, and indicators of the other area are skipped.
     */
    private void drawCrossIndicators(Canvas canvas, Paint paint, boolean isInMain) {
        for (TrendRenderer indicator : this.indicators) {
            if ((indicator instanceof StockTrendChart) || (indicator instanceof CandleRenderer)) {
                if (!isInMain) {
                    continue;
                }
                canvas.save();
                canvas.translate(this.mainRect.left, this.mainRect.top);
                indicator.drawTouchLabel(canvas, paint, this.mainRect.height());
                canvas.restore();
            } else {
                if (isInMain) {
                    continue;
                }
                canvas.save();
                canvas.translate(this.viceRect.left, this.viceRect.top);
                indicator.drawTouchLabel(canvas, paint, this.viceRect.height());
                canvas.restore();
            }
            break;
        }
    }

    /**
     * Animation target for animateScrollBack; every step stores the offset and requests a redraw.
     */
    public void setScrollX(float offset) {
        this.scrollOffset = offset;
        invalidate();
    }

    @Override
    public boolean isScrolling() {
        return false;
    }

    @Override
    public void onRangeChanged(int start, int end, float scale) {
        for (TrendRenderer indicator : this.indicators) {
            indicator.setViewport(start, end, scale);
        }
        invalidate();
    }
}
