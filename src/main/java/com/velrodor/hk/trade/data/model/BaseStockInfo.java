package com.velrodor.hk.trade.data.model;

/**
 * Common part of the records that belong to one exchange ("K" HK, "t" Shanghai, "v" Shenzhen,
 * "P" US); TradeManager filters lists on it.
 */
public class BaseStockInfo {
    public String market = "";
}
