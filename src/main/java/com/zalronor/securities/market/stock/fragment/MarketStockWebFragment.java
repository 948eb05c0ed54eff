/*
 * Loads a web page about a stock into the base web fragment, with the page chosen by a web type.
 * newInstance stores the type in a field, and saved instance state keeps it across recreation. The
 * page is requested when the view is created and again each time the fragment is shown.
 * startRefreshData builds the address from the type's base plus the stock code, and loads it only
 * when the base load state allows.
 */
package com.zalronor.securities.market.stock.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalronor.securities.market.MarketBaseWebFragment;

public class MarketStockWebFragment extends MarketBaseWebFragment {

    /**
     * Appended as raw text after the built address, so it is added to the path without encoding.
     */
    private static final String BEINIU = "?from=sampleapp";

    /**
     * Each type selects one base address in startRefreshData; any other value loads nothing.
     */
    public final static int WEB_TYPE_HS_BRIEF = 1;
    public final static int WEB_TYPE_HS_FINANCE = 2;
    public final static int WEB_TYPE_HK_BRIEF = 3;
    public final static int WEB_TYPE_HK_FINANCE = 4;
    public final static int WEB_TYPE_US_BRIEF = 5;    //美股简介
    public final static int WEB_TYPE_US_FINANCE = 6;   //美股财务

    private static final String KEY_WEB_TYPE = "web_type";

    private int mWebType;

    /**
     * The type is set on the field rather than in arguments, so onSaveInstanceState is what
     * carries it through recreation.
     */
    public static MarketStockWebFragment newInstance(int webType) {
        MarketStockWebFragment fragment = new MarketStockWebFragment();
        fragment.mWebType = webType;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to the current field value when the bundle has no saved type.
            mWebType = savedInstanceState.getInt(KEY_WEB_TYPE, mWebType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_WEB_TYPE, mWebType);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideHeader(true);
        setErrorViewType(1);
        startRefreshData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads whenever the fragment becomes visible, subject to the load-state check in
        // startRefreshData.
        if (!hidden) {
            startRefreshData();
        }
    }

    @Override
    public void startRefreshData() {
        if (mData == null) {
            return;
        }
        int loadState = getLoadState();
        // Loading is allowed only in load states 0 and 3; in any other state the current page is
        // left as it is.
        if (loadState != 0 && loadState != 3) {
            return;
        }
        String url;
        switch (mWebType) {
            case WEB_TYPE_HS_BRIEF:
                url = "https://f.stockinfo.example/a/mobile/";
                break;
            case WEB_TYPE_HS_FINANCE:
                url = "https://f.stockinfo.example/a/finace/mobile/";
                break;
            case WEB_TYPE_HK_BRIEF:
                url = "https://f.stockinfo.example/hk/mobile/";
                break;
            case WEB_TYPE_HK_FINANCE:
                url = "https://f.stockinfo.example/hk/finace/mobile/";
                break;
            case WEB_TYPE_US_BRIEF:
                url = "https://hkapp.brokerage.example/info/finance/us/";
                break;
            case WEB_TYPE_US_FINANCE:
                url = "https://hkapp.brokerage.example/info/finance/us/finance/";
                break;
            default:
                return;
        }
        // The code becomes one encoded path segment under the base. For code "00700" on the Hong
        // Kong brief type, the hk base gets "/00700.html" and then the BEINIU suffix.
        loadUrl(Uri.parse(url).buildUpon().appendPath(mData.code + ".html") + BEINIU);
    }

    @Override
    public void stopRefreshData() {
    }
}
