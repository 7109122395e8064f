package common;

import android.app.PendingIntent;
import android.os.Build;

/** Adds the mutability flag that PendingIntents need from Android 12. */
public final class PendingFlags {
    public static int of(int flags, boolean mutable) {
        if (!mutable) {
            return flags | PendingIntent.FLAG_IMMUTABLE;
        }
        // FLAG_MUTABLE exists from API 31; before that a PendingIntent is mutable without any
        // flag.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? flags | PendingIntent.FLAG_MUTABLE : flags;
    }
}
