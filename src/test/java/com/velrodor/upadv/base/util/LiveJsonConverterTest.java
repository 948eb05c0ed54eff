/*
 * Builds a LiveContentResult by hand, turns it into text with LiveJsonConverter.toJson and parses
 * that text back with org.json to check the keys and values the page reads. It then repeats the
 * call on a result whose content is never set and on null.
 */
package com.velrodor.upadv.base.util;

import com.tormetra.protocol.FOUNDERSC.LiveContent;
import com.tormetra.protocol.FOUNDERSC.StageLiveContent;
import com.velrodor.sdk.live.model.LiveContentResult;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The live contents handed to the live page (fillWebBody): the result's message and success, and
 * under data each content with its text, time, ids and picture lists (empty lists when none).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveJsonConverterTest {

    @Test
    public void contentsAsThePageReadsThem() throws Exception {
        LiveContentResult result = new LiveContentResult();
        result.setSuccess(true);
        result.setMessage("ok");
        // The total 2 is passed apart from the array; the first content has one picture URL and
        // the second a null picture array, which the checks below expect to come out as an empty
        // pics array.
        result.setContent(new StageLiveContent(2, new LiveContent[]{
                new LiveContent(402, 101, 201, 301, 0, "恒指高开", new String[]{"https://x/p.png"}, null, 1, "2026-12-16 09:35:00", ""),
                new LiveContent(401, 101, 201, 301, 0, "早上好", null, null, 1, "2026-12-16 09:01:00", "")}));

        // Parsing with JSONObject throws a JSONException, failing the test, unless toJson returns
        // a single JSON object.
        JSONObject json = new JSONObject(LiveJsonConverter.toJson(result));
        assertEquals("ok", json.getString("message"));
        JSONObject data = json.getJSONObject("data");
        assertEquals(2, data.getInt("total"));
        JSONArray items = data.getJSONArray("liveContents");
        assertEquals(2, items.length());
        // Items keep the order of the array given, so index 0 is content 402, the one with the
        // picture.
        assertEquals("恒指高开", items.getJSONObject(0).getString("content"));
        assertEquals("https://x/p.png", items.getJSONObject(0).getJSONArray("pics").getString(0));
        assertEquals(0, items.getJSONObject(1).getJSONArray("pics").length());
        // The constructor's third and fourth arguments, 201 and 301, come back under liveId and
        // stageId.
        assertEquals(301, items.getJSONObject(1).getLong("stageId"));
        assertEquals(201, items.getJSONObject(1).getLong("liveId"));

        // a result without contents carries no data
        LiveContentResult failed = new LiveContentResult();
        // Only the message is set here; success and content keep their defaults.
        failed.setMessage("err");
        JSONObject f = new JSONObject(LiveJsonConverter.toJson(failed));
        assertEquals("err", f.getString("message"));
        assertFalse(f.has("data"));
        // A null result gives the empty string rather than JSON, so it is compared directly and
        // not parsed.
        assertEquals("", LiveJsonConverter.toJson(null));
    }
}
