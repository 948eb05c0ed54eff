/*
 * Hosts the watchlist screen as a ViewPager of four child fragments, all stocks, HK, US and HS,
 * with a tab layout bound to the pager. Tab titles come from each child's getFragmentTitle, so the
 * tab order is the array order. Three OptionalStock lists are only stored and returned through
 * getters and setters, and the refresh and page-change callbacks have empty bodies.
 */
package com.zalronor.securities.market.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.view.adapter.MarketFragmentPagerAdapter;
import com.zalronor.securities.user.sdk.account.OptionalStock;
import com.velrodor.base.ui.widget.UPTabLayout;

import java.util.List;

/**
 * 行情 -- 自选
 *
 */
public class MarketOptionalFragment extends MarketBaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * These lists are only held here for other code to set and read; nothing in this class fills
     * them or reacts to them.
     */
    private List<OptionalStock> mHSOptionalList;
    /**
     * Public, so it can be read or replaced directly as well as through its accessors.
     */
    public List<OptionalStock> mHKOptionalList;
    private List<OptionalStock> mUSOptionalList;

    private UPTabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_optional_fragment;
    }

    @Override
    public void initView(View view) {
        mTabLayout = view.findViewById(R.id.tab_layout);
        mViewPager = view.findViewById(R.id.view_pager);

        initTabAndViewPager();
    }

    private void initTabAndViewPager() {
        // Create an adapter with the fragments we show on the ViewPager
        MarketFragmentPagerAdapter adapter = new MarketFragmentPagerAdapter(getChildFragmentManager());

        // The array order sets the page and tab order: index 0 is all stocks, then HK, US and HS.
        MarketBaseFragment[] fragments = new MarketBaseFragment[]{
                new MarketOptionalAllFragment(),
                new MarketOptionalHKFragment(),
                new MarketOptionalUSFragment(),
                new MarketOptionalHSFragment()
        };

        for (MarketBaseFragment fragment : fragments) {
            adapter.addFragment(fragment.getFragmentTitle(getContext()), fragment);
        }
        mViewPager.setAdapter(adapter);
        // With four pages and a limit of 3 on each side, every page stays in memory from any
        // position; e.g. from page 0, pages 1 to 3 are kept.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);
        // Registered after the adapter and first page are set; its callbacks have empty bodies.
        mViewPager.addOnPageChangeListener(this);

        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void startRefreshData() {

    }

    @Override
    public void stopRefreshData() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public List<OptionalStock> getHKOptionalList() {
        return mHKOptionalList;
    }

    public void setHKOptionalList(List<OptionalStock> HKOptionalList) {
        mHKOptionalList = HKOptionalList;
    }

    public List<OptionalStock> getHSOptionalList() {
        return mHSOptionalList;
    }

    public void setHSOptionalList(List<OptionalStock> HSOptionalList) {
        mHSOptionalList = HSOptionalList;
    }

    public List<OptionalStock> getUSOptionalList() {
        return mUSOptionalList;
    }

    public void setUSOptionalList(List<OptionalStock> USOptionalList) {
        mUSOptionalList = USOptionalList;
    }
}
