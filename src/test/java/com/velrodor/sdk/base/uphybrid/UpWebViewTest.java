package com.velrodor.sdk.base.uphybrid;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;

import com.zalronor.securities.AppRunner;
import com.velrodor.upadv.hybrid.activity.UPWebViewActivity;

import org.junit.Test;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A page in the advisor web screen (UPWebViewActivity, an UpWebView) calls the APP bridge
 * through its up:// prompt and gets the answer as window.nativeCallback(id, status, json).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpWebViewTest {

    private static UpWebView find(View view) {
        if (view instanceof UpWebView) {
            return (UpWebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                UpWebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A prompt result as the browser makes one: confirm() tells the browser's (here empty) receiver. */
    private static JsPromptResult newPromptResult() {
        try {
            Class<?> receiver = Class.forName("android.webkit.JsResult$ResultReceiver");
            Object noop = Proxy.newProxyInstance(receiver.getClassLoader(), new Class<?>[]{receiver}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    return null;
                }
            });
            Constructor<JsPromptResult> c = JsPromptResult.class.getDeclaredConstructor(receiver);
            c.setAccessible(true);
            return c.newInstance(noop);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends a prompt as the page's script does and waits for the script the page gets back. */
    private static String prompt(UpWebView webView, String call) {
        ShadowWebView web = shadowOf(webView);
        String before = web.getLastLoadedUrl();
        JsPromptResult result = newPromptResult();
        assertTrue(web.getWebChromeClient().onJsPrompt(webView, webView.getUrl(), "", "up://" + call, result));
        long end = System.currentTimeMillis() + 5000;
        String url = web.getLastLoadedUrl();
        while (url.equals(before) && System.currentTimeMillis() < end) {
            AppRunner.idle(20);
            url = web.getLastLoadedUrl();
        }
        return url;
    }

    @Test
    public void pageCallsBridgeAndGetsItsCallback() {
        String page = "http://" + System.getProperty("stub.host", "127.0.0.1") + ":" + System.getProperty("stub.port", "18080") + "/adv/page.html";
        // Fresco (started by the advisor screens) looks for native libraries where a device keeps them
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UPWebViewActivity.class).putExtra("url", page);
        UPWebViewActivity activity = Robolectric.buildActivity(UPWebViewActivity.class, intent).setup().get();
        AppRunner.idle(0);
        UpWebView webView = find(activity.getWindow().getDecorView());
        assertNotNull("no UpWebView", webView);

        String answer = prompt(webView, "[\"APP.getUserInfo\",\"{\\\"callbackId\\\":\\\"5\\\"}\"]");
        assertTrue(answer, answer.startsWith("javascript:window.nativeCallback(5,0,'{") && answer.contains("isLogin"));

        // a service the page never registered is answered with an error
        answer = prompt(webView, "[\"Pay.start\",\"{\\\"callbackId\\\":\\\"6\\\"}\"]");
        assertTrue(answer, answer.startsWith("javascript:window.nativeCallback(6,1,") && answer.contains("Service not found: Pay"));
    }
}
