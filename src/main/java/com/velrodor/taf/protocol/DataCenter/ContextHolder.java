/*
 * Keeps the application context of the given context and a servant name in final fields set once
 * at construction.
 */
package com.velrodor.taf.protocol.DataCenter;

import android.content.Context;

public final class ContextHolder {
    private final Context appContext;
    private final String servantName;

    public ContextHolder(Context context, String servantName) {
        appContext = context.getApplicationContext();
        this.servantName = servantName;
    }
}
