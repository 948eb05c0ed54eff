/*
 * Opens UPHKWebActivity on a page URL, finds its WebView and the JavaScript interface registered
 * under SystemWebEngine.BRIDGE_NAME, and drives that bridge directly as the page script would.
 * Each test calls open first, which fills the shared web, bridge and controller fields. After
 * that, call posts a request built by request and polls the shadow's last evaluated script for the
 * reply. The tests cover a plugin answer and an unknown action, the page resuming and pausing with
 * the screen, and values stored and deleted through the Storage plugin.
 */
package com.velrodor.sdk.hybrid;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.velrodor.sdk.hybrid.engine.SystemWebEngine;
import com.zalronor.securities.AppRunner;
import com.zalronor.securities.comm.webview.UPHKWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A page shown in the app's web screen (UPHKWebActivity, a UPHybridFragment) calls a plugin
 * through the page bridge and gets its answer as window.nativeCallback(id, status, json).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UPHybridFragmentTest {

    /**
     * Depth-first search in child order; returns the first WebView met, or null when the tree has
     * none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Posts a call the way the page script does and waits for the script the page gets back. */
    private static String call(ShadowWebView web, SystemWebEngine.BridgeInterface bridge, String request) {
        // Recorded before posting, so that a reply is recognised only as a script different from
        // this one.
        String before = web.getLastEvaluatedJavascript();
        bridge.postMessage(request);
        long end = System.currentTimeMillis() + 5000;
        String script = web.getLastEvaluatedJavascript();
        // Polls in 20 ms steps for up to 5 seconds; if no new script arrives, the earlier script
        // or null is returned and the caller's assertion fails.
        while ((script == null || script.equals(before)) && System.currentTimeMillis() < end) {
            AppRunner.idle(20);
            script = web.getLastEvaluatedJavascript();
        }
        return script;
    }

    /**
     * Set by open and read by call and the tests, so open must run first in every test.
     */
    private ShadowWebView web;
    private SystemWebEngine.BridgeInterface bridge;
    private ActivityController<UPHKWebActivity> controller;

    /** Opens the web screen as UrlRouter does and finds the page's bridge. */
    private UPHKWebActivity open(String path) {
        String url = "http://" + System.getProperty("stub.host", "127.0.0.1") + ":" + System.getProperty("stub.port", "18080") + path;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UPHKWebActivity.class).putExtra(UPHKWebActivity.KEY_URL, url);
        controller = Robolectric.buildActivity(UPHKWebActivity.class, intent).setup();
        UPHKWebActivity activity = controller.get();
        AppRunner.idle(0);
        WebView webView = findWebView(activity.getWindow().getDecorView());
        assertNotNull("no web view", webView);
        web = shadowOf(webView);
        // Confirms the screen loaded exactly the URL passed in the intent.
        assertEquals(url, web.getLastLoadedUrl());
        bridge = (SystemWebEngine.BridgeInterface) web.getJavascriptInterface(SystemWebEngine.BRIDGE_NAME);
        assertNotNull("the page has no bridge", bridge);
        return activity;
    }

    /**
     * args is pasted inside the object after callbackId, so it must start with a comma; for
     * example, request("Storage.get", "2", ",\"key\":\"theme\"") gives a two-string array whose
     * second string is the quoted object {"callbackId":"2","key":"theme"}.
     */
    private static String request(String action, String id, String args) {
        return "[\"" + action + "\"," + org.json.JSONObject.quote("{\"callbackId\":\"" + id + "\"" + args + "}") + "]";
    }

    @Test
    public void pageCallsPluginAndGetsItsCallback() {
        UPHKWebActivity activity = open("/h5/index.html");
        String answer = call(web, bridge, request("App.getPackageID", "7", ""));
        // Status 0 means success; the JSON is passed as a quoted string, so its quotes arrive
        // escaped.
        assertEquals("javascript:window.nativeCallback(7,0,\"{\\\"ret\\\":\\\"" + activity.getPackageName() + "\\\"}\")", answer);

        // an action no plugin has is answered with an error to the same callback
        answer = call(web, bridge, request("App.fly", "8", ""));
        assertTrue(answer, answer.startsWith("javascript:window.nativeCallback(8,-1,") && answer.contains("Action not found: fly"));
    }

    @Test
    public void pageRunsWhileShownAndPausesWithTheScreen() {
        open("/h5/index.html");
        assertTrue(web.wasOnResumeCalled());
        assertFalse("the page is paused while shown", web.wasOnPauseCalled());
        controller.pause();
        assertTrue(web.wasOnPauseCalled());
    }

    @Test
    public void pageStorageKeepsValuesUntilDeleted() {
        open("/h5/settings.html");
        assertTrue(call(web, bridge, request("Storage.set", "1", ",\"theme\":\"dark\"")).contains("(1,0,\"{\\\"ret\\\":0}\")"));
        assertTrue(call(web, bridge, request("Storage.get", "2", ",\"key\":\"theme\"")).contains("\\\"ret\\\":\\\"dark\\\""));
        call(web, bridge, request("Storage.delete", "3", ",\"key\":\"theme\""));
        // A deleted key reads back as an empty ret with status 0, not as an error.
        assertTrue(call(web, bridge, request("Storage.get", "4", ",\"key\":\"theme\"")).contains("(4,0,\"{\\\"ret\\\":\\\"\\\"}\")"));
    }
}
