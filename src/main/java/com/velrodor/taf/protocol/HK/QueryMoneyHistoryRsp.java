/*
 * Holds a reply made of an error code and text, an array of MoneyHistoryInfo records, two integer
 * counters, two double totals and two maps from short keys to double values, serialized as tags 0
 * to 8. writeTo emits the tags in ascending order, skipping the text, the array and either map
 * when null, and readFrom reads the same tags back with the flag false. The static prototypes
 * built in the class initializer are shared by all instances and serve readFrom as type samples
 * for tags 2, 7 and 8.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class QueryMoneyHistoryRsp extends JceStruct {

    // Prototype values that tell the reader which types the list and maps hold
    static MoneyHistoryInfo[] cache_vList = new MoneyHistoryInfo[1];
    /**
     * Each cache map holds one entry, key 0 mapped to 0.0, so the reader has a Short key and a
     * Double value to go by.
     */
    static Map<Short, Double> cache_mTotalRemit;
    static Map<Short, Double> cache_mTotalApply;
    public int errorNo;
    public String errorInfo;
    public MoneyHistoryInfo[] vList;
    public int totalPage;
    public int nextIndex;
    public double totalRemit;
    public double totalApply;
    public Map<Short, Double> mTotalRemit;
    public Map<Short, Double> mTotalApply;

    static {
        cache_vList[0] = new MoneyHistoryInfo();
        cache_mTotalRemit = new HashMap<>();
        cache_mTotalRemit.put(Short.valueOf((short) 0), Double.valueOf(0.0D));
        cache_mTotalApply = new HashMap<>();
        cache_mTotalApply.put(Short.valueOf((short) 0), Double.valueOf(0.0D));
    }

    public QueryMoneyHistoryRsp() {
        this.errorNo = 0;
        this.errorInfo = "";
        // The list and both maps start as null, so a response built by this constructor and
        // written straight away carries only tags 0, 1 and 3 to 6.
        this.vList = null;
        this.totalPage = 0;
        this.nextIndex = 0;
        this.totalRemit = 0.0D;
        this.totalApply = 0.0D;
        this.mTotalRemit = null;
        this.mTotalApply = null;
    }

    public QueryMoneyHistoryRsp(int errorNo, String errorInfo, MoneyHistoryInfo[] vList, int totalPage, int nextIndex, double totalRemit, double totalApply, Map<Short, Double> mTotalRemit, Map<Short, Double> mTotalApply) {
        this.errorNo = 0;
        this.errorInfo = "";
        this.vList = null;
        this.totalPage = 0;
        this.nextIndex = 0;
        this.totalRemit = 0.0D;
        this.totalApply = 0.0D;
        this.mTotalRemit = null;
        this.mTotalApply = null;
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.vList = vList;
        this.totalPage = totalPage;
        this.nextIndex = nextIndex;
        this.totalRemit = totalRemit;
        this.totalApply = totalApply;
        this.mTotalRemit = mTotalRemit;
        this.mTotalApply = mTotalApply;
    }

    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        out.write(this.errorNo, 0);
        if (this.errorInfo != null) {
            out.write(this.errorInfo, 1);
        }

        if (this.vList != null) {
            out.write(this.vList, 2);
        }

        out.write(this.totalPage, 3);
        out.write(this.nextIndex, 4);
        // The two totals are written through the double overload after pushType has been given
        // _jce_double_precision_, and readFrom stores the popped setting back into that field.
        out.write(this.totalRemit, 5);
        out.write(this.totalApply, 6);
        if (this.mTotalRemit != null) {
            out.write(this.mTotalRemit, 7);
        }

        if (this.mTotalApply != null) {
            out.write(this.mTotalApply, 8);
        }

        out.popType();
    }

    public void display(StringBuilder builder, int indent) {
    }

    public void readFrom(JceInputStream in) {
        in.pushType();
        this.errorNo = in.read(this.errorNo, 0, false);
        this.errorInfo = in.readString(1, false);
        this.vList = in.read(cache_vList, 2, false);
        this.totalPage = in.read(this.totalPage, 3, false);
        this.nextIndex = in.read(this.nextIndex, 4, false);
        this.totalRemit = in.read(this.totalRemit, 5, false);
        this.totalApply = in.read(this.totalApply, 6, false);
        // Casting the prototype to Object selects the generic read overload; the result is then
        // cast to a raw Map, so the Short and Double element types are not checked by the
        // compiler.
        this.mTotalRemit = (Map) in.read((Object) cache_mTotalRemit, 7, false);
        this.mTotalApply = (Map) in.read((Object) cache_mTotalApply, 8, false);
        this._jce_double_precision_ = in.popType();
    }
}
