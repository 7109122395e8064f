package com.game.humpbackwhale.recover.files.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.utils.AdsUtil;
import com.game.humpbackwhale.recover.files.utils.AppSettings;
import com.game.humpbackwhale.recover.files.utils.FileRecoverUtil;
import com.game.humpbackwhale.recover.files.utils.ScanManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import prefs.Prefs;

/** What the scan screens' tests share: files under the storage root, waiting, clicking rows and popups. */
final class ScanTestSupport {
    private ScanTestSupport() {
    }

    /** Fresh prefs, an empty storage root and no scan state left from an earlier test. */
    static void reset() {
        // Run this before any test code reads prefs or shows a toast.
        Prefs.getInstance(RuntimeEnvironment.getApplication()).init();
        toast.ToastUtil.init(RuntimeEnvironment.getApplication());
        // Release the scan manager so a scan left from an earlier test cannot report into this
        // one.
        ScanManager.getInstance(RuntimeEnvironment.getApplication()).release();
        // Clear any consent checker an earlier test installed.
        AdsUtil.getInstance(RuntimeEnvironment.getApplication()).setConsentChecker(null);
        // Delete and recreate the root so it is empty. A test that deletes the root needs it
        // empty.
        delete(new File(AppSettings.storageRoot));
        delete(FileRecoverUtil.getRecoverDir());
        new File(AppSettings.storageRoot).mkdirs();
        // These are static fields, so they carry over between tests unless reset here.
        AppSettings.flagOne = false;
        AppSettings.flagTwo = false;
        AppSettings.pendingScanSize = 0;
    }

    private static void delete(File file) {
        // listFiles is null for a plain file or a missing path, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        // A failed or missing delete is ignored here.
        file.delete();
    }

    /** Writes a file under the storage root the scans walk, modified ageDays ago. */
    static File put(String relativePath, int ageDays) throws IOException {
        File file = new File(AppSettings.storageRoot, relativePath);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content is the relative path, so a recovered copy shows which file it came from.
            out.write(relativePath.getBytes());
        }
        // 24L keeps the product a long. In int, 1000 days is 86,400,000,000 ms, which overflows
        // 2^31.
        assertTrue(file.setLastModified(System.currentTimeMillis() - ageDays * 24L * 3600 * 1000));
        return file;
    }

    /** Runs the main looper (and the frames it draws) until done holds, for at most 10 s. */
    static void idleUntil(BooleanSupplier done) {
        // The 10 s limit is real time in nanoseconds, not looper time.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Yield lets background scan threads run between 20 ms slices of looper time.
            Thread.yield();
        }
        // Check once more so a timeout fails here with "timed out", not at a later assertion.
        assertTrue("timed out", done.getAsBoolean());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays out the activity and clicks row position of list. */
    static void clickRow(Activity activity, RecyclerView list, int position) {
        View decor = activity.getWindow().getDecorView();
        // RecyclerView creates view holders only after layout, so lay out a 1080x1920 window or
        // the row lookup returns null.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, row);
        assertTrue(row.itemView.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks view id of the popup shown last (a preview, a confirm). */
    static Dialog clickInPopup(int id) {
        Dialog popup = ShadowDialog.getLatestDialog();
        // Fails if the latest dialog was already dismissed.
        assertTrue(popup.isShowing());
        assertTrue(popup.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        return popup;
    }

    /** The popup shown last, as MediaViewer: its buttons have no ids. */
    static MediaViewer mediaViewer() {
        android.view.ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        return (MediaViewer) content.getChildAt(0);
    }

    /** A free user's rewarded ad, loaded so that the recover button can show it. */
    static void loadRewardedAd() {
        AdsUtil.getInstance(RuntimeEnvironment.getApplication()).loadAds("recover_reward");
        shadowOf(Looper.getMainLooper()).idle();
        // The recover button shows the ad only once it has loaded.
        assertTrue(AdsUtil.getInstance(RuntimeEnvironment.getApplication()).isRewardedReady("recover_reward"));
    }

    /** Runs the RecoverActivity that started is asked for and returns the copy of name it made. */
    static File recover(Intent started, String name) {
        assertNotNull("RecoverActivity started", started);
        assertTrue(started.getComponent().getClassName().endsWith("RecoverActivity"));
        Activity recover = Robolectric.buildActivity(RecoverActivity.class, started).setup().get();
        File copy = new File(FileRecoverUtil.getRecoverDir(), name);
        // Wait for both the copy on disk and the "1 of 1" status.
        idleUntil(() -> copy.exists() && text(recover, R.id.recover_status).startsWith("1 of 1"));
        return copy;
    }
}
