package C1;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.os.storage.StorageManager;

import com.game.humpbackwhale.recover.files.model.AppSizeData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Loads the user-installed apps with their sizes (call it off the main thread). */
public final class InstalledAppsLoader {
    public interface Callback {
        void onLoaded(List<AppSizeData> appList);
    }

    private InstalledAppsLoader() {
    }

    public static void load(Context context, Callback callback) {
        PackageManager pm = context.getPackageManager();
        List<AppSizeData> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // Only apps without FLAG_SYSTEM are listed, so preinstalled apps are skipped,
            // including system apps the user has updated, which keep the flag.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                apps.add(new AppSizeData(info, String.valueOf(info.loadLabel(pm)), sizeOf(context, info)));
            }
        }
        // The callback runs once, on the caller's thread, with an empty list when no user app is
        // installed.
        callback.onLoaded(apps);
    }

    /** Code + data + cache bytes from storage stats (needs usage access); without them, the APK's size. */
    private static long sizeOf(Context context, ApplicationInfo info) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                StorageStatsManager manager = context.getSystemService(StorageStatsManager.class);
                // queryStatsForPackage exists from API 26 (O) on; older devices go straight to the
                // APK size.
                StorageStats stats = manager.queryStatsForPackage(StorageManager.UUID_DEFAULT, info.packageName, Process.myUserHandle());
                return stats.getAppBytes() + stats.getDataBytes() + stats.getCacheBytes();
            } catch (Exception e) {
                // no usage access or no stats: fall back to the APK
            }
        }
        // A null sourceDir counts as 0 bytes, and File.length() also gives 0 for a missing file.
        return info.sourceDir == null ? 0 : new File(info.sourceDir).length();
    }
}
