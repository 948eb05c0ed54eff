/*
 * Carries the outcome of one L2 load: a code, 0 for success and -1 on failure in the shown
 * callers, plus the one map that matches the request; the other maps stay null, and all of them
 * are null on failure.
 */
package com.zalronor.securities.market.l2;

import android.support.v4.util.LongSparseArray;

import com.zalronor.securities.market.l2.model.FlowStock;
import com.zalronor.securities.market.l2.model.GroupedStock;
import com.zalronor.securities.market.l2.model.TimeStock;
import com.zalronor.securities.market.l2.model.ValueStock;

import java.util.Map;

public class L2Result {

    private int code;
    /**
     * Keyed by long, as LongSparseArray requires, and set only by the stock-detail load.
     */
    private LongSparseArray<Map<String, GroupedStock>> dataByDate;
    private Map<String, FlowStock> bankerMap;
    private Map<String, ValueStock> stockMap;
    private Map<String, TimeStock> listMap;


    /**
     * Package-private constructors and setters mean only classes in this package can build and
     * fill results; callers elsewhere only read them.
     */
    L2Result() {
        this.code = 0;
    }

    L2Result(int retCode) {
        this.code = retCode;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public Map<String, FlowStock> getBankerMap() {
        return bankerMap;
    }

    public Map<String, ValueStock> getStockMap() {
        return stockMap;
    }

    public Map<String, TimeStock> getListMap() {
        return listMap;
    }

    public LongSparseArray<Map<String, GroupedStock>> getDataByDate() {
        return dataByDate;
    }


    void setBankerMap(Map<String, FlowStock> bankerMap) {
        this.bankerMap = bankerMap;
    }

    void setStockMap(Map<String, ValueStock> stockMap) {
        this.stockMap = stockMap;
    }

    void setListMap(Map<String, TimeStock> listMap) {
        this.listMap = listMap;
    }

    void setDataByDate(LongSparseArray<Map<String, GroupedStock>> dataByDate) {
        this.dataByDate = dataByDate;
    }

}
