/*
 * A reply with a return code, three nested structs (LimitGene, DiviGene and MainGene) and an error
 * message. It is serialized by writeTo and deserialized by readFrom over JCE tags 0, 1, 2, 4 and
 * 5.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkGeneInfoRsp extends JceStruct {
    public int iRet = 0;
    public LimitGene stLimitGene = null;
    public DiviGene stDiviGene = null;
    public MainGene stMainGene = null;
    public String sErrorMsg = "";

    /**
     * These static templates are shared by all instances and passed to readStruct to decode each
     * nested struct.
     */
    static LimitGene cache_stLimitGene = new LimitGene();
    static DiviGene cache_stDiviGene = new DiviGene();
    static MainGene cache_stMainGene = new MainGene();

    public StkGeneInfoRsp() {
    }

    public StkGeneInfoRsp(int iRet, LimitGene stLimitGene, DiviGene stDiviGene, MainGene stMainGene, String sErrorMsg) {
        this.iRet = iRet;
        this.stLimitGene = stLimitGene;
        this.stDiviGene = stDiviGene;
        this.stMainGene = stMainGene;
        this.sErrorMsg = sErrorMsg;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        os.writeInt(iRet, 0);
        if (null != stLimitGene) {
            os.writeStruct(stLimitGene, 1);
        }
        if (null != stDiviGene) {
            os.writeStruct(stDiviGene, 2);
        }
        // MainGene uses tag 4 and sErrorMsg uses tag 5, and no field here uses tag 3. readFrom
        // asks for the same numbers, so renumbering one side alone would make the two sides
        // disagree.
        if (null != stMainGene) {
            os.writeStruct(stMainGene, 4);
        }
        if (null != sErrorMsg) {
            os.writeString(sErrorMsg, 5);
        }
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        iRet = is.readInt(iRet, 0, false);
        stLimitGene = (LimitGene) is.readStruct(cache_stLimitGene, 1, false);
        stDiviGene = (DiviGene) is.readStruct(cache_stDiviGene, 2, false);
        stMainGene = (MainGene) is.readStruct(cache_stMainGene, 4, false);
        sErrorMsg = is.readString(5, false);
        // The popped setting is kept in _jce_double_precision_, which writeTo pushes again on its
        // next call.
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
