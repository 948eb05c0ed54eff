/*
 * Shows one stage live session. On view creation it reads the starting tab from the arguments and
 * the live id from the host intent, joins the session, and may ask for a risk agreement. The join
 * callback starts the detail request, and the first detail success builds the two-page pager, so
 * no pages exist before that. The switch button and the pager mirror each other's selection. The
 * presenter reports back through the detail and agreement listener methods; it is created in
 * initView and detached in onDestroy.
 */
package com.velrodor.upadv.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.live.model.StageLiveDetailInfo;
import com.velrodor.sdk.base.ui.viewpager.UPViewPager;
import com.velrodor.sdk.base.util.SharedPrefsUtil;
import com.velrodor.upadv.base.fragment.UPBaseFragment;
import com.velrodor.upadv.base.fragment.UPTabPagerAdapter;
import com.velrodor.upadv.base.view.RiskDialog;
import com.velrodor.upadv.base.view.UPSwitchBtn;
import com.velrodor.upadv.live.stage.StageLivePresenter;
import com.velrodor.upadv.live.callback.StageLiveDetailListener;
import com.velrodor.upadv.live.callback.UserAgreeListener;
import com.velrodor.upadv.account.LoginChecker;

import java.util.ArrayList;

public class UPLiveDetailFragment extends UPLiveBaseFragment implements View.OnClickListener, StageLiveDetailListener, UserAgreeListener {

    private UPSwitchBtn mSwithBtn;
    // 当前页：0 直播，1 互动
    private int index;
    private TextView mTitleView;
    private UPViewPager mViewPager;
    private UPTabPagerAdapter mAdapter;
    private UPLiveShowFragment mLiveShowFragment;
    private UPLiveInteractFragment mLiveInteractFragment;
    private StageLivePresenter mPresenter;
    private long stageLiveId;
    /**
     * Becomes true once initViewPager has run. It keeps the pager from being built twice and stops
     * the switch listener from using the pager before it exists.
     */
    private boolean isViewPagerInit;
    /**
     * Latest detail with data, read by getAdvisorId and getStageLiveDetail; null until a
     * successful response carries data.
     */
    private StageLiveDetailInfo stageLiveDetail;

    public StageLiveDetailInfo getStageLiveDetail() {
        return stageLiveDetail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, R.layout.up_live_detail_fragment, container);
    }

    @Override
    public void initView(View rootView) {
        // The presenter must exist before joinStageLive and showRiskDialog below use it.
        bindPresenter();
        if (getArguments() != null) {
            index = getArguments().getInt("index");
        }
        if (getActivity() != null && getActivity().getIntent() != null) {
            // A missing extra gives 0, and that id is still used for the join and detail requests.
            stageLiveId = getActivity().getIntent().getLongExtra("StageLiveDetailId", 0);
        }
        mLoadingView = rootView.findViewById(R.id.up_progress_bar);
        mTitleView = (TextView) rootView.findViewById(R.id.up_title_tv);
        mTitleView.setText(getText(R.string.up_live_title));
        rootView.findViewById(R.id.up_back_iv).setOnClickListener(this);
        initSwitchBtn(rootView);
        // Joining comes first; onJoinDone then calls startRefreshData, so details are requested
        // only after the join is reported done.
        joinStageLive();
        showRiskDialog();
    }

    @Override
    public void startRefreshData() {
        // The loading view stays up until onStageLiveDetailSuccess or onStageLiveDetailFail hides
        // it.
        showLoading();
        loadDetailData();
    }

    public void loadDetailData() {
        if (mPresenter != null) {
            mPresenter.getStageLiveDetail(getContext(), stageLiveId);
        }
    }

    private void joinStageLive() {
        if (mPresenter != null) {
            mPresenter.joinStageLive(getContext(), stageLiveId, 1);
        }
    }


    private void initSwitchBtn(View rootView) {

        mSwithBtn = (UPSwitchBtn) rootView.findViewById(R.id.up_live_sb);
        Context context = getContext();
        mSwithBtn.setLeftRadioButtonText(context.getResources().getString(R.string.up_live_living_rb_left));
        mSwithBtn.setRightRadioButtonText(context.getResources().getString(R.string.up_live_living_rb_right));
        mSwithBtn.setOnSwitchListener(new UPSwitchBtn.OnSwitchListener() {
            @Override
            public void onSwitch(int index) {
                // The choice is stored even before the pager exists, so initViewPager later opens
                // on this page.
                UPLiveDetailFragment.this.index = index;
                if (index == 0) {
                    // Switching back to the live page resets the interact page's view.
                    if (mLiveInteractFragment != null) {
                        mLiveInteractFragment.resetView();
                    }
                }
                if (mViewPager != null && isViewPagerInit) {
                    // The bound is the number of child views attached to the pager, not the
                    // adapter's page count.
                    if (index < mViewPager.getChildCount()) {
                        mViewPager.setCurrentItem(index);
                    }
                }
            }
        });
    }

    private void initViewPager(View rootView) {
        // Both pages are created only here, so the two page fields stay null until the first
        // detail success; other methods null-check them for that reason.
        mLiveShowFragment = new UPLiveShowFragment();
        mLiveInteractFragment = new UPLiveInteractFragment();
        mViewPager = (UPViewPager) rootView.findViewById(R.id.up_view_pager);
        mAdapter = new UPTabPagerAdapter(this.getChildFragmentManager());
        ArrayList<UPBaseFragment> fragments = new ArrayList<UPBaseFragment>();
        fragments.add(mLiveShowFragment);
        fragments.add(mLiveInteractFragment);
        for (int i = 0; i < fragments.size(); i++) {
            mAdapter.addTab(fragments.get(i), "");
        }
        mViewPager.setAdapter(mAdapter);
        // A limit of 2 keeps both pages alive offscreen, so switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the switch button in step with swipes. Each selection also refreshes the
                // newly shown page; the interact page is refreshed with argument 1.
                mSwithBtn.selectTab(position);
                if (position == 0) {
                    mLiveShowFragment.startRefreshData();
                } else {
                    mLiveInteractFragment.refreshData(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Opens on the index from the arguments or on the last switch choice made while details
        // were loading.
        mViewPager.setCurrentItem(index);
        isViewPagerInit = true;
    }

    private void showRiskDialog() {
        Context context = getContext();

        // The flag is stored per user by appending the user id to the key. For user 42 the key
        // becomes _READ_LIVE_RISK42. The default 0 means no local agreement, so the server record
        // is then asked for.
        int isRead = (int) SharedPrefsUtil.getValue(context, "_READ_LIVE_RISK" + LoginChecker.getInstance(context).getUserId(), 0);
        if (isRead == 0) {
            // The presenter answers through onUserNotAgreeRecord, which opens the dialog, or
            // through onUserAgreeRecord, which does nothing.
            mPresenter.getUserAgreeRecord(context, 1);
        }

    }

    private void showDialog(final Context context, final long userId) {
        RiskDialog dialog = new RiskDialog(context);
        dialog.setMessage(getString(R.string.up_live_risk_msg));
        // The dialog cannot be dismissed with back or an outside touch, so the user must press one
        // of the two buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelButton("不同意", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Declining records 0 with the presenter and then leaves the screen.
                mPresenter.saveUserAgreeRecord(context, 1, 0);
                exit();
            }
        });
        dialog.setConfirmButton("同意签署", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Saves the local flag under the same per-user key that showRiskDialog reads, so
                // later visits skip the server check; then records 1 with the presenter.
                SharedPrefsUtil.saveValue(context, "_READ_LIVE_RISK" + userId, 1);
                mPresenter.saveUserAgreeRecord(context, 1, 1);
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_back_iv) {
            // Back resets the interact page before leaving.
            if (mLiveInteractFragment != null) {
                mLiveInteractFragment.resetView();
            }
            exit();
        }
    }


    /**
     * Delegates to the interact page and returns false while that page has not been built.
     */
    public boolean hideEmoji() {
        if (mLiveInteractFragment != null) {
            return mLiveInteractFragment.hideEmoji();
        }

        return false;
    }

    @Override
    public void onStageLiveDetailSuccess(StageLiveDetailInfo data, int pullType) {
        if (data != null) {
            stageLiveDetail = data;
            if (data.liveBasicInfo != null && !TextUtils.isEmpty(data.liveBasicInfo.title)) {
                String title = data.liveBasicInfo.title;
                // Titles longer than 9 characters keep only their first 9; a 12-character title is
                // cut to characters 0 through 8.
                if (title.length() > 9) {
                    title = title.substring(0,9);
                }
                mTitleView.setText(title);
            } else {
                // Falls back to the default title when the basic info or its title is missing or
                // empty.
                mTitleView.setText(getText(R.string.up_live_title));
            }
        }
        // The pager is built on the first success even when data is null. Later successes only
        // update the title.
        if (!isViewPagerInit) {
            initViewPager(mRootView);
        }
        hideLoading();
    }

    @Override
    public void setBottomData(String title, String imgUrl, int imgCount, int imgIndex) {
        // Ignored until the pager has created the show page.
        if (mLiveShowFragment != null) {
            mLiveShowFragment.setBottomData(title, imgUrl, imgCount, imgIndex);
        }
    }

    @Override
    public void onStageLiveDetailFail(int code, String msg) {
        hideLoading();
    }

    @Override
    public void onJoinDone() {
        startRefreshData();
    }

    public void showLiveRedTip(boolean show) {
        // The live tab's tip changes only while the interact page is current, and the interact tip
        // only while the live page is current. Before the pager exists neither changes.
        if (mViewPager != null && mViewPager.getCurrentItem() == 1) {
            mSwithBtn.setLeftTipsVisible(show);
        }
    }

    public void showInteractRedTip(boolean show) {
        if (mViewPager != null && mViewPager.getCurrentItem() == 0) {
            mSwithBtn.setRightTipsVisible(show);
        }
    }

    public void bindPresenter() {
        mPresenter = new StageLivePresenter();
        // One presenter serves both the detail callbacks and the agreement callbacks.
        mPresenter.setDetailView(this);
        mPresenter.setAgreeView(this);
    }

    public void unbindPresenter() {
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }

    @Override
    public void onDestroy() {
        unbindPresenter();
        super.onDestroy();
    }

    public long getAdvisorId() {
        // Returns 0 when the detail, its tgDetail or its tgInfo is missing.
        if (stageLiveDetail != null && stageLiveDetail.tgDetail != null && stageLiveDetail.tgDetail.tgInfo != null) {
            return stageLiveDetail.tgDetail.tgInfo.id;
        }
        return 0;
    }

    @Override
    public void onUserNotAgreeRecord(int code, String msg) {
        Context context = getContext();
        showDialog(context, LoginChecker.getInstance(context).getUserId());
    }

    @Override
    public void onUserAgreeRecord() {

    }
}
