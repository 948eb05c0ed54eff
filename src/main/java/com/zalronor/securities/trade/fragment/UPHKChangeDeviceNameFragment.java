/*
 * Dialog for renaming a logged-in device. newInstance stores the DeviceInfo2 under "data", and
 * initView reads it back and prefills the field with its current name. Confirm checks that the
 * name is non-empty and at most 20 by StringUtil.byteLength, shows the progress bar, and calls
 * renameDevice with the device id. On success the dialog closes and the listener is told. Cancel
 * and taps on the space view just dismiss.
 */
package com.zalronor.securities.trade.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zalronor.securities.base.callback.Result;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.base.util.StringUtil;
import com.zalronor.securities.base.view.UPHKClearEditText;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.DeviceInfo2;

/**
 * 修改登录设备名称
 *
 */
public class UPHKChangeDeviceNameFragment extends DialogFragment implements View.OnClickListener {

    // 当前要修改的手机数据，需要手机的id值
    private DeviceInfo2 mDeviceInfo;

    // 手机名称输入框
    private UPHKClearEditText mEtDeviceName;

    // 原手机名称
    private String mOrigDeviceName;

    /**
     * Shown in place of the confirm label while the rename request is running.
     */
    private ProgressBar mProgress;

    // 确认按钮
    private Button mBtnConfirm;

    // 取消按钮
    private Button mBtnCancel;

    private UPHKUserManager mUserManager;

    private View mRootView;

    /**
     * Kept only in this field, not in the arguments, so it must be set again on any new instance
     * of the fragment.
     */
    public OnDeviceModifyListener onDeviceModifyListener;

    public void setOnDeviceModifyListener(OnDeviceModifyListener onDeviceModifyListener) {
        this.onDeviceModifyListener = onDeviceModifyListener;
    }

    /**
     * Use this instead of the constructor: initView reads "data" from the arguments and
     * dereferences it, so a fragment without them fails in onCreateView.
     */
    public static UPHKChangeDeviceNameFragment newInstance(DeviceInfo2 deviceInfo) {
        UPHKChangeDeviceNameFragment fragment = new UPHKChangeDeviceNameFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", deviceInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFragmentTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.up_hk_layout_change_device_name_dialog, container, false);
        initView(mRootView);
        return mRootView;
    }

    private void initView(View view) {
        mDeviceInfo = getArguments().getParcelable("data");
        mUserManager = new UPHKUserManager(getContext());
        mEtDeviceName = (UPHKClearEditText) view.findViewById(R.id.edit_device_name);
        mProgress = (ProgressBar) view.findViewById(R.id.progress);

        // A fully transparent window background (ARGB 0), so only the inflated layout's own
        // drawing is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Resizes the window when the soft keyboard opens so the input and buttons stay reachable.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The space view dismisses the dialog when tapped, as handled in onClick.
        view.findViewById(R.id.space).setOnClickListener(this);

        mBtnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        mBtnConfirm.setOnClickListener(this);

        mBtnCancel = (Button) view.findViewById(R.id.btn_neg);
        mBtnCancel.setOnClickListener(this);

        mOrigDeviceName = mDeviceInfo.deviceName;
        // Prefills the field and places the cursor at the end. An empty original name leaves the
        // field blank.
        if (!TextUtils.isEmpty(mOrigDeviceName)) {
            mEtDeviceName.setText(mOrigDeviceName);
            mEtDeviceName.setSelection(mOrigDeviceName.length());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            final String deviceName = mEtDeviceName.getText().toString();
            if (TextUtils.isEmpty(deviceName)) {
                Toast.makeText(getActivity(),
                        getString(R.string.account_setting_modify_name_tip),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            // The limit applies to what StringUtil.byteLength returns, not to the character count:
            // 20 passes and 21 is rejected.
            if (StringUtil.byteLength(deviceName) > 20) {
                Toast.makeText(getActivity(), getString(R.string.account_setting_modify_name_length_tip), Toast.LENGTH_SHORT).show();
                return;
            }
            mProgress.setVisibility(View.VISIBLE);
            // The label is cleared so the progress bar shows over the button. The callback
            // restores it from R.string.confirm, not the original text.
            mBtnConfirm.setText("");

            mUserManager.renameDevice(mDeviceInfo.deviceId, deviceName, new ResultCallback() {
                @Override
                public void onResult(Result result) {
                    // These view updates run whenever the callback fires, including after the
                    // dialog has closed.
                    mProgress.setVisibility(View.GONE);
                    mBtnConfirm.setText(R.string.confirm);
                    if (result.isEmptyResult()) {
                        // On success the dialog is dismissed before the listener is notified. On
                        // failure the server message is toasted, unless the dialog has been closed
                        // meanwhile.
                        dismiss();
                        if (onDeviceModifyListener != null) {
                            onDeviceModifyListener.onDeviceModified();
                        }
                    } else if (getActivity() != null) {
                        Toast.makeText(getActivity(), result.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else if (v.getId() == R.id.btn_neg) {
            dismiss();
        } else if (v.getId() == R.id.space) {
            dismiss();
        }
    }

    /**
     * Implemented by the host to react to a successful rename.
     */
    public interface OnDeviceModifyListener {

        /**
         * 设备名称修改完成
         */
        public void onDeviceModified();
    }
}
