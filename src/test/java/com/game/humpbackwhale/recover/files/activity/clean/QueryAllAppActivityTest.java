/*
 * Installs four fake packages with APK files of known size and checks QueryAllAppActivity's app
 * list. The non-system apps must appear largest first, tapping one and confirming must open its
 * App-info page, and coming back must leave the list as it was. Sizes come from temp files set as
 * each package's sourceDir. testPackages filters the list to the com.test. packages because the
 * emulated device can report others. The list fills in asynchronously, so the test polls before
 * reading it.
 */
package com.game.humpbackwhale.recover.files.activity.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.model.AppSizeData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import prefs.Prefs;

/** App manager: user apps listed largest first; a tap, then confirm, opens that app's App-info page. */
@RunWith(RobolectricTestRunner.class)
public class QueryAllAppActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Prefs.getInstance(app).init();
        // User apps of 10, 3000 and 500 bytes; the 9000 byte system app is the largest, so if
        // system apps were listed it would lead.
        install("com.test.small", 10, false);
        install("com.test.big", 3000, false);
        install("com.test.mid", 500, false);
        install("com.test.system", 9000, true);
    }

    /**
     * Writes an APK of the given size to a temp file and installs a package pointing at it;
     * FLAG_SYSTEM marks the system one.
     */
    private void install(String pkg, int bytes, boolean system) throws Exception {
        File apk = File.createTempFile(pkg, ".apk");
        Files.write(apk.toPath(), new byte[bytes]);
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.sourceDir = apk.getPath();
        pi.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(app.getPackageManager()).installPackage(pi);
    }

    /**
     * Keeps the list order while dropping packages this test did not install.
     */
    private static List<String> testPackages(QueryAllAppActivity activity) {
        List<String> packages = new ArrayList<>();
        for (AppSizeData data : activity.adapter.getData()) {
            String pkg = data.getApplicationInfo().packageName;
            if (pkg.startsWith("com.test.")) packages.add(pkg);
        }
        return packages;
    }

    @Test
    public void listsInstalledAppsBySizeAndTapOpensAppInfo() throws Exception {
        ActivityController<QueryAllAppActivity> controller = Robolectric.buildActivity(QueryAllAppActivity.class).setup();
        QueryAllAppActivity activity = controller.get();
        // Each round sleeps 20 ms of real time for work outside the looper, then advances the
        // looper 500 ms to deliver what it posted; it stops once data arrives or after 100 rounds.
        for (int i = 0; i < 100 && activity.adapter.getData().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        List<String> packages = testPackages(activity);
        // 3000 > 500 > 10, with the system package absent.
        assertEquals(List.of("com.test.big", "com.test.mid", "com.test.small"), packages);

        // big is the row's position in the full list, which may hold other packages before it.
        int big = 0;
        while (!activity.adapter.getData().get(big).getApplicationInfo().packageName.equals("com.test.big")) big++;
        // d is measured and laid out by hand so the row at that position has a view holder to
        // click.
        activity.binding.d.measure(0, 0);
        activity.binding.d.layout(0, 0, 1080, 1920);
        activity.binding.d.findViewHolderForAdapterPosition(big).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog() == null);
        // The tap only opens a confirm dialog; its confirm button starts the settings page.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:com.test.big", intent.getDataString());
        assertTrue(intent.getCategories().contains(Intent.CATEGORY_DEFAULT));
        // Back from app info, the list stays as it was instead of loading again.
        controller.pause().stop().restart().start().resume();
        // Same packages in the same order after the restart cycle.
        assertEquals(packages, testPackages(activity));
    }
}
