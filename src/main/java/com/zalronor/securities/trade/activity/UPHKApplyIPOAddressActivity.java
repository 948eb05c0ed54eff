/*
 * Collects an HK address for an IPO subscription and then submits the subscription. onCreate
 * copies the order details from Intent extras into fields. initView wires a region popup, a
 * detail-address field and a tips line whose last four characters open a customer-service call
 * dialog. The submit button is enabled only while a region is chosen and the detail text is
 * non-empty, a rule that afterTextChanged and onSelectd keep. Pressing submit first saves the
 * combined address through AddressServer and calls submitIpo only when that save returns an empty
 * result; every failure re-enables the button through afterTextChanged and usually shows a toast.
 */
package com.zalronor.securities.trade.activity;

import android.Manifest;
import android.app.ActionBar;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.callback.Result;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.base.util.StringUtil;
import com.zalronor.securities.base.view.MessageDialog;
import com.zalronor.securities.base.view.SelectPopupWindow;
import com.zalronor.securities.base.view.OnOptionSelectListener;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.util.ErrorMessageUtil;
import com.zalronor.securities.trade.view.TradeAlertDialog;
import com.velrodor.hk.money.AddressServer;
import com.velrodor.hk.money.TradeManager;

/**
 * IPO申请地址界面
 */
public class UPHKApplyIPOAddressActivity extends UPHKTradeBaseActivity implements TextWatcher, View.OnClickListener,
        OnOptionSelectListener {
    /**
     * Intent extra keys read by onCreate; a missing numeric extra becomes 0 and a missing string
     * extra becomes null.
     */
    public static final String STOCK_CODE = "stockCode";
    public static final String SHARED_APPLIED = "sharedApplied";
    public static final String MARKET = "market";
    public static final String DEPOSIT_RATE = "depositRate";
    public static final String APPLY_AMOUNT = "applyAmount";
    public static final String DEPOSIT_AMOUNT = "depositAmount";
    public static final String TYPE = "type";

    /**
     * Result code that, together with a message containing v_deposit_rate_str, selects the
     * rate-specific error toast in submitIpo.
     */
    private static final int ERROR_CODE_RATE = 610676;

    /**
     * Number dialled by makeCall, both from the customer-service dialog and again after the call
     * permission is granted.
     */
    private final String mPhoneNumber = "4001234567";// 客户服务电话
    /**
     * Region picker built in initView from the hk_region string array; the chosen value arrives in
     * onSelectd.
     */
    private SelectPopupWindow mRegionPopupWindow;

    /**
     * Order details copied from Intent extras in onCreate and passed unchanged to
     * TradeManager.submitIpo.
     */
    private String stockCode = "";
    private int sharedApplied;
    private String market;
    private double depositRate;
    private double applyAmount;
    private double depositAmount;
    private int type;

    private Button btnSubmit;
    private LinearLayout llRegionLayout;
    private EditText etDetailAddress;
    private TextView tvSelectorRegion, tvTips;

    private TradeManager mTradeManager;
    /**
     * Last address sent to AddressServer: the region text followed directly by the detail text
     * with no separator, so region R and detail D give RD.
     */
    private String hkAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTradeManager = TradeManager.getInstance(this);
        setContentView(R.layout.up_hk_activity_apply_ipo_address);
        //初始化 titlebar
        setTitleBarColor(R.color.fz_common_main_color);
        findViewById(R.id.action_back).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.action_title))
                .setText(getResources().getString(R.string.input_hk_address));

        // Read after setContentView and before initView; none of these values is checked here, so
        // submitIpo sends whatever arrived, including the 0 and null defaults.
        stockCode = getIntent().getStringExtra(STOCK_CODE);
        sharedApplied = getIntent().getIntExtra(SHARED_APPLIED, 0);
        market = getIntent().getStringExtra(MARKET);
        depositRate = getIntent().getDoubleExtra(DEPOSIT_RATE, 0);
        applyAmount = getIntent().getDoubleExtra(APPLY_AMOUNT, 0);
        depositAmount = getIntent().getDoubleExtra(DEPOSIT_AMOUNT, 0);
        type = getIntent().getIntExtra(TYPE, 0);
        initView();
    }

    private void initView() {
        tvSelectorRegion = (TextView) findViewById(R.id.tvSelectorRegion);
        tvTips = (TextView) findViewById(R.id.tvTips);
        etDetailAddress = (EditText) findViewById(R.id.etDetailAddress);

        llRegionLayout = (LinearLayout) findViewById(R.id.llRegionLayout);
        llRegionLayout.setOnClickListener(this);

        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);
        btnSubmit.setEnabled(false);// 默认置灰，地址区域选择了并且详细地址输入了就可以点击按钮，否则不可以点
        mRegionPopupWindow = new SelectPopupWindow(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT,
                StringUtil.toList(getResources().getStringArray(R.array.hk_region)),
                this, getString(R.string.selector_region));
        // This activity receives onSelectd and onCancel from the popup.
        mRegionPopupWindow.setOnOptionSelectListener(this);

        String str = getString(R.string.do_not_input);
        // Colours the last four characters of do_not_input and makes them clickable; for example,
        // a 20-character string gets a span over indices 16 to 20. str and the second getString
        // read the same resource.
        setTextLink(tvTips, getString(R.string.do_not_input), str.length() - 4, str.length());
        // The listener is registered while the button is already disabled, so only typing or
        // picking a region can enable it.
        etDetailAddress.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            // Disabled while the address save and the IPO submission are in flight, so repeated
            // taps cannot send them twice; the failure paths below re-enable it through
            // afterTextChanged.
            btnSubmit.setEnabled(false);
            hkAddress = tvSelectorRegion.getText().toString() + etDetailAddress.getText().toString();
            AddressServer.getInstance(getApplicationContext()).setHKAddress(hkAddress, new ResultCallback() {
                @Override
                public void onResult(Result result) {
                    // A null result counts as a failure: the button state is recomputed from the
                    // fields and no message is shown.
                    if (result == null) {
                        afterTextChanged(etDetailAddress.getText());
                        return;
                    }
                    // An empty result means the address was saved, and only then is the IPO itself
                    // submitted.
                    if (result.isEmptyResult()) {
                        submitIpo();
                    } else {
                        afterTextChanged(etDetailAddress.getText());
                        // Falls back to empty toast text when the server gives no message.
                        showToast(result.getMessage() == null ? "" : result.getMessage());
                    }
                }
            });

        } else if (v.getId() == R.id.llRegionLayout) {
            setPopWindow(mRegionPopupWindow);

        }
    }

    /**
     * Sends the subscription built from the Intent extras. Success leaves the button disabled and
     * shows the dialog that ends this screen; any failure recomputes the button state and shows an
     * error toast.
     */
    private void submitIpo() {
        mTradeManager.submitIpo(stockCode, sharedApplied, market, depositRate, applyAmount,
                depositAmount, type, 0, new DataCallback<Integer>() {
                    @Override
                    public void onResult(DataResult<Integer> result) {
                        if (result.isEmptyResult()) {
                            showGotoHistoryDialog();

                        } else {
                            afterTextChanged(etDetailAddress.getText());
                            // A rate error appends a percentage parsed from the raw message to the
                            // localized text from ErrorMessageUtil.
                            if (result.getCode() == ERROR_CODE_RATE && result.getMessage()
                                    .contains("v_deposit_rate_str")) {
                                String msg = result.getMessage();
                                String defError = ErrorMessageUtil.getErrorMessage(UPHKApplyIPOAddressActivity.this,
                                        result.getCode(), msg);
                                // 增加一个成数展示
                                String rateStr = msg.substring(msg.indexOf("=") + 2, msg.indexOf("%"));
                                // rateStr is the text from two characters after the first '=' up
                                // to the first '%'. Whole numbers lose their decimal part: '= 50%'
                                // gives 50.0, whose text ends in .0, so 50 is shown, while '=
                                // 12.5%' keeps 12.5.
                                double dou = Double.parseDouble(rateStr);
                                String rateStrNew = (String.valueOf(dou).endsWith(".0"))
                                        ? String.valueOf(dou).replace(".0", "")
                                        : rateStr;

                                showToast(defError + rateStrNew + "%");

                            } else {
                                // With no message a generic commit-failure text is shown;
                                // otherwise ErrorMessageUtil maps the code and message.
                                showToast(TextUtils.isEmpty(result.getMessage()) ?
                                        getString(R.string.deposit_commit_fail_tip)
                                        : ErrorMessageUtil.getErrorMessage(UPHKApplyIPOAddressActivity.this,
                                        result.getCode(), result.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * 查看认购记录
     */
    private void showGotoHistoryDialog() {
        // Both buttons finish this activity; the history button first opens UPHKQueryActivity with
        // the IPO history title.
        TradeAlertDialog dia = new TradeAlertDialog(this).build();
        dia.setMessage(getString(R.string.subscribe_submit_success));
        dia.setNegativeButton(getString(R.string.look_subscribe_history), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UPHKQueryActivity.goQueryActivity(UPHKApplyIPOAddressActivity.this,
                        getString(R.string.ipo_stock_history_title), 1006);
                finish();
            }
        }).setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 退出此页面
                finish();
            }
        }).show();
    }

    /**
     * Puts a colour span and a click span over the same range [start, end) of text; a tap on that
     * range opens the customer-service dialog.
     */
    private void setTextLink(TextView tvTips, String text, int start, int end) {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showCustomerServiceDialog();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);    // 去掉下划线
            }
        };

        SpannableString sp = new SpannableString(text);
        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.fz_common_line_yellow)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTips.setText(sp);
        tvTips.setHighlightColor(getResources().getColor(android.R.color.transparent)); //设置点击后的颜色为透明，否则会一直出现高亮
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
    }

    /**
     * Shows the given popup at the bottom of the window, using the region popup's content view as
     * the parent view whatever popup is passed in.
     */
    private void setPopWindow(SelectPopupWindow popwindow) {
        popwindow.showAtLocation(mRegionPopupWindow.getContentView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onSelectd(String selectedValue, int selectedIndex) {
        tvSelectorRegion.setText(selectedValue);
        tvSelectorRegion.setTextColor(getResources().getColor(R.color.fz_common_white));

        if (TextUtils.isEmpty(etDetailAddress.getText())) {
            btnSubmit.setEnabled(false);
        } else {
            btnSubmit.setEnabled(true);
        }
    }

    @Override
    public void onCancel() {
    }

    /**
     * The dialog cannot be dismissed by touching outside it. The call button dials at once when
     * CALL_PHONE is held; otherwise it requests the permission with code 100, and the flow
     * continues in onRequestPermissionsResult.
     */
    private void showCustomerServiceDialog() {
        MessageDialog dialog = new MessageDialog(this).build();
        dialog.setCancelableOnTouchOutside(false);
        dialog.setMessage(getString(R.string.customer_service_number));
        dialog.setPositiveButton(getString(R.string.up_market_call), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!makeCall(mPhoneNumber)) {
                    // 权限尚未获取完毕
                    ActivityCompat.requestPermissions(UPHKApplyIPOAddressActivity.this,
                            new String[]{Manifest.permission.CALL_PHONE}, 100);
                }
            }
        });
        dialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.show();
    }

    /**
     * 直接拨打电话
     *
     * @param phoneNumber 要拨打的号码
     * @return true表示打电话动作完成，false表示没有打电话权限
     */
    private boolean makeCall(String phoneNumber) {
        // ACTION_CALL places the call without user confirmation and needs CALL_PHONE, so the
        // intent is started only after this check passes.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
        return true;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Also called directly after failed requests to re-enable the button; the argument is
        // ignored and both fields are read instead. The region counts as unset while its label
        // still equals the selector_region placeholder text.
        if (TextUtils.equals(getString(R.string.selector_region), tvSelectorRegion.getText()) ||
                TextUtils.isEmpty(etDetailAddress.getText())) {

            btnSubmit.setEnabled(false);
        } else {
            btnSubmit.setEnabled(true);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // granted becomes true only for request code 100, when CALL_PHONE appears in permissions
        // and its matching grantResults entry exists and is PERMISSION_GRANTED. The length check
        // covers a results array shorter than permissions.
        boolean granted = false;
        if (requestCode == 100) {
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.CALL_PHONE)) {
                    if (grantResults.length > i && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        granted = true;
                    }
                }
            }
        }
        // Once granted, the call goes ahead without a second tap; otherwise a toast reports the
        // denial.
        if (granted && !TextUtils.isEmpty(mPhoneNumber)) {
            makeCall(mPhoneNumber);

        } else if (!granted) {
            showToast(getString(R.string.permission_call_denied));
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
