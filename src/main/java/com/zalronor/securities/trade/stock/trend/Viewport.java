/*
 * Keeps the window of bar indices shown in a chart, as a start inclusive and end exclusive, along
 * with a zoom scale. At scale 1 the window is 60 bars wide. setTotal resets the window to the
 * latest bars. scroll and dragBy move it, and a zoom gesture is saveState followed by zoom calls,
 * which resize it around an anchor index. Each change is reported through RangeListener, and
 * applyTo copies the current window into a TrendRenderer.
 */
package com.zalronor.securities.trade.stock.trend;

public class Viewport {
    /**
     * The bar index that stays in place during a zoom; saveState sets it.
     */
    private int anchor;
    /**
     * Horizontal drag distance, in pixels, not yet converted into whole bars.
     */
    private float pendingOffset;
    private RangeListener listener;
    /**
     * Lowest allowed scale, at which all bars fit; setTotal computes it.
     */
    private float minScale = 1.0f;
    /**
     * Scale, start and end recorded by saveState; zoom works relative to them.
     */
    private float savedScale = 1.0f;
    private float scale = 1.0f;
    private int savedEnd;
    private int savedStart;
    /**
     * Number of bars in the current window; zoom compares against it to detect a change.
     */
    private int visibleCount = 60;
    private int end;
    private int start;
    private int total;

    public interface RangeListener {
        void onRangeChanged(int start, int end, float scale);
    }

    public void setRange(int start, int end, float scale) {
        // An empty range is ignored, and the listener is notified only if something actually
        // differs.
        if (start != end && (this.start != start || this.end != end || this.scale != scale)) {
            this.start = start;
            this.end = end;
            this.scale = scale;
            if (this.listener != null) {
                this.listener.onRangeChanged(this.start, this.end, scale);
            }
        }
    }

    public void applyTo(TrendRenderer renderer) {
        renderer.setViewport(this.start, this.end, this.scale);
    }

    public void setListener(RangeListener listener) {
        this.listener = listener;
    }

    public int getStart() {
        return this.start;
    }

    public int getEnd() {
        return this.end;
    }

    public float getScale() {
        return this.scale;
    }

    public void setTotal(int total) {
        if (this.total != total) {
            // The minimum scale is 60 / total capped at 1, so 120 bars give 0.5 and 40 bars give
            // 1.
            this.minScale = total == 0 ? 1.0f : Math.min(60.0f / total, 1.0f);
            // The window jumps to the last 60 bars when none was set yet or when the previous
            // total was non-zero; a total of 200 gives start 140 and end 200.
            if ((this.start == 0 && this.end == 0) || this.total > 0) {
                this.end = Math.max(0, total);
                this.start = Math.max(0, this.end - 60);
                this.scale = 1.0f;
            }
            this.total = total;
            this.visibleCount = Math.min(this.end - this.start, total);
            if (this.listener != null) {
                this.listener.onRangeChanged(this.start, this.end, this.scale);
            }
        }
    }

    /**
     * Clamps the move so end stays at most total and start stays at least 0, then returns the
     * count actually applied. With total 200, end 190 and count 20, the window moves by 10.
     */
    public int scroll(int count) {
        if (count >= 0) {
            int max = this.total - this.end;
            if (max < count) {
                count = max;
            }
        } else if (this.start + count < 0) {
            count = -this.start;
        }
        if (count != 0) {
            this.start += count;
            this.end += count;
            if (this.listener != null) {
                this.listener.onRangeChanged(this.start, this.end, this.scale);
            }
        }
        return count;
    }

    public void resetOffset() {
        this.pendingOffset = 0.0f;
    }

    /**
     * Converts pixels to whole bars and keeps the remainder for the next call. With width 600 at
     * scale 1 a bar is 10 px, so a delta of 25 scrolls 2 bars and carries 5 px.
     */
    public void dragBy(float deltaX, int width) {
        this.pendingOffset += deltaX;
        float barWidth = barWidth(width);
        int wanted = (int) (this.pendingOffset / barWidth);
        int scroll = scroll(wanted);
        this.pendingOffset -= scroll * barWidth;
        // Past the first or last bar the unscrolled part is dropped, so a drag back moves at once.
        if (scroll != wanted) {
            this.pendingOffset = 0.0f;
        }
    }

    public int indexAt(int width, float x) {
        // With width 600 at scale 1, x = 125 maps to start + 12.
        return ((int) (x / barWidth(width))) + this.start;
    }

    /**
     * Must be called before a zoom gesture, since zoom reads every value stored here.
     */
    public void saveState(int index) {
        this.savedStart = this.start;
        this.savedEnd = this.end;
        this.savedScale = this.scale;
        this.anchor = index;
    }

    public void zoom(float scale) {
        boolean dirty;
        // The gesture factor multiplies the saved scale, and the result is clamped between
        // minScale and 2.
        float newScale = this.savedScale * scale;
        if (newScale > 2.0f) {
            newScale = 2.0f;
        }
        if (newScale < this.minScale) {
            newScale = this.minScale;
        }
        // The window length is the larger of the resized old span (at least 30) and 60 / newScale,
        // capped at min(total, 500). A saved span of 60 with factor 2 gives scale 2 and 30 bars.
        int requestedVisible = Math.round(60.0f / newScale);
        int oldSpan = this.savedEnd - this.savedStart;
        int newVisibleCount = Math.round(oldSpan / scale);
        if (newVisibleCount < 30) {
            newVisibleCount = 30;
        }
        if (requestedVisible > newVisibleCount) {
            newVisibleCount = requestedVisible;
        }
        requestedVisible = Math.min(this.total, 500);
        if (newVisibleCount > requestedVisible) {
            newVisibleCount = requestedVisible;
        }
        if (this.scale != newScale) {
            dirty = true;
        } else {
            dirty = false;
        }
        this.scale = newScale;
        if (newVisibleCount != this.visibleCount) {
            this.visibleCount = newVisibleCount;
            // keep the anchor index at the same relative position
            this.start = this.anchor - Math.round((this.anchor - this.savedStart) * (((float) newVisibleCount) / oldSpan));
            if (this.start <= 0) {
                this.start = 0;
            }
            this.end = this.start + newVisibleCount;
            // An end past the total moves the whole window back so it still holds newVisibleCount
            // bars.
            if (this.end > this.total) {
                this.end = this.total;
                this.start = this.total - newVisibleCount;
            }
            dirty = true;
        }
        if (dirty && this.listener != null) {
            this.listener.onRangeChanged(this.start, this.end, this.scale);
        }
    }

    float barWidth(int width) {
        // Bar width in pixels; 60 bars fill the width at scale 1.
        return (width * this.scale) / 60.0f;
    }

    public boolean isAtEnd() {
        // True at the last bar only if the window holds at least enough bars to fill the width at
        // the current scale.
        return this.end == this.total && this.end >= 60.0f / this.scale;
    }

    public boolean isAtStart() {
        return this.start == 0;
    }
}
