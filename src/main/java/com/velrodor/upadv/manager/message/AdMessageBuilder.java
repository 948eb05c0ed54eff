/*
 * Builds JSON strings of the form {"type": n, "param": "..."}, where param is itself a JSON object
 * serialized to a string, so the payload is encoded twice. Each builder fills a small param object
 * with its own keys and passes it through buildMessage, and any exception makes it return an empty
 * string. Ids are stored as decimal strings, not numbers.
 */
package com.velrodor.upadv.manager.message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json Message Builder
 */
public class AdMessageBuilder {

    /**
     * With org.json, putting a null value omits the key, so a null param yields just {"type":n}.
     * For example, type 3 with param {"funID":"0"} gives {"type":3,"param":"{\"funID\":\"0\"}"}.
     */
    public static String buildMessage(int type, String param) {
        try {
            AdMessage adMessage = new AdMessage(type, param);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", adMessage.getType());
            jsonObject.put("param", adMessage.getParam());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String buildTagMessage(int type, Object tag) {
        try {
            JSONObject param = new JSONObject();
            // A null tag leaves the "tag" key out of the param object.
            param.put("tag", tag);
            return buildMessage(type, param.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Uses funID "0"; the portfolio and point builders use "1".
     */
    public static String buildDefaultMessage(int type) {
        try {
            JSONObject paramDeta = new JSONObject();
            paramDeta.put("funID", "0");
            return buildMessage(type, paramDeta.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * For example, id 42, name "A" and advisorId 7 give the param
     * {"funID":"1","portfolioId":"42","portfolioName":"A","advisorId":"7"}.
     */
    public static String buildPortfolioMessage(int type, long id, String name, long advisorId) {
        try {
            JSONObject paramDeta = new JSONObject();
            paramDeta.put("funID", "1");
            paramDeta.put("portfolioId", String.valueOf(id));
            paramDeta.put("portfolioName", name);
            paramDeta.put("advisorId", String.valueOf(advisorId));
            return buildMessage(type, paramDeta.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String buildPointMessage(int type, long id) {
        try {
            JSONObject paramDeta = new JSONObject();
            paramDeta.put("funID", "1");
            // For example, id 5 is stored as the string "5", not as the number 5.
            paramDeta.put("pointId", String.valueOf(id));
            return buildMessage(type, paramDeta.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The param carries the tag plus the id under "tipId"; the group and order builders below
     * follow the same shape with their own id key.
     */
    public static String buildTipMessage(int type, long id, Object tag) {
        try {
            JSONObject paramDeta = new JSONObject();
            paramDeta.put("tag", tag);
            paramDeta.put("tipId", String.valueOf(id));
            return buildMessage(type, paramDeta.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String buildGroupMessage(int type, long id, Object tag) {
        try {
            JSONObject param = new JSONObject();
            param.put("tag", tag);
            param.put("groupId", String.valueOf(id));
            return buildMessage(type, param.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String buildOrderMessage(int type, long orderId, Object tag) {
        try {
            JSONObject param = new JSONObject();
            param.put("tag", tag);
            param.put("orderId", String.valueOf(orderId));
            return buildMessage(type, param.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Code and name are stored as given; a null value omits that key.
     */
    public static String buildStockMessage(int type, String code, String name) {
        try {
            JSONObject param = new JSONObject();
            param.put("stockCode", code);
            param.put("stockName", name);
            return buildMessage(type, param.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
