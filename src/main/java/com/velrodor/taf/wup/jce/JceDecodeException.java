package com.velrodor.taf.wup.jce;

/**
 * Thrown by JceInputStream when the bytes do not match what the reader expects: a required tag is
 * missing, a field has another wire type, or a length is invalid.
 */
public class JceDecodeException extends RuntimeException {

    public JceDecodeException(String message) {
        super(message);
    }
}
