/*
 * Sends statistics to the remote "appstat" reporter in two forms. uploadStatistics groups
 * StatRecord entries into a StatEventList through a shared StatAccumulator, while
 * uploadEventStream forwards Session arrays as they are. Both wait for the Result that execute
 * returns and give true only when the call succeeded and the response code is 0; other outcomes
 * are logged and give false. The accumulator is static, so every uploader in the process shares
 * it, and each statistics upload empties it before and after use.
 */
package com.velrodor.taf.statistics;

import android.content.Context;
import android.util.Log;

import com.velrodor.taf.protocol.Base.EventStreamReq;
import com.velrodor.taf.protocol.Base.Session;
import com.velrodor.taf.protocol.Base.StatEvent;
import com.velrodor.taf.protocol.Base.StatEventList;
import com.velrodor.taf.protocol.Base.StatReporter;
import com.velrodor.taf.protocol.Base.StatValue;
import com.velrodor.taf.request.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 统计上报。负责将统计信息上报到远程。
 */
class StatisticsUploader {
    /** StatAccumulator对象 */
    private static final StatAccumulator accumulator = new StatAccumulator();

    /** 上下文对象 */
    private Context context;
    /** 统计上报客户端对象 */
    private StatReporter client;

    /**
     * 构造函数
     *
     * @param context
     *         上下文
     */
    StatisticsUploader(Context context) {
        this.context = context;

        this.client = new StatReporter(this.context, "appstat");
    }

    /**
     * 上报统计信息
     *
     * @param info
     *         上报信息
     * @param uid
     *         用户ID
     * @param vGuid
     *         GUID
     * @param records
     *         统计数据
     *
     * @return true：上报成功；false：上报失败
     */
    boolean uploadStatistics(UploadInfo info, String uid, byte[] vGuid, StatRecord[] records) {
        // Clearing first drops anything left by an earlier upload that threw before reaching the
        // clear at the end.
        accumulator.clear();
        for (int i = 0; i < records.length; ++i) {
            StatRecord record = records[i];
            accumulator.add(record);
        }

        StatEventList request = new StatEventList();
        request.vGuid = vGuid;
        request.sXua = info.userAgent;
        request.sToken = "YOUR_STAT_TOKEN";
        request.uid = uid;
        // The request holds the accumulator's own statEvents map, not a copy, so it stays filled
        // only until the clear below.
        request.mapEvents = accumulator.buildEventMap();

        boolean success = false;
        Result<StatReporter.ReportResult> result = client.newReport(request).execute();
        // A transport failure is logged with its error, and a response with a nonzero code is
        // logged at debug level; both leave success false.
        if (result.isSuccess()) {
            if (result.data.code == 0) {
                success = true;
                Log.d("StatisticsUploader", "Upload statistics");
            } else {
                Log.d("StatisticsUploader", "Upload statistics failed: " + result.data.code);
            }
        } else {
            Log.e("StatisticsUploader", "Upload statistics failed", result.error);
        }
        accumulator.clear();
        return success;
    }

    /**
     * 上报事件流信息
     *
     * @param sXua
     *         UA
     * @param uid
     *         用户ID
     * @param vGuid
     *         GUID
     * @param vtLists
     *         事件流数据
     *
     * @return true：上报成功；false：上报失败
     */
    boolean uploadEventStream(String sXua, String uid, byte[] vGuid, Session[] vtLists) {
        // Sessions are passed through unchanged; this path does not use the accumulator.
        EventStreamReq request = new EventStreamReq();
        request.sXua = sXua;
        request.vGuid = vGuid;
        request.uid = uid;
        request.vtLists = vtLists;

        boolean success = false;
        Result<StatReporter.EventStreamResult> result = client.newEventStream(request).execute();
        if (result.isSuccess()) {
            if (result.data.code == 0) {
                success = true;
                Log.d("uploadEventStream", "Upload event stream");
            } else {
                Log.d("uploadEventStream", "Upload event stream failed: " + result.data.code);
            }
        } else {
            Log.e("uploadEventStream", "Upload event stream failed", result.error);
        }
        return success;
    }

    /**
     * 一个帮助类，收集并提供StatEvent对象。
     */
    static class StatAccumulator {
        /** 按bid归类所有事件，key是bid */
        final Map<String, List<StatRecord>> eventsByName = new HashMap<>();
        /** 所有的记录和对应值，key是记录 */
        final Map<StatRecord, List<StatValue>> valuesByEvent = new HashMap<>();
        /** StatEvent对象缓存 */
        final Map<String, Map<String, StatEvent>> statEvents = new HashMap<>(4);

        /**
         * 添加索引
         *
         * @param key
         *         标识
         * @param record
         *         统计数据
         */
        private void indexByName(String key, StatRecord record) {
            // Groups records by bid, creating each group's list on first use.
            List<StatRecord> records = eventsByName.get(key);
            if (records == null) {
                records = new ArrayList<>(64);
                eventsByName.put(key, records);
            }
            records.add(record);
        }

        /**
         * 将StatRecord对应的StatValue加入集合
         */
        private void attachValue(StatRecord record, StatValue value) {
            // Values are keyed by the record object, so records that are equal under StatRecord's
            // equals and hashCode share one list.
            List<StatValue> values = valuesByEvent.get(record);
            if (values == null) {
                values = new ArrayList<>(8);
                valuesByEvent.put(record, values);
            }
            values.add(value);
        }

        /**
         * 添加一条记录
         */
        public void add(StatRecord record) {
            indexByName(record.bid, record);

            // Each added record contributes exactly one StatValue, with record.value narrowed to
            // int by the cast.
            StatValue value = new StatValue();
            value.sName = record.name;
            value.iValue = (int) record.value;
            value.iCount = record.count;
            attachValue(record, value);
        }

        /**
         * 创建统计数据
         * @return statEvents
         */
        public Map<String, Map<String, StatEvent>> buildEventMap() {
            // Builds a map from bid to record key to StatEvent. Example: two records with bid b
            // and keys k1 and k2 give {b: {k1: event, k2: event}}, each event carrying its
            // record's type and attached values.
            for (Map.Entry<String, List<StatRecord>> entry : eventsByName.entrySet()) {
                String bid = entry.getKey();

                Map<String, StatEvent> events = statEvents.get(bid);
                if (events == null) {
                    events = new HashMap<>(64);
                    statEvents.put(bid, events);
                }
                for (StatRecord r : entry.getValue()) {
                    List<StatValue> values = valuesByEvent.get(r);
                    // Records without values are skipped; add never produces them, since it
                    // attaches one value per record.
                    if (values == null || values.isEmpty()) {
                        continue;
                    }

                    StatEvent pEvent = new StatEvent();
                    pEvent.eType = r.type;
                    // Sizing the array to the list lets toArray fill it in place instead of
                    // allocating another.
                    pEvent.vtValues = new StatValue[values.size()];
                    pEvent.vtValues = values.toArray(pEvent.vtValues);
                    // A later record with the same bid and key replaces the earlier event in this
                    // map.
                    events.put(r.key, pEvent);
                }
            }
            return statEvents;
        }

        /**
         * 清空eventsByName, valuesByEvent和statEvents
         */
        public void clear() {
            eventsByName.clear();
            valuesByEvent.clear();
            statEvents.clear();
        }
    }
}
