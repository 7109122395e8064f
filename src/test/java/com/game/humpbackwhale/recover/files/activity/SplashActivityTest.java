/*
 * Drives SplashActivity under Robolectric and checks where it sends the user. A launch can go to
 * the guide or to home depending on the guide count, to the screen named by a notification extra
 * or a launcher shortcut, nowhere once a premium splash is destroyed, or to the all-files settings
 * page when that access is missing. Each test starts from reset prefs and a reset static
 * skipNextJump flag. Most launches go through launch, which advances the paused main looper far
 * enough for the delayed jumps to run. Device.started reports started screens by their simple
 * class names.
 */
package com.game.humpbackwhale.recover.files.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.util.Xml;

import com.game.humpbackwhale.recover.files.R;

import com.game.humpbackwhale.recover.files.Device;
import com.game.humpbackwhale.recover.files.utils.AppSettings;

import billing.PremiumChecker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import prefs.Prefs;

/** Start: the splash goes on by itself to the guide (first launches) or the home, then to a notification's or shortcut's screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Application every launch runs in; the started screens are read back from it.
     */
    private Application app;

    @Before
    public void setUp() {
        app = Device.host();
        // Prefs are initialised before any test reads AppSettings; firstLaunchGoesToTheGuide sets
        // no guide count and relies on what it finds here.
        Prefs.getInstance(app).init();
        // skipNextJump is static, so it outlives a single activity; resetting it keeps one test's
        // value from reaching the next.
        SplashActivity.skipNextJump = false;
        // Both permissions are in place by default;
        // withoutAllFilesAccessItAsksInSettingsThenGoesOn turns all-files access off to see the
        // settings detour.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Device.allFilesAccess(app, true);
    }

    /**
     * setup drives create, start and resume; the main looper is paused, so idleFor moves its clock
     * 10 s, past the 3 s jump and the 3 s follow-up (6 s). A null intent gives Robolectric's
     * default launch intent.
     */
    private ActivityController<SplashActivity> launch(Intent intent) {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return splash;
    }

    @Test
    public void firstLaunchGoesToTheGuide() {
        ActivityController<SplashActivity> splash = launch(null);
        assertTrue(Device.started(app).contains("GuideActivity"));
        // isFinishing shows the splash closed itself after handing over.
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void laterLaunchGoesHomeWithTheSubscriptionOffer() {
        // A guide count of 2 is what these tests use to get past the guide.
        AppSettings.getInstance().setGuideCount(2);
        launch(null);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity1.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("showSubs", false));
    }

    @Test
    public void aPremiumSplashClosedBeforeItsJumpOpensNothing() {
        AppSettings.getInstance().setGuideCount(2);
        PremiumChecker.setPremium(true);
        // Built directly rather than through launch, which would idle the full 10 s and let the
        // follow-up run.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The jump runs at 3 s and, for premium users, posts the next page for 3 s later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        // 4500 ms lands between the 3 s jump and the 6 s follow-up, so the follow-up is still
        // pending at destroy; the further 10 s idle gives it every chance to start something, and
        // the list must stay empty.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(Device.started(app).isEmpty());
    }

    @Test
    public void notificationsOpenTheirScreens() {
        AppSettings.getInstance().setGuideCount(2);
        launch(new Intent(app, SplashActivity.class).putExtra("notify_type", 700));
        assertEquals(Arrays.asList("MainActivity1", "BigFileActivity"), Device.started(app));
        // ScanActivity is second in the new list, which holds only if Device.started returns the
        // starts since its previous call; otherwise index 1 would still be BigFileActivity.
        launch(new Intent(app, SplashActivity.class).putExtra("notify_type", 100));
        List<String> started = Device.started(app);
        assertEquals("ScanActivity", started.get(1));
    }

    @Test
    public void launcherShortcutsOpenPhotoRecoveryAndTheUninstallFlow() throws Exception {
        AppSettings.getInstance().setGuideCount(2);
        List<List<String>> reached = new ArrayList<>();
        // Reads the shortcuts declared in res/xml, so the test launches exactly the intents the
        // launcher would send.
        XmlResourceParser shortcuts = app.getResources().getXml(R.xml.shortcuts);
        for (int event; (event = shortcuts.next()) != XmlPullParser.END_DOCUMENT; ) {
            if (event == XmlPullParser.START_TAG && shortcuts.getName().equals("intent")) {
                // Intent.parseIntent reads the element's attributes and nested children up to its
                // end tag, so next() resumes after this intent.
                launch(Intent.parseIntent(app.getResources(), shortcuts, Xml.asAttributeSet(shortcuts)));
                reached.add(Device.started(app));
            }
        }
        // The expected order follows the order of intent elements in the shortcuts file.
        assertEquals(Arrays.asList(Arrays.asList("MainActivity1", "PhotoRecoveryActivity"),
                Arrays.asList("MainActivity1", "UninstallActivity")), reached);
    }

    @Test
    public void withoutAllFilesAccessItAsksInSettingsThenGoesOn() {
        Device.allFilesAccess(app, false);
        ActivityController<SplashActivity> splash = launch(null);
        Intent settings = shadowOf(app).getNextStartedActivity();
        // The prefix match accepts either of the platform's MANAGE_ all-files settings actions.
        assertTrue(settings.getAction().startsWith("android.settings.MANAGE_"));
        // Pausing, granting and resuming stands for the user coming back from settings; the splash
        // must check again on resume and carry on.
        splash.pause();
        Device.allFilesAccess(app, true);
        splash.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The guide count was never raised, so carrying on means the guide.
        assertTrue(Device.started(app).contains("GuideActivity"));
    }
}
