/*
 * A checked exception carrying an integer error code, which servers pass to callbacks through
 * getCode; the two-argument constructor sets no cause.
 */
package com.zalronor.securities.base.data;

public class UPHKException extends Exception {
    private int errCode;

    public UPHKException(int errCode, String msg, Throwable cause) {
        super(msg, cause);
        this.errCode = errCode;
    }

    public UPHKException(int errCode, String msg) {
        this(errCode, msg, null);
    }

    public int getCode() {
        return errCode;
    }

}
