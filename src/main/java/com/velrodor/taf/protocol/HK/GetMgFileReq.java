/*
 * Request carrying a file type number and a file id as a JCE struct. writeTo emits fileType at tag
 * 0 and fileId at tag 1, skipping the id when it is null, and readFrom reads both tags as optional
 * in the same order.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetMgFileReq extends JceStruct
{
    public int fileType;
    public String fileId;

    public GetMgFileReq()
    {
        // These defaults matter on decode, because the current fileType is passed to read as the
        // value kept when tag 0 is absent.
        this.fileType = 0;
        this.fileId = "";
    }

    public GetMgFileReq(int fileType, String fileId)
    {
        this.fileType = fileType;
        this.fileId = fileId;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.pushType(this._jce_double_precision_);
        jceOutputStream.write(this.fileType, 0);
        // Leaving out a null fileId means the stream simply has no tag 1.
        if (this.fileId != null)
        {
            jceOutputStream.write(this.fileId, 1);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream)
    {
        jceInputStream.pushType();
        this.fileType = jceInputStream.read(this.fileType, 0, false);
        this.fileId = jceInputStream.readString(1, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level)
    {
    }
}
