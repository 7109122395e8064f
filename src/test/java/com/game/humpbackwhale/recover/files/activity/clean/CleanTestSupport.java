package com.game.humpbackwhale.recover.files.activity.clean;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.function.BooleanSupplier;

/** What the cleaning-tool tests share: files on the storage, waiting for scans, laying out screens. */
final class CleanTestSupport {
    private CleanTestSupport() {
    }

    /** A file of size bytes at path under dir (made with its folders). */
    static File put(File dir, String path, long size) throws IOException {
        File file = new File(dir, path);
        // Creates the folders for nested paths; when they already exist, nothing changes.
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength gives the file its exact size without writing any bytes.
            out.setLength(size);
        }
        return file;
    }

    static File storage(String path, long size) throws IOException {
        return put(Environment.getExternalStorageDirectory(), path, size);
    }

    /** Runs the main looper until done holds (a scan thread may be feeding it), for at most 10 s. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline uses wall-clock time because the scan runs on its own thread, which idling
        // the looper does not move forward.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives the scan thread time to post its results to the main looper.
            Thread.sleep(5);
        }
        // Checked once more so that running out of time fails the test instead of passing quietly.
        assertTrue(done.getAsBoolean());
    }

    /** Lays the activity's window out, so lists bind their rows. */
    static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // A fixed 1080 x 4000 window is tall enough for every row in these tests to be bound.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 4000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextStarted() {
        // Takes the oldest start not yet consumed; returns null when there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
