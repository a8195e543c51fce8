package com.ixvonia.utils.utilcode;

import java.io.File;

public final class PathUtils {
    private PathUtils() {
    }

    /**
     * The app's directory on external storage (.../Android/data/&lt;package&gt;), "" when that storage
     * is not available.
     */
    public static String getExternalAppDataPath() {
        File files = Utils.getApp().getExternalFilesDir(null);
        if (files == null || files.getParentFile() == null) {
            return "";
        }
        return files.getParentFile().getAbsolutePath();
    }
}
