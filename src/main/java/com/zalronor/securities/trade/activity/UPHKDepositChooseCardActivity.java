/*
 * Asks whether the deposit comes from a Hong Kong or a mainland account and opens
 * UPHKDepositChooseBankActivity with that answer as is_hk_bank, plus the incoming currency byte.
 * onCreate reads the currency into a static field. The mainland option is shown only for US
 * dollars and Hong Kong dollars.
 */
package com.zalronor.securities.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.tfisec.hksecurities.R;

/**
 * 存入资金：选择内地 or 香港帐户界面
 */
public class UPHKDepositChooseCardActivity extends UPHKTradeBaseActivity implements View.OnClickListener {

    /**
     * Points at the newest instance, set in onCreate.
     */
    public static UPHKDepositChooseCardActivity sInstance;
    // 币种：50 美元，48 港币，49 人民币，-1 无效
    private static byte CURRENCY = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_deposit_choose_card);
        sInstance = this;
        CURRENCY = getIntent().getByteExtra("deposit_currency", (byte) -1);
        initView();
    }

    private void initView() {
        ((TextView)findViewById(R.id.action_title)).setText(R.string.deposit_title);
        View mainView = findViewById(R.id.mainland_card_layout);
        // RMB and the invalid -1 hide the mainland option, leaving only the HK card.
        if (CURRENCY == 48 || CURRENCY == 50) {
            mainView.setVisibility(View.VISIBLE);
        } else {
            mainView.setVisibility(View.GONE);
        }
        mainView.setOnClickListener(this);
        findViewById(R.id.hk_card_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hk_card_layout) {
            goNextActivity(true);
        } else if (v.getId() == R.id.mainland_card_layout) {
            goNextActivity(false);
        }
    }

    private void goNextActivity(boolean isHKBank) {
        Intent intent = new Intent(this, UPHKDepositChooseBankActivity.class);
        intent.putExtra("deposit_currency", CURRENCY);
        intent.putExtra("is_hk_bank", isHKBank);
        startActivity(intent);
    }
}
