/*
 * Checks ClickGuard's per-key throttling: after markClick, isThrottled is true for that key inside
 * the window and false for other keys and once the window has passed.
 */
package guard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickGuardTest {
    @Test
    public void secondTapInsideTheWindowIsThrottledPerKey() {
        ClickGuard.initialize(null);
        assertFalse(ClickGuard.isThrottled(TimeUnit.MILLISECONDS, 500, "clickMark"));
        ClickGuard.markClick("clickMark");
        SystemClock.sleep(300);
        assertTrue(ClickGuard.isThrottled(TimeUnit.MILLISECONDS, 500, "clickMark"));
        assertFalse(ClickGuard.isThrottled(TimeUnit.MILLISECONDS, 500, "other"));
        // Another 300 ms makes 600 ms since the mark, past the 500 ms window.
        SystemClock.sleep(300);
        assertFalse(ClickGuard.isThrottled(TimeUnit.MILLISECONDS, 500, "clickMark"));
    }
}
