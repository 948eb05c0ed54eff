package com.velrodor.taf.protocol.HQSys;

/**
 * Result of the factor servant (factor_query, see {@link StockFactorApi}) as the quote parsers
 * read it.
 */
public final class HQFactorAgent {

    private HQFactorAgent() {
    }

    public static class StockFactorDataResponse extends HQSysAgent.Response<HStockFactorRsp> {
    }
}
