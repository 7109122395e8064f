/*
 * Answers permission checks through ContextCompat, except all-files access, which maps to the
 * storage manager switch from API 30 and to the older storage permissions below it.
 */
package permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

/** Whether the app holds a permission; all-files access is a special one (a settings switch on API 30+). */
public class PermissionUtil {
    public static boolean hasPermission(Context context, String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager();
            }
            // Below API 30, both read and write storage must be granted; either one alone yields
            // false.
            return hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
