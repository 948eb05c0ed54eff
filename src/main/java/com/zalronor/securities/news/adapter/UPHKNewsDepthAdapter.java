/*
 * Adds to the top adapter a list type fixed at construction, a separate banner list and a started
 * flag set by onStart and onStop.
 */
package com.zalronor.securities.news.adapter;

import android.content.Context;

import com.velrodor.sdk.news.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

/** The depth list: the top list's rows, plus the banner items that come with the list of a type. */
public class UPHKNewsDepthAdapter extends UPHKNewsTopAdapter {

    private final int listType;
    private final List<NewsItem> bannerList = new ArrayList<>();
    private boolean started;

    public UPHKNewsDepthAdapter(Context context, int listType) {
        super(context);
        this.listType = listType;
    }

    public int getListType() {
        return listType;
    }

    /**
     * Copies the items in; null leaves the list empty. No change is notified.
     */
    public void setNewsBannerData(List<NewsItem> banners) {
        bannerList.clear();
        if (banners != null) {
            bannerList.addAll(banners);
        }
    }

    /**
     * The adapter's own list, so edits by the caller change its banners.
     */
    public List<NewsItem> getNewsBannerData() {
        return bannerList;
    }

    public void onStart() {
        started = true;
    }

    public void onStop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
