// Stand-in for Blankj AndroidUtilCode's FileUtils (com.blankj:utilcodex, an aar no registry here serves), with the members the app calls.
package com.blankj.utilcode.util;

import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;

public final class FileUtils {
    /** getFsTotalSize: bytes of the file system holding the path, 0 if it cannot be read. */
    public static long getFsTotalSize(String path) {
        try {
            return new StatFs(path).getTotalBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /** getFsAvailableSize: bytes free for apps on the file system holding the path. */
    public static long getFsAvailableSize(String path) {
        try {
            return new StatFs(path).getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /** getFileName: the last path segment. */
    public static String getFileName(String path) {
        if (path == null) return "";
        int cut = path.lastIndexOf(File.separatorChar);
        return cut < 0 ? path : path.substring(cut + 1);
    }

    /** delete(File): removes a file, or a directory with everything in it; true if gone. */
    public static boolean delete(File file) {
        if (file == null) return false;
        if (file.isDirectory() && !deleteAllInDir(file)) return false;
        return file.delete() || !file.exists();
    }

    /** delete(String): as delete(File) for a path. */
    public static boolean delete(String path) {
        return path != null && delete(new File(path));
    }

    /** deleteAllInDir: empties a directory, keeping the directory itself; true if all went. */
    public static boolean deleteAllInDir(File dir) {
        if (dir == null || !dir.isDirectory()) return dir != null && !dir.exists();
        File[] children = dir.listFiles();
        boolean ok = true;
        if (children != null) {
            for (File child : children) ok &= delete(child);
        }
        return ok;
    }

    /** getSize: the readable size of a file or of a directory's whole content, e.g. "1.2 MB". */
    public static String getSize(String path) {
        // The text comes from Android's Formatter, not the library's own formatting, and a missing
        // path counts as 0 bytes.
        return Formatter.formatFileSize(Utils.getApp(), length(new File(path)));
    }

    private static long length(File file) {
        if (!file.isDirectory()) return file.length();
        long sum = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) sum += length(child);
        }
        return sum;
    }
}
