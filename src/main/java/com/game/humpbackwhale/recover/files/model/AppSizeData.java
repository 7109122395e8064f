package com.game.humpbackwhale.recover.files.model;

import android.content.pm.ApplicationInfo;

/** An installed app with its label and the bytes it takes (code, data and cache). */
public class AppSizeData {
    /**
     * All fields are final, so a changed size needs a new object.
     */
    private final ApplicationInfo applicationInfo;
    private final String appName;
    /**
     * In bytes, as the creator computed it; nothing here recomputes it.
     */
    private final long appSize;

    public AppSizeData(ApplicationInfo applicationInfo, String appName, long appSize) {
        this.applicationInfo = applicationInfo;
        this.appName = appName;
        this.appSize = appSize;
    }

    public ApplicationInfo getApplicationInfo() { return applicationInfo; }
    public String getAppName() { return appName; }
    public long getAppSize() { return appSize; }
}
