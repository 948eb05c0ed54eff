/*
 * Shows the stock list held by MarketNavigator as swipeable landscape pages, starting at the
 * "default" index from the intent with the given display bundle. Leaving by back or by
 * enterPortMode returns the shown index and that page's display arguments as a RESULT_OK result,
 * so the caller can restore the same stock and chart state.
 */
package com.zalronor.securities.market.stock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.market.view.adapter.MarketStockPagerAdapter;
import com.velrodor.sdk.quote.StockQuote;

import java.util.ArrayList;

public class MarketStockLandActivity extends UPHKBaseActivity {
    private ViewPager mViewPager;
    private MarketStockPagerAdapter mAdapter;
    private ArrayList<StockQuote> mDataList;

    private int mDefaultItem;

    private Bundle mDisplayArguments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes before setContentView when the intent is null or the list is empty, so the code
        // after this can assume a non-empty list.
        if (!checkAndInit(getIntent())) {
            finish();
            return;
        }
        setContentView(R.layout.market_stock_activity_land);
        initView();
    }

    private boolean checkAndInit(Intent intent) {
        if (intent == null) {
            return false;
        }
        mDataList = MarketNavigator.getStockList();
        // The start index defaults to 0 and is not clamped here.
        mDefaultItem = intent.getIntExtra("default", 0);
        mDisplayArguments = intent.getBundleExtra("display_index");
        return !(mDataList == null || mDataList.size() <= 0);
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        initViewPager();
    }

    private void initViewPager() {
        mAdapter = new MarketStockPagerAdapter(getSupportFragmentManager(), mDataList);
        mAdapter.setDisplayArgs(mDefaultItem, mDisplayArguments);
        mViewPager.setAdapter(mAdapter);
        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(mDefaultItem);
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        int current = mViewPager.getCurrentItem();
        data.putExtra("default", current);
        // The result carries the current page and its fragment's display arguments, so the caller
        // can reopen the same state.
        data.putExtra("display_index", mAdapter.getItem(current).getDisplayArguments());
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }

    public void goPrePage() {
        int current = mViewPager.getCurrentItem();
        if (current - 1 >= 0) {
            mViewPager.setCurrentItem(current - 1, true);
        }
    }

    public void goNextPage() {
        int current = mViewPager.getCurrentItem();
        // Stops at the last page. For example, with 3 pages and current item 2, 3 > 2 and the
        // pager does not move.
        if (current + 1 <= mViewPager.getAdapter().getCount() - 1) {
            mViewPager.setCurrentItem(current + 1, true);
        }

    }

    /**
     * Sends the same result as back, then finishes directly. The close button in
     * MarketStockFragment calls it.
     */
    public void enterPortMode() {
        Intent data = new Intent();
        int current = mViewPager.getCurrentItem();
        data.putExtra("default", current);
        data.putExtra("display_index", mAdapter.getItem(current).getDisplayArguments());
        setResult(RESULT_OK, data);
        finish();
    }
}
