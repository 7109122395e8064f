// Stand-in for Blankj AndroidUtilCode's Utils (com.blankj:utilcodex, an aar no registry here serves), with the members the app calls.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {
    private static Application app;

    /** Utils.init: keeps the application for later calls. */
    public static void init(Application application) {
        // Only stores it; the library also registers lifecycle callbacks.
        app = application;
    }

    /** Utils.getApp: the process's current application, else the kept one. */
    public static Application getApp() {
        try {
            Application current = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return current != null ? current : app;
        } catch (ReflectiveOperationException e) {
            return app;
        }
    }
}
