package com.zalronor.securities.comm;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tfisec.hksecurities.R;
import com.velrodor.taf.StandIn;
import com.velrodor.sdk.hybrid.engine.SystemWebEngine;
import com.zalronor.securities.AppRunner;
import com.zalronor.securities.comm.webview.UPHKWebActivity;
import com.zalronor.securities.home.activity.UPHKMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A web page opened from the mine tab gets the app's plugins (login state, user info, the
 * app's navigation), and links of the app's schemes in the page are routed inside the app.
 */
@RunWith(RobolectricTestRunner.class)
public class UPHKWebActivityTest {

    private static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /** A call as the page script posts it; returns the script the page gets back. */
    private static String call(ShadowWebView web, SystemWebEngine.BridgeInterface bridge, String action, String id, String args) {
        String before = web.getLastEvaluatedJavascript();
        bridge.postMessage("[\"" + action + "\"," + org.json.JSONObject.quote("{\"callbackId\":\"" + id + "\"" + args + "}") + "]");
        long end = System.currentTimeMillis() + 5000;
        String script = web.getLastEvaluatedJavascript();
        while ((script == null || script.equals(before)) && System.currentTimeMillis() < end) {
            AppRunner.idle(20);
            script = web.getLastEvaluatedJavascript();
        }
        return script;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pageUsesAppPluginsAndRoutesAppLinks() {
        AppRunner app = new AppRunner();
        UPHKMainActivity main = app.loggedInMain("13800138010");
        AppRunner.tab(main, 3);
        AppRunner.tap(main.findViewById(R.id.rl_market));
        UPHKWebActivity page = app.follow(UPHKWebActivity.class, 5000);
        AppRunner.idle(100);

        WebView webView = findWebView(page.getWindow().getDecorView());
        assertNotNull(webView);
        ShadowWebView web = shadowOf(webView);
        assertEquals("https://app.example/market", web.getLastLoadedUrl());
        SystemWebEngine.BridgeInterface bridge = (SystemWebEngine.BridgeInterface) web.getJavascriptInterface(SystemWebEngine.BRIDGE_NAME);
        assertNotNull(bridge);

        String state = call(web, bridge, "UPHKApp.getLoginState", "1", "");
        assertTrue(state, state.startsWith("javascript:window.nativeCallback(1,0,") && state.contains("isLogin\\\":\\\"1\\\""));
        String user = call(web, bridge, "UPUser.getUserInfo", "2", "");
        assertTrue(user, user.startsWith("javascript:window.nativeCallback(2,0,") && user.contains("uid"));
        // no avatar uploaded: the default head is sent (decoded as a device decodes it)
        assertTrue(user, user.contains("avatar\\\":"));

        // the page asks the app to open one of its screens
        call(web, bridge, "UPHKWebPlugin.openUrl", "3", ",\"url\":\"zalronor://news/tab\"");
        Intent opened = app.nextStarted(3000);
        assertNotNull(opened);
        assertEquals("zalronor://news/tab", opened.getDataString());
        // an action the plugin does not have is answered with an error
        String unknown = call(web, bridge, "UPHKWebPlugin.fly", "4", "");
        assertTrue(unknown, unknown.contains("unsupported action: fly"));

        // a link of the app's scheme in the page is routed instead of loaded
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, "zalronor://market/tab"));
        opened = app.nextStarted(3000);
        assertNotNull(opened);
        assertEquals("zalronor://market/tab", opened.getDataString());
        // old-style links of the page are converted: iwin stock links and the velrodor scheme
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, "iwin://cmd=openf5&stockcode=HK00700.stk"));
        assertEquals("zalronor://market/stock?setcode=2&code=00700", app.nextStarted(3000).getDataString());
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, "velrodor://news/tab"));
        assertEquals("zalronor://news/tab", app.nextStarted(3000).getDataString());
    }

    /** The web screen of the mine tab's market entry, with its page bridge. */
    private static Object[] openMarketPage(AppRunner app, String phone) {
        UPHKMainActivity main = app.loggedInMain(phone);
        AppRunner.tab(main, 3);
        AppRunner.tap(main.findViewById(R.id.rl_market));
        UPHKWebActivity page = app.follow(UPHKWebActivity.class, 5000);
        AppRunner.idle(100);
        ShadowWebView web = shadowOf(findWebView(page.getWindow().getDecorView()));
        return new Object[]{web, web.getJavascriptInterface(SystemWebEngine.BRIDGE_NAME)};
    }

    /**
     * A PDF the page opens is downloaded from the stand-in and shown page by page; a broken
     * and a missing file show why nothing opens.
     */
    @Test
    public void pdfFromPageIsDownloadedAndShown() {
        AppRunner app = new AppRunner();
        Object[] page = openMarketPage(app, "13800138011");
        ShadowWebView web = (ShadowWebView) page[0];
        SystemWebEngine.BridgeInterface bridge = (SystemWebEngine.BridgeInterface) page[1];
        String base = "http://" + System.getProperty("stub.host", "127.0.0.1") + ":" + System.getProperty("stub.port", "18080") + "/files/";

        int mark = StandIn.mark();
        call(web, bridge, "UPHKWebPlugin.openPdf", "1", ",\"url\":\"" + base + "report.pdf\"");
        final com.zalronor.securities.comm.webview.UPHKPDFViewerActivity pdf =
                app.follow(com.zalronor.securities.comm.webview.UPHKPDFViewerActivity.class, 5000);
        AppRunner.waitFor("pages shown", 15000, new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1/2".equals(AppRunner.text(pdf, R.id.title));
            }
        });
        StandIn.waitForLine(mark, 2000, "file download /files/report.pdf");

        // a download that is no PDF is reported as such
        pdfFails(app, web, bridge, "2", base + "broken.pdf", R.string.up_pdf_file_open_failed);
        // a file the server does not have: the failed download is reported
        pdfFails(app, web, bridge, "3", base + "gone.pdf", R.string.up_pdf_file_download_failed);
    }

    /** The page opens url as a PDF; the viewer shows the failure message instead of pages. */
    private static void pdfFails(AppRunner app, ShadowWebView web, SystemWebEngine.BridgeInterface bridge,
                                 String callId, String url, int message) {
        call(web, bridge, "UPHKWebPlugin.openPdf", callId, ",\"url\":\"" + url + "\"");
        com.zalronor.securities.comm.webview.UPHKPDFViewerActivity viewer =
                app.follow(com.zalronor.securities.comm.webview.UPHKPDFViewerActivity.class, 5000);
        AppRunner.waitFor(url + " failure shown", 15000,
                () -> viewer.getString(message).equals(AppRunner.text(viewer, R.id.download_tips)));
        assertTrue(viewer.findViewById(R.id.download_tips).isShown());
    }

    /**
     * The page asks the Media plugin for an ID-card photo; with the camera allowed, the
     * ID-card camera opens for the front side, and going back from it returns no photo.
     */
    @Test
    public void idCardPhotoOpensIdCardCamera() {
        AppRunner app = new AppRunner();
        Object[] page = openMarketPage(app, "13800138013");
        ShadowWebView web = (ShadowWebView) page[0];
        SystemWebEngine.BridgeInterface bridge = (SystemWebEngine.BridgeInterface) page[1];
        // the device has a back camera, and the user allows camera and storage
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo());
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        bridge.postMessage("[\"Media.getImage\"," + org.json.JSONObject.quote("{\"callbackId\":\"1\",\"capture\":true,\"idphotoType\":1}") + "]");
        com.zalronor.securities.comm.webview.UPHKIDCardCameraActivity camera =
                app.follow(com.zalronor.securities.comm.webview.UPHKIDCardCameraActivity.class, 5000);
        assertEquals(1, camera.getIntent().getIntExtra(com.zalronor.securities.comm.webview.UPHKIDCardCameraActivity.KEY_ID_CARD_TYPE, -1));
        assertEquals(camera.getString(R.string.up_hk_id_camera_front_msg), AppRunner.text(camera, R.id.top_details));
        AppRunner.idle(200);

        // a second request while the camera is open is refused
        String busy = call(web, bridge, "Media.getImage", "2", ",\"capture\":true,\"idphotoType\":0");
        assertTrue(busy, busy.contains("already getting image"));

        // back without a photo closes the camera with nothing taken
        camera.onBackPressed();
        assertTrue(camera.isFinishing());
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
    }

    /** A page left open while another user logs in gets that user's info, not the one before. */
    @Test
    public void pageGetsTheInfoOfTheUserNowLoggedIn() {
        AppRunner app = new AppRunner();
        Object[] page = openMarketPage(app, "13800138014");
        ShadowWebView web = (ShadowWebView) page[0];
        SystemWebEngine.BridgeInterface bridge = (SystemWebEngine.BridgeInterface) page[1];
        String first = call(web, bridge, "UPHKApp.getInfo", "1", "");
        assertTrue(first, first.contains("13800138014"));

        // another user logs in by SMS (the privacy notice was agreed to at the first login)
        android.app.Activity login = app.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.zalronor.securities.user.activity.UPHKTFUserLoginActivity.class));
        AppRunner.click(login, R.id.login_iv);
        android.app.Activity phoneLogin = app.follow(com.zalronor.securities.user.activity.UPHKFZUserPhoneLoginActivity.class, 10000);
        AppRunner.type(phoneLogin, R.id.edit_phone_number, "13800138015");
        int mark = StandIn.mark();
        AppRunner.click(phoneLogin, R.id.text_get_sms);
        AppRunner.type(phoneLogin, R.id.edit_sms_code, StandIn.smsCode(mark, "13800138015"));
        AppRunner.click(phoneLogin, R.id.btn_login);
        AppRunner.waitFor("login screen closed", 20000, phoneLogin::isFinishing);
        String second = call(web, bridge, "UPHKApp.getInfo", "2", "");
        assertTrue(second, second.contains("13800138015"));
    }
}
