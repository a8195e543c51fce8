/*
 * Turns text into its MD5 digest written as lowercase hex, using the HEX table for each half-byte.
 */
package com.ixvonia.glocalmesdk.common.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * Lowercase hex MD5 of the UTF-8 bytes of text (32 characters); null stays null.
     */
    public static String GetMD5Code(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            // MD5 yields 16 bytes, so this is 32 characters.
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The byte widens to a signed int first: byte 0xff becomes -1, >>> 4 gives
                // 0x0fffffff, and & 0xf gives 15, so 'f'.
                out[i * 2] = HEX[digest[i] >>> 4 & 0xf];
                out[i * 2 + 1] = HEX[digest[i] & 0xf];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // Rethrown unchecked so callers need no checked handler.
            throw new IllegalStateException(e);
        }
    }
}
