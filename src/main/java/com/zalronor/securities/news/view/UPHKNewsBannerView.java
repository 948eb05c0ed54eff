/*
 * Shows a list of news items as a swipeable image banner with a caption for the current page.
 * After inflation, the view binds its pager, page indicator and caption. setBannerList then passes
 * a list to the inner adapter, which builds one image page per item and opens the item's link on
 * tap. The list is held by reference and read by both the adapter and the scroll listener.
 * startAutoScroll and stopAutoScroll just forward to the pager, so they rely on onFinishInflate
 * having run first.
 */
package com.zalronor.securities.news.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalronor.securities.base.browser.UrlRouter;
import com.zalronor.securities.base.view.UPHKLoopViewPager;
import com.tfisec.hksecurities.R;
import com.velrodor.base.util.ScreenUtils;
import com.velrodor.base.ui.image.ImageLoader;
import com.velrodor.base.ui.viewpager.UPCirclePageIndicator;
import com.velrodor.sdk.news.model.NewsItem;

import java.util.LinkedList;
import java.util.List;

/**
 * 新闻资讯轮播广告条
 */
public class UPHKNewsBannerView extends RelativeLayout {
    private UPHKLoopViewPager viewPager;
    private TextView bannerTitle;
    /**
     * Held by reference, not copied, and read by getCount, instantiateItem and the scroll
     * listener, so changes should go through setBannerList, which notifies the adapter.
     */
    private List<NewsItem> bannerList;
    private NewsBannerPagerAdapter pagerAdapter;
    private int imageHeight;

    public UPHKNewsBannerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Children are looked up only here, so every method that touches viewPager assumes the
        // view was inflated from a layout containing these ids.
        initViews();
    }

    private void initViews() {
        viewPager = (UPHKLoopViewPager) findViewById(R.id.up_news_viewpager);

        UPCirclePageIndicator indicator = (UPCirclePageIndicator) findViewById(R.id.up_news_index_indicator);
        bannerTitle = (TextView) findViewById(R.id.up_news_banner_title);

        pagerAdapter = new NewsBannerPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The caption follows the callback's position, which is the page at the left edge
                // during a drag. The range check skips any position outside the list; for example,
                // position 3 is skipped when the list has three items.
                if (bannerList != null && !bannerList.isEmpty() && (position >= 0 && position < bannerList.size())) {
                    NewsItem newsItem = bannerList.get(position);
                    if (newsItem != null) {
                        bannerTitle.setText(newsItem.title);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setBannerList(List<NewsItem> newsItems) {
        bannerList = newsItems;
        // Before inflation there is no adapter yet, but the list is still stored and is read once
        // the adapter is created.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public void startAutoScroll() {
        viewPager.start();
    }

    public void stopAutoScroll() {
        viewPager.stop();
    }


    private class NewsBannerPagerAdapter extends PagerAdapter {
        /**
         * Pages removed by destroyItem are kept here and taken first by instantiateItem, so paging
         * reuses ImageViews instead of always creating new ones.
         */
        private LinkedList<ImageView> mDestroyViewCache = new LinkedList<>();

        @Override
        public int getCount() {
            return bannerList != null ? bannerList.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView newsView;
            if (mDestroyViewCache.size() > 0) {
                newsView = mDestroyViewCache.remove();
            } else {
                newsView = new ImageView(getContext());
            }

            if (bannerList == null || bannerList.isEmpty()) {
            } else {
                final String toUrl;
                final NewsItem newsItem = bannerList.get(position);
                ViewPager.LayoutParams vlp = new ViewPager.LayoutParams();
                newsView.setLayoutParams(vlp);
                newsView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // An empty or null imageUrl shows the default drawable directly. Otherwise that
                // drawable only stands in while the image loads or if it fails.
                if (TextUtils.isEmpty(newsItem.imageUrl)) {
                    newsView.setImageResource(R.drawable.up_news_banner_default_img);
                } else {
                    ImageLoader.load(getContext(), newsItem.imageUrl)
                            .resize(ScreenUtils.getScreenWidth(getContext()), imageHeight)
                            .placeholder(R.drawable.up_news_banner_default_img)
                            .error(R.drawable.up_news_banner_default_img)
                            .into(newsView);
                }

                // Copied into a final local so the click listener opens the link of the item this
                // page was built for.
                toUrl =  newsItem.toUrl;
                newsView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlRouter.openLink(getContext(), toUrl);
                    }
                });
            }
            container.addView(newsView);

            return newsView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);

            mDestroyViewCache.add((ImageView) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged destroy and rebuild all
            // pages, so a new list replaces the images already on screen.
            return POSITION_NONE;
        }
    }
}
