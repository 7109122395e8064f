// Stand-in for a Blankj AndroidUtilCode check (com.blankj:utilcodex, an aar no registry here
// serves), under the obfuscated name the app calls. App.onCreate uses r() to choose
// device-protected storage for its prefs, which is what direct boot needs: r() = the user is still
// locked (credential-encrypted storage not yet available).
package com.blankj.utilcode.util;

import android.os.Build;
import android.os.UserManager;

public final class z0_2 {
    private z0_2() {
    }

    public static boolean r() {
        if (Build.VERSION.SDK_INT < 24) {
            return false;
        }
        UserManager users = Utils.getApp().getSystemService(UserManager.class);
        return users != null && !users.isUserUnlocked();
    }
}
