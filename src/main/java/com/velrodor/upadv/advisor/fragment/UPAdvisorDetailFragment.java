/*
 * Shows one advisor's detail screen: a header and title filled from the presenter's detail result,
 * and a five-tab pager of list fragments that all receive the same advisor id. initView must read
 * the arguments before it builds the tabs, because buildFragment copies tgId into each child.
 * Follow and unfollow requests go from the header through the presenter, show the progress bar
 * while they run, and reload the detail on success. When the header's text expands or its height
 * changes, the total top height is measured again and pushed to every child fragment's refresh
 * layout.
 */
package com.velrodor.upadv.advisor.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.base.util.DensityUtil;
import com.velrodor.sdk.base.util.ScreenUtil;
import com.velrodor.sdk.base.util.ViewHelper;
import com.velrodor.sdk.base.ui.widget.UPTabLayout;
import com.velrodor.sdk.live.model.TgDetailInfo;
import com.velrodor.upadv.advisor.callback.AdvisorDetailListener;
import com.velrodor.upadv.advisor.callback.FollowAdvisorListener;
import com.velrodor.upadv.advisor.presenter.AdvisorPresenter;
import com.velrodor.upadv.advisor.view.UPAdvisorHeadView;
import com.velrodor.upadv.base.fragment.UPTabPagerAdapter;

import java.util.ArrayList;

public class UPAdvisorDetailFragment extends UPAdvisorBaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, AdvisorDetailListener, FollowAdvisorListener, UPAdvisorHeadView.OnFollowAdvisorListener, UPAdvisorHeadView.OnTextExpandStateChangedListener {
    private TextView mTitleView;
    private UPAdvisorHeadView mHeadView;
    private UPTabLayout mTabView;
    private ViewPager mViewpager;
    /**
     * Advisor id from the "AdvisorDetailId" argument; it stays 0 when no arguments are set.
     */
    private long tgId;
    /**
     * Tab to open first, from the "index" argument.
     */
    private int index;
    private UPTabPagerAdapter mAdapter;
    private AdvisorPresenter mPresenter;
    private ArrayList<UPAdvisorBaseFragment> mFragmentList;
    private View mTitleBar;
    private View mLoadingBar;

    /**
     * Holds the deferred height update posted by setHeight; its queue is cleared in onDestroy.
     */
    private Handler mUIHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, R.layout.up_advisor_detail_fragment, container);
    }

    @Override
    public void initView(View rootView) {
        // The presenter must exist before the base class's lazy load calls reqData.
        bindPresenter();
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            tgId = bundle.getLong("AdvisorDetailId");
            index = bundle.getInt("index");
        }
        rootView.findViewById(R.id.up_back_iv).setOnClickListener(this);
        mTitleBar = rootView.findViewById(R.id.up_title_bar);
        mLoadingBar = rootView.findViewById(R.id.up_progress_bar);
        mTitleView = rootView.findViewById(R.id.up_title_tv);
        mHeadView = rootView.findViewById(R.id.up_adv_id_top);
        mHeadView.setOnFollowAdvisorListener(this);
        mHeadView.setOnTextExpandStateChangedListener(this);
        mTabView = rootView.findViewById(R.id.up_adv_id_tab);
        mViewpager = rootView.findViewById(R.id.up_adv_id_vp);
        initTabViewpager();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void initTabViewpager() {
        mAdapter = new UPTabPagerAdapter(getChildFragmentManager());
        String[] tabNames = getResources().getStringArray(R.array.up_advisor_tab);
        mFragmentList = new ArrayList<>();
        mFragmentList.add(buildFragment(new UPAdvisorLiveFragment()));
        mFragmentList.add(buildFragment(new UPAdvisorPortfolioFragment()));
        mFragmentList.add(buildFragment(new UPAdvisorGroupFragment()));
        mFragmentList.add(buildFragment(new UPAdvisorIdeaFragment()));
        mFragmentList.add(buildFragment(new UPAdvisorPointFragment()));
        // tabNames is indexed by fragment position, so the string array needs at least as many
        // entries as there are fragments.
        for (int i = 0; i < mFragmentList.size(); i++) {
            mAdapter.addTab(mFragmentList.get(i), tabNames[i]);
        }
        mViewpager.setAdapter(mAdapter);
        // With five pages, a limit of 4 keeps every tab alive from any position, so a tab's loaded
        // list survives switching tabs.
        mViewpager.setOffscreenPageLimit(4);
        // Position 0 is already the pager's default page.
        if (index > 0) {
            mViewpager.setCurrentItem(index);
        }
        mViewpager.addOnPageChangeListener(this);
        mTabView.setupWithViewPager(mViewpager);
    }

    private UPAdvisorBaseFragment buildFragment(UPAdvisorBaseFragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putLong("AdvisorDetailId", tgId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 计算topview的高度
     */
    public int getViewTopHeight(boolean flags) {
        // UNSPECIFIED lets each view report its natural height, independent of the current layout.
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mTitleBar.measure(width, height);
        // Pass true when the header's content has changed and its last measurement is stale; false
        // reuses the header's last measured height.
        if (flags) {
            mHeadView.measure(width, height);
        }
        // Adds the status bar, title bar and header heights to fixed spacings of 0.5, 10 and 48.5
        // dp, converted to pixels.
        return DensityUtil.dpToPx(getContext(), 0.5f) + ScreenUtil.getStatusBarHeight(getContext())
                + DensityUtil.dpToPx(getContext(), 10f) + mTitleBar.getMeasuredHeight() + mHeadView.getMeasuredHeight()
                + DensityUtil.dpToPx(getContext(), 48.5f);
    }


    @Override
    public void reqData() {
        mPresenter.getDetail(getContext(), tgId);
    }

    public void bindPresenter() {
        mPresenter = new AdvisorPresenter();
        mPresenter.setDetailListener(this);
        mPresenter.setFollowListener(this);
    }

    public void unbindPresenter() {
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    @Override
    public void onAdvisorDetailSuccess(TgDetailInfo tgInfo) {
        // The header gets the result even when it is null; the title is set only when the inner
        // info is non-null.
        mHeadView.setData(tgInfo);
        if (tgInfo != null && tgInfo.tgInfo != null) {
            ViewHelper.setTextOrDefault(mTitleView, tgInfo.tgInfo.title);
        }
    }

    @Override
    public void onAdvisorDetailFail(int errorCode, String errorMsg) {

    }

    private void setHeight() {
        // Posting defers the measurement to a later message on the handler's queue instead of
        // measuring inside the callback that reported the change.
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mFragmentList != null && !mFragmentList.isEmpty()) {
                    for (UPAdvisorBaseFragment fragment : mFragmentList) {
                        fragment.setTopViewHeight(getViewTopHeight(false));
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        unbindPresenter();
        // Drops a pending height update so it cannot touch views after the fragment is destroyed.
        mUIHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_back_iv) {
            exit();
        }
    }

    @Override
    public void onFollow(long id, int flag) {
        // Both follow callbacks hide the progress bar again.
        mLoadingBar.setVisibility(View.VISIBLE);
        mPresenter.followAdvisor(getContext(), id, flag);
    }

    public void refreashFollowStatus() {
        reqData();
    }

    @Override
    public void onFollowAdvisorSuccess(int flag) {
        // flag 1 means follow; any other value is treated as unfollow.
        showToast(getString(flag == 1 ? R.string.up_advisor_follow_succ : R.string.up_advisor_unfollow_succ));
        // Reloads the detail so the header shows the new follow state.
        reqData();
        mLoadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onFollowAdvisorFail(int flag, int errorCode, String msg) {
        showToast(getString(flag == 1 ? R.string.up_advisor_follow_fail : R.string.up_advisor_unfollow_fail));
        mLoadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onTextExpandStateChanged() {
        if (mFragmentList != null && !mFragmentList.isEmpty()) {
            for (UPAdvisorBaseFragment fragment : mFragmentList) {
                // Measures again with the header included, because expanding or collapsing its
                // text changes its height.
                fragment.setTopViewHeight(getViewTopHeight(true));
            }
        }
    }

    @Override
    public void onHeightChanged() {
        setHeight();
    }
}
