/*
 * Base class for the trade screens. On create it removes the title bar, applies the app's chosen
 * locale when its language differs from the default, reads the market code from the market_type
 * extra, and registers a receiver for login state broadcasts. Each broadcast is forwarded to every
 * attached trade fragment and, for certain states, closes the activity. onResume finishes the
 * screen when the user manager has neither a user ID nor a registration, and onDestroy unregisters
 * the receiver.
 */
package com.zalronor.securities.trade.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.zalronor.securities.base.util.KeyboardUtils;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.trade.fragment.UPHKTradeBaseFragment;
import com.zalronor.securities.trade.util.LanguageUtil;
import com.zalronor.securities.user.sdk.UPHKUserManager;

import java.util.List;
import java.util.Locale;

/**
 * Base class of activity
 */
public class UPHKTradeBaseActivity extends UPHKBaseActivity {

    private static final String TAG = "UPHKTradeBaseActivity";

    /**
     * Stays empty unless the launching intent has market_type; subclasses pass it on to their
     * fragments and titles.
     */
    protected String mCurrentMarketType = "";
    /**
     * True between onResume and onPause, and set false again in onDestroy.
     */
    protected boolean mIsActivityResumed = false;
    private UPHKUserManager mLoginManager;
    private BroadcastReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any content is set, which holds because the
        // subclasses call super.onCreate before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        mLoginManager = new UPHKUserManager(this);

        Locale locale = LanguageUtil.getLocale(this);
        // The locale is applied only when the languages differ, e.g. a default of en with a stored
        // zh locale triggers applyLocale, while matching languages skip it.
        if (!TextUtils.equals(Locale.getDefault().getLanguage(), locale.getLanguage())) {
            LanguageUtil.applyLocale(this, locale);
        }
        if (getIntent().hasExtra("market_type")) {
            mCurrentMarketType = getIntent().getStringExtra("market_type");
        }

        registerUserStateReceiver();

    }

    private void registerUserStateReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.hasExtra("KEY_LOGIN_STATE")) {
                    // Only broadcasts carrying KEY_LOGIN_STATE are handled, so the default of 1
                    // never takes effect.
                    int state = intent.getIntExtra("KEY_LOGIN_STATE", 1);
                    TradeLog.logDebug(TAG, "onReceive - state:" + state);
                    onLoginStateChange(state);
                }
            }
        };
        registerReceiver(mReceiver, new IntentFilter("BEINIU.ACTION_LOGIN_STATE_CHANGE"));
    }


    @Override
    protected void onResume() {
        super.onResume();
        mIsActivityResumed = true;
        // 判断本地是否有用户ID,没有的话退出
        if (!mLoginManager.hasUserId() && !mLoginManager.isRegistered()) {
            Log.d(TAG, "onResume : logout..");
            finish();
            return;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        mIsActivityResumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsActivityResumed = false;
        Log.d(TAG, "onDestroy");

        if (null != mReceiver) {
            // This undoes the registration made in onCreate; the null check skips the call when no
            // receiver is held.
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    public String getMarketType() {
        return mCurrentMarketType;
    }

    @Override
    public void onBackClick(View view) {
        KeyboardUtils.hideKeyboard(this);
        onBackPressed();
    }

    public void onLoginStateChange(int state) {
        // Null entries and fragments that are not trade fragments are skipped.
        List<Fragment> fragments =
                getSupportFragmentManager().getFragments();
        if (null != fragments && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (null != fragment && fragment instanceof UPHKTradeBaseFragment) {
                    ((UPHKTradeBaseFragment)fragment).onLoginStateChange(state);
                }
            }
        }

        // States 2, 32, 128 and 64 close the activity after the fragments have been notified; any
        // other value leaves it open.
        if(state == 2
                || state == 32
                || state == 128
                || state == 64){
            finish();
        }

    }
}
