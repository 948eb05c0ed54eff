/*
 * Receives page, progress, title and full-screen view events that UpWebViewClient and
 * UpChromeClient pass through UpWebView's notify methods. The value returned by
 * shouldOverrideUrlLoading decides whether the WebView skips loading that URL.
 */
package com.velrodor.sdk.base.uphybrid;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public interface HybridCallback {

	void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    boolean shouldOverrideUrlLoading(WebView view, String url);

    void onProgressChanged(WebView webView, int newProgress);
    
    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);
    
    void onHideCustomView();
    
    void onReceivedTitle(WebView webView, String title);
    
    
}
