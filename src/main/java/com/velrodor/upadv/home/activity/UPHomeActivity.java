/*
 * Hosts the home screen as a single fragment that fills the activity's content area, with the
 * window title bar turned off. Each onCreate builds a fresh home fragment and swaps it in. On
 * teardown, the activity passes itself to the base class's input-method leak helper.
 */
package com.velrodor.upadv.home.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.velrodor.upadv.base.activity.UPBaseActivity;
import com.velrodor.upadv.home.fragment.UPHomeFragment;

public class UPHomeActivity extends UPBaseActivity {
    private UPHomeFragment mHomeFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        mHomeFragment = new UPHomeFragment();
        transaction.replace(android.R.id.content, mHomeFragment);
        transaction.commitAllowingStateLoss();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        fixInputMethodManagerLeak(this);
    }
}
