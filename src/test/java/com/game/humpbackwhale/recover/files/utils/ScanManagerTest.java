/*
 * Tests ScanManager's walk of the Robolectric external storage root by writing small files with
 * put and running scans through the scan helper. The helper registers a listener, sets the scan
 * limit, starts a plain scan or one bounded by a modified-time window, then drives the main looper
 * until onScanFinished reports a total. Scans are released in the helper and again after each
 * test. Found files are reduced to a sorted name-to-type map, so expected results compare as
 * strings.
 */
package com.game.humpbackwhale.recover.files.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.game.humpbackwhale.recover.files.model.ScanFileBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScanManagerTest {
    private final String root = Environment.getExternalStorageDirectory().getAbsolutePath();
    private final ScanManager manager = ScanManager.getInstance(RuntimeEnvironment.getApplication());

    @After
    public void release() {
        manager.release();
    }

    /**
     * Package-private so FileRecoverUtilTest can reuse it; each file's content is its own relative
     * path.
     */
    static File put(String relativePath) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        // Creates all missing folders, including a hundred nested f folders.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(relativePath.getBytes());
        }
        return file;
    }

    /** Runs a scan to its end and returns what it found, name to "type hidden?" */
    private TreeMap<String, String> scan(String type, int limit, long windowMs) {
        List<ScanFileBean> found = Collections.synchronizedList(new ArrayList<>());
        // -1 means onScanFinished has not been called yet; the loop below waits on it.
        AtomicInteger total = new AtomicInteger(-1);
        AtomicInteger progress = new AtomicInteger();
        manager.addListener(new ScanManager.ScanListener() {
            @Override
            public void onFileFound(ScanFileBean file) {
                found.add(file);
            }

            @Override
            public void onProgress(int count) {
                progress.set(count);
            }

            @Override
            public void onScanFinished(int count) {
                total.set(count);
            }
        });
        manager.setScanLimit(limit);
        if (windowMs > 0) {
            manager.startScan(root, type, windowMs, System.currentTimeMillis());
        } else {
            manager.startScan(root, type);
        }
        // The scan gets ten seconds; if it never finishes, total stays -1 and the count check
        // after the loop fails.
        long end = System.currentTimeMillis() + 10_000;
        while (total.get() < 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        manager.release();
        // The finished count and the last progress count must both equal the number of files
        // reported.
        assertEquals(found.size(), total.get());
        assertEquals(found.size(), progress.get());
        TreeMap<String, String> names = new TreeMap<>();
        for (ScanFileBean file : found) {
            // Hidden copies get a trailing hidden mark so results tell them apart from ordinary
            // finds.
            names.put(file.getFileName(), file.getFileType() + (file.isHiddenCopy() ? " hidden" : ""));
        }
        return names;
    }

    @Test
    public void eachTypeFindsOnlyItsOwnFiles() throws IOException {
        put("DCIM/Camera/a.jpg");
        put("Movies/b.mp4");
        put("Music/c.mp3");
        put("Download/d.pdf");
        put("Download/e.apk");
        assertEquals("{a.jpg=photoType}", scan("photoType", 0, 0).toString());
        assertEquals("{b.mp4=videoType}", scan("videoType", 0, 0).toString());
        assertEquals("{c.mp3=audioType}", scan("audioType", 0, 0).toString());
        assertEquals("{d.pdf=documentType}", scan("documentType", 0, 0).toString());
        assertEquals("{e.apk=junkType}", scan("junkType", 0, 0).toString());
        // allType is expected to report every kind but the apk, which only junkType finds.
        assertEquals("{a.jpg=photoType, b.mp4=videoType, c.mp3=audioType, d.pdf=documentType}",
                scan("allType", 0, 0).toString());
    }

    @Test
    public void aLimitFindsFilesUpToThatManyFoldersDeep() throws IOException {
        // A hundred f/ segments put at100.jpg a hundred folders below the root and at101.jpg one
        // deeper; limit 100 finds only the first, while 0 finds both.
        StringBuilder folders = new StringBuilder();
        for (int i = 0; i < 100; i++) {
            folders.append("f/");
        }
        put(folders + "at100.jpg");
        put(folders + "f/at101.jpg");
        assertEquals("{at100.jpg=photoType}", scan("photoType", 100, 0).toString());
        assertEquals("{at100.jpg=photoType, at101.jpg=photoType}", scan("photoType", 0, 0).toString());
    }

    @Test
    public void hiddenAndThumbnailCopiesAreFoundExceptByTheQuickStage() throws IOException {
        put("DCIM/shown.jpg");
        put("DCIM/.thumbnails/thumb.jpg");
        put("Pictures/thumbnails/thumb2.jpg");
        put(".secret/deep/kept.png");
        put("DCIM/.dot.jpg");
        // With limit 150 only the visible photo is found; limits 300, 100 and 0 also report
        // thumbnail folders and dot-named paths, marked hidden.
        assertEquals("{shown.jpg=photoType}", scan("photoType", 150, 0).toString());
        String all = "{.dot.jpg=photoType hidden, kept.png=photoType hidden, shown.jpg=photoType, "
                + "thumb.jpg=photoType hidden, thumb2.jpg=photoType hidden}";
        assertEquals(all, scan("photoType", 300, 0).toString());
        assertEquals(all, scan("photoType", 100, 0).toString());
        assertEquals(all, scan("photoType", 0, 0).toString());
    }

    @Test
    public void theDateWindowFindsOnlyFilesModifiedWithinIt() throws IOException {
        put("DCIM/new.jpg");
        assertTrue(put("DCIM/old.jpg").setLastModified(System.currentTimeMillis() - 400L * 24 * 3600 * 1000));
        // 31536000000 ms is 365 days, so the file dated 400 days back falls outside; 155520000000
        // ms is 1800 days and includes it.
        assertEquals("{new.jpg=photoType}", scan("photoType", 0, 31536000000L).toString());
        assertEquals("{new.jpg=photoType, old.jpg=photoType}", scan("photoType", 0, 155520000000L).toString());
    }
}
