package common;

import java.util.Locale;

/** Byte counts as text in the largest unit that keeps the number at 1 or more: "1.5 MB". */
public class FileSizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String format(long bytes) {
        if (bytes < 1024) {
            // Negative counts print as "0 B".
            return Math.max(bytes, 0) + " B";
        }
        double size = bytes;
        int unit = 0;
        // Division stops at TB, so larger sizes stay in TB: 2^50 bytes gives "1024.0 TB".
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal point a dot: 1536 bytes gives "1.5 KB".
        return String.format(Locale.US, "%.1f %s", size, UNITS[unit]);
    }
}
