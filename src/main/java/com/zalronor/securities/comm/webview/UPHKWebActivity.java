/*
 * Hosts a hybrid web fragment in the window's content area with no title bar. The URL and theme
 * come from the "url" and "theme" query parameters of the intent data, with same-named extras as
 * fallback, and the theme string is parsed as an integer that defaults to dark. When the activity
 * is recreated from saved state, the fragment the system restored is reused and only this
 * activity's load callback is attached again. The back key is offered to the fragment first.
 */
package com.zalronor.securities.comm.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Window;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.velrodor.sdk.hybrid.UPHybridFragment;

public class UPHKWebActivity extends UPHKBaseActivity implements UPHKWebFragment.LoadFinishedCallback {

    private static final String TAG = "UPHKWebActivity";
    public static final String KEY_URL = "url";
    public static final String KEY_THEME = "theme";
    public static final int THEME_DARK = 1;
    public static final int THEME_LIGHT = 2;

    private UPHybridFragment mUPHybridFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        String url = null;
        // Stays THEME_DARK when neither the URI nor the extras supply a theme.
        int theme = THEME_DARK;
        if (intent != null) {
            Uri uri = intent.getData();
            String uriTheme = null;
            if (uri != null) {
                url = uri.getQueryParameter(KEY_URL);
                uriTheme = uri.getQueryParameter(KEY_THEME);
            }
            if (TextUtils.isEmpty(url) && intent.hasExtra(KEY_URL)) {
                url = intent.getStringExtra(KEY_URL);
            }
            // The theme extra is read as a string, so an int extra is not picked up here.
            if (TextUtils.isEmpty(uriTheme) && intent.hasExtra(KEY_THEME)) {
                uriTheme = intent.getStringExtra(KEY_THEME);
            }
            if (!TextUtils.isEmpty(uriTheme)) {
                // A non-numeric theme string makes parseInt throw a NumberFormatException.
                theme = Integer.parseInt(uriTheme);
            }
        }
        // After recreation the fragment manager has already restored the fragment, so adding a new
        // one would place a second fragment in the same container. Only the callback, which is not
        // restored with the fragment, is set again.
        if (savedInstanceState != null && getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof UPHKWebFragment) {
            mUPHybridFragment = (UPHKWebFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
            ((UPHKWebFragment) mUPHybridFragment).setLoadFinishedCallback(this);
            return;
        }
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        mUPHybridFragment = new UPHKWebFragment();
        ((UPHKWebFragment) mUPHybridFragment).setLoadFinishedCallback(this);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        bundle.putInt("THEME_TYPE", theme);
        bundle.putInt("PROGRESS_TYPE", 1);
        mUPHybridFragment.setArguments(bundle);
        transaction.add(android.R.id.content, mUPHybridFragment);
        // Unlike commit, commitAllowingStateLoss does not throw if this runs after the activity's
        // state has been saved.
        transaction.commitAllowingStateLoss();

    }

    @Override
    public void onBackPressed() {
        // The default back behavior runs only when the fragment's onBackPressed returns false.
        if (!mUPHybridFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onPageLoadFinished(String url,String title) {
    }


}
