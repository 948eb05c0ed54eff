/*
 * Forwards H5 statistics calls to a TAFStatistics instance created in onInit, and replies to each
 * handled action with a null payload. onAction parses key, name, extras and value once, then
 * dispatches on the action. uiClick needs no key, while avg, count and sum are answered with an
 * error text when key is empty.
 */
package com.velrodor.sdk.hybrid.app;

import android.text.TextUtils;

import com.velrodor.sdk.hybrid.HybridPlugin;
import com.velrodor.taf.statistics.TAFStatistics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsPlugin extends HybridPlugin {

    private TAFStatistics statistics;

    public StatisticsPlugin() {
        super("Statistics");
    }

    @Override
    public void onInit() {
        super.onInit();
        statistics = new TAFStatistics(context, "H5");
    }

    @Override
    public boolean onAction(String funcName, String action, JSONObject args) throws JSONException {

        String key = args.optString("key");
        String name = args.optString("name");
        // Extras become a String array: for example, ["a", 2] gives {"a", "2"}. A missing or empty
        // array leaves extras null.
        JSONArray extrasArr = args.optJSONArray("extras");
        String[] extras = null;
        if (extrasArr != null && extrasArr.length() > 0) {
            extras = new String[extrasArr.length()];
            for (int i = 0; i < extrasArr.length(); i++) {
                extras[i] = extrasArr.optString(i);
            }
        }
        // A missing or non-numeric value defaults to 0; only avg and sum use it.
        int value = args.optInt("value", 0);

        if (TextUtils.equals(action, "uiClick")) {
            statistics.uiClick(name, extras);
            fireEvent(funcName, (JSONObject) null);
            return true;
        }

        // Every action except uiClick reaches this check, so an unknown action with no key also
        // gets this error text and returns true rather than false.
        if (TextUtils.isEmpty(key)) {
            fireEventText(funcName, "statistics key is empty");
            return true;
        }

        if (TextUtils.equals(action, "avg")) {
            statistics.avg(key, name, extras, value);
            fireEvent(funcName, (JSONObject) null);
            return true;
        }

        if (TextUtils.equals(action, "count")) {
            statistics.count(key, name, extras);
            fireEvent(funcName, (JSONObject) null);
            return true;
        }

        if (TextUtils.equals(action, "sum")) {
            statistics.sum(key, name, extras, value);
            fireEvent(funcName, (JSONObject) null);
            return true;
        }

        return false;
    }
}
