/*
 * Routes calls from page script to native plugins and sends their results back as script.
 * Requests, results and events enter through dispatchRequest, postResult and postEvent, each of
 * which only posts a message to a main-looper Handler, so parsing, plugin dispatch and
 * evaluateJavascript all run on the main thread in posting order. Plugins are kept in a map keyed
 * by pluginName. Activity and permission requests they start get a bridge-generated id stored in
 * pendingRequests, and the host must forward onActivityResult and onRequestPermissionsResult so
 * the id can be mapped back to the plugin and its callbackId. Lifecycle calls fan out to every
 * plugin until onDestroy sets destroyed.
 */
package com.velrodor.sdk.hybrid;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SparseArrayCompat;
import android.text.TextUtils;

import com.velrodor.sdk.hybrid.engine.WebEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsBridge implements Handler.Callback {

    /**
     * Shared by every bridge instance and backed by a single thread, so background work from all
     * bridges runs one task at a time in submission order; created by the first constructor call.
     */
    private static ExecutorService executor = null;

    private final Context context;
    private final WebEngine engine;
    /**
     * Plugins keyed by pluginName; the service part of a request must match one of these keys
     * exactly.
     */
    private final Map<String, HybridPlugin> services;
    private final Handler handler;
    /**
     * Reused for every script built in handleMessage; it is only touched there, on the main
     * thread, and each use clears it first.
     */
    private final StringBuilder builder;
    /**
     * Maps a generated request id to the plugin name, callbackId and the plugin's own requestCode,
     * so the plugin gets its own code back rather than the generated id.
     */
    private final SparseArrayCompat<PendingRequest> pendingRequests;

    /**
     * Next id to hand out; cycles through 1000 to 32766 (see storePendingRequest).
     */
    private int nextRequestId = 1000;

    /**
     * Set once by onDestroy and never cleared; once true, lifecycle forwarding, posting, and
     * activity and permission requests do nothing.
     */
    private boolean destroyed = false;

    public JsBridge(Context context, WebEngine engine) {
        this.context = context;
        this.engine = engine;

        this.services = new HashMap<>(4);
        if (executor == null) {
            synchronized (JsBridge.class) {
                if (executor == null) {
                    executor = Executors.newSingleThreadExecutor();
                }
            }
        }

        // Bound to the main looper with this object as callback, so every posted message is
        // handled in handleMessage on the main thread whichever thread posted it.
        this.handler = new Handler(Looper.getMainLooper(), this);
        this.builder = new StringBuilder(256);
        this.pendingRequests = new SparseArrayCompat<>();

        // Every bridge starts with a plugin named UPEvent whose onAction accepts any action and
        // does nothing, so such calls never produce an Action not found error.
        addService(new EventService());
    }

    /**
     * Registers the plugin under its pluginName, replacing any earlier plugin with the same name
     * in the map, and attaches it to this bridge's context and to this bridge.
     */
    public void addService(HybridPlugin service) {
        services.put(service.pluginName, service);
        service.attach(context, this);
    }

    /**
     * Drops all pending activity and permission entries, so results arriving later find no entry
     * and are ignored, and removes every queued message: requests, results and events not yet
     * handled.
     */
    public void reset() {
        pendingRequests.clear();

        handler.removeCallbacksAndMessages(null);
    }

    public void onResume() {
        if (!destroyed) {
            for (HybridPlugin service : services.values()) {
                service.onResume();
            }
        }
    }

    public void onPause() {
        if (!destroyed) {
            for (HybridPlugin service : services.values()) {
                service.onPause();
            }
        }
    }

    public void onStart() {
        if (!destroyed) {
            for (HybridPlugin service : services.values()) {
                service.onStart();
            }
        }
    }

    public void onStop() {
        if (!destroyed) {
            for (HybridPlugin service : services.values()) {
                service.onStop();
            }
        }
    }

    /**
     * Looks up and removes the pending entry for requestCode; codes not issued by
     * storePendingRequest, or already consumed, are ignored. Exceptions from the plugin are
     * printed, not rethrown, so the host's call returns normally.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!destroyed) {
            PendingRequest request = takePendingRequest(requestCode);
            if (request != null) {
                HybridPlugin service = services.get(request.serviceName);
                if (service != null) {
                    try {
                        service.onActivityResult(request.callbackId, request.requestCode, resultCode, data);
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!destroyed) {
            PendingRequest request = takePendingRequest(requestCode);
            if (request != null) {
                HybridPlugin service = services.get(request.serviceName);
                if (service != null) {
                    // Granted only when the array is non-null, non-empty and every entry is
                    // PERMISSION_GRANTED; e.g. {GRANTED, DENIED} turns false at the second entry
                    // and stops, and an empty array gives false.
                    boolean allGranted = grantResults != null && grantResults.length > 0;
                    if (grantResults != null && grantResults.length > 0) {
                        for (int result : grantResults) {
                            allGranted &= (result == PackageManager.PERMISSION_GRANTED);
                            if (!allGranted) {
                                break;
                            }
                        }
                    }
                    try {
                        service.onPermissionResult(request.callbackId, request.requestCode, allGranted);
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Sets destroyed first so nothing the plugins post from their onDestroy gets queued, then
     * clears state and notifies every plugin; unlike the other lifecycle methods this one does not
     * skip when already destroyed.
     */
    public void onDestroy() {
        destroyed = true;
        reset();
        for (HybridPlugin service : services.values()) {
            service.onDestroy();
        }
    }

    /**
     * Entry point for page requests, given as JSON array text whose first item is Service.action
     * and second item is the argument object; parsing is deferred to handleMessage on the main
     * thread.
     */
    public void dispatchRequest(String request) {
        if (!destroyed) {
            handler.obtainMessage(100, request).sendToTarget();
        }
    }

    /**
     * Queues a plugin result to be turned into a window.nativeCallback script on the main thread.
     */
    public void postResult(JsCallback result) {
        if (!destroyed) {
            handler.obtainMessage(1000, result).sendToTarget();
        }
    }

    /**
     * Queues an event; its script comes from HybridEvent.toScript and is evaluated the same way as
     * results.
     */
    public void postEvent(HybridEvent hybridEvent) {
        if (!destroyed) {
            handler.obtainMessage(1001, hybridEvent).sendToTarget();
        }
    }

    /**
     * Launches through the engine with a generated request id instead of the plugin's requestCode,
     * so codes of different plugins cannot collide; onActivityResult maps the id back.
     */
    public void startActivity(String serviceName, String callbackId, Intent intent, int requestCode) {
        if (!destroyed) {
            int requestId = storePendingRequest(serviceName, callbackId, requestCode);
            engine.startActivityForResult(intent, requestId);
        }
    }

    /**
     * Asks only for the permissions not yet granted. When none are missing, including for a null
     * or empty array, the plugin's onPermissionResult is called at once and synchronously with
     * true, and no pending entry is stored.
     */
    public void requestPermissions(String serviceName, String callbackId, String[] permissions, int requestCode) {
        if (!destroyed) {
            List<String> deniedPermissions = null;
            if (permissions != null && permissions.length > 0) {
                deniedPermissions = new ArrayList<>(permissions.length);
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permission);
                    }
                }
            }
            if (deniedPermissions != null && !deniedPermissions.isEmpty()) {
                String[] deniedPermissionsArray = deniedPermissions.toArray(new String[deniedPermissions.size()]);
                int requestId = storePendingRequest(serviceName, callbackId, requestCode);
                engine.requestPermissions(deniedPermissionsArray, requestId);
            } else {
                HybridPlugin service = services.get(serviceName);
                if (service != null) {
                    try {
                        service.onPermissionResult(callbackId, requestCode, true);
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Does not check destroyed; runs on the shared single-thread executor.
     */
    public void runInBackground(Runnable runnable) {
        executor.execute(runnable);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Example: a first item App.getVersion and a second item {"callbackId":"7"} call
            // plugin App with action getVersion and callbackId 7. Any failure, including a missing
            // plugin or action, becomes an error result carrying whatever callbackId was read so
            // far, which is empty if parsing failed before the arguments were read.
            case 100:
                String request = (String) msg.obj;
                String callbackId = "";
                try {
                    JSONArray array = new JSONArray(request);
                    if (array.length() < 2) {
                        throw new IllegalArgumentException("Bad request argument: " + request);
                    }
                    String serviceActionName = array.getString(0);
                    // The second item is taken as text and parsed again into the argument object
                    // below.
                    String serviceActionArgs = array.getString(1);
                    String serviceName = null, actionName = null;
                    if (!TextUtils.isEmpty(serviceActionName)) {
                        // Splits on literal dots and uses only the first two parts, so a.b.c
                        // selects service a and action b; a name with no dot leaves both null and
                        // fails below.
                        String[] serviceActionArray = serviceActionName.split("\\.");
                        if (serviceActionArray != null && serviceActionArray.length >= 2) {
                            serviceName = serviceActionArray[0];
                            actionName = serviceActionArray[1];
                        }
                    }
                    JSONObject args = new JSONObject(serviceActionArgs);
                    // Read before validation so the error results thrown below can still reach the
                    // page's callback.
                    callbackId = args.optString("callbackId");

                    if (TextUtils.isEmpty(serviceName)) {
                        throw new IllegalArgumentException("Service name is empty");
                    }
                    if (TextUtils.isEmpty(actionName)) {
                        throw new IllegalArgumentException("Action name is empty");
                    }
                    HybridPlugin plugin = services.get(serviceName);
                    if (plugin == null) {
                        throw new IllegalArgumentException("Service not found: " + serviceName);
                    }
                    // Checked after the plugin lookup, so an unknown service is reported before a
                    // missing callbackId.
                    if (TextUtils.isEmpty(callbackId)) {
                        throw new IllegalArgumentException("callbackId is empty");
                    }
                    // A false return means the plugin has no such action.
                    boolean found = plugin.onAction(callbackId, actionName, args);
                    if (!found) {
                        throw new IllegalArgumentException("Action not found: " + actionName);
                    }
                } catch (Throwable ex) {
                    ex.printStackTrace();
                    // Posting instead of evaluating directly keeps error results in the same queue
                    // and order as normal results.
                    postResult(JsCallback.error(callbackId, ex.getMessage()));
                }
                break;
            case 1000:
                JsCallback callback = (JsCallback) msg.obj;
                try {
                    // Clears the previous script from the shared builder; without this, scripts
                    // would accumulate.
                    builder.setLength(0);
                    String script = callback.toScript(builder);
                    engine.evaluateJavascript(script, null);
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
                break;
            case 1001:
                HybridEvent hybridEvent = (HybridEvent) msg.obj;
                try {
                    builder.setLength(0);
                    String script = hybridEvent.toScript(builder);
                    engine.evaluateJavascript(script, null);
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
                break;
        }
        // Returning true marks every message as handled, including unknown what values, which are
        // ignored.
        return true;
    }

    /**
     * Returns the current id and advances the counter; once the counter reaches Short.MAX_VALUE
     * (32767) it restarts at 1000, so ids stay in 1000..32766. Example: handing out 32766 moves
     * the counter to 32767, which resets it, and the next id is 1000. An older entry with a reused
     * id is overwritten by put.
     */
    private int storePendingRequest(String serviceName, String callbackId, int requestCode) {
        int nextRequestId = this.nextRequestId++;
        if (this.nextRequestId >= Short.MAX_VALUE) {
            this.nextRequestId = 1000;
        }

        pendingRequests.put(nextRequestId, new PendingRequest(serviceName, callbackId, requestCode));

        return nextRequestId;
    }

    /**
     * Single-use lookup: the entry is removed when found, so a repeated result with the same id
     * returns null.
     */
    private PendingRequest takePendingRequest(int requestId) {
        int index = pendingRequests.indexOfKey(requestId);
        if (index >= 0) {
            PendingRequest request = pendingRequests.valueAt(index);
            pendingRequests.removeAt(index);
            return request;
        }
        return null;
    }

    /**
     * Immutable record of who started a request; its key is the generated id in pendingRequests.
     */
    class PendingRequest {
        final String serviceName;
        final String callbackId;
        final int requestCode;

        public PendingRequest(String serviceName, String callbackId, int requestCode) {
            this.serviceName = serviceName;
            this.callbackId = callbackId;
            this.requestCode = requestCode;
        }
    }

    /**
     * Built-in plugin registered by the constructor; reports every action as found without acting
     * on it.
     */
    class EventService extends HybridPlugin {

        public EventService() {
            super("UPEvent");
        }

        @Override
        public boolean onAction(String callbackId, String action, JSONObject args) throws JSONException {
            return true;
        }
    }
}
