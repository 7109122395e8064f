/*
 * Seeds emulated storage and a fake installed app, then checks JunkCleanActivity's scan groups,
 * its selection totals, the cleaning of ticked entries, and that a destroyed screen ignores later
 * scans. External storage holds an apk of 100 B, a log of 50 B, a tmp of 30 B and a jpg of 70 B,
 * and the fake app's cache folder holds 200 B. scanned builds the activity, waits for the scan,
 * lays it out and keeps the controller for a later destroy. The ScanManager from getInstance
 * outlives one activity, so tearDown releases it after every test.
 */
package com.game.humpbackwhale.recover.files.activity.clean;

import static com.game.humpbackwhale.recover.files.activity.clean.CleanTestSupport.layout;
import static com.game.humpbackwhale.recover.files.activity.clean.CleanTestSupport.nextStarted;
import static com.game.humpbackwhale.recover.files.activity.clean.CleanTestSupport.put;
import static com.game.humpbackwhale.recover.files.activity.clean.CleanTestSupport.storage;
import static com.game.humpbackwhale.recover.files.activity.clean.CleanTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.model.ScanFileBean;
import com.game.humpbackwhale.recover.files.model.node.FirstJunkBean;
import com.game.humpbackwhale.recover.files.model.node.SecondJunkBean;
import com.game.humpbackwhale.recover.files.utils.ScanManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanActivityTest {
    /**
     * Files the cleaning test checks for removal or survival; the jpg is not kept since no group
     * is expected to hold it.
     */
    private File apk;
    private File log;
    private File tmp;
    private File otherAppCache;

    @Before
    public void setUp() throws Exception {
        Prefs.getInstance(RuntimeEnvironment.getApplication()).init();
        apk = storage("Download/old.apk", 100);
        log = storage("logs/a.log", 50);
        tmp = storage("b.tmp", 30);
        storage("Pictures/keep.jpg", 70);
        // The fake app's data folder sits inside this app's files dir so the test can write to it;
        // its cache subfolder gets 200 bytes.
        File dataDir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "junky");
        otherAppCache = put(dataDir, "cache/img/c.bin", 200);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.junky";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.dataDir = dataDir.getPath();
        // nonLocalizedLabel names the app without resources; the cache group lists it as Junky.
        info.applicationInfo.nonLocalizedLabel = "Junky";
        // Registering with the shadow PackageManager makes the package visible to package queries
        // made during the scan.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @After
    public void tearDown() {
        ScanManager.getInstance(RuntimeEnvironment.getApplication()).release();
    }

    /**
     * Kept from scanned so the cleaning test can destroy the same activity later.
     */
    private ActivityController<JunkCleanActivity> controller;

    private JunkCleanActivity scanned() throws Exception {
        controller = Robolectric.buildActivity(JunkCleanActivity.class).setup();
        JunkCleanActivity activity = controller.get();
        // binding.a turning visible is taken as the end of the scan; waitFor pumps the looper
        // while a scan thread feeds it.
        waitFor(() -> activity.binding.a.getVisibility() == View.VISIBLE);
        // Rows only exist after a layout pass.
        layout(activity);
        return activity;
    }

    /**
     * Linear search of a group's children by file name; every child is cast to SecondJunkBean, and
     * a missing name fails with the group title in the message.
     */
    private static SecondJunkBean entry(FirstJunkBean group, String name) {
        for (BaseNode node : group.getChildNode()) {
            if (((SecondJunkBean) node).getFileName().equals(name)) return (SecondJunkBean) node;
        }
        throw new AssertionError(name + " not in " + group.getTitle());
    }

    @Test
    public void scanGroupsApkFilesAppCachesAndOtherJunkWithSizes() throws Exception {
        JunkCleanActivity activity = scanned();

        // One apk of 100 B; the other group holds log and tmp, 50 + 30 = 80 B, so the jpg is not
        // junk; the fake app's cache entry is 200 B.
        assertEquals(1, activity.apkGroup.getChildNode().size());
        assertEquals(100, activity.apkGroup.getSize());
        assertEquals(2, activity.otherGroup.getChildNode().size());
        assertEquals(80, activity.otherGroup.getSize());
        assertEquals(200, entry(activity.cacheGroup, "Junky").getFileSize());
        // Both groups have finished scanning and the title switched to scan_results.
        assertFalse(activity.apkGroup.isScanning() || activity.cacheGroup.isScanning());
        assertEquals(activity.getString(R.string.scan_results), activity.binding.g.getText().toString());
    }

    @Test
    public void cleaningDeletesTheChosenFilesAndEndsOnTheResultWithTheFreedSize() throws Exception {
        JunkCleanActivity activity = scanned();
        // Tick the whole APK group by its header, then open "Other files" and tick the log file.
        activity.binding.b.getChildAt(0).findViewById(R.id.junk_item_check).performClick();
        activity.binding.b.getChildAt(2).performClick();
        // Opening the group adds rows, so the list is laid out again before looking for the log
        // row.
        layout(activity);
        // The adapter position serves as the child index because the 4000 px layout fits every row
        // from the top, with nothing scrolled.
        int logRow = activity.junkAdapter.getItemPosition(entry(activity.otherGroup, "a.log"));
        activity.binding.b.getChildAt(logRow).performClick();
        // 100 from the apk plus 50 from the log.
        assertEquals("150 B", activity.binding.c.getText().toString());

        // binding.a asks for confirmation in a dialog before anything is deleted.
        activity.binding.a.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm_button).performClick();
        // 7 s of looper time lets the delayed work after confirming run, up to the start of the
        // result screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

        assertFalse(apk.exists() || log.exists());
        // tmp was not ticked and the cache group was left alone, so both files survive.
        assertTrue(tmp.exists() && otherAppCache.exists());
        Intent result = nextStarted();
        assertEquals(SecurityResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(150, SecurityResultActivity.junkSize);
        assertTrue(activity.isFinishing());

        // Once destroyed, the screen hears no later junk scan.
        controller.destroy();
        // Counted before the new scan; storage still holds tmp and the jpg, so a screen still
        // listening would receive files again.
        int others = activity.otherGroup.getChildNode().size();
        AtomicBoolean done = new AtomicBoolean();
        // The scan is started on the shared ScanManager with a listener of its own that only marks
        // completion.
        ScanManager.getInstance(activity.getApplication()).startScan("junkType", new ScanManager.ScanListener() {
            @Override
            public void onScanFinished(int total) {
                done.set(true);
            }
        });
        waitFor(done::get);
        // An unchanged count shows the destroyed screen took nothing from that scan.
        assertEquals(others, activity.otherGroup.getChildNode().size());
    }

    @Test
    public void groupSizesCountEveryEntryAndTheFooterOnlyTheTickedOnes() throws Exception {
        JunkCleanActivity activity = scanned();
        // Row 2's check box ticks or unticks the whole other group.
        View otherCheck = activity.binding.b.getChildAt(2).findViewById(R.id.junk_item_check);
        otherCheck.performClick();
        // Ticking gives 50 + 30 = 80 B and marks every entry; the second click clears both back to
        // 0 B.
        assertEquals("80 B", activity.binding.c.getText().toString());
        assertTrue(entry(activity.otherGroup, "b.tmp").isSelect());
        otherCheck.performClick();
        assertEquals("0 B", activity.binding.c.getText().toString());
        assertFalse(entry(activity.otherGroup, "a.log").isSelect());

        // a is 10 B and ticked, b is 5 B and not.
        SecondJunkBean a = new SecondJunkBean(file("a.bak", 10));
        SecondJunkBean b = new SecondJunkBean(file("b.bak", 5));
        a.setSelect(true);
        // With false, sumSelectedSize adds every entry (15); with true, only ticked ones (10);
        // sumFileSize skips the null and also gives 15.
        assertEquals(15, activity.sumSelectedSize(Arrays.asList(a, b), false));
        assertEquals(10, activity.sumSelectedSize(Arrays.asList(a, b), true));
        assertEquals(15, activity.sumFileSize(Arrays.asList(a, b, null)));

        // addScannedFile routes by extension: the apk joins the one scanned apk for 2, and the log
        // joins log and tmp for 3.
        activity.addScannedFile(file("x.apk", 1));
        activity.addScannedFile(file("y.log", 1));
        assertEquals(2, activity.apkNodes.size());
        assertEquals(3, activity.otherNodes.size());
    }

    /**
     * Bean for a path that does not exist, so no real file is touched; the extension is the text
     * after the first dot, and a name with no dot gives the whole name since indexOf returns -1.
     */
    private static ScanFileBean file(String name, long size) {
        ScanFileBean bean = new ScanFileBean();
        bean.setFilePath("/nowhere/" + name);
        bean.setFileName(name);
        bean.setFileSize(size);
        bean.setFileExtension(name.substring(name.indexOf('.') + 1));
        return bean;
    }
}
