package com.game.humpbackwhale.recover.files.utils;

import android.database.Cursor;
import android.provider.MediaStore;

import com.blankj.utilcode.util.I_2;
import com.blankj.utilcode.util.M0_2;
import com.blankj.utilcode.util.e0_2;

/** Figures of shared storage that RecoverNotifier compares between its checks. */
public final class StorageUtils {
    /** Number of images in the media store; 0 when it cannot be read. */
    public static int getScanCount() {
        try (Cursor cursor = M0_2.a().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, null, null, null)) {
            return cursor == null ? 0 : cursor.getCount();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Bytes in use on the storage root. */
    public static long getUsedSpaceQuota() {
        return I_2.X(e0_2.D()) - I_2.W(e0_2.D());
    }
}
