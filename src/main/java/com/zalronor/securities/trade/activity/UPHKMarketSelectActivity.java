/*
 * Lets the user pick a market filter on a dialog-like screen and returns the choice to the caller.
 * The current code, if passed in under market_type, marks the matching row with a check icon.
 * Tapping a row sends that row's code back with RESULT_OK, while the close icon returns
 * RESULT_CANCELED. Touches outside the screen do not close it, and finishing skips the transition
 * animation.
 */
package com.zalronor.securities.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;

/**
 * 市场类型选择界面
 */

public class UPHKMarketSelectActivity extends UPHKTradeBaseActivity implements View.OnClickListener {

    public static final String KEY_MARKET_TYPE = "market_type";

    private RelativeLayout mBtnAll;
    private RelativeLayout mBtnHK;
    private RelativeLayout mBtnA;
    private RelativeLayout mBtnUS;

    private ImageView mIvDialogClose;

    /**
     * Defaults to the empty string, which maps to the all-markets row, so a launch without the
     * extra shows that row as selected.
     */
    private String mOldMarketType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_market_select);
        if (getIntent().hasExtra(KEY_MARKET_TYPE)) {
            mOldMarketType = getIntent().getStringExtra(KEY_MARKET_TYPE);
        }
        initViews();
        setFinishOnTouchOutside(false);
    }

    private void initViews() {
        mBtnAll = (RelativeLayout) findViewById(R.id.layout_market_all);
        mBtnHK = (RelativeLayout) findViewById(R.id.layout_market_hk);
        mBtnA = (RelativeLayout) findViewById(R.id.layout_market_a);
        mBtnUS = (RelativeLayout) findViewById(R.id.layout_market_us);

        ((TextView)(mBtnAll.findViewById(R.id.text_select_item))).setText(getString(R.string.market_type_all));
        ((TextView)(mBtnHK.findViewById(R.id.text_select_item))).setText(getString(R.string.market_type_hk));
        ((TextView)(mBtnA.findViewById(R.id.text_select_item))).setText(getString(R.string.market_type_a));
        ((TextView)(mBtnUS.findViewById(R.id.text_select_item))).setText(getString(R.string.market_type_us));

        mIvDialogClose = (ImageView) findViewById(R.id.iv_dialog_close);

        mBtnAll.setOnClickListener(this);
        mBtnHK.setOnClickListener(this);
        mBtnA.setOnClickListener(this);
        mBtnUS.setOnClickListener(this);
        mIvDialogClose.setOnClickListener(this);

        updateSelectedBtn();
    }

    /**
     * Each code is compared on its own. A code that matches none of the four leaves every row
     * unmarked; otherwise only the matching row's icon is made visible.
     */
    private void updateSelectedBtn() {
        if (mOldMarketType.equals("")) {
            btnSelected(mBtnAll);
        }
        if (mOldMarketType.equals("K")) {
            btnSelected(mBtnHK);
        }
        if (mOldMarketType.equals("t_v")) {
            btnSelected(mBtnA);
        }
        if (mOldMarketType.equals("P")) {
            btnSelected(mBtnUS);
        }
    }

    private void btnSelected(RelativeLayout item) {
        View icSelected = item.findViewById(R.id.image_select_ic);
        icSelected.setVisibility(View.VISIBLE);
    }


    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition on every finish path,
        // including cancel and result returns.
        overridePendingTransition(0,0);
    }

    @Override
    public void onClick(View view) {
        String param = "";
        Intent intent = new Intent();
        int i = view.getId();
        // Row codes are: the all row gives the empty string, the hk row "K", the a row "t_v" and
        // the us row "P". These are the same values updateSelectedBtn matches, so a returned code
        // marks its row again when it is passed back in.
        if (i == R.id.layout_market_all) {
            param = "";
        } else if (i == R.id.layout_market_hk) {
            param = "K";
        } else if (i == R.id.layout_market_a) {
            param = "t_v";
        } else if (i == R.id.layout_market_us) {
            param = "P";
        } else if (i == R.id.iv_dialog_close) {
            // The close icon returns early, so no market code is put in the result.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        intent.putExtra(KEY_MARKET_TYPE, param);
        setResult(RESULT_OK, intent);
        finish();
    }
}
