/*
 * Opens web pages from the home's circle and tips entries and uses Robolectric's ShadowWebView to
 * read the URL and headers each UPWebViewActivity loads. It then calls the page's APP bridge to
 * set the title bar's right button and follows that button's link to a second page.
 */
package com.velrodor.upadv.hybrid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.AppRunner;
import com.velrodor.sdk.base.uphybrid.UpWebView;
import com.velrodor.upadv.AdvisorScreens;
import com.velrodor.upadv.base.util.UrlConfig;
import com.velrodor.upadv.home.activity.UPHomeActivity;
import com.velrodor.upadv.hybrid.activity.UPWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home's circle and tips entries open their web pages with the user headers; the
 * page's APP bridge sets the title bar's right button, whose link opens another web page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class UPWebViewActivityTest {

    private final AppRunner app = new AppRunner();

    @Before
    public void setUp() {
        AdvisorScreens.device();
    }

    /**
     * Returns the first UpWebView among the direct children of up_content; a page without one
     * fails with an AssertionError instead of returning null.
     */
    static UpWebView webView(UPWebViewActivity page) {
        ViewGroup content = page.findViewById(R.id.up_content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof UpWebView) {
                return (UpWebView) content.getChildAt(i);
            }
        }
        throw new AssertionError("no web view on the page");
    }

    @Test
    public void circleAndTipsPagesAndTheRightButtonFromTheBridge() throws Exception {
        UPHomeActivity home = Robolectric.buildActivity(UPHomeActivity.class).setup().get();
        AppRunner.clickText(home, R.id.up_home_ll_circle, "圈子");
        UPWebViewActivity circles = app.next(UPWebViewActivity.class, 10000);
        ShadowWebView web = shadowOf(webView(circles));
        assertEquals(UrlConfig.circleListUrl, web.getLastLoadedUrl());
        // Extra headers from the last loadUrl; no login is done in this test, so uid is 0.
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        assertNotNull(headers);
        assertEquals("0", headers.get("uid"));
        assertNotNull(headers.get("platform"));

        String link = UrlConfig.currentBaseUrl + "/circle/rule";
        // The bridge argument gives type 1, a button text and a link built from currentBaseUrl;
        // the right TextView is then expected to show that text.
        webView(circles).executeCall("APP", "setRightActions", "cb1",
                "{\"type\":\"1\",\"text\":\"规则\",\"link\":\"" + link + "\"}");
        TextView right = circles.findViewById(R.id.up_right_tv);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("规则", right.getText().toString());
        // Tapping the button starts a new UPWebViewActivity that loads exactly the given link.
        AppRunner.tap(right);
        UPWebViewActivity rule = app.next(UPWebViewActivity.class, 10000);
        assertEquals(link, shadowOf(webView(rule)).getLastLoadedUrl());

        AppRunner.idle(1000); // the function row takes one tap in 500 ms
        // The tips entry is tapped on the same home, which stays alive behind the pages opened
        // above.
        AppRunner.clickText(home, R.id.up_home_ll_idea, "锦囊");
        UPWebViewActivity tips = app.next(UPWebViewActivity.class, 10000);
        assertEquals(UrlConfig.tipsListUrl, shadowOf(webView(tips)).getLastLoadedUrl());
    }
}
