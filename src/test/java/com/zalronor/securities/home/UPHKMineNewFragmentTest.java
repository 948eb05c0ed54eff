package com.zalronor.securities.home;

import android.content.Intent;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.AppRunner;
import com.zalronor.securities.comm.webview.UPHKWebActivity;
import com.zalronor.securities.home.activity.UPHKMainActivity;
import com.zalronor.securities.settings.activity.SettingsNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * U15: the mine tab shows the logged-in user (masked phone as nickname, user id from the stand-in)
 * and opens settings and the web pages.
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

        main.findViewById(R.id.rl_setting).performClick();
        app.follow(SettingsNewActivity.class, 5000);

        main.findViewById(R.id.rl_market).performClick();
        UPHKWebActivity web = app.follow(UPHKWebActivity.class, 5000);
        Intent i = web.getIntent();
        assertEquals("https://app.example/market", i.getData().getQueryParameter("url"));
    }
}
