package com.zalronor.securities.base.util;

import java.security.PublicKey;

/** RSA encryption of passwords; see {@link CryptoUtil}. */
public final class RsaCrypto {

    private RsaCrypto() {
    }

    public static byte[] encrypt(byte[] data, PublicKey key) throws Exception {
        return CryptoUtil.encryptByPublicKey(data, key);
    }
}
