// Stand-in for Blankj AndroidUtilCode's Utils (com.blankj:utilcodex, an aar no registry here serves),
// under the obfuscated name the app calls.
package com.blankj.utilcode.util;

import android.app.Application;

public final class M0_2 {
    private static Application app;

    /** Utils.init: keeps the application for later calls. */
    public static void b(Application application) {
        app = application;
    }

    /** Utils.getApp: the process's current application, else the kept one. */
    public static Application a() {
        try {
            Application current = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return current != null ? current : app;
        } catch (ReflectiveOperationException e) {
            return app;
        }
    }
}
