/*
 * Shows a new UPSearchFragment in the content area with no title bar. On destroy it calls the base
 * class's fixInputMethodManagerLeak after the normal teardown.
 */
package com.velrodor.upadv.search.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;

import com.velrodor.upadv.base.activity.UPBaseActivity;
import com.velrodor.upadv.search.fragment.UPSearchFragment;

/**
 * Search page: hosts {@link UPSearchFragment}.
 */
public class UPSearchActivity extends UPBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before content is added, so this precedes the
        // fragment transaction.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // commitAllowingStateLoss does not throw if the activity's state was already saved.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new UPSearchFragment())
                .commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fixInputMethodManagerLeak(this);
    }
}
