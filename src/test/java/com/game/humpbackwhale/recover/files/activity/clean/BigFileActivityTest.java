/*
 * Writes three files to emulated external storage, lets BigFileActivity scan them, and checks the
 * list order and the recorded scan total. It then checks that deleting one chosen row removes only
 * that file and hands its size to SecurityResultActivity. waitFor covers the background scan, and
 * layout supplies the missing layout pass.
 */
package com.game.humpbackwhale.recover.files.activity.clean;

import static com.game.humpbackwhale.recover.files.activity.clean.CleanTestSupport.layout;
import static com.game.humpbackwhale.recover.files.activity.clean.CleanTestSupport.nextStarted;
import static com.game.humpbackwhale.recover.files.activity.clean.CleanTestSupport.storage;
import static com.game.humpbackwhale.recover.files.activity.clean.CleanTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.game.humpbackwhale.recover.files.utils.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class BigFileActivityTest {
    /**
     * 1,048,576 bytes; the sizes below are whole multiples, so totals compare exactly.
     */
    private static final long MB = 1024 * 1024;

    @Before
    public void freshPrefs() {
        Prefs.getInstance(RuntimeEnvironment.getApplication()).init();
    }

    @Test
    public void listsLargeFilesLargestFirstAndDeletesTheChosenOne() throws Exception {
        // Files of 40 MB, 12 MB and 1 MB, sized with setLength.
        File movie = storage("Movies/trip.mp4", 40 * MB);
        File backup = storage("Download/backup.zip", 12 * MB);
        File small = storage("Download/note.txt", MB);

        BigFileActivity activity = Robolectric.buildActivity(BigFileActivity.class).setup().get();
        // Only two rows appear, so the 1 MB note falls below the activity's size cut-off.
        waitFor(() -> activity.adapter.getData().size() == 2);
        layout(activity);
        assertEquals("trip.mp4", activity.adapter.getItem(0).getFileName());
        // 52 MB is 40 + 12: the total counts the listed files only.
        assertEquals(52 * MB, AppSettings.getInstance().getLastScanLargeSize());

        // Row 1 is backup.zip, the second largest; clicking it selects it and shows the bottom
        // toolbar.
        activity.binding.recyclerView.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, activity.binding.bottomToolbar.getVisibility());
        activity.binding.bottomToolbar.performClick();

        assertFalse(backup.exists());
        assertTrue(movie.exists() && small.exists());
        // Only the deleted 12 MB is recorded as released and passed on through the static
        // junkSize.
        assertEquals(12 * MB, AppSettings.getInstance().getReleaseLargeFileSize());
        assertEquals(SecurityResultActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(12 * MB, SecurityResultActivity.junkSize);
    }
}
