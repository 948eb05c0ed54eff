/*
 * Hosts the news section: a title bar with a search button above a tab layout bound to a ViewPager
 * whose pages are built from the column codes in sTabTypes. Each page fragment is created by code
 * and receives it under "news_type". The static sForceShowTabIndex, set by goNews, lets other code
 * pick the tab to show; onCreate and onResume apply it, and onResume clears it. While resumed, a
 * connectivity receiver refreshes the current page when the network becomes available.
 */
package com.zalronor.securities.news.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalronor.securities.base.browser.UrlRouter;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.news.adapter.UPHKNewsFragmentAdapter;
import com.zalronor.securities.news.view.UPHKNewsNoScrollViewPage;
import com.velrodor.base.util.NetworkUtil;
import com.velrodor.base.ui.widget.UPTabLayout;
import com.velrodor.sdk.news.model.StatusInfo;

import java.util.ArrayList;
import java.util.List;

public class UPHKNewsFragment extends UPHKNewsBaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private List<StatusInfo> mColumnInfoList;
    private UPHKNewsFragmentAdapter mPageAdapter;
    private UPTabLayout             mTabLayout;
    private UPHKNewsNoScrollViewPage mViewPager;
    /**
     * Index of the selected page. It is restored from state or forced by goNews, and updated on
     * each page selection so the receiver knows which page to refresh.
     */
    private int                     mCurrentItem;
    private BroadcastReceiver       mReceiver;

    /**
     * Shared by all instances; -1 means no pending tab request.
     */
    private static int sForceShowTabIndex = -1;
    /**
     * Order here is the tab order, and findIndexByType turns a code into a tab position by
     * searching this array.
     */
    private static final int[] sTabTypes = {
            202,
            203,
            15
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Saved state wins; the forced index is used only on fresh creation and is not cleared
            // here, because onResume clears it.
            mCurrentItem = savedInstanceState.getInt("default");
        } else {
            // 强制显示某个页
            if (sForceShowTabIndex >= 0) {
                mCurrentItem = sForceShowTabIndex;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateView(inflater, R.layout.up_hk_fragment_news, container);
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(R.id.action_title)).setText(getString(R.string.news_title));
        setTitleBarColor(R.color.background_color);
        view.findViewById(R.id.search_btn).setVisibility(View.VISIBLE);
        view.findViewById(R.id.search_btn).setOnClickListener(this);
        mTabLayout = (UPTabLayout) view.findViewById(R.id.tab_layout);
        mViewPager = (UPHKNewsNoScrollViewPage) view.findViewById(R.id.view_pager);
        mViewPager.setNoScroll(true);
        initTabAndPagerAdapter();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mViewPager != null) {
            outState.putInt("default", mViewPager.getCurrentItem());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a request made while this fragment already exists still
        // switches the tab.
        forceShowTabIfNecessary();
        // The receiver is registered on resume and removed in onStop.
        registerReceiver(getContext());
    }

    @Override
    public void onStop() {
        super.onStop();
        unRegisterReceiver(getContext());
    }

    private void forceShowTabIfNecessary() {
        if (sForceShowTabIndex < 0) {
            return;
        }
        if (sForceShowTabIndex != mViewPager.getCurrentItem()) {
            mViewPager.setCurrentItem(sForceShowTabIndex, false);
        }
        // Cleared so each request is applied only once.
        sForceShowTabIndex = -1;
    }

    private void initTabAndPagerAdapter() {
        mPageAdapter = new UPHKNewsFragmentAdapter(getChildFragmentManager());
        mColumnInfoList = getColumnList();
        // Codes for which getFragmentByType returns null are skipped, so there can be fewer tabs
        // than codes.
        if (mColumnInfoList != null && !mColumnInfoList.isEmpty()) {
            for (int i = 0; i < mColumnInfoList.size(); i++) {
                StatusInfo info = mColumnInfoList.get(i);
                Fragment fragment = getFragmentByType(info.code);
                if (fragment != null) {
                    Bundle args = new Bundle();
                    // Same key the page fragments read their column code from.
                    args.putInt("news_type", info.code);
                    fragment.setArguments(args);
                    mPageAdapter.addTab(fragment, info.message);
                }
            }
        }
        mViewPager.setAdapter(mPageAdapter);
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
        // The current item is set before setupWithViewPager so the tabs start on the restored or
        // forced page.
        mViewPager.setCurrentItem(mCurrentItem);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(this);
    }

    private Fragment getFragmentByType(int newsType) {
        if (newsType == 202) {
            return new UPHKNewsWebFragment();
        } else if (newsType == 203) {
            return new UPHKNewsWebFragment();
        } else if (newsType == 15) {
            return new UPHKNewsWebFragment();
        } else if (newsType == 218) {
            return new UPHKNewsOptionalFragment();
        }
        return null;
    }

    private List<StatusInfo> getColumnList() {
        List<StatusInfo> newsInfos = new ArrayList<>(sTabTypes.length);

        for (int e : sTabTypes) {
            int labelRes = 0;
            if (e == 202) {
                labelRes = R.string.news_depth;
            } else if (e == 203) {
                labelRes = R.string.news_top;
            } else if (e == 15) {
                labelRes = R.string.news_flash;
            } else if (e == 218) {
                labelRes = R.string.news_optional;
            }
            // Codes without a label are left out of the column list.
            if (labelRes != 0) {
                newsInfos.add(new StatusInfo(e, getString(labelRes), ""));
            }
        }
        return newsInfos;
    }

    public static void goNews(String data) {
        // Unrecognised names leave type 0, and findIndexByType returns 0 for any code not in
        // sTabTypes, so such names select the first tab.
        int type = 0;
        if ("depth".equals(data)) {
            type = 202;
        } else if ("headline".equals(data)) {
            type = 203;
        }  else if ("optional".equals(data)) {
            type = 218;
        }  else if ("live".equals(data)) {
            type = 15;
        }
        sForceShowTabIndex = findIndexByType(type);
    }

    private static int findIndexByType(int type) {
        int index = 0;

        for (int i = 0; i < sTabTypes.length; i++) {
            if (sTabTypes[i] == type) {
                index = i;
                break;
            }
        }

        return index;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_btn) {
            UrlRouter.openMarketSearch(getContext());
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentItem = position;
    }

    @Override
    public void startRefreshData() {

    }

    @Override
    public void stopRefreshData() {

    }

    private void registerReceiver(Context context) {
        // The null check makes repeated resumes register only once; unRegisterReceiver clears the
        // field so the next resume registers again.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Connectivity events while this fragment is not resumed are ignored.
                    if (!isResumed()) { // 如果没有显示，直接返回
                        return;
                    }

                    if (NetworkUtil.isNetworkAvailable(context)) {
                        Fragment f = mPageAdapter.getItem(mCurrentItem);
                        // Only a resumed page reacts: a page built on UPHKNewsBaseFragment gets
                        // reload, and one built on UPHKNewsBaseWebFragment gets startRefreshData.
                        if (f.isResumed()) {
                            if (f instanceof UPHKNewsBaseFragment) {
                                ((UPHKNewsBaseFragment) f).reload();
                            } else if (f instanceof UPHKNewsBaseWebFragment) {
                                ((UPHKNewsBaseWebFragment) f).startRefreshData();
                            }
                        }
                    }
                }
            };
            IntentFilter mIntentFilter = new IntentFilter();
            mIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(mReceiver, mIntentFilter);
        }
    }

    private void unRegisterReceiver(Context context) {
        if (mReceiver != null) {
            context.unregisterReceiver(mReceiver);
            // Cleared so that registerReceiver creates and registers a new receiver on the next
            // resume.
            mReceiver = null;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}


    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void reload() {}

}
