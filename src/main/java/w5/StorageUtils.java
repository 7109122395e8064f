package w5;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.Utils;

public final class StorageUtils {
    /** Whether the app may read all of shared storage: all-files access from Android 11, else the read permission. */
    public static boolean hasStoragePermission() {
        // From Android 11 the read permission covers media only, so all of shared storage needs
        // all-files access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        // Only the read permission is checked here, not write.
        return Utils.getApp().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
