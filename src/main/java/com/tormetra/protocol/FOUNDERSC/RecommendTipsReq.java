/*
 * Request for recommended tips: BasicInfo at tag 0, tipsId at tag 1, a key at tag 2, weights at
 * tag 3 and flag at tag 4. Only the header and key can be left out on write. The long and the two
 * ints are always sent, so a default-built request still sends 0 for each.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 智能视频推荐
 */
public final class RecommendTipsReq extends JceStruct {

    /**
     * 基础请求信息
     */
    public BasicInfo basicInfo = null;
    
    public long tipsId = 0;
    
    /**
     * 联想关键搜索词
     */
    public String keyName = "";
    
    /**
     * 推荐权重
     */
    public int weights = 0;
    
    public int flag = 0;

    public RecommendTipsReq() {

    }

    public RecommendTipsReq(BasicInfo basicInfo, long tipsId, String keyName, int weights, int flag) {
        this.basicInfo = basicInfo;
        this.tipsId = tipsId;
        this.keyName = keyName;
        this.weights = weights;
        this.flag = flag;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != basicInfo) {
            _os.write(basicInfo, 0);
        }

        // tipsId goes out at tag 1 even when it is 0, between the header and the key, which are
        // both optional.
        _os.write(tipsId, 1);
        if (null != keyName) {
            _os.write(keyName, 2);
        }

        _os.write(weights, 3);
        _os.write(flag, 4);
        _os.popType();
    }

	static BasicInfo cache_basicInfo = new BasicInfo();
	
    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        basicInfo  = (BasicInfo) _is.read(cache_basicInfo, 0, false);
        tipsId = _is.read(tipsId, 1, false);
        // The string read takes no fallback argument, unlike the numeric reads around it, which
        // pass their current values.
        keyName = _is.read(2, false);
        weights = _is.read(weights, 3, false);
        flag = _is.read(flag, 4, false);
        _jce_double_precision_ = _is.popType();
    }
    
    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
