package com.game.humpbackwhale.recover.files.utils;

import android.database.Cursor;
import android.provider.MediaStore;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.PathUtils;

/** Figures of shared storage that RecoverNotifier compares between its checks. */
public final class StorageUtils {
    /** Number of images in the media store; 0 when it cannot be read. */
    public static int getScanCount() {
        // Only the id column is asked for, since only the row count is used; try-with-resources
        // closes the cursor.
        try (Cursor cursor = Utils.getApp().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, null, null, null)) {
            return cursor == null ? 0 : cursor.getCount();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Bytes in use on the storage root. */
    public static long getUsedSpaceQuota() {
        // Used = total − available on the same path: 64 GB total with 20 GB free gives 44 GB.
        return FileUtils.getFsTotalSize(PathUtils.getExternalStoragePath()) - FileUtils.getFsAvailableSize(PathUtils.getExternalStoragePath());
    }
}
