/*
 * The top-level group chat page. It sets a title, wires the back button to exit, and builds a
 * pager holding the all-chats and master-chats list fragments, kept in step with a two-button
 * switch. Swiping a page selects the matching switch tab, and tapping the switch moves the pager.
 * The starting page comes from the "index" argument, which is applied in initView after the pager
 * and switch exist. The layout's progress bar becomes the loading view that the base class shows
 * before reqData.
 */
package com.velrodor.upadv.group.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.base.ui.viewpager.UPViewPager;
import com.velrodor.upadv.base.fragment.UPBaseFragment;
import com.velrodor.upadv.base.fragment.UPTabPagerAdapter;
import com.velrodor.upadv.base.view.UPSwitchBtn;

import java.util.ArrayList;
import java.util.List;

public class UPGroupChatFragment extends UPGroupBaseFragment implements View.OnClickListener {
    private UPViewPager mViewPager;
    private UPSwitchBtn mSwithBtn;
    private TextView mTitleView;
    private UPGroupAllChatFragment mAllCahtFragment;
    private UPGroupMasterChatFragment mOwnerChatFragment;
    private UPTabPagerAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, R.layout.up_group_chat_fragment, container);
    }

    @Override
    public void initView(View v) {
        mLoadingView = v.findViewById(R.id.up_progress_bar);
        mTitleView = (TextView) v.findViewById(R.id.up_title_tv);
        mTitleView.setText("交易圈");

        View backBtnView = v.findViewById(R.id.up_back_iv);
        backBtnView.setOnClickListener(this);

        // The page listener added here uses mSwithBtn, so setCurrentItem must stay after
        // initSwitchBtn, or the first onPageSelected would hit a null switch.
        initViewPager(v);
        initSwitchBtn(v);
        if (getArguments() != null) {
            // getInt gives 0 when the key is absent. For example, index 1 opens the master chat
            // page.
            mViewPager.setCurrentItem(getArguments().getInt("index"));
        }
    }

    private void initViewPager(View v) {
        mAllCahtFragment = new UPGroupAllChatFragment();
        mOwnerChatFragment = new UPGroupMasterChatFragment();
        mViewPager = (UPViewPager) v.findViewById(R.id.up_view_pager);
        // The child fragment manager nests both pages inside this fragment.
        mAdapter = new UPTabPagerAdapter(getChildFragmentManager());
        List<UPBaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(mAllCahtFragment);
        fragmentList.add(mOwnerChatFragment);
        for (int i = 0; i < fragmentList.size(); i++) {
            // Tab titles are empty because the switch supplies the visible labels.
            mAdapter.addTab(fragmentList.get(i),"");
        }
        mViewPager.setAdapter(mAdapter);
        // A limit of 2 covers both pages, so neither is destroyed while swiping.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mSwithBtn.selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initSwitchBtn(View v) {

        mSwithBtn = (UPSwitchBtn) v.findViewById(R.id.up_live_sb);
        Context context = getContext();
        mSwithBtn.setLeftRadioButtonText(context.getResources().getString(R.string.up_group_tab_title_all));
        mSwithBtn.setRightRadioButtonText(context.getResources().getString(R.string.up_group_tab_title_master));
        mSwithBtn.setOnSwitchListener(new UPSwitchBtn.OnSwitchListener() {
            @Override
            public void onSwitch(int selectItemPosition) {
                // The bound uses the pager's attached child views, not the adapter's count, so a
                // position beyond them is ignored.
                if (mViewPager != null && selectItemPosition < mViewPager.getChildCount()) {
                    mViewPager.setCurrentItem(selectItemPosition);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_back_iv){
            exit();
        }
    }

    @Override
    public void reqData() {

    }
}
