package com.game.humpbackwhale.recover.files.activity.clean;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.utils.AppSettings;

import java.io.File;

/**
 * The boost (type 0: stops other apps' background processes) or cache clean (type 1: empties this
 * app's caches) run: shows a short animation, then the result screen with what was freed (-1 when
 * nothing measurable was, which the result screen shows as "already optimized").
 */
public class CleaningActivity extends AppCompatActivity {
    public static final String EXTRA_TYPE = "type";
    public static final long ANIMATION_MS = 3000L;

    public static void launch(Context context, int type) {
        context.startActivity(new Intent(context, CleaningActivity.class).putExtra(EXTRA_TYPE, type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cleaning);
        // A missing extra gives 0, the boost; every value other than 0 takes the cache path.
        int type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        ((TextView) findViewById(R.id.cleaning_text)).setText(type == 0 ? R.string.boosting : R.string.cleaning_progress);
        // The external cache folder can be null (no shared storage); deleteContents treats null as
        // empty, so it adds 0.
        long freed = type == 0 ? boost() : deleteContents(getCacheDir()) + deleteContents(getExternalCacheDir());
        if (type == 0) AppSettings.getInstance().increaseBoostTimes();
        // Only a positive amount is added, so a boost that ends with less memory available never
        // lowers the running total.
        if (freed > 0) AppSettings.getInstance().addReleaseSpaceSize(freed);
        // A cache clean stores a main size of 0 after every run, even one that freed nothing.
        if (type == 1) AppSettings.getInstance().setMainSize(0L);
        // The work is already done at this point; the delay only keeps the animation on screen for
        // ANIMATION_MS (3 s) before the result.
        findViewById(R.id.cleaning_text).postDelayed(() -> {
            // 0 is never passed: anything not positive becomes -1.
            SecurityResultActivity.start(this, freed > 0 ? freed : -1, type);
            finish();
        }, ANIMATION_MS);
    }

    @Override
    public void onBackPressed() {
        // The run finishes by itself and records its result.
    }

    /** Stops the background processes of the other user apps; returns the memory that became available. */
    private long boost() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo before = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(before);
        for (ApplicationInfo app : getPackageManager().getInstalledApplications(0)) {
            // System apps and this app itself are skipped.
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !app.packageName.equals(getPackageName())) {
                manager.killBackgroundProcesses(app.packageName);
            }
        }
        ActivityManager.MemoryInfo after = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(after);
        // This can be zero or negative if other memory use grows between the two readings;
        // onCreate then reports -1.
        return after.availMem - before.availMem;
    }

    /** The bytes of a file, or of the files a folder holds. */
    public static long sizeOf(File file) {
        // listFiles gives null for a plain file or on an I/O error, so such an entry counts as its
        // own length.
        File[] children = file.listFiles();
        if (children == null) return file.length();
        long size = 0;
        for (File child : children) size += sizeOf(child);
        return size;
    }

    /** Deletes what dir holds (not dir itself); returns the bytes of the files deleted. */
    static long deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        long freed = 0;
        for (File child : children == null ? new File[0] : children) {
            // A folder is emptied first because File.delete only removes an empty folder; the
            // folder itself adds 0 bytes.
            if (child.isDirectory()) freed += deleteContents(child);
            long size = child.isFile() ? child.length() : 0;
            // The size is read before deleting; a file that fails to delete adds nothing.
            if (child.delete()) freed += size;
        }
        return freed;
    }
}
