/*
 * Maps raw news-service results to a NewsResult for the UI. Status is 0, with items, banners and
 * the banner version, only when the call succeeded, the outer ret is 0, and the inner response is
 * present with ret 0. Every other case gives status -2 and no data. Both methods apply this same
 * rule to different result types.
 */
package com.velrodor.sdk.news.manager;

import com.tormetra.protocol.News.NewsApi;
import com.tormetra.protocol.News.NewsListRsp;
import com.velrodor.sdk.news.model.NewsResult;
import com.velrodor.taf.request.Result;

class NewsResultConverter {

    /**
     * 资讯返回值转换
     *
     * @param result 服务端接口返回值
     * @return 资讯返回值
     */
    static NewsResult toNewsFeedResult(Result<NewsApi.NewsListResult> result) {
        // A null result yields null, not a -2 result, so callers receive null.
        if (result == null) {
            return null;
        }
        NewsResult newsResult = new NewsResult();
        if (result.isSuccess()) {
            if (result.data.ret == 0) {
                NewsListRsp rsp = result.data.rsp;
                // For example, an outer ret of 0 with an inner rsp.ret of 1 still gives status -2.
                if (rsp != null && rsp.ret == 0) {
                    newsResult.setStatus(0);
                    newsResult.fillNewsList(rsp.vList);
                    newsResult.fillBannerList(rsp.vBannerList);
                    newsResult.setText(rsp.bannerVersion);
                } else {
                    newsResult.setStatus(-2);
                }
            } else {
                newsResult.setStatus(-2);
            }
        } else {
            newsResult.setStatus(-2);
        }
        return newsResult;
    }

    /**
     * 资讯返回值转换
     *
     * @param result 服务端接口返回值
     * @return 资讯返回值
     */
    static NewsResult toNewsListResult(Result<NewsApi.BriefListResult> result) {
        if (result == null) {
            return null;
        }
        NewsResult newsResult = new NewsResult();
        if (result.isSuccess()) {
            if (result.data.ret == 0) {
                NewsListRsp rsp = result.data.rsp;
                if (rsp != null && rsp.ret == 0) {
                    newsResult.setStatus(0);
                    newsResult.fillNewsList(rsp.vList);
                    newsResult.fillBannerList(rsp.vBannerList);
                    newsResult.setText(rsp.bannerVersion);
                } else {
                    newsResult.setStatus(-2);
                }
            } else {
                newsResult.setStatus(-2);
            }
        } else {
            newsResult.setStatus(-2);
        }
        return newsResult;
    }
}
