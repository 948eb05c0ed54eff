/*
 * One recommended entry that pairs a LiveBasicInfo (tag 0) with a StageLiveDetail (tag 1) and an
 * integer weight w (tag 2). Either nested struct is skipped on write when null and is decoded
 * through its own static template, while w is always written.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Element type of RecommendLiveListRsp.list; the one-element template array in that response holds
 * a default instance of this class.
 */
public final class RecommendLiveDetail extends JceStruct {

    /**
     * 牛人详细信息
     */
    public LiveBasicInfo liveBasicInfo = null;
    
    /**
     * 关联策略信息
     */
    public StageLiveDetail stageLiveDetail = null;
    
    /**
     * 权重
     */
    public int w = 0;

    public RecommendLiveDetail() {

    }

    public RecommendLiveDetail(LiveBasicInfo liveBasicInfo, StageLiveDetail stageLiveDetail, int w) {
        this.liveBasicInfo = liveBasicInfo;
        this.stageLiveDetail = stageLiveDetail;
        this.w = w;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != liveBasicInfo) {
            _os.write(liveBasicInfo, 0);
        }

        if (null != stageLiveDetail) {
            _os.write(stageLiveDetail, 1);
        }

        _os.write(w, 2);
        _os.popType();
    }

	static LiveBasicInfo cache_liveBasicInfo = new LiveBasicInfo();
	static StageLiveDetail cache_stageLiveDetail = new StageLiveDetail();
	
    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        liveBasicInfo  = (LiveBasicInfo) _is.read(cache_liveBasicInfo, 0, false);
        stageLiveDetail  = (StageLiveDetail) _is.read(cache_stageLiveDetail, 1, false);
        // w passes its current value as the fallback, so a missing tag 2 leaves 0 on a fresh
        // object.
        w = _is.read(w, 2, false);
        _jce_double_precision_ = _is.popType();
    }
    
    @Override
    public void display(StringBuilder _os, int _level) {
    	
    }
}
