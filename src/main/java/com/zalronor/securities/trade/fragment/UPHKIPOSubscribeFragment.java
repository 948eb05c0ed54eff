/*
 * Drives a share-subscription form for newly listed stocks: it loads the offered stocks, lets the
 * user pick a stock, a lot size, a payment type and a financing scale, shows the derived costs,
 * and sends the order. Loading is a chain of callbacks: queryIPOStocks feeds queryIPOHisInfo,
 * whose result compareStock filters before initStockSpinner builds the stock, lot, scale and type
 * selectors. Every selector writes into shared fields (mStockInfo, mSubscribeNumber, mNeedFund,
 * mSubscribeType, mFinanceScale) and then calls updateView, which recomputes mCharge and the
 * amount labels. Submitting needs an unlocked trading session, otherwise unlockTrade runs first,
 * and then goes through a confirmation dialog before submitIPO.
 */
package com.zalronor.securities.trade.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.util.KeyboardUtils;
import com.zalronor.securities.base.util.StringUtil;
import com.zalronor.securities.base.view.MessageDialog;
import com.zalronor.securities.base.view.OnOptionSelectListener;
import com.zalronor.securities.base.view.SelectPopupWindow;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.activity.UPHKDepositStepOneActivity;
import com.zalronor.securities.trade.activity.UPHKIPOSubscribeActivity;
import com.zalronor.securities.trade.activity.UPHKQueryActivity;
import com.zalronor.securities.trade.util.CommonUtils;
import com.zalronor.securities.trade.util.DateUtils;
import com.zalronor.securities.trade.util.ErrorMessageUtil;
import com.zalronor.securities.trade.view.TradeAlertDialog;
import com.zalronor.securities.trade.view.UPHKSelectListView;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.AccountInfo;
import com.velrodor.hk.money.TradeManager;
import com.velrodor.hk.trade.data.model.FundInfo;
import com.velrodor.hk.trade.data.model.IpoInfo;
import com.velrodor.hk.trade.data.model.IpoShare;
import com.velrodor.hk.trade.data.model.IpoStock;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshScrollView;
import com.velrodor.sdk.quote.StockQuote;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 新股认购页面
 */
public class UPHKIPOSubscribeFragment extends UPHKTradeBaseFragment implements View.OnClickListener,
        UPPullToRefreshBase.OnRefreshListener {

    /**
     * Only submitIPO uses this code, to pick out the server reply whose message carries an allowed
     * rate that is parsed and shown to the user.
     */
    private static final int ERROR_CODE_RATE = 610676; // 融资比例错误

    /**
     * Stock currently selected; null until compareStock has run initStockSpinner, and every cost
     * method returns early while it is null.
     */
    private IpoStock mStockInfo;
    /**
     * Share quantity of the chosen lot; initNumberSpinner sets it to the first lot of the stock
     * and the lot popup changes it.
     */
    private int mSubscribeNumber;
    /**
     * Subscription amount of the chosen lot, before charges; it is the base of every cost in
     * updateView, submit and submitIPO.
     */
    private double mNeedFund;
    /**
     * Every stock the server returned, with padded codes, held until the application history
     * arrives and compareStock filters it.
     */
    private List<IpoStock> mAllStocks;
    /**
     * Stocks left after compareStock: those with no history entry (status -1) or with status 1;
     * this list backs the stock selector.
     */
    private List<IpoStock> mIPOStockList;

    private Handler mHandler;
    private TradeManager mTradeManager;
    private UPHKUserManager mUserManager;

    private UPHKIPOSubscribeActivity mIpoActivity;
    private UPPullToRefreshScrollView mPullScroll;
    private UPHKSelectListView mStockSpinner;
    private TextView mSubscribeNumberTV;
    private TextView mAccountTv;
    private TextView mNeedMoneyTv;
    private TextView mSubscribeMoneyTv;
    private TextView mSubscribeChargeTv;
    private TextView mPayableTv;
    private TextView mFinanceScaleTV;
    private TextView mUsableFundTv;
    private TextView mWithholdDateTv;
    private TextView mRefundDateTv;
    private TextView mSubscribeTipTv;
    private UPHKSelectListView mTypeSpinner;
    private Button mSubscribebtn;
    private double mCharge;
    private MessageDialog mLessMoneyDialog;
    private SelectPopupWindow mFinanceScalePopupWindow;
    private SelectPopupWindow mSubscribeNumberPopupWindow;

    private BroadcastReceiver mBroadcastReceiver;

    /**
     * 0 selects cashCharge with no financing; 1 selects marginCharge and needs a financing scale.
     * Reset to 0 every time initTypeSpinner runs.
     */
    private int mSubscribeType = 0;
    /**
     * Financing percentage as text without the "%" sign; "0" means no financing or, for type 1,
     * that no scale has been chosen yet.
     */
    private String mFinanceScale = "0";
    /**
     * Marks that the history query has already been retried once, so queryIPOHisInfo repeats a
     * failed call only one time.
     */
    private boolean isSecondQuery;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
        mTradeManager = TradeManager.getInstance(getContext());
        mUserManager = new UPHKUserManager(getContext());
    }

    /**
     * The stock query and the fund query start together here; the stock chain ends in
     * initStockSpinner, the fund query only fills the usable-fund label.
     */
    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        queryIPOStocks();
        getUsableFund();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_hk_fragment_ipo_subscribe;
    }

    @Override
    public void initView(View contentView) {
        // The cast requires the fragment to be hosted by UPHKIPOSubscribeActivity;
        // initStockSpinner does nothing while this is null.
        mIpoActivity = (UPHKIPOSubscribeActivity) getActivity();
        mPullScroll = (UPPullToRefreshScrollView) contentView.findViewById(R.id.subscribe_scrollview);
        mSubscribeNumberTV = (TextView) contentView.findViewById(R.id.subscribe_number_sp);
        mStockSpinner = (UPHKSelectListView) contentView.findViewById(R.id.subscribe_select_stock_sp);
        mAccountTv = (TextView) contentView.findViewById(R.id.subscribe_account_sp);
        mTypeSpinner = (UPHKSelectListView) contentView.findViewById(R.id.subscribe_type_sp);
        mNeedMoneyTv = (TextView) contentView.findViewById(R.id.subscribe_need_money_tv);
        mSubscribeChargeTv = (TextView) contentView.findViewById(R.id.subscribe_charge_tv);
        mSubscribeMoneyTv = (TextView) contentView.findViewById(R.id.subscribe_money_tv);
        mFinanceScaleTV = (TextView) contentView.findViewById(R.id.subscribe_scale_sp);
        mPayableTv = (TextView) contentView.findViewById(R.id.subscribe_payable_tv);
        mUsableFundTv = (TextView) contentView.findViewById(R.id.subscribe_usable_fund_tv);
        mWithholdDateTv = (TextView) contentView.findViewById(R.id.subscribe_withhold_date_tv);
        mRefundDateTv = (TextView) contentView.findViewById(R.id.subscribe_refund_date_tv);
        mSubscribeTipTv = (TextView) contentView.findViewById(R.id.subscribe_tip);
        mSubscribebtn = (Button) contentView.findViewById(R.id.subscribe_btn);

        contentView.findViewById(R.id.subscribe_deposit_tv).setOnClickListener(this);
        mSubscribebtn.setOnClickListener(this);
        mPullScroll.setOnRefreshListener(this);

        initAccountSpinner();
        // Runs before any stock is loaded, so with mStockInfo null it shows the full type list and
        // the cash type; initStockSpinner runs it again once a stock is chosen.
        initTypeSpinner();
        setClickableSpan();
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.subscribe_deposit_tv) {
            goDepositActivity();
        } else if (vid == R.id.subscribe_btn) {
            // Submitting needs an authenticated session; otherwise the unlock flow opens and the
            // user must press the button again after unlocking.
            if (mUserManager.isAuthenticated()) {
                submit();
            } else {
                unlockTrade();
            }
        }
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        // Pull-to-refresh reloads only the usable fund, not the stock list; getUsableFund ends the
        // refresh animation on every path.
        getUsableFund();
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {
    }

    /**
     * 初始化选择股票Spinner
     */
    private void initStockSpinner() {
        // Called from compareStock once the filtered list exists; an empty list greys the button
        // and leaves mStockInfo as it was.
        if (mIpoActivity == null) {
            return;
        }
        final List<IpoStock> stockList = mIPOStockList;
        if (stockList == null || stockList.isEmpty()) {
            mSubscribebtn.setBackgroundColor(getResources().getColor(R.color.color_gray));
            return;
        }
        mSubscribebtn.setBackgroundResource(R.drawable.up_hk_bg_deposit_red);

        String[] stockArray = new String[stockList.size()];
        StockQuote stock = null;
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getParcelable("stock") != null) {
            stock = bundle.getParcelable("stock");
        }

        // Preselection rule: on the first build the stock passed in the "stock" argument is
        // chosen, on later builds the current mStockInfo is kept; with no match the first stock
        // wins, and with repeated codes the last match wins because the loop does not break.
        int selectedPosition = 0;
        for (int i = 0; i < stockList.size(); i++) {
            if (mStockInfo == null && stock != null && TextUtils.equals(stock.code, stockList.get(i).code)) {
                selectedPosition = i;
            } else if (mStockInfo != null && TextUtils.equals(mStockInfo.code, stockList.get(i).code)) {
                selectedPosition = i;
            }
            stockArray[i] = stockList.get(i).name + "(" + stockList.get(i).code + ")";
        }
        mStockInfo = stockList.get(selectedPosition);

        // Order matters: the scale popup is rebuilt for the new stock before the number selector
        // calls updateView, and initTypeSpinner then resets the type and scale and refreshes the
        // labels again.
        initScaleSpinner();
        initNumberSpinner();
        initTypeSpinner();
        // A single stock leaves nothing to choose, so the selector is disabled; it is never
        // re-enabled here.
        if (stockArray.length <= 1) {
            mStockSpinner.setEnabled(false);
        }

        mStockSpinner.setListData(Arrays.asList(stockArray));
        mStockSpinner.setSelection(stockArray[selectedPosition]);
        mStockSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing stock resets lot, type and scale to their defaults for that stock, so
                // earlier choices never carry over.
                mStockInfo = stockList.get(position);
                initNumberSpinner();
                initTypeSpinner();
                initScaleSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 初始化认购股数Spinner
     */
    private void initNumberSpinner() {
        // Stocks without lots leave the previous lot values and labels in place.
        if (mStockInfo == null || mStockInfo.shareList == null || mStockInfo.shareList.isEmpty()) {
            return;
        }
        String[] stockArray = new String[mStockInfo.shareList.size()];
        for (int i = 0; i < stockArray.length; i++) {
            IpoShare ipoShare = mStockInfo.shareList.get(i);
            // Each option reads as quantity, share unit, amount and currency, e.g. 1000 shares for
            // an amount of 5000.5 gives "1000" + unit + "5000.5" + currency.
            stockArray[i] = ipoShare.quantity + getString(R.string.ipo_share) + ""
                    + CommonUtils.toPlainDouble(ipoShare.amount)
                    + getString(R.string.money_type_hkd_name);
        }

        if (stockArray.length <= 1) {
            mSubscribeNumberTV.setEnabled(false);
        } else {
            mSubscribeNumberTV.setEnabled(true);
        }
        mSubscribeNumberTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSubscribeNumberPopupWindow != null) {
                    mSubscribeNumberPopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
                }
            }
        });
        // The first lot is the default; the popup is rebuilt with index 0 selected so the label,
        // the fields and the popup agree.
        mSubscribeNumber = mStockInfo.shareList.get(0).quantity;
        mNeedFund = mStockInfo.shareList.get(0).amount;
        updateView();
        mSubscribeNumberPopupWindow = new SelectPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, StringUtil.toList(stockArray), getContext(), getString(R.string.ipo_choose_subscribe_number));
        mSubscribeNumberPopupWindow.setOnOptionSelectListener(new OnOptionSelectListener() {
            @Override
            public void onSelectd(String value, int position) {
                // The popup position indexes shareList directly, which holds because the option
                // texts were built in the same order.
                mSubscribeNumber = mStockInfo.shareList.get(position).quantity;
                mSubscribeNumberTV.setText(mSubscribeNumber + "");
                mNeedFund = mStockInfo.shareList.get(position).amount;
                updateView();
            }

            @Override
            public void onCancel() {

            }
        });
        mSubscribeNumberPopupWindow.setSelectedIndex(0);
        mSubscribeNumberTV.setText(mSubscribeNumber + "");
    }

    /**
     * 初始化类型Spinner
     */
    private void initTypeSpinner() {
        String[] types = null;
        // A code starting with "08" gets the other type list and is forced to type 0 with the
        // scale fixed at "0" and disabled.
        if (mStockInfo != null && mStockInfo.code.startsWith("08")) {
            types = getResources().getStringArray(R.array.ipo_subscribe_type_fund);
            mSubscribeType = 0;
            mTypeSpinner.setEnabled(false);
            mFinanceScale = "0";
            mFinanceScaleTV.setText(mFinanceScale);
            mFinanceScaleTV.setEnabled(false);
        } else {
            types = getResources().getStringArray(R.array.ipo_subscribe_type);
            mSubscribeType = 0;
            mTypeSpinner.setEnabled(true);
            setScaleSPByType();
        }
        updateView();
        mTypeSpinner.setListData(Arrays.asList(types));
        mTypeSpinner.setSelection(types[0]);
        final String[] finalTypes = types;
        mTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                KeyboardUtils.hideKeyboard(getActivity());
                // With a one-entry list the type stays 0; otherwise position 0 maps to 0 and every
                // other position to 1.
                if (finalTypes.length == 1) {
                    mSubscribeType = 0;
                } else {
                    mSubscribeType = position == 0 ? 0 : 1;
                }
                setScaleSPByType();
                updateView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 初始化融资比例Spinner
     */
    private void initScaleSpinner() {
        // Builds the scale popup from getScaleArray, which limits the choices to the stock's
        // financeRatio; the label is not reset here, setScaleSPByType does that.
        if (mStockInfo == null) {
            return;
        }
        final List<String> scales = getScaleArray();
        mFinanceScalePopupWindow = new SelectPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, getScaleArray(), getContext(),
                getString(R.string.ipo_finacing_scale_tip));
        mFinanceScalePopupWindow.setOnOptionSelectListener(new OnOptionSelectListener() {
            @Override
            public void onSelectd(String value, int position) {
                // The stored scale drops the "%" sign so that updateView, submit and submitIPO can
                // parse it as a number, e.g. "90%" becomes "90".
                mFinanceScale = scales.get(position).replace("%", "");
                mFinanceScaleTV.setText(value);
                updateView();
            }

            @Override
            public void onCancel() {

            }
        });
        mFinanceScalePopupWindow.setSelectedIndex(0);
        mFinanceScaleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFinanceScalePopupWindow != null) {
                    mFinanceScalePopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
                }
            }
        });
    }

    /**
     * Type 1 shows the prompt text and enables the scale label until a value is picked; type 0
     * forces the scale back to "0", so cash orders never carry a rate.
     */
    private void setScaleSPByType() {
        if (mSubscribeType == 1) {
            mFinanceScaleTV.setText(getString(R.string.ipo_finacing_scale_tip));
            mFinanceScaleTV.setEnabled(true);
        } else {
            mFinanceScale = "0";
            mFinanceScaleTV.setText(mFinanceScale);
            mFinanceScaleTV.setEnabled(false);
        }
    }

    /**
     * 根据选项更新界面上显示的数据
     */
    private void updateView() {
        if (mStockInfo == null) {
            return;
        }
        if (mSubscribeType == 1) {
            mCharge = mStockInfo.marginCharge;
            if (mFinanceScale.equals("0")) {
                mPayableTv.setText("0");
            } else {
                double rate = Double.parseDouble(mFinanceScale) / 100;
                double margin = mCharge + mNeedFund * (1 - rate);
                mPayableTv.setText(CommonUtils.formatPrice(margin) + getString(R.string.money_type_hkd_name));
            }
        } else if (mSubscribeType == 0) {
            mCharge = mStockInfo.cashCharge;
            mPayableTv.setText(CommonUtils.formatPrice(mNeedFund + mCharge) + getString(R.string.money_type_hkd_name));
        }
        mNeedMoneyTv.setText(CommonUtils.formatPrice(mNeedFund) + getString(R.string.money_type_hkd_name));
        // The subscription total always adds the full amount and the charge, whatever the
        // financing scale.
        mSubscribeMoneyTv.setText(CommonUtils.formatPrice(mNeedFund + mCharge) + getString(R.string.money_type_hkd_name));
        mSubscribeChargeTv.setText(CommonUtils.formatPrice(mCharge) + getString(R.string.money_type_hkd_name));
        mWithholdDateTv.setText(DateUtils.formatSlashDate(mStockInfo.withholdDate + ""));
        mRefundDateTv.setText(DateUtils.formatSlashDate(mStockInfo.refundDate + ""));
    }

    /**
     * 初始化账户Spinner
     */
    private void initAccountSpinner() {
        // Without login info the account label keeps its layout text.
        if (mUserManager.getLoginInfo() == null) {
            return;
        }
        AccountInfo accountInfo = mUserManager.getLoginInfo();
        // An accountType of 0 uses the normal label, every other value the margin label.
        String accountType = getString(accountInfo.accountType == 0 ? R.string.account_type_normal : R.string.account_type_margin);
        mAccountTv.setText(accountType + "(" + accountInfo.accountNumber + ")");
    }

    private void goDepositActivity() {
        startActivity(new Intent(getActivity(), UPHKDepositStepOneActivity.class));
    }

    /**
     * 查询可用资金
     */
    private void getUsableFund() {
        // Unauthenticated users see no usable fund; the refresh spinner is stopped so the pull
        // gesture still ends.
        if (!mUserManager.isAuthenticated()) {
            mPullScroll.onRefreshComplete();
            return;
        }

        mTradeManager.queryFundWithRates("", (byte) 50, false, new DataCallback<List<FundInfo>>() {
            @Override
            public void onResult(DataResult<List<FundInfo>> result) {
                // The refresh is completed before the isAdded check, so the spinner stops even
                // when the fragment has been detached.
                mPullScroll.onRefreshComplete();
                if (!isAdded()) {
                    return;
                }
                // The isEmptyResult branch is the one that reads the data; only the first FundInfo
                // entry is shown, and an empty list leaves the label unchanged.
                if (result.isEmptyResult()) {
                    if (result.getData() == null || result.getData().isEmpty()) {
                        return;
                    }
                    mUsableFundTv.setText(CommonUtils.formatPrice(result.getData().get(0).usableFund) + getString(R.string.money_type_hkd_name));
                } else {
                    if (getContext() != null) {
                        showToast(TextUtils.isEmpty(result.getMessage()) ? getString(R.string.request_faile_tip)
                                : ErrorMessageUtil.getErrorMessage(getContext(), result.getCode(), result.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * 请求委托
     */
    private void submit() {
        // Checks run in order: a stock must be chosen, type 1 needs a scale other than "0", and
        // the usable-fund label must have been filled by getUsableFund.
        if (mStockInfo == null) {
            return;
        }

        if (mSubscribeType == 1 && mFinanceScale.equals("0")) {
            showToast(getString(R.string.ipo_finacing_scale_tip));
            return;
        }

        if (TextUtils.isEmpty(mUsableFundTv.getText())) {
            showToast(getString(R.string.ipo_usable_fund_tip));
            return;
        }

        // Same formula as the payable label in updateView; for type 0 the scale is "0", so rate is
        // 0 and money is needFund + mCharge.
        double rate = Double.parseDouble(mFinanceScale) / 100;
        double money = mCharge + mNeedFund * (1 - rate);
        showSubmitDialog(rate, money);
    }

    private void showLessMoneyDialog(final double rate, String message) {
        dismissDisDialog();
        mLessMoneyDialog = new MessageDialog(getContext())
                .build()
                .setMessage(message)
                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitIPO(rate);
                    }
                });
        mLessMoneyDialog.show();
        mLessMoneyDialog.setCancelableOnTouchOutside(false);
    }

    /**
     * Closes the message dialog only when it exists and is showing; onDestroy calls it so the
     * dialog does not outlive the fragment.
     */
    private void dismissDisDialog() {
        if (mLessMoneyDialog != null && mLessMoneyDialog.isShowing()) {
            mLessMoneyDialog.dismiss();
        }
    }

    /**
     * rate is a fraction, so it is shown as a percentage: 0.9 becomes 90, and a trailing ".0" or
     * ".00" is removed so "90.00" reads "90".
     */
    private void showSubmitDialog(final double rate, double price) {
        String date = mStockInfo.withholdDate + "";
        String scale = CommonUtils.formatPrice(rate * 100);
        String money = CommonUtils.formatPrice(price);
        if (scale.endsWith(".0")) {
            scale = scale.replace(".0", "");
        } else if (scale.endsWith(".00")) {
            scale = scale.replace(".00", "");
        }
        String message;

        // The margin wording, which includes the scale, is used only for type 1 with a positive
        // rate; every other case uses the cash wording.
        if (mSubscribeType == 1 && rate > 0) {
            message = getString(R.string.ipo_submit_margin_tip, mStockInfo.name, mStockInfo.code, mSubscribeNumber + "", scale + "%", money);
        } else {
            message = getString(R.string.ipo_submit_cash_tip, mStockInfo.name, mStockInfo.code, mSubscribeNumber + "", money);
        }

        new TradeAlertDialog(getActivity(), false)
                .build()
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only this confirm button places the order; cancel closes the dialog and
                        // leaves every field unchanged.
                        submitIPO(rate);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    /**
     * 请求IPO打新
     *
     * @param rate 融资比例
     */
    private void submitIPO(double rate) {
        startLoading();
        // Leading zeros are removed from the code, e.g. "00700" becomes "700". The two amounts
        // sent are the full total needFund + charge and the payable part needFund × (1 − rate) +
        // charge.
        mTradeManager.submitIpo(mStockInfo.code.replaceFirst("^0*", ""), mSubscribeNumber, ""
                , rate, mNeedFund + mCharge, mNeedFund * (1 - rate) + mCharge, mSubscribeType, 0, new DataCallback<Integer>() {
                    @Override
                    public void onResult(DataResult<Integer> result) {
                        stopLoading();
                        if (!isAdded()) {
                            return;
                        }
                        // On success the order history opens and the hosting activity closes, so
                        // the form is not used again after an order.
                        if (result.isEmptyResult()) {
                            showToast(getString(R.string.deposit_commit_success_tip));
                            UPHKQueryActivity.goQueryActivity(getContext(), getString(R.string.stock_history_record_text),
                                    1006);
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        } else {
                            if (getContext() != null) {
                                if (result.getCode() == ERROR_CODE_RATE && result.getMessage().contains("v_deposit_rate_str")) {
                                    String message = result.getMessage();
                                    String errorMsg = ErrorMessageUtil.getErrorMessage(getContext(), result.getCode(), message);
                                    // The rate is the text from two characters after the first "="
                                    // up to the first "%". It is parsed and, when its double form
                                    // ends in ".0", shown without it: "50" gives 50.0 and then
                                    // "50", while "50.5" is shown as received.
                                    String one = message.substring(message.indexOf("=") + 2, message.indexOf("%"));
                                    double loanRate = Double.parseDouble(one);
                                    String strLoanRate = String.valueOf(loanRate);
                                    if (strLoanRate.endsWith(".0")) {
                                        strLoanRate = strLoanRate.replace(".0", "");
                                    } else {
                                        strLoanRate = one;
                                    }
                                    showToast(errorMsg + strLoanRate + "%");

                                } else {
                                    showToast(TextUtils.isEmpty(result.getMessage()) ? getString(R.string.deposit_commit_fail_tip)
                                            : ErrorMessageUtil.getErrorMessage(getContext(), result.getCode(), result.getMessage()));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Colours and makes clickable the four characters that end eight characters before the tip's
     * end: a 30-character tip gives the span 18 to 22. Changing the tip text moves the span with
     * it.
     */
    private void setClickableSpan() {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Same rule as the submit button: an authenticated session opens the order
                // history, otherwise the unlock flow opens.
                if (mUserManager.isAuthenticated()) {
                    UPHKQueryActivity.goQueryActivity(getContext(), getString(R.string.stock_history_record_text),
                            1006);
                } else {
                    unlockTrade();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the link underline so only the colour marks the clickable part.
                ds.setUnderlineText(false);
            }
        };

        String tipText = getString(R.string.ipo_subscribe_tip);
        int length = tipText.length();
        int start = length - 12;
        int end = length - 8;

        SpannableString spannableString = new SpannableString(tipText);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.fz_common_white)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSubscribeTipTv.setText(spannableString);
        mSubscribeTipTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDisDialog();
        if (mBroadcastReceiver != null) {
            getActivity().unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }

    private void unlockTrade() {
        // On unlock the usable fund is fetched at once, which also fills the label that submit
        // requires to be non-empty.
        UPHKTradeBindFragment.showBindFragment(2, new UPHKTradeBindFragment.OnPasswordListener() {
            @Override
            public void onUnlocked() {
                getUsableFund();
            }

            @Override
            public void onCancelled() {
                // On cancel the keyboard is hidden after a 100 ms delay through mHandler, not
                // straight away.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.hideKeyboard(getActivity());
                    }
                }, 100);
            }
        }, getChildFragmentManager());
    }

    /**
     * 获取IPO股票
     */
    private void queryIPOStocks() {
        // First step of the load chain; an empty list stops loading with no stocks, so
        // initStockSpinner never runs and the form keeps its defaults.
        mTradeManager.queryIpoStocks(0, "", "", new DataCallback<List<IpoStock>>() {
            @Override
            public void onResult(DataResult<List<IpoStock>> result) {
                if (result.isEmptyResult()) {
                    if (result.getData() == null || result.getData().isEmpty()) {
                        stopLoading();
                    } else {
                        // Codes are padded before they are stored so that compareStock can match
                        // them with the history codes padded by padStockCodes.
                        CommonUtils.padSecurityCodes(result.getData());
                        mAllStocks = result.getData();
                        queryIPOHis();
                    }
                } else {
                    stopLoading();
                    if (getContext() != null) {
                        showToast(TextUtils.isEmpty(result.getMessage()) ? getString(R.string.request_faile_tip)
                                : ErrorMessageUtil.getErrorMessage(getContext(), result.getCode(), result.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * IPO申请记录
     */
    private void queryIPOHis() {
        // Resets the retry flag so each load chain can retry the history query once.
        isSecondQuery = false;
        queryIPOHisInfo();
    }

    /**
     * 查询IPO申请记录
     */
    private void queryIPOHisInfo() {
        mTradeManager.queryIpo("", new DataCallback<List<IpoInfo>>() {
            @Override
            public void onResult(DataResult<List<IpoInfo>> result) {
                stopLoading();
                if (!isAdded()) {
                    return;
                }
                // When the history succeeds the data may be null or empty, which compareStock
                // treats as no history for any stock.
                if (result.isEmptyResult()) {
                    if (mAllStocks != null) {
                        CommonUtils.padStockCodes(result.getData());
                        compareStock(mAllStocks, result.getData());
                    }
                } else {
                    // The first failure repeats the query once; only a second failure shows an
                    // error, and the stock selector then stays unbuilt.
                    if (isSecondQuery == false) {
                        isSecondQuery = true;
                        queryIPOHisInfo();
                    } else {
                        if (getContext() != null) {
                            showToast(TextUtils.isEmpty(result.getMessage()) ? getString(R.string.request_faile_tip)
                                    : ErrorMessageUtil.getErrorMessage(getContext(), result.getCode(), result.getMessage()));
                        }
                    }
                }
            }
        });
    }

    /**
     * Each stock takes the status of the first history entry with the same code, or -1 when no
     * entry matches; only stocks with status -1 or 1 stay selectable. The status is written onto
     * the stored IpoStock objects, and initStockSpinner runs even when allStocks is empty.
     */
    private void compareStock(List<IpoStock> allStocks, List<IpoInfo> ipoInfoList) {
        if (allStocks != null && !allStocks.isEmpty()) {
            mIPOStockList = new ArrayList<>();
            for (int i = 0; i < allStocks.size(); i++) {
                IpoStock info = allStocks.get(i);
                String code = info.code;
                if (ipoInfoList == null || ipoInfoList.isEmpty()) {
                    info.status = -1;
                } else {
                    for (int j = 0; j < ipoInfoList.size(); j++) {
                        IpoInfo ipoInfo = ipoInfoList.get(j);
                        if (TextUtils.equals(code, ipoInfo.stockCode)) {
                            info.status = ipoInfo.status;
                            break;
                        }
                        info.status = -1;
                    }
                }
                if (info.status == -1 || info.status == 1) {
                    mIPOStockList.add(info);
                }
            }
        }

        initStockSpinner();
    }

    /**
     * The number of scale options is financeRatio × 100 / 10, truncated: a ratio of 0.9 gives 90
     * and then 9, so the first nine entries of the scale array are offered, and a ratio under 0.1
     * offers none.
     */
    private List<String> getScaleArray() {
        String[] temp = getResources().getStringArray(R.array.ipo_finanse_scale);
        List<String> list = new ArrayList<>();
        if (mStockInfo == null) {
            return list;
        }
        double max = mStockInfo.financeRatio * 100;
        int count = (int) (max / 10d);
        for (int i = 0; i < count; i++) {
            list.add(temp[i]);
        }
        return list;
    }

}
