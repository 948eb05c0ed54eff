/*
 * Shows the banner section as a looping image pager with a page indicator, or collapses its
 * container when there are no banners. Every bind with banners builds a new pager adapter and
 * loads the list into it. It shows the indicator only for more than one banner and then calls
 * start on the pager. The inner adapter recycles page image views through a queue that destroyItem
 * fills and instantiateItem drains. Tapping a banner that has a link opens it and records a
 * tracking event with the 1-based page number.
 */
package com.velrodor.upadv.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tfisec.hksecurities.R;
import com.velrodor.base.ui.viewpager.UPCirclePageIndicator;
import com.velrodor.sdk.base.ui.widget.UPLoopViewPager;
import com.velrodor.sdk.base.util.ViewHelper;
import com.velrodor.sdk.net.model.BannerInfo;
import com.velrodor.upadv.base.util.RouteHelper;
import com.velrodor.upadv.base.view.UPImageView;
import com.velrodor.upadv.home.model.HomeModel;
import com.velrodor.upadv.manager.AdManager;

import java.util.LinkedList;
import java.util.List;

public class UPHomeBannerHolder extends UPHomeBaseHolder {

    private UPLoopViewPager mViewPager;
    private UPCirclePageIndicator mIndicator;

    private RelativeLayout mBannerView;

    private UPHomeBannerAdapter mAdapter;

    static UPHomeBannerHolder newInstance(Context context, ViewGroup parent) {
        final View view = LayoutInflater.from(context).inflate(R.layout.up_home_banner_view, parent, false);
        return new UPHomeBannerHolder(context, view);
    }

    public UPHomeBannerHolder(Context context, View itemView) {
        super(context, itemView);
        onInitView(itemView);
    }

    @Override
    public void onInitView(View itemView) {
        mBannerView = (RelativeLayout) itemView.findViewById(R.id.up_home_banner);
        mViewPager = (UPLoopViewPager) itemView.findViewById(R.id.vp_ad);
        mIndicator = (UPCirclePageIndicator) itemView.findViewById(R.id.vpi_ad);

        mAdapter = new UPHomeBannerAdapter();
        mViewPager.setAdapter(mAdapter);
        mIndicator.setViewPager(mViewPager);
    }

    @Override
    public void onBindView(HomeModel homeModel) {
        // A null model changes nothing, so the row keeps whatever it last showed.
        if (null == homeModel) {
            return;
        }
        List<BannerInfo> dataList = homeModel.getBanners();
        if (null != dataList && !dataList.isEmpty()) {
            // A fresh adapter on each bind starts with no list and an empty view cache, so
            // setData's same-list shortcut never skips the load here.
            mAdapter = new UPHomeBannerAdapter();
            mViewPager.setAdapter(mAdapter);
            mAdapter.setData(dataList);
            mIndicator.setVisibility(dataList.size() > 1 ? View.VISIBLE : View.GONE);
            mIndicator.requestLayout();
            mViewPager.start();
            mBannerView.setVisibility(View.VISIBLE);
        } else {
            mBannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE_BANNER;
    }

    private class UPHomeBannerAdapter extends PagerAdapter implements View.OnClickListener {

        private List<BannerInfo> mDataList;
        /**
         * Image views removed by destroyItem, reused first-in first-out by instantiateItem before
         * any new view is created.
         */
        private LinkedList<Object> mDestroyViewCache = new LinkedList<>();

        UPHomeBannerAdapter() {
        }

        public void setData(List<BannerInfo> dataList) {
            // Passing the list already held does nothing; a different list drops the cached views
            // and notifies the pager.
            if (mDataList == dataList) {
                return;
            }
            this.mDataList = dataList;
            mDestroyViewCache.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final BannerInfo data = mDataList.get(position);
            UPImageView view = null;
            if (mDestroyViewCache.size() > 0) {
                view = (UPImageView) mDestroyViewCache.remove();
            } else {
                view = new UPImageView(mContext);
            }
            ViewHelper.setImageWithPlaceholder(mContext, view, data.imageUrl);
            // Tags and the listener are set or cleared on every use, because a cached view may
            // still carry a previous banner's link.
            if (!TextUtils.isEmpty(data.linkUrl)) {
                view.setTag(R.id.up_tag, position);
                view.setTag(data.linkUrl);
                view.setOnClickListener(this);
            } else {
                view.setTag(R.id.up_tag, null);
                view.setTag(null);
                view.setOnClickListener(null);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void onClick(View v) {
            if (null != v.getTag() && v.getTag() instanceof String) {
                String url = (String) v.getTag();
                RouteHelper.openUrl(mContext, url);
            }
            if (null != v.getTag(R.id.up_tag) && v.getTag(R.id.up_tag) instanceof Integer) {
                Integer position = (Integer) v.getTag(R.id.up_tag);
                // The stored position is zero-based, so page 0 is reported as 1.
                AdManager.trackEventExtra(mContext, "120033", String.valueOf((position + 1)));
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            mDestroyViewCache.add(object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Pages are keyed by the view itself, the same object instantiateItem returns.
            return view == o;
        }

    }
}
