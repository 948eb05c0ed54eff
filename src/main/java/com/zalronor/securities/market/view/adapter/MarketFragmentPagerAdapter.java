package com.zalronor.securities.market.view.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalronor.securities.market.MarketBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a fixed list of market pages with their tab titles. getItem returns the
 * page added at that position (the same instance each time), so callers can switch its active
 * state.
 */
public class MarketFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<String> mTitles = new ArrayList<>();
    private final List<MarketBaseFragment> mFragments = new ArrayList<>();

    public MarketFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(String title, MarketBaseFragment fragment) {
        mTitles.add(title);
        mFragments.add(fragment);
    }

    @Override
    public MarketBaseFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
