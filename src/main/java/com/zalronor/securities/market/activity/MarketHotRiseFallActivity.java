/*
 * Shows three hot rise/fall rankings as swipeable tabs, each a MarketHKHotRiseFallFragment told
 * which ranking to show through its "hot_title" argument. One string array supplies both the tab
 * labels and these arguments. The launching intent's "title" extra chooses the opening tab by
 * matching it against three strings. The tab layout follows the pager through setupWithViewPager,
 * while this activity's own page callbacks do nothing.
 */
package com.zalronor.securities.market.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.fragment.MarketHKHotRiseFallFragment;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.market.view.adapter.MarketFragmentPagerAdapter;
import com.velrodor.base.ui.widget.UPTabLayout;

public class MarketHotRiseFallActivity extends UPHKBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_hk_hot_rise_fall_activity);
        TextView  activityTitle = (TextView) findViewById(R.id.activity_title);
        activityTitle.setText(getString(R.string.market_hot_sort_text));
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.search_btn).setOnClickListener(this);
        initTabAndViewPager();
    }

    private void initTabAndViewPager() {
        MarketFragmentPagerAdapter adapter = new MarketFragmentPagerAdapter(getSupportFragmentManager());
        // All three pages are the same fragment class; only the title argument tells them apart.
        MarketBaseFragment[] fragments = new MarketBaseFragment[3];
        fragments[0] = new MarketHKHotRiseFallFragment();
        fragments[1] = new MarketHKHotRiseFallFragment();
        fragments[2] = new MarketHKHotRiseFallFragment();
        for (int i = 0; i < fragments.length; i++) {
            MarketBaseFragment fragment = fragments[i];
            // The array is read again on each pass and must hold at least three entries, one per
            // fragment.
            String[] titles = getResources().getStringArray(R.array.market_hot_sort_title);
            Bundle bundle = new Bundle();
            bundle.putString("hot_title", titles[i]);
            fragment.setArguments(bundle);
            adapter.addFragment(titles[i], fragment);
        }
        UPTabLayout mTabLayout = (UPTabLayout) findViewById(R.id.tab_layout);
        ViewPager mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mViewPager.setAdapter(adapter);
        // A limit of 2 with three pages keeps every page alive, so switching tabs does not
        // recreate them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(getCurrentItem());
        mViewPager.addOnPageChangeListener(this);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Compares the intent's title with the red, blue and gqg strings, giving tabs 0, 1 and 2.
     * TextUtils.equals returns false for a missing title, so a null or unmatched title opens tab
     * 0.
     */
    private int getCurrentItem() {
        String titleStr = getIntent().getStringExtra("title");
        if (TextUtils.equals(titleStr, getString(R.string.market_hot_red_text))) {
            return 0;
        } else if (TextUtils.equals(titleStr, getString(R.string.market_hot_blue_text))) {
            return 1;
        } else if (TextUtils.equals(titleStr, getString(R.string.market_hot_gqg_text))) {
            return 2;
        }
        return 0;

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

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.back_btn) {
            finish();
        } else if (v.getId() == R.id.search_btn) {
            MarketNavigator.openSearch(this);
        }
    }
}
