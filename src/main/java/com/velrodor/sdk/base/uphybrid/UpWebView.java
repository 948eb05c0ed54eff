/*
 * A WebView that sets itself up as a hybrid container. Construction installs UpWebViewClient and
 * UpChromeClient, configures settings, and builds the ActivityHost, JsMessageQueue and JsBridge
 * that share this view. Page script reaches native code through UpChromeClient's prompt handling,
 * which calls executeCall. Plugin replies come back through sendResult into the message queue,
 * which loads them as javascript: URLs. Page and chrome events flow from the two clients into the
 * notify methods, which hand them to an optional HybridCallback. After destroy, both loadUrl
 * overloads do nothing.
 */
package com.velrodor.sdk.base.uphybrid;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * web 调用接口
 *
 */

public class UpWebView extends WebView {

	private UpWebViewClient viewClient;
	private UpChromeClient chromeClient;
	/**
	 * executeCall pauses this queue during each bridge call.
	 */
	private JsMessageQueue messageQueue;
	private ActivityHost activityHost;
	private JsBridge jsBridge;
	/**
	 * Set by destroy and checked by both loadUrl overloads.
	 */
	private boolean destroyed;
	/**
	 * Optional receiver for forwarded events; each notify method checks it for null, so it may
	 * stay unset.
	 */
	private HybridCallback hybridCallback;
	
	public UpWebView(Context context) {
		this(context, null);
	}
	
    public UpWebView(Context context, AttributeSet attrs) {
    	super(context, attrs);
    	init();
    }

    private void init() {
    	 viewClient = new UpWebViewClient(this);
    	 chromeClient = new UpChromeClient(this);
         this.setWebViewClient(viewClient);
         this.setWebChromeClient(chromeClient);
         configureSettings();
         // The cast requires the view to be created with an Activity context; any other Context
         // throws ClassCastException here.
         this.activityHost = new ActivityHost((Activity) this.getContext());
         // The queue and the bridge are both built on activityHost, and the host then receives the
         // bridge, so the host has to be created before either of them.
         messageQueue = new JsMessageQueue(this, this.activityHost);
         jsBridge = new JsBridge(this, this.activityHost);
         activityHost.setJsBridge(jsBridge);
         // removeJavascriptInterface exists only from API 11, hence the version check.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
             this.removeUnsafeJavascriptInterfaces();
         }
    }


    
    @SuppressLint("SetJavaScriptEnabled")
    private void configureSettings() {
        // A scale of 0 leaves the initial zoom to the WebView's default behaviour.
        this.setInitialScale(0);
        this.setVerticalScrollBarEnabled(false);
        WebSettings settings = this.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        try {
            // setNavDump is looked up by reflection; if it is absent, NoSuchMethodException is
            // caught and only logged.
            Method navDumpMethod = WebSettings.class.getMethod("setNavDump", new Class[]{Boolean.TYPE});
            Log.d(TAG, "UpWebView is running on device made by: " + Build.MANUFACTURER);
            // Enabled only below API 11 and only when the manufacturer string contains HTC.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && Build.MANUFACTURER.contains("HTC")) {
                navDumpMethod.invoke(settings, new Object[]{Boolean.valueOf(true)});
            }
        } catch (NoSuchMethodException e) {
            Log.d(TAG, "We are on a modern version of Android, we will deprecate HTC 2.3 devices in 2.8");
        } catch (IllegalArgumentException e) {
            Log.d(TAG, "Doing the NavDump failed with bad arguments");
        } catch (IllegalAccessException e) {
            Log.d(TAG, "This should never happen: IllegalAccessException means this isn\'t Android anymore");
        } catch (InvocationTargetException e) {
            Log.d(TAG, "This should never happen: InvocationTargetException means this isn\'t Android anymore.");
        }

        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // One private app directory serves as the database, geolocation and app-cache path.
        String databasePath = this.getContext().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(databasePath);
        // Flag 2 is ApplicationInfo.FLAG_DEBUGGABLE, so remote debugging is switched on only for
        // debuggable apps on API 19 and later.
        if ((this.getContext().getApplicationContext().getApplicationInfo().flags & 2) != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.enableDebugging();
        }

        settings.setGeolocationDatabasePath(databasePath);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // 5242880 bytes is 5 × 1024 × 1024, or 5 MB.
        settings.setAppCacheMaxSize(5242880L);
        settings.setAppCachePath(databasePath);
        settings.setAppCacheEnabled(true);
    }

    @TargetApi(19)
    private void enableDebugging() {
    	try {
            // This static setting applies to every WebView in the app process, not just this one.
            WebView.setWebContentsDebuggingEnabled(true);
        } catch (IllegalArgumentException e) {
            Log.d(TAG, "You have one job! To turn on Remote Web Debugging! YOU HAVE FAILED! ");
            e.printStackTrace();
        }
    }


	public void setUpHybridCallback(HybridCallback hybridCallback) {
    	this.hybridCallback = hybridCallback;
    }
    
    public void addPlugin(String service, String pluginClass, HashMap<String, Object> options) {
    	this.jsBridge.addPlugin(service, pluginClass, options);
    }

    /**
     * The third argument becomes the queue's event flag: true sends window.nativeFireEvent and
     * false sends window.nativeCallback. JsCallback.deliver passes its keepCallback here.
     */
    public void sendResult(PluginResult result, String expectedCallbackId, boolean debug) {
        this.messageQueue.enqueueResult(result, expectedCallbackId, debug);
    }
    
    /**
     * Pausing during exec holds back results a plugin sends synchronously, and they are flushed
     * once exec returns. The finally block unpauses even if exec throws. Any Throwable from exec
     * is printed and swallowed, so the declared JSONException does not come from exec, and
     * UpChromeClient goes on to confirm the prompt.
     */
    public void executeCall(String service, String action, String callbackId, String rawArgs) throws JSONException {
         this.messageQueue.setPaused(true);
         try{
        	 this.jsBridge.exec(service, action, callbackId, rawArgs);
         }catch(Throwable t){
        	t.printStackTrace();
         }finally{
        	this.messageQueue.setPaused(false); 
         }
    }

    /**
     * Passes teardown to the bridge; it neither destroys the view nor clears the message queue.
     */
    public void release() {
    	if (this.jsBridge != null) {
            this.jsBridge.release();
        }
    }
    
    @Override
    public void destroy() {
    	// The flag is set before super.destroy, so later loadUrl calls, including queued
    	// javascript: results, return without touching the destroyed view.
    	this.destroyed = true;
    	super.destroy();
    }
    
    @Override
    public void loadUrl(String url) {
    	 if(this.destroyed) {
             return;
         }
         super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> extraHeaders) {
    	if(this.destroyed) {
            return;
        }
        super.loadUrl(url, extraHeaders);
    }
    

    // WebViewClient
    public void notifyPageStarted(WebView webView, String url, Bitmap favicon) {
    	if (hybridCallback != null) {
    		hybridCallback.onPageStarted(webView, url, favicon);
    	}
    }
    
    
    public void notifyPageFinished(WebView webView, String url) {
    	if (hybridCallback != null) {
    		hybridCallback.onPageFinished(webView, url);
    	}
    }
    
    /**
     * Without a callback, false lets the WebView load the URL itself.
     */
    public boolean notifyShouldOverrideUrlLoading(WebView webView, String url) {
    	if (hybridCallback != null) {
    		return hybridCallback.shouldOverrideUrlLoading(webView, url);
    	}
    	return false;
    }
    
    // ChromeClient
	public void notifyProgressChanged(WebView webView, int newProgress) {
		if (hybridCallback != null) {
			hybridCallback.onProgressChanged(webView, newProgress);
		}
	}
	
	public void notifyShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
		if (hybridCallback != null) {
			hybridCallback.onShowCustomView(view, callback);
		}
	}
	
	public void notifyHideCustomView() {
		if (hybridCallback != null) {
			hybridCallback.onHideCustomView();
		}
	}
	
	public void notifyReceivedTitle(WebView webView, String title) {
		if (hybridCallback != null) {
			hybridCallback.onReceivedTitle(webView, title);
		}
	}
	
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void removeUnsafeJavascriptInterfaces() {
        this.removeJavascriptInterface("searchBoxJavaBridge_");
        this.removeJavascriptInterface("accessibility");
        this.removeJavascriptInterface("accessibilityTraversal");
    }
    
    private static final String TAG = "UpWebView";
  
}
