/*
 * Base for one share request's handler: ShareManager builds it with a unique key, then calls
 * start, share and, after a result or timeout, stop.
 */
package com.velrodor.sdk.open.share;

import android.content.Context;

import com.velrodor.sdk.open.OpenSdk;
import com.velrodor.sdk.open.model.PayRequest;

abstract class ShareHandler {
    final ShareManager manager;
    final Context context;
    final String key;
    final OpenSdk.PayCallback callback;
    final int shareType;

    public ShareHandler(ShareManager manager, Context context, String key, OpenSdk.PayCallback callback, int shareType) {
        this.manager = manager;
        // Only the application context is held, so receivers are registered against it rather than
        // against the caller's context.
        this.context = context.getApplicationContext();
        this.key = key;
        this.callback = callback;
        this.shareType = shareType;
    }

    public abstract void start();

    public abstract void share(PayRequest request);

    public abstract void stop();
}
