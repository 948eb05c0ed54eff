/*
 * Decides where the app goes after launch. If the user manager already reports an active session,
 * it opens the main screen straight away. Otherwise it runs autoLogin, and the callback goes to
 * the main screen when a user id exists or to the login screen when not. Either route finishes
 * this activity, so it does not stay in the back stack.
 */
package com.zalronor.securities.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.zalronor.securities.base.callback.Result;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.user.activity.UPHKTFUserLoginActivity;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.tfisec.hksecurities.R;

public class UPHKLauncherActivity extends UPHKBaseActivity {
    private Handler mHandler;
    private UPHKUserManager mUserManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.up_hk_activity_launcher);

        // Resets the market formatter flag to false on every launch, before any other screen is
        // opened.
        MarketFormatter.setFlag(false);

        mHandler = new Handler();

        mUserManager = new UPHKUserManager(this);

        if (!mUserManager.isActive()) {
            mUserManager.autoLogin(new ResultCallback() {
                @Override
                public void onResult(final Result result) {
                    // The callback's Result is not inspected; hasUserId alone chooses the
                    // destination.
                    if (mUserManager.hasUserId()) {
                        gotoMain(null);
                    } else {
                        gotoLogin();
                    }
                }
            });
        } else {
            gotoMain(null);
        }
    }

    private void gotoMain(String url) {
        Intent intent = new Intent(this, UPHKMainActivity.class);
        // Every call here passes null, and TextUtils.isEmpty(null) is true, so no url extra is
        // added.
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("url", url);
        }
        startActivity(intent);
        finish();
    }

    private void gotoLogin() {
        startActivity(new Intent(this, UPHKTFUserLoginActivity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears anything still queued on the handler and drops the reference, so nothing runs
        // against a destroyed activity.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Back does nothing, so the launcher is left only through gotoMain or gotoLogin.
     */
    @Override
    public void onBackPressed() {

    }

}
