/*
 * Holds a stock's market value, change ratio and turnover rate, parsed from JSON rows by
 * parseValues into a map keyed by code.
 */
package com.zalronor.securities.market.l2.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ValueStock extends StockBase {

    public double changeRatio;
    public double marketValue;
    public double turnoverRate;

    private ValueStock(JSONObject data) {
        super(data);

        marketValue = data.optDouble("f2");
        changeRatio = data.optDouble("f3");
        turnoverRate = data.optDouble("f4");
    }

    /**
     * Empty input or any JSON error gives null and loses all rows. A repeated code keeps the last
     * row, and a missing figure reads as NaN.
     */
    public static Map<String, ValueStock> parseValues(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(data);
            Map<String, ValueStock> result = new HashMap<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                JSONObject jo = array.getJSONObject(i);
                ValueStock stock = new ValueStock(jo);
                result.put(stock.code, stock);
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
