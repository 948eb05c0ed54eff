package com.zalronor.securities.user;

import android.app.Activity;
import android.content.Intent;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.user.activity.UPHKBindTradeAccountDialogActivity;
import com.zalronor.securities.user.activity.UPHKFZUserPhoneLoginActivity;
import com.zalronor.securities.user.activity.UPHKFZUserWXLoginActivity;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.AccountItem;
import com.zalronor.securities.user.sdk.account.SessionInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** U3 WeChat login, U13 bind an old trade account, U17 L2 apply (a paid entitlement: stays off). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserEntitlementTest {

    private final UserFlow flow = new UserFlow();

    @Before
    public void setUp() throws Exception {
        UserFlow.newProcess();
    }

    private static String newPhone() {
        return UserFlow.newPhone("135");
    }

    @Test
    public void weChatLoginWithoutWeChatSaysSo() throws Exception {
        flow.launch();
        Activity wx = flow.start(new Intent(RuntimeEnvironment.getApplication(), UPHKFZUserWXLoginActivity.class));
        UserFlow.click(wx, R.id.login_weixin_iv);
        // the sign-in service is not available here: nothing is logged in
        UserFlow.waitToast(UserFlow.string(R.string.user_third_login_weixin_failed), 5000);
        assertFalse(new UPHKUserManager(wx).isLogin());
        // the other way is the phone login
        UserFlow.click(wx, R.id.tv_login_otherway);
        assertNotNull(UserFlow.nextStarted(2000));
    }

    @Test
    public void oldTradeAccountIsBoundToTheUser() throws Exception {
        flow.loginBySms(newPhone());
        UPHKUserManager manager = new UPHKUserManager(RuntimeEnvironment.getApplication());
        String userId = manager.getToken();
        Activity bind = flow.start(new Intent(RuntimeEnvironment.getApplication(), UPHKBindTradeAccountDialogActivity.class));
        UserFlow.type(bind, R.id.edit_trade_account, "80000002");
        UserFlow.type(bind, R.id.edit_trade_password, "000000");
        UserFlow.click(bind, R.id.btn_ok);
        UserFlow.waitToast("交易账号或密码错误", 10000);
        int from = UserFlow.logLines();
        UserFlow.type(bind, R.id.edit_trade_password, "123456");
        UserFlow.click(bind, R.id.btn_ok);
        UserFlow.waitForLog(from, 10000, "trade account 80000002 bound to " + userId);
        // the bound state (16) closes the dialog
        UserFlow.waitFor("dialog closed", 5000, bind::isFinishing);
    }

    private static Intent l2Apply(int type) {
        return new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("zalronor://l2/apply?type=" + type))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    @Test
    public void levelTwoApplicationIsReportedButNotGranted() throws Exception {
        flow.loginBySms(UserFlow.PHONE);
        UPHKUserManager manager = new UPHKUserManager(RuntimeEnvironment.getApplication());
        int from = UserFlow.logLines();
        Activity apply = flow.start(l2Apply(1));
        assertTrue(apply.isFinishing());
        UserFlow.waitForLog(from, 10000, "L2 use reported by " + manager.getToken(), "type 1", "not granted");
        UserFlow.waitFor("L2 refreshed", 10000, () -> UserFlow.lastToast().contains("Lv1"));
        // the entitlements the server gave back: every market off
        SessionInfo l2 = manager.getSessionInfo();
        assertNotNull(l2);
        assertFalse(l2.accounts.isEmpty());
        for (AccountItem item : l2.accounts.values()) {
            assertFalse(item.selected);
        }
        assertFalse(manager.getUserInfo().hasType1);
    }

    @Test
    public void levelTwoApplicationAsksAUserWithoutProfileToBindThePhone() throws Exception {
        flow.loginBySms(newPhone());
        int from = UserFlow.logLines();
        flow.start(l2Apply(1));
        Intent next = UserFlow.nextStarted(2000);
        assertEquals(UPHKFZUserPhoneLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
        UserFlow.idle(500);
        String[] lines = UserFlow.serverLog().split("\n");
        for (int i = Math.max(0, from - 1); i < lines.length; i++) {
            assertFalse(lines[i], lines[i].contains("L2 use reported"));
        }
    }
}
