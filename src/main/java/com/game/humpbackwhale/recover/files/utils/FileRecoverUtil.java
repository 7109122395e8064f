package com.game.humpbackwhale.recover.files.utils;

import android.content.Context;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;

/**
 * Recovers a file: copies it into the RecoverFiles folder under the storage root, where the app
 * keeps recovered files, and enters photos, videos and audio into MediaStore. Each form returns the
 * copy's path, or null if the copy failed.
 */
public class FileRecoverUtil {
    public static File getRecoverDir() {
        // Storage root plus RecoverFiles; copy creates the folder when it is missing.
        return new File(PathUtils.getExternalStoragePath(), "RecoverFiles");
    }

    public static String recoverFile(Context context, String path) {
        return recover(context, path, false, null);
    }

    /** With deleteSource the file is moved: the original goes once the copy is made. */
    public static String recoverFile(String path, boolean deleteSource, Context context) {
        return recover(context, path, deleteSource, null);
    }

    /**
     * Always entered into MediaStore, whatever the extension.
     */
    public static String recoverImage(Context context, String path) {
        return recover(context, path, false, true);
    }

    public static String recoverVideo(Context context, String path) {
        return recover(context, path, false, true);
    }

    /**
     * Never entered into MediaStore, even with a media extension.
     */
    public static String recoverDocument(String path, boolean deleteSource, Context context) {
        return recover(context, path, deleteSource, false);
    }

    /** media null: decided by the file's extension. */
    private static String recover(Context context, String path, boolean deleteSource, Boolean media) {
        if (path == null) {
            return null;
        }
        File source = new File(path);
        String name = source.getName();
        // A taken name gets a numbered free name, so earlier recoveries are never overwritten:
        // "a.jpg" becomes "a(1).jpg".
        String copy = MediaFileUtils.copy(context, source, MediaFileUtils.freeFile(getRecoverDir(), name),
                media != null ? media : MediaFileUtils.isMedia(name));
        // The source goes only after a copy succeeds, so a failed copy never loses the file.
        if (copy != null && deleteSource) {
            source.delete();
        }
        return copy;
    }
}
