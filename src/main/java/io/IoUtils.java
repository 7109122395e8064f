package io;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {
    /** Closes a stream or cursor, ignoring null and any failure to close. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        // Runtime exceptions are swallowed too, so a close in a finally block never hides the
        // first error.
        try {
            closeable.close();
        } catch (IOException | RuntimeException ignored) {
        }
    }
}
