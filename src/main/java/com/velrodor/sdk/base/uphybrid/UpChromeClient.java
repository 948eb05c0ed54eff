package com.velrodor.sdk.base.uphybrid;

import android.text.TextUtils;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpChromeClient extends WebChromeClient {

	public UpChromeClient(UpWebView webView){
		this.webView = webView;
	}
	
	@Override
	public boolean onJsPrompt(WebView view, String url, String message,
			String defaultValue, JsPromptResult result) {
        
        String service = null;
        String action = null;
        String callbackId = null;
        String argsStr = null;
        
        // Bridge calls arrive as up://["service.action","{args}"]
        if(defaultValue != null && defaultValue.startsWith("up://")) {
			try {
				JSONArray array = new JSONArray(defaultValue.substring("up://".length()));
				// An array of any other length skips parsing, but executeCall is still called with
				// every field null.
				if (array.length() == 2) {
					String cmd = array.getString(0);
					String argStr = array.getString(1);
					if (!TextUtils.isEmpty(cmd)) {
						String[] parts = cmd.split("\\.");
						// The command must split into exactly two dot-separated parts:
						// "camera.scan" gives service camera and action scan, while "a.b.c" or
						// "scan" leaves both null.
						if (parts.length == 2) {
							service = parts[0];
							action = parts[1];
						}
					}
					if (!TextUtils.isEmpty(argStr)) {
						JSONObject argObj = new JSONObject(argStr);
						// callbackId is removed from the arguments so the plugin receives only its
						// own fields. For example, {"callbackId":"3","q":1} yields callbackId "3"
						// and args {"q":1}.
						if (argObj.has("callbackId")) {
							callbackId = argObj.getString("callbackId");
							argObj.remove("callbackId");
						}
						argsStr = argObj.toString();
					}
				}
				
				this.webView.executeCall(service, action, callbackId, argsStr);
				// Confirming completes the prompt so the page's prompt() call returns. Returning
				// true tells the WebView the prompt was handled, so no dialog is shown.
				result.confirm();
				return true;
			} catch (JSONException e) {
				e.printStackTrace();
				// Malformed JSON skips executeCall, and returning false hands the prompt back to
				// the WebView's default handling.
				return false;
			}

        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
	}
	
	
    @Override
	public void onProgressChanged(WebView view, int newProgress) {
    	this.webView.notifyProgressChanged(view, newProgress);
	}

	@Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        this.webView.notifyShowCustomView(view, callback);
        super.onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
    	this.webView.notifyHideCustomView();
        super.onHideCustomView();
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
	    this.webView.notifyReceivedTitle(view, title);
	}

	private UpWebView webView;
	
}
