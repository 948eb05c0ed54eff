package com.velrodor.upadv.search.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;

import com.velrodor.upadv.base.activity.UPBaseActivity;
import com.velrodor.upadv.search.fragment.UPSearchSecondFragment;

/**
 * Second search level (all results of one type): hosts {@link UPSearchSecondFragment}, handing it
 * the intent's type and keyword as its arguments.
 */
public class UPSearchSecondActivity extends UPBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        UPSearchSecondFragment fragment = new UPSearchSecondFragment();
        Bundle args = getIntent().getExtras();
        fragment.setArguments(args == null ? new Bundle() : new Bundle(args));
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fixInputMethodManagerLeak(this);
    }
}
