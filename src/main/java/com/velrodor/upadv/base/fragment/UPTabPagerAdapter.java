/*
 * Keeps pages and tab titles in two lists that addTab fills together, so index i of one always
 * matches index i of the other; the pager reads both by position.
 */
package com.velrodor.upadv.base.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over fragments added one by one with their tab titles.
 */
public class UPTabPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public UPTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * getCount follows the list size, so tabs added after the pager is attached need
     * notifyDataSetChanged before the pager sees them.
     */
    public void addTab(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
