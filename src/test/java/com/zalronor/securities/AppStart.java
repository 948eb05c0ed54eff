package com.zalronor.securities;

import android.app.Activity;

import com.zalronor.securities.home.activity.UPHKMainActivity;
import com.zalronor.securities.user.activity.UPHKTFUserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertTrue;

/**
 * The start: the app launched as Android launches it, against the stand-ins. With no stored user
 * it reaches the login screen (${build.dir}/app-start-login.png); after an SMS login the launcher
 * started again reaches the main screen (${build.dir}/app-start-main.png).
 * Run: mvn test -Dtest=AppStart (not one of surefire's default test names).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppRunner app = new AppRunner();
        app.launch();
        Activity login = app.follow(UPHKTFUserLoginActivity.class, 20000);
        File shot = AppRunner.screenshot(login, "app-start-login");
        System.out.println("login screen: " + shot);
        assertTrue(shot.length() > 0);

        app.loginBySms(login, AppRunner.PHONE);

        AppRunner again = new AppRunner();
        again.launch();
        UPHKMainActivity main = again.follow(UPHKMainActivity.class, 20000);
        AppRunner.idle(500);
        shot = AppRunner.screenshot(main, "app-start-main");
        System.out.println("main screen: " + shot);
        assertTrue(shot.length() > 0);
    }
}
