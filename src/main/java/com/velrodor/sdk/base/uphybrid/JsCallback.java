/*
 * Represents one pending script callback. deliver gives a PluginResult to UpWebView.sendResult
 * with the stored callbackId and passes keepCallback on as the queue's event flag. When
 * keepCallback is set, deliver first stamps the result with resultCallbackId, which the queue then
 * writes as the event name.
 */
package com.velrodor.sdk.base.uphybrid;

import org.json.JSONObject;

public class JsCallback {
	
	private String callbackId;
	
	private UpWebView webView;
	
	private String resultCallbackId;
	
	private boolean keepCallback;
	
	public JsCallback(String callbackId, UpWebView webView, String callbackContextId, boolean keepCallback){
		this.callbackId = callbackId;
		this.webView = webView;
		this.resultCallbackId = callbackContextId;
		this.keepCallback = keepCallback;
		
	}
	
	public void deliver(PluginResult cr) {
		if (this.keepCallback) {
			cr.setCallbackId(this.resultCallbackId);
	    }
	    this.webView.sendResult(cr, this.callbackId, this.keepCallback);
	 }
	
	public void sendSuccess(JSONObject content) {
		// Status 0 becomes the second argument of window.nativeCallback.
		this.deliver(new PluginResult(0, content));
	}
	
}
