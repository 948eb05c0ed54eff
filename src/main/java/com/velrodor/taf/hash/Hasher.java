/*
 * Computes a 32-bit FNV-1a hash by folding bytes into one int. Every put method ends in putByte,
 * and hash() takes a snapshot without resetting, so more data can be added after a result is read.
 */
package com.velrodor.taf.hash;

import java.nio.charset.Charset;

/**
 * 32位FNV-1a哈希，逐个放入数据后取结果；reset()后可以重复使用（非线程安全）
 */
public final class Hasher {

    private static final int FNV_OFFSET = 0x811C9DC5;
    private static final int FNV_PRIME = 0x01000193;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private int h = FNV_OFFSET;

    private Hasher() {
    }

    public static Hasher create() {
        return new Hasher();
    }

    public Hasher reset() {
        h = FNV_OFFSET;
        return this;
    }

    public Hasher putByte(byte b) {
        // Masking with 0xFF stops a negative byte from sign-extending, so byte -1 mixes in 0xFF
        // and not 0xFFFFFFFF; the int multiply wraps modulo 2^32, as FNV requires.
        h = (h ^ (b & 0xFF)) * FNV_PRIME;
        return this;
    }

    public Hasher putInt(int v) {
        putByte((byte) (v >>> 24));
        putByte((byte) (v >>> 16));
        putByte((byte) (v >>> 8));
        putByte((byte) v);
        return this;
    }

    /**
     * null放入一个0字节，与空串区分
     */
    public Hasher putString(String s) {
        if (s == null) {
            return putByte((byte) 0);
        }
        for (byte b : s.getBytes(UTF8)) {
            putByte(b);
        }
        // Appending the length ends each string, so putting "ab" then "c" hashes differently from
        // "a" then "bc"; the length counts UTF-16 chars, not bytes.
        return putInt(s.length());
    }

    public HashCode hash() {
        return new HashCode(h);
    }

    /**
     * 哈希结果
     */
    public static final class HashCode {
        private final int value;

        HashCode(int value) {
            this.value = value;
        }

        public int asInt() {
            return value;
        }
    }
}
