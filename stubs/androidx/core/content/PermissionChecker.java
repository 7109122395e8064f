// Stand-in for AndroidX Core (androidx.core), which no registry here serves.
package androidx.core.content;

import android.content.pm.PackageManager;

/** Only the result constant is used by the app. */
public final class PermissionChecker {
    public static final int PERMISSION_GRANTED = PackageManager.PERMISSION_GRANTED;

    private PermissionChecker() {
    }
}
