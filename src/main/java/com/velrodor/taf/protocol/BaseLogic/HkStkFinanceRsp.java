/*
 * Carries a response made of a status code, four nested financial structures and a message, and
 * converts it to and from the tagged binary stream used by JceStruct. writeTo emits fields in
 * ascending tag order from 0 to 5, and readFrom reads them back in that same order, so the tag
 * numbers are the contract between sender and receiver. Both methods wrap their work in a push and
 * a pop of type state, which must stay paired.
 */
package com.velrodor.taf.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HkStkFinanceRsp extends JceStruct {
    /**
     * Tag 0 is always written; on read the current value is passed as the fallback, so a fresh
     * object reports 0 when the tag is absent.
     */
    public int iRet = 0;
    public HkMainIndex stMainIndex = null;
    public HKIncomeStatement stHKIncomeStatement = null;
    public HKBalanceSheetB stHKBalanceSheetB = null;
    public HKCashFlowStatementFull stHKCashFlowStatementFull = null;
    public String sMsg = "";

    public HkStkFinanceRsp() {
    }

    /**
     * Stores each argument as given; any struct or string passed as null is left out of the stream
     * by writeTo rather than written.
     */
    public HkStkFinanceRsp(int iRet, HkMainIndex stMainIndex, HKIncomeStatement stHKIncomeStatement, HKBalanceSheetB stHKBalanceSheetB, HKCashFlowStatementFull stHKCashFlowStatementFull, String sMsg) {
        this.iRet = iRet;
        this.stMainIndex = stMainIndex;
        this.stHKIncomeStatement = stHKIncomeStatement;
        this.stHKBalanceSheetB = stHKBalanceSheetB;
        this.stHKCashFlowStatementFull = stHKCashFlowStatementFull;
        this.sMsg = sMsg;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        // The inherited _jce_double_precision_ value is pushed before the first field and popped
        // after the last, so every write in between happens under it.
        jceoutputstream.pushType(_jce_double_precision_);
        jceoutputstream.write(this.iRet, 0);
        if (this.stMainIndex != null) {
            jceoutputstream.write(this.stMainIndex, 1);
        }
        if (this.stHKIncomeStatement != null) {
            jceoutputstream.write(this.stHKIncomeStatement, 2);
        }
        if (this.stHKBalanceSheetB != null) {
            jceoutputstream.write(this.stHKBalanceSheetB, 3);
        }
        if (this.stHKCashFlowStatementFull != null) {
            jceoutputstream.write(this.stHKCashFlowStatementFull, 4);
        }
        if (this.sMsg != null) {
            jceoutputstream.write(this.sMsg, 5);
        }
        jceoutputstream.popType();
    }

    /**
     * Static instances handed to read to name the struct type expected at tags 1 to 4; they are
     * shared by every instance of this class.
     */
    static HkMainIndex cache_stMainIndex = new HkMainIndex();
    static HKIncomeStatement cache_stHKIncomeStatement = new HKIncomeStatement();
    static HKBalanceSheetB cache_stHKBalanceSheetB = new HKBalanceSheetB();
    static HKCashFlowStatementFull cache_stHKCashFlowStatementFull = new HKCashFlowStatementFull();
    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.pushType();
        // Every read passes false, so a missing tag is not an error, which matches writeTo
        // skipping null structs and a null message.
        this.iRet = jceinputstream.read(this.iRet, 0, false);
        this.stMainIndex = (HkMainIndex) jceinputstream.read(cache_stMainIndex, 1, false);
        this.stHKIncomeStatement = (HKIncomeStatement) jceinputstream.read(cache_stHKIncomeStatement, 2, false);
        this.stHKBalanceSheetB = (HKBalanceSheetB) jceinputstream.read(cache_stHKBalanceSheetB, 3, false);
        this.stHKCashFlowStatementFull = (HKCashFlowStatementFull) jceinputstream.read(cache_stHKCashFlowStatementFull, 4, false);
        this.sMsg = jceinputstream.read( 5, false);
        // popType closes the bracket opened by pushType, and its result replaces the inherited
        // _jce_double_precision_ field.
        _jce_double_precision_ = jceinputstream.popType();
    }

    @Override
    public void display(StringBuilder stringbuilder, int level) {
    }
}
