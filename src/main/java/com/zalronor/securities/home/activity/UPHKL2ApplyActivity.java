/*
 * Handles a Uri-launched request for a market data level and reads the request's type query
 * parameter. An unverified user is sent to phone login. Otherwise, for type 0 or 1, it shows a
 * toast when that right is already held, and if not, asks PermissionGrant to enable that level.
 * The activity shows no screen of its own and finishes at the end of onCreate on every path.
 */
package com.zalronor.securities.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.zalronor.securities.comm.permission.PermissionGrant;
import com.zalronor.securities.market.L2StateManager;
import com.zalronor.securities.user.activity.UPHKFZUserPhoneLoginActivity;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.tfisec.hksecurities.R;

public class UPHKL2ApplyActivity extends UPHKBaseActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Uri uri = intent.getData();
        String type = uri.getQueryParameter("type");

        final UPHKUserManager userManager = new UPHKUserManager(this.getApplicationContext());
        if (!userManager.isVerified()) {
            Intent intent_loginactivity = new Intent(this, UPHKFZUserPhoneLoginActivity.class);
            intent_loginactivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The login screen always receives type 2, whatever the Uri's type was.
            intent_loginactivity.putExtra("type", 2);

            this.startActivity(intent_loginactivity);
        } else {
            // TextUtils.equals tolerates a missing parameter: a null type matches neither 0 nor 1,
            // so nothing is requested.
            if (TextUtils.equals(type, String.valueOf(0))) {

                if (L2StateManager.isLoggedIn()) {
                    showToast(R.string.high_market_had_right);
                } else {
                    PermissionGrant.enableLevel(UPHKL2ApplyActivity.this.getApplicationContext(), 0);
                }
            } else if (TextUtils.equals(type, String.valueOf(1))) {
                {
                    if (L2StateManager.isL2Authorized()) {
                        showToast(R.string.high_market_had_right);
                    } else {
                        PermissionGrant.enableLevel(UPHKL2ApplyActivity.this.getApplicationContext(), 1);
                    }
                }
            }
        }

        // Reached on every branch, including unknown types, so this activity never stays open.
        finish();
    }
}
