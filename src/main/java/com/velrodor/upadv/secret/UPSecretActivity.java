/*
 * Shows a debug screen of identifiers and switches the WUP environment between test and
 * production. onCreate binds the views, shows values from PlatformConfig, registers this activity
 * as the click listener for four buttons and then calls fillInfo. AdConfig.enabled is a shared
 * static flag: fillInfo loads it from TAFManager.isTestEnv, btn1 flips it and stores it back, and
 * updateWupText shows it. The other buttons open the phone login log, finish the screen or kill
 * the app's process.
 */
package com.velrodor.upadv.secret;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.taf.TAFManager;
import com.velrodor.upadv.config.PlatformConfig;
import com.velrodor.upadv.manager.AdConfig;
import com.velrodor.upadv.manager.AdManagerImpl;

public class UPSecretActivity extends Activity implements View.OnClickListener {


    private EditText sdkVersionEdit;
    private EditText xuaEdit;
    private EditText guidEdit;
    private TextView wupText;
    private TextView appVersionText;
    private TextView channelText;
    private TextView callbackText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.up_secret_activity);

        guidEdit = (EditText) findViewById(R.id.guid);
        xuaEdit = (EditText) findViewById(R.id.xua);
        sdkVersionEdit = (EditText) findViewById(R.id.sdk_version);
        wupText = (TextView) findViewById(R.id.tv1);
        callbackText = (TextView) findViewById(R.id.callback);
        channelText = (TextView) findViewById(R.id.channel);
        appVersionText = (TextView) findViewById(R.id.app_version);

        TextView tvTitle = (TextView) findViewById(R.id.up_title_tv);
        tvTitle.setText("日志信息");

        channelText.setText(PlatformConfig.productCode);
        appVersionText.setText(PlatformConfig.extraInfo);
        findViewById(R.id.btn1).setOnClickListener(this);
        findViewById(R.id.up_back_iv).setOnClickListener(this);
        findViewById(R.id.kill_process).setOnClickListener(this);
        findViewById(R.id.phone_btn).setOnClickListener(this);
        fillInfo();
    }

    private void fillInfo() {
        // The label shows whether AdManagerImpl currently holds an ad service.
        if (AdManagerImpl.getInstance(this).getAdService() != null) {
            callbackText.setText("已设置");
        } else {
            callbackText.setText("未设置");
        }
        guidEdit.setText(TAFManager.getGUIDString(this));
        xuaEdit.setText(TAFManager.getXUA(this));
        // This version text is a fixed literal, not read from any config.
        sdkVersionEdit.setText("V1.0.0(20180713A)");
        // Loading the stored setting into the static flag each time the screen opens keeps the
        // label and the toggle in step with the saved environment.
        AdConfig.enabled = TAFManager.isTestEnv(this);
        updateWupText();
    }

    private void updateWupText() {
        // For example, enabled true shows "WUP -> 测试" and false shows "WUP -> 生产".
        wupText.setText("WUP -> " + (AdConfig.enabled ? "测试" : "生产"));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.up_back_iv) {
            finish();
        } else if (id == R.id.kill_process) {
            // Stops the package's background processes first, then kills this app's own process.
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            am.killBackgroundProcesses(getPackageName());
            Process.killProcess(Process.myPid());
        } else if (id == R.id.btn1) {
            // The flag is flipped, then saved: false becomes true, setTestEnv(this, true) is
            // called, and the label then reads "WUP -> 测试".
            AdConfig.enabled = !AdConfig.enabled;
            TAFManager.setTestEnv(this, AdConfig.enabled);
        } else if (id == R.id.phone_btn) {
            openLoginLog(0);
        }

        // Runs after every click so the label follows a toggle; after the other buttons it
        // rewrites the same text.
        updateWupText();

    }

    /**
     * Only type 0 gets a title and records in UPLoginLogActivity.
     */
    private void openLoginLog(int type) {
        Intent intent = new Intent(this, UPLoginLogActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

}
