// Stand-in for Blankj AndroidUtilCode's BarUtils (com.blankj:utilcodex, an aar no registry here serves), with the members the app calls.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public final class BarUtils {
    private static final int TAG_MARGIN_ADDED = -123;

    /** getStatusBarHeight: the status bar height in pixels, 0 when the system declares none. */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }

    /** addMarginTopEqualStatusBarHeight: pushes the view below the status bar, once per view. */
    public static void addMarginTopEqualStatusBarHeight(View view) {
        if (view == null || view.getTag(TAG_MARGIN_ADDED) != null) return;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.topMargin += getStatusBarHeight();
        view.setLayoutParams(lp);
        view.setTag(TAG_MARGIN_ADDED, Boolean.TRUE);
    }

    /** setStatusBarLightMode: dark status bar icons when light is true, light icons otherwise. */
    @SuppressWarnings("deprecation")
    public static void setStatusBarLightMode(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /**
     * setStatusBarColor: paints the window's status bar. The library's choice of where to put a
     * fake bar view (isDecor) does not arise, as the window's own bar is coloured.
     */
    public static void setStatusBarColor(Activity activity, int color, boolean isDecor) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
