package com.zalronor.securities.upgrade;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;

import com.tfisec.hksecurities.R;
import com.velrodor.taf.StandIn;
import com.zalronor.securities.AppRunner;
import com.zalronor.securities.home.activity.UPHKMainActivity;
import com.zalronor.securities.settings.activity.SettingsAboutActivity;
import com.zalronor.securities.settings.activity.SettingsNewActivity;
import com.zalronor.securities.settings.adapter.SettingsAdapter;
import com.velrodor.taf.TAFManager;
import com.zalronor.securities.upgrade.activity.UPHKUpgradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * At start the main screen asks the stand-in for a newer version, offers it in a dialog, and
 * the upgrade screen downloads the package from the stand-in (after the mobile-data warning) and
 * hands it to the installer through the app's FileProvider. The stand-in answers from the app's
 * version and its releases: the newest version is told so, an older one below a forced release
 * must upgrade.
 */
@RunWith(RobolectricTestRunner.class)
public class UPHKUpgradeActivityTest {

    @Test
    public void offeredVersionIsDownloadedAndHandedToInstaller() throws Exception {
        AppRunner app = new AppRunner();
        UPHKMainActivity main = app.loggedInMain("13800138009");
        int mark = StandIn.mark();

        Dialog offer = AppRunner.waitFor("upgrade dialog", 15000, new Callable<Dialog>() {
            @Override
            public Dialog call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.btn_confirm) != null ? d : null;
            }
        });
        assertTrue(AppRunner.dialogText(R.id.title).contains("9.9.0"));
        AppRunner.tap(offer.findViewById(R.id.btn_confirm));
        UPHKUpgradeActivity upgrade = app.follow(UPHKUpgradeActivity.class, 5000);
        // not forced: the main screen stays
        assertFalse(main.isFinishing());

        // on mobile data the download waits for the user's consent
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals(upgrade.getString(R.string.upgrade_network_tip),
                AppRunner.dialogText(R.id.up_base_ui_message));
        AppRunner.tap(warning.findViewById(R.id.up_base_ui_confirm));

        Intent install = app.nextStarted(20000);
        assertNotNull("no installer started", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.tfisec.hksecurities.fileprovider", install.getData().getAuthority());
        StandIn.waitForLine(mark, 5000, "upgrade download /upgrade/hksecurities-9.9.0.apk");
        File apk = new File(upgrade.getCacheDir(), "upgrade.apk");
        assertEquals("stand-in package 9.9.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        assertTrue(upgrade.isFinishing());
    }

    /** The app as if installed at another version: its package info and the XUA built from it. */
    private static void installedVersion(int code, String name) throws Exception {
        PackageInfo p = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        p.versionCode = code;
        p.versionName = name;
        Field instance = TAFManager.class.getDeclaredField("sInstance");
        Field xua = TAFManager.class.getDeclaredField("mXUA");
        instance.setAccessible(true);
        xua.setAccessible(true);
        if (instance.get(null) != null) {
            xua.set(instance.get(null), null);
        }
        // the offer of an earlier test in this process is forgotten, the package it downloaded and
        // the file roots the FileProvider took from its app's folders
        UpgradeService.sUpgradeFlag = false;
        Field downloader = UPHKUpgradeActivity.class.getDeclaredField("sUpdateDownloader");
        Field roots = FileProvider.class.getDeclaredField("sCache");
        downloader.setAccessible(true);
        roots.setAccessible(true);
        downloader.set(null, null);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** With the storage permission granted the package still goes to the app's own files, where no other app can replace it. */
    @Test
    public void withStoragePermissionThePackageStaysInTheAppsOwnFiles() throws Exception {
        installedVersion(1, "1.0.0");
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            AppRunner app = new AppRunner();
            app.loggedInMain("13800138029");
            Dialog offer = AppRunner.waitFor("upgrade dialog", 15000, () -> {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.btn_confirm) != null ? d : null;
            });
            AppRunner.tap(offer.findViewById(R.id.btn_confirm));
            UPHKUpgradeActivity upgrade = app.follow(UPHKUpgradeActivity.class, 5000);
            AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.up_base_ui_confirm));
            assertNotNull("no installer started", app.nextStarted(20000));
            File apk = new File(upgrade.getCacheDir(), "hksecurities-9.9.0.apk");
            assertEquals("stand-in package 9.9.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        } finally {
            installedVersion(1, "1.0.0");
        }
    }

    /** The newest version is told so; a version below a forced release must upgrade. */
    @Test
    public void newestVersionIsToldSoAndAnOlderOneBelowAForcedReleaseMustUpgrade() throws Exception {
        installedVersion(990, "9.9.0");
        try {
            int mark = StandIn.mark();
            AppRunner app = new AppRunner();
            UPHKMainActivity main = app.loggedInMain("13800138019");
            StandIn.waitForLine(mark, 15000, "upgrade checkUpgrade", "version 990 -> newest already");
            AppRunner.tab(main, 3);
            AppRunner.tap(main.findViewById(R.id.rl_setting));
            SettingsNewActivity settings = app.follow(SettingsNewActivity.class, 5000);
            RecyclerView rows = (RecyclerView) settings.findViewById(R.id.settings_recycler);
            AppRunner.clickRow(rows, ((SettingsAdapter) rows.getAdapter()).getItemIndex(settings.getString(R.string.settings_about)));
            SettingsAboutActivity about = app.follow(SettingsAboutActivity.class, 5000);
            RecyclerView aboutRows = (RecyclerView) about.findViewById(R.id.settings_about_recycler);
            AppRunner.clickRow(aboutRows, 3);
            AppRunner.waitFor("already newest", 15000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && AppRunner.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(about.getString(R.string.settings_upgrade_already_newest)));
            ShadowDialog.getLatestDialog().dismiss();

            // an older build than the forced release 1.0.0
            installedVersion(0, "0.9.0");
            mark = StandIn.mark();
            AppRunner.clickRow(aboutRows, 3);
            Dialog offer = AppRunner.waitFor("forced upgrade", 15000, () -> {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.btn_confirm) != null ? d : null;
            });
            assertTrue(AppRunner.dialogText(R.id.title).contains("9.9.0"));
            StandIn.waitForLine(mark, 5000, "upgrade checkUpgrade", "version 0 -> 9.9.0 forced");
            // the only way on is the upgrade, and the screen behind it closes
            AppRunner.tap(offer.findViewById(R.id.btn_confirm));
            app.follow(UPHKUpgradeActivity.class, 5000);
            assertTrue(about.isFinishing());
        } finally {
            installedVersion(1, "1.0.0");
        }
    }
}
