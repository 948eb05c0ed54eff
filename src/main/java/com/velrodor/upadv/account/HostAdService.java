package com.velrodor.upadv.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.velrodor.upadv.manager.AdService;
import com.zalronor.securities.user.activity.UPHKTFUserLoginActivity;

import org.json.JSONObject;

import java.util.Map;

/**
 * The app's answers to the advisor module's host messages (AdMessageBuilder): type 3 asks for a
 * login and opens the app's login screen. Purchase prompts (tips 6, circle 7) and the other
 * messages are not served by this app: they are logged and answered as not handled (unpaid).
 */
public class HostAdService implements AdService {
    private static final String TAG = "HostAdService";

    @Override
    public void attachActivity(Activity activity) {
    }

    @Override
    public void trackEvent(String id, Map<String, String> obj) {
        Log.d(TAG, "event " + id + " " + obj);
    }

    @Override
    public void detachActivity(Activity activity) {
    }

    @Override
    public boolean showAd(Context context, String id) {
        int type = -1;
        try {
            type = new JSONObject(id).optInt("type", -1);
        } catch (Exception e) {
            Log.d(TAG, "not a host message: " + id);
        }
        if (type == 3) {
            Intent intent = new Intent(context, UPHKTFUserLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
        Log.d(TAG, "host message not served: " + id);
        return false;
    }
}
