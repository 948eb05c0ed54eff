/*
 * Hosts the market screen: a tab bar over a view pager of four market pages, plus a level-2 switch
 * bar. initView builds the pager, sets the bar's first state and registers a receiver for login
 * and level-2 broadcasts, and onDestroy unregisters it. The receiver hides or shows the bar as
 * those events arrive. The static closedByUser flag on MarketL2SwitchBar is shared with that view
 * and decides, together with L2StateManager, whether the bar may show. Both refresh callbacks are
 * empty here.
 */
package com.zalronor.securities.market.fragment;

import android.os.Build;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.zalronor.securities.market.L2StateManager;
import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.l2.view.MarketL2SwitchBar;
import com.zalronor.securities.market.view.adapter.MarketFragmentPagerAdapter;
import com.velrodor.base.ui.widget.UPTabLayout;

public class MarketFragment extends MarketBaseFragment implements ViewPager.OnPageChangeListener {

    private UPTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Kept so onDestroy can unregister the same instance; it stays null until initView runs, which
     * onDestroy checks.
     */
    private BroadcastReceiver mReceiver;
    private MarketL2SwitchBar mMarketL2SwitchBar;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_fragment;
    }

    @Override
    public void initView(View content) {
        mTabLayout = (UPTabLayout) content.findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) content.findViewById(R.id.view_pager);
        mMarketL2SwitchBar = (MarketL2SwitchBar) content.findViewById(R.id.market_l2_switch_bar);
        // The bar's state is set once here from L2StateManager; later changes come through the
        // receiver registered next.
        initTabAndViewPager();
        showLv2SwitchBar();
        registerReceiver();
    }

    private void registerReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast can arrive while the fragment is detached but still registered;
                // isAdded stops it from touching views, resources or getString then.
                if (!isAdded()) return;
                if ("BEINIU.ACTION_LOGIN_STATE_CHANGE".equals(intent.getAction())) {
                    int state = intent.getIntExtra("KEY_LOGIN_STATE", 1);
                    // Only these three login states hide the bar. Any other state, or a missing
                    // extra (read as 1), leaves it as it is.
                    if (state == 2 || state == 32 || state == 256) {

                        mMarketL2SwitchBar.setVisibility(View.GONE);

                    }

                } else if ("velrodor.sdk.market.ACTION_L2_LOGIN_SUCCESS".equals(intent.getAction())) {
                    mMarketL2SwitchBar.setVisibility(View.GONE);
                } else if ("velrodor.sdk.market.ACTION_L2_KICK_OFF".equals(intent.getAction())) {
                    // Clearing the shared flag lets the bar show again even if the user closed it
                    // earlier.
                    MarketL2SwitchBar.closedByUser = false;
                    mMarketL2SwitchBar.setVisibility(View.VISIBLE);
                } else if ("velrodor.sdk.market.ACTION_L2_LOGIN_FAILED".equals(intent.getAction())) {
                    Toast.makeText(getContext(), getString(R.string.market_l2_restart_failed), Toast.LENGTH_SHORT).show();
                    // Re-evaluates from L2StateManager and closedByUser instead of forcing the bar
                    // visible.
                    showLv2SwitchBar();
                }
            }

        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BEINIU.ACTION_LOGIN_STATE_CHANGE");
        intentFilter.addAction("velrodor.sdk.market.ACTION_L2_LOGIN_SUCCESS");
        intentFilter.addAction("velrodor.sdk.market.ACTION_L2_KICK_OFF");
        intentFilter.addAction("velrodor.sdk.market.ACTION_L2_LOGIN_FAILED");
        // Only the app's own broadcasts are meant (targetSdk 34 needs the flag), as in MarketMainFragment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getContext().registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(mReceiver, intentFilter);
        }
    }

    private void showLv2SwitchBar() {
        if (!isAdded()) return;
        // Visible only when both hold; for example, kicked off but closed by the user gives GONE.
        if (L2StateManager.isKickedOff() && !MarketL2SwitchBar.closedByUser) {
            mMarketL2SwitchBar.setVisibility(View.VISIBLE);
        } else {
            mMarketL2SwitchBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void startRefreshData() {

    }

    @Override
    public void stopRefreshData() {

    }

    private void initTabAndViewPager() {
        MarketFragmentPagerAdapter adapter = new MarketFragmentPagerAdapter(getChildFragmentManager());
        MarketHKFragment hkFragment = new MarketHKFragment();
        hkFragment.setTabSelectedListener(new TabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // Lets the Hong Kong page move the outer pager, with smooth scrolling.
                mViewPager.setCurrentItem(position, true);
            }
        });

        // This order is the tab order, and the position given to onTabSelected indexes into it.
        MarketBaseFragment[] fragment = {
                hkFragment,
                new MarketUSFragment(),
                new MarketHSFragment(),
                new MarketHSGTFragment()
        };

        for (MarketBaseFragment fm : fragment) {
            adapter.addFragment(fm.getFragmentTitle(getContext()), fm);
        }

        mViewPager.setAdapter(adapter);
        // With four pages, a limit of 3 keeps every page alive from any position, so switching
        // tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(this);
        mTabLayout.setupWithViewPager(mViewPager);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver; the null check covers a fragment destroyed before initView
        // ran.
        if (mReceiver != null) {
            getContext().unregisterReceiver(mReceiver);
        }
    }

    @Override
    public void onPageScrolled(int position, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {


    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public interface TabSelectedListener {
        void onTabSelected(int tabIndex);
    }
}
