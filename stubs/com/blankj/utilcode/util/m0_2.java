// Stand-in for Blankj AndroidUtilCode's ProcessUtils (com.blankj:utilcodex, an aar no registry here
// serves), under the obfuscated name the app calls: g() = isMainProcess.
package com.blankj.utilcode.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

public final class m0_2 {
    private m0_2() {
    }

    /** Whether this process is the app's main one, whose name is the package name. */
    public static boolean g() {
        Application app = M0_2.a();
        return app.getPackageName().equals(processName(app));
    }

    private static String processName(Application app) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
