package com.zalronor.securities.secret;

import android.content.Context;
import android.widget.EditText;

import com.tfisec.hksecurities.R;
import com.velrodor.taf.TAFManager;
import com.velrodor.taf.login.LoginEnvironment;
import com.zalronor.securities.base.util.SettingStore;
import com.zalronor.securities.AppRunner;
import com.zalronor.securities.comm.webview.UPHKWebActivity;
import com.zalronor.securities.settings.activity.SettingsAboutActivity;
import com.zalronor.securities.settings.activity.SettingsNewActivity;
import com.zalronor.securities.home.activity.UPHKMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Five quick taps on the About title open the debug screen, which switches the WUP
 * environment between production and test (for the next start) and opens any web address.
 */
@RunWith(RobolectricTestRunner.class)
public class UPHKSecretActivityTest {

    /** The environment a new process of the app will use. */
    private static int storedEnv(Context context) throws Exception {
        Method getEnv = LoginEnvironment.class.getDeclaredMethod("getEnv");
        getEnv.setAccessible(true);
        return (Integer) getEnv.invoke(new LoginEnvironment(context));
    }

    @Test
    public void fiveTapsOpenDebugScreenThatSwitchesEnvironment() throws Exception {
        AppRunner app = new AppRunner();
        UPHKMainActivity main = app.loggedInMain("13800138007");
        AppRunner.tab(main, 3);
        AppRunner.tap(main.findViewById(R.id.rl_setting));
        SettingsNewActivity settings = app.follow(SettingsNewActivity.class, 5000);
        android.support.v7.widget.RecyclerView rows = settings.findViewById(R.id.settings_recycler);
        AppRunner.clickRow(rows, ((com.zalronor.securities.settings.adapter.SettingsAdapter) rows.getAdapter()).getItemIndex(settings.getString(R.string.settings_about)));
        SettingsAboutActivity about = app.follow(SettingsAboutActivity.class, 5000);

        for (int i = 0; i < 4; i++) {
            AppRunner.tap(about.findViewById(R.id.action_title));
        }
        assertNull("four taps are not enough", app.nextStarted(200));
        AppRunner.tap(about.findViewById(R.id.action_title));
        UPHKSecretActivity secret = app.follow(UPHKSecretActivity.class, 5000);

        assertFalse(TAFManager.isTestEnv(secret));
        assertEquals("WUP -> 生产", AppRunner.text(secret, R.id.tv1));
        // the switch is stored for the next start of the process (the running one keeps its
        // environment, as the toast says)
        AppRunner.tap(secret.findViewById(R.id.btn1));
        assertEquals("点击顶部的杀死进程完成切换", ShadowToast.getTextOfLatestToast());
        assertEquals(TAFManager.ENV_TEST, storedEnv(secret));
        assertTrue(SettingStore.open(secret).getBoolean("key_test_wup", false));

        // an empty address is refused, a given one opens in the web screen
        AppRunner.tap(secret.findViewById(R.id.web_open));
        assertEquals("web: 请输入测试网址！", ShadowToast.getTextOfLatestToast());
        ((EditText) secret.findViewById(R.id.web_edit)).setText("https://app.example/debug");
        AppRunner.tap(secret.findViewById(R.id.web_open));
        UPHKWebActivity web = app.follow(UPHKWebActivity.class, 5000);
        assertEquals("https://app.example/debug", web.getIntent().getStringExtra("url"));
    }
}
