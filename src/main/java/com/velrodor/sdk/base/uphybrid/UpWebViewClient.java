/*
 * Forwards page start, page finish and URL override decisions to UpWebView's notify methods, which
 * pass them on to the HybridCallback if one is set.
 */
package com.velrodor.sdk.base.uphybrid;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class UpWebViewClient extends WebViewClient {

	public UpWebViewClient(UpWebView webView){
		this.webView = webView;
	}


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    	webView.notifyPageStarted(view, url, favicon);
    }
	
    @Override
    public void onPageFinished(WebView view, String url) {
        this.webView.notifyPageFinished(view, url);
    }
	
	 @Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    return webView.notifyShouldOverrideUrlLoading(view, url);
	}

	@Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error cancels the load; no path proceeds past a certificate problem.
        handler.cancel();
	}
	
	private UpWebView webView;

}
