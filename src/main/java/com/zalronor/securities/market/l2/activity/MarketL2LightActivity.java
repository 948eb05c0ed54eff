/*
 * Level-2 page showing two MarketL2LightFragment tabs, for index 0 and 1. initView sets the title
 * and help label, finds the tab strip and pager in the shared common layout, and fills the pager.
 * Tapping the right button opens this page's help link.
 */
package com.zalronor.securities.market.l2.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.l2.fragment.MarketL2LightFragment;
import com.zalronor.securities.market.view.adapter.MarketFragmentPagerAdapter;
import com.velrodor.base.ui.widget.UPTabLayout;

/**
 * Level-2行情页面，包含两个标签页
 */
public class MarketL2LightActivity extends MarketL2BaseActivity {
    private UPTabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.market_l2_common_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setActionBarTitle(R.string.market_l2_light_title);
        setActionBarRightText(R.string.market_l2_help_title);
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);

        initTabAndViewPager();
    }

    private void initTabAndViewPager() {
        MarketFragmentPagerAdapter adapter = new MarketFragmentPagerAdapter(getSupportFragmentManager());
        MarketBaseFragment[] fragments = new MarketBaseFragment[]{MarketL2LightFragment.newInstance(0),
                MarketL2LightFragment.newInstance(1)};
        for (MarketBaseFragment fragment : fragments) {
            // Order in the array is tab order, and each tab's label is asked from its own
            // fragment.
            adapter.addFragment(fragment.getFragmentTitle(this), fragment);
        }
        mViewPager.setAdapter(adapter);
        // One offscreen page is enough to keep both of the two fragments alive across tab
        // switches.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(0);
        // Bound after setAdapter and setCurrentItem, so the tabs match a fully set-up pager.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public String getHelpPageUrl() {
        return "https://cdn.example/L2_server/v5/list_sz.html?nav=sdtj";
    }
}
