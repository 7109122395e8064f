// Stand-in for Blankj AndroidUtilCode's PathUtils (com.blankj:utilcodex, an aar no registry here serves), with the members the app calls.
package com.blankj.utilcode.util;

import android.os.Environment;

public final class PathUtils {
    /** The external storage root. */
    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** The external storage root, where the app keeps its own folders (e.g. RecoverAPP). */
    public static String getRootPathExternalFirst() {
        // Unlike the library, this never falls back to internal storage.
        return getExternalStoragePath();
    }

    /** The app's internal cache directory. */
    public static String getInternalAppCachePath() {
        return Utils.getApp().getCacheDir().getAbsolutePath();
    }
}
