/*
 * Opens one query screen chosen by an integer type. The launching intent supplies fragment_title
 * and fragment_type. initView maps the type (1000 to 1006) to a fragment, passes it the type and
 * the market code from the base activity, and adds it to the container tagged with the title.
 * setupActionBar then shows the title, appending the market's display name for every type except
 * 1004 and 1005. The static goQueryActivity helper builds the launching intent with both extras.
 */
package com.zalronor.securities.trade.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.fragment.UPHKDepositHistroyFragment;
import com.zalronor.securities.trade.fragment.UPHKHistoryIPOFragment;
import com.zalronor.securities.trade.fragment.UPHKQueryFundsFlowFragment;
import com.zalronor.securities.trade.fragment.UPHKStockEntrustFragment;
import com.zalronor.securities.trade.fragment.UPHKStockHistoryDealFragment;
import com.zalronor.securities.trade.fragment.UPHKStockHistoryEntrustFragment;
import com.zalronor.securities.trade.fragment.UPHKStockTodayDealFragment;
import com.zalronor.securities.trade.util.TradeUtils;

/**
 * 港股查询界面
 */
public class UPHKQueryActivity extends UPHKTradeBaseActivity {

    private static final String TAG = "UPHKQueryActivity";

    /**
     * Read from fragment_type with default 0, which matches no case, so a launch without the extra
     * logs an error and shows no fragment.
     */
    private int mQueryType;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.up_hk_activity_query);

        mTitle = getIntent().getStringExtra("fragment_title");
        mQueryType = getIntent().getIntExtra("fragment_type", 0);

        initView();
        setupActionBar();
    }

    private void setupActionBar() {
        View btnBack = findViewById(R.id.action_back);
        btnBack.setVisibility(View.VISIBLE);

        // Types 1004 and 1005 show the bare title; all others show "title-market", e.g. title "A"
        // with market display name "B" becomes "A-B".
        if(mQueryType == 1004
           ||mQueryType == 1005){
            TextView title = (TextView)findViewById(R.id.action_title);
            title.setText(mTitle);
        }else{
            TextView title = (TextView)findViewById(R.id.action_title);
            title.setText(mTitle + "-" + TradeUtils.marketDisplayName(this, mCurrentMarketType));
        }

    }

    private void initView() {

        // Stays null for a type no case handles, and the check below then logs the error.
        Fragment fragment = null;
        switch (mQueryType) {
            case 1000:
                // 查询当日委托
                fragment = new UPHKStockEntrustFragment();
                break;
            case 1001:
                // 查询当日成交
                fragment = new UPHKStockTodayDealFragment();
                break;
            case 1002:
                // 查询历史委托
                findViewById(R.id.line).setVisibility(View.GONE);
                fragment = new UPHKStockHistoryEntrustFragment();
                break;
            case 1003:
                // 查询历史成交
                findViewById(R.id.line).setVisibility(View.GONE);
                fragment = new UPHKStockHistoryDealFragment();
                break;
            case 1004:
                // 查询资金流水
                findViewById(R.id.line).setVisibility(View.GONE);
                fragment = new UPHKQueryFundsFlowFragment();
                break;
            case 1005:
                // 存取款记录
                findViewById(R.id.line).setVisibility(View.GONE);
                fragment = new UPHKDepositHistroyFragment();
                break;
            case 1006:
                // IPO历史认购、查询记录
                findViewById(R.id.line).setVisibility(View.GONE);
                fragment = new UPHKHistoryIPOFragment();
                break;
            default:
                break;
        }
        if (null != fragment) {
            Bundle bundle = new Bundle();
            bundle.putInt("fragment_type", mQueryType);
            bundle.putString("market_type", mCurrentMarketType);
            fragment.setArguments(bundle);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // A fragment already tagged with this title, such as one the fragment manager restores
            // after recreation, is removed in the same transaction so the container never holds
            // two copies.
            Fragment oldFrag = fm.findFragmentByTag(mTitle);
            if(oldFrag != null){
                ft.remove(oldFrag);
            }

            ft.add(R.id.query_fragment_container, fragment, mTitle);
            ft.commit();
        } else {
            Log.e(TAG, "Query type error : " + mQueryType);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Starts the query screen from any Context. The market_type extra is not set here, so the base
     * activity's market code stays at its empty default.
     */
    public static void goQueryActivity(final Context context, String title, int type) {
        Intent i = new Intent(context, UPHKQueryActivity.class);
        i.putExtra("fragment_title", title);
        i.putExtra("fragment_type", type);
        context.startActivity(i);
    }


}
