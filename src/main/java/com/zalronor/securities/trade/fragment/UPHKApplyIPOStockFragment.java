/*
 * Displays a Hong Kong IPO subscription form and submits the subscription. When the view is
 * created and on each pull-down refresh, two independent requests run: one loads the IPO stock
 * list, where the first stock and its first lot option become the default, and one loads the
 * usable fund. Both callbacks write shared fields (mStockInfo, mNeedFund, mCharge, mFinanceScale,
 * usableMoney), and judgeUserMoney and updateView re-derive the submit state and total cost from
 * them. On submit, the stored Hong Kong address is checked first. The order is then either sent
 * through TradeManager or the user is sent to the address screen with the computed amounts.
 */
package com.zalronor.securities.trade.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalronor.securities.base.browser.UrlRouter;
import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.util.KeyboardUtils;
import com.zalronor.securities.base.util.StringUtil;
import com.zalronor.securities.base.view.OnOptionSelectListener;
import com.zalronor.securities.base.view.SelectPopupWindow;
import com.zalronor.securities.comm.webview.WebViewHelper;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.activity.UPHKApplyIPOAddressActivity;
import com.zalronor.securities.trade.activity.UPHKDepositStepOneActivity;
import com.zalronor.securities.trade.activity.UPHKHistoryActivity;
import com.zalronor.securities.trade.activity.UPHKLoadHtmlActivity;
import com.zalronor.securities.trade.activity.UPHKQueryActivity;
import com.zalronor.securities.trade.util.CommonUtils;
import com.zalronor.securities.trade.util.ErrorMessageUtil;
import com.zalronor.securities.trade.view.IpoCostPopup;
import com.zalronor.securities.trade.view.TradeAlertDialog;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.AccountInfo;
import com.velrodor.hk.money.AddressServer;
import com.velrodor.hk.money.TradeManager;
import com.velrodor.hk.trade.data.model.FundInfo;
import com.velrodor.hk.trade.data.model.IpoInfo;
import com.velrodor.hk.trade.data.model.IpoShare;
import com.velrodor.hk.trade.data.model.IpoStock;
import com.velrodor.base.util.NumberFormatter;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshScrollView;
import com.velrodor.sdk.quote.StockQuote;
import com.velrodor.taf.protocol.HK.GetHKAddressRsp;
import com.velrodor.taf.protocol.HK.MgFileInfo;

import java.util.List;

public class UPHKApplyIPOStockFragment extends UPHKTradeBaseFragment implements View.OnClickListener, OnOptionSelectListener, UPPullToRefreshBase.OnRefreshListener {
    /**
     * Result code handled specially in submitIPO. Together with a message containing
     * v_deposit_rate_str, a percentage is cut out of the message and appended to the toast.
     */
    private static final int ERROR_CODE_RATE = 610676;// 错误码，比率输入错误

    private Handler mHandler;
    private UPHKUserManager mUserManager;
    private TradeManager mTradeManager;
    /**
     * Search offset kept between loop iterations of addClickablePart. It holds the end of the last
     * span so the next indexOf starts after it, and the i == 0 branch sets it afresh on each call.
     */
    private int fromIndex;

    /**
     * Kept in step with mSubscribeType by the radio group listener; only read as the argument to
     * IpoCostPopup.setFinancingVisible.
     */
    private boolean isSubscribeMoney = true;  //资金申购
    /**
     * Charge added to every total; replaced by the stock's cashCharge once initNumberSpinner runs.
     */
    private double mCharge = 100;
    /**
     * Percentage as a bare number string, for example "90". Every use parses it with
     * Double.parseDouble and divides by 100, so it must never keep its "%" sign.
     */
    private String mFinanceScale = "90";   // 融资比例
    private int mSubscribeType = 0; // 0=资金认购 1=融资认购

    private TextView mAccountTv;
    private TextView mUsableFundTv;

    private RadioButton rbSubscribeFinancing;
    private LinearLayout llFinancingRatio;
    private LinearLayout ll_submit_layout;
    private LinearLayout mSubscribeNumberLayout;
    private RelativeLayout rlTotalCostLayout;
    private LinearLayout llRatioLayout;
    private LinearLayout notEnoughMoneyLayout;
    private CheckBox cbAgreement;
    private Button btnSubmit;
    private TextView tvTotalCost;
    private TextView tvFee;
    private TextView tvRatio;
    private TextView tvStatement;
    private TextView tvDepositHk;
    private TextView mSubscribeNumberTv;
    private TextView mIpoNameTv;
    private TextView immediatelyDepositTV;

    private SelectPopupWindow mSubscribeNumberPopupWindow;
    private SelectPopupWindow mRatioPopupWindow;
    private UPPullToRefreshScrollView mPullScroll;

    /**
     * Stays 0 until the fund query returns, so judgeUserMoney keeps submit disabled whenever a
     * non-zero amount is needed before then.
     */
    private double usableMoney;
    /**
     * Amount of the selected lot option; mTotalMoney is derived from it in updateView.
     */
    private double mNeedFund;
    private double mTotalMoney;

    /**
     * Share quantity of the selected lot option; the cost popup shows "--" while it is 0.
     */
    private int mSubscribeNumber;

    private IpoStock mStockInfo;
    private List<IpoStock> mAllStocks;
    private List<IpoStock> mIPOStockList;

    /**
     * Starts as the code of the optional "stock" argument and is used to filter the stock query.
     * initStockSpinner then overwrites it with the first returned stock, so later refreshes filter
     * by the stock on screen.
     */
    private String stockCode;

    /**
     * Marks that the history query has already been retried once.
     */
    private boolean isSecondQuery;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Used only to delay hiding the keyboard after the unlock dialog is cancelled.
        mHandler = new Handler();
        mTradeManager = TradeManager.getInstance(getContext());
        mUserManager = new UPHKUserManager(getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The two requests are not chained, and their callbacks may arrive in either order.
        queryIPOStocks();
        getUsableFund();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_hk_activity_apply_ipo_new_stock;
    }

    @Override
    public void initView(View rootView) {
        mUsableFundTv = (TextView) rootView.findViewById(R.id.subscribe_usable_fund_tv);
        immediatelyDepositTV = (TextView) rootView.findViewById(R.id.immediatelyDepositTV);
        mPullScroll = (UPPullToRefreshScrollView) rootView.findViewById(R.id.subscribe_scrollview);
        mAccountTv = (TextView) rootView.findViewById(R.id.subscribe_account);

        TextView tvTipsOne = (TextView) rootView.findViewById(R.id.tvTipsOne);
        TextView tvTipsTwo = (TextView) rootView.findViewById(R.id.tvTipsTwo);
        // Only part of each tip becomes a link. For tvTipsOne it is the last six characters; for a
        // 20-character tvTipsTwo it is characters 8 to 13. The offsets depend on the wording of
        // the layout strings and must change with them.
        setTextLink(tvTipsOne, tvTipsOne.getText().toString(), tvTipsOne.getText().length() - 6, tvTipsOne.getText().length());
        setTextLink(tvTipsTwo, tvTipsTwo.getText().toString(), tvTipsTwo.getText().length() - 12, tvTipsTwo.getText().length() - 7);

        RadioGroup rgGroup = (RadioGroup) rootView.findViewById(R.id.rgSubscribeTypeGroup);
        llFinancingRatio = (LinearLayout) rootView.findViewById(R.id.llFinancingRatio);
        ll_submit_layout = (LinearLayout) rootView.findViewById(R.id.ll_submit_layout);
        mSubscribeNumberLayout = (LinearLayout) rootView.findViewById(R.id.subscribe_number_sp);
        rlTotalCostLayout = (RelativeLayout) rootView.findViewById(R.id.rlTotalCostLayout);
        llRatioLayout = (LinearLayout) rootView.findViewById(R.id.llRatioLayout);
        notEnoughMoneyLayout = (LinearLayout) rootView.findViewById(R.id.notEnoughMoneyLayout);
        cbAgreement = (CheckBox) rootView.findViewById(R.id.cbAgreement);
        btnSubmit = (Button) rootView.findViewById(R.id.btnSubmit);
        tvTotalCost = (TextView) rootView.findViewById(R.id.tvTotalCost);
        tvFee = (TextView) rootView.findViewById(R.id.tvFee);
        tvRatio = (TextView) rootView.findViewById(R.id.tvRatio);
        tvStatement = (TextView) rootView.findViewById(R.id.statement_tv);
        tvDepositHk = (TextView) rootView.findViewById(R.id.tvDepositHk);
        mSubscribeNumberTv = (TextView) rootView.findViewById(R.id.subscribe_number_tv);
        mIpoNameTv = (TextView) rootView.findViewById(R.id.ipo_name_tv);
        rbSubscribeFinancing = (RadioButton) rootView.findViewById(R.id.rbSubscribeFinancing);

        llRatioLayout.setOnClickListener(this);
        tvDepositHk.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        rlTotalCostLayout.setOnClickListener(this);
        mPullScroll.setOnRefreshListener(this);
        immediatelyDepositTV.setOnClickListener(this);

        // Options come from a string array and are delivered to this fragment's onSelectd. There
        // selectPopItemValue strips "%", so entries must look like "70%".
        String[] ratioArray = getResources().getStringArray(R.array.ipo_finanse_ratio);
        mRatioPopupWindow = new SelectPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, StringUtil.toList(ratioArray), getContext(), getString(R.string.selector_financing_ratio));
        mRatioPopupWindow.setOnOptionSelectListener(this);

        // Checking the box reruns the fund check instead of enabling submit directly, so submit
        // stays off while the fund is short.
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    judgeUserMoney();
                } else {
                    btnSubmit.setEnabled(false);
                }
            }
        });

        // Switching type updates both flags before updateView, because updateView reads
        // mSubscribeType to choose the formula.
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbSubscribeMoney) {
                    mSubscribeType = 0;
                    isSubscribeMoney = true;
                    updateView();

                    llFinancingRatio.setVisibility(View.GONE);
                } else {
                    mSubscribeType = 1;
                    isSubscribeMoney = false;
                    updateView();

                    llFinancingRatio.setVisibility(View.VISIBLE);
                }
            }
        });
        setStatement();

        //账号下拉框
        initAccountSpinner();
    }

    private void setStatement() {
        // Fetches the statement document list, with an empty id. In this class, the branch where
        // isEmptyResult() is true is handled as the success path.
        AddressServer.getInstance(getContext()).getMgFileInfo("", 4, new DataCallback<List<MgFileInfo>>() {
            @Override
            public void onResult(DataResult<List<MgFileInfo>> result) {
                if (result.isEmptyResult()) {
                    // Guards the getResources and view calls below against a callback that arrives
                    // after the fragment is detached.
                    if (!isAdded()) {
                        return;
                    }
                    List<MgFileInfo> mData = result.getData();
                    if (mData != null && !mData.isEmpty()) {
                        // Builds "《A》、《B》、" for files A and B. The substring below drops the
                        // trailing "、", leaving "《A》、《B》".
                        StringBuilder mgFileNames = new StringBuilder();
                        for (int i = 0; i < mData.size(); i++) {
                            mgFileNames.append("《");
                            mgFileNames.append(mData.get(i).fileName);
                            mgFileNames.append("》");
                            mgFileNames.append("、");
                        }
                        String addClick = mgFileNames.substring(mgFileNames.indexOf("《"), mgFileNames.lastIndexOf("、")).toString();
                        tvStatement.setMovementMethod(LinkMovementMethod.getInstance());
                        tvStatement.setText(addClickablePart(addClick, mData), TextView.BufferType.SPANNABLE);
                    } else {
                        tvStatement.setText(getResources().getString(R.string.subscribe_ipo_statement));
                    }
                }

            }
        });
    }


    /**
     * Appends the name list to the statement text and makes each name a clickable span. The
     * combined text is split on "、", and segment i is paired with mData.get(i), so the segment
     * count must match the list size. Neither the statement string nor any file name may contain
     * "、". For statement "Read " with names A and B, the segments are "Read 《A》" and "《B》". The
     * first span covers 5 to 8, and the second is searched from 8 and covers 9 to 12.
     */
    private SpannableStringBuilder addClickablePart(String str, List<MgFileInfo> mData) {
        String ss = getResources().getString(R.string.subscribe_ipo_statement);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(ss);
        ssb.append(str);
        String[] split = ssb.toString().split("、");

        if (split.length > 0) {
            for (int i = 0; i < split.length; i++) {
                String s = split[i];
                final MgFileInfo info = mData.get(i);
                final int start, end;
                if (i == 0) {
                    start = ssb.toString().indexOf("《");
                    // The first segment still carries the statement prefix, so its length minus
                    // that prefix gives the span length.
                    end = start + s.replace(ss, "").length();
                    fromIndex = end;
                } else {
                    start = ssb.toString().indexOf(s, fromIndex);
                    end = start + s.length();
                    fromIndex = end;
                }

                final String mgFileName = s;
                // A click fetches the document content by its fileId. The first entry then opens
                // in the HTML screen, titled with the segment text including its brackets; null
                // content is sent as an empty string.
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        startLoading();
                        AddressServer.getInstance(getContext()).getMgFileInfo(info.fileId, 0, new DataCallback<List<MgFileInfo>>() {
                            @Override
                            public void onResult(DataResult<List<MgFileInfo>> result) {
                                stopLoading();
                                if (result.isEmptyResult()) {
                                    List<MgFileInfo> mgFileInfoList = result.getData();
                                    if (mgFileInfoList != null && !mgFileInfoList.isEmpty()) {
                                        String mgFileContent = mgFileInfoList.get(0).fileContent == null ? "" : mgFileInfoList.get(0).fileContent;
                                        Intent intent = new Intent(getContext(), UPHKLoadHtmlActivity.class);
                                        intent.putExtra("name", mgFileName);
                                        intent.putExtra("content", mgFileContent);
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Draws linked names in the highlight color with no underline.
                        ds.setColor(getResources().getColor(R.color.fz_common_line_yellow));
                        ds.setUnderlineText(false);
                    }
                }, start, end, 0);
            }
        }
        return ssb;
    }

    //账号下拉框
    private void initAccountSpinner() {
        //未登录
        if (!mUserManager.isLocked()) {
            // When isLocked() is false, the account label keeps its layout text.
            return;
        }
        AccountInfo accountInfo = mUserManager.getLoginInfo();
        // Account type 0 shows the normal label; any other value shows the margin label.
        int resId = accountInfo.accountType == 0 ? R.string.account_type_normal : R.string.account_type_margin;
        String accountType = getString(resId);
        String accountCode = accountInfo.accountNumber;
        // Keeps only the last four characters, so "12345678" shows as "5678". Shorter or null
        // values pass through unchanged.
        accountCode = accountCode != null && accountCode.length() >= 4 ? accountCode.substring(accountCode.length() - 4) : accountCode;
        mAccountTv.setText(accountType + "(" + accountCode + ")");
    }

    /**
     * 查询IPO股票
     */
    private void queryIPOStocks() {
        Bundle bundle = getArguments();
        // The argument is optional; without it, stockCode keeps its current value, which is null
        // on the first query.
        if (bundle != null && bundle.get("stock") != null) {
            StockQuote stockQuote = bundle.getParcelable("stock");
            stockCode = stockQuote.code;
        }

        mTradeManager.queryIpoStocks(0, stockCode, "", new DataCallback<List<IpoStock>>() {
            @Override
            public void onResult(DataResult<List<IpoStock>> result) {
                if (!isAdded()) {
                    return;
                }

                if (result.isEmptyResult()) {
                    // An empty list only ends loading, and the form keeps whatever it showed
                    // before.
                    if (result.getData() == null || result.getData().isEmpty()) {
                        stopLoading();
                        return;
                    }

                    mAllStocks = result.getData();
                    initStockSpinner();
                } else {
                    stopLoading();
                    if (getContext() != null) {
                        showToast(TextUtils.isEmpty(result.getMessage()) ? getString(R.string.request_faile_tip) : ErrorMessageUtil.getErrorMessage(getContext(), result.getCode(), result.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * 获取可用资金
     */
    private void getUsableFund() {
        mTradeManager.queryFundWithRates("", (byte) 50, false, new DataCallback<List<FundInfo>>() {
            @Override
            public void onResult(DataResult<List<FundInfo>> result) {
                // Ends the pull-to-refresh indicator before the isAdded check, so it stops on
                // every path.
                mPullScroll.onRefreshComplete();
                if (!isAdded()) {
                    return;
                }

                if (result.isEmptyResult()) {
                    if (result.getData() == null || result.getData().isEmpty()) {
                        return;
                    }
                    // Only the first FundInfo entry is used, for both the check and the label.
                    usableMoney = result.getData().get(0).usableFund;
                    judgeUserMoney();
                    mUsableFundTv.setText(CommonUtils.formatPrice(result.getData().get(0).usableFund) + (getString(R.string.hk_money)));
                } else {
                    if (getContext() != null) {
                        showToast(TextUtils.isEmpty(result.getMessage()) ? getString(R.string.request_faile_tip) : ErrorMessageUtil.getErrorMessage(getContext(), result.getCode(), result.getMessage()));
                    }
                }
            }
        });
    }


    /**
     * 申购历史
     */
    private void queryIPOHis() {
        // Clearing the flag gives each new history query its own single retry.
        isSecondQuery = false;
        queryIPOHisInfo();
    }

    // 失败时重试一次
    private void queryIPOHisInfo() {
        mTradeManager.queryIpo("", new DataCallback<List<IpoInfo>>() {
            @Override
            public void onResult(DataResult<List<IpoInfo>> result) {
                stopLoading();
                if (!isAdded()) {
                    return;
                }

                if (result.isEmptyResult()) {
                    // Success recomputes the totals, so a newly chosen financing ratio shows in
                    // the total cost only after this query returns.
                    if (mAllStocks != null) {
                        updateView();
                    }
                }
                else {
                    // The first failure retries silently; a second failure shows the error toast.
                    if (!isSecondQuery) {
                        isSecondQuery = true;
                        queryIPOHisInfo();
                    } else {
                        if (getContext() != null) {
                            showToast(TextUtils.isEmpty(result.getMessage()) ? getString(R.string.request_faile_tip) : ErrorMessageUtil.getErrorMessage(getContext(), result.getCode(), result.getMessage()));
                        }
                    }
                }
            }
        });
    }


    /**
     * 设置新股下拉框 默认申购第一只
     */
    private void initStockSpinner() {
        if (mAllStocks == null) {
            return;
        }

        // The first stock is always the default. Its ratio is turned into a whole percentage, so
        // 0.9 becomes "90" and 0 becomes "0"; submitting a financing subscription at "0" is then
        // refused in onClick.
        mStockInfo = mAllStocks.get(0);
        stockCode = mStockInfo.code;
        mFinanceScale = NumberFormatter.formatNumber(mStockInfo.financeRatio * 100, 0);

        mIpoNameTv.setText(mAllStocks.get(0).name + "(" + mAllStocks.get(0).code + ")");

        //设置融资比例默认值
        if (mAllStocks.get(0).financeRatio > 0) {
            rbSubscribeFinancing.setVisibility(View.VISIBLE);
            tvRatio.setText(NumberFormatter.formatNumber(mAllStocks.get(0).financeRatio * 100, 0) + "%");
        } else {
            rbSubscribeFinancing.setVisibility(View.GONE);
        }

        //手数换购资金
        initNumberSpinner();
    }

    //申购手数
    private void initNumberSpinner() {
        // Without lot options there is nothing to subscribe, so submit is disabled and the picker
        // is not built.
        if (mStockInfo == null || mStockInfo.shareList == null || mStockInfo.shareList.isEmpty()) {
            btnSubmit.setEnabled(false);
            return;
        }

        String[] handsNumber = new String[mStockInfo.shareList.size()];

        //转换手数与资金
        for (int i = 0; i < handsNumber.length; i++) {
            IpoShare share = mStockInfo.shareList.get(i);
            int sharedCount = share.quantity;
            String needFund = CommonUtils.formatPrice(share.amount);
            // Each option label joins the share quantity, a hand label numbered from 1, the
            // formatted amount and the currency.
            handsNumber[i] = sharedCount + getString(R.string.ipo_share) + "" + getString(R.string.ipo_hand, i + 1) + "" + needFund + getString(R.string.hk_money);
        }

        //申购股只只有一种下拉框无法点
        if (handsNumber.length <= 1) {
            mSubscribeNumberLayout.setEnabled(false);
        } else {
            mSubscribeNumberLayout.setEnabled(true);
        }

        // The listener is set before the popup exists, hence the null check; the popup assigned
        // below is the one shown later.
        mSubscribeNumberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSubscribeNumberPopupWindow != null) {
                    mSubscribeNumberPopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
                }
            }
        });
        // Defaults mirror option 0, matching setSelectedIndex(0) below, and updateView runs with
        // them before the popup is built.
        mSubscribeNumber = mStockInfo.shareList.get(0).quantity;
        mNeedFund = mStockInfo.shareList.get(0).amount;
        mCharge = mStockInfo.cashCharge;

        //更新佣金与费用总计
        updateView();

        mSubscribeNumberPopupWindow = new SelectPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, StringUtil.toList(handsNumber), getContext(), getString(R.string.ipo_choose_subscribe_number));
        mSubscribeNumberPopupWindow.setOnOptionSelectListener(new OnOptionSelectListener() {
            @Override
            public void onSelectd(String value, int position) {
                // The position indexes the same shareList the labels were built from. The fund
                // check runs before the totals refresh.
                mSubscribeNumber = mStockInfo.shareList.get(position).quantity;
                mNeedFund = mStockInfo.shareList.get(position).amount;
                mSubscribeNumberTv.setText(mSubscribeNumber + getString(R.string.ipo_share) + "" + NumberFormatter.formatNumber(mNeedFund, 2) + getString(R.string.hk_money));
                judgeUserMoney();

                updateView();
            }

            @Override
            public void onCancel() {

            }
        });
        mSubscribeNumberPopupWindow.setSelectedIndex(0);
        mSubscribeNumberTv.setText(mSubscribeNumber + getString(R.string.ipo_share) + "" + NumberFormatter.formatNumber(mNeedFund, 2) + getString(R.string.hk_money));

    }

    /**
     * Compares the usable fund with mNeedFund alone; the charge and the financing ratio do not
     * enter this check. With 5,000 usable and 5,050 needed, submit is disabled and the warning
     * shows. With 4,000 needed, submit follows the agreement checkbox. INVISIBLE keeps the
     * warning's space in the layout.
     */
    private void judgeUserMoney() {
        if (usableMoney < mNeedFund) {
            btnSubmit.setEnabled(false);
            notEnoughMoneyLayout.setVisibility(View.VISIBLE);
        } else {
            btnSubmit.setEnabled(cbAgreement.isChecked());
            notEnoughMoneyLayout.setVisibility(View.INVISIBLE);
        }
    }

    //根据手续费与融资比例更新页面
    private void updateView() {
        // Skipped until a stock is loaded. With 10,000 needed, a charge of 100 and scale "90",
        // financing gives 10,000 × 0.1 + 100 = 1,100; cash gives 10,100.
        if (mStockInfo != null) {

            if (mSubscribeType == 1) {
                mTotalMoney = mNeedFund * (1 - Double.parseDouble(mFinanceScale) / 100.0) + mCharge;//需要款项 = 申购资金*（1-融资比例）+手续费
            } else {
                mTotalMoney = mNeedFund + mCharge;
            }
            tvTotalCost.setText(CommonUtils.formatPrice(mTotalMoney) + getString(R.string.hk_money));
            // The fee label uses String.valueOf, so a charge of 100 reads "100.0".
            tvFee.setText(getString(R.string.had_fee, String.valueOf(mCharge)));
        }
    }

    /**
     * Colors and makes clickable the range from start to end. The click target is chosen by the id
     * of the view that holds the text.
     */
    private void setTextLink(TextView tvTips, String tips, int start, int end) {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.tvTipsOne) { //查看IPO些什么
                    UrlRouter.openWebPage(getContext(), "http://broker.example/help.html?id=2", 2);
                } else if (id == R.id.tvTipsTwo) { //查看已申请
                    goActivity(UPHKHistoryActivity.class);
                } else if (id == R.id.statement_tv) {
                    WebViewHelper.openUrl(getContext(), "http://broker.example/help.html?id=33");
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Skipping super leaves the default link color unapplied; the ForegroundColorSpan
                // supplies the color.
                ds.setUnderlineText(false);
            }
        };

        SpannableString spanableInfo = new SpannableString(tips);
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.fz_common_line_yellow));
        spanableInfo.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(clickableSpan, start, end,//设置显示范围和click事件
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTips.setText(spanableInfo);
        // Without LinkMovementMethod the ClickableSpan would not receive touches.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rlTotalCostLayout) {//总费用
            // Nothing is shown until a stock is loaded. Zero values appear as "--", and the ratio
            // is passed as a fraction, for example 0.9.
            if (mStockInfo == null) return;
            IpoCostPopup popup = new IpoCostPopup(getActivity()).build().setFinancingVisible(isSubscribeMoney);
            popup.setData(mSubscribeNumber == 0 ? "--" : String.valueOf(mSubscribeNumber),
                    mNeedFund == 0 ? "--" : NumberFormatter.formatNumber(mNeedFund, 2),
                    CommonUtils.formatPrice(mCharge),
                    mTotalMoney == 0 ? "--" : CommonUtils.formatPrice(mTotalMoney), Double.parseDouble(mFinanceScale) / 100.0).show(ll_submit_layout);
        } else if (id == R.id.llRatioLayout) {//融资比例
            mRatioPopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.tvDepositHk || id == R.id.immediatelyDepositTV) {//去存款
            goDepositActivity();
        } else if (id == R.id.btnSubmit) {//提交申购
            // A financing subscription at ratio "0" is refused before any request is made.
            if (mSubscribeType == 1 && mFinanceScale.equals("0")) {//融资
                showToast(getString(R.string.ipo_finacing_scale_tip));
                return;
            }

            // Cash subscriptions send a deposit rate of 0, and financing sends the fraction, so
            // "90" becomes 0.9.
            double financeRate = Double.parseDouble(mFinanceScale) / 100.0;
            double depositeRate = mSubscribeType == 0 ? 0 : financeRate;
            checkHkAddress(depositeRate);
        }
    }


    /**
     * 检查是否维护港交所地址
     *
     * @param depositeRate 融资比例
     */
    private void checkHkAddress(final double depositeRate) {
        // Submits only when an address is on file and error_no is 0; any other success result
        // opens the address screen. A failed result does nothing, with no toast.
        AddressServer.getInstance(getContext()).getHKAddress(new DataCallback<GetHKAddressRsp>() {
            @Override
            public void onResult(DataResult<GetHKAddressRsp> result) {
                if (result.isEmptyResult()) {
                    if (!isAdded() || result.getData() == null) {
                        return;
                    }
                    boolean hasHKAddress = result.getData().hasHKAddress;//是否已经维护过地址
                    int errorCode = result.getData().error_no;//错误码，0表示正常

                    if (hasHKAddress && errorCode == 0) {
                        submitIPO(depositeRate);
                    } else {
                        goIPOAddress(depositeRate);
                    }
                }
            }
        });
    }

    /**
     * Hands the order to the address screen with the same amounts submitIPO would send. For 10,000
     * needed, rate 0.9 and charge 100, applyAmount is 10,100 and depositAmount is 1,100. The host
     * activity is then finished.
     */
    private void goIPOAddress(double depositeRate) {
        Intent intent = new Intent(getContext(), UPHKApplyIPOAddressActivity.class);
        intent.putExtra("stockCode", stockCode);
        intent.putExtra("sharedApplied", mSubscribeNumber);//申请股数
        intent.putExtra("market", "");//交易所代码
        intent.putExtra("depositRate", depositeRate);//预存金百分比
        intent.putExtra("applyAmount", mNeedFund + mCharge);//申购所需总金额
        intent.putExtra("depositAmount", mNeedFund * (1 - depositeRate) + mCharge);//预存金额
        intent.putExtra("type", mSubscribeType);
        startActivity(intent);

        getActivity().finish();
    }

    //提交申购
    private void submitIPO(final double depositeRate) {
        startLoading();
        // Repeats the zero-for-cash rule; the value is the rate passed to submitIpo, not a type
        // code.
        final double type = mSubscribeType == 0 ? 0 : depositeRate;
        mTradeManager.submitIpo(stockCode, mSubscribeNumber, "", type, mNeedFund + mCharge, mNeedFund * (1 - type) + mCharge, mSubscribeType, 0, new DataCallback<Integer>() {
            @Override
            public void onResult(DataResult<Integer> result) {
                stopLoading();
                if (!isAdded()) {
                    return;
                }
                if (result.isEmptyResult()) {
                    showGotoHistoryDialog();
                } else {
                    //设置融资比例逻辑
                    if (result.getCode() == ERROR_CODE_RATE && result.getMessage().contains("v_deposit_rate_str")) {
                        String message = result.getMessage();
                        String info = ErrorMessageUtil.getErrorMessage(getContext(), result.getCode(), message);
                        message = message.substring(message.indexOf("=") + 2, message.indexOf("%"));
                        double tranDouble = Double.parseDouble(message);
                        if (String.valueOf(tranDouble).endsWith(".0")) {
                            message = String.valueOf(tranDouble).replace(".0", "");
                        }
                        showToast(info + message + "%");
                    } else {
                        if (TextUtils.isEmpty(result.getMessage())) {
                            showToast(getString(R.string.deposit_commit_fail_tip));
                        } else {
                            showToast(ErrorMessageUtil.getErrorMessage(getContext(), result.getCode(), result.getMessage()));
                        }
                    }
                }
            }
        });
    }

    /**
     * After a successful submit, both buttons finish the host activity; one first opens the
     * subscription history query.
     */
    private void showGotoHistoryDialog() {
        final TradeAlertDialog dialog = new TradeAlertDialog(getContext()).build();
        dialog.setMessage(getString(R.string.subscribe_submit_success));
        dialog.setNegativeButton(getString(R.string.look_subscribe_history), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UPHKQueryActivity.goQueryActivity(getContext(), getString(R.string.ipo_stock_history_title), 1006);
                getActivity().finish();
            }
        }).setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        }).show();
    }

    private void goDepositActivity() {
        startActivity(new Intent(getContext(), UPHKDepositStepOneActivity.class));
    }

    /**
     * 选择融资比例
     */
    @Override
    public void onSelectd(String value, int position) {
        selectPopItemValue(value);
    }

    @Override
    public void onCancel() {

    }


    // 融资认购时比例选择后查询申购历史
    private void selectPopItemValue(String itemValue) {
        // Ignored unless financing is selected. "70%" is stored as "70", while the label keeps the
        // "%"; the total refreshes when queryIPOHis succeeds.
        if (mSubscribeType == 1) {
            mFinanceScale = itemValue.replace("%", "");
            tvRatio.setText(itemValue);
            queryIPOHis();
            judgeUserMoney();
        }
    }

    private void unlockTrade() {
        // Unlocking refetches the fund. Cancelling hides the keyboard 100 ms later through
        // mHandler.
        UPHKTradeBindFragment.showBindFragment(2, new UPHKTradeBindFragment.OnPasswordListener() {
            @Override
            public void onUnlocked() {
                getUsableFund();
            }

            @Override
            public void onCancelled() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.hideKeyboard(getActivity());
                    }
                }, 100L);
            }
        }, getChildFragmentManager());
    }


    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        // Repeats both startup requests, and initStockSpinner then resets the form to the first
        // stock and its first lot.
        queryIPOStocks();
        getUsableFund();
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {
    }


}
