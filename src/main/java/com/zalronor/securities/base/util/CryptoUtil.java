package com.zalronor.securities.base.util;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Payload crypto shared by the account, login and trade clients.
 * <ul>
 * <li>Public-key encryption: RSA/ECB/PKCS1Padding, the plain text cut into blocks of (key bytes - 11),
 * the cipher blocks (key bytes each) joined in order.</li>
 * <li>Session-key encryption: AES/ECB/PKCS5Padding with the session key's bytes as the AES key
 * (the 16-byte key "15 random characters + \0" of BaseClient).</li>
 * </ul>
 */
public final class CryptoUtil {

    private CryptoUtil() {
    }

    public static byte[] encryptByPublicKey(byte[] data, PublicKey key) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        int block = (cipher.getOutputSize(1)) - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < data.length; off += block) {
            out.write(cipher.doFinal(data, off, Math.min(block, data.length - off)));
        }
        return out.toByteArray();
    }

    public static byte[] encryptBySessionKey(byte[] data, String sessionKey) throws Exception {
        return aes(Cipher.ENCRYPT_MODE, data, sessionKey);
    }

    public static byte[] encrypt(byte[] data, String sessionKey) {
        try {
            return aes(Cipher.ENCRYPT_MODE, data, sessionKey);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Returns null when the body cannot be decrypted with the session key. */
    public static byte[] decrypt(byte[] data, String sessionKey) {
        try {
            return aes(Cipher.DECRYPT_MODE, data, sessionKey);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] aes(int mode, byte[] data, String sessionKey) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(sessionKey.getBytes("UTF-8"), "AES"));
        return cipher.doFinal(data);
    }

    /** Reads a PEM X.509 certificate or a PEM public key. */
    public static PublicKey loadPublicKey(InputStream in) throws Exception {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                bytes.write(buf, 0, n);
            }
            String text = bytes.toString("UTF-8");
            if (text.contains("BEGIN CERTIFICATE")) {
                return CertificateFactory.getInstance("X.509")
                        .generateCertificate(new ByteArrayInputStream(bytes.toByteArray())).getPublicKey();
            }
            return parsePublicKey(text.replaceAll("-----[A-Z ]+-----", ""));
        } finally {
            in.close();
        }
    }

    /** Parses a Base64 X.509 (SubjectPublicKeyInfo) RSA key; whitespace is ignored. */
    public static PublicKey parsePublicKey(String base64) throws Exception {
        if (TextUtils.isEmpty(base64)) {
            throw new IllegalArgumentException("empty public key");
        }
        byte[] der = Base64Util.decode(base64.replaceAll("\\s", ""));
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }
}
