/*
 * Response holding a status code, an array of NewsListInfo entries, an array of banner structs, a
 * banner version and a message, under JCE tags 0 to 4. Only ret is required on read and written
 * unconditionally; each other field is optional and written only when non-null. The two array
 * fields are decoded using the one-element templates built in the static block.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsListRsp extends JceStruct
{
    public int ret;
    public NewsListInfo vList[];
    public NewsBannerInfo vBannerList[];
    public String bannerVersion;
    public String msgInfo;

    public NewsListRsp()
    {
        ret = 0;
        vList = null;
        vBannerList = null;
        bannerVersion = "";
        msgInfo = "";
    }

    public NewsListRsp(int ret, NewsListInfo vList[], NewsBannerInfo vBannerList[], String bannerVersion, String msgInfo)
    {
        this.ret = 0;
        this.vList = null;
        this.vBannerList = null;
        this.bannerVersion = "";
        this.msgInfo = "";
        this.ret = ret;
        this.vList = vList;
        this.vBannerList = vBannerList;
        this.bannerVersion = bannerVersion;
        this.msgInfo = msgInfo;
    }

    public void display(StringBuilder stringbuilder, int i)
    {
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        jceinputstream.pushType();
        ret = jceinputstream.read(ret, 0, true);
        vList = jceinputstream.read(cache_vList, 1, false);
        vBannerList = jceinputstream.read(cache_vBannerList, 2, false);
        // bannerVersion is optional on read and guarded on write here, whereas NewsListReq reads
        // the field of the same name as required.
        bannerVersion = jceinputstream.read(3, false);
        msgInfo = jceinputstream.read(4, false);
        _jce_double_precision_ = jceinputstream.popType();
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.pushType(_jce_double_precision_);
        jceoutputstream.write(ret, 0);
        // A default-built instance has both arrays null, so it writes only tags 0, 3 and 4.
        if (vList != null)
        {
            jceoutputstream.write(vList, 1);
        }
        if (vBannerList != null)
        {
            jceoutputstream.write(vBannerList, 2);
        }
        if (bannerVersion != null)
        {
            jceoutputstream.write(bannerVersion, 3);
        }
        if (msgInfo != null)
        {
            jceoutputstream.write(msgInfo, 4);
        }
        jceoutputstream.popType();
    }

    static NewsListInfo cache_vList[];
    static NewsBannerInfo cache_vBannerList[];

    static 
    {
        // Each template array holds one default-built element that fixes the element type; the
        // decoded arrays replace the fields, and the templates are left as they are.
        cache_vList = (new NewsListInfo[1]);
        cache_vList[0] = new NewsListInfo();
        cache_vBannerList = (new NewsBannerInfo[1]);
        cache_vBannerList[0] = new NewsBannerInfo();
    }
}
