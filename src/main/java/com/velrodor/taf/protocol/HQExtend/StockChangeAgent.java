package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.protocol.HQSys.HQSysAgent;

/**
 * Result of the stock-change servant (stock_anomaly, see {@link LatestDataApi}) as the quote
 * parsers read it.
 */
public final class StockChangeAgent {

    private StockChangeAgent() {
    }

    public static class StockChangeResponse extends HQSysAgent.Response<LatestDataRsp> {
    }
}
