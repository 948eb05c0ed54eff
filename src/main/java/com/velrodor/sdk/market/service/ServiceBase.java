/*
 * Base for background services driven by a Handler. Subclasses queue messages, handle them in
 * handleMessage and record progress in the shared state byte.
 */
package com.velrodor.sdk.market.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velrodor.base.context.ContextUtil;

public abstract class ServiceBase implements Handler.Callback {
    static final byte STATE_NONE = 0;
    static final byte STATE_STARTED = 1;
    static final byte STATE_DONE = 2;
    static final byte STATE_FAILED = 3;

    final Context context;
    Handler handler;

    byte state = STATE_NONE;


    ServiceBase(Context context) {
        this.context = context;
    }

    /**
     * Rejects the main looper, so blocking work in handleMessage runs off the UI thread. The
     * one-argument constructor leaves handler null for the subclass to set.
     */
    ServiceBase(Context context, Looper looper) {
        if (looper == Looper.getMainLooper()) {
            throw new IllegalArgumentException("looper cannot be main looper !");
        }
        this.context = ContextUtil.getAppContext(context);
        this.handler = new Handler(looper, this);
    }

    public abstract void start();

    @Override
    public boolean handleMessage(Message msg) {
        return true;
    }

    /**
     * True only while a run is in progress. After DONE or FAILED, the start() implementations
     * proceed again.
     */
    boolean isStarted() {
        return state == STATE_STARTED;
    }

    public boolean isFailed() {
        return state == STATE_FAILED;
    }

}
