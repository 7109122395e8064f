package guard;

import android.content.Context;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Drops repeated taps: a key's tap is throttled while its last mark is within the window. */
public class ClickGuard {
    private static final Map<String, Long> marks = new HashMap<>();

    /** Starts the run with no marks. */
    public static synchronized void initialize(Context context) {
        marks.clear();
    }

    /**
     * This only checks. The caller must call markClick() for the tap to start a window.
     */
    public static synchronized boolean isThrottled(TimeUnit unit, long window, String key) {
        Long last = marks.get(key);
        // A key never marked is never throttled. elapsedRealtime() ignores wall-clock changes.
        // With a 500 ms window and a mark at 1000, a tap at 1400 is throttled and one at 1500 is
        // not.
        return last != null && SystemClock.elapsedRealtime() - last < unit.toMillis(window);
    }

    public static synchronized void markClick(String key) {
        marks.put(key, SystemClock.elapsedRealtime());
    }
}
