/*
 * Shows a web page chosen by news type, with the type read from the "news_type" argument or saved
 * state. startRefreshData loads the page only for load state 0, or for state 3 when the network is
 * available. getNewsUrl picks between test and production addresses for some types, and a null
 * result loads nothing. The root view is created once and reused across onCreateView calls.
 */
package com.zalronor.securities.news.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrodor.base.util.NetworkUtil;
import com.velrodor.taf.TAFManager;

/**
 * 资讯页的fragment，按新闻类型加载对应的网页
 *
 */
public class UPHKNewsWebFragment extends UPHKNewsBaseWebFragment {

    /**
     * Maps to a page address in getNewsUrl, and unmatched values give no page.
     */
    private int mListType = 0; // 新闻类型
    public View mRootView;

    @Override
    public void startRefreshData() {
        // 按加载状态决定是否重新加载页面
        if (getLoadState() == 0 || (getLoadState() == 3 && NetworkUtil.isNetworkAvailable(getContext()))) {
            String url = getNewsUrl();
            if (url != null) {
                loadUrl(url);
            }
        }
    }

    @Override
    public void stopRefreshData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view from the first call is kept and returned again, so the web content survives
        // view recreation.
        if (mRootView == null) {
            mRootView = super.onCreateView(inflater, container, savedInstanceState);
        } else {
            // A view can have only one parent, so it is detached from the old container before
            // being returned again.
            if (mRootView.getParent() != null)
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideHeader(true);
        // A saved value overrides the one setArguments read.
        if (savedInstanceState != null) {
            mListType = savedInstanceState.getInt("news_type");
        }
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            mListType = args.getInt("news_type");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("news_type", mListType);
    }

    // 根据新闻类型返回对应页面地址
    private String getNewsUrl() {
        String url = null;
        // Types 202, 203 and 15 switch address on TAFManager.isTestEnv, while types 100 and 7
        // always use a single fixed address.
        if (mListType == 202) {
            url = TAFManager.isTestEnv(getContext()) ? "http://news.test.example/zx/sd" : "https://news.example:11443/zx/sd";
        } else if (mListType == 203) {
            url = TAFManager.isTestEnv(getContext()) ? "http://news.test.example/zx/yw" : "https://news.example:11443/zx/yw";
        } else if (mListType == 15) {
            url = TAFManager.isTestEnv(getContext()) ? "http://news.test.example/zx/kx" : "https://news.example:11443/zx/kx";
        } else if (mListType == 100) {
            url = "https://info.example/tzrl/rebuild/index.html";
        } else if (mListType == 7) {
            url = "https://info.example/kb/rebuild/index.html";
        }
        return url;
    }
}
