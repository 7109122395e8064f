/*
 * Checks the photo recovery screen, whose slider picks how far back a scan looks by modification
 * time. setUp writes three photos aged 1, 200 and 1000 days and one mp3, then builds the activity.
 * scan sets the slider, starts the scan, waits for the finish dialog, reads its count and
 * dismisses it. The tests cover the premium recover path, the rewarded ad that opens the all-time
 * window for a free user, and a failed scan.
 */
package com.game.humpbackwhale.recover.files.activity;

import static com.game.humpbackwhale.recover.files.activity.ScanTestSupport.clickInPopup;
import static com.game.humpbackwhale.recover.files.activity.ScanTestSupport.clickRow;
import static com.game.humpbackwhale.recover.files.activity.ScanTestSupport.idleUntil;
import static com.game.humpbackwhale.recover.files.activity.ScanTestSupport.put;
import static com.game.humpbackwhale.recover.files.activity.ScanTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.adapter.ScanAdapter;
import com.game.humpbackwhale.recover.files.dialog.PhotoScanFinishDialog;
import com.game.humpbackwhale.recover.files.utils.AppSettings;
import com.game.humpbackwhale.recover.files.utils.FileRecoverUtil;

import java.io.File;

import billing.PremiumChecker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoRecoveryActivityTest {
    private PhotoRecoveryActivity activity;

    @Before
    public void setUp() throws Exception {
        ScanTestSupport.reset();
        // The ages split the slider windows: progress 0 admits only the 1-day photo, 50 adds the
        // 200-day one, and 100 adds the 1000-day one. The mp3 is never counted.
        put("DCIM/new.jpg", 1);
        put("DCIM/year.jpg", 200);
        put("Pictures/old.jpg", 1000);
        put("Music/song.mp3", 1);
        activity = Robolectric.buildActivity(PhotoRecoveryActivity.class).setup().get();
    }

    /** Moves the slider to progress and scans; returns the count the finish dialog shows. */
    private String scan(int progress) {
        ((SeekBar) activity.findViewById(R.id.seek_bar)).setProgress(progress);
        activity.findViewById(R.id.start_button).performClick();
        // The scan finishes asynchronously, so the dialog fragment is polled by its tag instead of
        // being read right after the click.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("PhotoScanFinishDialog") != null);
        PhotoScanFinishDialog dialog = (PhotoScanFinishDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("PhotoScanFinishDialog");
        String count = ((TextView) dialog.getView().findViewById(R.id.percent_text)).getText().toString();
        // DialogFragment.dismiss commits its removal asynchronously, so the looper is idled before
        // returning so that the next scan starts from a screen with no dialog.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        return count;
    }

    @Test
    public void theSliderWindowsScanByModificationTimeAndAPhotoRecoversAsPremium() {
        // Premium is set before scanning so the recover at the end goes straight to the copy
        // without an ad.
        PremiumChecker.setPremium(true);
        assertEquals("1 photos found", scan(0));
        // Back after the first result returns to the slider so the second scan can start.
        activity.onBackPressed();
        assertEquals("2 photos found", scan(50));
        // finish_desc joins the count with the window's name, here "the past year" for progress
        // 50.
        assertEquals("2 photos found in the past year", text(activity, R.id.finish_desc));

        clickRow(activity, activity.findViewById(R.id.rv_sort), 0);
        RecyclerView photos = activity.findViewById(R.id.rv_photos);
        // The test does not fix the adapter's order of the two photos, so it looks up the index of
        // year.jpg instead of assuming it.
        int year = ((ScanAdapter) photos.getAdapter()).getItem(0).getFileName().equals("year.jpg") ? 0 : 1;
        clickRow(activity, photos, year);
        clickInPopup(R.id.btn_recover);
        // The recovered copy keeps its file name inside the recover directory.
        assertTrue(new File(FileRecoverUtil.getRecoverDir(), "year.jpg").exists());
        assertEquals("Successfully recovered", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void allTimeScansForAFreeUserAfterTheRewardedAd() {
        // A free user gets the all-time window only after a rewarded ad, so one is loaded before
        // scanning.
        ScanTestSupport.loadRewardedAd();
        // Progress 100 admits all three photos, 1, 200 and 1000 days old. The mp3 is still left
        // out.
        assertEquals("3 photos found", scan(100));
        assertEquals("3 photos found in all time", text(activity, R.id.finish_desc));
    }

    @Test
    public void aScanErrorLeavesTheScreenUsable() {
        // An unreadable storage root makes the scan report an error.
        ScanTestSupport.reset();
        // reset deletes the storage root and recreates it empty, and File.delete succeeds on an
        // empty directory. This call therefore removes the root and the scan starts with nothing
        // to read.
        assertTrue(new File(AppSettings.storageRoot).delete());
        ((SeekBar) activity.findViewById(R.id.seek_bar)).setProgress(0);
        activity.findViewById(R.id.start_button).performClick();
        // No finish dialog appears on error, so the wait is for the loading layout to hide
        // instead.
        idleUntil(() -> activity.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.start_button).getVisibility());
        // The error is reported as a toast that points the user at the All time window.
        assertEquals("No photos were found; try All time", ShadowToast.getTextOfLatestToast());
    }
}
