/*
 * Copies a raw resource into memory and returns it as UTF-8 text; a read failure is logged and
 * gives an empty string.
 */
package com.lanrotor.lansatra.base_view.util;

import android.content.Context;
import android.support.annotation.RawRes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads app resources as text.
 */
public class ResUtil {

    /**
     * The raw resource as UTF-8 text, or "" if it can't be read.
     */
    public static String rawRead(Context context, @RawRes int rawId) {
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // Decoding waits until all bytes are collected, so a multi-byte UTF-8 character split
            // across two 8192-byte reads is still decoded whole.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
