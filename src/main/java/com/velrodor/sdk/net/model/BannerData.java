/*
 * Converts a protocol banner response into a list of BannerInfo wrappers, one per entry, carried
 * alongside the inherited BaseResult fields.
 */
package com.velrodor.sdk.net.model;

import com.tormetra.protocol.FOUNDERSC.GetAdverBannerRsp;
import com.velrodor.sdk.http.core.BaseResult;

import java.util.ArrayList;
import java.util.List;

public class BannerData extends BaseResult {

    public List<BannerInfo> banners;

    public void parse(GetAdverBannerRsp rsp) {
        // A null or zero-length rsp.list leaves banners untouched, which on a fresh object means
        // null rather than an empty list, so readers must null-check.
        if (rsp.list != null && rsp.list.length > 0) {
            banners = new ArrayList<>();
            for (int i = 0; i < rsp.list.length; i++) {
                BannerInfo item = new BannerInfo(rsp.list[i]);
                banners.add(item);
            }
        }
    }
}
