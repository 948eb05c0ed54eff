package com.velrodor.sdk.base.uphybrid;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Plugins of an {@link UpWebView} by service name. A page call ({@code up://["Service.action",
 * "{args}"]}, see UpChromeClient) runs the plugin's execute; its answer, or an error when no plugin
 * takes the call, goes back to the page as {@code window.nativeCallback(id, status, json)}.
 */
public class JsBridge {

    private static final String TAG = "UpJsBridge";
    /** Status of an answer when no plugin took the call. */
    public static final int STATUS_ERROR = 1;

    private final UpWebView webView;
    private final ActivityHost activityHost;
    private final Map<String, HybridPlugin> plugins = new HashMap<>();

    public JsBridge(UpWebView webView, ActivityHost activityHost) {
        this.webView = webView;
        this.activityHost = activityHost;
    }

    /**
     * Registers under {@code service} a plugin of the class named {@code pluginClass}, made with its
     * no-argument constructor; {@code options} are handed to it.
     */
    public void addPlugin(String service, String pluginClass, HashMap<String, Object> options) {
        try {
            HybridPlugin plugin = (HybridPlugin) Class.forName(pluginClass).newInstance();
            plugin.initialize(service, activityHost, webView);
            plugin.setOptions(options);
            HybridPlugin old = plugins.put(service, plugin);
            if (old != null) {
                old.onDestroy();
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot create plugin " + pluginClass, e);
        }
    }

    public HybridPlugin getPlugin(String service) {
        return plugins.get(service);
    }

    /** Runs a page call; unknown services and actions are answered with an error. */
    public void exec(String service, String action, String callbackId, String rawArgs) throws JSONException {
        JsCallback callback = new JsCallback(callbackId, webView, null, false);
        HybridPlugin plugin = service == null ? null : plugins.get(service);
        boolean handled = false;
        if (plugin != null && action != null) {
            handled = plugin.execute(action, rawArgs == null ? "{}" : rawArgs, callback);
        }
        if (!handled && callbackId != null) {
            JSONObject error = new JSONObject();
            error.put("error", plugin == null ? "Service not found: " + service : "Action not found: " + action);
            callback.deliver(new PluginResult(STATUS_ERROR, error));
        }
    }

    /** Hands an activity result to every plugin. */
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent intent) {
        for (HybridPlugin plugin : plugins.values()) {
            plugin.onActivityResult(requestCode, resultCode, intent);
        }
    }

    public void release() {
        for (HybridPlugin plugin : plugins.values()) {
            plugin.onDestroy();
        }
        plugins.clear();
    }
}
