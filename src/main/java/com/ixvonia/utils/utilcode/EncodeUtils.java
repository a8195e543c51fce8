package com.ixvonia.utils.utilcode;

import android.util.Base64;

public final class EncodeUtils {
    private EncodeUtils() {
    }

    /**
     * Decodes Base64 text; throws IllegalArgumentException on bad input.
     */
    public static byte[] base64Decode(String input) {
        if (input == null || input.isEmpty()) {
            return new byte[0];
        }
        return Base64.decode(input, Base64.DEFAULT);
    }
}
