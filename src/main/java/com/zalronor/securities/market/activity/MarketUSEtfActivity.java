/*
 * Tabbed screen of US ETF quote lists. Each of seven MarketRiseFallFragment pages is paired with a
 * title from a string array. The starting tab comes from the intent's "selectPosition" extra,
 * which defaults to 0. The back button closes the screen and the search button opens search
 * through MarketNavigator.
 */
package com.zalronor.securities.market.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.velrodor.base.ui.widget.UPTabLayout;
import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.fragment.MarketRiseFallFragment;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.market.view.adapter.MarketFragmentPagerAdapter;

/**
 * 美国ETF的行情列表
 *
 */
public class MarketUSEtfActivity extends UPHKBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private String[] mTitles;
    private int mSelectPosition;

    private UPTabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_us_etf_scrollable_activity);
        initView();
    }

    public void initView() {
        mTitles = getResources().getStringArray(R.array.market_us_etf_type_title);
        // Out-of-range values are not clamped here; setCurrentItem receives this value as it is.
        mSelectPosition = getIntent().getIntExtra("selectPosition",0);
        mTabLayout = (UPTabLayout) findViewById(R.id.tab_layout);
        // Keeps the tab strip at least the common_80 dimension wide.
        mTabLayout.setMinimumWidth((int) getResources().getDimension(R.dimen.common_80));

        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.search_btn).setOnClickListener(this);
        initTabAndViewPager();
    }

    private void initTabAndViewPager() {
        MarketFragmentPagerAdapter adapter = new MarketFragmentPagerAdapter(getSupportFragmentManager());
        // One fragment per tab, in title order. The arguments to newInstance are passed through
        // unchanged.
        MarketBaseFragment[] fragments = new MarketBaseFragment[] {
            MarketRiseFallFragment.newInstance(true, 34),
                MarketRiseFallFragment.newInstance(true, 35),
                MarketRiseFallFragment.newInstance(true, 36),
                MarketRiseFallFragment.newInstance(true, 37),
                MarketRiseFallFragment.newInstance(true, 38),
                MarketRiseFallFragment.newInstance(true, 39),
                MarketRiseFallFragment.newInstance(true, 40)
        };
        // Titles drive the loop. The title array must have no more than seven entries or
        // fragments[i] throws; any extra fragments are simply not added.
        for (int i = 0; i < mTitles.length; i++) {
            adapter.addFragment(mTitles[i], fragments[i]);
        }
        mViewPager.setAdapter(adapter);
        // Keeps two pages on each side of the current one alive instead of recreating them on
        // swipe.
        mViewPager.setOffscreenPageLimit(2);
        // The current item is set before the tabs are linked, so setupWithViewPager takes the
        // pager's selected page as the selected tab.
        mViewPager.setCurrentItem(mSelectPosition);
        mViewPager.addOnPageChangeListener(this);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_btn) {
            finish();
        } else if (view.getId() == R.id.search_btn) {
            MarketNavigator.openSearch(this);
        }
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
}
