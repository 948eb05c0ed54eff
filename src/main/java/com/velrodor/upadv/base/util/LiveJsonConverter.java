/*
 * Serializes a LiveContentResult into a JSON string with org.json. The top level holds message and
 * success fields and, when content is present, a data object holding a liveContents array and a
 * total. Each content entry becomes one object whose strings and picture arrays get defaults, so
 * the shape stays stable when source fields are null. A JSON error is printed and the method
 * returns an empty string, as it does for a null result.
 */
package com.velrodor.upadv.base.util;

import com.velrodor.sdk.live.model.LiveContentInfo;
import com.velrodor.sdk.live.model.LiveContentResult;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveJsonConverter {
    /**
     * 将直播内容结果转换为 JSON 字符串
     *
     * @param result
     * @return
     */
    public static String toJson(LiveContentResult result) {
        String json = "";
        if (result != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("message", result.getMessage());
                jsonObject.put("", result.getCode());
                jsonObject.put("success", result.isSuccess());

                if (result.content != null) {
                    JSONObject dataObj = new JSONObject();
                    JSONArray liveContentArray = new JSONArray();

                    List<LiveContentInfo> list = result.content.contents;
                    // A null or empty list still yields an empty liveContents array under data.
                    if (list != null && !list.isEmpty()) {
                        for (LiveContentInfo info : list) {
                            JSONObject obj = new JSONObject();
                            // org.json drops a key whose value is put as null, so null strings are
                            // replaced with an empty string to keep the key present.
                            obj.put("content", info.content == null ? "" : info.content);
                            obj.put("createTime", info.createTime == null ? "" : info.createTime);
                            obj.put("", info.id);
                            obj.put("liveId", info.liveId);
                            obj.put("status", info.status);
                            obj.put("type", info.type);
                            obj.put("updateTime", info.updateTime == null ? "" : info.updateTime);
                            obj.put("stageId", info.stageId);
                            obj.put("", info.tgId);
                            // Both arrays are always emitted: a null or zero-length source gives
                            // an empty JSON array rather than a missing key.
                            if (info.pics != null && info.pics.length > 0) {
                                JSONArray pics = new JSONArray();
                                for(int i = 0;i < info.pics.length;i++){
                                    pics.put(i,info.pics[i]);
                                }
                                obj.put("pics",pics);
                            } else {
                                obj.put("pics", new JSONArray());
                            }

                            if (info.thumbnails != null && info.thumbnails.length > 0) {
                                JSONArray thumbnails = new JSONArray();
                                for(int i=0;i < info.thumbnails.length;i++){
                                    thumbnails.put(i,info.thumbnails[i]);
                                }
                                obj.put("thumbnails", thumbnails);
                            }else{
                                obj.put("thumbnails",new JSONArray());
                            }
                            liveContentArray.put(obj);
                        }
                    }

                    dataObj.put("liveContents", liveContentArray);
                    dataObj.put("total", result.content.total);

                    jsonObject.put("data", dataObj);
                }

                json = jsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return json;
    }

}
