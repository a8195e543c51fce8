package com.lanrotor.lansatra.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a JSON file from the app's assets.
 */
public class GetJsonDataUtil {

    /**
     * The asset's text, or "" when it is missing.
     */
    public String getJson(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            return FileUtil.readAll(in);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
