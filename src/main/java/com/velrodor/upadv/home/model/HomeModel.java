/*
 * Holds the data for the home feed sections as plain lists, one per section, which the row holders
 * read on bind. The banner row reads banners, the circle row reads circleItems and the advisor row
 * reads advisors. Getters return and setters store the list references themselves, so a caller
 * that changes a list it passed in also changes what the holders see. Any field may be null until
 * it is set.
 */
package com.velrodor.upadv.home.model;

import com.velrodor.sdk.net.model.BannerInfo;
import com.velrodor.sdk.http.group.model.GroupInfo;
import com.velrodor.sdk.live.model.RecommendLiveDetailInfo;
import com.velrodor.sdk.live.model.StageLiveNoticeInfo;
import com.velrodor.sdk.live.model.TgInfoItem;
import com.velrodor.sdk.portfolio.model.PortfolioDetailInfo;
import com.velrodor.sdk.http.product.model.RecommendTip;

import java.util.List;

public class HomeModel {

    private List<BannerInfo> banners;
    private List<List<RecommendLiveDetailInfo>> itemGroups;
    /**
     * Go by each field's element type: funcItems holds PortfolioDetailInfo, portfolios holds
     * StageLiveNoticeInfo, liveItems holds RecommendTip, and itemGroups above holds one inner list
     * per group.
     */
    private List<PortfolioDetailInfo> funcItems;
    private List<StageLiveNoticeInfo> portfolios;
    private List<GroupInfo> circleItems;
    private List<TgInfoItem> advisors;
    private List<RecommendTip> liveItems;

    public List<GroupInfo> getCircleItems() {
        return circleItems;
    }

    public void setCircleItems(List<GroupInfo> circleItems) {
        this.circleItems = circleItems;
    }

    public List<StageLiveNoticeInfo> getPortfolios() {
        return portfolios;
    }

    public void setPortfolios(List<StageLiveNoticeInfo> portfolios) {
        this.portfolios = portfolios;
    }

    public List<BannerInfo> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerInfo> banners) {
        this.banners = banners;
    }

    public List<List<RecommendLiveDetailInfo>> getItemGroups() {
        return itemGroups;
    }

    public void setItemGroups(List<List<RecommendLiveDetailInfo>> itemGroups) {
        this.itemGroups = itemGroups;
    }


    public List<PortfolioDetailInfo> getFuncItems() {
        return funcItems;
    }

    public void setFuncItems(List<PortfolioDetailInfo> funcItems) {
        this.funcItems = funcItems;
    }

    public List<TgInfoItem> getAdvisors() {
        return advisors;
    }

    public void setAdvisors(List<TgInfoItem> advisors) {
        this.advisors = advisors;
    }

    public List<RecommendTip> getLiveItems() {
        return liveItems;
    }

    public void setLiveItems(List<RecommendTip> liveItems) {
        this.liveItems = liveItems;
    }
}
