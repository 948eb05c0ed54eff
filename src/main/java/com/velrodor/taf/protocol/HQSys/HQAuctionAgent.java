package com.velrodor.taf.protocol.HQSys;

/**
 * Result of the snapshot servant (hq_snapL1, see {@link HqSnapApi}) as the quote parsers read it.
 */
public final class HQAuctionAgent {

    private HQAuctionAgent() {
    }

    public static class StockAuctionDataResponse extends HQSysAgent.Response<HHqSnapRsp> {
    }
}
