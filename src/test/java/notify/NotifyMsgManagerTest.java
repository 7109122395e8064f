/*
 * Robolectric tests, run on NotifyTestApp, of what NotifyMsgManager posts. The Protect File
 * notification starts with the app, and each of its three buttons must lead through SplashActivity
 * to ScanActivity with a scan type. The screen-on reminder must be posted and then closed by its
 * close button. The scheduled and periodic reminders are held back by AppSettings timestamps and
 * by an activity on screen. Each test fixes the engine's next random pick with seedFor, clicks
 * views through NotifyTestSupport.click and follows a tap with splashJump.
 */
package notify;

import static notify.NotifyTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.widget.TextView;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.activity.ScanActivity;
import com.game.humpbackwhale.recover.files.activity.SplashActivity;
import com.game.humpbackwhale.recover.files.utils.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = NotifyTestApp.class)
public class NotifyMsgManagerTest {
    /**
     * Milliseconds per minute, used to set AppSettings timestamps a given number of minutes before
     * now.
     */
    private static final long MINUTE = 60 * 1000L;

    @Test
    public void protectFileButtonsOpenThePhotoVideoAndAudioScans() throws Exception {
        // App.onCreate posts it.
        Notification protect = shadowOf(manager()).getNotification(R.id.notify_protect_file_id);
        // Index i ties the three arrays together: for i = 0, restore_native must show the photos
        // string and end in a photoType scan; for i = 2, restore_photos must show audios and end
        // in audioType.
        int[] buttons = {R.id.restore_native, R.id.restore_videos, R.id.restore_photos};
        int[] labels = {R.string.photos, R.string.videos, R.string.audios};
        String[] scans = {"photoType", "videoType", "audioType"};
        for (int i = 0; i < 3; i++) {
            TextView button = show(protect).findViewById(buttons[i]);
            assertEquals(app().getString(labels[i]), button.getText().toString());
            // Drains the activities started so far, so the next call holds only what this click
            // started.
            startedActivities();
            click(protect, buttons[i]);
            // The button opens SplashActivity, and running its jump must then start ScanActivity.
            Intent tap = find(startedActivities(), SplashActivity.class);
            Intent scan = find(splashJump(tap), ScanActivity.class);
            assertEquals(scans[i], scan.getStringExtra(ScanActivity.KEY_SCAN_TYPE));
        }
    }

    @Test
    public void screenOnPostsAReminderAtMostEveryFiveMinutesAndItsCloseButtonCancelsIt() throws Exception {
        NotifyMsgManager engine = NotifyMsgManager.getInstance(app());
        // seedFor tries seeds from 0 upward until new Random(seed).nextInt(5) is 0, so the
        // engine's next draw with bound 5 is fixed.
        seedFor(engine.random, 5, 0); // the photo repair progress notification
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Runs the queued receiver work on the main looper before the check.
        idle();
        Notification reminder = shadowOf(manager()).getNotification(NotifyMsgManager.TYPE_LARGE_IMAGE);
        assertNotNull(reminder);

        click(reminder, R.id.notify_close);
        assertNull(shadowOf(manager()).getNotification(NotifyMsgManager.TYPE_LARGE_IMAGE));

        // The reminder object is still held after the cancel, so its content intent can still be
        // read.
        Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(NotifyMsgManager.TYPE_LARGE_IMAGE, tap.getIntExtra(NotifyMsgManager.NOTIFY_TYPE_KEY, -1));
        Intent scan = find(splashJump(tap), ScanActivity.class);
        assertEquals("photoType", scan.getStringExtra(ScanActivity.KEY_SCAN_TYPE));

        // Within five minutes of the last one: nothing.
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertEquals(1, shadowOf(manager()).size()); // the Protect File notification only
    }

    @Test
    public void scheduledAndPeriodicRemindersKeepTheirGapsAndWaitForTheAppToLeaveTheScreen() throws Exception {
        NotifyMsgManager engine = NotifyMsgManager.getInstance(app());
        AppSettings settings = AppSettings.getInstance();
        // One time base for all offsets, so the ages set below are whole minutes.
        long now = System.currentTimeMillis();

        // The screen-on time is set 4 minutes back and the back time 9 minutes back, and the test
        // expects neither call to post, so the count stays at the Protect File notification alone.
        settings.setNotifyOnScreenTime(now - 4 * MINUTE);
        engine.showScheduledNotify();
        settings.setNotifyOnBack(now - 9 * MINUTE);
        engine.showPeriodicNotify();
        assertEquals(1, shadowOf(manager()).size());

        // setup() drives a plain Activity to resumed, so the app counts as on screen; with the
        // ages raised to 6 and 11 minutes, still nothing posts.
        ActivityController<Activity> open = Robolectric.buildActivity(Activity.class).setup();
        settings.setNotifyOnScreenTime(now - 6 * MINUTE);
        settings.setNotifyOnBack(now - 11 * MINUTE);
        engine.showScheduledNotify();
        engine.showPeriodicNotify();
        assertEquals(1, shadowOf(manager()).size());

        // Stopping the activity, with the same 6 and 11 minute ages, lets each call post one more
        // notification.
        open.pause().stop();
        seedFor(engine.random, 5, 0); // progress notification 1100
        engine.showScheduledNotify();
        assertEquals(2, shadowOf(manager()).size());
        // Seeded for bound 3 rather than 5, matching the bound the periodic path draws with.
        seedFor(engine.random, 3, 0); // progress notification 1300
        engine.showPeriodicNotify();
        assertEquals(3, shadowOf(manager()).size());
    }
}
