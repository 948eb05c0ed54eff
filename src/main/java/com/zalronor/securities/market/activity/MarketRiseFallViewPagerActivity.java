/*
 * Hosts a tabbed pager of rise/fall list fragments. The integer "type" extra chooses the tab set,
 * the tab titles and the header text, and it defaults to 100001. onCreate first picks a scrollable
 * or fixed tab layout from the "Scrollable" extra, then initView reads the other extras, sets the
 * header, wires the back and search buttons and builds the pager. initTitles and initFragmentArray
 * switch on the same stored type, and the pager loop pairs their arrays index by index, so each
 * case must yield as many titles as fragments.
 */
package com.zalronor.securities.market.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.velrodor.base.ui.widget.UPTabLayout;
import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.fragment.MarketRiseFallFragment;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.market.view.adapter.MarketFragmentPagerAdapter;

/**
 * 排行榜、热门分类、中概股、标普500、沪深港通、涨跌幅榜等页面
 */
public class MarketRiseFallViewPagerActivity extends UPHKBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Page kind from the "type" extra. The three switch methods read it, so it must be set before
     * any of them runs, which initView does.
     */
    private int mType;

    /**
     * Set from the "Scrollable" extra in onCreate, and used only to choose which layout is
     * inflated.
     */
    private boolean mIsScrollable;

    /**
     * Tab index shown first, taken from the "display_index" extra with a default of 0.
     */
    private int mSelectPosition;

    private UPTabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Tab labels. The pager loop iterates over their length and uses the same index into
     * mFragments, so mFragments needs at least as many entries.
     */
    private String[] mTitles;
    private MarketBaseFragment[] mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be chosen before setContentView, and both layouts must contain every id
        // that initView and initActivityTitle look up.
        mIsScrollable = getIntent().getBooleanExtra("Scrollable", false);
        if (mIsScrollable) {
            setContentView(R.layout.market_us_etf_scrollable_activity);
        } else {
            setContentView(R.layout.market_us_etf_activity);
        }
        initView();
    }

    public void initView() {
        mType = getIntent().getIntExtra("type", 100001);
        mSelectPosition = getIntent().getIntExtra("display_index", 0);
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);

        // The header text depends on mType, so this call comes only after mType is read above.
        initActivityTitle();

        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.search_btn).setOnClickListener(this);

        initTabAndViewPager();

    }

    private void initTabAndViewPager() {
        initTitles();
        MarketFragmentPagerAdapter adapter = new MarketFragmentPagerAdapter(getSupportFragmentManager());
        initFragmentArray();
        // Example: type 100003 gives two fragments, newInstance(true, 7) then newInstance(false,
        // 7), which are added under the first and second titles of its string array.
        for (int i = 0; i < mTitles.length; i++) {
            MarketBaseFragment fragment = mFragments[i];
            adapter.addFragment(mTitles[i], fragment);
        }
        mViewPager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive, so switching between nearby
        // tabs does not recreate their fragments.
        mViewPager.setOffscreenPageLimit(2);
        // Selects the requested tab once the adapter is attached; ViewPager clamps a position past
        // the last page to the last page.
        mViewPager.setCurrentItem(mSelectPosition);
        mViewPager.addOnPageChangeListener(this);
        // Runs after setAdapter and setCurrentItem, so the tab layout is linked to a pager that
        // already has its pages and its selection.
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

    private void initTitles() {
        // Each handled type maps to one string-array resource. A type with no matching case leaves
        // mTitles unchanged.
        switch (mType) {
            case 100001:
                mTitles = getResources().getStringArray(R.array.market_hk_sort_title);
                break;
            case 100002:
                mTitles = getResources().getStringArray(R.array.market_hot_sort_title);
                break;
            case 100003:
                mTitles = getResources().getStringArray(R.array.market_zgg_sort_title);
                break;
            case 100004:
                mTitles = getResources().getStringArray(R.array.market_bp_sort_title);
                break;
            case 100005:
                mTitles = getResources().getStringArray(R.array.market_gt_sort_title);
                break;
            case 100006:
                mTitles = getResources().getStringArray(R.array.market_ggt_sort_title);
                break;
            case 100007:
                mTitles = getResources().getStringArray(R.array.market_hs_sort_title);
                break;
        }
    }

    /**
     * Builds one fragment per tab, in the same order as the title array for the same type. Each
     * fragment gets a boolean flag and an integer code through MarketRiseFallFragment.newInstance.
     */
    private void initFragmentArray() {
        switch (mType) {
            // For 100001 a single true-flagged page with code 100 comes first, then codes 5 and 6
            // each appear twice, once with true and once with false, giving five tabs.
            case 100001:
                mFragments = new MarketBaseFragment[]{
                        MarketRiseFallFragment.newInstance(true, 100),
                        MarketRiseFallFragment.newInstance(true, 5),
                        MarketRiseFallFragment.newInstance(false, 5),
                        MarketRiseFallFragment.newInstance(true, 6),
                        MarketRiseFallFragment.newInstance(false, 6)};
                break;
            case 100002:
                mFragments = new MarketBaseFragment[]{
                        MarketRiseFallFragment.newInstance(true, 26),
                        MarketRiseFallFragment.newInstance(true, 27),
                        MarketRiseFallFragment.newInstance(true, 28)};
                break;
            case 100003:
                mFragments = new MarketBaseFragment[]{
                        MarketRiseFallFragment.newInstance(true, 7),
                        MarketRiseFallFragment.newInstance(false, 7)};
                break;
            case 100004:
                mFragments = new MarketBaseFragment[]{
                        MarketRiseFallFragment.newInstance(true, 8),
                        MarketRiseFallFragment.newInstance(false, 8)};
                break;
            case 100005:
                mFragments = new MarketBaseFragment[]{
                        MarketRiseFallFragment.newInstance(true, 29),
                        MarketRiseFallFragment.newInstance(true, 30)};
                break;
            case 100006:
                mFragments = new MarketBaseFragment[]{
                        MarketRiseFallFragment.newInstance(true, 31),
                        MarketRiseFallFragment.newInstance(true, 32)};
                break;
            case 100007:
                mFragments = new MarketBaseFragment[]{
                        MarketRiseFallFragment.newInstance(true, 44),
                        MarketRiseFallFragment.newInstance(false, 44)};
                break;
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

    /**
     * Sets the header from mType using the same seven values as the titles and fragments. Any
     * other value leaves the text as the layout defines it.
     */
    private void initActivityTitle() {

        TextView textView = findViewById(R.id.activity_title);
        switch (mType) {
            case 100001:
                textView.setText("排行榜");
                break;
            case 100002:
                textView.setText("热门分类");
                break;
            case 100003:
                textView.setText("中概股");
                break;
            case 100004:
                textView.setText("标普500");
                break;
            case 100005:
                textView.setText("沪深港通(北向)");
                break;
            case 100006:
                textView.setText("沪深港通(南向)");
                break;
            case 100007:
                textView.setText("涨跌幅榜");
                break;
        }
    }
}
