/*
 * Reads an id, icon, title and summary from a JSON object string.
 */
package com.zalronor.securities.market.l2.model;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoItem {

    public int itemId;
    public String icon;
    public String title;
    public String summary;

    public InfoItem(String data) {
        try {
            JSONObject jo = new JSONObject(data);
            itemId = jo.optInt("id");
            icon = jo.optString("icon");
            title = jo.optString("title");
            summary = jo.optString("summary");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
