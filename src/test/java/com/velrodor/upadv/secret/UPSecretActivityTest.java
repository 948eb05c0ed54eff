/*
 * Reaches the live list from the home screen and taps its title eight times to open the debug
 * screen. From there the test switches the WUP environment and opens the login log.
 */
package com.velrodor.upadv.secret;


import com.tfisec.hksecurities.R;
import com.zalronor.securities.AppRunner;
import com.velrodor.upadv.AdvisorScreens;
import com.velrodor.upadv.live.activity.UPLiveActivity;
import com.velrodor.upadv.home.activity.UPHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * Eight quick taps on the live list's title open the debug screen (host hook set, WUP
 * environment switch), and from it the login log.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class UPSecretActivityTest {

    private final AppRunner app = new AppRunner();

    @Before
    public void setUp() {
        AdvisorScreens.device();
    }

    @Test
    public void eightTapsOpenDebugScreenAndLoginLog() {
        UPHomeActivity home = Robolectric.buildActivity(UPHomeActivity.class).setup().get();
        AppRunner.clickText(home, R.id.up_home_ll_live, "直播");
        UPLiveActivity lives = app.next(UPLiveActivity.class, 10000);
        // tap idles only 50 ms after each tap, so all eight taps fall close together; clickText
        // would add a 600 ms settle before each one.
        for (int i = 0; i < 8; i++) {
            AppRunner.tap(lives.findViewById(R.id.up_title_tv));
        }
        UPSecretActivity secret = app.next(UPSecretActivity.class, 10000);
        AppRunner.waitForTexts(secret, 5000, "日志信息", "已设置", "V1.0.0(20180713A)", "WUP -> 生产");

        AppRunner.tap(secret.findViewById(R.id.btn1));
        AppRunner.waitForTexts(secret, 5000, "WUP -> 测试");
        // The second tap switches back to production, so the test ends in the environment it
        // started in.
        AppRunner.tap(secret.findViewById(R.id.btn1));
        AppRunner.waitForTexts(secret, 5000, "WUP -> 生产");

        AppRunner.tap(secret.findViewById(R.id.phone_btn));
        UPLoginLogActivity log = app.next(UPLoginLogActivity.class, 10000);
        AppRunner.waitForTexts(log, 5000, "手机账号登录日志");
        // No login happens in this test, so the list's adapter must hold zero rows.
        assertEquals(0, ((android.widget.ListView) log.findViewById(R.id.listview)).getAdapter().getCount());
    }
}
