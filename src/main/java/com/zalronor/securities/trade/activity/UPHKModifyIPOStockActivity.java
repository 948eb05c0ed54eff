/*
 * Lets the user review and resubmit an IPO subscription whose current details arrive as an IpoInfo
 * intent extra, choosing cash or financed subscription, a share tier and a financing ratio.
 * onCreate starts the stock-list and fund queries before any view is bound. When the stock list
 * arrives it triggers the history query, and that query's success picks the current stock, builds
 * the share-tier popup and recomputes the totals. The fields mNeedFund, mCharge, mFinanceScale and
 * mSubscribeType are shared state read by updateView, judgeUserMoney, onClick and submitIPO.
 * judgeUserMoney enables submission only when the agreement box is checked and usable funds cover
 * the tier amount.
 */
package com.zalronor.securities.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.util.StringUtil;
import com.zalronor.securities.base.view.OnOptionSelectListener;
import com.zalronor.securities.base.view.SelectPopupWindow;
import com.zalronor.securities.comm.webview.WebViewHelper;
import com.tfisec.hksecurities.R;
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
import com.velrodor.taf.protocol.HK.MgFileInfo;

import java.util.List;

/**
 * IPO认购
 *
 *
 */
public class UPHKModifyIPOStockActivity extends UPHKTradeBaseActivity implements View.OnClickListener, OnOptionSelectListener, UPPullToRefreshBase.OnRefreshListener {

    /**
     * Compared with the error code in submitIPO; together with a message containing
     * "v_deposit_rate_str" it selects the branch that parses a rate out of the server message.
     */
    private static final int ERROR_CODE_RATE = 610676;// 融资比例错误代码
    private IpoStock mStockInfo;   // 新股股票
    /**
     * Quantity of the chosen share tier, copied from IpoShare.quantity; it stays 0 until a tier is
     * matched or picked.
     */
    private int mSubscribeNumber;   // 手数
    /**
     * Amount of the chosen share tier; judgeUserMoney compares this value, not mTotalMoney, with
     * usableMoney.
     */
    private double mNeedFund; // 申购所需金额
    /**
     * Written only by updateView; the cost popup and submitIPO read whatever value it last
     * computed.
     */
    private double mTotalMoney; // 总费用
    private Handler mHandler;
    private SelectPopupWindow mRatioPopupWindow;       // 融自比例PopupWindow
    private SelectPopupWindow mSubscribeNumberPopupWindow;



    /**
     * Subscription being modified, read from the "stock" intent extra in initView; when null,
     * nothing about stock, tier or type is preselected from it.
     */
    private IpoInfo mIpoInfo;


    private Button btnSubmit;
    private TextView mAccountTv;            //当前账号或账户类型
    private TextView mIpoStockName;         // 新股名称
    private TextView tvTotalCost;           // 总费用
    private TextView tvFee;                 // 费用
    private TextView tvRatio;               // 融资比例

    private RadioButton rbSubscribeFinancing;

    private UPPullToRefreshScrollView mPullScroll;


    private LinearLayout llFinancingRatio;  //融自比例
    private LinearLayout ll_submit_layout;

    private RelativeLayout rlTotalCostLayout;
    private LinearLayout llRatioLayout;
    private TextView tvStatement;
    private TextView tvDepositHk; //立即存入
    private CheckBox cbAgreement;
    private LinearLayout notEnoughMoneyLayout; //余额不足
    private TextView immediatelyDepositTV; //立即存入
    private TradeManager mTradeManager;
    private UPHKUserManager mUserManager;
    /**
     * Set from the first FundInfo returned by the fund query; it stays 0 until then, so
     * judgeUserMoney treats any tier with a positive amount as not covered.
     */
    private double usableMoney; // 可认购资金
    /**
     * Cash charge of the selected stock, added to the tier amount in updateView and in the amount
     * sent by submitIPO.
     */
    private double mCharge; //费用
    private TextView mUsableFundTv; //可用资金
    private TextView mSubscribeNumberTv;
    private LinearLayout mSubscribeNumberLayout;
    /**
     * Running end offset shared across loop passes in addClickablePart; each pass searches for the
     * next title starting from here.
     */
    private int fromIndex;
   /**
    * Lets queryIPOHisInfo retry once after a failed history query; queryIPOHis resets it before
    * each fresh round.
    */
   private boolean isSecondQuery; //是否查询过一次IPO数据

    private boolean isSubscribeMoney = true; //是否是认购
    /**
     * Financing ratio as a percent string without the sign, such as "90"; updateView and onClick
     * parse it with Double.parseDouble, so it must stay numeric.
     */
    private String  mFinanceScale = "90";
    /**
     * Also decides whether updateView computes the financed total and whether submitIPO sends a
     * nonzero rate.
     */
    private int mSubscribeType = 0;// 认购类型 0-认购 1-融资认购
    private List<IpoStock> mAllStocks; //所有新股
    /**
     * Assigned the same list reference as mAllStocks once the history query succeeds.
     */
    private List<IpoStock> mIPOStockList; //所有可认购新股
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.up_hk_activity_modify_ipo_stock);
        mHandler = new Handler();
        mTradeManager = TradeManager.getInstance(this);
        mUserManager = new UPHKUserManager(this);
        // Both queries start before initView binds views; their callbacks use mPullScroll,
        // mUsableFundTv and other views, so they rely on results arriving after onCreate returns.
        queryIPOStocks();
        getUsableFund();

        setupActionBar();

        initView();
    }

    private void setupActionBar() {
        View view = findViewById(R.id.action_back);
        view.setVisibility(View.VISIBLE);
        TextView actionTitle = (TextView) findViewById(R.id.action_title);
        actionTitle.setText(R.string.ipo_stocks);
    }

    @SuppressWarnings("ResourceType")
    private void initView() {
        // The extra may be absent, so every later use of mIpoInfo checks it for null first.
        mIpoInfo =  getIntent().getParcelableExtra("stock");

        mIpoStockName = (TextView) findViewById(R.id.ipo_stock_name);
        mUsableFundTv = (TextView) findViewById(R.id.subscribe_usable_fund_tv);
        immediatelyDepositTV = (TextView) findViewById(R.id.immediatelyDepositTV);
        mPullScroll = (UPPullToRefreshScrollView) findViewById(R.id.subscribe_scrollview);
        mAccountTv = (TextView) findViewById(R.id.subscribe_account);


        TextView tvTipsOne = findViewById(R.id.tvTipsOne);
        TextView tvTipsTwo = findViewById(R.id.tvTipsTwo);
        // Colours and links the last six characters: for a 20-character text the span covers
        // offsets 14 to 20. The text must hold at least six characters or the start offset goes
        // negative.
        setTextLink(tvTipsOne, tvTipsOne.getText().toString(), tvTipsOne.getText().length() - 6, tvTipsOne.getText().length());
        // Marks the five characters that end seven before the end: for a 20-character text,
        // offsets 8 to 13, so the text needs at least twelve characters.
        setTextLink(tvTipsTwo, tvTipsTwo.getText().toString(), tvTipsTwo.getText().length() - 12, tvTipsTwo.getText().length() - 7);


        RadioGroup rgSubscribeType = (RadioGroup) findViewById(R.id.rgSubscribeTypeGroup);

        llFinancingRatio = (LinearLayout) findViewById(R.id.llFinancingRatio);
        ll_submit_layout = (LinearLayout) findViewById(R.id.ll_submit_layout);
        mSubscribeNumberLayout = (LinearLayout) findViewById(R.id.subscribe_number_sp);
        rlTotalCostLayout = (RelativeLayout) findViewById(R.id.rlTotalCostLayout);
        llRatioLayout = (LinearLayout) findViewById(R.id.llRatioLayout);
        notEnoughMoneyLayout = (LinearLayout) findViewById(R.id.notEnoughMoneyLayout);
        cbAgreement = (CheckBox) findViewById(R.id.cbAgreement);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);


        tvTotalCost = (TextView) findViewById(R.id.tvTotalCost);
        tvFee = (TextView) findViewById(R.id.tvFee);
        tvRatio = (TextView) findViewById(R.id.tvRatio);
        tvStatement = (TextView) findViewById(R.id.statement_tv);
        tvDepositHk =  findViewById(R.id.tvDepositHk);
        mSubscribeNumberTv = (TextView) findViewById(R.id.subscribe_number_tv);
        rbSubscribeFinancing = (RadioButton) findViewById(R.id.rbSubscribeFinancing);
        llRatioLayout.setOnClickListener(this);
        tvDepositHk.setOnClickListener(this);
        btnSubmit.setOnClickListener(this); //交易
        rlTotalCostLayout.setOnClickListener(this);
        mPullScroll.setOnRefreshListener(this);
        immediatelyDepositTV.setOnClickListener(this);





        // The ratio choices come from a string array; the chosen text reaches onSelectd and then
        // selectPopItemValue.
        mRatioPopupWindow = new SelectPopupWindow(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, StringUtil.toList(getResources().getStringArray(R.array.ipo_finanse_ratio)),this, getString(R.string.selector_financing_ratio));
        mRatioPopupWindow.setOnOptionSelectListener(this);

        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking reruns the fund check, which enables the button only if funds also
                // suffice; unchecking disables it outright.
                if(b)
                    judgeUserMoney();
                else
                    btnSubmit.setEnabled(false);
            }
        });

        // Registered before the preselection below, so setChecked on either button runs this
        // listener and sets mSubscribeType, the ratio row visibility and the totals.
        rgSubscribeType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rbSubscribeMoney) {
                    mSubscribeType = 0;
                    isSubscribeMoney = true;
                    // mSubscribeType is set before updateView so the total is recomputed for the
                    // new mode; updateView does nothing until mStockInfo is loaded.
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


        RadioButton rbSubscribeMoney =  findViewById(R.id.rbSubscribeMoney);

        if(mIpoInfo!=null) {
            // financingRatio is a fraction: multiplied by 100 and formatted with no decimals, 0.9
            // becomes "90". Cash subscriptions keep the default "90".
            if (mIpoInfo.subscribeType == 1) {
                mFinanceScale = NumberFormatter.formatNumber(mIpoInfo.financingRatio*100,0);
            }
            tvRatio.setText(mFinanceScale +"%");
            mIpoStockName.setText(mIpoInfo.stockName + "   (" + mIpoInfo.stockCode + ")");
            if(mIpoInfo.subscribeType==1){
                rbSubscribeFinancing.setChecked(true);
            }else {
                rbSubscribeMoney.setChecked(true);
            }
        }

        setStatement();
        initAccountSpinner(); //设置当前账号
    }


    /**
     * 设置声明书
     */
    private void setStatement() {
        //申购
        AddressServer.getInstance(getApplicationContext()).getMgFileInfo("", 4, new DataCallback<List<MgFileInfo>>() {
            @Override
            public void onResult(DataResult<List<MgFileInfo>> dataResult) {
                // Data is read only in the isEmptyResult() branch; any other result leaves the
                // statement text as laid out.
                if (dataResult.isEmptyResult()) {
                    final List<MgFileInfo> infos = dataResult.getData();
                    // With no files, only the plain statement prefix is shown, without links.
                    if (infos == null || infos.isEmpty()) {
                        tvStatement.setText(getResources().getString(R.string.subscribe_ipo_statement));
                    } else {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < infos.size(); i++) {
                            builder.append("《");
                            String title = infos.get(i).fileName;
                            builder.append(title);
                            builder.append("》");
                            builder.append("、");
                        }
                        // Cuts from the first opening mark up to the last separator, dropping the
                        // trailing one: titles A and B build "《A》、《B》、", which becomes "《A》、《B》".
                        String names = builder.substring(builder.indexOf("《"), builder.lastIndexOf("、")).toString();
                        // LinkMovementMethod is what lets the ClickableSpans receive taps.
                        tvStatement.setMovementMethod(LinkMovementMethod.getInstance());
                        tvStatement.setText(addClickablePart(names, infos), TextView.BufferType.SPANNABLE);

                    }
                }
            }
        });
    }


    /**
     * Prepends the statement prefix to the joined titles, splits the result on "、" and makes each
     * piece clickable, pairing piece i with file i. The pairing relies on neither the prefix nor
     * any title containing "、".
     */
    private SpannableStringBuilder addClickablePart(String str, final List<MgFileInfo> names) {
        String pre = getResources().getString(R.string.subscribe_ipo_statement);
        SpannableStringBuilder spb = new SpannableStringBuilder();
        spb.append(pre);
        spb.append(str);
        String title = spb.toString();
        String[] bracketContents = title.split("、");
        if (bracketContents.length > 0) {
            for (int i = 0; i < bracketContents.length; i++) {
                final String bracketContent = bracketContents[i];
                final MgFileInfo fileInfo = names.get(i);

                int startPosi;
                // The first piece still holds the prefix, so its span starts at the first opening
                // mark and its length leaves the prefix out: with piece "P《A》" and prefix "P", the
                // span covers the three characters "《A》".
                if (i == 0) {
                    startPosi = spb.toString().indexOf("《");
                    fromIndex = startPosi + (bracketContent.replace(pre, "").length());
                } else {
                    // Later pieces are searched from the end of the previous span, so a title text
                    // that already appeared earlier is not matched again.
                    startPosi = spb.toString().indexOf(bracketContent, fromIndex);
                    fromIndex = startPosi + (bracketContent.length());
                }
                spb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        startLoading();
                        // Each tap fetches that file's content by fileId and opens it in
                        // UPHKLoadHtmlActivity, passing the piece text as the name; a null content
                        // is sent as an empty string.
                        AddressServer.getInstance(getApplicationContext()).getMgFileInfo(fileInfo.fileId, 0, new DataCallback<List<MgFileInfo>>() {
                            @Override
                            public void onResult(DataResult<List<MgFileInfo>> contentDataResult) {
                                stopLoading();
                                if (contentDataResult.isEmptyResult()) {
                                    List<MgFileInfo> fileInfoList = contentDataResult.getData();
                                    // An empty content list opens nothing; the loading indicator
                                    // has already been stopped above.
                                    if (fileInfoList == null
                                            || fileInfoList.isEmpty()) {
                                    } else {
                                        MgFileInfo mgFileInfo = fileInfoList.get(0);
                                        String content = mgFileInfo.fileContent;
                                        if (content == null) {
                                            content = "";
                                        }
                                        Intent intent = new Intent(UPHKModifyIPOStockActivity.this, UPHKLoadHtmlActivity.class);
                                        intent.putExtra("name", bracketContent);
                                        intent.putExtra("content", content);
                                        startActivity(intent);
                                    }

                                }
                            }
                        });
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Statement links are drawn in the yellow line colour without an
                        // underline.
                        ds.setColor(getResources().getColor(R.color.fz_common_line_yellow));
                        ds.setUnderlineText(false);
                    }
                }, startPosi, fromIndex, 0);
            }
        }

        return spb;
    }


    private void initAccountSpinner() {
        // The account label is set only when isLocked() is true; account type 0 selects the normal
        // label and any other value the margin label.
        if (mUserManager.isLocked()) {
            final  AccountInfo loginInfo = mUserManager.getLoginInfo();
            int accountType = loginInfo.accountType;
            String name = getString(accountType == 0 ? R.string.account_type_normal : R.string.account_type_margin);
            mAccountTv.setText(name + "(" + loginInfo.accountId + ")");
        }
    }
    /**
     * 获取新股信息
     */
    private void queryIPOStocks() {
        //获取所有可申购新股
        mTradeManager.queryIpoStocks(0, "", "", new DataCallback<List<IpoStock>>() {
            @Override
            public void onResult(DataResult<List<IpoStock>> listDataResult) {
                // A non-empty list is padded, stored and followed by the history query; an empty
                // list only stops the loading indicator, so no stock or tier is ever loaded.
                if (listDataResult.isEmptyResult()) {
                    final List<IpoStock> data = listDataResult.getData();
                    if (data != null && !data.isEmpty()) {
                        CommonUtils.padSecurityCodes(listDataResult.getData());
                        mAllStocks = listDataResult.getData();
                        queryIPOHis(); //获取认购可认购新股
                    } else {
                        stopLoading();
                    }
                } else {
                    stopLoading();
                    String errorMessage = listDataResult.getMessage();
                    if (TextUtils.isEmpty(errorMessage)) {
                        showToast(getString(R.string.request_faile_tip));
                    } else {
                        int errorCode = listDataResult.getCode();
                        showToast(ErrorMessageUtil.getErrorMessage(UPHKModifyIPOStockActivity.this, errorCode, errorMessage));
                    }

                }
            }
        });
    }
    /**
     * 获取可用资金
     */
    private void getUsableFund() {
        // Unauthenticated users skip the query; the null check is needed because onCreate calls
        // this before initView assigns mPullScroll.
        if (!mUserManager.isAuthenticated()) {
            if (mPullScroll != null) {
                mPullScroll.onRefreshComplete();
            }
            return;
        }

        mTradeManager.queryFundWithRates("", (byte) 50, false, new DataCallback<List<FundInfo>>() {
            @Override
            public void onResult(DataResult<List<FundInfo>> listDataResult) {
                // Ends the pull-to-refresh animation whatever the result.
                mPullScroll.onRefreshComplete();

                if (listDataResult.isEmptyResult()) {
                    if (listDataResult.getData() != null && !listDataResult.getData().isEmpty()) {
                        // Only the first FundInfo in the list is used, both for the fund check and
                        // for the label.
                        usableMoney = listDataResult.getData().get(0).usableFund;
                        mUsableFundTv.setText(CommonUtils.formatPrice(listDataResult.getData().get(0).usableFund) + getString(R.string.money_type_hkd_name));
                    }
                } else {
                    if (UPHKModifyIPOStockActivity.this != null) {
                        String errorMessage = listDataResult.getMessage();
                        if (TextUtils.isEmpty(errorMessage)) {
                            showToast(getString(R.string.request_faile_tip));
                        } else {
                            int errorCode = listDataResult.getCode();
                            showToast(ErrorMessageUtil.getErrorMessage(UPHKModifyIPOStockActivity.this, errorCode, errorMessage));
                        }
                    }
                }
            }
        });
    }
    /**
     * 查询新股认购记录
     */
    private void queryIPOHis() {
        // Resets the retry flag so every new round, including one started by a ratio change, gets
        // its own single retry.
        isSecondQuery = false;
        queryIPOHisInfo();
    }
    private void queryIPOHisInfo() {
        //查询已认购新股
        mTradeManager.queryIpo("",new DataCallback<List<IpoInfo>>() {
            @Override
            public void onResult(DataResult<List<IpoInfo>> sharesDataResult) {
                stopLoading();
                if (sharesDataResult.isEmptyResult()) {
                    // The spinner is built from mAllStocks; the history rows are padded in place
                    // but not stored.
                    if (mAllStocks != null) {
                        CommonUtils.padStockCodes(sharesDataResult.getData());
                        mIPOStockList = mAllStocks;
                        initStockSpinner();
                    }
                } else {
                    // The first failure starts one retry and shows the error; a failure while
                    // retrying shows nothing.
                    if (!isSecondQuery) {
                        isSecondQuery = true;
                        queryIPOHisInfo();
                        String errorMessage = sharesDataResult.getMessage();
                        if (TextUtils.isEmpty(errorMessage)) {
                            showToast(getString(R.string.request_faile_tip));
                        } else {
                            int errorCode = sharesDataResult.getCode();
                            showToast(ErrorMessageUtil.getErrorMessage(UPHKModifyIPOStockActivity.this, errorCode, errorMessage));
                        }
                    }
                }
            }
        });
    }
    /**
     * 新股选择
     */
    private void initStockSpinner() {
        // Before any stock is chosen it matches the code from mIpoInfo; afterwards it keeps the
        // current mStockInfo code, so a refresh keeps the selection. With no match, index 0 is
        // used. The list is non-empty here because queryIPOStocks stores only non-empty data.
        List<IpoStock> ipoStockList = this.mIPOStockList;
        String[] items = new String[mIPOStockList.size()];
        int curIndex = 0;
        for (int i = 0; i < ipoStockList.size(); i++) {
            if (mStockInfo == null && mIpoInfo != null && TextUtils.equals(mIpoInfo.stockCode, ipoStockList.get(i).code)) {
                curIndex = i;
            } else if (mStockInfo != null && TextUtils.equals(mStockInfo.code, ipoStockList.get(i).code)) {
                curIndex = i;
            }
            items[i] = ipoStockList.get(i).name + "(" + ipoStockList.get(i).code + ")";
        }
        mStockInfo = ipoStockList.get(curIndex);
        // The financed option is offered only when the stock has a positive financeRatio.
        if (mStockInfo.financeRatio > 0) {
            rbSubscribeFinancing.setVisibility(View.VISIBLE);
        } else {
            rbSubscribeFinancing.setVisibility(View.GONE);
        }
        initNumberSpinner();
    }
    /**
     * 初始化手数PopupWindow
     */
    private void initNumberSpinner() {
        // Without tiers nothing is built, and the tier fields, total and button keep their earlier
        // state.
        if (mStockInfo == null || mStockInfo.shareList == null || mStockInfo.shareList.isEmpty()) {
            return;
        }
        String[] items = new String[mStockInfo.shareList.size()];
        int selectedIndex = 0;
        if (mStockInfo.shareList.size() < 1) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
        for (int i = 0; i < items.length; i++) {
            IpoShare  stockShareInfo = mStockInfo.shareList.get(i);
            double price = CommonUtils.toPlainDouble(stockShareInfo.amount);
            int lots = stockShareInfo.quantity; //手数
            // Each label joins the share count, the one-based tier number and the formatted tier
            // amount in HKD.
            items[i] = lots + getString(R.string.ipo_share) + "" + getString(R.string.ipo_hand, i + 1) + "" + CommonUtils.formatPrice(price) + getString(R.string.money_type_hkd_name);
            // Preselects the tier whose quantity equals the existing subscription. If several
            // match, the last one wins; if none does, the popup points at index 0 while
            // mSubscribeNumber and mNeedFund keep their earlier values.
            if (mIpoInfo != null && mIpoInfo.quantity == mStockInfo.shareList.get(i).quantity) {
                mSubscribeNumber = mStockInfo.shareList.get(i).quantity;
                mNeedFund = mStockInfo.shareList.get(i).amount;
                selectedIndex = i;
            }
        }
        // A single tier leaves nothing to choose, so the row is disabled.
        if (items.length <= 1) {
            mSubscribeNumberLayout.setEnabled(false);
        } else {
            mSubscribeNumberLayout.setEnabled(true);
        }

        mSubscribeNumberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read at tap time, so the tap always shows the popup most recently
                // built below.
                if(null != mSubscribeNumberPopupWindow) {
                    mSubscribeNumberPopupWindow.showAtLocation(mSubscribeNumberPopupWindow.getContentView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        // The charge must be set before updateView, which adds it to the total.
        mCharge = mStockInfo.cashCharge;
        updateView();

        judgeUserMoney();//判断用户是否能认购所选股
        mSubscribeNumberPopupWindow= new SelectPopupWindow(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, StringUtil.toList(items),
                this,
                getString(R.string.ipo_choose_subscribe_number));
        mSubscribeNumberPopupWindow.setOnOptionSelectListener(new OnOptionSelectListener() {
            @Override
            public void onSelectd(String s, int i) {
                // Picking a tier updates its amount and label, then reruns the fund check and the
                // total.
                mSubscribeNumber = mStockInfo.shareList.get(i).quantity;
                mNeedFund = mStockInfo.shareList.get(i).amount;
                mSubscribeNumberTv.setText(mSubscribeNumber + getString(R.string.ipo_share) + "" + CommonUtils.formatPrice(mNeedFund) + getString(R.string.hk_money));
                judgeUserMoney();//判断用户是否能认购所选股
                updateView();
            }
            @Override
            public void onCancel() {
            }
        });

        mSubscribeNumberPopupWindow.setSelectedIndex(selectedIndex);
        mSubscribeNumberTv.setText(mSubscribeNumber + getString(R.string.ipo_share) + "" + CommonUtils.formatPrice(mNeedFund) + getString(R.string.hk_money));
    }

    //判断新股认购申购是否够用,更新界面按钮
    private void judgeUserMoney() {
        // With usable 5,000 against a tier of 10,000, the button is disabled and the low-balance
        // row shown; with 12,000, the button follows the agreement box. INVISIBLE keeps the row's
        // space in the layout.
        if (usableMoney < mNeedFund) {
            btnSubmit.setEnabled(false);
            notEnoughMoneyLayout.setVisibility(View.VISIBLE);
        } else {
            btnSubmit.setEnabled(cbAgreement.isChecked());
            notEnoughMoneyLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void updateView() {
        if (mStockInfo != null) {
            if (mSubscribeType == 1) {
                // Financed mode counts only the unfinanced part plus the charge: a tier of 10,000
                // at "90" with charge 50 gives 10,000 × 0.1 + 50 = 1,050, while cash mode gives
                // 10,050.
                double i1 = 1-Double.parseDouble(mFinanceScale) / 100;
                double needFundFinace = mNeedFund * i1;
                mTotalMoney = needFundFinace + mCharge;
            } else {
                mTotalMoney = mNeedFund + mCharge;
            }
            tvTotalCost.setText(CommonUtils.formatPrice(mTotalMoney) + getString(R.string.hk_money));
            // The fee is printed with String.valueOf, not through formatPrice like the total.
            tvFee.setText(getString(R.string.had_fee, String.valueOf(mCharge)));
        }
    }

    /**
     * 链接点击设置
     *
     * @param tv              点击的textView
     * @param str             需要改变的全部字符
     * @param fromIndex       开始下划线索引
     * @param underLineLength 下划线结束索引
     */
    private void setTextLink(TextView tv, String str, int fromIndex, int underLineLength) {
        // The handler dispatches on the tapped view's id, so one span class serves every text
        // passed here. tvTipsOne opens a help page, tvTipsTwo the query screen and statement_tv
        // another help page.
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                int id = widget.getId();
                if (id == R.id.tvTipsOne) {
                    WebViewHelper.openUrl(UPHKModifyIPOStockActivity.this, "http://help.securities.example/help.html?id=2");
                } else if (id == R.id.tvTipsTwo) {
                    //跳转认购历史
                    UPHKQueryActivity.goQueryActivity(UPHKModifyIPOStockActivity.this, getString(R.string.stock_history_record_text), 1006);
                } else if (id == R.id.statement_tv) {
                    WebViewHelper.openUrl(UPHKModifyIPOStockActivity.this, "http://help.securities.example/help.html?id=33");
                }
            }
        };
        SpannableString spn = new SpannableString(str);
        // Both spans cover fromIndex up to, but not including, underLineLength.
        spn.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.fz_common_line_yellow)), fromIndex, underLineLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spn.setSpan(clickSpan, fromIndex, underLineLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spn);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Computed on every click from mFinanceScale: i1 is the financed fraction and
        // needFundFinace the part paid by the user, so "90" with a tier of 10,000 gives 0.9 and
        // 1,000.
        double i1 = Double.parseDouble(mFinanceScale) / 100;
        double needFundFinace = mNeedFund * (1 - i1);
        if (id == R.id.rlTotalCostLayout) {
            if (mStockInfo == null) return;
            double fundMoney = needFundFinace; //所需金额
            // In cash mode the popup shows the full tier amount instead of the unfinanced part.
            if (mSubscribeType != 1) {
                fundMoney = mNeedFund;
            }

            IpoCostPopup ipoCostPopup = new IpoCostPopup(this);
            // The popup receives the quantity, the amount to pay, the charge, the total last
            // computed by updateView and the financed fraction.
            ipoCostPopup.build()
                    .setFinancingVisible(isSubscribeMoney)
                    .setData(String.valueOf(mSubscribeNumber), CommonUtils.formatPrice(fundMoney), CommonUtils.formatPrice(mCharge), CommonUtils.formatPrice(mTotalMoney), i1)
                    .show(ll_submit_layout);

        } else if (id == R.id.llRatioLayout) {
            setPopWindow(mRatioPopupWindow);
        } else if (id == R.id.tvDepositHk || id == R.id.immediatelyDepositTV) {
            goDepositActivity();  // 立即入金
        } else if (id == R.id.btnSubmit) {
                if (mStockInfo == null) return;
                // Passes the fraction from the ratio; submitIPO replaces it with 0 in cash mode.
                submitIPO(i1);
        }
    }

    /**
     * 显示成功
     */
    private void showGotoHistoryDialog() {
        // Both buttons close the screen; the negative one opens the subscription history first.
        TradeAlertDialog dialog = new TradeAlertDialog(this).build();
        dialog.setMessage(getString(R.string.subscribe_submit_success));
        dialog.setNegativeButton(getString(R.string.look_subscribe_history), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UPHKQueryActivity.goQueryActivity(UPHKModifyIPOStockActivity.this, getString(R.string.ipo_stock_history_title), 1006);
               finish();
            }
        }).setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).show();
    }
    /**
     * 提交IPO认购
     */
    private void submitIPO(double rate) {
        startLoading();
        // Cash subscriptions always send a rate of 0, whatever ratio is shown.
        double fundRate = mSubscribeType == 0 ? 0 : rate;
        // replaceFirst("^0*", "") strips leading zeros, so "00700" is sent as "700". The call
        // sends both the full cost mNeedFund + mCharge and the mode-dependent mTotalMoney.
        mTradeManager.submitIpo(mStockInfo.code.replaceFirst("^0*", ""), mSubscribeNumber, "", fundRate, mNeedFund + mCharge, mTotalMoney, mSubscribeType, 1, new DataCallback<Integer>() {

            @Override
            public void onResult(DataResult<Integer> integerDataResult) {
                stopLoading();
                // A result in the isEmptyResult() branch counts as accepted: a toast is shown and
                // the screen closes.
                if (integerDataResult.isEmptyResult()) {
                    showToast(getString(R.string.deposit_modify_success_tip));
                finish();
                } else {
                    int errorCode = integerDataResult.getCode();
                    // Takes the text from two characters after "=" up to "%": a message ending "=
                    // 50.0%" yields "50.0", and a whole number loses its ".0", giving "50". This
                    // relies on the message holding "=" and a later "%".
                    if (errorCode == ERROR_CODE_RATE && integerDataResult.getMessage().contains("v_deposit_rate_str")) {
                        String errorMessage = integerDataResult.getMessage();
                        String rateError = ErrorMessageUtil.getErrorMessage(UPHKModifyIPOStockActivity.this, errorCode, errorMessage);
                        String totalRate = errorMessage.substring(errorMessage.indexOf("=") + 2, errorMessage.indexOf("%"));
                        double totalRateDoule = Double.parseDouble(totalRate);
                        if (String.valueOf(totalRateDoule).endsWith(".0")) {
                            totalRate = String.valueOf(totalRateDoule).replace(".0", "");
                        }
                        showToast(rateError + totalRate + "%");
                    } else {
                        String errorMessage = integerDataResult.getMessage();
                        if (TextUtils.isEmpty(errorMessage)) {
                            showToast(getString(R.string.deposit_commit_fail_tip));
                        } else {
                            showToast(ErrorMessageUtil.getErrorMessage(UPHKModifyIPOStockActivity.this, errorCode, errorMessage));
                        }
                    }
                }
            }
        });
    }
    /**
     * 跳转到入金界面
     */
    private void goDepositActivity() {
        Intent intent = new Intent(this, UPHKDepositStepOneActivity.class);
        startActivity(intent);
    }
    /**
     * 融资比例
     *
     * @param popupWindow
     */
    private void setPopWindow(SelectPopupWindow popupWindow) {
        // Every popup passed here opens at the bottom, anchored to the submit layout.
        popupWindow.showAtLocation(ll_submit_layout, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 设置融资比例
     */
    private void selectPopItemValue(String s) {
        // Ignored in cash mode. The new ratio is shown at once, but the total is recomputed only
        // when the history round trip reaches initNumberSpinner; judgeUserMoney does not depend on
        // the ratio.
        if (mSubscribeType == 1) {
            mFinanceScale = s.replace("%", "");
            tvRatio.setText(s);
            queryIPOHis();
            judgeUserMoney();
        }
    }

    @Override
    public void onSelectd(String s, int i) {
        // Receives only ratio choices; the tier popup has its own listener.
        selectPopItemValue(s);
    }


    @Override
    public void onCancel() {

    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        // Pull-down refreshes only the usable fund, not the stock list or the tiers.
        getUsableFund();
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {

    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
