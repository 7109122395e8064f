package com.game.humpbackwhale.recover.files.model;

import android.graphics.drawable.Drawable;

/** One row of the APK backup list: an app's label, icon, installed APK path, and whether a copy is saved. */
public class AppInfoBean {
    private String apkName;
    private Drawable apkIcon;
    /**
     * Path of the installed APK, as the caller set it.
     */
    private String apkPath;
    /**
     * Set only by the caller; nothing here checks that the saved copy still exists.
     */
    private boolean protection;

    public String getApkName() { return apkName; }
    public void setApkName(String apkName) { this.apkName = apkName; }
    public Drawable getApkIcon() { return apkIcon; }
    public void setApkIcon(Drawable apkIcon) { this.apkIcon = apkIcon; }
    public String getApkPath() { return apkPath; }
    public void setApkPath(String apkPath) { this.apkPath = apkPath; }
    public boolean isProtection() { return protection; }
    public void setProtection(boolean protection) { this.protection = protection; }
}
