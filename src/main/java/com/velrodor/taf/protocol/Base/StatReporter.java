/*
 * Builds two kinds of statistics upload. ReportTask carries a StatEventList under the "data" key
 * and EventStreamTask carries an EventStreamReq under "req", and each passes its own name to
 * Request. Both parse the reply into a result object that holds only an int code. A StatReporter
 * keeps the application context and appId and hands them to every task it creates through
 * newReport and newEventStream.
 */
package com.velrodor.taf.protocol.Base;

import android.content.Context;

import com.velrodor.taf.request.Request;
import com.velrodor.taf.wup.WupRequest;

public final class StatReporter {
    private final Context appContext;
    private final String appId;

    public static final class ReportResult {
        public final int code;

        public ReportResult(int code) {
            this.code = code;
        }
    }

    public static final class EventStreamResult {
        public final int code;

        public EventStreamResult(int code) {
            this.code = code;
        }
    }

    public static final class ReportTask extends Request {
        private final StatEventList statEventList;

        public ReportTask(Context context, String appId, StatEventList statEventList) {
            super(context, appId, "report");
            this.statEventList = statEventList;
        }

        @Override
        public void putParams(WupRequest request) {
            request.put2("data", statEventList);
        }

        @Override
        public Object parseResponse(WupRequest request) {
            return parseReportResult(request);
        }

        public ReportResult parseReportResult(WupRequest request) {
            // The int code is read with 0 as its default, and no other part of the reply is kept.
            return new ReportResult(request.getInt("", 0));
        }
    }

    public static final class EventStreamTask extends Request {
        private final EventStreamReq request;

        public EventStreamTask(Context context, String appId, EventStreamReq request) {
            super(context, appId, "reportEventStream");
            this.request = request;
        }

        @Override
        public void putParams(WupRequest request) {
            request.put2("req", this.request);
        }

        @Override
        public Object parseResponse(WupRequest request) {
            return parseEventStreamResult(request);
        }

        public EventStreamResult parseEventStreamResult(WupRequest request) {
            // Same parsing as the report task: only the int code is kept, with 0 as its default.
            return new EventStreamResult(request.getInt("", 0));
        }
    }

    public StatReporter(Context context, String appId) {
        // Stores the application-wide context, so tasks built later hold that context instead of
        // the one passed in here.
        this.appContext = context.getApplicationContext();
        this.appId = appId;
    }

    /**
     * 准备上报事件
     *
     * @param statEventList {@link StatEventList}
     * @return 上报事件的Request对象
     */
    public ReportTask newReport(StatEventList statEventList) {
        return new ReportTask(appContext, appId, statEventList);
    }

    /**
     * 准备上报事件流
     *
     * @param statEventStreamList {@link EventStreamReq}
     * @return 上报事件流的Request对象
     */
    public EventStreamTask newEventStream(EventStreamReq statEventStreamList) {
        return new EventStreamTask(appContext, appId, statEventStreamList);
    }

}
