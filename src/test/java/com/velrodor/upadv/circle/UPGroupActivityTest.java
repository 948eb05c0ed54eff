package com.velrodor.upadv.circle;

import android.app.Application;
import android.widget.EditText;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.base.uphybrid.UpWebView;
import com.velrodor.upadv.AdvisorScreens;
import com.velrodor.upadv.base.util.UrlConfig;
import com.velrodor.upadv.circle.activity.UPGroupActivity;
import com.velrodor.upadv.home.activity.UPHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A6 and A11: a circle not bought stays closed (the purchase prompt goes to the host, which serves
 * none); a circle the user bought (recorded by the test on the stand-in) opens as a web page with
 * the native input bar, whose messages go to the page with their emojis, and whose text the page
 * can set through its Circle bridge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w400dp-h4000dp")
public class UPGroupActivityTest {

    @Before
    public void setUp() {
        AdvisorScreens.device();
        com.zalronor.securities.trade.TradeLogin.user(RuntimeEnvironment.getApplication(), "13800000001");
    }

    private static void buy(long user, long product) throws Exception {
        URL url = new URL("http://" + System.getProperty("stub.host") + ":" + System.getProperty("stub.port")
                + "/__advisor/buy?user=" + user + "&id=" + product);
        try (InputStream in = url.openStream()) {
            while (in.read() >= 0) {
                // drain
            }
        }
    }

    private static String lastUrl(UPGroupActivity circle) {
        return String.valueOf(shadowOf(AdvisorScreens.viewOf(circle.getWindow().getDecorView(), UpWebView.class)).getLastLoadedUrl());
    }

    @Test
    public void unpaidCircleStaysClosedBoughtCircleTalks() throws Exception {
        UPHomeActivity home = Robolectric.buildActivity(UPHomeActivity.class).setup().get();
        AdvisorScreens.waitForTexts(home, 30000, "王老师港股圈", "李老师美股圈");

        AdvisorScreens.click(home, R.id.up_home_circle_main_rl, "王老师港股圈");
        AdvisorScreens.waitForLog(10000, "advisor checkProductBuy user=10001 id=701 hasBuy=0");
        AdvisorScreens.idle(500);
        assertNull(shadowOf(home).getNextStartedActivity());

        buy(10001, 702);
        AdvisorScreens.click(home, R.id.up_home_circle_main_rl, "李老师美股圈");
        AdvisorScreens.waitForLog(10000, "advisor checkProductBuy user=10001 id=702 hasBuy=1");
        UPGroupActivity circle = AdvisorScreens.next(home, UPGroupActivity.class);
        AdvisorScreens.idle(200);
        assertEquals(UrlConfig.circleUrl + "/702", lastUrl(circle));

        EditText input = circle.findViewById(R.id.et_input);
        input.setText("   ");
        circle.findViewById(R.id.btn_send).performClick();
        AdvisorScreens.waitForToast("请输入内容");

        input.setText("大家好[1f60a]");
        circle.findViewById(R.id.btn_send).performClick();
        AdvisorScreens.idle(200);
        assertEquals("javascript:onMessageSend('大家好\uD83D\uDE0A')", lastUrl(circle));
        assertEquals("", input.getText().toString());

        AdvisorScreens.viewOf(circle.getWindow().getDecorView(), UpWebView.class)
                .executeCall("Circle", "setInputText", "c1", "{\"text\":\"@李老师 \"}");
        assertTrue(input.getText().toString().startsWith("@李老师"));
    }
}
