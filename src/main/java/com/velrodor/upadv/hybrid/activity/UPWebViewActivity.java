/*
 * Hosts one web page screen. It reads the "url" extra from the launching intent and hands it as
 * the "url" argument to a UPWebViewFragment placed over the whole content area. Right-button setup
 * and back presses are then forwarded to that fragment.
 */
package com.velrodor.upadv.hybrid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.velrodor.upadv.base.activity.UPBaseActivity;
import com.velrodor.upadv.hybrid.fragment.UPWebViewFragment;

/**
 * activity for hybrid
 *
 * @see UPWebViewFragment
 */
public class UPWebViewActivity extends UPBaseActivity {
    private UPWebViewFragment mUPWebViewFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before the fragment transaction adds any content, since a window feature has
        // to be set before content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Intent intent = getIntent();
        String url = null;
        if (intent != null) {
            url = intent.getStringExtra("url");
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        mUPWebViewFragment = new UPWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        mUPWebViewFragment.setArguments(bundle);
        ft.replace(android.R.id.content, mUPWebViewFragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * Only type, text, action and link are passed on to the fragment, which onCreate has already
     * created.
     */
    public void setRightActions(String type, String action, String text, String desc, String link, String icon) {
        mUPWebViewFragment.setRightActions(type, text, action, link);
    }

    @Override
    public void onBackPressed() {
        // The fragment steps back through web history and calls exit only when no history remains.
        mUPWebViewFragment.goBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fixInputMethodManagerLeak(UPWebViewActivity.this);
    }
}
