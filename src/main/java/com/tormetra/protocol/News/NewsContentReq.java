/*
 * Request that names one news item by user info, list type and news id, serialized as JCE tags 0
 * to 2. The user info and list type are required on read and always written; the id is optional on
 * read and left out of the output when null.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsContentReq extends JceStruct
{
    public UserBaseInfo userInfo;
    public int listType;
    public String newsId;

    public NewsContentReq()
    {
        userInfo = null;
        listType = 0;
        newsId = "";
    }

    public NewsContentReq(UserBaseInfo userInfo, int listType, String newsId)
    {
        this.userInfo = null;
        this.listType = 0;
        this.newsId = "";
        this.userInfo = userInfo;
        this.listType = listType;
        this.newsId = newsId;
    }

    public void display(StringBuilder stringbuilder, int i)
    {
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        jceinputstream.pushType();
        // cache_userInfo tells the stream to decode tag 0 as a nested UserBaseInfo struct, and the
        // cast narrows the returned struct to that type.
        userInfo = (UserBaseInfo)jceinputstream.read(cache_userInfo, 0, true);
        listType = jceinputstream.read(listType, 1, true);
        newsId = jceinputstream.read(2, false);
        _jce_double_precision_ = jceinputstream.popType();
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.pushType(_jce_double_precision_);
        jceoutputstream.write(userInfo, 0);
        jceoutputstream.write(listType, 1);
        if (newsId != null)
        {
            jceoutputstream.write(newsId, 2);
        }
        jceoutputstream.popType();
    }

    /**
     * This block runs before the declaration of cache_userInfo below, which is legal because that
     * declaration has no initializer; giving the declaration one would overwrite the instance
     * created here.
     */
    static 
    {
        cache_userInfo = new UserBaseInfo();
    }

    static UserBaseInfo cache_userInfo;
}
