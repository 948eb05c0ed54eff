/*
 * Carries the outcome of a news request: a status where 0 means success, the ordinary and banner
 * lists, and a text string. The lists can be set directly, as NewsDb does, or built from protocol
 * arrays through fillNewsList and fillBannerList.
 */
package com.velrodor.sdk.news.model;

import com.tormetra.protocol.News.NewsBannerInfo;
import com.tormetra.protocol.News.NewsListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息 结果
 *
 */

public class NewsResult {
    /**
     * Defaults to 0, so a result counts as successful unless setStatus changes it.
     */
    private int status = 0;
    private List<NewsItem> newsList = null;
    private List<NewsItem> bannerList = null;

    private String text = "";
    private String message = "";

    public boolean isSuccess() {
        return status == 0;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<NewsItem> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<NewsItem> newsList) {
        this.newsList = newsList;
    }

    /**
     * A null or empty array leaves the current list unchanged, and that list is null on a fresh
     * result.
     */
    public void fillNewsList(NewsListInfo[] infoArray) {
        if (infoArray != null && infoArray.length > 0) {
            newsList = new ArrayList<>(infoArray.length);
            for (int i = 0; i < infoArray.length; i++) {
                NewsItem item = new NewsItem(infoArray[i]);
                newsList.add(item);
            }
        }
    }

    public List<NewsItem> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<NewsItem> bannerList) {
        this.bannerList = bannerList;
    }

    /**
     * Each banner becomes a NewsItem through its banner constructor.
     */
    public void fillBannerList(NewsBannerInfo[] infoArray) {
        if (infoArray != null && infoArray.length > 0) {
            bannerList = new ArrayList<>(infoArray.length);
            for (int i = 0; i < infoArray.length; i++) {
                NewsItem item = new NewsItem(infoArray[i]);
                bannerList.add(item);
            }
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
