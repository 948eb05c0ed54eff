/*
 * Lists the user's frequently used devices and lets the user rename or delete them. loadData
 * fetches the devices through UPHKUserManager and shows them with this device first. It runs at
 * start, after a rename, after a successful delete, and on a 1001 result with RESULT_OK. The edit
 * button toggles the adapter's delete mode, in which row taps are ignored; a delete request opens
 * a confirm dialog, held in mDialog, that calls removeDevice. For a registered user the list gets
 * a header with the masked phone number and a footer hint.
 */
package com.zalronor.securities.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.callback.Result;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.base.util.DeviceUtils;
import com.zalronor.securities.base.view.UPHKSlideListView;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.adapter.DeviceListAdapter;
import com.zalronor.securities.trade.fragment.UPHKChangeDeviceNameFragment;
import com.zalronor.securities.trade.view.ConfirmDialog;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.DeviceInfo2;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用设备界面
 *
 */
public class UPHKDeviceManagerNewActivity extends UPHKTradeBaseActivity implements View.OnClickListener, DeviceListAdapter.OnDeviceActionListener{
    private TextView mEditBtn;
    private UPHKSlideListView mListView;
    private DeviceListAdapter mAdapter;
    private UPHKUserManager mUserManager;
    /**
     * Only one confirm dialog is kept: showDialog dismisses the previous one and onDestroy closes
     * it.
     */
    private ConfirmDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_devicemanager);
        // Created before initView, which uses it for the login check and the first load.
        mUserManager = new UPHKUserManager(this);
        initView();
    }

    private void initView(){
        ((TextView)findViewById(R.id.action_title)).setText(getString(R.string.account_device_manager));
        findViewById(R.id.action_back).setVisibility(View.VISIBLE);
        mAdapter = new DeviceListAdapter(this);
        mAdapter.setListener(this);
        mListView = (UPHKSlideListView) findViewById(R.id.rv_device_list);
        mListView.setAdapter(mAdapter);

        mEditBtn = (TextView)findViewById(R.id.action_edit); //编辑按钮
        mEditBtn.setOnClickListener(this);
        // Any exception while reading the login info or building the header is swallowed here, and
        // the device list still loads below.
        try {
            if (mUserManager.isRegistered()) {
                String mobile = mUserManager.getLoginInfo().phone;
                // Example: 8613812345678 loses the 86 prefix to become 13812345678; the regex
                // below then keeps the first three and last four digits, giving 138****5678.
                if (mobile.startsWith("86")) {
                    mobile = mobile.substring(2);
                }
                // 隐藏手机号中间四位
                mobile = mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                addHeader("在不常用的设备上解锁交易，需要验"
                    + "证您交易账号对应的手机号码。当前登录手机号码：" + mobile);
                // The header and footer are added only for a registered user.
                addFooter();
            }
        } catch (Exception e) {
        }
        loadData();
    }


    @Override
    public void onClick(View v) {
        //编辑按钮
        if(v.getId() == R.id.action_edit){
            // Each tap flips delete mode, and the label names the action that ends it: 完成 while
            // deleting, 编辑 otherwise.
            mAdapter.setDeleteMode(!mAdapter.isDeleteMode());
            if(mAdapter.isDeleteMode()){
                mEditBtn.setText("完成");
            }
            else{
                mEditBtn.setText("编辑");
            }
        }
    }

    @Override
    public void onItemClick(DeviceInfo2 device, int position) {
        if(mAdapter.isDeleteMode()){ //删除模式，不进入修改页面
            return;
        }

        showModifyFragment(device);
    }

    @Override
    public void onItemDelete(DeviceInfo2 device, int position) {
        showDialog(device);
    }


    /**
     * 加载数据
     */
    private void loadData() {
        mUserManager.queryDevices(new DataCallback<List<DeviceInfo2>>() {
            @Override
            public void onResult(DataResult<List<DeviceInfo2>> result) {
                // isEmptyResult() marks the success path here: the data is shown sorted, or as an
                // empty list when it is null; otherwise the result message appears as a toast.
                if (result.isEmptyResult()) {
                    if (result.getData() != null) {
                        mAdapter.setDevices(sortDeviceList(result.getData()));
                    } else {
                        mAdapter.setDevices(new ArrayList<DeviceInfo2>());
                    }
                } else {
                    showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 1001 with RESULT_OK; other results are ignored.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            loadData();
        }
    }

    /**
     * 提示框
     * @param device DeviceInfo2
     */
    private void showDialog(final DeviceInfo2 device){
        // Closes a dialog that is still showing first, so mDialog never leaves an earlier dialog
        // open behind it.
        dismissDialog();
        mDialog = new ConfirmDialog(this).setContentLayout(R.layout.up_hk_layout_call_dialog)
            .bindCancelButton().setContentText("确定要将“" + device.deviceName + "”从常用设备中删除？").setConfirmText("确定").setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoading();
                    // Confirming calls removeDevice with the device id. On success the list reloads
                    // and any slid-open row is reset; on failure the message is shown.
                    mUserManager.removeDevice(device.deviceId, new ResultCallback() {
                        @Override
                        public void onResult(Result result) {
                            stopLoading();
                            if (result.isEmptyResult()) {
                                loadData();
                                mListView.resetSlidingView();
                            } else {
                                showToast(result.getMessage());
                            }
                        }
                    });
                    // The dialog closes right after the request is sent; startLoading covers the
                    // wait until the callback calls stopLoading.
                    mDialog.dismiss();
                }
            }).setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        mDialog.show();
        // Taps outside the dialog do not close it; only its two buttons do.
        mDialog.setCanceledOnTouchOutside(false);
    }
    private void dismissDialog(){
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still showing when the activity is destroyed.
        dismissDialog();
    }

    /**
     * 给设备排序，当前设备排在最前
     * @return 返回一个设备列表
     */
    private List<DeviceInfo2> sortDeviceList(List<DeviceInfo2> listdata){
        List<DeviceInfo2> deviceList = new ArrayList<>();
        for (DeviceInfo2 info : listdata) {
            // Each entry whose id equals this device's id is inserted at index 0, and the others
            // keep their order. Example: [A, B(current), C] becomes [B, A, C].
            if(TextUtils.equals(DeviceUtils.getDeviceId(this), info.deviceId)){
               deviceList.add(0,info);
            }
            else{
                deviceList.add(info);
            }
        }
        return deviceList;
    }

    /**
     * 显示修改界面
     * @param device
     */
    private void showModifyFragment(final DeviceInfo2 device){
        UPHKChangeDeviceNameFragment df = UPHKChangeDeviceNameFragment.newInstance(device);
        // After a rename, the list reloads to show the new name.
        df.setOnDeviceModifyListener(new UPHKChangeDeviceNameFragment.OnDeviceModifyListener() {
            @Override
            public void onDeviceModified() {
                loadData();
            }
        });
        df.show(getSupportFragmentManager(), "ModifyDialog");
    }

    private void addHeader(String text){
        TextView headerView = new TextView(this);
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        headerView.setTextColor(getResources().getColor(R.color.fz_common_gray_02));
        headerView.setBackgroundColor(getResources().getColor(R.color.background_color));
        int sidePadding = (int)getResources().getDimension(R.dimen.common_side_padding);
        int topPadding = (int)getResources().getDimension(R.dimen.common_side_padding_middle);
        int buttomPadding = (int)getResources().getDimension(R.dimen.common_side_padding_bottom);
        headerView.setPadding(sidePadding, topPadding, sidePadding, buttomPadding);
        headerView.setText(text);
        // Added as a header row, so the notice scrolls with the device list.
        mListView.addHeaderView(headerView);
    }


    //设置footer
    private void addFooter(){
        TextView headerView = new TextView(this);
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        headerView.setTextColor(getResources().getColor(R.color.fz_common_gray_02));
        headerView.setBackgroundColor(getResources().getColor(R.color.background_color));
        int sidePadding = (int)getResources().getDimension(R.dimen.common_side_padding);
        int topPadding = (int)getResources().getDimension(R.dimen.common_10);
        int buttomPadding = (int)getResources().getDimension(R.dimen.common_10);
        headerView.setPadding(sidePadding, topPadding, sidePadding, buttomPadding);
        headerView.setText("左滑删除不常用设备");
        // Added as a footer row under the last device, with the swipe-left delete hint.
        mListView.addFooterView(headerView);
    }
}
