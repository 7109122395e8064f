package com.game.humpbackwhale.recover.files.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies files into shared storage and enters photos, videos and audio into MediaStore. */
public class MediaFileUtils {
    /**
     * Copies the file at sourcePath back to originalPath (under a free name if one is there now)
     * and enters it into MediaStore if it is a photo, video or audio file.
     */
    public static boolean copyFileToMediaStore(Context context, String sourcePath, String originalPath) {
        if (sourcePath == null || originalPath == null) {
            return false;
        }
        File original = new File(originalPath);
        // A new file of that name may sit at the original place, so a numbered free name is used
        // instead of overwriting it.
        return copy(context, new File(sourcePath), freeFile(original.getParentFile(), original.getName()),
                isMedia(original.getName())) != null;
    }

    /** Whether a file of this name goes into MediaStore: a photo, video or audio file. */
    static boolean isMedia(String name) {
        // A name without a dot is taken whole as the extension.
        String type = ScanManager.typeOf(name.substring(name.lastIndexOf('.') + 1));
        return "photoType".equals(type) || "videoType".equals(type) || "audioType".equals(type);
    }

    /** target, or the first of "name(1).ext", "name(2).ext"... in dir that does not exist yet. */
    static File freeFile(File dir, String name) {
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a leading-dot name whole: ".nomedia" becomes ".nomedia(1)"; "a.tar.gz"
        // becomes "a.tar(1).gz".
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        File file = new File(dir, name);
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, base + "(" + i + ")" + extension);
        }
        return file;
    }

    /** Copies source to target, enters it into MediaStore if media; the copy's path, or null. */
    static String copy(Context context, File source, File target, boolean media) {
        // The target folder may not exist yet, and FileOutputStream does not create it.
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // Removes a half-written copy, so a failed copy leaves nothing behind.
            target.delete();
            return null;
        }
        if (media) {
            // The scan runs in the background, so the MediaStore entry may appear after this
            // returns.
            MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
        }
        return target.getAbsolutePath();
    }
}
