/*
 * Lets a list row slide sideways to reveal its second child. onInterceptTouchEvent records the
 * down point, picks the pressed row and the width to reveal, and takes over the gesture once it
 * turns horizontal. onTouchEvent then scrolls that row with the finger, and on release starts a
 * Scroller whose positions computeScroll applies to the row frame by frame. The pressed row, its
 * reveal width and one VelocityTracker are shared across these calls, and pressing a different
 * slidable row closes the one left open.
 */
package com.zalronor.securities.base.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Scroller;

public class UPHKSlideListView extends ListView {
	private int pressedPosition;    //存储按下时的item位置
	private boolean isSliding;   //记录是否处于滑动  
	private float lastX, downX, downY;//记录触摸时的x值 和按下的x 和y 值  
	private int slideWidth;
	private Scroller scroller;
	private int touchSlop;
	private ViewGroup slidingView;
	private Rect hitRect;
	private VelocityTracker velocityTracker;

	public UPHKSlideListView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UPHKSlideListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		scroller = new Scroller(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		addMovement(ev); //添加触摸事件到速度追踪器
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A new touch stops any running open or close animation, so the row stays where
				// the finger catches it.
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
				downX = lastX = x; //记录x值
				downY = y;
				pressedPosition = pointToPosition(x, y);
				//当滑动最底部或者头部的时候不处理
				if (pressedPosition > 0 && pressedPosition < getAdapter().getCount() - 1) {
					// Only rows strictly between the first and the last adapter position can
					// slide; the row view is found among the visible children by subtracting the
					// first visible position.
					ViewGroup lastSlidingView = slidingView;
					slidingView = (ViewGroup) getChildAt(pressedPosition - getFirstVisiblePosition()); //获取点中的item  
					if (lastSlidingView != null && slidingView != lastSlidingView && lastSlidingView.getScrollX() != 0) {
						//如果点击了别的item 则恢复原状  
						lastSlidingView.scrollTo(0, 0);
					}
					// Only a row with exactly two children can slide; slideWidth -1 marks the row
					// as fixed, and the move and release handling then skip it.
					if (slidingView.getChildCount() == 2) {
						slideWidth = slidingView.getChildAt(1).getWidth();//要滑出来的view宽度  
					} else {
						slideWidth = -1;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				recycleVelocityTracker();
				break;

			case MotionEvent.ACTION_MOVE:
				// Velocity is in pixels per second. The gesture counts as horizontal if it is
				// flung faster than 600 px/s and more sideways than vertically, or if it moved at
				// least touchSlop and more sideways than down.
				velocityTracker.computeCurrentVelocity(1000); //计算速度
				float xVelocity = velocityTracker.getXVelocity(); //获取x方向速度
				float yVelocity = velocityTracker.getYVelocity(); //获取y方向速度
				if ((Math.abs(xVelocity) > 600 && Math.abs(xVelocity) > Math.abs(yVelocity)) || (Math.abs(x - downX) >= touchSlop && Math.abs(x - downX) > Math.abs(y - downY))) {
					//当横向滑动的速度大于600，或横向滑动的位移大于 touchslop
					isSliding = true;
					return true; //不在传递，由自己处理。
				}
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}


	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Unless a horizontal swipe on a middle row is under way, any opened row is closed and the
		// event goes to normal list handling.
		if (isSliding && pressedPosition > 0 && pressedPosition < getAdapter().getCount() - 1) {
			float x = ev.getX();
			addMovement(ev); //加入速度追踪器
			switch (ev.getAction()) {
				case MotionEvent.ACTION_MOVE:
					if (slideWidth != -1) {
						// Moving the finger left gives a positive difference, which raises scrollX
						// and reveals the hidden child; a step is applied only if scrollX stays
						// within (0, slideWidth].
						float realX = lastX - x; //当前位置与历史位置的差
						//只在可滑动的范围内滚动
						if (slidingView.getScrollX() + realX <= slideWidth && slidingView.getScrollX() + realX > 0.0f) {
							slidingView.scrollBy((int) realX, 0);
						}
						lastX = x;
					}
					break;
				case MotionEvent.ACTION_UP:
					if (slideWidth != -1) {
						int currentScrollX = slidingView.getScrollX();//当前位置
						velocityTracker.computeCurrentVelocity(1000); //计算速度
						// A left fling faster than 600 px/s opens the row fully, a right fling
						// closes it, and otherwise the row snaps to the nearer end, with duration
						// in ms equal to the distance in px. For example, slideWidth 200 and
						// scroll 120: 120 >= 100, so it scrolls 80 px more in 80 ms.
						if (velocityTracker.getXVelocity() < -600) {//当速度小于-600时，全部展开
							scroller.startScroll(currentScrollX, 0, slideWidth - currentScrollX, 0, Math.abs((slideWidth - currentScrollX)));
						} else if (velocityTracker.getXVelocity() >= 600) {//速度大于600时，回复原位
							scroller.startScroll(currentScrollX, 0, -currentScrollX, 0, Math.abs(currentScrollX));
						} else if (currentScrollX >= (slideWidth / 2)) {
							scroller.startScroll(currentScrollX, 0, slideWidth - currentScrollX, 0, Math.abs(slideWidth - currentScrollX));
						} else {
							scroller.startScroll(currentScrollX, 0, -currentScrollX, 0, Math.abs(currentScrollX));
						}
						invalidate();
					}
					// Cleared after every release, so the next gesture has to pick its row again.
					slideWidth = -1;
					isSliding = false;
					pressedPosition = -1;
					recycleVelocityTracker();
					break;
			}
			return true; //消费这个事件
		}
		resetSlidingView();
		recycleVelocityTracker();
		return super.onTouchEvent(ev);
	}

	private void recycleVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.clear();
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	private void addMovement(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
	}

	@Override
	public int pointToPosition(int x, int y) {
		int firstVisiblePosition = getFirstVisiblePosition();
		if (hitRect == null) {
			hitRect = new Rect();
		}
		for (int i = getChildCount() - 1; i >= 0; i--) {
			View child = getChildAt(i);
			if (child.getVisibility() == VISIBLE) {
				child.getHitRect(hitRect);
				//如果位置在item上，返回对应的位置
				if (hitRect.contains(x, y)) {
					return firstVisiblePosition + i;
				}
			}
		}
		return INVALID_POSITION;
	}

	@Override
	public void computeScroll() {
		// The Scroller only computes positions; this hook moves the sliding row to each one and
		// requests another frame until the animation ends.
		if (scroller.computeScrollOffset()) {
			slidingView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		}
	}

	/**
	 * Closes the current row at once, without animation.
	 */
	public void resetSlidingView() {
		if (slidingView != null && slidingView.getScrollX() != 0) {
			slidingView.scrollTo(0, 0);
		}
	}

}
