package com.zalronor.securities.trade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tfisec.hksecurities.R;
import com.velrodor.hk.money.AddressServer;
import com.velrodor.hk.money.TradeManager;
import com.zalronor.securities.AppRunner;
import com.velrodor.taf.StandIn;
import com.velrodor.taf.TAFManager;
import com.velrodor.hk.trade.data.model.IpoInfo;
import com.zalronor.securities.trade.activity.UPHKIPOSubscribeActivity;
import com.zalronor.securities.trade.activity.UPHKModifyIPOStockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

import static com.zalronor.securities.AppRunner.click;
import static com.zalronor.securities.AppRunner.string;
import static com.zalronor.securities.AppRunner.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The overview's IPO entry opens the subscription web page, whose link hands on to the native
 * subscription screen (with the subscription documents); it applies for the first lot, financed
 * at a picked ratio, asking once for the HK address. The IPO history shows the application as
 * untreated, with modify and cancel: the modified application is sent, and the cancelled one
 * leaves the history.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h720dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TradeIpoTest {

    private final TradeScreens app = new TradeScreens();

    @Test
    public void subscribeModifyCancelFromHistory() throws Exception {
        FragmentActivity main = app.unlocked("13900000019", "80000019", "123456");
        int log = StandIn.mark();
        click(main, R.id.layout_operate_ipo);
        Activity web = app.next(10000);
        WebView view = webView(web.getWindow().getDecorView());
        assertNotNull(view);
        ShadowWebView shadow = shadowOf(view);
        String url = shadow.getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://app.broker.example/newIpo/iposubscription?account="));
        // the page as the web view gets it, and its link to the native screen followed
        String page;
        try (InputStream in = new URL(url).openStream()) {
            page = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        int at = page.indexOf("zalronor://trade/ipo?");
        String link = page.substring(at, page.indexOf('"', at)).replace("&amp;", "&");
        assertTrue(link, link.endsWith("code=02888"));
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, link));

        Activity apply = app.next(10000);
        AppRunner.waitForTexts(apply, 20000, "NEW TECH");
        AppRunner.waitForTexts(apply, 20000, "《认购声明》、《风险披露》");
        // the page sits in its scroll container, which has a height
        assertTrue(apply.findViewById(R.id.subscribe_scrollview).getHeight() > 0);
        // the usable fund covers the lot, yet the agreement is not ticked: no submit yet
        waitForUsableFund(apply);
        assertFalse(apply.findViewById(R.id.btnSubmit).isEnabled());
        // financing at 50%, picked on the ratio row: half the lot and the charge to pay, 3,256.50,
        // and still 50% once the history query that follows the pick has come back
        click(apply, R.id.rbSubscribeFinancing);
        click(apply, R.id.llRatioLayout);
        AppRunner.clickText(apply, "50%");
        AppRunner.idle(1000);
        AppRunner.waitForTexts(apply, 5000, "50%", "3256.50");
        // the cost details: 3,156.50 financed, at 50%
        click(apply, R.id.rlTotalCostLayout);
        AppRunner.waitForTexts(apply, 5000, "3156.50" + string(R.string.hk_money) + "(50%)");
        click(apply, R.id.cbAgreement);
        click(apply, R.id.btnSubmit);
        // no HK address yet: the address screen (after the storage permission the screen asks
        // for), then the application
        Activity address = app.next(10000);
        // the way to help, 联系客服, reads on the screen's ground and opens 客服电话
        android.widget.TextView tips = address.findViewById(R.id.tvTips);
        android.text.Spanned tipsText = (android.text.Spanned) tips.getText();
        TradeScreens.assertReadable(tips, tipsText.getSpans(0, tipsText.length(), android.text.style.ForegroundColorSpan.class)[0].getForegroundColor());
        tipsText.getSpans(0, tipsText.length(), android.text.style.ClickableSpan.class)[0].onClick(tips);
        AppRunner.waitForTexts(address, 5000, string(R.string.customer_service_number));
        AppRunner.clickText(address, string(R.string.cancel));
        type(address, R.id.etDetailAddress, "1 Queen's Road Central");
        // the region still shows its prompt: no address to submit yet
        assertFalse(address.findViewById(R.id.btnSubmit).isEnabled());
        TradeScreens.assertReadable(address.findViewById(R.id.tvSelectorRegion));
        click(address, R.id.llRegionLayout);
        AppRunner.clickText(address, address.getResources().getStringArray(R.array.hk_region)[1]);
        // the picked region reads (the code paints it white)
        TradeScreens.assertReadable(address.findViewById(R.id.tvSelectorRegion));
        click(address, R.id.btnSubmit);
        StandIn.waitForLine(log, 20000, "trade: ipo 02888 action 0 quantity 500", "frozen 3256.5");
        AppRunner.waitForTexts(address, 10000, string(R.string.subscribe_submit_success));
        TradeScreens.assertReadable(AppRunner.find(address, R.id.text_msg));

        click(main, R.id.layout_operate_more);
        Activity settings = app.next(10000);
        click(settings, R.id.account_ipo_his_layout);
        Activity history = app.next(10000);
        // 500 shares of the first lot, 6,313.00 plus the 100.00 charge, waiting to be processed
        AppRunner.waitForTexts(history, 20000, "6413.00");
        AppRunner.waitForTexts(history, 5000, string(R.string.deposit_untreated));
        // the row opens on its modify and cancel
        TradeScreens.clickRow(history, "6413.00", R.id.root_layout);
        click(history, R.id.edit_layout);
        Activity modify = app.next(10000);
        AppRunner.waitForTexts(modify, 20000, "(02888)");
        // at the application's own 50%, then at 10% picked on the ratio row
        AppRunner.waitForTexts(modify, 20000, "50%", "3256.50");
        click(modify, R.id.llRatioLayout);
        AppRunner.clickText(modify, "10%");
        AppRunner.waitForTexts(modify, 20000, "5781.70");
        click(modify, R.id.cbAgreement);
        click(modify, R.id.btnSubmit);
        StandIn.waitForLine(log, 20000, "trade: ipo 02888 action 1 quantity 500", "frozen 5781.7");
        // the apply amount is still the whole lot and its charge
        assertEquals(6413.0, TradeLogin.<List<IpoInfo>>await(cb -> TradeManager.getInstance(main).queryIpo("", cb)).getData().get(0).applyAmount, 0.001);

        // the row is still open on its modify and cancel
        click(history, R.id.cancel_layout);
        click(history, R.id.btn_pos);
        StandIn.waitForLine(log, 20000, "trade: ipo 02888 cancelled");
        TradeScreens.waitForNoText(history, 20000, "6413.00");
    }

    @Test
    public void addressSubmitCannotBeTappedAgainWhileTheApplicationIsSent() throws Exception {
        FragmentActivity main = app.unlocked("13900000022", "80000022", "123456");
        int log = StandIn.mark();
        Activity apply = subscribeScreen(main, "zalronor://trade/ipo?");
        AppRunner.waitForTexts(apply, 20000, "NEW TECH");
        click(apply, R.id.cbAgreement);
        click(apply, R.id.btnSubmit);
        Activity address = app.next(10000);
        type(address, R.id.etDetailAddress, "1 Queen's Road Central");
        click(address, R.id.llRegionLayout);
        AppRunner.clickText(address, address.getResources().getStringArray(R.array.hk_region)[1]);
        click(address, R.id.btnSubmit);
        // a second tap does nothing while the first one's application is on its way
        assertFalse(address.findViewById(R.id.btnSubmit).isEnabled());
        StandIn.waitForLine(log, 20000, "trade: ipo 02888 action 0 quantity 500");
        AppRunner.waitForTexts(address, 10000, string(R.string.subscribe_submit_success));
    }

    @Test
    public void subscribeScreenTakesTheStocksOwnCharge() throws Exception {
        FragmentActivity main = app.unlocked("13900000022", "80000022", "123456");
        Activity apply = subscribeScreen(main, "zalronor://trade/ipo?setcode=2&amp;code=09999");
        // the first lot, 3,232.00, and GREEN POWER's handling charge of 50.00
        AppRunner.waitForTexts(apply, 20000, "GREEN POWER", "3282.00");
    }

    @Test
    public void cancelAnsweredAfterTheHistoryIsClosed() {
        FragmentActivity main = app.unlocked("13900000019", "80000019", "123456");
        int log = StandIn.mark();
        // a cash application for the first lot (6,313.00 and the 100.00 charge), as the
        // subscription screen sends it
        TradeLogin.<Integer>await(cb -> TradeManager.getInstance(main)
                .submitIpo("02888", 500, "", 0, 6413.0, 6413.0, 0, 0, cb));
        StandIn.waitForLine(log, 20000, "trade: ipo 02888 action 0 quantity 500");
        click(main, R.id.layout_operate_more);
        Activity settings = app.next(10000);
        click(settings, R.id.account_ipo_his_layout);
        Activity history = app.next(10000);
        TradeScreens.clickRow(history, "6413.00", R.id.root_layout);
        click(history, R.id.cancel_layout);
        // the cancel confirmed, and the history closed before the answer comes
        AppRunner.find(history, R.id.btn_pos).performClick();
        app.controller(history).pause().stop().destroy();
        StandIn.waitForLine(log, 20000, "trade: ipo 02888 cancelled");
        // its answer, handed to the closed screen, is passed over
        AppRunner.idle(500);
    }

    @Test
    public void modifyAgreementLeavesSubmitOffWhenTheFundsFallShort() {
        // the margin account's usable funds (it owes 300,000.00) fall short of the 6,313.00 lot
        FragmentActivity main = app.unlocked("13900000023", "80000023", "123456");
        IpoInfo ipo = new IpoInfo();
        ipo.stockCode = "02888";
        ipo.quantity = 500;
        Activity modify = app.start(new Intent(main, UPHKModifyIPOStockActivity.class).putExtra("stock", ipo));
        AppRunner.waitForTexts(modify, 20000, "6413.00");
        waitForUsableFund(modify);
        click(modify, R.id.cbAgreement);
        assertFalse(modify.findViewById(R.id.btnSubmit).isEnabled());
    }

    @Test
    public void modifyScreenOpensWithoutASignedInUser() {
        AppRunner.newProcess();
        AppRunner.waitFor("the GUID of the app's start-up guest login", 20000, () -> TAFManager.getGUID(RuntimeEnvironment.getApplication()));
        Activity modify = app.start(new Intent(RuntimeEnvironment.getApplication(), UPHKModifyIPOStockActivity.class));
        // no IPO stock to modify came (the query is refused): the taps do nothing
        AppRunner.idle(1000);
        click(modify, R.id.rlTotalCostLayout);
        click(modify, R.id.cbAgreement);
        click(modify, R.id.btnSubmit);
    }

    @Test
    public void subscribeScreenOpenedWithoutAStockAppliesForTheStockItShows() {
        FragmentActivity main = app.unlocked("13900000024", "80000024", "123456");
        TradeLogin.awaitResult(cb -> AddressServer.getInstance(main).setHKAddress("1 Queen's Road Central", cb));
        int log = StandIn.mark();
        // no stock asked for: the first one open, NEW TECH, is shown and applied for
        Activity apply = app.start(new Intent(main, UPHKIPOSubscribeActivity.class));
        AppRunner.waitForTexts(apply, 20000, "NEW TECH(02888)");
        waitForUsableFund(apply);
        click(apply, R.id.cbAgreement);
        click(apply, R.id.btnSubmit);
        StandIn.waitForLine(log, 20000, "trade: ipo 02888 action 0 quantity 500");
    }

    @Test
    public void subscriptionAnsweredAfterTheScreenIsClosed() throws Exception {
        FragmentActivity main = app.unlocked("13900000024", "80000024", "123456");
        // with an HK address on file, the submit sends the application at once
        TradeLogin.awaitResult(cb -> AddressServer.getInstance(main).setHKAddress("1 Queen's Road Central", cb));
        int log = StandIn.mark();
        Activity apply = subscribeScreen(main, "zalronor://trade/ipo?setcode=2&amp;code=09999");
        waitForUsableFund(apply);
        click(apply, R.id.cbAgreement);
        Dialog before = ShadowDialog.getLatestDialog();
        AppRunner.find(apply, R.id.btnSubmit).performClick();
        // the address check answered, the application sent (its loading dialog shown), and the
        // screen closed before its answer
        long end = System.currentTimeMillis() + 20000;
        while (ShadowDialog.getLatestDialog() == before) {
            assertTrue("the application sent", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        app.controller(apply).pause().stop().destroy();
        StandIn.waitForLine(log, 20000, "trade: ipo 09999 action 0 quantity 1000");
        AppRunner.idle(500);
    }

    /** The screen's usable fund shown, so its submit check has both amounts. */
    private static void waitForUsableFund(Activity screen) {
        AppRunner.waitFor("the usable fund", 20000, () -> !AppRunner.text(screen, R.id.subscribe_usable_fund_tv).isEmpty());
    }

    /** The IPO web page from the trade tab, and its link that starts with {@code link} followed. */
    private Activity subscribeScreen(FragmentActivity main, String link) throws Exception {
        click(main, R.id.layout_operate_ipo);
        WebView view = webView(app.next(10000).getWindow().getDecorView());
        ShadowWebView shadow = shadowOf(view);
        String page;
        try (InputStream in = new URL(shadow.getLastLoadedUrl()).openStream()) {
            page = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        int at = page.indexOf(link);
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, page.substring(at, page.indexOf('"', at)).replace("&amp;", "&")));
        return app.next(10000);
    }

    private static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }
}
