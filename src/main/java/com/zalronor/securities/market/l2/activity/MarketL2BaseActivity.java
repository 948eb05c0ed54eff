/*
 * Base screen for the Level-2 market pages. onCreate sets the layout a subclass names, wires a
 * shared action bar (title, optional subtitle, back button, right button), then hands off to the
 * subclass's initView. The setters only touch views found during that wiring. The right button
 * opens whatever help page the subclass returns from getHelpPageUrl; the default null makes it do
 * nothing.
 */
package com.zalronor.securities.market.l2.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.zalronor.securities.base.browser.UrlRouter;
import com.tfisec.hksecurities.R;

/**
 * Level-2行情基类Activity
 */
public abstract class MarketL2BaseActivity extends UPHKBaseActivity {
    private TextView mTitleView;
    private TextView mSubTitleView;

    private TextView mRightView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initActionBar, because findViewById only searches the
        // content view that is already inflated.
        setContentView(getLayoutId());

        initActionBar();

        // Runs after initActionBar, so title and right-text setters called from a subclass's
        // initView already see their views.
        initView(savedInstanceState);
    }

    private void initActionBar() {
        mTitleView = findViewById(R.id.title_view);
        mSubTitleView = findViewById(R.id.subtitle_view);
        // Unlike the title views, back_btn and right_btn are used without a null check, so every
        // subclass layout must contain both.
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRightView = findViewById(R.id.right_btn);
        mRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionBarRightClick();
            }
        });
    }

    public void setActionBarTitle(int resId) {
        if (mTitleView != null) {
            mTitleView.setText(resId);
        }
    }

    public void setActionBarTitle(String text) {
        if (mTitleView != null) {
            mTitleView.setText(text);
        }
    }

    public void setActionBarSubTitle(String text) {
        if (mSubTitleView != null) {
            // A null or empty subtitle hides the view with GONE so it takes no space, and any
            // other text shows it.
            mSubTitleView.setVisibility(!TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
            mSubTitleView.setText(text);
        }
    }

    public void setActionBarRightText(int resId) {
        if (mRightView != null) {
            mRightView.setText(resId);
        }
    }

    public void setActionBarRightText(String text) {
        if (mRightView != null) {
            mRightView.setText(text);
        }
    }

    public void onActionBarRightClick() {
        String helpUrl = getHelpPageUrl();
        // An empty or null URL is ignored, so pages without help leave the right button inert.
        if (!TextUtils.isEmpty(helpUrl)) {
            UrlRouter.openLink(this, helpUrl);
        }
    }

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public String getHelpPageUrl() {
        return null;
    }
}
