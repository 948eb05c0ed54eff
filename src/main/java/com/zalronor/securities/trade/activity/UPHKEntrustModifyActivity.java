/*
 * Hosts UPHKStockTradeFragment for changing an existing order: the EntrustRecord from the
 * entrust_order extra is passed to the fragment together with fragment_type 11. The action-bar
 * title string also serves as the fragment tag, so setupActionBar must run before the fragment
 * transaction.
 */
package com.zalronor.securities.trade.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.fragment.UPHKStockTradeFragment;
import com.velrodor.hk.trade.data.model.EntrustRecord;

/**
 * 委托修改
 *
 */

public class UPHKEntrustModifyActivity extends UPHKTradeBaseActivity {
    /** 当前Fragment的标题 */
    private String mFragmentTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.up_hk_activity_entrust_modify);
        initView();
    }

    /**
     * 一上来的时候加载界面
     */
    private void initView(){
        setupActionBar();
        EntrustRecord order = getIntent().getParcelableExtra("entrust_order");
        UPHKStockTradeFragment fragment = new UPHKStockTradeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fragment_type", 11);
        // Without the extra, the fragment gets only the fragment_type argument.
        if (order != null) {
            bundle.putParcelable("entrust_order", order);
        }
        fragment.setArguments(bundle);

        Fragment fragment1 = null;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A fragment already under the same tag, such as one the FragmentManager restored after
        // recreation, is removed so that two do not stack in the container.
        fragment1 = fragmentManager.findFragmentByTag(mFragmentTitle);
        if (fragment1 != null) {
            transaction.remove(fragment1);
        }

        transaction.add(R.id.fragment_container, fragment, mFragmentTitle);
        transaction.commit();
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    private void setupActionBar() {
        findViewById(R.id.action_back).setVisibility(View.VISIBLE);
        mFragmentTitle = getString(R.string.entrust_modify);
        ((TextView) findViewById(R.id.action_title)).setText(mFragmentTitle);
    }
}
