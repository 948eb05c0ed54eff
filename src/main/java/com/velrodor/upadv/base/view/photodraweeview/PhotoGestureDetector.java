/*
 * Turns raw touch events into scale, drag and fling callbacks on a GestureListener. onTouch passes
 * each event first to a ScaleGestureDetector, which calls back into onScale and onScaleEnd. It
 * then lets updatePointers choose which finger to follow, and handleAction measures that finger's
 * movement against lastX and lastY. A drag starts only once movement from the recorded start point
 * reaches the touch slop. A VelocityTracker created on ACTION_DOWN collects the drag moves so that
 * ACTION_UP can report a fling, so each gesture must begin with ACTION_DOWN.
 */
package com.velrodor.upadv.base.view.photodraweeview;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class PhotoGestureDetector implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Last recorded position of the tracked pointer; drag deltas are measured from it, and it is
     * reset on down, on each drag step and when tracking passes to another finger.
     */
    float lastX;
    float lastY;
    /**
     * -1 means no pointer is tracked, and updatePointers then looks up pointer id 0 instead.
     */
    private int activePointerId = -1;
    /**
     * Recomputed for every event, because pointer indices shift as fingers lift while pointer ids
     * stay fixed.
     */
    private int activePointerIndex = 0;
    private boolean dragging;
    /**
     * Both thresholds come from ViewConfiguration already scaled to screen density, in pixels.
     */
    private final float minFlingVelocity;
    private final float touchSlop;
    private final GestureListener listener;
    private final ScaleGestureDetector scaleDetector;
    private VelocityTracker velocityTracker;

    public PhotoGestureDetector(Context context, GestureListener gestureListener) {
        scaleDetector = new ScaleGestureDetector(context, this);
        listener = gestureListener;
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        float scaleFactor = scaleGestureDetector.getScaleFactor();
        // Returning false for a NaN or infinite factor means the detector does not treat this step
        // as handled, and the listener never sees the bad value.
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
            return false;
        }
        listener.onScale(scaleFactor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
        return true;
    }

    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        // Returning true lets every pinch proceed to onScale calls.
        return true;
    }

    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        listener.onScaleEnd();
    }

    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    public boolean isDragging() {
        return dragging;
    }

    /**
     * If reading at activePointerIndex throws, for example when the index lookup failed, this
     * falls back to the first pointer's coordinate.
     */
    private float getActiveX(MotionEvent motionEvent) {
        try {
            return MotionEventCompat.getX(motionEvent, activePointerIndex);
        } catch (Exception e) {
            return motionEvent.getX();
        }
    }

    private float getActiveY(MotionEvent motionEvent) {
        try {
            return MotionEventCompat.getY(motionEvent, activePointerIndex);
        } catch (Exception e) {
            return motionEvent.getY();
        }
    }

    public boolean onTouch(MotionEvent motionEvent) {
        // The scale detector sees each event before the drag logic, so isScaling already reflects
        // this event; every event is reported as handled.
        scaleDetector.onTouchEvent(motionEvent);
        int action = MotionEventCompat.getActionMasked(motionEvent);
        updatePointers(action, motionEvent);
        handleAction(action, motionEvent);
        return true;
    }

    private void updatePointers(int action, MotionEvent motionEvent) {
        // Cancel clears the tracked pointer just as a final ACTION_UP does.
        if (action != MotionEvent.ACTION_CANCEL) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    activePointerId = motionEvent.getPointerId(0);
                    break;
                case MotionEvent.ACTION_UP:
                    activePointerId = -1;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // When the active pointer goes up, hand tracking over to the other pointer
                    int actionIndex = MotionEventCompat.getActionIndex(motionEvent);
                    if (MotionEventCompat.getPointerId(motionEvent, actionIndex) == activePointerId) {
                        // Only indices 0 and 1 are swapped: with two fingers down, if index 0 is
                        // the active one and lifts, index 1 becomes active. lastX and lastY jump
                        // to that finger so the next move gives no sudden delta.
                        actionIndex = actionIndex == 0 ? 1 : 0;
                        activePointerId = MotionEventCompat.getPointerId(motionEvent, actionIndex);
                        lastX = MotionEventCompat.getX(motionEvent, actionIndex);
                        lastY = MotionEventCompat.getY(motionEvent, actionIndex);
                        break;
                    }
                    break;
            }
        } else {
            activePointerId = -1;
        }
        // With no active pointer this resolves id 0; if the id is absent, findPointerIndex gives
        // -1 and getActiveX and getActiveY fall back to the first pointer.
        activePointerIndex = MotionEventCompat.findPointerIndex(motionEvent, activePointerId == -1 ? 0 : activePointerId);
    }

    private void handleAction(int action, MotionEvent motionEvent) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A fresh tracker per gesture; this first event is recorded so velocity covers the
                // whole drag.
                velocityTracker = VelocityTracker.obtain();
                if (velocityTracker != null) {
                    velocityTracker.addMovement(motionEvent);
                }
                lastX = getActiveX(motionEvent);
                lastY = getActiveY(motionEvent);
                dragging = false;
                return;
            case MotionEvent.ACTION_UP:
                // A fling is only reported after a real drag. computeCurrentVelocity(1000) gives
                // pixels per second; the larger absolute component is checked against the minimum,
                // and both components are passed negated.
                if (dragging && velocityTracker != null) {
                    lastX = getActiveX(motionEvent);
                    lastY = getActiveY(motionEvent);
                    velocityTracker.addMovement(motionEvent);
                    velocityTracker.computeCurrentVelocity(1000);
                    float xVelocity = velocityTracker.getXVelocity();
                    float yVelocity = velocityTracker.getYVelocity();
                    if (Math.max(Math.abs(xVelocity), Math.abs(yVelocity)) >= minFlingVelocity) {
                        listener.onFling(lastX, lastY, -xVelocity, -yVelocity);
                    }
                }
                // The tracker is released on every up, dragged or not, and rebuilt on the next
                // down.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                    return;
                }
                return;
            case MotionEvent.ACTION_MOVE:
                float activeX = getActiveX(motionEvent);
                float activeY = getActiveY(motionEvent);
                float dx = activeX - lastX;
                float dy = activeY - lastY;
                // Once set, dragging stays true until the next ACTION_DOWN. With a slop of 8 px,
                // dx 6 and dy 6 give about 8.49, so the drag starts and this first delta is
                // delivered.
                if (!dragging) {
                    dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }
                if (dragging) {
                    listener.onDrag(dx, dy);
                    lastX = activeX;
                    lastY = activeY;
                    // Moves before the slop is crossed are not fed to the tracker.
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(motionEvent);
                        return;
                    }
                    return;
                }
                return;
            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                    return;
                }
                return;
            default:
                return;
        }
    }
}
