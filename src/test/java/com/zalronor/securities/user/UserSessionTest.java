package com.zalronor.securities.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.velrodor.taf.StandIn;
import com.zalronor.securities.AppRunner;
import com.zalronor.securities.user.activity.UPHKUserInfoActivity;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.db.UserDbManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rules of the user session: the cookie check renews a session the server ended (state 32 with a
 * successful auto-login), and when the renewal is refused the user screens close and the saved
 * login is dropped.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserSessionTest {

    private final UserFlow flow = new UserFlow();

    @Before
    public void setUp() throws Exception {
        AppRunner.newProcess();
    }

    private static String newPhone() {
        return UserFlow.newPhone("134");
    }

    /** The server ends the session of the user, as an operator or a login elsewhere would. */
    private static void endSession(String userId, boolean refuse) throws Exception {
        URL url = new URL("http://" + System.getProperty("stub.host", "127.0.0.1") + ":"
                + System.getProperty("stub.port", "18080") + "/user/session/end?user=" + userId + (refuse ? "&refuse=1" : ""));
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /** Lets the cookie checker's next round (every 30 s) come. */
    private static void nextCookieCheck() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
    }

    @Test
    public void endedSessionIsRenewedByAutoLogin() throws Exception {
        flow.loginBySms(newPhone());
        UPHKUserManager manager = new UPHKUserManager(RuntimeEnvironment.getApplication());
        String userId = manager.getUserId();
        String cookieLine = StandIn.waitForLine(0, 5000, "user: login " + userId);
        int from = StandIn.mark();
        endSession(userId, false);
        nextCookieCheck();
        String renewed = StandIn.waitForLine(from, 20000, "user: login " + userId);
        assertNotEquals(cookieLine, renewed);
        assertTrue(manager.isLoggedIn());
        assertTrue(manager.isActive());
    }

    @Test
    public void refusedRenewalClosesUserScreensAndDropsTheSavedLogin() throws Exception {
        flow.loginBySms(newPhone());
        UPHKUserManager manager = new UPHKUserManager(RuntimeEnvironment.getApplication());
        String userId = manager.getUserId();
        Activity info = flow.start(new Intent(RuntimeEnvironment.getApplication(), UPHKUserInfoActivity.class));
        assertFalse(info.isFinishing());
        assertTrue(manager.hasUserId());

        int from = StandIn.mark();
        endSession(userId, true);
        nextCookieCheck();
        StandIn.waitForLine(from, 20000, "user: cmd 65 -> -1013");
        // state 32: the user screens close
        AppRunner.waitFor("user info closed", 10000, info::isFinishing);
        // a refused password login forgets the saved account
        assertFalse(manager.hasUserId());
        assertEquals("", UserDbManager.getInstance(info).getUserAccount().get("user_id"));
    }
}
