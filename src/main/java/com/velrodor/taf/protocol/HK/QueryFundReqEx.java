/*
 * Wraps a QueryFundReq together with an int init_date, serializing the wrapped request as a nested
 * struct under tag 0 and the date under tag 1.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

final public class QueryFundReqEx extends JceStruct
{
    public  QueryFundReq fundReq;

    public  int init_date    ;

    public QueryFundReqEx() {
    }
    
    public QueryFundReqEx(
              QueryFundReq fundReq
            , int init_date

    ) {
        this.fundReq = fundReq;
        this.init_date = init_date;

    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        os.writeStruct(fundReq, 0);
        os.writeInt(init_date, 1);
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        // Both tags are required. readStruct is given the static prototype so it knows the nested
        // type, and its result is cast back to QueryFundReq.
        this.fundReq = (QueryFundReq) is.readStruct(QueryFundReqEx.cache_fundReq, 0, true);
        this.init_date     = is.readInt(this.init_date, 1, true);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder os, int indent) {
     }
/**
 * Built once at class load and reused by every readFrom call.
 */
static QueryFundReq cache_fundReq;
    static
    {
        cache_fundReq = new QueryFundReq();
    }

}
