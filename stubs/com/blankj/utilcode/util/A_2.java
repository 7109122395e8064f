// Stand-in for Blankj AndroidUtilCode's SizeUtils (com.blankj:utilcodex, an aar no registry here serves), under the obfuscated name the app calls.
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class A_2 {
    /** dp2px: density-independent pixels to whole pixels, rounded. */
    public static int w(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
