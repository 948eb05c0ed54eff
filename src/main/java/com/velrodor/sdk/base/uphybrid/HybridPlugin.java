/*
 * Base class for native services that page script can call. initialize stores the service name,
 * activity provider and web view, then calls onAttached and onInit in that order. Calls arrive
 * through execute: the string form parses its arguments into a JSONObject and passes them to the
 * JSONObject form, which returns false unless a subclass overrides it. The other lifecycle hooks
 * are empty here and exist for subclasses to override.
 */
package com.velrodor.sdk.base.uphybrid;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HybridPlugin {
    
	private String serviceName;
    
	private ActivityProvider activityProvider;

	private UpWebView webView;

    private HashMap<String, Object> options;
    
    public final void initialize(String serviceName, ActivityProvider activityProvider, UpWebView webView) {
        // The assert runs only when assertions are enabled, and it expects initialize to be called
        // once per instance.
        assert this.activityProvider == null;
        
        this.serviceName = serviceName;
        this.activityProvider = activityProvider;
        this.webView = webView;
        onAttached(activityProvider, webView);
        onInit();
    }
 
    public void setOptions(HashMap<String, Object> options) {
    	this.options = options;	
    }
    
    protected Context getContext() {
    	// activityProvider is set only by initialize, so calling this earlier throws
    	// NullPointerException.
    	return this.activityProvider.getActivity();
    }
    
    public boolean execute(String action, String jsonArgs, JsCallback callbackContext) throws JSONException {
    	// Throws JSONException when jsonArgs is not a JSON object, for example the text [1,2].
    	return this.execute(action, new JSONObject(jsonArgs), callbackContext);
	}
    
    public boolean execute(String action, JSONObject args, JsCallback callbackContext) throws JSONException {
    	return false;
    }
    
    protected void onInit() {
    	
    }
    
    public void onDestroy() {
    	
    }


    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    	
    }
    
    public void setCallbackContext(JsCallback callbackContext) {
    	
    }

    public void onAttached(ActivityProvider activityProvider, UpWebView webView) {
    	
    }


}
