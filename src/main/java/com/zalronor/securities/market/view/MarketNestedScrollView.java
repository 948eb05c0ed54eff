/*
 * Vertical ScrollView that acts as a nested-scrolling child, sharing each drag and fling with an
 * enclosing nested-scrolling parent. A down starts a vertical nested scroll. Each move first
 * offers the Y delta to the parent, then reports what this view would consume and what is left,
 * and lets ScrollView handle the move only when the parent neither consumed any of it nor shifted
 * the view. Up or cancel offers the fling to the parent and ends the nested scroll. mNestedYOffset
 * and the two reused int[2] arrays carry the parent's movement between moves of one gesture.
 */
package com.zalronor.securities.market.view;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.VelocityTrackerCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class MarketNestedScrollView extends ScrollView implements NestedScrollingChild{
    /** 上一个x坐标*/
    private int mLastMotionX;
    /** 上一个y坐标*/
    private int mLastMotionY;
    /** 最小速度*/
    private int mMinVelocity;
    /** 最大速度*/
    private int mMaxVelocity;
    /** 当前手势的指针id*/
    private int mPointerId;
    /** 嵌套滚动累计的y轴偏移值*/
    private int mNestedYOffset;

    /** 速度追踪工具*/
    private VelocityTracker velocityTracker;

    /**
     * 嵌套滚动的偏移量与消耗量
     */
    private final int[] mScrollOffset = new int[2];
    private final int[] mScrollConsumed = new int[2];

    /** 当前view内部处理嵌套滚动的实现工具*/
    private final NestedScrollingChildHelper mChildHelper;

    public MarketNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The helper is created before setNestedScrollingEnabled, because that override and every
        // other NestedScrollingChild method here forward to it.
        mChildHelper=new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);

        // Both fling limits are in pixels per second, scaled for the screen. mMaxVelocity caps the
        // tracked velocity, and mMinVelocity is the speed a vertical fling must exceed before it
        // is offered to the parent.
        mMaxVelocity= ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        mMinVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public MarketNestedScrollView(Context context) {
        this(context, null);
    }

    /** 添加速度追踪事件*/
    private void addVelocityTracker(MotionEvent motionEvent){
        if (velocityTracker==null){
            velocityTracker=VelocityTracker.obtain();
        }
        velocityTracker.addMovement(motionEvent);
    }

    /** 回收速度追踪工具*/
    private void recycleVelocityTracker(){
        if (velocityTracker!=null){
            velocityTracker.recycle();
            velocityTracker=null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The copy is taken before ev is shifted below. During a move it receives only that move's
        // parent offsets, and it is the event ScrollView is given.
        MotionEvent motionEvent=MotionEvent.obtain(ev);
        boolean result=false;
        int actionMasked= MotionEventCompat.getActionMasked(ev);
        int offset;
        if (actionMasked== MotionEvent.ACTION_DOWN){
            mNestedYOffset=0;
        }
        // Shifts ev by everything the parent has moved this view during the gesture, so Y
        // positions stay comparable even after the view itself has moved in the window.
        ev.offsetLocation(0,mNestedYOffset);

        // Other actions, such as a second pointer going down, match no case and return false
        // without reaching ScrollView.
        switch (actionMasked){
            case MotionEvent.ACTION_DOWN:
                mLastMotionX=(int)ev.getX();
                mLastMotionY=(int)ev.getY();
                addVelocityTracker(ev);
                // Only the first pointer's id is kept, and the velocity at the end of the gesture
                // is read for that pointer.
                mPointerId=ev.getPointerId(0);
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                result=super.onTouchEvent(ev);
               break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up: a last Y of 500 and a current Y of 480 give
                // 20, meaning the content should scroll down by 20.
                offset=(int)(mLastMotionY-ev.getY());

                addVelocityTracker(ev);
                velocityTracker.computeCurrentVelocity(1000,mMaxVelocity);

                //先把滚动偏移分发给父控件预先消费
                if (dispatchNestedPreScroll(0,offset,mScrollConsumed,mScrollOffset)){
                    // Whatever the parent took is removed, so an offset of 20 with 8 consumed
                    // leaves 12 for this view.
                    offset-=mScrollConsumed[1];//y轴偏移量
                    //复写touch事件Y坐标
                    motionEvent.offsetLocation(0,mScrollOffset[1]);
                    mNestedYOffset+=mScrollOffset[1];
                }

                //记录scrollY然后计算上一次父控件滚动距离 ，因为在拦截滚动事件可能会调用dispatchNestedScroll继续提醒父控件滚动，所以当前值可能不是上一次的了
                int scrollY=getScrollY();

                //计算上一次父控件滚动距离
                mLastMotionY=(int)(ev.getY()-mScrollOffset[1]);
                //计算当前控件移动到的Y轴偏移量
                int newOffset=Math.max(0,scrollY+offset);
                //得到当前控件Y轴滚动的之后剩下的偏移量
                int rest=offset-(newOffset-scrollY);

                //将父控件通知子控件后剩余未被消费的x轴和y轴的偏移量执行内部的滑动操作
                if (dispatchNestedScroll(0,newOffset-scrollY,0,rest,mScrollOffset)){
                    //如果值发生了变化
                    mLastMotionY-=mScrollOffset[1];
                    motionEvent.offsetLocation(0,mScrollOffset[1]);
                    mNestedYOffset+=mScrollOffset[1];

                }
                // When the parent consumed part of the move or moved the view on this step,
                // ScrollView does not see the move, so the drag is not applied twice.
                if (mScrollConsumed[1]==0
                        &&mScrollOffset[1]==0){
                    result=super.onTouchEvent(motionEvent);
                    motionEvent.recycle();
                }
                mLastMotionX=(int)ev.getX();
                mLastMotionY=(int)ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                addVelocityTracker(ev);
                velocityTracker.computeCurrentVelocity(1000,mMaxVelocity);
                // descendant is read from the X velocity and horizontal from the Y velocity.
                int descendant=(int)VelocityTrackerCompat.getXVelocity(velocityTracker,mPointerId);
                int horizontal=(int)VelocityTrackerCompat.getYVelocity(velocityTracker,mPointerId);
                // Only the up of a mostly vertical gesture above the system minimum is offered. The
                // sign is flipped so an upward finger fling gives a positive scroll velocity.
                if (actionMasked==MotionEvent.ACTION_UP&&Math.abs(horizontal)>Math.abs(descendant)&&Math.abs(horizontal)>mMinVelocity){
                    if (dispatchNestedPreFling(0,-horizontal)){
                        // The parent took the fling: ScrollView gets a cancel, so it ends the drag
                        // without flinging too.
                        motionEvent.setAction(MotionEvent.ACTION_CANCEL);
                        ev=motionEvent;
                    }else{
                        // When the parent did not pre-consume the fling, it is told of it along
                        // with whether this view can still scroll in that direction, and
                        // ScrollView then receives the original up.
                        dispatchNestedFling(0,-horizontal,canScrollVertically(-horizontal));
                    }
                }
                // The tracker is released and the nested scroll ended on both up and cancel, so
                // the next gesture starts clean, and ScrollView's own fling below reaches no parent.
                recycleVelocityTracker();
                stopNestedScroll();
                result=super.onTouchEvent(ev);
                break;
        }
        return result;
    }

    /**
     * Every NestedScrollingChild method below forwards to mChildHelper, which finds the parent in
     * startNestedScroll and keeps it until stopNestedScroll.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        mChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mChildHelper.isNestedScrollingEnabled();
    }

    /** 开始滚动嵌套*/
    @Override
    public boolean startNestedScroll(int axes) {
        return mChildHelper.startNestedScroll(axes);
    }

    /** 停止滚动嵌套*/
    @Override
    public void stopNestedScroll() {
        mChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return mChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return mChildHelper.dispatchNestedPreScroll(dx,dy,consumed,offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed,dxUnconsumed,dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
