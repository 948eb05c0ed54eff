package com.velrodor.base.crypto;

/**
 * Seals short texts (tokens such as "userId|time", saved passwords) with a key shared with the
 * servers; the cipher is {@link CryptoUtil}'s.
 */
public class StringSigner {

    private final String key;

    public StringSigner(String key) {
        this.key = key;
    }

    /** The sealed token the servers read back with the same key. */
    public String sign(String text) {
        return encrypt(text);
    }

    public String encrypt(String text) {
        return CryptoUtil.encrypt(text, key);
    }

    public String decrypt(String data) {
        return CryptoUtil.decrypt(data, key);
    }
}
