package com.velrodor.taf.wup.jce;

import java.io.Serializable;

/**
 * Base of every generated struct. writeTo and readFrom put the fields on their tags; the streams
 * add the struct markers around nested structs.
 */
public abstract class JceStruct implements Serializable {

    /**
     * Decimal precision that writeTo pushes on the output stream before its fields and that
     * readFrom takes back from the input stream after them. '\uffff' is not a simple type, so
     * floats and doubles are written unpacked until a read brings in a precision.
     */
    public char _jce_double_precision_ = '\uffff';

    public abstract void writeTo(JceOutputStream os);

    public abstract void readFrom(JceInputStream is);

    public void display(StringBuilder sb, int level) {
    }

    /**
     * The fields of this struct, without struct markers.
     */
    public byte[] toByteArray() {
        JceOutputStream os = new JceOutputStream();
        os.setEncoding("UTF-8");
        writeTo(os);
        return os.toByteArray();
    }

    /**
     * Reads the fields of this struct from bytes written by toByteArray.
     */
    public void readFromBytes(byte[] bytes) {
        JceInputStream is = new JceInputStream(bytes);
        is.setEncoding("UTF-8");
        readFrom(is);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        display(sb, 0);
        return sb.toString();
    }
}
