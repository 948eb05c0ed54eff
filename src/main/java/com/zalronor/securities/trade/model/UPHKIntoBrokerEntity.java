/*
 * Builds a serializable code-and-name pair from a JSON string. A missing key leaves its field
 * null, and malformed JSON only prints a stack trace, so both fields stay null.
 */
package com.zalronor.securities.trade.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UPHKIntoBrokerEntity implements Serializable {
    public String code;
    public String name;
    public UPHKIntoBrokerEntity(String json){
        try {
            JSONObject object = new JSONObject(json);
            if (object.has("name")){
                name = object.optString("name");
            }
            if (object.has("code")){
                code = object.optString("code");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
