/*
 * Pages a prebuilt list of views: each view is added to the pager when its page is created, serves
 * as its own page key, and is removed when the page is destroyed.
 */
package com.zalronor.securities.market.view.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed list of views.
 */
public class MarketViewPagerAdapter extends PagerAdapter {
    private final ArrayList<? extends View> mViews;

    public MarketViewPagerAdapter(ArrayList<? extends View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        // A view can have one parent only, so it must not sit in another layout here.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
