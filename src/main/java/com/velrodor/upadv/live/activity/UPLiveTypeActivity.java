/*
 * Shows the live category screen. On creation it drops the window title and swaps a new
 * UPLiveTypeFragment into the root content view in one transaction. On destruction it calls the
 * base class's input-method leak helper.
 */
package com.velrodor.upadv.live.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.velrodor.upadv.base.activity.UPBaseActivity;
import com.velrodor.upadv.live.fragment.UPLiveTypeFragment;

/**
 * 直播分类页面
 */
public class UPLiveTypeActivity extends UPBaseActivity {

    private UPLiveTypeFragment mLiveFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        mLiveFragment = new UPLiveTypeFragment();
        fragmentTransaction.replace(android.R.id.content, mLiveFragment);
        // commitAllowingStateLoss avoids an exception when the activity's state has already been
        // saved, at the cost of that transaction possibly not being restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fixInputMethodManagerLeak(this);
    }



}
