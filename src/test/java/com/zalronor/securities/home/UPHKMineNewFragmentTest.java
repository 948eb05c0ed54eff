package com.zalronor.securities.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.AppRunner;
import com.zalronor.securities.comm.webview.UPHKWebActivity;
import com.zalronor.securities.home.activity.UPHKMainActivity;
import com.zalronor.securities.settings.activity.SettingsNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab shows the logged-in user (masked phone as nickname, user id from the stand-in)
 * and opens settings and the web pages; call service asks for the phone permission and acts on the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class UPHKMineNewFragmentTest {

    @Test
    public void showsUserAndOpensEntries() {
        AppRunner app = new AppRunner();
        final UPHKMainActivity main = app.loggedInMain("13800138005");
        AppRunner.tab(main, 3);

        // no nickname yet: the masked phone stands in for it
        String nick = AppRunner.waitFor("nickname", 10000, new Callable<String>() {
            @Override
            public String call() {
                String t = AppRunner.text(main, R.id.text_user_nickname);
                return t.contains("****") ? t : null;
            }
        });
        assertEquals("138****8005", nick);
        String id = AppRunner.text(main, R.id.text_user_id);
        assertTrue(id, id.startsWith("ID：U"));

        AppRunner.tap(main.findViewById(R.id.rl_setting));
        app.follow(SettingsNewActivity.class, 5000);

        AppRunner.tap(main.findViewById(R.id.rl_market));
        UPHKWebActivity web = app.follow(UPHKWebActivity.class, 5000);
        Intent i = web.getIntent();
        assertEquals("https://app.example/market", i.getData().getQueryParameter("url"));

        // call service: without the phone permission it is asked for; the answer reaches the tab
        // (the storage request the main screen makes at its start is answered first, as a user does)
        ShadowActivity.PermissionsRequest atStart = shadowOf(main).getLastRequestedPermission();
        answer(main, atStart.requestedPermissions, PackageManager.PERMISSION_GRANTED);
        callService(main);
        answer(main, new String[]{Manifest.permission.CALL_PHONE}, PackageManager.PERMISSION_DENIED);
        assertEquals(main.getString(R.string.permission_call_denied), ShadowToast.getTextOfLatestToast());
        assertNull(app.nextStarted(200));
        callService(main);
        answer(main, new String[]{Manifest.permission.CALL_PHONE}, PackageManager.PERMISSION_GRANTED);
        Intent call = app.nextStarted(2000);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + main.getString(R.string.settings_mainland_hotline_number), call.getDataString());
    }

    /** Taps call service and confirms; the phone permission is asked for. */
    private static void callService(UPHKMainActivity main) {
        AppRunner.tap(main.findViewById(R.id.rl_customer_service));
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, shadowOf(main).getLastRequestedPermission().requestedPermissions);
    }

    /** The system's permission screen answers the pending request with the user's answer. */
    private static void answer(UPHKMainActivity main, String[] permissions, int answer) {
        int[] results = new int[permissions.length];
        java.util.Arrays.fill(results, answer);
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(main.getApplication()).grantPermissions(permissions);
        }
        Intent request = new Intent("android.content.pm.action.REQUEST_PERMISSIONS")
                .setPackage(main.getPackageManager().getPermissionControllerPackageName());
        shadowOf(main).receiveResult(request, android.app.Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        AppRunner.idle(50);
    }
}
