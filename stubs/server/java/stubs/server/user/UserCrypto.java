/*
 * Stand-in for the crypto of the fzhks account servers: RSA with the key of the certificate served
 * by getCacert, AES with the session key each client sends RSA-encrypted when it logs in.
 */
package stubs.server.user;

import stubs.server.StubServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app encrypts a payload blockwise with RSA/ECB/PKCS1Padding (signType 0) or with
 * AES/ECB/PKCS5Padding under its 16-byte session key (signType 1); replies go back under the
 * session key when the server knows it.
 */
public final class UserCrypto {
    private static PrivateKey privateKey;

    private UserCrypto() {
    }

    static File dir() {
        return new File(StubServer.dataDir(), "user");
    }

    /** Text of a certificate file served by getCacert (cacert.pem, pass_public_key.pem). */
    static String certText(String name) throws Exception {
        if (!"cacert.pem".equals(name) && !"pass_public_key.pem".equals(name)) {
            return "";
        }
        return new String(Files.readAllBytes(new File(dir(), name).toPath()), StandardCharsets.UTF_8);
    }

    static synchronized PrivateKey privateKey() throws Exception {
        if (privateKey == null) {
            String pem = new String(Files.readAllBytes(new File(dir(), "cakey.pem").toPath()), StandardCharsets.UTF_8);
            byte[] der = Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", ""));
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        }
        return privateKey;
    }

    /** RSA-decrypts a payload made of 256-byte blocks. */
    public static byte[] rsaDecrypt(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey());
        int block = 256;
        if (data.length == 0 || data.length % block != 0) {
            throw new IllegalArgumentException("not RSA blocks: " + data.length);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < data.length; off += block) {
            out.write(cipher.doFinal(data, off, block));
        }
        return out.toByteArray();
    }

    /** A Base64 RSA field (passwords, the session key) as text; "" for an empty field. */
    public static String rsaText(String base64) throws Exception {
        if (base64 == null || base64.isEmpty()) {
            return "";
        }
        return new String(rsaDecrypt(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    public static byte[] aes(int mode, byte[] data, String sessionKey) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(sessionKey.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher.doFinal(data);
    }

    /** The request body: RSA blocks when they decrypt, else AES under the client's session key. */
    public static byte[] decryptBody(byte[] data, String sessionKey) throws Exception {
        if (data == null || data.length == 0) {
            return new byte[0];
        }
        if (data.length % 256 == 0) {
            try {
                return rsaDecrypt(data);
            } catch (Exception e) {
                // not RSA: the session key
            }
        }
        if (sessionKey == null) {
            throw new IllegalStateException("no session key for this client");
        }
        return aes(Cipher.DECRYPT_MODE, data, sessionKey);
    }

    /** True when the body came under the server's public key (the client handed no session key with it). */
    public static boolean underPublicKey(byte[] data) {
        try {
            return data != null && data.length > 0 && data.length % 256 == 0 && rsaDecrypt(data) != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static byte[] encrypt(byte[] data, String sessionKey) throws Exception {
        return aes(Cipher.ENCRYPT_MODE, data, sessionKey);
    }
}
