/*
 * Hosts an advisor detail fragment as the whole screen. onCreate copies the "AdvisorDetailId" and
 * "index" extras from the launching intent into the fragment's arguments under the same keys, and
 * both default to 0 when absent. The fragment is placed straight into the root content view, so
 * the activity inflates no layout of its own.
 */
package com.velrodor.upadv.advisor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.velrodor.upadv.advisor.fragment.UPAdvisorDetailFragment;
import com.velrodor.upadv.base.activity.UPBaseActivity;

public class UPAdvisorDetailActivity extends UPBaseActivity {

    private UPAdvisorDetailFragment mAdvisorDetailFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        long agentId = 0;
        int index = 0;
        if(getIntent()!=null) {
            agentId = getIntent().getLongExtra("AdvisorDetailId", 0);
            index = getIntent().getIntExtra("index",0);
        }
        FragmentTransaction trans  =  getSupportFragmentManager().beginTransaction();
        mAdvisorDetailFragment = new UPAdvisorDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("AdvisorDetailId",agentId);
        bundle.putInt("index",index);

        mAdvisorDetailFragment.setArguments(bundle);
        trans.replace(android.R.id.content,mAdvisorDetailFragment);
        // commitAllowingStateLoss still commits if the state was already saved. On recreation,
        // onCreate runs again and replaces the fragment with a new one.
        trans.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fixInputMethodManagerLeak(this);
    }
}
