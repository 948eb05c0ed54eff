/*
 * Holds one stock's flow figures on top of the shared code, market and quote fields, built from
 * JSON rows by parseFlows.
 */
package com.zalronor.securities.market.l2.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlowStock extends StockBase {

    public double flowAmount;
    public double flowRatio;
    public int flowRank;

    public FlowStock() {
    }

    private FlowStock(JSONObject data) {
        super(data);

        flowAmount = data.optDouble("f4");
        flowRatio = data.optDouble("f3");
        flowRank = data.optInt("f2");
    }

    /**
     * Returns a map by code, or null for empty input or any JSON error, which drops every row. A
     * later row with the same code replaces the earlier one. A missing flowAmount or flowRatio
     * reads as NaN, and a missing rank reads as 0.
     */
    public static Map<String, FlowStock> parseFlows(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(data);
            Map<String, FlowStock> result = new HashMap<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject jo = array.getJSONObject(i);
                FlowStock stock = new FlowStock(jo);
                result.put(stock.code, stock);
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
