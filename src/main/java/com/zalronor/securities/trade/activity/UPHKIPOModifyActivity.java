/*
 * Lets the user change an existing IPO subscription. The old subscription arrives as an IpoInfo
 * intent extra. Its stock code drives a query for the current IpoStock, whose share tiers,
 * subscription type and financing ratio fill three selectors preset to the old choices. Each
 * selector change stores the choice in fields and calls updateView, which recomputes the charge,
 * payable amount and totals from mNeedFund, mSubscribeType and mFinanceScale. Submitting requires
 * an authenticated user (otherwise a password fragment unlocks and retries), validates the inputs,
 * confirms in a dialog and sends the change through TradeManager, broadcasting "modify_ipo_done"
 * and closing on success.
 */
package com.zalronor.securities.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.util.KeyboardUtils;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.util.CommonUtils;
import com.zalronor.securities.trade.util.DateUtils;
import com.zalronor.securities.trade.util.ErrorMessageUtil;
import com.zalronor.securities.trade.fragment.UPHKTradeBindFragment;
import com.zalronor.securities.trade.view.ConfirmDialog;
import com.zalronor.securities.trade.view.TradeAlertDialog;
import com.zalronor.securities.trade.view.UPHKSelectListView;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.velrodor.hk.money.TradeManager;
import com.velrodor.hk.trade.data.model.FundInfo;
import com.velrodor.hk.trade.data.model.IpoInfo;
import com.velrodor.hk.trade.data.model.IpoShare;
import com.velrodor.hk.trade.data.model.IpoStock;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshScrollView;

import java.util.Arrays;
import java.util.List;

/**
 * 修改新股认购
 *
 */

public class UPHKIPOModifyActivity extends UPHKTradeBaseActivity implements View.OnClickListener, UPPullToRefreshBase.OnRefreshListener {

    private static final int ERROR_CODE_RATE = 610676; // 错误信息中带有融资比例的错误码
    /**
     * The subscription being modified, read from the "modify_stock" extra; if it is absent,
     * initBaseData leaves mStockCode empty and the stock query is refused.
     */
    private IpoInfo mIPOInfo;
    /**
     * Current stock data from queryIPOStocks; it stays null until that query succeeds, and
     * updateView and submit do nothing useful while it is null.
     */
    private IpoStock mStockInfo;
    /**
     * Stock code with leading zeros removed, used as the query key.
     */
    private String mStockCode;
    /**
     * Never assigned here, so it keeps the char default '\0', which selects the cash account label
     * in initBaseData.
     */
    private char mAccountType;
    private TradeManager mTradeManager;
    private UPHKUserManager mUserManager;
    /**
     * Quantity of the chosen share tier, sent with the submission.
     */
    private int mSubscribeNumber;
    /**
     * Amount of the chosen share tier before charges; every total in updateView and submtIPO is
     * derived from it.
     */
    private double mNeedFund;
    /**
     * Financing percentage as a plain number string without "%", for example "90"; "0" means no
     * financing and blocks a type 1 submission.
     */
    private String mFinanceScale;
    /**
     * 0 is the unfinanced subscription; 1 uses mFinanceScale and doubles the charge.
     */
    private int mSubscribeType = 0;
    /**
     * Handling charge, reset by updateView to 50 for type 0 and 100 for type 1.
     */
    private int mCharge = 50;
    private TextView mStockNameTv;
    private TextView mNeedMoneyTv;
    private TextView mSubscribeChargeTv;
    private TextView mSubscribeMoneyTv;
    private TextView mAccountTv;
    private TextView mPayableTv;
    private TextView mUsableFundTv;
    private TextView mWithholdDateTv;
    private TextView mRefundDateTv;
    private TextView mSubscribeTipTv;
    private UPHKSelectListView mSubscribeNumberSp;
    private UPHKSelectListView mTypeSpinner;
    private UPHKSelectListView mFinanceScaleSP;
    private Button mSubscribebtn;
    private ConfirmDialog mLessMoneyDialog;
    private UPPullToRefreshScrollView mPullScroll;
    /**
     * Used only to delay hiding the keyboard after the unlock fragment is cancelled.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_ipo_modify);
        mFinanceScale = "0";
        mHandler = new Handler();
        mTradeManager = TradeManager.getInstance(this);
        mUserManager = new UPHKUserManager(this);
        // initView must run before queryIPOStocks because it reads the intent and sets mStockCode,
        // which the query needs.
        initView();
        startLoading();
        queryIPOStocks();
    }

    private void initView() {
        TextView backView = (TextView) findViewById(R.id.action_title);
        backView.setText(getString(R.string.ipo_stocks));
        mTradeManager = TradeManager.getInstance(this);
        // The extra is read here, so initBaseData, which depends on it, must be called after this
        // line.
        mIPOInfo = getIntent().getParcelableExtra("modify_stock");
        mPullScroll = (UPPullToRefreshScrollView) findViewById(R.id.subscribe_scrollview);
        mSubscribeNumberSp = (UPHKSelectListView) findViewById(R.id.subscribe_number_sp);
        mTypeSpinner = (UPHKSelectListView) findViewById(R.id.subscribe_type_sp);
        mFinanceScaleSP = (UPHKSelectListView) findViewById(R.id.subscribe_scale_sp);
        mStockNameTv = (TextView) findViewById(R.id.subscribe_stock_name_tv);
        mNeedMoneyTv = (TextView) findViewById(R.id.subscribe_need_money_tv);
        mSubscribeChargeTv = (TextView) findViewById(R.id.subscribe_charge_tv);
        mSubscribeMoneyTv = (TextView) findViewById(R.id.subscribe_money_tv);
        mAccountTv = (TextView) findViewById(R.id.subscribe_account_tv);
        mPayableTv = (TextView) findViewById(R.id.subscribe_payable_tv);
        mUsableFundTv = (TextView) findViewById(R.id.subscribe_usable_fund_tv);
        mWithholdDateTv = (TextView) findViewById(R.id.subscribe_withhold_date_tv);
        mRefundDateTv = (TextView) findViewById(R.id.subscribe_refund_date_tv);
        mSubscribeTipTv = (TextView) findViewById(R.id.subscribe_tip);
        mSubscribebtn = (Button) findViewById(R.id.subscribe_btn);
        findViewById(R.id.subscribe_deposit_tv).setOnClickListener(this);
        mSubscribebtn.setOnClickListener(this);
        mPullScroll.setOnRefreshListener(this);
        initBaseData();
        // Runs while mStockInfo is still null, so the normal type list is shown; the query
        // callback calls it again once the stock is known.
        initTypeSpinner();
        setClickableSpan();
        updateView();
    }

    private void initBaseData() {
        if (null == mIPOInfo) {
            return;
        }
        // 去掉股票代码前面的 0
        mStockCode = mIPOInfo.stockCode.replaceFirst("^0*", "");
        // With mAccountType still '\0' this always picks the cash account label, formatted with
        // the account from the intent.
        int strRes = (mAccountType == '\0') ? R.string.deposit_account_name : R.string.deposit_margin_account_name;
        mAccountTv.setText(getResources().getString(strRes, mIPOInfo.account));
        getUsableFund(mAccountType);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.subscribe_deposit_tv) {
            goDepositActivity();
        } else if (v.getId() == R.id.subscribe_btn) {
            // An unauthenticated user goes through unlockTrade, whose success callback calls
            // submit itself.
            if (mUserManager.isAuthenticated()) {
                submit();
                return;
            }
            unlockTrade();
        }
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        // Both queries call onRefreshComplete in their callbacks, so whichever finishes first
        // stops the refresh indicator.
        queryIPOStocks();
        getUsableFund(mAccountType);
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {

    }

    private void initNumberSpinner() {
        // With no tiers there is nothing to select, and mNeedFund and mSubscribeNumber keep their
        // old values.
        if (null == mStockInfo || null == mStockInfo.shareList || mStockInfo.shareList.isEmpty()) {
            return;
        }
        List<IpoShare> list = mStockInfo.shareList;
        String[] data = new String[list.size()];
        int position = 0;
        for (int i = 0; i < data.length; i++) {
            IpoShare item = list.get(i);
            // Each label is the quantity, the share unit, the tier amount with two decimals and
            // the HKD name, for example 500 shares and 3030.25 HKD.
            data[i] = item.quantity + getString(R.string.ipo_share) + "" + CommonUtils.formatNumber(CommonUtils.toPlainDouble(item.amount), 2) + getString(R.string.money_type_hkd_name);
            if (null != mIPOInfo) {
                // If several tiers match the old quantity the last one wins; if none match, the
                // first tier (index 0) stays selected.
                if (mIPOInfo.quantity == item.quantity) {
                    position = i;
                }
            }
        }
        // mNeedFund is set before updateView so the totals match the preselected tier;
        // mSubscribeNumber is set just after.
        mNeedFund = mStockInfo.shareList.get(position).amount;
        updateView();
        mSubscribeNumber = mStockInfo.shareList.get(position).quantity;
        mSubscribeNumberSp.setSelectListView(mSubscribeNumberSp);
        mSubscribeNumberSp.setListData(Arrays.asList(data));
        mSubscribeNumberSp.setSelectIndex(position);
        mSubscribeNumberSp.setSelection(mStockInfo.shareList.get(position).quantity + "");
        mSubscribeNumberSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both the quantity and the amount come from the same tier index, so they always
                // stay paired.
                mSubscribeNumber = mStockInfo.shareList.get(position).quantity;
                mSubscribeNumberSp.setSelection(mSubscribeNumber + "");
                mSubscribeNumberSp.setSelectIndex(position);
                mNeedFund = mStockInfo.shareList.get(position).amount;
                updateView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void initTypeSpinner() {
        String[] strings;
        int defSelect;
        // Codes starting with "08" get a one-item fund list with the selector disabled, which
        // forces type 0.
        if (null != mStockInfo && mStockInfo.code.startsWith("08")) {
            strings = getResources().getStringArray(R.array.ipo_subscribe_type_fund);
            mTypeSpinner.setEnabled(false);
            defSelect = 0;
        } else {
            strings = getResources().getStringArray(R.array.ipo_subscribe_type);
            mTypeSpinner.setEnabled(true);
            // The old subscription type is used as an index into the string array, so it must be a
            // valid index for that array.
            defSelect = (mIPOInfo != null ? mIPOInfo.subscribeType : 0);
        }
        // Any non-zero default collapses to type 1.
        mSubscribeType = defSelect == 0 ? 0 : 1;
        mTypeSpinner.setSelectListView(mTypeSpinner);
        mTypeSpinner.setListData(Arrays.asList(strings));
        mTypeSpinner.setSelection(strings[defSelect]);
        final String[] finalStrings = strings;
        mTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                KeyboardUtils.hideKeyboard(UPHKIPOModifyActivity.this);
                // With the one-item fund list, type 0 is kept whatever position is reported.
                if (finalStrings.length == 1) {
                    mSubscribeType = 0;
                } else {
                    mSubscribeType = (position == 0 ? 0 : 1);
                }
                if (mSubscribeType == 1) {
                    // Switching to type 1 shows the prompt but leaves mFinanceScale at "0", so
                    // submit refuses until a ratio is picked.
                    mFinanceScaleSP.setSelection(getString(R.string.ipo_finacing_scale_tip));
                    mFinanceScaleSP.setEnabled(true);
                } else {
                    // Going back to type 0 clears the ratio so it cannot leak into the payable
                    // amount or the submission.
                    mFinanceScale = "0";
                    mFinanceScaleSP.setSelection(mFinanceScale);
                    mFinanceScaleSP.setEnabled(false);
                }
                updateView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Rebuilt each time because the scale preset depends on the mSubscribeType just set above.
        initScaleSpinner();
    }

    private void initScaleSpinner() {
        final String[] strings;
        strings = getResources().getStringArray(R.array.ipo_finanse_scale);
        mFinanceScaleSP.setSelectListView(mFinanceScaleSP);
        if (mSubscribeType == 1 && mIPOInfo != null) {
            // The stored ratio is a fraction, so 0.9 becomes 90 here; a trailing ".0" or ".00" is
            // then stripped, so "90.00" is shown as "90%".
            mFinanceScale = CommonUtils.formatPrice(mIPOInfo.financingRatio * 100);
            if (mFinanceScale.endsWith(".0")) {
                mFinanceScale = mFinanceScale.replace(".0", "");
            } else if (mFinanceScale.endsWith(".00")) {
                mFinanceScale = mFinanceScale.replace(".00", "");
            }
            mFinanceScaleSP.setSelection(mFinanceScale + "%");
        } else {
            mFinanceScale = "0";
            mFinanceScaleSP.setSelection(mFinanceScale);
            mFinanceScaleSP.setEnabled(false);
        }
        mFinanceScaleSP.setListData(Arrays.asList(strings));
        mFinanceScaleSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id2) {
                // Items carry a "%" sign, which is removed so that Double.parseDouble can read
                // mFinanceScale later.
                mFinanceScale = strings[position].replace("%", "");
                updateView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void updateView() {
        if (null != mStockInfo) {
            if (mSubscribeType == 1) {
                // Type 1 charges twice the base charge of 50.
                mCharge = 50 * 2;
                if (mFinanceScale.equals("0")) {
                    // Without a ratio, type 1 shows a payable of "0" instead of a computed amount.
                    mPayableTv.setText("0");
                } else {
                    // Only the part not financed is paid, plus the charge: a tier of 5000 at 90%
                    // gives 5000 × 0.1 + 100 = 600.
                    mPayableTv.setText(CommonUtils.formatPrice(mNeedFund * (1 - Double.parseDouble(mFinanceScale) / 100) + mCharge) + getString(R.string.money_type_hkd_name));
                }
            } else if (mSubscribeType == 0) {
                mCharge = 50;
                // Type 0 pays the whole tier plus 50, for example 5000 + 50 = 5050.
                mPayableTv.setText(CommonUtils.formatPrice(mNeedFund + mCharge) + getString(R.string.money_type_hkd_name));
            }
            mStockNameTv.setText(mStockInfo.name + "(" + mStockInfo.code + ")");
            mNeedMoneyTv.setText(CommonUtils.formatPrice(mNeedFund) + getString(R.string.money_type_hkd_name));
            // The subscription total is always the full tier plus the charge, whatever the ratio.
            mSubscribeMoneyTv.setText(CommonUtils.formatPrice(mNeedFund + mCharge) + getString(R.string.money_type_hkd_name));
            mSubscribeChargeTv.setText(CommonUtils.formatPrice(mCharge) + getString(R.string.money_type_hkd_name));
            mWithholdDateTv.setText(DateUtils.formatSlashDate("" + mStockInfo.withholdDate));
            mRefundDateTv.setText(DateUtils.formatSlashDate("" + mStockInfo.refundDate));

            mSubscribebtn.setBackgroundResource(R.drawable.up_hk_bg_deposit_red);
        } else {
            // A grey button marks that no stock data is loaded; clicks still reach submit, which
            // returns early.
            mSubscribebtn.setBackgroundColor(getResources().getColor(R.color.color_c6));
        }
    }

    private void goDepositActivity() {
        Intent intent = new Intent(this, UPHKDepositChooseCurrencyActivity.class);
        startActivity(intent);
    }

    private void queryIPOStocks() {
        // An empty code means initBaseData found no intent data, so only an error toast is shown.
        if (TextUtils.isEmpty(mStockCode)) {
            showToast(getString(R.string.data_error_tip));
            return;
        }
        mTradeManager.queryIpoStocks(0, mStockCode, "", new DataCallback<List<IpoStock>>() {
            @Override
            public void onResult(DataResult<List<IpoStock>> result) {
                mPullScroll.onRefreshComplete();
                stopLoading();
                // The branch for isEmptyResult() with a non-empty list is handled as success; only
                // the first stock in the list is used.
                if (result.isEmptyResult() && null != result.getData() && !result.getData().isEmpty()) {
                    CommonUtils.padSecurityCodes(result.getData());
                    mStockInfo = result.getData().get(0);
                    // Tiers are set up before the type spinner and the final updateView, so the
                    // totals use the preselected tier.
                    initNumberSpinner();
                    initTypeSpinner();
                    updateView();
                } else {
                    showToast(TextUtils.isEmpty(result.getMessage()) ? getString(R.string.request_faile_tip) :
                            ErrorMessageUtil.getErrorMessage(UPHKIPOModifyActivity.this, result.getCode(), result.getMessage()));
                }
            }
        });
    }

    private void getUsableFund(char accountType) {
        // The string built from the char has one character, so this check is never empty and the
        // query runs.
        if (!TextUtils.isEmpty(accountType + "")) {
            mTradeManager.queryFundWithRates("", (byte) 50, false, new DataCallback<List<FundInfo>>() {
                @Override
                public void onResult(DataResult<List<FundInfo>> result) {
                    mPullScroll.onRefreshComplete();
                    if (result.isEmptyResult()) {
                        if (null != result.getData() && !result.getData().isEmpty()) {
                            // Only the first FundInfo is shown; if the list is empty the text
                            // keeps its last value.
                            mUsableFundTv.setText(CommonUtils.formatPrice(result.getData().get(0).usableFund));
                        }
                    } else {
                        showToast(TextUtils.isEmpty(result.getMessage()) ? getString(R.string.request_faile_tip) :
                                ErrorMessageUtil.getErrorMessage(UPHKIPOModifyActivity.this, result.getCode(), result.getMessage()));
                    }
                }
            });
        }
    }

    private void submit() {
        if (null == mStockInfo) {
            return;
        }
        // Type 1 needs a ratio chosen from the scale selector.
        if (mSubscribeType == 1 && mFinanceScale.equals("0")) {
            showToast(getString(R.string.ipo_finacing_scale_tip));
            return;
        }
        // The usable fund text stays empty until a fund query has returned data, so this blocks
        // submission until then.
        if (TextUtils.isEmpty(mUsableFundTv.getText())) {
            showToast(getString(R.string.ipo_usable_fund_tip));
            return;
        }
        // For example "90" becomes 0.9, and the payable is 5000 × 0.1 + 100 = 600, the same as
        // updateView shows.
        final double finanRatio = Double.parseDouble(mFinanceScale) / 100;
        showSubmitDialog(finanRatio, mNeedFund * (1 - finanRatio) + mCharge);
    }

    private void showLessMoneyDialog(final double amount, String message) {
        // Only one instance is kept in mLessMoneyDialog, so any open one is closed before it is
        // replaced.
        dismissDisDialog();
        mLessMoneyDialog = new ConfirmDialog(this).setContentLayout(R.layout.up_hk_layout_deposit_lessmoney_dialog)
                .setContentText(message)
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLessMoneyDialog.dismiss();
                        submtIPO(amount);
                    }
                });
        mLessMoneyDialog.show();
        mLessMoneyDialog.setCanceledOnTouchOutside(false);
    }

    private void dismissDisDialog() {
        // Also called from onDestroy, so an open dialog is closed with the activity.
        if (null != mLessMoneyDialog && mLessMoneyDialog.isShowing()) {
            mLessMoneyDialog.dismiss();
        }
    }

    private void showSubmitDialog(final double finanRatio, final double payable) {
        String payTime = mStockInfo.withholdDate + "";
        String percentage = CommonUtils.formatPrice(finanRatio * 100);
        String payableumont = CommonUtils.formatPrice(payable);
        // Same trailing zero stripping as initScaleSpinner, so 0.9 shows as "90%".
        if (percentage.endsWith(".0")) {
            percentage = percentage.replace(".0", "");
        } else if (percentage.endsWith(".00")) {
            percentage = percentage.replace(".00", "");
        }
        String str = "";
        if (mSubscribeType == 1) {
            // The type 1 message quotes the computed payable; the type 0 message reuses the
            // displayed subscription total.
            str = getString(R.string.ipo_submit_margin_tip, mStockInfo.name, mStockInfo.code, "" + mSubscribeNumber, percentage + "%", payableumont);
        } else {
            str = getString(R.string.ipo_submit_cash_tip, mStockInfo.name, mStockInfo.code, mSubscribeNumber + "", mSubscribeMoneyTv.getText());
        }
        new TradeAlertDialog(this, false).build()
                .setMessage(str)
                .setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the ratio is passed on; submtIPO recomputes both amounts from the
                        // current fields.
                        submtIPO(finanRatio);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();
    }

    private void submtIPO(double finanRatio) {
        startLoading();
        // Leading zeros are stripped from the code again. The total (tier plus charge) and the
        // payable (unfinanced part plus charge) are both sent, along with the type.
        mTradeManager.submitIpo(mStockInfo.code.replaceFirst("^0*", ""), mSubscribeNumber, "", finanRatio, mNeedFund + mCharge, (mNeedFund * (1 - finanRatio)) + mCharge, mSubscribeType, 1, new DataCallback<Integer>() {
            @Override
            public void onResult(DataResult<Integer> result) {
                stopLoading();
                if (result.isEmptyResult()) {
                    // The broadcast is sent before finish so that other screens listening for
                    // "modify_ipo_done" can refresh.
                    sendBroadcast(new Intent("modify_ipo_done"));
                    showToast(getString(R.string.deposit_modify_success_tip));
                    finish();
                } else if (result.getCode() == ERROR_CODE_RATE && result.getMessage().contains("v_deposit_rate_str")) {
                    String message = result.getMessage();
                    String errorMessage = ErrorMessageUtil.getErrorMessage(UPHKIPOModifyActivity.this, result.getCode(), message);
                    // 比例取自原始错误信息中 "=" 之后、"%" 之前的部分
                    String rate = message.substring(message.indexOf("=") + 2, message.indexOf("%"));
                    double d = Double.parseDouble(rate);
                    String str = d + "";
                    String pert = "";
                    // "90.0" is shown as "90", while a value such as "12.5" keeps its raw
                    // substring.
                    if (str.endsWith(".0")) {
                        pert = str.replace(".0", "");
                    } else {
                        pert = rate;
                    }
                    showToast(errorMessage + pert + "%");
                } else {
                    showToast(TextUtils.isEmpty(result.getMessage()) ? getString(R.string.deposit_commit_fail_tip) :
                            ErrorMessageUtil.getErrorMessage(UPHKIPOModifyActivity.this, result.getCode(), result.getMessage()));
                }
            }
        });

    }

    private void setClickableSpan() {
        // Clicking the highlighted words closes this screen; updateDrawState removes the underline
        // so only the colour marks the link.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                finish();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        String tip = getString(R.string.ipo_subscribe_tip);
        // 提示语倒数第 12 到第 8 个字符可点击
        int start = tip.length() - 12;
        int end = tip.length() - 8;
        SpannableString spannableString = new SpannableString(tip);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.background_color));
        spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSubscribeTipTv.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        mSubscribeTipTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDisDialog();
    }

    private void unlockTrade() {
        // On success, submit runs again, now with the user authenticated.
        UPHKTradeBindFragment.showBindFragment(2, new UPHKTradeBindFragment.OnPasswordListener() {
            @Override
            public void onUnlocked() {
                submit();
            }

            @Override
            public void onCancelled() {
                // The keyboard is hidden 100 ms later via mHandler rather than at once.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.hideKeyboard(UPHKIPOModifyActivity.this);
                    }
                }, 100);
            }
        }, getSupportFragmentManager());
    }
}
