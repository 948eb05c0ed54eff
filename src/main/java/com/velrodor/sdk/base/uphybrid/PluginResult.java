/*
 * Holds a status code and a JSON message for the page, plus an optional callbackId that
 * JsMessageQueue uses as the event name in event form.
 */
package com.velrodor.sdk.base.uphybrid;

import android.text.TextUtils;

import org.json.JSONObject;

public class PluginResult {

	private String callbackId;
	
	private String message;
	
	private final int status;
	
	public PluginResult(int status, JSONObject content) {
		this.status = status;
		// Null content becomes an empty string, which getMessage reports as "{}".
		this.message = content != null? content.toString(): "";
	}
    

	public int getStatus() {
		return this.status;
	}
	
    public String getMessage() {
        return TextUtils.isEmpty(this.message)?"{}":this.message;
    }
    
    public void setCallbackId(String callbackId) {
    	this.callbackId = callbackId;
    }
    
    public String getCallbackId() {
    	return this.callbackId;
    }

}
