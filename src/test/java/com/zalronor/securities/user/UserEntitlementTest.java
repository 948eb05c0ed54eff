/*
 * Drives the user screens through UserFlow, starting each test from AppRunner.newProcess, and
 * checks the results in UPHKUserManager, L2StateManager, toasts and the lines the server writes to
 * the StandIn log. Before an action, a test takes StandIn.mark, so that waitForLine and line match
 * only the lines written after that action. The PaidLevelTwo shadow wraps the static parser of the
 * level-2 answer. For most users it returns the real result unchanged. Only user ids in its HK set
 * get their key-0 account selected, and the held-entitlement test adds its user before logging in
 * a second time.
 */
package com.zalronor.securities.user;

import android.app.Activity;
import android.content.Intent;

import com.tfisec.hksecurities.R;
import com.velrodor.taf.StandIn;
import com.zalronor.securities.AppRunner;
import com.zalronor.securities.market.L2StateManager;
import com.zalronor.securities.user.activity.UPHKBindTradeAccountDialogActivity;
import com.zalronor.securities.user.activity.UPHKFZUserPhoneLoginActivity;
import com.zalronor.securities.user.activity.UPHKFZUserWXLoginActivity;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.AccountItem;
import com.zalronor.securities.user.sdk.account.SessionInfo;
import com.zalronor.securities.user.sdk.core.ResponseParser;
import com.velrodor.taf.protocol.HK.GetNewUserL2Rsp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

/** WeChat login, bind an old trade account, L2 apply (a paid entitlement: off unless a test records it paid). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UserEntitlementTest.PaidLevelTwo.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserEntitlementTest {

    /**
     * JUnit creates a new test instance for each test method, so every test gets its own UserFlow.
     */
    private final UserFlow flow = new UserFlow();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts in a new AppRunner process and not in the
        // state the previous test left behind.
        AppRunner.newProcess();
    }

    private static String newPhone() {
        // The prefix 135 plus eight random digits, so the login is very likely a user the server
        // has no profile or bound account for.
        return UserFlow.newPhone("135");
    }

    @Test
    public void weChatLoginWithoutWeChatSaysSo() throws Exception {
        flow.launch();
        // Opened straight by an explicit intent after launch, not reached by tapping through the
        // launcher.
        Activity wx = flow.start(new Intent(RuntimeEnvironment.getApplication(), UPHKFZUserWXLoginActivity.class));
        AppRunner.click(wx, R.id.login_weixin_iv);
        // WeChat is not installed here: the sign-in is cancelled, quietly, and nothing is logged in
        AppRunner.waitFor("sign-in cancelled", 5000, () -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // An empty last toast shows that the cancelled sign-in put up no message at all.
        assertEquals("", AppRunner.lastToast());
        assertFalse(new UPHKUserManager(wx).isLoggedIn());
        // the other way is the phone login
        AppRunner.click(wx, R.id.tv_login_otherway);
        // The test only asserts that tapping the other-way entry started some intent within 2000
        // ms.
        assertNotNull(flow.nextStarted(2000));
    }

    @Test
    public void oldTradeAccountIsBoundToTheUser() throws Exception {
        flow.loginBySms(newPhone());
        UPHKUserManager manager = new UPHKUserManager(RuntimeEnvironment.getApplication());
        String userId = manager.getUserId();
        Activity bind = flow.start(new Intent(RuntimeEnvironment.getApplication(), UPHKBindTradeAccountDialogActivity.class));
        // The first submit uses a wrong password, so the server's error toast must appear before
        // the right one is tried.
        AppRunner.type(bind, R.id.edit_trade_account, "80000002");
        AppRunner.type(bind, R.id.edit_trade_password, "000000");
        AppRunner.click(bind, R.id.btn_ok);
        AppRunner.waitToast("交易账号或密码错误", 10000);
        // The mark is taken after the failed attempt, so the bound line can only come from the
        // second submit.
        int from = StandIn.mark();
        AppRunner.type(bind, R.id.edit_trade_password, "123456");
        AppRunner.click(bind, R.id.btn_ok);
        // The expected line carries the user id read before the dialog opened, which ties the
        // account to this login's user.
        StandIn.waitForLine(from, 10000, "trade account 80000002 bound to " + userId);
        // the bound state (16) closes the dialog
        AppRunner.waitFor("dialog closed", 5000, bind::isFinishing);
    }

    private static Intent l2Apply(int type) {
        return new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("zalronor://l2/apply?type=" + type))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** HK level 2 paid by the users this test lists: the real cmd-71 answer gets their type-0 right. */
    @Implements(ResponseParser.class)
    public static class PaidLevelTwo {
        /**
         * User ids whose HK level 2 the shadow reports as held; a test adds to it, and no test
         * here clears it.
         */
        static final Set<String> HK = new HashSet<>();

        @Implementation
        protected static SessionInfo toL2UserInfo(GetNewUserL2Rsp rsp) {
            // The reflector call with @Direct reaches ResponseParser's real static method, not
            // this shadow, so the answer is first parsed as the app would parse it.
            SessionInfo info = reflector(Parse.class).toL2UserInfo(rsp);
            // Users not in the set keep the real parse result untouched.
            if (HK.contains(info.userId)) {
                // Marks the account under key 0 as selected and sets its id to 30; held level 2 is
                // then read from this entry.
                info.accounts.get(0).selected = true;
                info.accounts.get(0).id = 30;
            }
            return info;
        }

        @ForType(ResponseParser.class)
        interface Parse {
            @Static
            @Direct
            SessionInfo toL2UserInfo(GetNewUserL2Rsp rsp);
        }
    }

    @Test
    public void levelTwoApplicationIsReportedButNotGranted() throws Exception {
        // PHONE is never added to PaidLevelTwo.HK, so its level-2 answer stays exactly as the
        // server gave it.
        flow.loginBySms(UserFlow.PHONE);
        UPHKUserManager manager = new UPHKUserManager(RuntimeEnvironment.getApplication());
        // HK level 2 (type 0) is not the user's: the application goes to the server
        assertFalse(L2StateManager.isLoggedIn());
        int from = StandIn.mark();
        Activity apply = flow.start(l2Apply(0));
        // The apply activity is already finishing once started, so it passes the request on
        // without staying on screen.
        assertTrue(apply.isFinishing());
        // Waits for a log line after the mark that carries this user's id, type 0 and the refusal.
        StandIn.waitForLine(from, 10000, "L2 use reported by " + manager.getUserId(), "type 0", "not granted");
        // The finished refresh is seen only through a toast containing Lv2.
        AppRunner.waitFor("L2 refreshed", 10000, () -> AppRunner.lastToast().contains("Lv2"));
        // the entitlements the server gave back: every market off
        SessionInfo l2 = manager.getSessionInfo();
        assertNotNull(l2);
        assertFalse(l2.accounts.isEmpty());
        // Every returned account must be unselected; an empty map would pass this loop, hence the
        // isEmpty check above.
        for (AccountItem item : l2.accounts.values()) {
            assertFalse(item.selected);
        }
        assertFalse(manager.getUserInfo().hasType0);
        assertFalse(L2StateManager.isLoggedIn());
    }

    @Test
    public void levelTwoTheUserHoldsIsNotAppliedForAgain() throws Exception {
        // a user with a profile (stubs/data/user/accounts.tsv)
        String phone = "13800000005";
        flow.loginBySms(phone);
        String userId = new UPHKUserManager(RuntimeEnvironment.getApplication()).getUserId();
        // The id is added after the first login, so that login's level-2 answer was parsed as
        // unpaid; the second login reads it again with the id listed.
        PaidLevelTwo.HK.add(userId);
        // the next login reads the user's level 2 (cmd 71)
        Activity login = flow.start(new Intent(RuntimeEnvironment.getApplication(), com.zalronor.securities.user.activity.UPHKTFUserLoginActivity.class));
        // The second login goes through the login screen opened above, with no new launch.
        flow.loginBySms(phone, login);
        // A held HK level 2 makes L2StateManager.isLoggedIn true, while isL2Authorized stays
        // false.
        AppRunner.waitFor("HK level 2", 10000, L2StateManager::isLoggedIn);
        assertFalse(L2StateManager.isL2Authorized());
        int from = StandIn.mark();
        flow.start(l2Apply(0));
        // Type 0 is answered locally with the already-has-right toast within 2000 ms.
        AppRunner.waitToast(AppRunner.string(R.string.high_market_had_right), 2000);
        // US level 2 is not the user's: that one is applied for
        flow.start(l2Apply(1));
        StandIn.waitForLine(from, 10000, "L2 use reported by " + userId, "type 1", "not granted");
        AppRunner.idle(200);
        // line searches from position 0, the start of the log, so no type-0 report for this user
        // was written at any time.
        assertNull(StandIn.line(0, "L2 use reported by " + userId + " type 0"));
    }

    @Test
    public void levelTwoApplicationAsksAUserWithoutProfileToBindThePhone() throws Exception {
        flow.loginBySms(newPhone());
        int from = StandIn.mark();
        flow.start(l2Apply(1));
        // A user without a profile is sent to the phone login screen with type extra 2, and the
        // application is not reported.
        Intent next = flow.nextStarted(2000);
        assertEquals(UPHKFZUserPhoneLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
        // Waits 500 ms, so a late report would have had time to reach the log before the check.
        AppRunner.idle(500);
        assertNull(StandIn.line(from, "L2 use reported"));
    }
}
