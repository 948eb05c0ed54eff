/*
 * Shows the account operations menu and routes each row tap to its destination. Deposit and IPO
 * subscription open without a registration check. Withdrawal, device management, trade password
 * change and IPO history first ask the user manager whether the account is registered, and show
 * the bind fragment if it is not. The history row opens the query screen with type 1005, and the
 * unbind button asks for confirmation before logging out of trading and finishing.
 */
package com.zalronor.securities.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.base.browser.UrlRouter;
import com.zalronor.securities.base.callback.Result;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.base.view.MessageDialog;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.fragment.UPHKTradeBindFragment;
import com.zalronor.securities.trade.util.IpoSubscriptionHelper;
import com.zalronor.securities.user.sdk.UPHKUserManager;

public class UPHKTradeAccountSettingActivity extends UPHKTradeBaseActivity implements View.OnClickListener {

    private static final String TAG = UPHKTradeAccountSettingActivity.class.getSimpleName();

    /**
     * Assigned in initView, so onClick depends on initView having run during onCreate.
     */
    private UPHKUserManager mUserManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_trade_account_setting);
        initView();
    }

    private void initView() {
        mUserManager = new UPHKUserManager(this);
        TextView title = (TextView) findViewById(R.id.action_title);
        title.setText(getString(R.string.operate_more));
        findViewById(R.id.action_back).setVisibility(View.VISIBLE);

        findViewById(R.id.account_deposit_layout).setOnClickListener(this);
        findViewById(R.id.account_extract_layout).setOnClickListener(this);
        findViewById(R.id.account_history_layout).setOnClickListener(this);
        findViewById(R.id.account_subscrip_layout).setOnClickListener(this);
        findViewById(R.id.account_into_stock_layout).setOnClickListener(this);
        findViewById(R.id.account_ipo_his_layout).setOnClickListener(this);
        findViewById(R.id.account_device_layout).setOnClickListener(this);
        findViewById(R.id.account_psd_layout).setOnClickListener(this);
        findViewById(R.id.btn_trade_unbind).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.account_deposit_layout) {
            this.goActivity(UPHKDepositStepOneActivity.class);
        } else if (i == R.id.account_extract_layout) {
            if(mUserManager.isRegistered()) {
                this.goActivity(UPHKDepositExtractActivity.class);
            }else {
                showBindFragment();
            }
        } else if (i == R.id.account_history_layout) { // 存取款记录
            // Type 1005 selects the deposit and withdrawal history fragment in UPHKQueryActivity,
            // which shows this title without a market suffix.
            Intent intent = new Intent(this,UPHKQueryActivity.class);
            intent.putExtra("fragment_title", getString(R.string.deposit_history_record_text));
            intent.putExtra("fragment_type",1005);
            startActivity(intent);
        } else if (i == R.id.account_device_layout) {
            if(mUserManager.isRegistered()) {
                this.goActivity(UPHKDeviceManagerNewActivity.class);
            }else {
                showBindFragment();
            }
        } else if (i == R.id.account_psd_layout) {
            if(mUserManager.isRegistered()) {
                UrlRouter.openModifyTradePassword(this);
            }else {
                showBindFragment();
            }

        } else if (i == R.id.btn_trade_unbind) {
            showLogoutDialog();
        }else if (i == R.id.account_subscrip_layout) {   //IPO查询认购
            // No registration check is made here; the helper receives the activity and opens
            // subscription on its own terms.
            IpoSubscriptionHelper.openIpoSubscription(this);
        }else if(i == R.id.account_ipo_his_layout){  //IPO 历史认购、查询记录
            if(mUserManager.isRegistered()) {
                this.goActivity(UPHKHistoryActivity.class);
            }else {
                showBindFragment();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The cancel listener has an empty body. The unbind listener shows a loading indicator and
     * starts the trade logout.
     */
    private void showLogoutDialog(){
        String msg  = getString(R.string.logout_confirm_msg);
        new MessageDialog(this).build()
                .setMessage(msg)
                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton(getString(R.string.unbind), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startLoading();
                        // finish runs in the callback whatever code comes back, so a failed logout
                        // also closes this screen after the code is logged.
                        mUserManager.tradeLogOut(new ResultCallback() {
                            @Override
                            public void onResult(Result result) {
                                stopLoading();
                                TradeLog.logDebug(TAG, "onUserLogoutComplete - retCode = " + result.getCode());
                                // 登出完成后退出此页面
                                finish();
                            }
                        });
                    }
                })
                .show();
    }

    private void showBindFragment(){
        // Shows the bind fragment through its static helper on this activity's support fragment
        // manager, passing 2 and null as its first two arguments.
        UPHKTradeBindFragment.showBindFragment(2,null,getSupportFragmentManager());
    }
}
