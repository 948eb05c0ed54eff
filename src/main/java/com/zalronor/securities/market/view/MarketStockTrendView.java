/*
 * Draws a stock chart split into an upper main pane, for TrendChart and CandleChart layers, and a
 * lower vice pane, for every other BaseIndicator layer. Quote data enters through the three update
 * methods, which pass it to each layer, while a TrendViewport holds the visible range and pushes
 * changes back through onViewportChanged. In K-line mode a touch in the main pane can pan with
 * rubber-banding at the data edges or pinch-zoom; in either mode a long press shows a crosshair
 * that reports values through Callback. Layer content is rendered into an off-screen bitmap that
 * is reused, unchanged, while the crosshair or an overscroll offset is active. Overlays, borders
 * and the crosshair are drawn live on every frame. layerManager is created in onFinishInflate, so
 * the layer and display-argument methods need that to have run first.
 */
package com.zalronor.securities.market.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import com.zalronor.securities.market.RectHolder;
import com.zalronor.securities.market.util.MarketUtils;
import com.zalronor.securities.market.view.chart.BaseIndicator;
import com.zalronor.securities.market.view.chart.CandleChart;
import com.zalronor.securities.market.view.chart.TrendChart;
import com.zalronor.securities.market.view.chart.TrendViewport;
import com.velrodor.sdk.quote.StockQuote;
import com.velrodor.sdk.quote.model.AnalyData;
import com.velrodor.sdk.quote.model.DetailInfo;
import com.velrodor.sdk.quote.model.IndexDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 分时控件
 *
 */
public class MarketStockTrendView extends View implements View.OnClickListener, View.OnLongClickListener, TrendViewport.ViewportListener, BaseIndicator.Callback {
    /**
     * Fixed at construction from the landscape check. It selects the main/vice height ratio,
     * blocks onMainClick and is reported by isLandscape.
     */
    private final boolean compactLayout;
    /**
     * Both pane rectangles are recomputed on every measure, in view coordinates including padding.
     */
    public final Rect mainRect = new Rect();
    public final Rect viceRect = new Rect();
    /**
     * Last touch position in view coordinates. drawCrossLines clamps it into the panes by writing
     * to it directly.
     */
    private final PointF touchPoint = new PointF();
    private final Xfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    /**
     * Draws into cacheBitmap. prepareCache binds it and releaseCache unbinds it.
     */
    private final Canvas cacheCanvas = new Canvas();
    /**
     * Drawing order of the layers. Main-pane and vice-pane layers share this one list and are told
     * apart with instanceof.
     */
    private final List<BaseIndicator> layers = new ArrayList<>();

    private int precise;
    private boolean isKLine;
    /**
     * Set by an accepted long press and cleared on up or cancel. While it is set, move events
     * drive the crosshair instead of panning.
     */
    private boolean longPressed;
    private boolean crossState;
    private Paint paint;
    private TrendViewport layerManager;
    private Bitmap cacheBitmap;
    private Callback callback;
    private float downX;
    private float downY;
    private int touchSlop;
    private boolean horizontalScrolling;
    private boolean touchInMain;
    /**
     * Finger distance at the start of a pinch. 0 means no baseline has been taken yet for this
     * gesture.
     */
    private float pinchDistance;
    /**
     * Once a pinch has zoomed, this stays set until the finger lifts, so the rest of the gesture
     * cannot pan.
     */
    private boolean scaling;
    /**
     * Rubber-band shift in pixels while dragging past the first or last data point. When it is
     * nonzero, onDraw shifts the cached bitmap instead of redrawing. animateScrollBack returns it
     * to 0 through setScrollX.
     */
    private float scrollOffset;
    private Animator scrollAnimator;

    /**
     * Posted 10 seconds after the finger lifts while the crosshair is shown. onClick and
     * onLongClick remove it.
     */
    private final Runnable clearCrossRunnable = new Runnable() {
        @Override
        public void run() {
            setCrossState(false);
        }
    };

    public MarketStockTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        compactLayout = MarketUtils.isLandscape(getResources());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Registering both listeners lets super.onTouchEvent, called at the end of onTouchEvent,
        // detect the taps and long presses handled below.
        setOnLongClickListener(this);
        setOnClickListener(this);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(TypefaceCache.getInstance(getContext()).getTypeface(getContext(), "fonts/DIN-Regular.otf"));
        // A drag must pass this distance before it is classed as vertical or horizontal.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        layerManager = new TrendViewport();
        // The viewport reports range and scale changes to onViewportChanged.
        layerManager.setListener(this);
    }

    public void setPaddingRight(int paddingRight) {
        setPadding(getPaddingLeft(), getPaddingTop(), paddingRight, getPaddingBottom());
    }

    /**
     * Packs the visible start, end and scale so that setDisplayArguments can restore the same
     * window later.
     */
    public Bundle getDisplayArguments() {
        Bundle args = new Bundle();
        args.putInt("start_index", layerManager.getStart());
        args.putInt("end_index", layerManager.getEnd());
        args.putFloat("scale", layerManager.getScale());
        return args;
    }

    public void setDisplayArguments(Bundle args) {
        if (null == args) {
            return;
        }
        // Missing keys fall back to start 0, end 0 and scale 1.0.
        layerManager.setRange(args.getInt("start_index", 0), args.getInt("end_index", 0), args.getFloat("scale", 1.0f));
    }

    public void setIsKLine(boolean isKLine) {
        this.isKLine = isKLine;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void clearLayers() {
        layers.clear();
        setCrossState(false);
    }

    /**
     * A new layer is given the current viewport state at once through applyTo. A layer already in
     * the list, by equals, is ignored.
     */
    public void addLayer(BaseIndicator layer) {
        if (!layers.contains(layer)) {
            layers.add(layer);
            layerManager.applyTo(layer);
        }
    }

    public void setPrecise(int precise) {
        if (precise == this.precise) {
            return;
        }
        this.precise = precise;
        // While the crosshair is shown the frozen frame is kept. The new precision shows on the
        // next redraw.
        if (!crossState) {
            invalidate();
        }
    }

    /**
     * A null quote is ignored. The quote's precision replaces the current one, and every layer
     * gets the data tagged with requestId and the quote's market.
     */
    public void updateTrendData(StockQuote stockQuote, int requestId, List<DetailInfo> data) {
        if (null == stockQuote) {
            return;
        }
        this.precise = stockQuote.precision;
        for (BaseIndicator layer : layers) {
            layer.setDataSet(requestId, data, stockQuote.market);
        }
        if (!crossState) {
            invalidate();
        }
    }

    public void updateVolumeData(StockQuote stockQuote, int requestId, List<AnalyData> datas) {
        if (null == stockQuote) {
            return;
        }
        this.precise = stockQuote.precision;
        // The viewport total is set from the list size, 0 for null, before the layers receive the
        // data.
        layerManager.setTotalCount(null != datas ? datas.size() : 0);
        for (BaseIndicator layer : layers) {
            layer.setData(requestId, datas);
        }
        if (!crossState) {
            invalidate();
        }
    }

    public void updateKLineData(StockQuote stockQuote, boolean init, List<IndexDataItem> data) {
        if (null == stockQuote) {
            return;
        }
        this.precise = stockQuote.precision;
        for (BaseIndicator layer : layers) {
            // With init true only main-pane layers get the data; with init false only vice-pane
            // layers get it. Updating both panes therefore takes two calls.
            if (layer instanceof TrendChart || layer instanceof CandleChart) {
                if (init) {
                    layer.onDataChanged(data);
                }
            } else {
                if (!init) {
                    layer.onDataChanged(data);
                }
            }
        }
        if (!crossState) {
            invalidate();
        }
    }

    /**
     * Recycles the cache bitmap and unbinds the canvas. The next onDraw without crosshair or
     * offset recreates it through prepareCache.
     */
    public void releaseCache() {
        if (null != cacheBitmap) {
            cacheBitmap.recycle();
            cacheBitmap = null;
        }
        cacheCanvas.setBitmap(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int margin = getResources().getDimensionPixelSize(R.dimen.market_stock_trend_main_vice_margin);
        final int availableHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - margin;
        // Example: height 500, top and bottom padding 10 each, margin 20 gives available 460. Main
        // is (int)(460*0.7)=322 and vice 138; in compact layout main is (int)305.97=305 and vice
        // 155.
        final int mainHeight = (int) (availableHeight * (compactLayout ? 0.6651584f : 0.7f));
        final int viceHeight = availableHeight - mainHeight;

        mainRect.set(getPaddingLeft(), getPaddingTop(), getMeasuredWidth() - getPaddingRight(), getPaddingTop() + mainHeight);
        // The vice pane is anchored to the bottom padding, so viceRect.top - mainRect.bottom
        // equals the margin resource exactly.
        viceRect.set(getPaddingLeft(), getMeasuredHeight() - getPaddingBottom() - viceHeight, getMeasuredWidth() - getPaddingRight(), getMeasuredHeight() - getPaddingBottom());
    }

    @Override
    public boolean isLandscape() {
        return compactLayout;
    }

    @Override
    public boolean isTouching() {
        // Layers see the crosshair state as the touching state.
        return crossState;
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
        // Touch x measured from the main pane's left edge.
        return touchPoint.x - mainRect.left;
    }

    @Override
    public float getTouchPosition(BaseIndicator indicator) {
        // Touch y is given relative to the pane the indicator draws in. For example, y 400 with
        // viceRect.top 352 gives 48 for a vice layer.
        if (indicator instanceof TrendChart || indicator instanceof CandleChart) {
            return touchPoint.y - mainRect.top;
        } else {
            return touchPoint.y - viceRect.top;
        }
    }

    @Override
    public int getPrecise() {
        return precise;
    }

    private boolean isTouchInMain() {
        return mainRect.contains((int) touchPoint.x, (int) touchPoint.y);
    }

    private boolean isTouchInVice() {
        return viceRect.contains((int) touchPoint.x, (int) touchPoint.y);
    }

    /**
     * During a horizontal pan the tap is ignored. With the crosshair shown, a tap hides it and
     * cancels the pending auto-hide. Otherwise a tap in the main pane calls onMainClick (not in
     * compact layout) and one in the vice pane calls onViceClick. Taps in the gap or padding do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        if (horizontalScrolling) {
            return;
        }
        if (crossState) {
            removeCallbacks(clearCrossRunnable);
            setCrossState(false);
        } else {
            if (isTouchInMain()) {
                if (null != callback && !compactLayout) {
                    callback.onMainClick();
                }
            } else if (isTouchInVice()) {
                if (null != callback) {
                    callback.onViceClick();
                }
            }
        }
    }

    /**
     * A long press is refused, by returning false, during a pan or pinch. Otherwise it sets
     * longPressed so later moves track the crosshair. It stops the parent from intercepting,
     * cancels any pending auto-hide, shows the crosshair and reports values at once.
     */
    @Override
    public boolean onLongClick(View v) {
        if (horizontalScrolling || scaling) {
            return false;
        }
        longPressed = true;
        getParent().requestDisallowInterceptTouchEvent(true);
        removeCallbacks(clearCrossRunnable);
        setCrossState(true);
        notifyCrossValue();
        return true;
    }

    /**
     * Returns early if the state is unchanged, so the callback fires once per transition.
     * Main-pane and vice-pane layers get flag 4 and flag 16 toggled in opposite directions.
     */
    public void setCrossState(boolean state) {
        if (crossState == state) {
            return;
        }
        crossState = state;
        if (null != callback) {
            callback.onCrossStateChanged(state);
        }
        for (BaseIndicator layer : layers) {
            if (layer instanceof TrendChart || layer instanceof CandleChart) {
                if (state) {
                    layer.removeFlags(4);
                } else {
                    layer.addFlags(4);
                }
            } else {
                if (state) {
                    layer.addFlags(16);
                } else {
                    layer.removeFlags(16);
                }
            }
        }
        invalidate();
    }

    /**
     * Reports extra items from the first main-pane layer only, computed for the main pane width.
     * Nothing is sent if there is no callback or no main-pane layer.
     */
    private void notifyCrossValue() {
        if (null == callback) {
            return;
        }
        for (BaseIndicator layer : layers) {
            if (layer instanceof TrendChart || layer instanceof CandleChart) {
                callback.onExtraItemsChanged(layer.getExtraItems(mainRect.width()));
                break;
            }
        }
    }

    /**
     * Pans, pinches and tap-to-hide only start in K-line mode; in trend mode touchInMain stays
     * false.
     */
    private boolean containsMain(int x, int y) {
        return isKLine && mainRect.contains(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A new touch stops the rubber-band animation wherever it is. scrollOffset keeps that
        // partial value.
        if (null != scrollAnimator && scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // This case has no break, so a down event falls through to the move case, which
            // records touchPoint and runs with a zero delta.
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                pinchDistance = 0.0f;
                touchInMain = containsMain((int) downX, (int) downY);
                if (touchInMain) {
                    // The parent is kept from intercepting until the drag direction is known. A
                    // vertical drag hands control back below.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (crossState) {
                        setCrossState(false);
                        // Returning without calling super means the view's click detection never
                        // sees this down, so hiding the crosshair this way triggers no click or
                        // long press.
                        return true;
                    }
                }
            }
            case MotionEvent.ACTION_MOVE: {
                touchPoint.set(event.getX(), event.getY());
                if (longPressed) {
                    notifyCrossValue();
                    invalidate();
                } else if (touchInMain) {
                    // The first two-finger move records a baseline distance and anchors the data
                    // index under the midpoint. Later moves zoom by the ratio to that baseline
                    // once it differs by at least 10 px; for example, baseline 200 and now 260
                    // zoom by 1.3.
                    if (event.getPointerCount() == 2) {
                        float disX = event.getX(0) - event.getX(1);
                        float disY = event.getY(0) - event.getY(1);
                        float distance = (float) Math.sqrt(disX * disX + disY * disY);
                        if (0 == pinchDistance) {
                            pinchDistance = distance;
                            final int anchorIndex = layerManager.indexAt(mainRect.width(), (event.getX(0) + event.getX(1)) / 2 - mainRect.left);
                            layerManager.saveAnchor(anchorIndex);
                        } else if (Math.abs(distance - pinchDistance) >= 10) {
                            scaling = true;
                            final float scale = distance / pinchDistance;
                            layerManager.zoom(scale);
                        }
                    }
                    if (!scaling) {
                        float deltaX = event.getX() - downX;
                        float deltaY = event.getY() - downY;
                        if (!horizontalScrolling) {
                            // The direction is decided once per gesture. Vertical beyond the slop
                            // releases the parent; horizontal beyond the slop, e.g. deltaX 12 and
                            // deltaY 3 with slop 8, locks into panning and clears the viewport's
                            // scroll remainder.
                            if (Math.abs(deltaY) > touchSlop && Math.abs(deltaY) > Math.abs(deltaX)) {
                                getParent().requestDisallowInterceptTouchEvent(false);
                            } else if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX)) {
                                horizontalScrolling = true;
                                layerManager.clearScrollRemainder();
                            }
                        }
                        if (horizontalScrolling) {
                            // Resetting the down point on each move makes deltaX the change since
                            // the previous move.
                            downX = event.getX();
                            downY = event.getY();
                            float lastOffset = scrollOffset;
                            float newDistance = lastOffset + deltaX;
                            float scrollDistance = deltaX;
                            // At either edge, drag past the data builds up scrollOffset instead of
                            // moving the viewport. At the end with offset 0, a -30 px drag gives
                            // offset -10 after damping and no viewport scroll. Dragging back +30
                            // px from -10 resets the offset to 0 and scrolls the viewport the
                            // remaining 20.
                            if (layerManager.isAtEnd()) {
                                if (newDistance < 0) {
                                    scrollOffset = newDistance;
                                    scrollDistance = 0;
                                } else if (scrollOffset < 0) {
                                    scrollDistance = scrollOffset + deltaX;
                                    scrollOffset = 0;
                                }
                            }
                            // The same rule as at the end, mirrored for the start with positive
                            // offsets.
                            if (layerManager.isAtStart()) {
                                if (newDistance > 0) {
                                    scrollOffset = newDistance;
                                    scrollDistance = 0;
                                } else if (scrollOffset > 0) {
                                    scrollDistance = scrollOffset + deltaX;
                                    scrollOffset = 0;
                                }
                            }
                            // When the viewport does not move, a redraw is forced so the shifted
                            // bitmap follows the offset.
                            if (scrollDistance == 0) {
                                // past an edge only a third of the drag is applied
                                if (Math.abs(newDistance) > Math.abs(lastOffset)) {
                                    // Only a drag moving further from the edge is damped. Pulling
                                    // back keeps the full value set above; for example, offset -10
                                    // and deltaX +4 at the end give -6.
                                    scrollOffset = lastOffset + deltaX / 3;
                                }
                                invalidate();
                            }
                            // The finger movement is negated before it is passed to the viewport.
                            // This call runs even when the distance is 0.
                            layerManager.scrollByPixels(-scrollDistance, mainRect.width());
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                getParent().requestDisallowInterceptTouchEvent(false);
                if (horizontalScrolling || scaling) {
                    // Turning the event into a cancel makes super.onTouchEvent drop the pending
                    // click, so a pan or pinch never ends in onClick.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
                if (0 != scrollOffset) {
                    animateScrollBack();
                }
                touchInMain = false;
                longPressed = false;
                horizontalScrolling = false;
                scaling = false;
                if (crossState) {
                    // The crosshair hides itself 10 seconds after lift unless a tap or a new long
                    // press removes this callback first.
                    postDelayed(clearCrossRunnable, 10000);
                }
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * The animator drives the "scrollX" property as floats, which uses setScrollX(float). It moves
     * the offset through 0.1 to 0 over 200 ms.
     */
    private void animateScrollBack() {
        scrollAnimator = ObjectAnimator.ofFloat(this, "scrollX", scrollOffset, 0.1f, 0.0f);
        scrollAnimator.setDuration(200);
        scrollAnimator.setInterpolator(new AccelerateInterpolator());
        scrollAnimator.start();
    }

    private void prepareCache() {
        // The bitmap is rebuilt when it is missing, recycled or the wrong size. Otherwise it is
        // wiped in place with the CLEAR mode so the previous frame does not show through, and the
        // paint's prior xfermode is restored for later drawing.
        if (null == cacheBitmap || cacheBitmap.isRecycled() || getWidth() != cacheBitmap.getWidth() || getHeight() != cacheBitmap.getHeight()) {
            releaseCache();
            cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
            cacheCanvas.setBitmap(cacheBitmap);
        } else {
            Xfermode xfermode = paint.getXfermode();
            paint.setXfermode(clearXfermode);
            cacheCanvas.drawPaint(paint);
            paint.setXfermode(xfermode);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBorders(canvas, paint);

        // Layers are re-rendered only without crosshair and offset. Otherwise the last cached
        // frame is reused, shifted by scrollOffset. If no cache exists yet, the layer content is
        // skipped for that frame.
        if (!crossState && 0 == scrollOffset) {
            prepareCache();
            drawLayers(cacheCanvas);
            canvas.drawBitmap(cacheBitmap, 0, 0, paint);
        } else if (null != cacheBitmap && !cacheBitmap.isRecycled()) {
            canvas.save();
            canvas.translate(scrollOffset, 0);
            canvas.drawBitmap(cacheBitmap, 0, 0, paint);
            canvas.restore();
        }

        // Overlays and the crosshair are drawn directly every frame, on top of the cached content.
        drawLayerOverlays(canvas);
        if (crossState) {
            drawCrossLines(canvas, paint);
        }
    }

    /**
     * Leaves the shared paint in FILL style with the border color and a stroke width of 1.
     */
    private void drawBorders(Canvas canvas, Paint paint) {
        paint.setColor(getResources().getColor(R.color.market_stock_trend_border_color));
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);

        canvas.drawRect(mainRect, paint);
        canvas.drawRect(viceRect, paint);

        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Each layer draws in pane-local coordinates, because the canvas is translated to its pane's
     * top-left and the pane size is passed in.
     */
    private void drawLayers(Canvas canvas) {
        for (BaseIndicator layer : layers) {
            canvas.save();
            if (layer instanceof TrendChart || layer instanceof CandleChart) {
                canvas.translate(mainRect.left, mainRect.top);
                layer.drawContent(canvas, paint, mainRect.width(), mainRect.height());
            } else {
                canvas.translate(viceRect.left, viceRect.top);
                layer.drawContent(canvas, paint, viceRect.width(), viceRect.height());
            }
            canvas.restore();
        }
    }

    private void drawLayerOverlays(Canvas canvas) {
        for (BaseIndicator layer : layers) {
            canvas.save();
            if (layer instanceof TrendChart || layer instanceof CandleChart) {
                canvas.translate(mainRect.left, mainRect.top);
                layer.drawOverlay(canvas, paint, mainRect.width(), mainRect.height());
            } else {
                canvas.translate(viceRect.left, viceRect.top);
                layer.drawOverlay(canvas, paint, viceRect.width(), viceRect.height());
            }
            canvas.restore();
        }
    }

    private void drawCrossLines(Canvas canvas, Paint paint) {
        paint.setColor(getResources().getColor(R.color.market_stock_trend_cross_color));
        paint.setStrokeWidth(1);
        // Clamping writes back into touchPoint: x is limited to the main pane, and y to the span
        // from the main top to the vice bottom.
        if (touchPoint.x < mainRect.left) {
            touchPoint.x = mainRect.left;
        } else if (touchPoint.x > mainRect.right) {
            touchPoint.x = mainRect.right;
        }

        if (touchPoint.y < mainRect.top) {
            touchPoint.y = mainRect.top;
        } else if (touchPoint.y > viceRect.bottom) {
            touchPoint.y = viceRect.bottom;
        } else if (touchPoint.y > mainRect.bottom && touchPoint.y < viceRect.top) {
            // A y in the gap snaps to the nearer pane edge. For example, with main bottom 332 and
            // vice top 352, y 340 becomes 332 and y 345 becomes 352.
            if (touchPoint.y < mainRect.bottom + getMainViceMargin() / 2) {
                touchPoint.y = mainRect.bottom;
            } else {
                touchPoint.y = viceRect.top;
            }
        }

        float y = touchPoint.y;
        // mindLine is half the main width measured from x 0, not from mainRect.left. Left of it,
        // the horizontal line stops short by the width of RectHolder.sharedRect, where
        // drawCrossLabels places the labels.
        int mindLine=mainRect.width() / 2;
        if (touchPoint.x<mindLine){
            canvas.drawLine(mainRect.left, y, mainRect.right-RectHolder.sharedRect.width(), y, paint);
        }else{
            canvas.drawLine(mainRect.left, y, mainRect.right, y, paint);
        }


        float x = alignToLayerX(touchPoint.x);
        float mainTop = mainRect.top;
        float mainBottom = mainRect.bottom;

        canvas.drawLine(x, mainTop, x, mainBottom, paint);
        canvas.drawLine(x, viceRect.top, x, viceRect.bottom, paint);

        // After clamping, any y at or above mainRect.bottom selects the main pane's label.
        drawCrossLabels(canvas, paint, touchPoint.y <= mainRect.bottom, touchPoint);
    }

    /**
     * Only the first main-pane layer is asked, using the right content edge of the view. A
     * negative answer keeps the raw touch x; otherwise the answer is offset by mainRect.left.
     */
    private float alignToLayerX(float x) {
        for (BaseIndicator layer : layers) {
            if (layer instanceof TrendChart || layer instanceof CandleChart) {
                final float alignX = layer.getValueAtX(getWidth() - getPaddingRight());
                if (alignX < 0) {
                    return x;
                } else {
                    return mainRect.left + alignX;
                }
            }
        }
        return x;
    }

    /**
     * Draws the cursor label of only the first layer belonging to the touched pane, then stops.
     * Left of mindLine the label sits at crossValueX; for example, main right 1000 and shared
     * width 120 give 800 in K-line mode and 864 in trend mode. Otherwise it sits at the pane's
     * left edge.
     */
    private void drawCrossLabels(Canvas canvas, Paint paint, boolean inMain, PointF touchPoint) {
        int mindLine=mainRect.width() / 2;
        float crossValueX;
        if (isKLine){
            crossValueX=mainRect.right - RectHolder.sharedRect.width()-80;
        }else{
            crossValueX=mainRect.right - RectHolder.sharedRect.width()-16;
        }
        for (BaseIndicator layer : layers) {
            if (layer instanceof TrendChart || layer instanceof CandleChart) {
                if (!inMain) {
                    continue;
                }
                canvas.save();
                if (touchPoint.x<mindLine){
                    canvas.translate(crossValueX, mainRect.top);
                }else{
                    canvas.translate(mainRect.left, mainRect.top);
                }
                layer.drawCursorLabel(canvas, paint, mainRect.height());
                canvas.restore();
            } else {
                if (inMain) {
                    continue;
                }
                canvas.save();
                if (touchPoint.x<mindLine){
                    canvas.translate(crossValueX, viceRect.top);
                }else{
                    canvas.translate(mainRect.left, viceRect.top);
                }
                layer.drawCursorLabel(canvas, paint, viceRect.height());
                canvas.restore();
            }
            break;
        }
    }

    /**
     * Called by the scroll-back animator on each frame. When the offset reaches 0, onDraw renders
     * the layers into the cache again.
     */
    public void setScrollX(float x) {
        scrollOffset = x;
        invalidate();
    }

    @Override
    public void onViewportChanged(int start, int end, float scale) {
        for (BaseIndicator layer : layers) {
            layer.setViewport(start, end, scale);
        }
        invalidate();
    }

    /**
     * onCrossStateChanged fires on each crosshair transition. onExtraItemsChanged fires on a long
     * press and on each crosshair move, and the click methods fire from taps on the panes.
     */
    public interface Callback {
        void onCrossStateChanged(boolean crossing);
        void onIndexChanged(boolean main, int index);
        void onExtraItemsChanged(List<MarketStockTrendExtraView.ItemInfo> itemInfos);
        void onMainClick();
        void onViceClick();
    }
}
