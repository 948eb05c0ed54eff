/*
 * Holds one stock's buy, sell and trade counts for a time point, built from JSON rows by
 * parseTimes into a map keyed by code.
 */
package com.zalronor.securities.market.l2.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeStock extends StockBase {

    public int index;
    public String time;
    public int buyVolume;
    public int sellVolume;
    public int buyCount;
    public int sellCount;
    public int tradeCount;

    private TimeStock(JSONObject data) {
        super(data);

        index = data.optInt("f1");
        // f3 is a compact time: "930" is padded to "0930" and becomes "09:30", and "1455" becomes
        // "14:55". A value shorter than two characters makes the insert throw, which parseTimes
        // catches.
        StringBuilder sb = new StringBuilder(data.optString("f3"));
        if (sb.length() == 3) {
            sb.insert(0, "0");
        }
        sb.insert(2, ":");
        time = sb.toString();
        buyVolume = data.optInt("f4");
        sellVolume = data.optInt("f5");
        buyCount = data.optInt("f6");
        sellCount = data.optInt("f7");
        tradeCount = data.optInt("f8");
    }

    public static Map<String, TimeStock> parseTimes(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(data);
            Map<String, TimeStock> result = new HashMap<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                JSONObject jo = array.getJSONObject(i);
                TimeStock stock = new TimeStock(jo);
                result.put(stock.code, stock);
            }
            return result;
        } catch (JSONException | StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return null;
    }

}
