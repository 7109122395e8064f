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

    /** Utils.getApp: the kept application, else the process's current one. */
    public static Application a() {
        if (app == null) {
            try {
                app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no application", e);
            }
        }
        return app;
    }
}
