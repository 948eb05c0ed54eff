package com.zalronor.securities.market.view.adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.velrodor.sdk.quote.StockQuote;
import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.stock.MarketStockFragment;

import java.util.ArrayList;

/**
 * One stock detail page per stock of the list (prev/next swipes between them). A page is created
 * once and handed back on later calls, with its "data" argument and any display arguments set
 * for its position.
 */
public class MarketStockPagerAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<StockQuote> mDataList;
    private final SparseArray<MarketBaseFragment> mFragments = new SparseArray<>();
    private final SparseArray<Bundle> mDisplayArgs = new SparseArray<>();
    private MarketBaseFragment mPrimary;

    public MarketStockPagerAdapter(FragmentManager fm, ArrayList<StockQuote> dataList) {
        super(fm);
        mDataList = dataList;
    }

    public void setDisplayArgs(int position, Bundle args) {
        mDisplayArgs.put(position, args);
        MarketBaseFragment fragment = mFragments.get(position);
        if (fragment != null) {
            fragment.setDisplayArguments(args);
        }
    }

    @Override
    public MarketBaseFragment getItem(int position) {
        MarketBaseFragment fragment = mFragments.get(position);
        if (fragment == null) {
            fragment = new MarketStockFragment();
            Bundle args = new Bundle();
            args.putParcelable("data", mDataList.get(position));
            fragment.setArguments(args);
            if (mDisplayArgs.get(position) != null) {
                fragment.setDisplayArguments(mDisplayArgs.get(position));
            }
            mFragments.put(position, fragment);
        }
        return fragment;
    }

    /**
     * The page shown is the active one: it refreshes its quote and charts, the one it replaced
     * stops (a plain ViewPager has no active state of its own).
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (object != mPrimary && object instanceof MarketBaseFragment) {
            if (mPrimary != null) {
                mPrimary.setActiveState(false);
            }
            mPrimary = (MarketBaseFragment) object;
            mPrimary.setActiveState(true);
        }
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }
}
