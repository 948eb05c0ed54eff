package com.velrodor.taf.protocol.HQSys;

/**
 * Results of the index servant (ic_index, see {@link HQSysRequestFactory}) as the quote parsers
 * read them: the return code and the reply struct.
 */
public final class HQIndexAgent {

    private HQIndexAgent() {
    }

    /** A stock pool reply: the pool's quotes. */
    public static final class L2PoolRsp {
        public HStockHq[] vData;
    }

    public static class L2PoolResponse {
        public int ret;
        public L2PoolRsp rsp;
    }

    public static class StockIndexResponse extends HQSysAgent.Response<SGetIndexByIntervalNewRsp> {
    }

    public static class IndexStockListResponse extends HQSysAgent.Response<SGetIndexRsp> {
    }

    public static class StockPoolStatDataResponse extends HQSysAgent.Response<SGetStkPoolStatisRsp> {
    }

    public static class GNNLeadSubjectDataResponse extends HQSysAgent.Response<LeadBlockRsp> {
    }

    public static class GNNSubjectChangeDataResponse extends HQSysAgent.Response<BlockChangesRsp> {
    }

    public static class StockPoolAdjustDataResponse extends HQSysAgent.Response<StockAdjustmentRsp> {
    }
}
