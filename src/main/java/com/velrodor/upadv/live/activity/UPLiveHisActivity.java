/*
 * Shows the past-review screen for one advisor. It reads the "AdvisorDetailId" long from the
 * intent and hands it to a new UPLiveHisFragment as an argument of the same name. The fragment
 * then replaces the root content view in one transaction. On destruction it calls the base
 * input-method leak helper.
 */
package com.velrodor.upadv.live.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.velrodor.upadv.base.activity.UPBaseActivity;
import com.velrodor.upadv.live.fragment.UPLiveHisFragment;

/**
 * 往期回顾页面
 */
public class UPLiveHisActivity extends UPBaseActivity {

    private UPLiveHisFragment mLiveHisFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The id stays 0 when there is no intent or no extra. It is forwarded without any check.
        long AdvisorDetailId=0;
        if (getIntent()!=null){
            AdvisorDetailId=getIntent().getLongExtra("AdvisorDetailId",0);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        mLiveHisFragment = new UPLiveHisFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("AdvisorDetailId",AdvisorDetailId);
        mLiveHisFragment.setArguments(bundle);
        fragmentTransaction.replace(android.R.id.content, mLiveHisFragment);
        // This commit is allowed even after the activity's state has been saved, so the fragment
        // is still attached in that case.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fixInputMethodManagerLeak(this);
    }

}
