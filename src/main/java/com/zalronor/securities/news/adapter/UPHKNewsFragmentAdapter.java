package com.zalronor.securities.news.adapter;

import android.support.v4.app.FragmentManager;

import com.velrodor.upadv.base.fragment.UPTabPagerAdapter;

/** The news tab pages with their titles, in the order they are added. */
public class UPHKNewsFragmentAdapter extends UPTabPagerAdapter {

    public UPHKNewsFragmentAdapter(FragmentManager fm) {
        super(fm);
    }
}
