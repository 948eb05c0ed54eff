/*
 * Top-level market screen with two pages, the optional page and the market page, switched through
 * a two-title tab bar that is kept in step with a view pager. A broadcast receiver registered in
 * onCreate and removed in onDestroy tracks a status sent with ACTION_OPTION_IS_SORTED and drives
 * the left button. At status 0 the button is hidden; at status 1 it shows an edit icon and opens
 * the edit screen; at status 2 it shows a restore icon and cancels the sort. The screen's own
 * refresh methods do nothing.
 */
package com.zalronor.securities.market;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.zalronor.securities.market.activity.MarketOptionalEditActivity;
import com.zalronor.securities.market.fragment.MarketFragment;
import com.zalronor.securities.market.fragment.MarketOptionalFragment;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.market.view.MarketTwoTitleTabView;
import com.zalronor.securities.market.view.adapter.MarketFragmentPagerAdapter;
import com.tfisec.hksecurities.R;

public class MarketMainFragment extends MarketBaseFragment implements ViewPager.OnPageChangeListener,
        View.OnClickListener, MarketTwoTitleTabView.TabListener {

    private MarketTwoTitleTabView mTabView;
    private ViewPager mViewPager;
    private ImageView mLeftView;
    /**
     * Page index, with 0 for the optional page and 1 for the market page; initTabAndViewPager
     * opens this page, which is 0 on first creation.
     */
    private int mCurrentTab;
    private BroadcastReceiver mReceiver;
    /**
     * Status reported for the optional page: 0 hides the left button, 1 shows the edit icon, and 2
     * shows the restore icon.
     */
    private int mOptionalStatus;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOptionalStatus = 0;
        // Registered before any view exists, which is why the receiver checks isAdded and
        // mLeftView before touching the UI.
        registerReceiver();
    }


    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_main_fragment;
    }

    @Override
    public void initView(View root) {
        mLeftView = (ImageView) root.findViewById(R.id.market_left);
        mTabView = (MarketTwoTitleTabView) root.findViewById(R.id.title_view);
        mTabView.setLeftTabText(getString(R.string.market_optional_fragment_title));
        mTabView.setRightTabText(getString(R.string.market_text));
        mTabView.setOptionalTitleTabView(true);
        mTabView.setListener(this);
        mLeftView.setOnClickListener(this);
        root.findViewById(R.id.search_btn).setOnClickListener(this);
        mViewPager = (ViewPager) root.findViewById(R.id.view_pager);
        initTabAndViewPager();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_btn) {
            MarketNavigator.openSearch(getContext());
        } else if (v.getId() == R.id.market_left) {
            // At status 2, the button switches back to status 1 and sends
            // ACTION_OPTION_CANCEL_SORTED through LocalBroadcastManager. At status 1, it opens the
            // edit screen. At status 0, it does nothing.
            if (mOptionalStatus == 2) {
                mOptionalStatus = 1;
                mLeftView.setImageResource(R.drawable.market_optional_edit_icon);
                sendLocalBroadcast(getContext(), new Intent("ACTION_OPTION_CANCEL_SORTED"));
            } else if (mOptionalStatus == 1) {
                startActivity(new Intent(getContext(), MarketOptionalEditActivity.class));
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mTabView.selectTab(position);
        // The left button is shown only on the optional page, and only while a status is set.
        mLeftView.setVisibility((position == 0 && mOptionalStatus != 0) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Moving the pager makes it call onPageSelected, which updates the tab and the left button.
     */
    @Override
    public void clickLeftTab(String tab) {
        mCurrentTab = 0;
        mViewPager.setCurrentItem(mCurrentTab);
    }

    @Override
    public void clickRightTab(String tab) {
        mCurrentTab = 1;
        mViewPager.setCurrentItem(mCurrentTab);
    }

    private void initTabAndViewPager() {
        MarketFragmentPagerAdapter adapter = new MarketFragmentPagerAdapter(getChildFragmentManager());
        // The order matches the tabs: index 0 is the optional page (left tab) and index 1 is the
        // market page (right tab).
        MarketBaseFragment[] fragments = new MarketBaseFragment[]{
                new MarketOptionalFragment(),
                new MarketFragment()
        };
        MarketBaseFragment fragment;
        for (int i = 0; i < fragments.length; i++) {
            fragment = fragments[i];
            adapter.addFragment(fragment.getFragmentTitle(getContext()), fragment);
        }
        mViewPager.setAdapter(adapter);
        // ViewPager raises a limit below 1 to 1, so with two pages both stay created.
        mViewPager.setOffscreenPageLimit(0);
        mViewPager.setCurrentItem(mCurrentTab);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void startRefreshData() {
    }

    @Override
    public void stopRefreshData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            // Unregisters the receiver added in onCreate, so the receiver lives exactly as long as
            // the fragment.
            getContext().unregisterReceiver(mReceiver);
        }
    }

    private void registerReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts that arrive while the fragment is not added are ignored.
                if (!isAdded()) {
                    return;
                }
                if ("ACTION_OPTION_IS_SORTED".equals(intent.getAction())) {
                    // A missing extra counts as 0, which hides the button.
                    mOptionalStatus = intent.getIntExtra("status_key", 0);
                    if (mLeftView != null) {
                        // The edit button is only shown on the optional tab while a status is set
                        mLeftView.setVisibility((mViewPager.getCurrentItem() == 0 && mOptionalStatus != 0) ? View.VISIBLE : View.GONE);
                        if (mOptionalStatus == 2) {
                            mLeftView.setImageResource(R.drawable.market_optional_restore_icon);
                        } else if (mOptionalStatus == 1) {
                            mLeftView.setImageResource(R.drawable.market_optional_edit_icon);
                        }
                    }
                }
            }
        };
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_OPTION_IS_SORTED");
        // From Android 13 the receiver is registered as not exported, so broadcasts from other
        // apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getContext().registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(mReceiver, intentFilter);
        }
    }
}
