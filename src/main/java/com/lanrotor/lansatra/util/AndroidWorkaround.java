package com.lanrotor.lansatra.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Keeps the content of a screen drawn under the system bars from being covered by the navigation
 * bar: the content's height follows the part of the window that is actually visible.
 */
public class AndroidWorkaround {
    private final View mChildOfContent;
    private int usableHeightPrevious;

    public AndroidWorkaround(View content) {
        mChildOfContent = ((ViewGroup) content).getChildAt(0);
        if (mChildOfContent != null) {
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        }
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeight = r.bottom;
        if (usableHeight > 0 && usableHeight != usableHeightPrevious) {
            ViewGroup.LayoutParams params = mChildOfContent.getLayoutParams();
            params.height = usableHeight;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeight;
        }
    }

    /**
     * Whether a navigation bar takes part of the screen: the real screen is larger than the
     * area given to apps.
     */
    public static boolean checkNavigationBarShow(Context context) {
        WindowManager wm = context instanceof Activity ? ((Activity) context).getWindowManager()
                : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return false;
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        return realSize.y > size.y || realSize.x > size.x;
    }
}
