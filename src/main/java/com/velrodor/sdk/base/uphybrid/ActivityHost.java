package com.velrodor.sdk.base.uphybrid;

import android.app.Activity;

/** Gives plugins of an {@link UpWebView} the activity that shows it. */
public class ActivityHost implements ActivityProvider {

    private final Activity activity;
    private JsBridge jsBridge;

    public ActivityHost(Activity activity) {
        this.activity = activity;
    }

    public void setJsBridge(JsBridge jsBridge) {
        this.jsBridge = jsBridge;
    }

    public JsBridge getJsBridge() {
        return jsBridge;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }
}
