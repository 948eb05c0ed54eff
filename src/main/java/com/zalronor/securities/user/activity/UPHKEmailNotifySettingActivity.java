/*
 * Shows a list of email notification types, each with a switch, and saves the user's choices to
 * the server. Every value in the "all" resource array starts enabled. The server's stored settings
 * are then merged over these defaults, and the list is redrawn. Each switch toggle updates the
 * shared mCurrSettings map and sends the whole map. If the save fails, that one entry is reverted
 * and the row is redrawn.
 */
package com.zalronor.securities.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.callback.Result;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.base.view.switchbutton.SwitchButton;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.user.sdk.UPHKUserManager;

import java.util.HashMap;
import java.util.Map;

public class UPHKEmailNotifySettingActivity extends UPHKUserBaseActivity {

    /**
     * Row labels. Their count sets the list length, so email_settings_value must have at least as
     * many entries.
     */
    private String[] mEmailNotifyTypes;

    private ListView mEmailNotifySettingList;
    private EmailNotifyAdapter mAdapter;
    private UPHKUserManager mUserManager;
    /**
     * Setting value for each row, matched by index to mEmailNotifyTypes and stored as the switch
     * tag.
     */
    private int[] mEmailNotifyValues;
    private int[] mEmailNotifyAllValues;

    /**
     * Setting value to enabled flag. initSettings replaces this map, loadData merges into it, and
     * each toggle sends all of it.
     */
    private Map<Integer, Boolean> mCurrSettings = new HashMap<Integer, Boolean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.up_hk_activity_email_setting);
        initView();
    }

    private void initView() {
        setupActionBar();
        mUserManager = new UPHKUserManager(this);
        // An inactive manager ends the screen before any resources or adapter are set up.
        if (!mUserManager.isActive()) {
            finish();
            return;
        }
        mEmailNotifyTypes = getResources().getStringArray(R.array.email_settings);
        mEmailNotifyValues = getResources().getIntArray(R.array.email_settings_value);
        mEmailNotifyAllValues = getResources().getIntArray(R.array.email_settings_value_all);
        // Defaults must be in place before the adapter first draws rows and before loadData merges
        // server values over them.
        initSettings();
        mEmailNotifySettingList = (ListView) findViewById(R.id.email_setting_list);
        mAdapter = new EmailNotifyAdapter(this);
        mEmailNotifySettingList.setAdapter(mAdapter);
        loadData();
    }

    private void loadData() {
        // Without a userId nothing is queried, and the list keeps the all-enabled defaults.
        if (mUserManager.getUserInfo() == null || TextUtils.isEmpty(mUserManager.getUserInfo().userId)) {
            return;
        }
        startLoading();
        mUserManager.queryEmailNotifySettings(mUserManager.getUserInfo().userId, new DataCallback<Map<Integer, Boolean>>() {
            @Override
            public void onResult(DataResult<Map<Integer, Boolean>> dataResult) {
                stopLoading();
                if (dataResult.isEmptyResult()) {
                    if (dataResult.getData() != null) {
                        // putAll only overwrites keys the server returns. For example, if the
                        // server returns {2=false}, every other value keeps its default of true.
                        mCurrSettings.putAll(dataResult.getData());
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Appends ":" plus the server message only when a message is present.
                    showToast(getString(R.string.get_email_notify_setting_error) + (TextUtils.isEmpty(dataResult.getMessage()) ? "" : ":" + dataResult.getMessage()));
                }
            }
        });
    }

    /**
     * 默认开启所有推送选项
     */
    private void initSettings() {
        // Every value in email_settings_value_all starts enabled; queryEmailNotifySettings results are merged
        // over these, so values the server omits stay on.
        mCurrSettings = new HashMap<Integer, Boolean>();
        for (int value : mEmailNotifyAllValues) {
            mCurrSettings.put(value, true);
        }
    }


    private void setupActionBar() {
        View backView = findViewById(R.id.action_back);
        backView.setVisibility(View.VISIBLE);
        String titleText = getString(R.string.email_notify_setting_title);

        TextView titleTextView = (TextView) findViewById(R.id.action_title);
        titleTextView.setText(titleText);
    }

    class EmailNotifyAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public EmailNotifyAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mEmailNotifyTypes.length;
        }

        @Override
        public Object getItem(int position) {
            return getTypeName(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public String getTypeName(int position) {
            return mEmailNotifyTypes[position];
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A new row is inflated on every call and the recycled view is ignored, so each row
            // starts with a fresh switch.
            View view1 = inflater.inflate(R.layout.up_hk_layout_list_item_email_notify, null);
            TextView titleView = (TextView) view1.findViewById(R.id.list_item_title);
            SwitchButton switchButton = (SwitchButton) view1.findViewById(R.id.list_item_checkbox);
            switchButton.setTag(mEmailNotifyValues[position]);
            titleView.setText(mEmailNotifyTypes[position]);
            // A value missing from the map shows as off, and so does a value mapped to false.
            if (mCurrSettings.containsKey(mEmailNotifyValues[position]) && mCurrSettings.get(mEmailNotifyValues[position])) {
                if (!switchButton.isChecked()) {
                    switchButton.setChecked(true);
                }
            } else {
                if (switchButton.isChecked()) {
                    switchButton.setChecked(false);
                }
            }

            // The listener is attached after the initial state is set, so restoring a row's state
            // sends no request.
            switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                    // The setting value comes from the tag set above, not from the row position.
                    final int settingValue = (Integer) buttonView.getTag();
                    mCurrSettings.put(settingValue, isChecked);
                    startLoading();
                    mUserManager.setEmailNotifySettings(mUserManager.getUserInfo().userId, mCurrSettings, new ResultCallback() {
                        @Override
                        public void onResult(Result result) {
                            stopLoading();
                            if (!result.isEmptyResult()) {
                                showToast(getString(R.string.set_email_notify_setting_error) + (TextUtils.isEmpty(result.getMessage()) ? "" : ":" + result.getMessage()));
                                // On failure only this entry is flipped back. notifyDataSetChanged
                                // then rebuilds the rows, so the switch shows the reverted value.
                                mCurrSettings.put(settingValue, !isChecked);
                                notifyDataSetChanged();
                            }
                        }
                    });

                }
            });
            return view1;
        }
    }

}
