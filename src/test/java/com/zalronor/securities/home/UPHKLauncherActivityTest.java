package com.zalronor.securities.home;

import com.zalronor.securities.AppRunner;
import com.zalronor.securities.home.activity.UPHKMainActivity;
import com.zalronor.securities.user.activity.UPHKTFUserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * The launcher tries the automatic login, then opens the main screen for a stored user (one
 * who logged in before) and the login screen otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class UPHKLauncherActivityTest {

    @Test
    public void withStoredUserLogsInAgainAndOpensMain() {
        AppRunner app = new AppRunner();
        app.launch();
        app.loginBySms(app.follow(UPHKTFUserLoginActivity.class, 20000), "13800138001");

        AppRunner again = new AppRunner();
        again.launch();
        UPHKMainActivity main = again.follow(UPHKMainActivity.class, 30000);
        assertTrue(main.findViewById(com.tfisec.hksecurities.R.id.id_tab).isShown());
    }
}
