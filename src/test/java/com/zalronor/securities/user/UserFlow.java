package com.zalronor.securities.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tfisec.hksecurities.R;
import com.velrodor.taf.StandIn;
import com.zalronor.securities.AppRunner;

import org.robolectric.RuntimeEnvironment;

/**
 * The user screens' journeys on AppRunner: the launcher first, then each activity the app starts,
 * in turn. Requests go to the stand-in server (stubs/server, user part); what it issued (SMS
 * codes, captchas) is read from its log (StandIn).
 */
final class UserFlow extends AppRunner {
    /** A user the stand-in knows (stubs/data/user/accounts.tsv), with trade account 80000001. */
    static final String PHONE = "13800000001";

    /** A phone number no earlier run used: the prefix and 8 random digits. */
    static String newPhone(String prefix) {
        return prefix + String.format("%08d", new java.security.SecureRandom().nextInt(100000000));
    }

    /**
     * From the launcher with no stored user to a logged-in user: privacy notice, SMS login with
     * the code the server sent. Returns the phone login screen after it finished.
     */
    Activity loginBySms(String phone) {
        launch();
        return loginBySms(phone, follow(com.zalronor.securities.user.activity.UPHKTFUserLoginActivity.class, 20000));
    }

    /** The SMS login from the login screen already shown. */
    Activity loginBySms(String phone, Activity login) {
        Activity phoneLogin = smsLogin(login, phone);
        waitFor("login screen closed", 20000, phoneLogin::isFinishing);
        // the main screen's watchlist tab opens next; the user screens are tested without it
        nextStarted(500);
        return phoneLogin;
    }

    /**
     * Opens the settings screen as the mine tab's settings entry does and taps the row rowLabel;
     * returns the screen that row opens.
     */
    <T extends Activity> T fromSettings(int rowLabel, Class<T> target) {
        Activity settings = start(new Intent(RuntimeEnvironment.getApplication(),
                com.zalronor.securities.settings.activity.SettingsNewActivity.class));
        // scrolled to the row, as the user would
        android.support.v7.widget.RecyclerView rows = settings.findViewById(R.id.settings_recycler);
        int row = ((com.zalronor.securities.settings.adapter.SettingsAdapter) rows.getAdapter()).getItemIndex(string(rowLabel));
        rows.scrollToPosition(row);
        idle(10);
        clickRow(rows, row);
        return follow(target, 5000);
    }

    /** The trade login screen, as the trade tab's account entry opens it. */
    Activity tradeLoginScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.zalronor.securities.user.activity.UPHKTradeLoginActivity.class);
        intent.putExtra(com.zalronor.securities.user.activity.UPHKTradeLoginActivity.KEY_FLAG,
                com.zalronor.securities.user.activity.UPHKTradeLoginActivity.FLAG_ACCOUNT);
        return start(intent);
    }

    /** Logs the trade account in (one without the SMS double check) and waits for its session. */
    Activity tradeLogin(String account, String password) {
        Activity login = tradeLoginScreen();
        type(login, R.id.edit_login_account, account);
        type(login, R.id.edit_login_password, password);
        int from = StandIn.mark();
        click(login, R.id.btn_login);
        StandIn.waitForLine(from, 10000, "trade login " + account);
        waitFor("trade session", 10000, new com.zalronor.securities.user.sdk.UPHKUserManager(login)::isRegistered);
        return login;
    }

    /** Confirms the dialog on screen with the button text. */
    static void confirmDialog(String button) {
        View b = waitFor("dialog with " + button, 10000, () -> {
            for (android.app.Dialog x : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (x.isShowing()) {
                    View v = findText(x.getWindow().getDecorView(), button);
                    if (v != null) {
                        return v;
                    }
                }
            }
            return null;
        });
        AppRunner.tap(b);
        idle(10);
    }
}
