/*
 * Shows UPHKTradeBindFragment with no layout of its own and closes itself when the fragment
 * reports an unlock or a cancel.
 */
package com.zalronor.securities.home.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zalronor.securities.trade.fragment.UPHKTradeBindFragment;
import com.zalronor.securities.user.sdk.UPHKUserManager;

public class UPHKTradeBindActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBindFragment();

    }

    private void showBindFragment() {
        UPHKUserManager userManager = new UPHKUserManager(UPHKTradeBindActivity.this);
        // Passes 2 when the user manager reports the user as locked, otherwise 1.
        UPHKTradeBindFragment.showBindFragment(userManager.isLocked() ? 2 : 1,
                new UPHKTradeBindFragment.OnPasswordListener() {
            @Override
            public void onUnlocked() {
                finish();
            }

            @Override
            public void onCancelled() {
                finish();
            }
        }, getSupportFragmentManager());
    }
}
