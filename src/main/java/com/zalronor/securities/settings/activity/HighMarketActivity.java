/*
 * Shows the user's high-market status for the Hong Kong and US markets, and opens a market page
 * when either market's panel is tapped. onCreate builds the views and the user manager. onResume
 * reads the user info on every return to the screen. For each market that is enabled, it hides the
 * tip and shows the days left.
 */
package com.zalronor.securities.settings.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.zalronor.securities.base.browser.UrlConfig;
import com.zalronor.securities.base.browser.UrlRouter;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.UserInfo;
import com.tfisec.hksecurities.R;

public class HighMarketActivity extends UPHKBaseActivity implements View.OnClickListener {
    private TextView mTvHkStatus;
    private TextView mTvUsStatus;
    private TextView mTvHkTip;
    private TextView mTvUsTip;

    private UPHKUserManager mUserManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.up_hk_activity_high_market);

        // Created before initView so that onResume, which always runs after onCreate, can read the
        // user info.
        mUserManager = new UPHKUserManager(this);

        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.action_title)).setText(getString(R.string.high_market_title));
        findViewById(R.id.action_back).setVisibility(View.VISIBLE);

        setTitleBarColor(R.color.background_color);

        mTvHkTip = (TextView) findViewById(R.id.tv_hk_tip);
        mTvUsTip = (TextView) findViewById(R.id.tv_us_tip);
        mTvUsStatus = (TextView) findViewById(R.id.tv_us_status);
        mTvHkStatus = (TextView) findViewById(R.id.tv_hk_status);

        findViewById(R.id.fl_highmarket_us).setOnClickListener(this);
        findViewById(R.id.fl_highmarket_hk).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The Hong Kong panel asks UrlConfig for market index 0 and the US panel for index 1, and
        // the returned URL goes to the router.
        if (v.getId() == R.id.fl_highmarket_hk) {
            UrlRouter.openLink(this, UrlConfig.getMarketUrl(0));
        } else if (v.getId() == R.id.fl_highmarket_us) {
            UrlRouter.openLink(this, UrlConfig.getMarketUrl(1));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        UserInfo userInfo = mUserManager.getUserInfo();
        // When a market is not enabled, nothing is changed and the tip and status stay as the
        // layout sets them.
        if (userInfo.hkHighMarketEnabled) {
            mTvHkTip.setVisibility(View.GONE);
            mTvHkStatus.setVisibility(View.VISIBLE);
            // The remaining day count is turned into a string and put into the
            // high_market_left_days format resource as its argument.
            mTvHkStatus.setText(getString(R.string.high_market_left_days, String.valueOf(userInfo.hkHighMarketLeftDays)));
        }
        if (userInfo.usHighMarketEnabled) {
            mTvUsTip.setVisibility(View.GONE);
            mTvUsStatus.setVisibility(View.VISIBLE);
            mTvUsStatus.setText(getString(R.string.high_market_left_days, String.valueOf(userInfo.usHighMarketLeftDays)));
        }
    }
}
