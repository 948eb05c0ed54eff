package com.zalronor.securities.base.util;

import java.security.PublicKey;

/** RSA helpers of the trade and user services; see {@link CryptoUtil}. */
public final class RsaUtil {

    private RsaUtil() {
    }

    public static byte[] encrypt(byte[] data, PublicKey key) throws Exception {
        return CryptoUtil.encryptByPublicKey(data, key);
    }

    public static PublicKey parsePublicKey(String base64) throws Exception {
        return CryptoUtil.parsePublicKey(base64);
    }
}
