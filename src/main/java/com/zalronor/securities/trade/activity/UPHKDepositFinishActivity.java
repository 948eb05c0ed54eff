/*
 * Shows the receiving bank account for a deposit and leads the user on to the notify screen.
 * onCreate reads the currency, the HK-bank flag and the chosen bank from the launching intent,
 * then builds the views and picks one of two panels. For an HK bank, the receiving details are
 * filled locally from the bank name and currency. Otherwise the user's sub-account is fetched
 * asynchronously and shown. The notify button passes the same extras onward, and this screen
 * closes when that screen returns result code 1100.
 */
package com.zalronor.securities.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.util.CommonUtils;
import com.zalronor.securities.trade.model.ParcelableItem;
import com.zalronor.securities.trade.view.UPHKDepositStepView;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.SubBankAccount2;

import java.util.List;

/**
 * 资金账户充值：收款账户信息
 */
public class UPHKDepositFinishActivity extends UPHKTradeBaseActivity implements View.OnClickListener {

    /**
     * Set to each new instance in onCreate, so it refers to the most recently created screen.
     */
    public static UPHKDepositFinishActivity sIntance;
    private TextView mTvSwiftCode;
    private TextView mTvBankAddress;
    private TextView mTvBankName;
    private TextView mTvUserName;
    private TextView mTvAccount;
    private TextView mTvSubSwiftCode;
    private TextView mTvSubBankAddress;
    private TextView mTvSubBankName;
    private TextView mTvSubUserName;
    private TextView mTvSubUserAddress;
    private TextView mSubTvAccount;
    private RelativeLayout mMainAccountInfoLayout;
    private LinearLayout mHkAccountInfoLayout, mNoSubAccountLayout, mHadSubAccountLayout;
    private TextView mAccountTitleTv, mAccountSubTitleTV;
    private ParcelableItem mBank;
    private boolean isHKBank;
    /**
     * Label of the chosen deposit method, set in setDepositTypeView and forwarded to the notify
     * screen as "deposit_type".
     */
    private String mDepsoitType;
    private UPHKDepositStepView mStepView;
    private Button mNotifyBeiNiuBtn;
    /**
     * Static, so it is shared by all instances and overwritten by each onCreate; it stays -1 when
     * the intent has no "deposit_currency" extra, and then no currency branch below matches.
     */
    private static byte CURRENCY = -1;
    /**
     * Lets onActivityResult react only to results coming back from the notify screen.
     */
    private static final int REQUEST_CODE_TO_NOTIFY_BEINIU = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_deposit_finish);
        sIntance = this;
        // Extras must be read before initView, because initView picks its title texts from
        // isHKBank and setDepositTypeView reads mBank and CURRENCY.
        CURRENCY = getIntent().getByteExtra("deposit_currency", (byte) -1);
        isHKBank = getIntent().getBooleanExtra("is_hk_bank", false);
        mBank = getIntent().getParcelableExtra("deposit_bank");
        initView();
        // Runs after initView because it toggles layouts and fills text views that initView looked
        // up.
        initBankType();
    }


    private void initView() {
        findViewById(R.id.action_back).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.action_title)).setText(R.string.deposit_title);

        mTvSwiftCode = (TextView) findViewById(R.id.tv_swift_code);
        mTvBankAddress = (TextView) findViewById(R.id.tv_bank_address);
        mTvBankName = (TextView) findViewById(R.id.tv_bank_name);
        mTvUserName = (TextView) findViewById(R.id.tv_user_name);
        mTvAccount = (TextView) findViewById(R.id.tv_account);


        mTvSubSwiftCode = (TextView) findViewById(R.id.tv_sub_swift_code);
        mTvSubBankAddress = (TextView) findViewById(R.id.tv_sub_bank_address);
        mTvSubBankName = (TextView) findViewById(R.id.tv_sub_bank_name);
        mTvSubUserName = (TextView) findViewById(R.id.tv_sub_user_name);
        mTvSubUserAddress = (TextView) findViewById(R.id.tv_sub_user_address);
        mSubTvAccount = (TextView) findViewById(R.id.tv_sub_account);
        mMainAccountInfoLayout = (RelativeLayout) findViewById(R.id.main_acount_info_layout);
        mHkAccountInfoLayout = (LinearLayout) findViewById(R.id.hk_acount_info_layout);
        mNoSubAccountLayout = (LinearLayout) findViewById(R.id.no_sub_account_layout);
        mHadSubAccountLayout = (LinearLayout) findViewById(R.id.had_sub_account_layout);

        mAccountTitleTv = (TextView) findViewById(R.id.account_info_title);
        mAccountSubTitleTV = (TextView) findViewById(R.id.to_beiniu_hk);
        mNotifyBeiNiuBtn = (Button) findViewById(R.id.notify_beiniu);
        mStepView = (UPHKDepositStepView) findViewById(R.id.step_view);
        mStepView.setStep(2);
        // The HK-bank flag chooses between HK-account and sub-account wording for both the title
        // and the subtitle.
        mAccountTitleTv.setText(isHKBank ? getString(R.string.deposit_hk_account) : getString(R.string.deposit_sub_account));
        mAccountSubTitleTV.setText(isHKBank ? getString(R.string.deposit_to_tfi_hk_account) : getString(R.string.deposit_to_tfi_hk_sub_account));
        findViewById(R.id.deposit_type_modify).setOnClickListener(this);
        findViewById(R.id.tv_hot_line).setOnClickListener(this);
        mNotifyBeiNiuBtn.setOnClickListener(this);
        setDepositTypeView();
    }

    private void initBankType() {
        // Only one info panel is shown: HK banks get the panel filled locally, others get the main
        // panel whose content comes from the server.
        if (isHKBank) {
            mHkAccountInfoLayout.setVisibility(View.VISIBLE);
            mMainAccountInfoLayout.setVisibility(View.GONE);
            setHKBankView();
        } else {
            mHkAccountInfoLayout.setVisibility(View.GONE);
            mMainAccountInfoLayout.setVisibility(View.VISIBLE);
            getSubAccount();
        }

    }

    private void setHKBankView() {
        // With a null bank nothing here runs, so the fields keep their layout text and this method
        // does not enable the notify button.
        if (mBank != null) {
            // The bank is recognized by comparing its display name value1 with string resources; a
            // name matching none of the three leaves the fields unfilled, yet the button below is
            // still enabled.
            if (mBank.value1.equals(getString(R.string.deposit_other_bank))) {
                if (CURRENCY == 50) //美元
                {
                    mTvSwiftCode.setText("BKCHHKHH");
                    mTvBankAddress.setText("香港中环花园道1号\n1 GARDEN ROAD, CENTRAL, HONG KONG");
                    mTvBankName.setText("中国银行(香港)\nBANK OF CHINA (HONG KONG) LIMITED");
                    mTvUserName.setText("SAMPLE BROKERAGE CO.");
                    mTvAccount.setText("000-000-00000001");
                } else if (CURRENCY == 48) //港币
                {
                    mTvSwiftCode.setText("BKCHHKHH");
                    mTvBankAddress.setText("香港中环花园道1号\n1 GARDEN ROAD, CENTRAL, HONG KONG");
                    mTvBankName.setText("中国银行(香港)\nBANK OF CHINA (HONG KONG) LIMITED");
                    mTvUserName.setText("SAMPLE BROKERAGE CO.");
                    mTvAccount.setText("000-000-00000002");
                }
            } else if (mBank.value1.equals(getString(R.string.deposit_industry_bank_asia))) {
                if (CURRENCY == 48) //港币
                {
                    mTvSwiftCode.setText("UBHKHKHH");
                    mTvBankName.setText("中国工商银行(亚洲)\nINDUSTRIAL AND COMMERCIAL BANK OF CHINA (ASIA)");
                    mTvUserName.setText("SAMPLE BROKERAGE CO.");
                    mTvAccount.setText("000-000-000003");
                    findViewById(R.id.layout_bank_address).setVisibility(View.GONE);
                }
            } else if (mBank.value1.equals(getString(R.string.deposit_china_bank_hk))) {
                if (CURRENCY == 50) //美元
                {
                    mTvSwiftCode.setText("BKCHHKHH");
                    mTvBankAddress.setText("香港中环花园道1号\n1 GARDEN ROAD, CENTRAL, HONG KONG");
                    mTvBankName.setText("中国银行(香港)\nBANK OF CHINA (HONG KONG) LIMITED");
                    mTvUserName.setText("SAMPLE BROKERAGE CO.");
                    mTvAccount.setText("000-000-00000001");
                } else if (CURRENCY == 48) //港币
                {
                    mTvSwiftCode.setText("BKCHHKHH");
                    mTvBankAddress.setText("香港中环花园道1号\n1 GARDEN ROAD, CENTRAL, HONG KONG");
                    mTvBankName.setText("中国银行(香港)\nBANK OF CHINA (HONG KONG) LIMITED");
                    mTvUserName.setText("SAMPLE BROKERAGE CO.");
                    mTvAccount.setText("000-000-00000002");
                }
            }
            // Runs for any non-null bank, whether or not a branch above filled the fields.
            mNotifyBeiNiuBtn.setBackgroundResource(R.drawable.up_hk_shape_login);
            mNotifyBeiNiuBtn.setEnabled(true);
        }
    }


    private void setDepositTypeView() {
        // Skipped entirely when no bank was passed, leaving the deposit type, fee and time rows as
        // the layout defines them.
        if (mBank != null) {
            // 币种文字取出后未使用
            if (CURRENCY == 50) {
                getString(R.string.money_type_dollar);
            } else if (CURRENCY == 48) {
                getString(R.string.money_type_hkd);
            } else if (CURRENCY == 49) {
                getString(R.string.money_type_rmb);
            }
            // HK banks use the bank's own name; sub-account deposits use a fixed title string.
            mDepsoitType = isHKBank ? mBank.value1 : getString(R.string.deposit_sub_account_title);
            ((TextView) findViewById(R.id.deposit_type)).setText(getString(R.string.deposit_type));
            ((TextView) findViewById(R.id.deposit_type_text)).setText(mDepsoitType);
            ((TextView) findViewById(R.id.deposit_fee)).setText(mBank.value3.substring(0, 4));
            ((TextView) findViewById(R.id.deposit_fee_text)).setText(mBank.value3.substring(5));

            ((TextView) findViewById(R.id.deposit_time)).setText(mBank.value4.substring(0, 4));
            ((TextView) findViewById(R.id.deposit_time_text)).setText(mBank.value4.substring(5));
        }
    }

    private void getSubAccount() {
        UPHKUserManager mUserMgr = new UPHKUserManager(this);
        String userId = mUserMgr.getUserId();
        // The loading indicator is shown before the asynchronous query and hidden at the top of
        // the callback, whatever the outcome.
        startLoading();
        mUserMgr.querySubBankAccount(userId, new DataCallback<List<SubBankAccount2>>() {
            @Override
            public void onResult(DataResult<List<SubBankAccount2>> result) {
                stopLoading();
                // Account data is read only when isEmptyResult returns true; otherwise the
                // result's message is shown as a toast and both sub-account layouts keep their
                // current visibility.
                if (result.isEmptyResult()) {
                    if (result.getData() != null && !result.getData().isEmpty()) {
                        // Only the first returned account is shown; any further accounts are
                        // ignored.
                        SubBankAccount2 account = result.getData().get(0);
                        String userAddress = account.holderAddress;
                        mTvSubSwiftCode.setText(account.transCode);
                        mTvSubBankAddress.setText(account.bankAddress);
                        mTvSubBankName.setText(account.bankName);
                        mTvSubUserName.setText(account.holderName);
                        mTvSubUserAddress.setText(userAddress);
                        mSubTvAccount.setText(account.bankAccount);

                        mNoSubAccountLayout.setVisibility(View.GONE);
                        mHadSubAccountLayout.setVisibility(View.VISIBLE);
                        // A found sub-account turns the notify button red and clickable, so the
                        // user can continue.
                        mNotifyBeiNiuBtn.setBackgroundResource(R.drawable.up_hk_bg_deposit_red);
                        mNotifyBeiNiuBtn.setClickable(true);
                    } else {
                        // A null or empty list shows the no-sub-account layout and makes the
                        // notify button gray and unclickable, which blocks the notify step.
                        mNoSubAccountLayout.setVisibility(View.VISIBLE);
                        mHadSubAccountLayout.setVisibility(View.GONE);
                        mNotifyBeiNiuBtn.setBackgroundResource(R.color.color_gray);
                        mNotifyBeiNiuBtn.setClickable(false);
                    }

                } else {
                    showToast(result.getMessage());
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.deposit_type_modify) {
            // Closing this screen returns the user to the screen that launched it.
            finish();
        } else if (v.getId() == R.id.notify_beiniu) {
            // Forwards the same extra keys this screen received, plus the deposit type label, so
            // the notify screen sees the same bank, currency and HK flag.
            Intent intent = new Intent(this, UPHKDepositNotifyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("deposit_bank", mBank);
            intent.putExtras(bundle);
            intent.putExtra("is_hk_bank", isHKBank);
            intent.putExtra("deposit_type", mDepsoitType);
            intent.putExtra("deposit_currency", CURRENCY);
            startActivityForResult(intent, REQUEST_CODE_TO_NOTIFY_BEINIU);
        } else if (v.getId() == R.id.tv_hot_line) {
            // Opens a call dialog for the hotline number held in the deposit_hot_line string.
            CommonUtils.showCallDialog(this, getString(R.string.deposit_hot_line));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1100 from the notify screen closes this screen as well; any other
        // result, such as the user going back, leaves it open.
        if (requestCode == REQUEST_CODE_TO_NOTIFY_BEINIU && resultCode == 1100) {
            finish();
        }
    }

}
