/*
 * Tracks which slice of a chart's data is visible, as a start and end index and a zoom scale, and
 * reports each change to one ViewportListener. setTotalCount sizes the data and resets the window.
 * Scrolling moves the window without resizing it, and zoom resizes it around a pivot saved earlier
 * by saveAnchor. applyTo copies the current window into a BaseIndicator.
 */
package com.zalronor.securities.market.view.chart;

/**
 * 保存走势图的视图显示范围，包括可视数据的起始结束下标，区间跟BaseIndicator中的一致
 *
 */

public class TrendViewport {
    private ViewportListener listener;
    private int startIndex;
    private int endIndex;
    private float scale = 1;

    /**
     * Window length that zoom compares against to decide whether the indexes must move.
     */
    private int visibleCount = 60;
    private float minScale = 1;
    private int totalCount;
    private float scrollRemainder;

    /**
     * Snapshot taken by saveAnchor. zoom works from it, so amount is the total factor since the
     * snapshot, not a step.
     */
    private int anchorStart;
    private int anchorEnd;
    private int pivot;
    private float anchorScale = 1;
    private static final float MAX_SCALE = 2;

    public void setRange(int start, int end, float scale) {
        // An empty range is ignored, and the listener hears only of real changes.
        if (start == end) {
            return;
        }
        if (startIndex != start || endIndex != end || this.scale != scale) {
            this.startIndex = start;
            this.endIndex = end;
            this.scale = scale;
            if (listener != null) {
                listener.onViewportChanged(startIndex, endIndex, scale);
            }
        }
    }

    public void applyTo(BaseIndicator indicator) {
        indicator.setViewport(startIndex, endIndex, scale);
    }

    public void setListener(ViewportListener listener) {
        this.listener = listener;
    }

    public int getStart() {
        return startIndex;
    }

    public int getEnd() {
        return endIndex;
    }

    public float getScale() {
        return scale;
    }

    public void setTotalCount(int totalCount) {
        if (this.totalCount != totalCount) {
            // For example, 240 items give minScale 0.25 and a window from 180 to 240, while 30
            // items give minScale 1 and a window from 0 to 30. A range set while the count was
            // still zero is kept.
            minScale = totalCount != 0 ? Math.min(60f / totalCount, 1) : 1;
            if ((startIndex == 0 && endIndex == 0) || this.totalCount > 0) {
                endIndex = Math.max(0, totalCount);
                startIndex = Math.max(0, endIndex - 60);
                scale = 1;
            }
            this.totalCount = totalCount;
            visibleCount = Math.min(endIndex - startIndex, totalCount);

            if (listener != null) {
                listener.onViewportChanged(startIndex, endIndex, scale);
            }
        }
    }

    public int scrollByItems(int swipeItems) {
        int itemLen = 0;
        if (swipeItems >= 0) {
            // Clamped to the data bounds, returning the shift actually applied. For example, with
            // a total of 240, an end of 230 and a swipe of 20, the window moves 10.
            if (totalCount - endIndex < swipeItems) {
                itemLen = totalCount - endIndex;
            } else {
                itemLen = swipeItems;
            }
        } else {
            if (startIndex + swipeItems < 0) {
                itemLen = -startIndex;
            } else {
                itemLen = swipeItems;
            }
        }
        if (itemLen != 0) {
            startIndex += itemLen;
            endIndex += itemLen;
            if (listener != null) {
                listener.onViewportChanged(startIndex, endIndex, scale);
            }
        }
        return itemLen;
    }

    public void clearScrollRemainder() {
        scrollRemainder = 0;
    }

    public void scrollByPixels(float distance, int totalWidth) {
        scrollRemainder += distance;
        // With width 600 and scale 1, one item spans 10 px, so a distance of 25 scrolls 2 items
        // and keeps 5 for the next call.
        final float itemSpace = pixelsForItems(totalWidth);

        final int itemsScrolled = (int) (scrollRemainder / itemSpace);
        scrollRemainder -= itemsScrolled * itemSpace;

        final int animItemsScrolled = scrollByItems(itemsScrolled);

        // We may have been unable to scroll (e.g. at the min/max)
        // Reset scroll remainder for smooth behavior.
        if (animItemsScrolled != itemsScrolled) {
            scrollRemainder = 0;
        }
    }

    public int indexAt(int totalWidth, float px) {
        final float itemSpace = pixelsForItems(totalWidth);
        return (int) (px / itemSpace) + startIndex;
    }

    public void saveAnchor(int pivotIndex) {
        anchorStart = startIndex;
        anchorEnd = endIndex;
        anchorScale = scale;
        pivot = pivotIndex;
    }

    public void zoom(float amount) {
        boolean dirty = false;

        // Example: an anchor of 180 to 240 at scale 1 with amount 2 gives scale 2 and length 30.
        // Pivot 210 then yields start 195 and end 225.
        float newScale = anchorScale * amount;
        if (newScale > MAX_SCALE) {
            newScale = MAX_SCALE;
        }
        if (newScale < minScale) {
            newScale = minScale;
        }
        int newLength = Math.round(60 / newScale);
        int oldLength = anchorEnd - anchorStart;
        int newLen = Math.round(oldLength / amount);
        // Length is kept at no less than 30 items, or the 60/scale length if that is larger, and
        // at most the total count or 500.
        if (newLen < 30) {
            newLen = 30;
        }
        if (newLength > newLen) {
            newLen = newLength;
        }
        if (newLen > Math.min(totalCount, 500)) {
            newLen = Math.min(totalCount, 500);
        }
        dirty = scale != newScale;
        this.scale = newScale;

        if (newLen != visibleCount) {
            visibleCount = newLen;
            // The pivot, the index saved by saveAnchor, keeps its relative place while the window
            // grows or shrinks around it.
            startIndex = pivot - Math.round((pivot - anchorStart) * ((float) newLen / oldLength));
            if (startIndex <= 0) {
                startIndex = 0;
            }
            endIndex = startIndex + newLen;
            // A window that runs past the end is shifted back so that it ends at totalCount.
            if (endIndex > totalCount) {
                endIndex = totalCount;
                startIndex = totalCount - newLen;
            }

            dirty = true;
        }

        if (dirty) {
            if (listener != null) {
                listener.onViewportChanged(startIndex, endIndex, scale);
            }
        }
    }

    float pixelsForItems(int measuredWidth) {
        // At scale 1, sixty items fill the width, and scale 2 makes each item twice as wide.
        return measuredWidth * scale / 60f;
    }

    public boolean isAtEnd() {
        // True only when the window ends at the last item and the end index is at least 60/scale,
        // for example 30 at scale 2.
        if (endIndex == totalCount && endIndex >= (60f / scale)) {
            return true;
        }
        return false;
    }

    public boolean isAtStart() {
        return startIndex == 0;
    }

    public interface ViewportListener {
        void onViewportChanged(int start, int end, float scale);
    }
}
