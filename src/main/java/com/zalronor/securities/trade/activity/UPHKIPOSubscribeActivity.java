/*
 * Hosts the IPO subscription fragment for registered users. onCreate first checks registration
 * with a fresh user manager; if the account is not registered, it shows a tip and finishes before
 * any layout is set. Otherwise it builds the fragment's arguments, which can carry a stock parsed
 * from the launching intent's data URI. It then adds the fragment to the container and sets up the
 * action bar.
 */
package com.zalronor.securities.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.fragment.UPHKApplyIPOStockFragment;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.velrodor.sdk.quote.StockQuote;

/**
 * 港股IPO认购
 */
public class UPHKIPOSubscribeActivity extends UPHKTradeBaseActivity {

    public static final String QUERY_IPO_DONE = "query_ipo_done";
    public static final String SELECT_IPO_DONE = "select_ipo_done";
    public static final String MODIFY_IPO_DONE = "modify_ipo_done";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UPHKUserManager loginManager = new UPHKUserManager(getApplicationContext());
        if (!loginManager.isRegistered()) {
            showToast(getString(R.string.up_market_go_ipo_error_tips));
            finish();
            // Returning stops onCreate here, so setContentView and initView never run for a
            // finishing activity.
            return;
        }

        setContentView(R.layout.up_hk_activity_query);
        initView();
        setupActionBar();
    }

    private void setupActionBar() {
        View btnBack = findViewById(R.id.action_back);
        btnBack.setVisibility(View.VISIBLE);
        TextView title = (TextView)findViewById(R.id.action_title);
        title.setText(R.string.ipo_stocks);
    }

    private void initView() {

        UPHKApplyIPOStockFragment fragment = null;
        Bundle bundle = null;
        Intent intent = getIntent();
        bundle = new Bundle();

        // Only a launch with a data URI carries a stock: "setcode" is parsed as the market number
        // and "code" is taken as the stock code, e.g. setcode=2&code=ABC gives market 2 and code
        // "ABC".
        if(intent.getData() != null){
            try{
                StockQuote stockQuote = new StockQuote();
                stockQuote.market = Integer.parseInt(intent.getData().getQueryParameter("setcode"));
                stockQuote.code = intent.getData().getQueryParameter("code");
                bundle.putParcelable("stock",stockQuote);
            }catch (NumberFormatException e){

            }
        }
        fragment = new UPHKApplyIPOStockFragment();

        // The bundle is set even when it is empty, so the fragment always gets non-null arguments.
        fragment.setArguments(bundle);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.query_fragment_container, fragment);
        ft.commit();
    }
}
