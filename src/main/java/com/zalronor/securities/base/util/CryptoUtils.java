/*
 * Makes random session-key strings and forwards encryption and decryption to CryptoUtil. encrypt
 * uses the RSA public-key scheme. decrypt uses the AES session-key scheme and returns null when
 * decryption fails.
 */
package com.zalronor.securities.base.util;

import java.security.PublicKey;
import java.security.SecureRandom;

/** Session-key helpers of BaseClient; the ciphers are those of {@link CryptoUtil}. */
public final class CryptoUtils {

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private CryptoUtils() {
    }

    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is drawn uniformly from the 62 letters and digits by the shared
            // SecureRandom.
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    public static byte[] encrypt(byte[] data, PublicKey key) throws Exception {
        return CryptoUtil.encryptByPublicKey(data, key);
    }

    public static byte[] decrypt(byte[] data, String sessionKey) {
        return CryptoUtil.decrypt(data, sessionKey);
    }
}
