/*
 * Response holding an array of MgFileInfo records plus an error number and text, encoded as a JCE
 * struct under tags 0 to 2. The static cache_vtFile array, built once in the static block, is
 * handed to read so the decoder knows which element type to build for tag 0; it is shared by all
 * instances and only serves as a template.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetMgFileRsp extends JceStruct
{
    /**
     * One-element prototype array used only as a type template when reading tag 0.
     */
    static MgFileInfo[] cache_vtFile;
    public MgFileInfo[] vtFile;
    public int error_no;
    public String error_info;

    public GetMgFileRsp()
    {
        this.vtFile = null;
        this.error_no = 0;
        this.error_info = "";
    }

    public GetMgFileRsp(MgFileInfo[] vtFile, int error_no, String error_info)
    {
        // Defaults are assigned and then replaced by the arguments, so the caller's values win,
        // null included.
        this.vtFile = null;
        this.error_no = 0;
        this.error_info = "";
        this.vtFile = vtFile;
        this.error_no = error_no;
        this.error_info = error_info;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.pushType(this._jce_double_precision_);
        // A null array leaves tag 0 out of the stream entirely; the int at tag 1 is always
        // written.
        if (this.vtFile != null)
        {
            jceOutputStream.write(this.vtFile, 0);
        }
        jceOutputStream.write(this.error_no, 1);
        if (this.error_info != null)
        {
            jceOutputStream.write(this.error_info, 2);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream)
    {
        jceInputStream.pushType();
        this.vtFile = jceInputStream.read(GetMgFileRsp.cache_vtFile, 0, false);
        this.error_no = jceInputStream.read(this.error_no, 1, false);
        this.error_info = jceInputStream.readString(2, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level)
    {
    }

    static
    {
        // Filled with one element so the reader has both the array's component type and a sample
        // element to work from.
        GetMgFileRsp.cache_vtFile = new MgFileInfo[1];
        final MgFileInfo mgFileInfo = new MgFileInfo();
        GetMgFileRsp.cache_vtFile[0] = mgFileInfo;
    }
}
