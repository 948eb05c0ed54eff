/*
 * Shows a UPGroupInputFragment filling the content view, passes it the "url" extra, and hands back
 * presses to it.
 */
package com.velrodor.upadv.circle.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.velrodor.upadv.base.activity.UPBaseActivity;
import com.velrodor.upadv.circle.fragment.UPGroupInputFragment;

public class UPGroupActivity extends UPBaseActivity {
    private static final String TAG = "CircleActivity";
    private UPGroupInputFragment mCircleFragment;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUrl = getIntent().getStringExtra("url");
        // After recreation the fragment manager has already restored the fragment, so it is reused
        // rather than a second copy being added on top.
        if (savedInstanceState != null && getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof UPGroupInputFragment) {
            mCircleFragment = (UPGroupInputFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mCircleFragment = new UPGroupInputFragment();
        // With an empty url no arguments are set, so the fragment keeps its own default.
        if (!TextUtils.isEmpty(mUrl)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", mUrl);
            mCircleFragment.setArguments(bundle);
        }
        transaction.add(android.R.id.content, mCircleFragment);
        transaction.commitAllowingStateLoss();
    }

    public void showH5Toast(String msg) {
        showToast(msg);
    }

    @Override
    public void onBackPressed() {
        // While the fragment exists, it handles back completely and the activity's default back
        // never runs.
        if (mCircleFragment != null) {
            mCircleFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
