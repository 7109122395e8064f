// Stand-in for Blankj AndroidUtilCode's FileUtils (com.blankj:utilcodex, an aar no registry here serves), under the obfuscated names the app calls.
package com.blankj.utilcode.util;

import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;

public final class I_2 {
    /** getFsTotalSize: bytes of the file system holding the path, 0 if it cannot be read. */
    public static long X(String path) {
        try {
            return new StatFs(path).getTotalBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /** getFsAvailableSize: bytes free for apps on the file system holding the path. */
    public static long W(String path) {
        try {
            return new StatFs(path).getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /** getFileName: the last path segment. */
    public static String S(String path) {
        if (path == null) return "";
        int cut = path.lastIndexOf(File.separatorChar);
        return cut < 0 ? path : path.substring(cut + 1);
    }

    /** delete(File): removes a file, or a directory with everything in it; true if gone. */
    public static boolean o(File file) {
        if (file == null) return false;
        if (file.isDirectory() && !q(file)) return false;
        return file.delete() || !file.exists();
    }

    /** delete(String): as o(File) for a path. */
    public static boolean p(String path) {
        return path != null && o(new File(path));
    }

    /** deleteAllInDir: empties a directory, keeping the directory itself; true if all went. */
    public static boolean q(File dir) {
        if (dir == null || !dir.isDirectory()) return dir != null && !dir.exists();
        File[] children = dir.listFiles();
        boolean ok = true;
        if (children != null) {
            for (File child : children) ok &= o(child);
        }
        return ok;
    }

    /** getSize: the readable size of a file or of a directory's whole content, e.g. "1.2 MB". */
    public static String b0(String path) {
        return Formatter.formatFileSize(M0_2.a(), length(new File(path)));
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
