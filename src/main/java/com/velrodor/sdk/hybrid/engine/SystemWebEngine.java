/*
 * Runs web pages in an Android WebView and passes its events on to one WebViewCallback set by the
 * host. Page messages enter through a JavaScript interface object and go to a JsBridge. The bridge
 * also receives the plugins and every lifecycle, activity result and permission result that the
 * engine relays. Extra request headers kept in a map go with each ordinary page load. The inner
 * WebViewClient and WebChromeClient turn WebView callbacks into callback calls, each checking for
 * null, so the engine works before setCallback.
 */
package com.velrodor.sdk.hybrid.engine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velrodor.sdk.hybrid.HybridPlugin;
import com.velrodor.sdk.hybrid.JsBridge;

import java.util.HashMap;
import java.util.Map;

/**
 * {@link WebEngine} on the system {@link WebView}. A page calls a plugin with
 * {@code window.UPHybridBridge.postMessage(JSON.stringify(["Service.action", JSON.stringify(args)]))}
 * where args carries a {@code callbackId}; the answer comes back as
 * {@code window.nativeCallback(callbackId, status, json)}.
 */
public class SystemWebEngine extends WebEngine {

    /** Name under which the page finds the bridge object. */
    public static final String BRIDGE_NAME = "UPHybridBridge";

    private final WebView webView;
    private final JsBridge jsBridge;
    private final Map<String, String> headers = new HashMap<>();
    private final boolean ignoreSslError;
    /**
     * This stays null until setCallback; every forward checks it, so events that arrive earlier
     * are dropped.
     */
    private WebViewCallback callback;
    private ScrollListener scrollListener;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public SystemWebEngine(Context context, boolean ignoreSslError, boolean debug) {
        this.ignoreSslError = ignoreSslError;
        // An anonymous subclass forwards each scroll change to scrollListener, which is read at
        // call time and so can be set later.
        webView = new WebView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                if (scrollListener != null) {
                    scrollListener.onScrollChanged(l, t, oldl, oldt);
                }
            }
        };
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        // Debugging is a static WebView switch, so it covers every WebView in the process, not
        // just this one; before KitKat it is left unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(debug);
        }
        jsBridge = new JsBridge(context, this);
        // The page sees this object as window.UPHybridBridge; only methods marked
        // @JavascriptInterface can be called from script.
        webView.addJavascriptInterface(new BridgeInterface(), BRIDGE_NAME);
        webView.setWebViewClient(new Client());
        webView.setWebChromeClient(new ChromeClient());
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not started here. The host gets the URL, user agent and MIME type
                // and decides; with no callback the link does nothing.
                if (callback != null) {
                    callback.onDownloadUrl(url, userAgent, mimetype);
                }
            }
        });
    }

    /** The object a page calls; requests go to the bridge on the main thread. */
    public final class BridgeInterface {
        /**
         * WebView calls this on its own background thread, not the UI thread, and the raw string
         * is passed on unparsed.
         */
        @JavascriptInterface
        public void postMessage(String request) {
            jsBridge.dispatchRequest(request);
        }
    }

    @Override
    public View getView() {
        return webView;
    }

    /**
     * getView and getWebView return the same WebView, which is the whole view of this engine.
     */
    @Override
    public View getWebView() {
        return webView;
    }

    @Override
    public void setCallback(WebViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void loadUrl(String url) {
        // javascript: URLs run script in the current page and are sent without headers. Other URLs
        // get a copy of the header map, so later putParam calls do not change a load already
        // requested.
        if (url != null && url.startsWith("javascript:")) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url, new HashMap<>(headers));
        }
    }

    @Override
    public void loadData(String userAgent) {
        // Appends the given text to the current user agent with a space, so "Base" and "X/1" give
        // "Base X/1". Each call appends again, so calling twice repeats the text.
        WebSettings settings = webView.getSettings();
        String base = settings.getUserAgentString();
        settings.setUserAgentString(base == null || base.length() == 0 ? userAgent : base + " " + userAgent);
    }

    @Override
    public void reload() {
        webView.reload();
    }

    @Override
    public boolean goBack() {
        // Returns whether it went back; false means there is no earlier page in the history.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void goForward() {
        webView.goForward();
    }

    @Override
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    @Override
    public void clearHistory() {
        webView.clearHistory();
    }

    @Override
    public String getUrl() {
        return webView.getUrl();
    }

    @Override
    public String getTitle() {
        return webView.getTitle();
    }

    @Override
    public void evaluateJavascript(String script, final StringCallback resultCallback) {
        // From KitKat the result reaches resultCallback. The older fallback runs the script as a
        // javascript: URL and never calls resultCallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, resultCallback == null ? null : new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    resultCallback.onResult(value);
                }
            });
        } else {
            webView.loadUrl(script.startsWith("javascript:") ? script : "javascript:" + script);
        }
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    @Override
    public void putParam(String key, String value) {
        // A null value is kept as an empty header and is sent with every later non-script load
        // until removeParam.
        headers.put(key, value == null ? "" : value);
    }

    @Override
    public void removeParam(String key) {
        headers.remove(key);
    }

    @Override
    public void addPlugin(HybridPlugin plugin) {
        jsBridge.addService(plugin);
    }

    @Override
    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        webView.setNestedScrollingEnabled(enabled);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (callback != null) {
            callback.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode) {
        if (callback != null) {
            callback.requestPermissions(permissions, requestCode);
        }
    }

    @Override
    public void onStart() {
        jsBridge.onStart();
    }

    @Override
    public void onResume() {
        webView.onResume();
        jsBridge.onResume();
    }

    @Override
    public void onPause() {
        webView.onPause();
        jsBridge.onPause();
    }

    @Override
    public void onStop() {
        jsBridge.onStop();
    }

    @Override
    public void onDestroy() {
        // The bridge is told first, while the WebView is still alive; after destroy the engine
        // must not be used again.
        jsBridge.onDestroy();
        webView.stopLoading();
        webView.destroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        jsBridge.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        jsBridge.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private final class Client extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // With no callback, or when the callback returns false, the WebView loads the URL
            // itself.
            return callback != null && callback.shouldOverrideUrl(url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // This runs on every page start, reloads included, before the host hears of it.
            jsBridge.reset();
            if (callback != null) {
                callback.onPageLoadStarted();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (callback != null) {
                callback.onPageLoadFinished();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (callback != null) {
                callback.onPageLoadError(errorCode);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This overload also reports failed sub-resources such as images, so only main-frame
            // failures reach the host as a page error.
            if (request.isForMainFrame() && callback != null) {
                callback.onPageLoadError(error.getErrorCode());
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (ignoreSslError) {
                handler.proceed();
            } else {
                handler.cancel();
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            // Fired on each history change, which lets the host update its back and forward state
            // through canGoBack.
            if (callback != null) {
                callback.onHistoryChange();
            }
        }
    }

    private final class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (callback != null) {
                callback.onPageLoadProgressChanged(newProgress);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {
            // Returning false lets the WebView show its own dialog. When the callback returns true
            // it must later confirm or cancel the wrapped result, because the page waits on it.
            return callback != null && callback.onJsAlert(url, message, wrap(result));
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final android.webkit.JsResult result) {
            return callback != null && callback.onJsConfirm(url, message, wrap(result));
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final android.webkit.JsPromptResult result) {
            // As with alerts, a handled prompt must be answered through confirm with the typed
            // value, or through cancel.
            return callback != null && callback.onJsPrompt(url, message, defaultValue, new PromptCallback() {
                @Override
                public void confirm(String value) {
                    result.confirm(value);
                }

                @Override
                public void cancel() {
                    result.cancel();
                }
            });
        }

        @Override
        public void onShowCustomView(View view, final WebChromeClient.CustomViewCallback viewCallback) {
            if (callback != null) {
                // The host gets the full-screen view, and calling onHidden tells the WebView it
                // was closed. With no callback the request is ignored.
                callback.onShowCustomView(view, new WebEngine.CustomViewCallback() {
                    @Override
                    public void onHidden() {
                        viewCallback.onCustomViewHidden();
                    }
                });
            }
        }

        @Override
        public void onHideCustomView() {
            if (callback != null) {
                callback.onHideCustomView();
            }
        }

        @Override
        public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
            if (callback == null) {
                return false;
            }
            String[] types = params.getAcceptTypes();
            String mimeTypes = types == null || types.length == 0 ? "" : types[0];
            callback.onUploadFile(new FileChooserCallback() {
                @Override
                public void onFileSelected(Uri file) {
                    // Returning true below binds the engine to answer filePathCallback once; a
                    // null file is passed on as null, which the WebView takes as a cancel.
                    filePathCallback.onReceiveValue(file == null ? null : new Uri[]{file});
                }
            }, mimeTypes, params.isCaptureEnabled());
            return true;
        }

        /**
         * Adapts the platform JsResult to the engine's JsResult; confirm and cancel pass straight
         * through.
         */
        private JsResult wrap(final android.webkit.JsResult result) {
            return new JsResult() {
                @Override
                public void confirm() {
                    result.confirm();
                }

                @Override
                public void cancel() {
                    result.cancel();
                }
            };
        }
    }
}
