package com.velrodor.taf.wup.jce;

/**
 * Thrown by JceOutputStream when a value cannot be encoded (tag too large, unsupported type).
 */
public class JceEncodeException extends RuntimeException {

    public JceEncodeException(String message) {
        super(message);
    }
}
