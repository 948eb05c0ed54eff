/*
 * Walks through the first-run login entry: launch to the login screen, the privacy notice dialog
 * and its one-time display, then phone SMS login that registers a new number. Results are checked
 * on the shown dialog, toasts, the next started intent and server lines in the StandIn log. Each
 * server line is read after a mark, so only the current step counts.
 */
package com.zalronor.securities.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.tfisec.hksecurities.R;
import com.velrodor.taf.StandIn;
import com.zalronor.securities.AppRunner;
import com.zalronor.securities.user.activity.UPHKFZUserPhoneLoginActivity;
import com.zalronor.securities.user.activity.UPHKTFUserLoginActivity;
import com.zalronor.securities.user.sdk.UPHKUserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Login entry with the privacy notice, SMS login / register. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserLoginTest {

    @Before
    public void setUp() throws Exception {
        AppRunner.newProcess();
    }

    @Test
    public void loginEntryShowsThePrivacyNoticeOnce() throws Exception {
        UserFlow flow = new UserFlow();
        flow.launch();
        Activity login = flow.follow(UPHKTFUserLoginActivity.class, 20000);
        // The latest dialog right after the login screen appears is taken as the notice, and its
        // title text confirms it.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertNotNull(notice);
        assertTrue(notice.isShowing());
        assertTrue(AppRunner.screenText(notice.getWindow().getDecorView()).contains(AppRunner.string(R.string.private_notice_title)));
        AppRunner.agreePrivacyNotice();
        assertFalse(notice.isShowing());

        // a second visit of the login screen asks no more
        Activity again = flow.show(Robolectric.buildActivity(UPHKTFUserLoginActivity.class));
        assertTrue(ShadowDialog.getLatestDialog() == notice);
        // the login entry opens the phone login
        AppRunner.click(again, R.id.login_iv);
        Intent next = flow.nextStarted(2000);
        assertEquals(UPHKFZUserPhoneLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void smsLoginRegistersAndLogsInWithTheCodeTheServerSent() throws Exception {
        String phone = UserFlow.newPhone("139");
        UserFlow flow = new UserFlow();
        flow.launch();
        Activity login = flow.follow(UPHKTFUserLoginActivity.class, 20000);
        AppRunner.agreePrivacyNotice();
        AppRunner.click(login, R.id.login_iv);
        Activity phoneLogin = flow.follow(UPHKFZUserPhoneLoginActivity.class, 10000);

        // no phone typed: the screen asks for one and sends nothing
        AppRunner.click(phoneLogin, R.id.text_get_sms);
        // With the phone field empty, the get-code tap only shows the phone-input hint toast.
        AppRunner.waitToast(AppRunner.string(R.string.hint_phone_number_input), 2000);

        AppRunner.type(phoneLogin, R.id.edit_phone_number, phone);
        int from = StandIn.mark();
        AppRunner.click(phoneLogin, R.id.text_get_sms);
        // Reads the code the server logged for this phone after the mark, so an older code is not
        // picked up.
        String code = StandIn.smsCode(from, phone);

        // a wrong code is refused by the server and the user stays logged out
        String wrong = code.equals("000000") ? "111111" : "000000";
        AppRunner.type(phoneLogin, R.id.edit_sms_code, wrong);
        AppRunner.click(phoneLogin, R.id.btn_login);
        AppRunner.waitToast("短信验证码错误", 10000);
        assertFalse(phoneLogin.isFinishing());
        assertFalse(new UPHKUserManager(phoneLogin).isLoggedIn());

        // A fresh mark, so the second smsCode returns the newly sent code and not the first one.
        from = StandIn.mark();
        AppRunner.click(phoneLogin, R.id.text_get_sms);
        code = StandIn.smsCode(from, phone);
        AppRunner.type(phoneLogin, R.id.edit_sms_code, code);
        AppRunner.click(phoneLogin, R.id.btn_login);
        AppRunner.waitToast(AppRunner.string(R.string.register_success_login_success), 20000);
        String registered = StandIn.waitForLine(from, 5000, "user: registered", phone);
        // Takes the token after "registered ": for example "user: registered u42 13912345678"
        // gives u42. The id must be followed by a space for this to work.
        String userId = registered.replaceAll(".*registered (\\S+) .*", "$1");
        StandIn.waitForLine(from, 5000, "user: login " + userId);
        assertTrue(phoneLogin.isFinishing());

        UPHKUserManager manager = new UPHKUserManager(RuntimeEnvironment.getApplication());
        assertTrue(manager.isLoggedIn());
        assertEquals(userId, manager.getUserId());
        // then the watchlist tab of the main screen
        Intent next = flow.nextStarted(2000);
        // The intent started after login is the main screen's watchlist URI.
        assertEquals("stockapp://market/tab?type=optional", String.valueOf(next.getData()));
    }
}
