// Stand-in for Blankj AndroidUtilCode's SizeUtils (com.blankj:utilcodex, an aar no registry here serves), with the members the app calls.
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class SizeUtils {
    /** dp2px: density-independent pixels to whole pixels, rounded. */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
