/*
 * Level-2 screen that reuses the tractor layout and fills its content_main container with a single
 * MarketL2MainForceFragment, with a help link behind the right button.
 */
package com.zalronor.securities.market.l2.activity;

import android.os.Bundle;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.l2.fragment.MarketL2MainForceFragment;

/**
 * Level-2行情页面，内容由MarketL2MainForceFragment提供
 */
public class MarketL2MainForceActivity extends MarketL2BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.market_l2_tractor_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setActionBarTitle(R.string.market_l2_main_force_title);
        setActionBarRightText(R.string.market_l2_help_title);
        // Using replace instead of add means each initView run leaves one fragment in content_main
        // rather than stacking another.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_main, new MarketL2MainForceFragment()).commit();
    }

    @Override
    public String getHelpPageUrl() {
        return "https://cdn.example/L2_server/v5/list_sz.html?nav=zlcd";
    }
}
