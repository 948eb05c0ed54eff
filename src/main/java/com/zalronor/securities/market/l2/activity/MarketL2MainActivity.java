/*
 * Entry menu for the Level-2 pages, whose behaviour depends on whether the stored user info marks
 * the user as Level-2. initView reads that flag into mIsL2, shows a remaining-days subtitle for
 * subscribers, fills an expandable menu with every group expanded and, for others, adds a purchase
 * footer. onResume re-reads the flag and, on a change, swaps subtitle and footer and tells the
 * adapter. Child clicks open a feature screen for subscribers and a help page otherwise.
 */
package com.zalronor.securities.market.l2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.zalronor.securities.base.browser.UrlRouter;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.l2.adapter.MarketL2MenuAdapter;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.UserInfo;

/**
 * Level-2行情主界面
 */
public class MarketL2MainActivity extends MarketL2BaseActivity implements View.OnClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    private UPHKUserManager mUserManager;

    private ExpandableListView mListView;
    private MarketL2MenuAdapter mAdapter;

    /**
     * Level-2 state as last applied to the UI. onResume compares against it so subtitle, footer
     * and adapter change only when the state flips.
     */
    private boolean mIsL2;
    /**
     * Created the first time the user is not Level-2 and then kept, so later swaps re-add this
     * same view instead of inflating again.
     */
    private View mFooterView;

    @Override
    public int getLayoutId() {
        return R.layout.market_l2_main_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setActionBarTitle(getString(R.string.market_l2_main_title));

        mUserManager = new UPHKUserManager(this);
        UserInfo userInfo = mUserManager.getUserInfo();
        // A missing user counts as not Level-2.
        mIsL2 = userInfo != null && userInfo.isL2;
        if (mIsL2) {
            setActionBarSubTitle(getString(R.string.market_l2_main_subtitle, userInfo.l2Days));
        }

        mListView = findViewById(R.id.market_l2_main_list_view);
        mListView.setOnGroupClickListener(this);
        mListView.setOnChildClickListener(this);
        mAdapter = new MarketL2MenuAdapter(this, mIsL2);
        mListView.setAdapter(mAdapter);
        // Every group starts expanded; with onGroupClick returning true they stay that way.
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            mListView.expandGroup(i);
        }
        if (!mIsL2) {
            initFooterView();
        }
    }

    private void initFooterView() {
        // Inflated against the list for layout params but not attached (false), since
        // addFooterView does the attaching.
        mFooterView = getLayoutInflater().inflate(R.layout.market_l2_main_footer_view, mListView, false);
        mFooterView.findViewById(R.id.market_l2_main_buy_btn).setOnClickListener(this);
        mListView.addFooterView(mFooterView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserInfo userInfo = mUserManager.getUserInfo();
        // On the first resume after onCreate this equals mIsL2, so nothing is redone; it differs
        // only if getUserInfo now reports another state.
        boolean isL2Now = userInfo != null && userInfo.isL2;
        if (mIsL2 != isL2Now) {
            mIsL2 = isL2Now;
            if (isL2Now) {
                setActionBarSubTitle(getString(R.string.market_l2_main_subtitle, userInfo.l2Days));
                // Remove the footer only when it is registered with this list.
                if (mFooterView != null && mListView.getFooterViewsCount() > 0) {
                    mListView.removeFooterView(mFooterView);
                }
            } else {
                setActionBarSubTitle(null);
                if (mFooterView == null) {
                    initFooterView();
                } else {
                    // Any footer already present is removed first so re-adding does not show it
                    // twice.
                    if (mListView.getFooterViewsCount() > 0) {
                        mListView.removeFooterView(mFooterView);
                    }
                    mListView.addFooterView(mFooterView);
                }
            }
            mAdapter.setChecked(mIsL2);
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Non-subscribers get the help page for the same item id instead.
        if (!mIsL2) {
            gotoHelpActivity(id);
            return false;
        }
        String subPageType = null;
        // Ids 0 to 5 open dedicated screens. Ids 6 to 9 share MarketL2StrategyActivity and differ
        // only in the strategy_type extra, so id 8 starts it with "HJY". Other ids do nothing.
        switch ((int) id) {
            case 0:
                startActivity(new Intent(this, MarketL2EyeActivity.class));
                break;
            case 1:
                startActivity(new Intent(this, MarketL2FundActivity.class));
                break;
            case 2:
                startActivity(new Intent(this, MarketL2LightActivity.class));
                break;
            case 3:
                startActivity(new Intent(this, MarketL2TractorActivity.class));
                break;
            case 4:
                startActivity(new Intent(this, MarketL2TopLevelActivity.class));
                break;
            case 5:
                startActivity(new Intent(this, MarketL2MainForceActivity.class));
                break;
            case 6:
                subPageType = "DYYH";
                break;
            case 7:
                subPageType = "DYEH";
                break;
            case 8:
                subPageType = "HJY";
                break;
            case 9:
                subPageType = "PKS";
                break;
            default:
                break;
        }
        if (subPageType != null) {
            Intent intent = new Intent(this, MarketL2StrategyActivity.class);
            intent.putExtra("strategy_type", subPageType);
            startActivity(intent);
        }
        return false;
    }

    private void gotoHelpActivity(long id) {
        String helpUrl = null;
        // Same id numbering as onChildClick: 0 to 5 map to feature help pages, 6 to 9 to strategy
        // help pages, and an unknown id opens nothing.
        switch ((int) id) {
            case 0:
                helpUrl = "https://cdn.example/L2_server/v5/list_sz.html?nav=hysz";
                break;
            case 1:
                helpUrl = "https://cdn.example/L2_server/v5/list_sz.html?nav=zjxf";
                break;
            case 2:
                helpUrl = "https://cdn.example/L2_server/v5/list_sz.html?nav=sdtj";
                break;
            case 3:
                helpUrl = "https://cdn.example/L2_server/v5/list_sz.html?nav=tljd";
                break;
            case 4:
                helpUrl = "https://cdn.example/L2_server/v5/list_sz.html?nav=djgd";
                break;
            case 5:
                helpUrl = "https://cdn.example/L2_server/v5/list_sz.html?nav=zlcd";
                break;
            case 6:
                helpUrl = "https://cdn.example/L2_server/v5/list_cl.html?nav=dyyh";
                break;
            case 7:
                helpUrl = "https://cdn.example/L2_server/v5/list_cl.html?nav=dyeh";
                break;
            case 8:
                helpUrl = "https://cdn.example/L2_server/v5/list_cl.html?nav=hjy";
                break;
            case 9:
                helpUrl = "https://cdn.example/L2_server/v5/list_cl.html?nav=pks";
                break;
            default:
                break;
        }
        if (helpUrl != null) {
            UrlRouter.openLink(this, helpUrl);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.market_l2_main_buy_btn) {
            UserInfo userInfo = mUserManager.getUserInfo();
            // A logged-out user is sent to login first; only a logged-in user reaches the payment
            // link.
            if (userInfo == null) {
                UrlRouter.openLogin(this);
            } else {
                UrlRouter.openLink(this, "https://pay.example/unifiedpay/PRODUCT_ID_PLACEHOLDER?t=0");
            }
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the tap, so groups never collapse.
        return true;
    }
}
