/*
 * Holds the app's internal cache directory path, read once when the class is initialized.
 */
package com.game.humpbackwhale.recover.files.utils;

import com.blankj.utilcode.util.PathUtils;

public class AppInfo {
    public static final String cacheDir = PathUtils.getInternalAppCachePath();
}
