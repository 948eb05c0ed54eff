/*
 * Response envelope holding a return code at tag 0, a message at tag 1 and a PortfolioList at tag
 * 2. writeTo always emits the code and skips a null message or data. readFrom reads all three tags
 * back.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class PortfolioListRsp extends JceStruct {
    // 返回码
    public int iRet = 0;

    // 错误信息
    public String message = "";

    // 组合列表
    public PortfolioList data = null;

    public PortfolioListRsp() {
    }

    /**
     * Arguments are stored as given; a null message or data passed here is simply left out when
     * writing.
     */
    public PortfolioListRsp(int iRet, String message, PortfolioList data) {
        this.iRet = iRet;
        this.message = message;
        this.data = data;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(iRet, 0);
        if (null != message) {
            _os.write(message, 1);
        }
        if (null != data) {
            _os.write(data, 2);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        iRet = _is.read(iRet, 0, false);
        message = _is.read(1, false);
        // data is read with the static cache_data as template and cast to PortfolioList.
        data = (PortfolioList) _is.read(cache_data, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Static PortfolioList used only as the read template for tag 2.
     */
    static PortfolioList cache_data = new PortfolioList();
}
