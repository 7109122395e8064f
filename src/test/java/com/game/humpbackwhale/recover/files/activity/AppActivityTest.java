/*
 * Drives AppActivity against a package manager seeded in setUp: Alpha and Beta as user apps, Sys
 * as a system app, and Beta's APK already written into RECOVER_DIR with archive info registered
 * for it. start builds the activity and blocks in await until the adapter holds the two expected
 * rows; rows, position and tapRow then read the adapter and click its views directly. Each test
 * starts from that same state and checks one path: the list order, a save that works, a save that
 * fails, and the install or share choice on a saved row.
 */
package com.game.humpbackwhale.recover.files.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.model.AppInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import prefs.Prefs;
import toast.ToastUtil;

/** APK backup: user apps listed with saved APKs on top; a tap saves an APK; a saved one installs or shares. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private Application app;
    private File recoverDir;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Prefs.getInstance(app).init();
        ToastUtil.init(app);
        // mkdirs comes first because listFiles returns null for a missing directory, and the loop
        // below would then throw.
        recoverDir = new File(AppActivity.RECOVER_DIR);
        recoverDir.mkdirs();
        // RECOVER_DIR was fixed by the first test; keep the storage root (the share root) under it.
        ShadowEnvironment.setExternalStorageDirectory(recoverDir.getParentFile().toPath());
        // Clears copies from earlier tests so that only the Beta.apk written below is present; an
        // Alpha.apk left by the save test would otherwise show Alpha as saved.
        for (File f : recoverDir.listFiles()) f.delete();
        install("com.test.alpha", "Alpha", false, "alpha-apk");
        install("com.test.beta", "Beta", false, "beta-apk");
        // Sys carries FLAG_SYSTEM and none of the expected row lists include it, so these tests
        // hold the screen to user apps only.
        install("com.test.sys", "Sys", true, "sys-apk");
        // Beta's APK is already saved under RecoverAPP.
        File saved = new File(recoverDir, "Beta.apk");
        Files.write(saved.toPath(), "beta-apk".getBytes());
        PackageInfo archive = new PackageInfo();
        archive.packageName = "com.test.beta";
        archive.applicationInfo = new ApplicationInfo();
        archive.applicationInfo.packageName = "com.test.beta";
        archive.applicationInfo.nonLocalizedLabel = "Beta";
        // A package-archive lookup on the saved file's path now returns Beta's package and label,
        // as it would for a real APK on a device.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(saved.getPath(), archive);
    }

    /**
     * Each test app gets a temp file holding its content string as sourceDir, so a save can be
     * checked byte for byte, and is registered both as an installed package and as a MAIN/LAUNCHER
     * resolve entry.
     */
    private void install(String pkg, String label, boolean system, String content) throws Exception {
        File apk = File.createTempFile(pkg, ".apk");
        Files.write(apk.toPath(), content.getBytes());
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.nonLocalizedLabel = label;
        ai.sourceDir = apk.getPath();
        ai.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = ai;
        shadowOf(app.getPackageManager()).installPackage(pi);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = ai;
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, ri);
    }

    /**
     * Tries up to 200 rounds of a 20 ms sleep, which lets background threads post their results,
     * plus 100 ms of main-looper time, then asserts the condition so a timeout fails here rather
     * than at a later, less clear assert.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    private AppActivity start() throws InterruptedException {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Two rows means Alpha and Beta; Sys and the app itself never count.
        await(() -> rows(activity).length == 2);
        return activity;
    }

    /** The test apps' rows in order ("*": saved), leaving out the app itself. */
    private static String[] rows(AppActivity activity) {
        List<String> rows = new ArrayList<>();
        for (AppInfoBean bean : activity.appAdapter.getData()) {
            if (!bean.getApkName().equals("Recover Files")) rows.add(bean.getApkName() + (bean.isProtection() ? "*" : ""));
        }
        return rows.toArray(new String[0]);
    }

    private static int position(AppActivity activity, String name) {
        List<AppInfoBean> data = activity.appAdapter.getData();
        // Gives -1 when no row has that name; tapRow would then get no view holder and fail.
        for (int i = 0; i < data.size(); i++) if (data.get(i).getApkName().equals(name)) return i;
        return -1;
    }

    private static void tapRow(AppActivity activity, int position) {
        // Without a measure and layout pass the RecyclerView has bound no view holders, and
        // findViewHolderForAdapterPosition would return null.
        activity.binding.recyclerView.measure(0, 0);
        activity.binding.recyclerView.layout(0, 0, 1080, 1920);
        activity.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void listsUserAppsWithSavedApksOnTop() throws Exception {
        AppActivity activity = start();
        // Beta is marked saved and comes first; Alpha, not saved, follows.
        assertArrayEquals(new String[]{"Beta*", "Alpha"}, rows(activity));
    }

    @Test
    public void tapSavesTheApkUnderRecoverApp() throws Exception {
        AppActivity activity = start();
        tapRow(activity, position(activity, "Alpha"));
        File copy = new File(recoverDir, "Alpha.apk");
        // The save finishes off the main thread, so the test waits for its toast before reading
        // the copy.
        await(() -> "APK of Alpha saved to RecoverAPP".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("alpha-apk", new String(Files.readAllBytes(copy.toPath())));
        // Once saved, Alpha joins the saved rows at the top, ahead of Beta.
        assertArrayEquals(new String[]{"Alpha*", "Beta*"}, rows(activity));
    }

    @Test
    public void aFailedSaveLeavesNoFileAndSaysSo() throws Exception {
        AppActivity activity = start();
        int alpha = position(activity, "Alpha");
        // Deleting Alpha's source file makes the copy fail: no Alpha.apk may remain, and Alpha
        // must stay unmarked.
        assertTrue(new File(activity.appAdapter.getData().get(alpha).getApkPath()).delete());
        tapRow(activity, alpha);
        await(() -> "The APK of Alpha could not be saved".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(recoverDir, "Alpha.apk").exists());
        assertArrayEquals(new String[]{"Alpha", "Beta*"}, rows(activity));
    }

    @Test
    public void savedApkCanBeInstalledOrShared() throws Exception {
        AppActivity activity = start();
        tapRow(activity, position(activity, "Beta"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // In the saved-APK dialog tv_confirm installs, giving an ACTION_VIEW with the
        // package-archive type; the second tap below uses tv_cancel, which shares through a
        // chooser.
        dialog.findViewById(R.id.tv_confirm).performClick();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("RecoverAPP/Beta.apk"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapRow(activity, position(activity, "Beta"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertFalse(share.getParcelableExtra(Intent.EXTRA_STREAM) == null);
    }
}
