package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.protocol.HQSys.HQSysAgent;

/**
 * Result of the chip servant (hq_chip, see {@link CYQApi}) as the quote parsers read it.
 */
public final class ChipAgent {

    private ChipAgent() {
    }

    public static class StockChipDistributionResponse extends HQSysAgent.Response<CYQRsp> {
    }
}
