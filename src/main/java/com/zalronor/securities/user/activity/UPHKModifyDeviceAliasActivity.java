/*
 * Renames a device that arrives as a parcelable "data" extra. The current name is prefilled, and
 * OK is enabled only when the text is non-empty and differs from that name. On OK, the typed name
 * and the device id go to renameDevice. Success returns RESULT_OK and closes the screen, and
 * failure shows a mapped error message.
 */
package com.zalronor.securities.user.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronor.securities.base.callback.Result;
import com.zalronor.securities.base.callback.ResultCallback;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.user.error.ErrorMessages;
import com.zalronor.securities.user.sdk.account.DeviceInfo2;

public class UPHKModifyDeviceAliasActivity extends UPHKUserBaseActivity implements TextWatcher, View.OnClickListener {

    private EditText mEditDeviceName;
    /**
     * The name as received, compared against the edited text in afterTextChanged.
     */
    private String mOrigDeviceName;
    private Button mBtnOk;
    private ImageView img_clear;
    private DeviceInfo2 mDeviceInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_modify_device_alias);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.action_title)).setText(getString(R.string.modify_device_name));
        findViewById(R.id.action_back).setVisibility(View.VISIBLE);
        mEditDeviceName = findViewById(R.id.edit_device_name);
        mBtnOk = findViewById(R.id.btn_ok);
        img_clear = findViewById(R.id.img_clear);
        img_clear.setOnClickListener(this);
        // The screen needs the "data" extra, because both deviceName and deviceId are read from
        // it.
        mDeviceInfo = getIntent().getParcelableExtra("data");
        mOrigDeviceName = mDeviceInfo.deviceName;
        if (!TextUtils.isEmpty(mOrigDeviceName)) {
            mEditDeviceName.setText(mOrigDeviceName);
            // Puts the cursor after the prefilled name.
            mEditDeviceName.setSelection(mEditDeviceName.length());
        }
        // The watcher is added after the prefill, so setText does not trigger it, and the button
        // and clear icon keep their layout state until the first edit.
        mEditDeviceName.addTextChangedListener(this);
        mBtnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_ok) {
            // The name is sent exactly as typed, without trimming.
            String nickName = mEditDeviceName.getText().toString();
            startLoading();
            mUserManager.renameDevice(mDeviceInfo.deviceId, nickName, new ResultCallback() {
                @Override
                public void onResult(Result result) {
                    stopLoading();
                    if (result.isEmptyResult()) {
                        showToast(getString(R.string.modify_user_info_success));
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(ErrorMessages.getErrorMessage(UPHKModifyDeviceAliasActivity.this, result.getCode(), result.getMessage()));
                    }
                }
            });
        } else if (view.getId() == R.id.img_clear) {
            // Clearing triggers afterTextChanged, which disables OK and hides the clear icon.
            mEditDeviceName.setText(null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // With original "Phone A", typing back "Phone A" disables OK, while "Phone B" enables it;
        // an empty field always disables it.
        mBtnOk.setEnabled(!TextUtils.isEmpty(editable) && !editable.toString().equals(mOrigDeviceName));
        img_clear.setVisibility(TextUtils.isEmpty(editable) ? View.GONE : View.VISIBLE);
    }
}
