/*
 * Shows the history screen as a tabbed pager. It builds one history fragment and hands it, with
 * tab titles from a string array, to a pager adapter. It then links the tab strip to the ViewPager
 * and opens at the page index passed in the "into_history_stocks" extra. The activity listens for
 * page changes to track the current page index, and it detaches that listener when destroyed.
 */
package com.zalronor.securities.trade.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.adapter.UPHKIPOPagerAdapter;
import com.zalronor.securities.trade.fragment.UPHKHistoryIPOFragment;
import com.zalronor.securities.trade.fragment.UPHKTradeBaseFragment;
import com.velrodor.base.ui.widget.UPTabLayout;

import java.util.ArrayList;

/**
 * 历史记录活动页
 */

public class UPHKHistoryActivity extends UPHKTradeBaseActivity
        implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    /**
     * Page index the pager starts on. It is 0 when the launching intent has no extra, and it is
     * later overwritten as pages scroll.
     */
    private int mCurrentPager = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_history);
        initView();
    }

    private void initView() {
        findViewById(R.id.action_back).setVisibility(View.VISIBLE);
        mCurrentPager = getIntent().getIntExtra("into_history_stocks", 0);
        TextView title = (TextView) findViewById(R.id.action_title);
        title.setText(getString(R.string.ipo_stock_history_record_text));
        // Only one fragment is added here; the tab labels come separately from the string array
        // resource.
        ArrayList<UPHKTradeBaseFragment> fragments = new ArrayList<>();
        fragments.add(new UPHKHistoryIPOFragment());
        String[] tabs = getResources().getStringArray(R.array.ipo_his_fragments);

        UPHKIPOPagerAdapter adapter = new UPHKIPOPagerAdapter(tabs, getSupportFragmentManager());
        adapter.setFragments(fragments);

        UPTabLayout tabLayout = (UPTabLayout) findViewById(R.id.ipo_tabs);
        tabLayout.setTextSize(getResources().getDimensionPixelSize(R.dimen.menu_text_size));
        tabLayout.setTextColor(getResources().getColor(R.color.fz_common_white));
        tabLayout.setSelectedTextColor(getResources()
                .getColor(R.color.background_color));

        mViewPager = (ViewPager) findViewById(R.id.ipo_pager);

        mViewPager.setAdapter(adapter);
        // The start page is set after the adapter is attached, because ViewPager ignores a page
        // index while it has no adapter or the adapter has no pages.
        mViewPager.setCurrentItem(mCurrentPager);
        tabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(this);
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // onPageScrolled reports the index of the leftmost visible page, so mCurrentPager follows
        // the page during drags as well as after it settles.
        mCurrentPager = i;
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy where the pager was never assigned; after the listener
        // is removed, clearing the field drops the pager reference.
        if (null != mViewPager) {
            mViewPager.removeOnPageChangeListener(this);
            mViewPager = null;
        }
    }
}
