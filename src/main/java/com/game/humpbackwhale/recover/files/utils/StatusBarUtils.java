/*
 * Status bar helpers: reading its height from the platform "status_bar_height" dimen, setting its
 * color, and making it transparent while padding a root layout down by that height. The padding
 * keeps content out from under the bar once SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN lets the layout
 * extend behind it.
 */
package com.game.humpbackwhale.recover.files.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class StatusBarUtils {

    public static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the resource is not found, which also makes the padding in the methods
        // below 0.
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Combines hiding the navigation bar with sticky immersive mode; callers apply the value
     * themselves.
     */
    public static int getDefaultFlags() {
        return View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    }

    public static void setStatusBarColor(Activity activity, int color, boolean isLight) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
        if (isLight) {
            // Replaces every system UI visibility flag with the light status bar flag alone; when
            // isLight is false, the existing flags are left untouched.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void applyStatusBarPadding(Activity activity, Window window, LinearLayout rootView, boolean useBlackText) {
        window.setStatusBarColor(Color.TRANSPARENT);
        rootView.setPadding(0, getStatusBarHeight(activity), 0, 0);

        if (useBlackText) {
            // setSystemUiVisibility replaces earlier flags, so both branches set
            // LAYOUT_FULLSCREEN, and only the black-text branch adds the light status bar flag.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Same steps as applyStatusBarPadding, applied to the Activity's own window.
     */
    public static void applyStatusBarPaddingToActivity(Activity activity, LinearLayout rootView, boolean useBlackText) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        rootView.setPadding(0, getStatusBarHeight(activity), 0, 0);

        if (useBlackText) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }
}
