// Stand-in for AndroidX Core (androidx.core), which no registry here serves.
package androidx.core.app;

import android.app.Activity;

import androidx.core.content.ContextCompat;

public class ActivityCompat extends ContextCompat {
    protected ActivityCompat() {
    }

    /** Asks for the permissions; the answer comes to the activity's onRequestPermissionsResult. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // No check for empty permission names here, unlike AndroidX, which throws.
        activity.requestPermissions(permissions, requestCode);
    }
}
