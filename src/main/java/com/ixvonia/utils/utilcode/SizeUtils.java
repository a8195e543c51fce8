/*
 * Converts dp to whole pixels with the system density, rounding half up: 10 dp at density 2.75
 * gives 28.
 */
package com.ixvonia.utils.utilcode;

import android.content.res.Resources;

public final class SizeUtils {
    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
