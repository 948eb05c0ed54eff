/*
 * Hosts the group chat screen: on creation it reads an advisor id and a tab index from the
 * launching intent, copies them into arguments and places a new UPGroupChatFragment over the whole
 * content area. On destruction it calls the base class's input method manager helper after the
 * normal teardown.
 */
package com.velrodor.upadv.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.velrodor.upadv.base.activity.UPBaseActivity;
import com.velrodor.upadv.group.fragment.UPGroupChatFragment;

public class UPGroupChatActivity extends UPBaseActivity {
    private UPGroupChatFragment mGroupChatFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Both values stay 0 when the intent is missing or lacks the extras.
        long advisorId = 0;
        int selectIndex = 0;
        Intent intent = getIntent();
        if (intent != null) {
            advisorId = getIntent().getLongExtra("AdvisorDetailId",0);
            selectIndex = getIntent().getIntExtra("index",0);
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        mGroupChatFragment = new UPGroupChatFragment();
        Bundle bd = new Bundle();
        bd.putLong("AdvisorDetailId",advisorId);
        bd.putInt("index",selectIndex);
        mGroupChatFragment.setArguments(bd);
        ft.replace(android.R.id.content, mGroupChatFragment);
        // This commit variant does not throw if the activity state was already saved.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fixInputMethodManagerLeak(this);

    }
}
