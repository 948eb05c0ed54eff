/*
 * Provides a debug screen that shows device identifiers and switches back ends and password-test
 * options between test and production. onCreate binds views and listeners. initData then loads
 * current values from TAFManager, SettingStore, QuoteFacade and TestConfig, and refreshView draws
 * the labels. Each button in onClick flips or saves one setting, and the switches save theirs
 * through onCheckedChanged. Several messages ask the user to kill the process, which the
 * kill_process button does.
 */
package com.zalronor.securities.secret;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.zalronor.securities.base.browser.TestConfig;
import com.zalronor.securities.base.util.SettingStore;
import com.zalronor.securities.comm.webview.UPHKWebActivity;
import com.tfisec.hksecurities.R;
import com.velrodor.sdk.quote.QuoteFacade;
import com.velrodor.taf.TAFManager;

/**
 * SDK调试界面
 */
public class UPHKSecretActivity extends UPHKBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{
	private TextView mTextWup;
	private TextView mTextOpenAccount;
	private TextView mTextOnLineCS;
	private TextView mADText;
	private EditText mTextGuid;
	private EditText mTextXua;
	private EditText mEditHq;

	private EditText mEditWeb;

	private EditText mEtUserPassDays;
	private EditText mEtTradePassDays;
	private Button mBtnUserPassDaySet;
	private Button mBtnTradePassDaySet;

	private Switch mOpenUserPassTest;
	private LinearLayout mLayoutUserPassTest;
	private LinearLayout mLayoutTradePassTest;
	private Switch mForceUserPsss;
	private Switch mForceTradePsss;

	/**
	 * In-memory copies of SettingStore flags. Each button toggles its copy and writes it back, and
	 * refreshView builds the account, service and ad labels from these.
	 */
	private boolean mIsOpenAccountTest = false;
	private boolean mIsOnlineCSTest = false;
	private boolean mIsADTest = false;
	private boolean mIsWupTest = false;



	/**
	 * SettingStore keys written by this screen. The matching reads in initDebugPassView go through
	 * TestConfig instead.
	 */
	private static final String KEY_TEST_DEBUG_PASSWORD = "KEY_TEST_DEBUG_PASSWORD";
	private static final String KEY_TEST_USER_PASS_DAYS = "KEY_TEST_USER_PASS_DAYS";
	private static final String KEY_TEST_TRADE_PASS_DAYS = "KEY_TEST_TRADE_PASS_DAYS";
	private static final String KEY_TEST_FORCE_USER_PASS = "KEY_TEST_FORCE_USER_PASS";
	private static final String KEY_TEST_FORCE_TRADE_PASS = "KEY_TEST_FORCE_TRADE_PASS";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.up_hk_activity_secret);

		((TextView) findViewById(R.id.action_title)).setText("彩蛋");
		findViewById(R.id.action_back).setVisibility(View.VISIBLE);

		mTextGuid = (EditText) findViewById(R.id.guid);

		mTextXua = (EditText) findViewById(R.id.xua);

		mTextWup = (TextView) findViewById(R.id.tv1);

		mTextOpenAccount = (TextView) findViewById(R.id.tv2);

		mTextOnLineCS = (TextView) findViewById(R.id.tv3);

		mADText = (TextView) findViewById(R.id.tv4);

		mEditWeb = (EditText) findViewById(R.id.web_edit);

		mEditHq = (EditText) findViewById(R.id.hq_edit);

		mOpenUserPassTest = (Switch) findViewById(R.id.open_user_pass_test);
		mLayoutUserPassTest = (LinearLayout) findViewById(R.id.layout_user_pass_test);
		mEtUserPassDays = (EditText)  findViewById(R.id.et_user_pass_days);
		mForceUserPsss = (Switch) findViewById(R.id.force_user_psss);

		mLayoutTradePassTest = (LinearLayout) findViewById(R.id.layout_trade_pass_test);
		mEtTradePassDays = (EditText)  findViewById(R.id.et_trade_pass_days);
		mForceTradePsss = (Switch) findViewById(R.id.force_trade_psss);
		mBtnTradePassDaySet = (Button) findViewById(R.id.btn_trade_pass_day_set);
		mBtnUserPassDaySet =  (Button) findViewById(R.id.btn_user_pass_day_set);

		// Listeners are attached before initData runs. So when initDebugPassView changes a
		// switch's state, its listener fires and writes that value back to SettingStore.
		mOpenUserPassTest.setOnCheckedChangeListener(this);
		mBtnTradePassDaySet.setOnClickListener(this);
		mBtnUserPassDaySet.setOnClickListener(this);
		mForceUserPsss.setOnCheckedChangeListener(this);
		mForceTradePsss.setOnCheckedChangeListener(this);

		findViewById(R.id.btn1).setOnClickListener(this);
		findViewById(R.id.btn2).setOnClickListener(this);
		findViewById(R.id.btn3).setOnClickListener(this);

		findViewById(R.id.btn4).setOnClickListener(this);

		findViewById(R.id.hq_set_btn).setOnClickListener(this);

		findViewById(R.id.web_open).setOnClickListener(this);
		findViewById(R.id.kill_process).setOnClickListener(this);

		initData();
	}

	private void initData() {
		mTextGuid.setText(TAFManager.getGUIDString(this));

		mTextXua.setText(TAFManager.getXUA(this));

		// Each missing key reads as false, so a fresh install shows every channel as production.
		mIsOpenAccountTest = SettingStore.open(this).getBoolean("key_test_open_account", false);
		mIsOnlineCSTest = SettingStore.open(this).getBoolean("key_test_online_cs", false);
		mIsADTest = SettingStore.open(this).getBoolean("key_test_ad", false);
		mIsWupTest = SettingStore.open(this).getBoolean("key_test_wup", false);

		String hqConfig = QuoteFacade.getConfig(this);
		// When there is no quote config, a text saying the connection is down is placed in the
		// edit field instead.
		mEditHq.setText(hqConfig != null ? hqConfig : "连接断开");

		refreshView();
	}

	private void refreshView() {
		// The WUP label reads the environment from TAFManager itself, not from mIsWupTest.
		mTextWup.setText("WUP -> " + (TAFManager.isTestEnv(this) ? "测试" : "生产"));

		mTextOpenAccount.setText("开户 -> " + (mIsOpenAccountTest ? "测试" : "生产"));

		mTextOnLineCS.setText("客服 -> " + (mIsOnlineCSTest ? "测试" : "生产"));

		mADText.setText("广告 -> " + (mIsADTest ? "测试" : "生产"));

		initDebugPassView();
	}

	private void initDebugPassView(){
		// The password-test block is hidden unless debug passwords are on. The day fields and
		// force switches are filled only in that case, so otherwise they keep whatever they held
		// before.
		boolean isDebug = TestConfig.isDebugPassword(this);
		mOpenUserPassTest.setChecked(isDebug);
		mLayoutTradePassTest.setVisibility(isDebug?View.VISIBLE:View.GONE);
		mLayoutUserPassTest.setVisibility(isDebug?View.VISIBLE:View.GONE);

		if(isDebug){
			mEtUserPassDays.setText(String.valueOf(TestConfig.getUserPassDays(this)));
			mEtTradePassDays.setText(String.valueOf(TestConfig.getTradePassDays(this)));
			mForceUserPsss.setChecked(TestConfig.isForceUserPass(this));
			mForceTradePsss.setChecked(TestConfig.isForceTradePass(this));
		}
	}
	@Override
	public void onBackClick(View view) {
		onBackPressed();
	}

	@Override
	public void onClick(View view) {
			switch (view.getId()) {
				case R.id.kill_process:
					// finish runs first, then the activity's own process is killed. Nothing after
					// killProcess, including the break, is expected to run.
					finish();
					ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
					activityManager.killBackgroundProcesses(getPackageName());
					android.os.Process.killProcess(android.os.Process.myPid());
					break;
				case R.id.web_open:
				{
					String string = mEditWeb.getText().toString();
					if (TextUtils.isEmpty(string)) {
						Toast.makeText(this, "web: 请输入测试网址！", Toast.LENGTH_SHORT).show();
					} else {
						Intent intent = new Intent(this, UPHKWebActivity.class);
						intent.putExtra("url", string);
						startActivity(intent);
					}
				}
				break;
				case R.id.btn1:
				{
					// One click flips both the live environment and the stored key_test_wup flag,
					// and the toast says the switch completes after killing the process.
					TAFManager.setTestEnv(this, !TAFManager.isTestEnv(this));
					Toast.makeText(this, "点击顶部的杀死进程完成切换", Toast.LENGTH_SHORT).show();
					mIsWupTest = !mIsWupTest;

					SettingStore.open(this).put("key_test_wup", mIsWupTest);
					refreshView();
				}
				break;
				case R.id.btn2:
					// Each of btn2 to btn4 toggles one flag, saves it under its own key and
					// redraws the labels.
					mIsOpenAccountTest = !mIsOpenAccountTest;
					SettingStore.open(this).put("key_test_open_account", mIsOpenAccountTest);
					refreshView();

					break;
				case R.id.btn3:
					mIsOnlineCSTest = !mIsOnlineCSTest;
					SettingStore.open(this).put("key_test_online_cs", mIsOnlineCSTest);
					refreshView();
					break;
				case R.id.btn4:
					mIsADTest = !mIsADTest;
					SettingStore.open(this).put("key_test_ad", mIsADTest);
					refreshView();
					break;
				case R.id.hq_set_btn:
					String hostOnline = mEditHq.getText().toString();
					// Success depends only on what saveDebugAddress returns. An empty input that it
					// accepts is reported as clearing the test host.
					if (QuoteFacade.saveDebugAddress(this, hostOnline)) {
						if (TextUtils.isEmpty(hostOnline)) {
							Toast.makeText(this, "清除测试主站成功，请杀死进程！", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(this, "设定成功，请杀死进程！", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(this, "设定失败，请检查输入格式！", Toast.LENGTH_SHORT).show();
					}
					break;
				case R.id.btn_user_pass_day_set:
				// Empty input is ignored. Any other text must parse as an int, or it is rejected
				// with a message.
				if(!TextUtils.isEmpty(mEtUserPassDays.getText().toString())){
					try {
						SettingStore.open(this).put(KEY_TEST_USER_PASS_DAYS, Integer.parseInt(mEtUserPassDays.getText().toString()));
					} catch (NumberFormatException e) {
						Toast.makeText(this, "设定失败，请检查输入格式！", Toast.LENGTH_SHORT).show();
					}
				}
					break;
				case R.id.btn_trade_pass_day_set:
				// Same rule as the user-pass days: empty input is skipped, and text that is not an
				// int is reported.
				if(!TextUtils.isEmpty(mEtTradePassDays.getText().toString())){
					try {
						SettingStore.open(this).put(KEY_TEST_TRADE_PASS_DAYS, Integer.parseInt(mEtTradePassDays.getText().toString()));
					} catch (NumberFormatException e) {
						Toast.makeText(this, "设定失败，请检查输入格式！", Toast.LENGTH_SHORT).show();
					}
				}
					break;
			}
		}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		if(compoundButton == mOpenUserPassTest){
			// Turning debug passwords on or off shows or hides the detailed controls right away
			// through initDebugPassView.
			SettingStore.open(this).put(KEY_TEST_DEBUG_PASSWORD,isChecked);
			initDebugPassView();
		}else if(compoundButton == mForceTradePsss){
			SettingStore.open(this).put(KEY_TEST_FORCE_TRADE_PASS,isChecked);
		}else if(compoundButton == mForceUserPsss){
			SettingStore.open(this).put(KEY_TEST_FORCE_USER_PASS,isChecked);
		}
	}
}
