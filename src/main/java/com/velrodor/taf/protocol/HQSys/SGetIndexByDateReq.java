/*
 * Request message with fifteen tagged fields, 0 through 14: optional client info, a required int
 * array eType, required start and end values, an optional String-to-String query map, and a run of
 * optional count, period, sorting, formula, market and code settings. readFrom decodes the tags in
 * ascending order and writeTo encodes them in that same order. Null checks apply only to
 * stClientInfo, mQueryCondition, sSortField, vFormulaId and sCode, and every primitive is always
 * written. The constructor values are the defaults that readFrom passes back in for optional
 * primitive tags.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SGetIndexByDateReq
        extends JceStruct {
    static int cache_ePeriod;
    static int[] cache_eType;
    static int[] cache_vFormulaId;
    static Map<String, String> cache_mQueryCondition;
    static ClientInfo cache_stClientInfo;

    static {
        cache_stClientInfo = new ClientInfo();
        // The single-element int arrays are passed to readIntArray as its first argument for tags
        // 1 and 10. The map with one String-to-String entry serves readObject for tag 4 in the
        // same way.
        cache_eType = new int[]{0};
        cache_mQueryCondition = new HashMap();
        cache_mQueryCondition.put("", "");
        cache_ePeriod = 0;
        cache_vFormulaId = new int[]{0};
    }

    public String sCode;
    public String sSortField;
    public ClientInfo stClientInfo;
    public int[] eType;
    public int ePeriod;
    public int iDataType;
    public int iNum;
    public int iQueryNum;
    public int iSortType;
    public int iTradeDateNum;
    public int[] vFormulaId;
    public long uiEndDate;
    public long uiStartDate;
    public Map<String, String> mQueryCondition;
    public short shtMarket;

    public SGetIndexByDateReq() {
        stClientInfo = null;
        eType = null;
        uiStartDate = 0L;
        uiEndDate = 0L;
        mQueryCondition = null;
        // iNum and iQueryNum start at -1 while the other ints start at 0. Because readFrom passes
        // the current value as the default for tags 5 and 9, a default-constructed instance is
        // passed -1 for either tag.
        iNum = -1;
        ePeriod = 0;
        sSortField = "";
        iSortType = 0;
        iQueryNum = -1;
        vFormulaId = null;
        iDataType = 0;
        shtMarket = 0;
        sCode = "";
        iTradeDateNum = 0;
    }

    /**
     * Each field is first reset to the no-argument defaults and then overwritten by the matching
     * argument, so in the end every field holds the argument value.
     */
    public SGetIndexByDateReq(ClientInfo clientInfo, int[] types, long startDate, long endDate, Map<String, String> queryCondition, int num, int period, String sortField, int sortType, int queryNum, int[] formulaIds, int dataType, short market, String code, int tradeDateNum) {
        stClientInfo = null;
        eType = null;
        uiStartDate = 0L;
        uiEndDate = 0L;
        mQueryCondition = null;
        iNum = -1;
        ePeriod = 0;
        sSortField = "";
        iSortType = 0;
        iQueryNum = -1;
        vFormulaId = null;
        iDataType = 0;
        shtMarket = 0;
        sCode = "";
        iTradeDateNum = 0;
        stClientInfo = clientInfo;
        eType = types;
        uiStartDate = startDate;
        uiEndDate = endDate;
        mQueryCondition = queryCondition;
        iNum = num;
        ePeriod = period;
        sSortField = sortField;
        iSortType = sortType;
        iQueryNum = queryNum;
        vFormulaId = formulaIds;
        iDataType = dataType;
        shtMarket = market;
        sCode = code;
        iTradeDateNum = tradeDateNum;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.pushType();
        stClientInfo = (ClientInfo) inputStream.readStruct(cache_stClientInfo, 0, false);
        // eType is the only required array. Tags 2 and 3 are also required, and every tag from 4
        // on is optional.
        eType = inputStream.readIntArray(cache_eType, 1, true);
        uiStartDate = inputStream.readLong(uiStartDate, 2, true);
        uiEndDate = inputStream.readLong(uiEndDate, 3, true);
        mQueryCondition = ((Map) inputStream.readObject(cache_mQueryCondition, 4, false));
        iNum = inputStream.readInt(iNum, 5, false);
        ePeriod = inputStream.readInt(ePeriod, 6, false);
        // Optional strings are read with no default argument, so sSortField and sCode take
        // whatever readString returns for tags 7 and 13, not their initial values.
        sSortField = inputStream.readString(7, false);
        iSortType = inputStream.readInt(iSortType, 8, false);
        iQueryNum = inputStream.readInt(iQueryNum, 9, false);
        vFormulaId = inputStream.readIntArray(cache_vFormulaId, 10, false);
        iDataType = inputStream.readInt(iDataType, 11, false);
        shtMarket = inputStream.readShort(shtMarket, 12, false);
        sCode = inputStream.readString(13, false);
        iTradeDateNum = inputStream.readInt(iTradeDateNum, 14, false);
        _jce_double_precision_ = inputStream.popType();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.pushType(_jce_double_precision_);
        if (stClientInfo != null) {
            outputStream.writeStruct(stClientInfo, 0);
        }
        outputStream.writeIntArray(eType, 1);
        outputStream.writeLong(uiStartDate, 2);
        outputStream.writeLong(uiEndDate, 3);
        if (mQueryCondition != null) {
            outputStream.writeMap(mQueryCondition, 4);
        }
        outputStream.writeInt(iNum, 5);
        outputStream.writeInt(ePeriod, 6);
        // A null string is skipped so that tag 7 is absent, which fits its optional flag in
        // readFrom. The same check guards sCode at tag 13.
        if (sSortField != null) {
            outputStream.writeString(sSortField, 7);
        }
        outputStream.writeInt(iSortType, 8);
        outputStream.writeInt(iQueryNum, 9);
        // Likewise, a null vFormulaId omits tag 10, while the primitive tags 11 and 12 that follow
        // are always emitted.
        if (vFormulaId != null) {
            outputStream.writeIntArray(vFormulaId, 10);
        }
        outputStream.writeInt(iDataType, 11);
        outputStream.writeShort(shtMarket, 12);
        if (sCode != null) {
            outputStream.writeString(sCode, 13);
        }
        outputStream.writeInt(iTradeDateNum, 14);
        outputStream.popType();
    }
}
