/*
 * A dismissible bar holding a restart text and a close icon. Tapping close sets the static
 * closedByUser flag and hides the bar. Tapping restart re-initialises the quote SDK with the
 * current account, token and user id when both user and session info exist, then hides the bar.
 */
package com.zalronor.securities.market.l2.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.SessionInfo;
import com.velrodor.sdk.quote.QuoteFacade;

public class MarketL2SwitchBar extends RelativeLayout implements View.OnClickListener {

    /**
     * Static, so every instance shares it for the life of the process; nothing in this class
     * resets it.
     */
    public static boolean closedByUser;

    private TextView restartText;
    private ImageView closeIcon;

    public MarketL2SwitchBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketL2SwitchBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        restartText = (TextView) findViewById(R.id.text_restart_l2);
        closeIcon = (ImageView) findViewById(R.id.ic_market_l2_switch_bar_close);
        // The click listeners are attached only after inflation, once both children have been
        // found.
        restartText.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ic_market_l2_switch_bar_close) {
            MarketL2SwitchBar.closedByUser = true;
            setVisibility(View.GONE);
        } else if (id == R.id.text_restart_l2) {
            // A new manager is built on each tap to read the current user and session.
            UPHKUserManager userManager = new UPHKUserManager(getContext());
            SessionInfo sessionInfo = userManager.getSessionInfo();
            // With no user or no session the SDK is not restarted, but the bar is still hidden
            // below.
            if (userManager.getUserInfo() != null && sessionInfo != null) {
                QuoteFacade.initSdk(getContext(), userManager.getUserInfo().account, sessionInfo.token, sessionInfo.userId, true);
            }
            setVisibility(View.GONE);
        }
    }
}
