// Stand-in for Blankj AndroidUtilCode's PathUtils (com.blankj:utilcodex, an aar no registry here serves),
// under the obfuscated names the app calls.
package com.blankj.utilcode.util;

import android.os.Environment;

public final class e0_2 {
    /** The external storage root. */
    public static String D() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** The external storage root, where the app keeps its own folders (e.g. RecoverAPP). */
    public static String i() {
        return D();
    }

    /** The app's internal cache directory. */
    public static String w() {
        return M0_2.a().getCacheDir().getAbsolutePath();
    }
}
