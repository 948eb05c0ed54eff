/*
 * Contract for the host app's ad backend: attaching and detaching an activity, tracking an event
 * with string parameters, and showing an ad by id with a boolean result.
 */
package com.velrodor.upadv.manager;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public interface AdService {

    void attachActivity(Activity activity);

    void trackEvent(String id, Map<String, String> obj);

    void detachActivity(Activity activity);

    boolean showAd(Context context, String id);
}
