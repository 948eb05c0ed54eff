/*
 * Carries a file delete request (business id, bucket and object path) as a tagged struct at tags
 * 0, 1 and 2. Its layout matches GetFileReq field for field, but the two are separate types and
 * cannot be used in place of each other in code.
 */
package com.velrodor.taf.protocol.COMM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 删除文件请求包
 */
public final class delFileReq extends JceStruct {

    /**
     * 平台标识
     */
    public String sBusId = "";

    public String sBucket = "";

    /**
     * 删除路径
     */
    public String sObjPath = "";

    public delFileReq() {
    }

    public delFileReq(String sBusId, String sBucket, String sObjPath) {
        this.sBusId = sBusId;
        this.sBucket = sBucket;
        this.sObjPath = sObjPath;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null field is left out of the output, and readFrom reads each of the three tags with
        // required set to false. The tag numbers here must stay in step with the peer's definition
        // of this struct.
        jceOutputStream.pushType(_jce_double_precision_);
        if (null != this.sBusId) {
            jceOutputStream.writeString(this.sBusId, 0);
        }
        if (null != this.sBucket) {
            jceOutputStream.writeString(this.sBucket, 1);
        }
        if (null != this.sObjPath) {
            jceOutputStream.writeString(this.sObjPath, 2);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        sBusId = jceInputStream.readString(0, false);
        sBucket = jceInputStream.readString(1, false);
        sObjPath = jceInputStream.readString(2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

}
