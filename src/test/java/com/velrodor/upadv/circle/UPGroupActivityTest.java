/*
 * Drives the advisor home into the circle screens under Robolectric and checks what the circle's
 * web view loads and what its native input bar sends. A shadow on ProductManager lets the real
 * purchase check run, then changes only the answer given to the app for product codes in a static
 * set. Each test therefore adds a circle's code to that set before tapping the circle. The
 * instrumentedPackages setting lets Robolectric apply that shadow to a class in the product
 * package.
 */
package com.velrodor.upadv.circle;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.tfisec.hksecurities.R;
import com.velrodor.taf.StandIn;
import com.velrodor.sdk.base.ui.viewpager.UPViewPager;
import com.velrodor.sdk.base.uphybrid.UpWebView;
import com.velrodor.sdk.http.product.ProductManager;
import com.velrodor.sdk.http.product.callback.ProductBuyCallback;
import com.velrodor.upadv.AdvisorScreens;
import com.velrodor.upadv.base.util.UrlConfig;
import com.velrodor.upadv.circle.activity.UPGroupActivity;
import com.velrodor.upadv.circle.fragment.UPGroupInputFragment;
import com.velrodor.upadv.group.activity.UPGroupChatActivity;
import com.velrodor.upadv.home.activity.UPHomeActivity;
import com.zalronor.securities.AppRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * For a user logged in by SMS, a circle not bought stays closed (the purchase prompt
 * goes to the host, which serves none); a circle the user bought (the stand-in sells nothing: this
 * test records the purchase, and the app's purchase check answers bought for it) opens as a web
 * page with the native input bar, whose messages go to the page with their emojis, and whose text
 * the page can set through its Circle bridge. The circle's chat screen opens on the tab asked for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp", shadows = UPGroupActivityTest.Purchases.class,
        instrumentedPackages = "com.velrodor.sdk.http.product")
public class UPGroupActivityTest {

    /** Purchases recorded by this test: the stand-in's answer turns to bought for them. */
    @Implements(ProductManager.class)
    public static class Purchases {
        /**
         * Product codes the shadow reports as bought; it is static, so it is shared by every
         * shadow instance and every test in the class.
         */
        static final Set<Long> BOUGHT = new HashSet<>();

        /**
         * The ProductManager being shadowed, injected by Robolectric so its real method can still
         * be reached through the reflector.
         */
        @RealObject
        ProductManager real;

        /**
         * Replaces checkProductBuy while still running the real check, so its request is still
         * logged with hasBuy=0; only the result passed to the caller's callback changes.
         */
        @Implementation
        protected void checkProductBuy(long userID, String crmAuth, final long productCode, final ProductBuyCallback callback) {
            // The @Direct reflector call runs the original method body instead of this shadow, so
            // the shadow does not call itself.
            reflector(Check.class, real).checkProductBuy(userID, crmAuth, productCode, result -> {
                // A null result is passed on as is; after BOUGHT.add(702L), a result for 702 gets
                // hasBuy 1, while one for 701 keeps the 0 it came with.
                if (result != null && BOUGHT.contains(productCode)) {
                    result.setHasBuy(1);
                }
                callback.onResult(result);
            });
        }

        /**
         * Reflector interface for the unshadowed ProductManager method; its signature has to match
         * the real one for the direct call to bind.
         */
        @ForType(ProductManager.class)
        interface Check {
            @Direct
            void checkProductBuy(long userID, String crmAuth, long productCode, ProductBuyCallback callback);
        }
    }

    private final AppRunner app = new AppRunner();

    @Before
    public void setUp() {
        AdvisorScreens.device();
        // Logs in through the app's SMS flow before any screen is built, so the purchase checks
        // below run as user 10001.
        app.loggedInMain("13800000001");
    }

    /**
     * Finds the UpWebView under the circle's decor view and returns the last URL loaded into it,
     * javascript: calls included; String.valueOf turns a null into the text null.
     */
    private static String lastUrl(UPGroupActivity circle) {
        return String.valueOf(shadowOf(AppRunner.find(circle.getWindow().getDecorView(), UpWebView.class)).getLastLoadedUrl());
    }

    @Test
    public void unpaidCircleStaysClosedBoughtCircleTalks() throws Exception {
        UPHomeActivity home = Robolectric.buildActivity(UPHomeActivity.class).setup().get();
        AppRunner.waitForTexts(home, 30000, "王老师港股圈", "李老师美股圈");

        // mark() records the current log position, so waitForLine matches only lines written after
        // this tap.
        int mark = StandIn.mark();
        AppRunner.clickText(home, R.id.up_home_circle_main_rl, "王老师港股圈");
        StandIn.waitForLine(mark, 10000, "advisor checkProductBuy user=10001 id=701 hasBuy=0");
        // No activity starts within 500 ms, so the unbought circle does not open.
        assertNull(app.nextStarted(500));

        // Added before the tap so that the shadowed check answers bought for 702.
        Purchases.BOUGHT.add(702L);
        mark = StandIn.mark();
        AppRunner.clickText(home, R.id.up_home_circle_main_rl, "李老师美股圈");
        StandIn.waitForLine(mark, 10000, "advisor checkProductBuy user=10001 id=702 hasBuy=0");
        UPGroupActivity circle = app.next(UPGroupActivity.class, 10000);
        AppRunner.idle(200);
        // The page address is circleUrl followed by the product code, here /702.
        assertEquals(UrlConfig.circleUrl + "/702", lastUrl(circle));

        EditText input = circle.findViewById(R.id.et_input);
        // Spaces alone are refused like an empty message: a toast, and nothing is sent.
        input.setText("   ");
        AppRunner.tap(circle.findViewById(R.id.btn_send));
        AppRunner.waitToast("请输入内容", 10000);

        input.setText("大家好[1f60a]");
        AppRunner.tap(circle.findViewById(R.id.btn_send));
        AppRunner.idle(200);
        // The [1f60a] code is replaced by its character before the text is passed to onMessageSend
        // in a javascript: URL; the input is then cleared.
        assertEquals("javascript:onMessageSend('大家好\uD83D\uDE0A')", lastUrl(circle));
        assertEquals("", input.getText().toString());

        // executeCall invokes the Circle bridge as the page would, with a callback id and a JSON
        // argument whose text fills the input.
        AppRunner.find(circle.getWindow().getDecorView(), UpWebView.class)
                .executeCall("Circle", "setInputText", "c1", "{\"text\":\"@李老师 \"}");
        assertTrue(input.getText().toString().startsWith("@李老师"));
    }

    @Test
    public void rotatedCircleKeepsOneInputPage() {
        // Marked bought before the home loads, since the check runs when the circle is tapped.
        Purchases.BOUGHT.add(702L);
        UPHomeActivity home = Robolectric.buildActivity(UPHomeActivity.class).setup().get();
        AppRunner.waitForTexts(home, 30000, "李老师美股圈");
        AppRunner.clickText(home, R.id.up_home_circle_main_rl, "李老师美股圈");
        UPGroupActivity circle = app.next(UPGroupActivity.class, 10000);
        AppRunner.idle(200);

        // recreate() destroys and rebuilds the activity as a rotation would, and the fragment
        // manager restores its fragments.
        circle = app.controller(circle).recreate().get();
        AppRunner.idle(200);
        // Counting input fragments after the rebuild shows the restored one is reused and no
        // second one is added beside it.
        int inputs = 0;
        for (Fragment f : AppRunner.fragments(circle)) {
            if (f instanceof UPGroupInputFragment) {
                inputs++;
            }
        }
        assertEquals(1, inputs);
        assertEquals(UrlConfig.circleUrl + "/702", lastUrl(circle));
    }

    @Test
    public void groupChatOpensOnTheRequestedTab() {
        // Index 1 selects the second tab; the pager's current item has to match it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UPGroupChatActivity.class).putExtra("index", 1);
        UPGroupChatActivity chat = Robolectric.buildActivity(UPGroupChatActivity.class, intent).setup().get();
        AppRunner.idle(200);
        assertEquals(1, AppRunner.<UPViewPager>find(chat, R.id.up_view_pager).getCurrentItem());
    }
}
