/*
 * Buffers plugin results and turns each one into a javascript: URL that calls
 * window.nativeCallback or window.nativeFireEvent in the page. Adding a message flushes the queue
 * at once unless it is paused. UpWebView.executeCall pauses the queue around each bridge call, and
 * unpausing flushes anything added in the meantime. A flush posts a Runnable to the activity's UI
 * thread; holding the queue's monitor, it drains the pending messages and loads each script into
 * the web view.
 */
package com.velrodor.sdk.base.uphybrid;

import android.util.Log;

import java.util.LinkedList;

public class JsMessageQueue {
	
	private final UpWebView webView;
	
	private final ActivityProvider activityProvider;
	
	/**
	 * Guarded by this queue's monitor; every read and change of the list happens inside
	 * synchronized(this).
	 */
	private final LinkedList<JsMessageQueue.QueuedMessage> pending = new LinkedList();
	
	private boolean paused;
	
	public JsMessageQueue(UpWebView webView, ActivityProvider activityProvider){
		this.activityProvider = activityProvider;
		this.webView = webView;
		this.clear();
	}
	
	 public void clear() {
	        synchronized(this) {
	            this.pending.clear();
	        }
	 }

	/**
	 * usePolling is stored as the message's isEvent flag, so true produces a nativeFireEvent call
	 * instead of nativeCallback. A null callbackId is logged with a stack trace and the result is
	 * dropped.
	 */
	public void enqueueResult(PluginResult cr, String callbackId, boolean usePolling) {
        if(callbackId == null) {
            Log.e("JsMessageQueue", "Got plugin result with no callbackId", new Throwable());
        } else {
            this.enqueue(new JsMessageQueue.QueuedMessage(cr, callbackId, usePolling));
        }
    }
	
	private void enqueue(JsMessageQueue.QueuedMessage jsMessage) {
        synchronized(this) {
            this.pending.add(jsMessage);
            if(!this.paused) {
                this.flushQueue();
            }

        }
    }
	
	public void setPaused(boolean value) {
        // A second pause in a row is only logged. There is no nesting count, so a single unpause
        // fully resumes the queue.
        if(this.paused && value) {
            Log.e("JsMessageQueue", "nested call to setPaused detected.", new Throwable());
        }

        this.paused = value;
        // Unpausing flushes whatever was added while paused; with an empty list no Runnable is
        // posted.
        if(!value) {
            synchronized(this) {
                if(!this.pending.isEmpty()) {
                    this.flushQueue();
                }
            }
        }

    }
	
	private void flushQueue() {
		
        // Each flush posts its own Runnable. The first one to run drains everything pending, so
        // later ones may find the list empty and return at size 0.
        this.activityProvider.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                synchronized(JsMessageQueue.this) {
                    // The monitor is held for the whole drain, so enqueue calls from other threads
                    // wait until every message has been loaded.
                    int size = JsMessageQueue.this.pending.size();
                    if(size == 0) {
                        return;
                    }

                    for(int i = 0; i < size; ++i) {
                        JsMessageQueue.QueuedMessage message = (JsMessageQueue.QueuedMessage)JsMessageQueue.this.pending.removeFirst();
                        StringBuilder builder = new StringBuilder();
                        message.appendScript(builder);
                        // UpWebView.loadUrl returns without loading once the view is destroyed, so
                        // results drained after destroy are removed from the list but never reach
                        // the page.
                        JsMessageQueue.this.webView.loadUrl("javascript:" + builder.toString());
                    }
                }
            }
        });
        
    }
	
	 /**
	  * Immutable pairing of a result, the id it answers, and the choice between event form and
	  * callback form. The constructor rejects a null id or result with NullPointerException.
	  */
	 private static class QueuedMessage {
	        final PluginResult result;
	        final String callbackId;
	        final boolean isEvent;

	        QueuedMessage(PluginResult result, String callbackId, boolean isEvent) {
	            if(callbackId == null || result == null) {
	                throw new NullPointerException();
	            }

	            this.callbackId = callbackId;
	            this.result = result;
	            this.isEvent = isEvent;
	        }
	        
	        void appendScript(StringBuilder builder) {
	        	if (this.isEvent) {
	        		// Event form uses the result's own callbackId, set by JsCallback.deliver, as
	        		// the event name rather than the queued callbackId. For example, name onScan
	        		// with message {"a":1} yields window.nativeFireEvent('onScan','{"a":1}').
	        		builder.append("window.nativeFireEvent(").append('\'').append(escape(result.getCallbackId())).append('\'').append(',').append('\'').append(escape(result.getMessage())).append('\'').append(")");
	        	} else {
	        		int status = result.getStatus();
	        		builder.append("window.nativeCallback(");
	        		// Numeric ids are written bare so the page receives a number. For an empty
	        		// result, "17" gives window.nativeCallback(17,0,'{}'), while "cb1" gives
	        		// window.nativeCallback('cb1',0,'{}').
	        		if (isInteger(callbackId)) {
	        			builder.append(callbackId);
	        		} else {
	        			builder.append('\'').append(escape(callbackId)).append('\'');
	        		}
	        		builder.append(',').append(status).append(',').append('\'').append(escape(result.getMessage())).append('\'').append(')');
	        	}
	        }
	        
	        // Escapes backslashes, single quotes, line breaks and percent signs for use inside a single-quoted JS string literal in a javascript: URL
	        private static String escape(String value) {
	        	if (value == null) {
	        		return null;
	        	}
	        	// Backslashes are doubled first so the backslashes added by the later replacements
	        	// are not escaped again; for example it's 5% becomes it\'s 5\x25.
	        	return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r").replace("%", "\\x25");
	        }
	        
	        private static boolean isInteger(String value) {
	        	// Accepts an optional leading minus followed by at least one ASCII digit: "" and
	        	// "-" return false, while "-42" returns true. Length is not bounded, so the digits
	        	// may exceed the int range.
	        	int start = value.startsWith("-") ? 1 : 0;
	        	if (value.length() <= start) {
	        		return false;
	        	}
	        	for (int i = start; i < value.length(); i++) {
	        		char c = value.charAt(i);
	        		if (c < '0' || c > '9') {
	        			return false;
	        		}
	        	}
	        	return true;
	        }
	        
	    }
}
