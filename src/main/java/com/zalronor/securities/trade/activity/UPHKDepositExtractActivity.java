/*
 * Runs the withdrawal request form. On creation it reads the logged-in account, sets the
 * withdrawal type and deduction method to their first entries, shows the first currency and, after
 * a short delay, asks TradeManager for that currency's available cash. Choosing a currency stores
 * a page-level code in CURRENCY, clears and re-queries the available amount, and relabels the
 * currency fields. The submit button runs checkInput, then applyExtract, or first the unlock
 * dialog when the user manager is not authenticated. A successful submission waits one second on
 * mHandler, then opens the history page and closes this one; onDestroy clears that handler.
 */
package com.zalronor.securities.trade.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.callback.Result;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.base.util.KeyboardUtils;
import com.zalronor.securities.base.util.StringUtil;
import com.zalronor.securities.base.view.OnOptionSelectListener;
import com.zalronor.securities.base.view.SelectPopupWindow;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.util.CommonUtils;
import com.zalronor.securities.trade.fragment.UPHKTradeBindFragment;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.AccountInfo;
import com.velrodor.hk.money.MoneyServer;
import com.velrodor.hk.money.TradeManager;
import com.velrodor.hk.trade.data.model.FundInfo;

import java.util.List;

/**
 * 转账取款
 */
public class UPHKDepositExtractActivity extends UPHKTradeBaseActivity implements View.OnClickListener {

    /**
     * Plain TextView used as a dropdown: a tap opens mExtractCurrencyPopupWindow, and the chosen
     * currency name is written back into it.
     */
    private TextView mCurrencySpinner;
    private TextView mAccountTv;
    private EditText mExtractBankNameEt;
    private EditText mExtractBankAccountEt;
    private EditText mExtractTransCodeEt;
    private EditText mExtractBankAddressEt;
    private EditText mExtractMoneyEt;
    private EditText mExtractNameEt;
    private TextView mExtractTypeSpinner;
    /**
     * Shows the available cash from the last fund query; it is blanked on each currency change
     * until the new query answers.
     */
    private TextView mExtractAmountTv;
    private TextView mMoneyCurrency;
    private TextView mAmountCurrency;
    private TextView mRemarkTv;

    /**
     * Tap target for the deduction-method popup; its text mirrors that popup's selected entry.
     */
    private TextView mExtractDeductionMethodSpinner;

    private SelectPopupWindow mExtractCurrencyPopupWindow;
    /**
     * The type and deduction popups' selected indexes are cast to bytes and sent as-is by
     * applyExtract, so the order of the bank_type and deduction_method_type arrays fixes those
     * codes.
     */
    private SelectPopupWindow mExtractTypePopupWindow;

    private SelectPopupWindow mExtractDeductionMethodPopupWindow;

    /**
     * Carries the delayed first fund query, the post-success navigation and the keyboard hiding;
     * set to null in onDestroy, which the success callback checks.
     */
    private Handler mHandler;
    //取款金额类型
    private byte CURRENCY = 48;

    /**
     * Login info read once in onCreate. When it is null the account label stays empty and
     * mExtractAccount stays null, so checkInput refuses submission.
     */
    private AccountInfo mTradeAccount;
    /**
     * Available cash for the current currency, 0.0 until a fund query answers. checkInput rejects
     * any amount above it, so before then every positive amount fails, e.g. 100 > 0.0.
     */
    private double mExtract;

    private TradeManager mTradeManager;
    /**
     * Copied from mTradeAccount in onCreate and sent as the account in applyExtract.
     */
    private String mExtractAccount;
    private int mAccountType;

    /**
     * Supplies the login info and decides whether submission needs the unlock dialog first.
     */
    private UPHKUserManager mUserManager;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adjust-pan keeps the layout size fixed and shifts the window so the focused field stays
        // visible above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.up_hk_activity_deposit_extract);
        mHandler = new Handler();
        mTradeManager = TradeManager.getInstance(this);
        mUserManager = new UPHKUserManager(this);
        // Read before initView, because initView fills the name and account labels from it.
        mTradeAccount = mUserManager.getLoginInfo();

        //初始化view
        initView();
        // Both pickers start at index 0, so the first array entry is shown and sent unless the
        // user picks another.
        initExtractTypeSpinner(0);
        initExtractDeductionMethodSpinner(0);

        // The loading indicator stays up until the fund query callback in getExtractFund calls
        // stopLoading.
        startLoading();
        if (mTradeAccount != null) {
            mExtractAccount = mTradeAccount.accountNumber;
            mAccountType = mTradeAccount.accountType;
        }
        // Currency is set up last; it schedules the first fund query 500 ms later.
        initExtractCurrency();
    }

    private void initView() {
        findViewById(R.id.action_back).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.action_title)).setText(getString(R.string.deposit_money_title));
        ((TextView) findViewById(R.id.extract_name)).setText(mTradeAccount == null ? "" : mTradeAccount.accountName);
        mCurrencySpinner = findViewById(R.id.extract_currency_sp);
        mAccountTv = findViewById(R.id.extract_account);
        if (mTradeAccount != null) {
            // accountType 0 shows the normal-account string and any other value the margin string,
            // followed by the account number in brackets.
            String extractType = getString(mTradeAccount.accountType == 0 ? R.string.account_type_normal : R.string.account_type_margin);
            mAccountTv.setText(extractType + "(" + mTradeAccount.accountNumber + ")");
        }
        mExtractTypeSpinner = findViewById(R.id.extract_type);
        mExtractDeductionMethodSpinner = findViewById(R.id.extract_deduction_method);
        // extract_name is the same view filled with the account name above, so this field starts
        // prefilled but stays editable.
        mExtractNameEt = findViewById(R.id.extract_name);
        mExtractBankNameEt = findViewById(R.id.extract_bank_name);
        mExtractBankAccountEt = findViewById(R.id.extract_bank_account);
        mExtractTransCodeEt = findViewById(R.id.extract_trans_code);
        mExtractBankAddressEt = findViewById(R.id.extract_bank_address);
        mExtractMoneyEt = findViewById(R.id.extract_mention_et);
        mRemarkTv = findViewById(R.id.extract_remark);
        mExtractAmountTv = findViewById(R.id.extract_mention_tv);
        mAmountCurrency = findViewById(R.id.extract_mention_currency);
        mMoneyCurrency = findViewById(R.id.extract_currency);
        // All six click targets route to onClick, which dispatches on the view id.
        findViewById(R.id.extract_history).setOnClickListener(this);
        findViewById(R.id.extract_btn).setOnClickListener(this);
        findViewById(R.id.extract_currency_sp).setOnClickListener(this);
        findViewById(R.id.extract_type).setOnClickListener(this);
        findViewById(R.id.tv_hot_line).setOnClickListener(this);
        mExtractDeductionMethodSpinner.setOnClickListener(this);
    }

    /**
     * 初始化取款币种
     */
    private void initExtractCurrency() {
        // Order matters: onSelectd maps positions 0, 1 and 2 to the page codes 48, 50 and 49.
        final String[] currencyNames = getResources().getStringArray(R.array.deposit_currency);
        mExtractCurrencyPopupWindow = new SelectPopupWindow(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, StringUtil.toList(currencyNames),
                this, getString(R.string.deposit_extract_tip_select_currency));
        mExtractCurrencyPopupWindow.setOnOptionSelectListener(new OnOptionSelectListener() {
            @Override
            public void onSelectd(String text, int position) {
                // A position beyond 2 leaves CURRENCY unchanged while the label still shows the
                // new text.
                if (position == 0) {
                    CURRENCY = 48;
                } else if (position == 1) {
                    CURRENCY = 50;
                } else if (position == 2) {
                    CURRENCY = 49;
                }
                // Only the label is cleared here; mExtract keeps the previous currency's value
                // until the new query's callback replaces it.
                mExtractAmountTv.setText("");
                getExtractFund();
                setViewState();
                mCurrencySpinner.setText(text);
            }

            @Override
            public void onCancel() {

            }
        });

        // Only this delayed run issues the first fund query. The lines after it set the code,
        // labels and text at once, so the form is consistent during the 500 ms wait.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CURRENCY = 48;
                getExtractFund();
                setViewState();
                mCurrencySpinner.setText(currencyNames[0]);
            }
        }, 500);
        CURRENCY = 48;
        setViewState();
        mCurrencySpinner.setText(currencyNames[0]);
    }

    /**
     * 初始化取款方式
     */
    private void initExtractTypeSpinner(int position) {
        // Each call builds a fresh popup that replaces the old one, so setViewState's call for
        // code 49 also resets the selection to index 0.
        final String[] types = getResources().getStringArray(R.array.bank_type);
        mExtractTypePopupWindow = new SelectPopupWindow(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, StringUtil.toList(types),
                this, getString(R.string.deposit_extract_tip_select_type));
        mExtractTypePopupWindow.setOnOptionSelectListener(new OnOptionSelectListener() {
            @Override
            public void onSelectd(String text, int position) {
                setExactType(position);
            }

            @Override
            public void onCancel() {

            }
        });
        // Keeps the popup's selected index and the visible text on the same entry; applyExtract
        // reads the index, not the text.
        mExtractTypePopupWindow.setSelectedIndex(position);
        setExactType(position);
    }

    /**
     * position must be a valid index into bank_type.
     */
    private void setExactType(int position) {
        final String[] types = getResources().getStringArray(R.array.bank_type);
        mExtractTypeSpinner.setText(types[position]);
    }

    /**
     * 初始化扣费
     */
    private void initExtractDeductionMethodSpinner(int position) {
        final String[] types = getResources().getStringArray(R.array.deduction_method_type);
        mExtractDeductionMethodPopupWindow = new SelectPopupWindow(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, StringUtil.toList(types),
                this, getString(R.string.deposit_extract_tip_select_deduction_method));
        mExtractDeductionMethodPopupWindow.setOnOptionSelectListener(new OnOptionSelectListener() {
            @Override
            public void onSelectd(String text, int position) {
                setDeductionMethod(position);
            }

            @Override
            public void onCancel() {

            }
        });
        // As with the type picker, the stored index and the shown text are set together.
        mExtractDeductionMethodPopupWindow.setSelectedIndex(position);
        setDeductionMethod(position);
    }

    /**
     * position must be a valid index into deduction_method_type.
     */
    private void setDeductionMethod(int position) {
        final String[] types = getResources().getStringArray(R.array.deduction_method_type);
        mExtractDeductionMethodSpinner.setText(types[position]);
    }

    @Override
    public void onClick(View v) {
        // Ids not matched below are ignored.
        int i = v.getId();
        if (i == R.id.extract_history) {
            goHistoryActivity();

        } else if (i == R.id.tv_hot_line) {
            CommonUtils.showCallDialog(this, getString(R.string.deposit_hot_line));

        } else if (i == R.id.extract_btn) {
            // Validation runs before the authentication check, so the unlock dialog only opens for
            // a form that has passed checkInput. onUnlocked then submits without validating again.
            if (checkInput()) {
                if(mUserManager.isAuthenticated()) {
                    applyExtract();
                } else {
                    unlockTrade();
                }
            }

        } else if (i == R.id.extract_currency_sp) {
            if (mExtractCurrencyPopupWindow != null){
                // Each popup is shown at the bottom of the window, with the tapped view passed as
                // the parent.
                mExtractCurrencyPopupWindow.showAtLocation((View) findViewById(R.id.extract_currency_sp),
                        Gravity.BOTTOM, 0, 0);
            }

        } else if (i == R.id.extract_type) {
            if (mExtractTypePopupWindow != null) {
                mExtractTypePopupWindow.showAtLocation((View) findViewById(R.id.extract_type),
                        Gravity.BOTTOM, 0, 0);
            }

        } else if (i == R.id.extract_deduction_method) {
            if (mExtractDeductionMethodPopupWindow != null) {
                mExtractDeductionMethodPopupWindow.showAtLocation((View) findViewById(R.id.extract_deduction_method),
                        Gravity.BOTTOM, 0, 0);
            }

        }
    }

    /**
     * 跳转历史页面
     */
    private void goHistoryActivity() {
        // Opened both by the history button and after a successful submission, which also finishes
        // this activity.
        Intent intent = new Intent(this, UPHKQueryActivity.class);
        intent.putExtra("fragment_title",
                getString(R.string.deposit_history_record_text));
        intent.putExtra("fragment_type", 1005);
        startActivity(intent);
    }

    /**
     * 设置view
     */
    private void setViewState() {
        // Maps the page code to labels: 50 uses the dollar string, 48 HKD and 49 RMB. Only 49
        // forces the withdrawal type back to index 0 and disables its picker; the other two enable
        // it again.
        if (50 == CURRENCY) {
            mAmountCurrency.setText(getString(R.string.money_type_dollar_name));
            mMoneyCurrency.setText(getString(R.string.money_type_dollar_name));
            mExtractTypeSpinner.setEnabled(true);


        } else if (48 == CURRENCY) {
            mAmountCurrency.setText(getString(R.string.money_type_hkd_name));
            mMoneyCurrency.setText(getString(R.string.money_type_hkd_name));
            mExtractTypeSpinner.setEnabled(true);


        } else if (49 == CURRENCY) {
            mAmountCurrency.setText(getString(R.string.money_type_rmb_name));
            mMoneyCurrency.setText(getString(R.string.money_type_rmb_name));
            initExtractTypeSpinner(0);
            mExtractTypeSpinner.setEnabled(false);
        }
    }

    /**
     * 获取可取金额
     */
    private void getExtractFund() {
        if (TextUtils.isEmpty(mAccountType + "")) {
            return;
        }
        // 请求使用的币种代码与本页面的币种代码不同
        byte currency = 48;
        if (50 == CURRENCY) {
            currency = 49;
        } else if (48 == CURRENCY) {
            currency = 50;
        } else if (49 == CURRENCY) {
            currency = 48;
        }

        mTradeManager.queryFundWithRates("", currency, false,
                new DataCallback<List<FundInfo>>() {
                    @Override
                    public void onResult(DataResult<List<FundInfo>> result) {
                        // Loading stops on every answer, even when no data is taken from it.
                        stopLoading();
                        // Only when the result reports isEmptyResult and holds a non-empty list is
                        // the first FundInfo's availableCash used. Otherwise mExtract keeps its
                        // value and the label stays blank after a currency change.
                        if (result.isEmptyResult() && null != result.getData() && !result.getData().isEmpty()) {
                            mExtract = result.getData().get(0).availableCash;
                            mExtractAmountTv.setText(CommonUtils.formatPrice(mExtract));
                        }
                    }
                });
    }

    /**
     * 提交申请校验
     */
    private boolean checkInput() {
        // Checks run in this order and stop at the first failure, showing that field's toast; the
        // amount is checked last.
        if (TextUtils.isEmpty(mAccountType + "") || TextUtils.isEmpty(mExtractAccount)) {
            showToast(getString(R.string.deposit_get_account_fail));
            return false;
        }
        if (TextUtils.isEmpty(mExtractNameEt.getText())) {
            showToast(getString(R.string.deposit_get_name_fail_tip));
            return false;
        }
        if (TextUtils.isEmpty(mExtractBankNameEt.getText())) {
            showToast(getString(R.string.deposit_extract_bank_hint));
            return false;
        }
        if (TextUtils.isEmpty(mExtractBankAccountEt.getText())) {
            showToast(getString(R.string.deposit_extract_input_account));
            return false;
        }
        if (TextUtils.isEmpty(mExtractTransCodeEt.getText())) {
            showToast(getString(R.string.deposit_extract_trans_code));
            return false;
        }
        if (TextUtils.isEmpty(mExtractBankAddressEt.getText())) {
            showToast(getString(R.string.deposit_extract_bank_address));
            return false;
        }
        if (TextUtils.isEmpty(mExtractMoneyEt.getText())) {
            showToast(getString(R.string.deposit_extract_input_money));
            return false;
        } else {
            // The amount must be positive: "0" or "-5" is rejected here, before the comparison
            // with mExtract.
            if (Double.parseDouble(mExtractMoneyEt.getText() + "") <= 0) {
                showToast(getString(R.string.deposit_extract_input_money_more_zero));
                return false;
            }
        }
        // The upper bound is the latest available cash. With mExtract at 1000, an entry of 1500
        // fails and 1000 passes, since only a strictly greater amount fails.
        if (Double.valueOf(Double.parseDouble(getTVText(mExtractMoneyEt)))
                > mExtract) {
            showToast(getString(R.string.deposit_more_extract_tip));
            return false;
        }
        return true;
    }

    /**
     * 提交取款申请
     */
    private void applyExtract() {
        startLoading();

        // Both indexes were set to 0 by the init methods, so they always hold a value.
        byte type = (byte) mExtractTypePopupWindow.getSelectedIndex();
        byte deductionMethod = (byte) mExtractDeductionMethodPopupWindow.getSelectedIndex();
        Double money = Double.parseDouble(getTVText(mExtractMoneyEt));

        // Sends the page-level CURRENCY, not the remapped code used for the fund query, along with
        // the remark text and an empty string as the last text argument.
        MoneyServer.getInstance(getApplicationContext()).applyWithDraw(CURRENCY, mExtractAccount,
                getTVText(mExtractNameEt),
                type, getTVText(mExtractBankNameEt), getTVText(mExtractBankAccountEt),
                getTVText(mExtractTransCodeEt), getTVText(mExtractBankAddressEt), money.doubleValue(),
                deductionMethod, getTVText(mRemarkTv), "",
                new ResultCallback() {
                    @Override
                    public void onResult(Result result) {
                        // A result that is not isEmptyResult counts as failure: loading stops and
                        // the server message is shown, or a generic error when that message is
                        // blank.
                        if (!result.isEmptyResult()) {
                            stopLoading();
                            showToast(TextUtils.isEmpty(result.getMessage()) ? getString(R.string.error_unknown) : result.getMessage());
                        } else if (mHandler != null) {
                            // On success it waits one second, then stops loading, opens the
                            // history page and finishes this activity.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    stopLoading();
                                    showToast(getString(R.string.deposit_extract_apply_success));
                                    goHistoryActivity();
                                    finish();
                                }
                            }, 1000);
                        }
                    }
                });
    }

    /**
     * Used for every text value sent in applyExtract.
     */
    private String getTVText(TextView textView) {
        return textView.getText().toString();
    }

    /**
     * 解锁交易
     */
    private void unlockTrade() {
        // Shows the bind fragment through this activity's support fragment manager; its listener
        // decides what follows.
        UPHKTradeBindFragment.showBindFragment(2,
                new UPHKTradeBindFragment.OnPasswordListener() {
                    @Override
                    public void onUnlocked() {
                        // Submits at once, relying on checkInput having passed before the dialog
                        // opened.
                        applyExtract();
                    }

                    @Override
                    public void onCancelled() {
                        // Hides the soft keyboard 100 ms after cancelling rather than immediately.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                KeyboardUtils.hideKeyboard(UPHKDepositExtractActivity.this);
                            }
                        }, 100);
                    }
                }, getSupportFragmentManager());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Dropping all pending runnables stops the delayed fund query, the post-success
            // navigation and the keyboard hiding from running after destruction. Nulling the
            // handler makes the success callback skip navigation.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
