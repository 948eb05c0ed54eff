/*
 * Bundles one TipsContentInfo at tag 0 with a TipsStockInfo array at tag 1 and a TipsStockRecord
 * array at tag 2. Each part is written only when non-null. readFrom decodes the same three tags in
 * the same order, using static templates for the struct and for the two element types. The two
 * arrays are independent; nothing here matches their lengths or entries.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 观点内容详情
 */
public final class TipsContentDetail extends JceStruct {

    public TipsContentInfo contentInfo = null;
    public TipsStockInfo[] stockList = null;
    public TipsStockRecord[] stockRecordList = null;

    public TipsContentDetail() {
    }

    public TipsContentDetail(TipsContentInfo contentInfo, TipsStockInfo[] stockList, TipsStockRecord[] stockRecordList) {
        this.contentInfo = contentInfo;
        this.stockList = stockList;
        this.stockRecordList = stockRecordList;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.pushType(_jce_double_precision_);
        if (this.contentInfo != null) {
            output.write(this.contentInfo, 0);
        }

        if (this.stockList != null) {
            output.write(this.stockList, 1);
        }

        if (this.stockRecordList != null) {
            output.write(this.stockRecordList, 2);
        }

        output.popType();
    }

    static TipsContentInfo cache_contentInfo = new TipsContentInfo();
    /**
     * Each array template holds one element built in its static block, and the reader uses it to
     * learn the element type for that tag.
     */
    static TipsStockInfo[] cache_stockList = new TipsStockInfo[1];

    static {
        cache_stockList[0] = new TipsStockInfo();
    }

    static TipsStockRecord[] cache_stockRecordList = new TipsStockRecord[1];

    static {
        cache_stockRecordList[0] = new TipsStockRecord();
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.pushType();
        this.contentInfo = (TipsContentInfo) input.read(cache_contentInfo, 0, false);
        // Both arrays are optional: a payload with only tags 0 and 2 decodes the content and the
        // records, and stockList gets whatever the reader returns for a missing tag.
        this.stockList = input.read(cache_stockList, 1, false);
        this.stockRecordList = input.read(cache_stockRecordList, 2, false);
        _jce_double_precision_ = input.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
