/*
 * Front-page response holding a return code, two news lists, a banner list and a message, encoded
 * as tags 0 to 4. The two news lists share an element type but sit at different tags, so swapping
 * tags 1 and 2 in only one of the methods would mix them up without any type error. Both methods
 * follow the same split: tags 0 to 2 required, 3 and 4 optional.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ResearchFrontRsp extends JceStruct {
    public int ret;
    public NewsListInfo[] vInnerList;
    public NewsListInfo[] vNewsList;
    public NewsBannerInfo[] vBannerList;
    public String msgInfo;

    /**
     * Each array field gets its own one-element sample so the reader knows the element type for
     * its tag.
     */
    static NewsListInfo[] cache_vInnerList = new NewsListInfo[1];
    static NewsListInfo[] cache_vNewsList = new NewsListInfo[1];
    static NewsBannerInfo[] cache_vBannerList = new NewsBannerInfo[1];

    static {
        cache_vInnerList[0] = new NewsListInfo();
        cache_vNewsList[0] = new NewsListInfo();
        cache_vBannerList[0] = new NewsBannerInfo();
    }

    public ResearchFrontRsp() {
        this.ret = 0;
        this.vInnerList = null;
        this.vNewsList = null;
        this.vBannerList = null;
        this.msgInfo = "";
    }

    public ResearchFrontRsp(int ret, NewsListInfo[] vInnerList,
                            NewsListInfo[] vNewsList, NewsBannerInfo[] vBannerList, String msgInfo) {
        this.ret = ret;
        this.vInnerList = vInnerList;
        this.vNewsList = vNewsList;
        this.vBannerList = vBannerList;
        this.msgInfo = msgInfo;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(this.ret, 0);
        // Written without a null check, matching the required read; the no-arg constructor leaves
        // both lists null, so fill them before writing.
        _os.writeArray(this.vInnerList, 1);
        _os.writeArray(this.vNewsList, 2);
        if (null != this.vBannerList) {
            _os.writeArray(this.vBannerList, 3);
        }
        if (null != this.msgInfo) {
            _os.writeString(this.msgInfo, 4);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.ret = _is.read(this.ret, 0, true);
        this.vInnerList = _is.read(cache_vInnerList, 1, true);
        this.vNewsList = _is.read(cache_vNewsList, 2, true);
        this.vBannerList = _is.read(cache_vBannerList, 3, false);
        this.msgInfo = _is.readString(4, false);
        _jce_double_precision_ = _is.popType();
    }
}
