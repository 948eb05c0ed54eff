/*
 * Computes the MD5 digest of the text's UTF-8 bytes as hex text.
 */
package com.velrodor.base.crypto;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** MD5 digests as upper-case hex, the form WeChat Pay signatures take. */
public class HashUtil {

    protected HashUtil() {
    }

    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte is masked to 0..255 and printed as two hex digits, so 16 digest bytes
                // give 32 characters.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // A null text throws inside the try and also ends here.
            return "";
        }
    }
}
