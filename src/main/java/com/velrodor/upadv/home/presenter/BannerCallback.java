/*
 * View-side listener for the home banner list: banners on success, otherwise a result code and
 * message.
 */
package com.velrodor.upadv.home.presenter;

import com.velrodor.sdk.net.model.BannerInfo;

import java.util.List;

public interface BannerCallback {

    void onBannerLoaded(List<BannerInfo> banner);
    void onBannerFailed(int result, String message);
}
