package com.velrodor.hk.trade.money.model;

import java.util.List;
import java.util.Map;

/**
 * One page of deposit and withdrawal requests (money cmd 15) with the totals by currency.
 */
public class MoneyHistory {
    public int totalPage;
    public int nextIndex;
    public double totalRemit;
    public double totalApply;
    public Map<Short, Double> mTotalRemit;
    public Map<Short, Double> mTotalApply;
    public List<DepositRecord> records;
}
