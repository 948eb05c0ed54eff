/*
 * Hosts two block-list pages in a ViewPager under a two-tab title bar, each a
 * MarketBlockMoreFragment given setcode 0 and its own type. The launching intent's "type" extra
 * picks the first page shown. Swipes update the tab through onPageSelected and tab clicks move the
 * pager, so the two stay in step.
 */
package com.zalronor.securities.market.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.fragment.MarketBlockMoreFragment;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.market.view.MarketTwoTitleTabView;
import com.zalronor.securities.market.view.adapter.MarketFragmentPagerAdapter;

public class MarketBlockActivity extends UPHKBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener,MarketTwoTitleTabView.TabListener {

    private int mDefaultItem = 0;
    private MarketTwoTitleTabView mTabView;
    private String[] mTitles;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // type 决定初始选中的页签
            int type = getIntent().getIntExtra("type", 0);
            if(type == 1) {
                mDefaultItem = 0;
            } else if(type == 2){
                mDefaultItem = 1;
            }
        }
        setContentView(R.layout.market_block_activity);
        // The array must hold at least two titles, since the tab bar reads indexes 0 and 1.
        mTitles = getResources().getStringArray(R.array.market_block_more_titles);
        initView();
    }

    private void initView() {
        mTabView = (MarketTwoTitleTabView) findViewById(R.id.title_view);
        mTabView.setLeftTabText(mTitles[0]);
        mTabView.setRightTabText(mTitles[1]);
        mTabView.setListener(this);
        mTabView.setOptionalTitleTabView(true);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.search_btn).setOnClickListener(this);
        initTabAndViewPager();
    }

    private void initTabAndViewPager() {
        MarketFragmentPagerAdapter adapter = new MarketFragmentPagerAdapter(getSupportFragmentManager());
        // type[i] pairs each title with its page type: the first title gets 1 and the second 2. A
        // title array longer than two would overrun this array.
        int[] type = {1,2};
        for (int i = 0; i < mTitles.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("setcode", 0);
            bundle.putInt("type", type[i]);
            MarketBlockMoreFragment blockFragment = new MarketBlockMoreFragment();
            blockFragment.setArguments(bundle);
            adapter.addFragment(mTitles[i], blockFragment);
        }
        mViewPager.setAdapter(adapter);
        // With two pages, a limit of 1 keeps both fragments alive while switching.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(mDefaultItem);
        mViewPager.addOnPageChangeListener(this);
        // The tab is selected directly because the listener is attached after setCurrentItem, so
        // onPageSelected does not fire for the first page.
        mTabView.selectTab(mDefaultItem);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mTabView.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            finish();
        } else if (v.getId() == R.id.search_btn) {
            MarketNavigator.openSearch(this);
        }
    }

    @Override
    public void clickLeftTab(final String tab) {
        // mDefaultItem follows tab clicks only; swipes leave it unchanged.
        mDefaultItem = 0;
        mViewPager.setCurrentItem(mDefaultItem);
    }

    @Override
    public void clickRightTab(final String tab) {
        mDefaultItem = 1;
        mViewPager.setCurrentItem(mDefaultItem);
    }
}
