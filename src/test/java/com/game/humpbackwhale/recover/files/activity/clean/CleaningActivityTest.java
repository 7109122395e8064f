/*
 * Runs CleaningActivity in modes 1 and 0 and checks the files removed, the counters in
 * AppSettings, and the SecurityResultActivity it ends on. run starts it the way the app does,
 * through the static launch from a host activity. It then advances the looper by ANIMATION_MS so
 * the timed finish has happened before any check.
 */
package com.game.humpbackwhale.recover.files.activity.clean;

import static com.game.humpbackwhale.recover.files.activity.clean.CleanTestSupport.nextStarted;
import static com.game.humpbackwhale.recover.files.activity.clean.CleanTestSupport.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.game.humpbackwhale.recover.files.utils.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class CleaningActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshPrefs() {
        Prefs.getInstance(app).init();
    }

    /**
     * launch only starts an intent, so the activity is built from the intent captured right after
     * it; that intent must be the one nextStarted returns here.
     */
    private CleaningActivity run(int type) {
        CleaningActivity.launch(Robolectric.buildActivity(Activity.class).setup().get(), type);
        Intent intent = nextStarted();
        CleaningActivity activity = Robolectric.buildActivity(CleaningActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CleaningActivity.ANIMATION_MS));
        return activity;
    }

    @Test
    public void cacheCleanEmptiesTheCachesAndShowsWhatItFreed() throws Exception {
        // 300 bytes in the internal cache and 200 in the external one make the expected 500.
        File cached = put(app.getCacheDir(), "thumbs/a.bin", 300);
        File external = put(app.getExternalCacheDir(), "b.bin", 200);

        CleaningActivity activity = run(1);

        // Both files are gone, yet the cache directory itself remains.
        assertFalse(cached.exists() || external.exists());
        assertTrue(app.getCacheDir().exists());
        Intent result = nextStarted();
        assertEquals(SecurityResultActivity.class.getName(), result.getComponent().getClassName());
        // The freed 500 bytes reach the result screen through its static junkSize and are added to
        // the released-space total.
        assertEquals(500, SecurityResultActivity.junkSize);
        assertEquals(SecurityResultActivity.TYPE_BOOST, SecurityResultActivity.resultType);
        assertEquals(0, AppSettings.getInstance().getBoostTimes()); // a cache clean is no boost
        assertEquals(500, AppSettings.getInstance().getReleaseSpaceSize());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void boostCountsAndEndsOnTheCleanResult() {
        // Two runs of mode 0 must count two boosts; the result intent read next comes from the
        // second run.
        run(0);
        run(0);

        assertEquals(2, AppSettings.getInstance().getBoostTimes());
        assertEquals(SecurityResultActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(SecurityResultActivity.TYPE_CLEAN, SecurityResultActivity.resultType);
    }
}
