/*
 * Supplies a ViewPager with fragments from a list set after construction and with titles from an
 * array given at construction. The page count follows the fragment list alone, so the title array
 * needs at least as many entries as there are fragments.
 */
package com.zalronor.securities.trade.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalronor.securities.trade.fragment.UPHKTradeBaseFragment;

import java.util.ArrayList;

public class UPHKIPOPagerAdapter extends FragmentPagerAdapter {

    private String[] mPageTitle;

    private ArrayList<UPHKTradeBaseFragment> fragments;

    public UPHKIPOPagerAdapter(String[] pageTitles, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.mPageTitle = pageTitles;
    }

    public void setFragments(ArrayList<UPHKTradeBaseFragment> fragments) {
        this.fragments = fragments;
    }

    public void setFirstTabTitle(String title){
        // Writes into the same array the caller passed to the constructor, then asks the pager to
        // refresh its titles.
        mPageTitle[0] = title;
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPageTitle[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
