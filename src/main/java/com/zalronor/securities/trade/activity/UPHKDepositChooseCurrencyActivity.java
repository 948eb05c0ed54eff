/*
 * Offers three deposit currencies and opens UPHKDepositChooseCardActivity with the chosen currency
 * byte under deposit_currency, the key the following deposit screens read. sInstance keeps the
 * newest instance and is set in onCreate.
 */
package com.zalronor.securities.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tfisec.hksecurities.R;

/**
 * 存入资金：选择币种界面
 */
public class UPHKDepositChooseCurrencyActivity extends UPHKTradeBaseActivity implements View.OnClickListener {

    public static UPHKDepositChooseCurrencyActivity sInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_deposit_choose_currency);
        sInstance = this;
        initView();
    }

    private void initView() {
        ((TextView)findViewById(R.id.action_title)).setText(R.string.deposit_title);
        findViewById(R.id.dollar_layout).setOnClickListener(this);
        findViewById(R.id.hkd_layout).setOnClickListener(this);
        findViewById(R.id.rmb_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 币种：50 美元，48 港币，49 人民币
        if (v.getId() == R.id.dollar_layout) {
            goNextActivity((byte) 50);
        } else if (v.getId() == R.id.hkd_layout) {
            goNextActivity((byte) 48);
        } else if (v.getId() == R.id.rmb_layout) {
            goNextActivity((byte) 49);
        }
    }

    /**
     * The currency travels as a byte extra, matching getByteExtra on the receiving screen.
     */
    private void goNextActivity(byte cunrency) {
        Intent intent = new Intent(this, UPHKDepositChooseCardActivity.class);
        intent.putExtra("deposit_currency", cunrency);
        startActivity(intent);
    }
}
