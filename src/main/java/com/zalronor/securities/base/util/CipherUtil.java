package com.zalronor.securities.base.util;

/** Session-key encryption of the trade client; see {@link CryptoUtil}. */
public final class CipherUtil {

    private CipherUtil() {
    }

    public static byte[] encrypt(byte[] data, String sessionKey) {
        return CryptoUtil.encrypt(data, sessionKey);
    }
}
