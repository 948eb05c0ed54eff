/*
 * Hosts a tab strip over a ViewPager of market list pages, plus a "more" text view whose clicks go
 * to an optional listener. The constructor reads the tab mode attribute, and onFinishInflate uses
 * it to pick one of two layouts and find the tab layout inside it. setupTabs must run after
 * inflation because it fills the pager with one new list fragment per title and links the tab
 * strip to it. The current-position and current-title getters read the pager's selected page, and
 * the title getter also needs the titles that setupTabs stored.
 */
package com.zalronor.securities.market.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.base.ui.widget.UPTabLayout;
import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.fragment.MarketHKListFragment;
import com.zalronor.securities.market.view.adapter.MarketFragmentPagerAdapter;

public class MarketCustomerListViewpager extends FrameLayout implements View.OnClickListener {

    private LinearLayout contentLayout;

    private UPTabLayout tabLayout;
    private TextView moreView;

    private ViewPager viewPager;

    private String[] titles;
    private String tabMode;

    private OnMoreClickListener listener;

    public MarketCustomerListViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);

        // When the attribute is absent tabMode is null, which fails the "scrollable" check below
        // and selects the plain layout.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarketCustomerListViewpager, 0, 0);
        tabMode = typedArray.getString(R.styleable.MarketCustomerListViewpager_mTabMode);
        typedArray.recycle();
    }

    public void setListener(OnMoreClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // In scrollable mode the tab layout is the first child of a FrameLayout that is itself the
        // first child of ll_content. In the plain layout it is the first child of ll_content
        // directly, so both branches depend on child order in their layouts.
        if (TextUtils.equals("scrollable", tabMode)) {
            LayoutInflater.from(getContext()).inflate(R.layout.market_customer_list_viewpager_scrollable, this, true);
            contentLayout = (LinearLayout) findViewById(R.id.ll_content);
            FrameLayout frameLayout = (FrameLayout) contentLayout.getChildAt(0);
            tabLayout = (UPTabLayout) frameLayout.getChildAt(0);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.market_customer_list_viewpager, this, true);
            contentLayout = (LinearLayout) findViewById(R.id.ll_content);
            tabLayout = (UPTabLayout) contentLayout.getChildAt(0);
        }
        moreView = (TextView) findViewById(R.id.tv_more);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        moreView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click is dropped.
        if (listener != null) {
            listener.onMoreClick();
        }
    }

    /**
     * types needs at least titles.length entries, or the loop throws
     * ArrayIndexOutOfBoundsException. The caller's id is given to the pager before its adapter is
     * set.
     */
    public void setupTabs(FragmentManager fm, String[] titles, int[] types, int id) {
        viewPager.setId(id);
        this.titles = titles;
        MarketFragmentPagerAdapter adapter = new MarketFragmentPagerAdapter(fm);
        for (int i = 0; i < titles.length; i ++) {
            // Every page is a fresh list fragment whose arguments carry its title under "title"
            // and its type under "type".
            MarketBaseFragment fragment = new MarketHKListFragment();
            Bundle args = new Bundle();
            args.putString("title", titles[i]);
            args.putInt("type", types[i]);
            fragment.setArguments(args);
            adapter.addFragment(titles[i], fragment);
        }

        viewPager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive instead of the default one.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);

        // Linked last, once the pager already has its adapter and first page.
        tabLayout.setupWithViewPager(viewPager);
    }

    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    public String getCurrentTitle() {
        // Throws a NullPointerException if called before setupTabs has stored the titles.
        return titles[viewPager.getCurrentItem()];
    }

    public interface OnMoreClickListener {

        void onMoreClick();

    }

}
