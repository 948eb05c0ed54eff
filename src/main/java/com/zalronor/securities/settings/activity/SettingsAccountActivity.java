/*
 * Shows the account and security list. When the user is active, it fills the four rows' values:
 * user id, bound phone (masked) or "unbound", and fixed texts for the last two rows. A tap is
 * matched by the row's title. Only the phone row does anything, and only when no phone number is
 * bound: it then opens the phone login screen with type 2.
 */
package com.zalronor.securities.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.zalronor.securities.base.util.PhoneUtil;
import com.zalronor.securities.settings.adapter.SettingsAdapter;
import com.zalronor.securities.user.activity.UPHKFZUserPhoneLoginActivity;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.tfisec.hksecurities.R;

import java.util.List;

public class SettingsAccountActivity extends UPHKBaseActivity implements SettingsAdapter.ItemClickListener {
    private static final String TAG = "SettingsAboutActivity";
    private SettingsAdapter mAdapter;
    private UPHKUserManager mUserManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_settings_account);
        // The manager must exist before initView, which reads the user's state and info from it.
        mUserManager = new UPHKUserManager(this);
        initView();
    }

    private void initView() {
        findViewById(R.id.action_back).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.action_title)).setText(getString(R.string.settings_account_and_security));
        mAdapter = new SettingsAdapter(this);
        mAdapter.setOnItemClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.settings_account_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.showAccountSettings();

        // Inactive users keep whatever values showAccountSettings put in the rows.
        if (mUserManager.isActive()) {
            // Indices 0 to 3 depend on the row order set by showAccountSettings; if that order
            // changes, these values land in the wrong rows.
            mAdapter.setValues(0, mUserManager.getUserInfo().userId);

            String phoneNumber = mUserManager.getUserInfo().phoneNumber;
            if (!TextUtils.isEmpty(phoneNumber)) {
                // The authed label and the number masked by PhoneUtil are joined with a single
                // space.
                mAdapter.setValues(1, getResources().getString(R.string.settings_account_authed) + " " + PhoneUtil.maskPhoneNumber(this, phoneNumber));
            } else {
                mAdapter.setValues(1, getResources().getString(R.string.settings_account_unbind));
            }

            mAdapter.setValues(2, getResources().getString(R.string.settings_account_noauthed));
            mAdapter.setValues(3, getResources().getString(R.string.settings_account_unbind));
        }
    }

    @Override
    public void onItemClick(List<SparseArray> dataList, int position) {
        // A null list or a null row makes the tap be ignored.
        if (dataList == null || dataList.get(position) == null || dataList.size() <= position) {
            return;
        }
        // The title is the row's first value. "" + turns null into "null", which matches no
        // branch.
        String title = "" + dataList.get(position).valueAt(0);
        if (TextUtils.equals(title, getString(R.string.settings_account_userid))) {
        } else if (TextUtils.equals(title, getString(R.string.settings_account_phonenum))) {
            // A bound number makes the tap do nothing; only users without a phone are sent to bind
            // one.
            if (TextUtils.isEmpty(mUserManager.getUserInfo().phoneNumber)) {
                Intent intent = new Intent(this, UPHKFZUserPhoneLoginActivity.class);
                // NEW_TASK starts the login screen in a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Type 2 tells the login screen what mode to use; the value is read there.
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        } else if (TextUtils.equals(title, getString(R.string.settings_account_mail))) {

        } else if (TextUtils.equals(title, getString(R.string.settings_account_wx))) {
        }
    }

}
