/*
 * Drives ScanActivity end to end. Each test writes files under the storage root and calls scan,
 * which starts the activity the way the app does, builds it from the recorded intent, and idles
 * until the loading view hides. Results come from the ScanBaseFragment in scan_container: its
 * adapter holds groups as lists, and clicking a group opens itemFragment with that group's files.
 * The tests cover counts per type, preview and recovery for premium and rewarded users,
 * multi-select, the interstitial, staged photo scans and the repair upload.
 */
package com.game.humpbackwhale.recover.files.activity;

import static com.game.humpbackwhale.recover.files.activity.ScanTestSupport.clickInPopup;
import static com.game.humpbackwhale.recover.files.activity.ScanTestSupport.clickRow;
import static com.game.humpbackwhale.recover.files.activity.ScanTestSupport.idleUntil;
import static com.game.humpbackwhale.recover.files.activity.ScanTestSupport.put;
import static com.game.humpbackwhale.recover.files.activity.ScanTestSupport.recover;
import static com.game.humpbackwhale.recover.files.activity.ScanTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.dialog.RepairTipDialog;
import com.game.humpbackwhale.recover.files.fragment.ScanBaseFragment;
import com.game.humpbackwhale.recover.files.model.ScanFileBean;
import com.game.humpbackwhale.recover.files.utils.AdsUtil;
import com.game.humpbackwhale.recover.files.utils.AppSettings;
import com.game.humpbackwhale.recover.files.utils.FileRecoverUtil;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import billing.PremiumChecker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {
    /**
     * Holds the current activity for tearDown. Tests that scan twice destroy it themselves,
     * because the next scan overwrites this field.
     */
    private ActivityController<ScanActivity> controller;

    @Before
    public void setUp() {
        // reset clears the prefs, the files and the static scan flags, which otherwise carry over
        // between tests.
        ScanTestSupport.reset();
    }

    @After
    public void tearDown() {
        // The controller is null if no scan ran or if a test already destroyed it and cleared the
        // field.
        if (controller != null) controller.destroy();
    }

    /** Starts the scan as MainFragment does and waits until it reports its end. */
    private ScanActivity scan(String type, int limit) {
        ScanActivity.start(RuntimeEnvironment.getApplication(), type, limit);
        // Robolectric records the intent that start sent instead of launching it. Building the
        // activity from that same intent carries the type and limit extras into it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller = Robolectric.buildActivity(ScanActivity.class, intent).setup();
        ScanActivity activity = controller.get();
        // The scan runs in steps posted to the main looper, so idleUntil keeps idling until the
        // loading view is gone.
        idleUntil(() -> activity.findViewById(R.id.scan_loading_view).getVisibility() == View.GONE);
        return activity;
    }

    private static ScanBaseFragment fragment(ScanActivity activity) {
        return (ScanBaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.scan_container);
    }

    private static int groupSize(ScanBaseFragment fragment, int position) {
        // Each adapter item is a list of files, and the group's size is that list's size.
        return ((List<?>) fragment.adapter.getItem(position)).size();
    }

    @Test
    public void quickPhotoScanGroupsByFolderPreviewsAndRecoversAsPremium() throws Exception {
        PremiumChecker.setPremium(true);
        put("DCIM/Camera/a.jpg", 1);
        put("Pictures/b.png", 1);
        put("DCIM/.thumbnails/t.jpg", 1);
        put("Music/song.mp3", 1);
        // Limit 150 runs the quick photo stage, and a later test uses 300 for the thumbnail stage.
        ScanActivity activity = scan("photoType", 150);

        ScanBaseFragment fragment = fragment(activity);
        // Only a.jpg and b.png count: the file under .thumbnails is skipped by the quick stage and
        // the mp3 is not a photo.
        assertEquals("Files found: 2", text(activity, R.id.scan_count));
        // All, one group per folder, then the (here empty) hidden copies the quick stage skips.
        assertEquals(4, fragment.adapter.getData().size());
        // Group 0, All, holds both photos.
        assertEquals(2, groupSize(fragment, 0));
        assertEquals(0, groupSize(fragment, 3));

        // Position 1 is the first folder group. Opening it shows that group's files in
        // itemFragment.
        clickRow(activity, fragment.recyclerView, 1);
        // Opening a category sets the static scanFinished flag, and closing it clears the flag
        // again further down.
        assertTrue(ScanActivity.scanFinished);
        ScanFileBean first = fragment.itemFragment.adapter.getItem(0);
        assertEquals("a.jpg", first.getFileName());
        // While a category is open, the status line shows its first file's parent folder name.
        assertEquals(first.getFileParentName(), text(activity, R.id.scanning_status));
        clickRow(activity, fragment.itemFragment.binding.categoriesList, 0);
        clickInPopup(R.id.btn_recover);
        // The recover button starts RecoverActivity. recover runs it and returns the copy, which
        // holds the relative path that put wrote as its content.
        File copy = recover(shadowOf(activity).getNextStartedActivity(), "a.jpg");
        assertEquals("DCIM/Camera/a.jpg", new String(java.nio.file.Files.readAllBytes(copy.toPath())));

        // Back closes the open category before it leaves the screen.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The first Back has closed the category, so scanFinished is false again and the activity
        // stays open.
        assertFalse(ScanActivity.scanFinished);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void photosChosenByLongPressAreRecoveredTogetherAfterOkAndTheRewardedAd() throws Exception {
        put("DCIM/a.jpg", 1);
        put("DCIM/b.jpg", 1);
        put("DCIM/c.jpg", 1);
        // No premium here, so the rewarded ad is loaded before scanning for the recover button to
        // show.
        ScanTestSupport.loadRewardedAd();
        ScanActivity activity = scan("photoType", 150);
        ScanBaseFragment fragment = fragment(activity);
        clickRow(activity, fragment.recyclerView, 0);
        RecyclerView grid = fragment.itemFragment.binding.categoriesList;
        // Presses on 0, 1, 1, 2: the second press on 1 unticks it, leaving 0 and 2 ticked, hence
        // "Recover (2)".
        for (int position : new int[]{0, 1, 1, 2}) {
            assertTrue(grid.findViewHolderForAdapterPosition(position).itemView.performLongClick());
        }
        assertEquals("Recover (2)", text(activity, R.id.count_text));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the next frame rebinds the changed cells
        // The ticked cell at position 2 gets the primary color as its background.
        assertEquals(activity.getColor(R.color.primary),
                ((ColorDrawable) grid.findViewHolderForAdapterPosition(2).itemView.getBackground()).getColor());

        activity.findViewById(R.id.restore_text_icon).performClick();
        clickInPopup(R.id.tv_cancel);
        // Cancel in the confirm popup starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.restore_text_icon).performClick();
        clickInPopup(R.id.tv_confirm);
        // After Ok and the rewarded ad, idling lets RecoverActivity's start be recorded.
        shadowOf(Looper.getMainLooper()).idle();

        Activity recover = Robolectric.buildActivity(RecoverActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // "2 of 2" means both ticked files have been handled.
        idleUntil(() -> text(recover, R.id.recover_status).startsWith("2 of 2"));
        for (int position : new int[]{0, 2}) {
            // Positions 0 and 2 are the ticked files, and each must have a copy in the recover
            // directory.
            assertTrue(new File(FileRecoverUtil.getRecoverDir(), fragment.itemFragment.adapter.getItem(position).getFileName()).exists());
        }
        // Once recovering starts, the selection count bar hides.
        assertEquals(View.GONE, activity.findViewById(R.id.count_text).getVisibility());
    }

    @Test
    public void aPreviewBehindAnInterstitialOpensOnce() throws Exception {
        put("DCIM/a.jpg", 1);
        AppSettings.getInstance().setOrganic(false);
        AdsUtil ads = AdsUtil.getInstance(RuntimeEnvironment.getApplication());
        ads.setConsentChecker(() -> true);
        // A non-organic user with consent gets the all_insert interstitial loaded before the scan.
        ads.loadAds("all_insert");
        ScanActivity activity = scan("photoType", 150);
        ScanBaseFragment fragment = fragment(activity);
        clickRow(activity, fragment.recyclerView, 0);
        // The dialogs already shown are counted, so only what the preview click adds is measured.
        int before = ShadowDialog.getShownDialogs().size();
        clickRow(activity, fragment.itemFragment.binding.categoriesList, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one more dialog means the preview is not shown a second time when the
        // interstitial finishes.
        assertEquals(before + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void laterPhotoStagesStayHiddenUntilTheEarlierStageRan() throws Exception {
        put("DCIM/a.jpg", 1);
        put("DCIM/.thumbnails/t.jpg", 1);
        // Limit 300 runs the thumbnail stage. Because the quick stage has not run yet, its list
        // stays hidden behind a hint.
        ScanActivity thumbnails = scan("photoType", 300);
        assertEquals(View.GONE, fragment(thumbnails).recyclerView.getVisibility());
        assertEquals("Run the quick scan first to see these results", text(thumbnails, R.id.scanning_status));
        // The first activity is destroyed here, because the next scan overwrites controller and
        // tearDown only destroys the last one.
        controller.destroy();

        scan("photoType", 150);
        // Running the quick stage sets flagOne, and the later stage's list is shown only after
        // that.
        assertTrue(AppSettings.flagOne);
        controller.destroy();

        ScanActivity again = scan("photoType", 300);
        assertEquals(View.VISIBLE, fragment(again).recyclerView.getVisibility());
        // The thumbnail scan counts both a.jpg and t.jpg.
        assertEquals("2 files found by the thumbnail scan", text(again, R.id.scanning_status));
        // The last group, the hidden copies, now holds t.jpg alone.
        assertEquals(1, groupSize(fragment(again), fragment(again).adapter.getData().size() - 1));
    }

    @Test
    public void theRepairScanFeedsTheUploadThatStartsTheHomeRepair() throws Exception {
        // put writes the relative path as content: "DCIM/a.jpg" is 10 bytes and "Pictures/b.jpg"
        // is 14, so size is 24.
        long size = put("DCIM/a.jpg", 1).length() + put("Pictures/b.jpg", 1).length();
        AtomicInteger guides = new AtomicInteger();
        // Counts every showGuide local broadcast, to show how many times the home screen would be
        // told to guide.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                guides.incrementAndGet();
            }
        }, new IntentFilter("showGuide"));
        scan("photoType", 150);
        // The bytes found by the scan wait in pendingScanSize until the upload is confirmed.
        assertEquals(size, AppSettings.pendingScanSize);
        // After this scan the latest dialog has a sure button, which the next step taps.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.sure) != null);

        clickInPopup(R.id.sure);
        // 30 seconds of virtual time lets the upload finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(AppSettings.getInstance().isUpload());
        // After the upload, the pending size becomes the stored scan size.
        assertEquals(size, AppSettings.getInstance().getScanSize());
        // Leaving the scan screen does not report the finished upload again (the home would guide twice).
        controller.destroy();
        // Cleared so that tearDown does not destroy the activity a second time.
        controller = null;
        shadowOf(Looper.getMainLooper()).idle();
        // One broadcast in total across the upload and the teardown.
        assertEquals(1, guides.get());
    }

    @Test
    public void videoScanPreviewRecoversForAFreeUserAfterTheRewardedAd() throws Exception {
        put("Movies/clip.mp4", 1);
        put("DCIM/a.jpg", 1);
        ScanTestSupport.loadRewardedAd();
        // Video and audio scans pass limit 0 instead of a photo stage.
        ScanActivity activity = scan("videoType", 0);
        ScanBaseFragment fragment = fragment(activity);
        // Only clip.mp4 counts, because the video scan skips the jpg.
        assertEquals("Files found: 1", text(activity, R.id.scan_count));

        clickRow(activity, fragment.recyclerView, 0);
        clickRow(activity, fragment.itemFragment.binding.categoriesList, 0);
        // primaryText is the viewer's recover action. performClick returns true only when a click
        // listener is set.
        assertTrue(ScanTestSupport.mediaViewer().binding.primaryText.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        // For a free user the rewarded ad runs first, and then RecoverActivity starts to copy the
        // clip.
        recover(shadowOf(activity).getNextStartedActivity(), "clip.mp4");
    }

    @Test
    public void audioScanPreviewRecoversAsPremium() throws Exception {
        // Premium needs no ad, so none is loaded before this audio scan.
        PremiumChecker.setPremium(true);
        put("Music/song.mp3", 1);
        put("Movies/clip.mp4", 1);
        ScanActivity activity = scan("audioType", 0);
        ScanBaseFragment fragment = fragment(activity);

        clickRow(activity, fragment.recyclerView, 0);
        clickRow(activity, fragment.itemFragment.binding.categoriesList, 0);
        assertTrue(ScanTestSupport.mediaViewer().binding.primaryText.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        // Only song.mp3 is in the audio results, so the first preview is the song and its copy is
        // made under that name.
        recover(shadowOf(activity).getNextStartedActivity(), "song.mp3");
    }
}
