package com.velrodor.sdk.hybrid.engine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velrodor.sdk.hybrid.HybridPlugin;

/**
 * The web view of a hybrid page behind one interface, so the page host does not depend on the
 * browser core. Pages call plugins through the engine's {@link com.velrodor.sdk.hybrid.JsBridge};
 * the engine reports page events to its {@link WebViewCallback}.
 */
public abstract class WebEngine {

    /** What the page host is told and asked by the engine. */
    public interface WebViewCallback {
        void startActivity(Intent intent);

        void startActivityForResult(Intent intent, int requestCode);

        void requestPermissions(String[] permissions, int requestCode);

        void onPageLoadStarted();

        void onPageLoadProgressChanged(int newProgress);

        void onPageLoadFinished();

        /** True when the host handled the URL itself, so the page does not load it. */
        boolean shouldOverrideUrl(String url);

        void onPageLoadError(int errorCode);

        void onHistoryChange();

        /** The third value is the download's MIME type, which hosts check (e.g. for PDF). */
        void onDownloadUrl(String url, String userAgent, String mimeType);

        boolean onJsAlert(String url, String message, JsResult result);

        boolean onJsConfirm(String url, String message, JsResult result);

        boolean onJsPrompt(String url, String message, String defaultValue, PromptCallback callback);

        void onShowCustomView(View view, CustomViewCallback callback);

        void onHideCustomView();

        void onUploadFile(FileChooserCallback callback, String mimeTypes, boolean cameraCapture);
    }

    /** Answer to a page's alert or confirm dialog. */
    public interface JsResult {
        void confirm();

        void cancel();
    }

    /** Answer to a page's prompt dialog. */
    public interface PromptCallback {
        void confirm(String value);

        void cancel();
    }

    /** Tells the engine that a full-screen view (video) was closed. */
    public interface CustomViewCallback {
        void onHidden();
    }

    /** Answer to a page's file input. */
    public interface FileChooserCallback {
        /** The chosen file; null when nothing was chosen. */
        void onFileSelected(Uri file);
    }

    public interface ScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public interface StringCallback {
        void onResult(String result);
    }

    public abstract View getView();

    /** The browser view itself (the same object as {@link #getView()}). */
    public abstract View getWebView();

    public abstract void setCallback(WebViewCallback callback);

    /** Loads {@code url} with the request headers set by {@link #putParam}. */
    public abstract void loadUrl(String url);

    /** Appends {@code userAgent} (the hybrid SDK's "UPHybridSDK/…" token) to the browser's user agent. */
    public abstract void loadData(String userAgent);

    public abstract void reload();

    /** Goes back in the page history; false when there is no page to go back to. */
    public abstract boolean goBack();

    public abstract void goForward();

    public abstract boolean canGoBack();

    public abstract void clearHistory();

    public abstract String getUrl();

    public abstract String getTitle();

    public abstract void evaluateJavascript(String script, StringCallback callback);

    public abstract void addJavascriptInterface(Object object, String name);

    /** Sets a request header sent with every page load. */
    public abstract void putParam(String key, String value);

    public abstract void removeParam(String key);

    /** Makes a plugin callable from the page by its name. */
    public abstract void addPlugin(HybridPlugin plugin);

    public abstract void setScrollListener(ScrollListener listener);

    public abstract void setNestedScrollingEnabled(boolean enabled);

    /** Starts an activity for a plugin; the result comes back through {@link #onActivityResult}. */
    public abstract void startActivityForResult(Intent intent, int requestCode);

    /** Asks for permissions for a plugin; the answer comes back through {@link #onRequestPermissionsResult}. */
    public abstract void requestPermissions(String[] permissions, int requestCode);

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
