package com.zalronor.securities.settings;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.tfisec.hksecurities.R;
import com.velrodor.taf.StandIn;
import com.zalronor.securities.AppRunner;
import com.zalronor.securities.home.activity.UPHKMainActivity;
import com.zalronor.securities.settings.activity.SettingsAboutActivity;
import com.zalronor.securities.settings.activity.SettingsAccountActivity;
import com.zalronor.securities.settings.activity.SettingsNewActivity;
import com.zalronor.securities.settings.adapter.SettingsAdapter;
import com.zalronor.securities.trade.util.LanguageUtil;
import com.zalronor.securities.user.activity.UPHKTFUserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Settings from the mine tab: account and security, language, cache, about with the upgrade
 * check against the stand-in, and logout back to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsNewActivityTest {

    @Test
    public void languageCacheAboutAndLogout() throws Exception {
        AppRunner app = new AppRunner();
        UPHKMainActivity main = app.loggedInMain("13800138006");
        // something in the app's cache for the settings screen to measure and clear
        java.nio.file.Files.write(new java.io.File(main.getCacheDir(), "cached.bin").toPath(), new byte[2048]);
        AppRunner.tab(main, 3);
        AppRunner.tap(main.findViewById(R.id.rl_setting));
        final SettingsNewActivity settings = app.follow(SettingsNewActivity.class, 5000);
        RecyclerView rows = (RecyclerView) settings.findViewById(R.id.settings_recycler);
        SettingsAdapter adapter = (SettingsAdapter) rows.getAdapter();
        // a logged-in user without a trade account: the rows of settings_arrays_without_trade_account
        assertEquals(settings.getResources().getStringArray(R.array.settings_arrays_without_trade_account).length, adapter.getItemCount());

        // account and security: the user id and the masked phone of the logged-in user
        AppRunner.clickRow(rows, adapter.getItemIndex(settings.getString(R.string.settings_account_and_security)));
        SettingsAccountActivity account = app.follow(SettingsAccountActivity.class, 5000);
        RecyclerView accountRows = (RecyclerView) account.findViewById(R.id.settings_account_recycler);
        // with a bound phone the phone row opens nothing
        AppRunner.clickRow(accountRows, 1);
        assertNull(app.nextStarted(200));
        String shown = AppRunner.screenText(accountRows);
        assertTrue(shown, shown.contains(account.getString(R.string.settings_account_authed) + " 138****8006"));
        assertTrue(shown, shown.contains("U"));
        // 返回 in the title bar leaves the screen
        AppRunner.tap(account.findViewById(R.id.action_back));
        assertTrue(account.isFinishing());
        // every row bound (the list is laid out in full by the tap): the user's rows, no trade
        // password row, and the version on the About row
        String listed = AppRunner.screenText(rows);
        assertTrue(listed, listed.contains(settings.getString(R.string.settings_user_info))
                && !listed.contains(settings.getString(R.string.settings_modify_trade_password))
                && listed.contains(settings.getString(R.string.settings_about) + "\n" + settings.getString(R.string.app_version) + "1.0.0"));

        // language: English picked in the list dialog is applied and saved
        AppRunner.clickRow(rows, adapter.getItemIndex(settings.getString(R.string.settings_trade_language_settings)));
        ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_pick);
        AppRunner.clickItem(choices, 2);
        assertEquals(Locale.ENGLISH.getLanguage(), LanguageUtil.getLocale(settings).getLanguage());

        // the cache is cleared; a second try finds it empty
        int cache = adapter.getItemIndex(settings.getString(R.string.settings_clear_cache));
        AppRunner.clickRow(rows, cache);
        assertEquals(settings.getString(R.string.settings_toast_clean_cache_success), ShadowToast.getTextOfLatestToast());
        AppRunner.clickRow(rows, cache);
        assertEquals(settings.getString(R.string.settings_toast_no_cache), ShadowToast.getTextOfLatestToast());

        // about: the upgrade row asks the stand-in and shows that a new version exists
        AppRunner.clickRow(rows, adapter.getItemIndex(settings.getString(R.string.settings_about)));
        final SettingsAboutActivity about = app.follow(SettingsAboutActivity.class, 5000);
        final RecyclerView aboutRows = (RecyclerView) about.findViewById(R.id.settings_about_recycler);
        AppRunner.clickRow(aboutRows, 0);
        app.follow(com.zalronor.securities.settings.activity.SettingsIntroductionActivity.class, 5000).finish();
        AppRunner.clickRow(aboutRows, 1);
        assertEquals("https://app.securities.example/newIpo/serviceProtocol",
                app.follow(com.zalronor.securities.comm.webview.UPHKWebActivity.class, 5000).getIntent().getData().getQueryParameter("url"));
        int mark = StandIn.mark();
        AppRunner.clickRow(aboutRows, 3);
        AppRunner.waitFor("upgrade dialog", 15000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && AppRunner.dialogText(R.id.title).contains("9.9.0");
            }
        });
        StandIn.waitForLine(mark, 5000, "upgrade checkUpgrade");
        ShadowDialog.getLatestDialog().dismiss();
        about.finish();

        // logout: confirmed in the dialog, it ends on the login screen
        AppRunner.tap(settings.findViewById(R.id.settings_logout_btn));
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        app.follow(UPHKTFUserLoginActivity.class, 15000);
    }
}
