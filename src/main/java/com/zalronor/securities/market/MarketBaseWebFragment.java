/*
 * Web-based counterpart of the market base fragment, in which refresh runs only while the fragment
 * is started and marked active. onStart, setActiveState and the first non-null setData start
 * refresh when both flags hold, and onStop or deactivation stops it. Unlike the view-based base,
 * it has no initWithData hook and no onActive callback.
 */
package com.zalronor.securities.market;

import com.zalronor.securities.comm.webview.UPHKWebFragment;
import com.velrodor.sdk.quote.StockQuote;

public abstract class MarketBaseWebFragment extends UPHKWebFragment implements ActiveRefreshable {

    public StockQuote mData;
    public boolean mIsActiveState = false;
    public boolean mIsStarted = false;

    public void setData(StockQuote data) {
        boolean isOldDataNull = (mData == null);
        mData = data;
        if (isOldDataNull && mData != null) {
            if (mIsStarted) {
                if (mIsActiveState) {
                    startRefreshData();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStarted = true;
        if (mIsActiveState) {
            startRefreshData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mIsStarted = false;
        stopRefreshData();
    }

    @Override
    public void setActiveState(boolean active) {
        // Unchanged values are ignored, so start or stop is not repeated.
        if (mIsActiveState == active) {
            return;
        }
        mIsActiveState = active;
        if (mIsStarted) {
            if (mIsActiveState) {
                startRefreshData();
            } else {
                stopRefreshData();
            }
        }
    }
}
