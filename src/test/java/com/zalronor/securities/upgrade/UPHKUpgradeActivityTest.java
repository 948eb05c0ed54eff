package com.zalronor.securities.upgrade;

import android.app.Dialog;
import android.content.Intent;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.AppRunner;
import com.zalronor.securities.home.activity.UPHKMainActivity;
import com.zalronor.securities.upgrade.activity.UPHKUpgradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * U18: at start the main screen asks the stand-in for a newer version, offers it in a dialog, and
 * the upgrade screen downloads the package from the stand-in (after the mobile-data warning) and
 * hands it to the installer through the app's FileProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class UPHKUpgradeActivityTest {

    @Test
    public void offeredVersionIsDownloadedAndHandedToInstaller() throws Exception {
        AppRunner app = new AppRunner();
        UPHKMainActivity main = app.loggedInMain("13800138009");

        Dialog offer = AppRunner.waitFor("upgrade dialog", 15000, new Callable<Dialog>() {
            @Override
            public Dialog call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.btn_confirm) != null ? d : null;
            }
        });
        assertTrue(AppRunner.dialogText(R.id.title).contains("9.9.0"));
        offer.findViewById(R.id.btn_confirm).performClick();
        UPHKUpgradeActivity upgrade = app.follow(UPHKUpgradeActivity.class, 5000);

        // on mobile data the download waits for the user's consent
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals(upgrade.getString(R.string.upgrade_network_tip),
                AppRunner.dialogText(R.id.up_base_ui_message));
        warning.findViewById(R.id.up_base_ui_confirm).performClick();

        Intent install = app.nextStarted(20000);
        assertNotNull("no installer started", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.tfisec.hksecurities.fileprovider", install.getData().getAuthority());
        AppRunner.waitForLog(5000, "upgrade download /upgrade/hksecurities-9.9.0.apk");
        File apk = new File(upgrade.getExternalCacheDir(), "upgrade.apk");
        assertEquals("stand-in package 9.9.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        assertTrue(upgrade.isFinishing());
    }
}
