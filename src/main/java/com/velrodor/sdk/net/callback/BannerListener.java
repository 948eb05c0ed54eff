/*
 * Callback interface through which a parsed BannerData result is handed back to the caller.
 */
package com.velrodor.sdk.net.callback;

import com.velrodor.sdk.net.model.BannerData;

public interface BannerListener {

    void onResult(BannerData data);
}
