/*
 * Screen that shows a MarketL2TopLevelFragment in its content area, with a fixed title and a help
 * action whose page address getHelpPageUrl returns.
 */
package com.zalronor.securities.market.l2.activity;

import android.os.Bundle;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.l2.fragment.MarketL2TopLevelFragment;

public class MarketL2TopLevelActivity extends MarketL2BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.market_l2_tractor_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setActionBarTitle(R.string.market_l2_top_level_title);
        setActionBarRightText(R.string.market_l2_help_title);

        // Uses replace, so any fragment already in the container is swapped out rather than
        // stacked under the new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_main, new MarketL2TopLevelFragment()).commit();
    }

    @Override
    public String getHelpPageUrl() {
        return "https://cdn.market.example/L2_server/v5/list_sz.html?nav=djgd";
    }

}
