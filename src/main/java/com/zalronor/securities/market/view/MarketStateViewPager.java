/*
 * ViewPager that tells the fragments of a MarketFragmentPagerAdapter which page is current,
 * marking the current page's fragment active and the previously active one inactive. A page change
 * made by dragging is applied only once the pager is idle, while a change made without a drag is
 * applied as soon as the page is selected. The listener is registered in onFinishInflate, so this
 * works only for inflated instances, and setAdapter resets tracking to page 0.
 */
package com.zalronor.securities.market.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.zalronor.securities.base.view.UPHKViewPager;
import com.zalronor.securities.market.view.adapter.MarketFragmentPagerAdapter;

/**
 * 只在非拖动状态下更新Fragment激活状态的ViewPager
 */
public class MarketStateViewPager extends UPHKViewPager {
    // 上一个选中的索引
    private int mLastPage;
    // 是否正在滚动
    private boolean mIsScrolling;
    // 页面改变监听
    private final ViewPager.OnPageChangeListener mStatePageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (!mIsScrolling) {
                setFragmentSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Only dragging sets the flag. A settle started by setCurrentItem leaves it false, so
            // onPageSelected applies that change at once.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                mIsScrolling = true;
            } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                mIsScrolling = false;
                // Applies whichever page the drag ended on, including the page it started from.
                setFragmentSelected(getCurrentItem());
            }
        }
    };

    public MarketStateViewPager(Context context) {
        this(context, null);
    }

    public MarketStateViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // 设置页面改变监听
        this.addOnPageChangeListener(mStatePageChangeListener);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // 初始化变量
        mLastPage = 0;
        mIsScrolling = false;
        // 激活首个Fragment
        setFragmentSelected(0);
    }

    /**
     * 设置Fragment状态
     * @param position 当前索引
     */
    private void setFragmentSelected(int position) {
        // With any other adapter type, the fragments are left untouched.
        if (getAdapter() instanceof MarketFragmentPagerAdapter) {
            MarketFragmentPagerAdapter adapter = (MarketFragmentPagerAdapter) getAdapter();
            // 如果索引改变,取消上一个的激活状态
            if (mLastPage != position) {
                // Re-selecting the same page skips deactivation, so the active fragment is not
                // switched off and back on.
                adapter.getItem(mLastPage).setActiveState(false);
            }
            // 保存当前索引
            mLastPage = position;
            // 激活当前索引的Fragment
            adapter.getItem(position).setActiveState(true);
        }
    }
}
