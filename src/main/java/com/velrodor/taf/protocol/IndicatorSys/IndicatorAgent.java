package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.protocol.HQSys.HQSysAgent;

/**
 * Results of the indicator servant (index_data_app, see {@link IndexRequestFactory}) as the quote
 * parsers read them.
 */
public final class IndicatorAgent {

    private IndicatorAgent() {
    }

    public static class IndexStockListRegResponse extends HQSysAgent.Response<IndexSerialData> {
    }

    public static class StockIndexRegResponse extends HQSysAgent.Response<StockIndexData> {
    }

    /** The heartbeat carries only its return code. */
    public static class IndexHeartBeatResponse {
        public int ret;
    }
}
