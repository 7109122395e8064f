/*
 * Robolectric tests of RecoverNotifier on NotifyTestApp. A TIME_TICK broadcast posts a reminder
 * under id 1100; its close button cancels it, and its tap goes through the splash screen to a
 * cleaning screen. The reminder type moves from 400 to 600, and a second tick that comes too soon
 * posts nothing until AppSettings' last function and show times are moved back. The lock-screen
 * notice under id 1900 depends on the wall clock and on its own gap, and the organic flag decides
 * canSendReminder.
 */
package notify;

import static notify.NotifyTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.activity.clean.CleaningActivity;
import com.game.humpbackwhale.recover.files.activity.clean.JunkCleanActivity;
import com.game.humpbackwhale.recover.files.utils.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalTime;

@RunWith(RobolectricTestRunner.class)
@Config(application = NotifyTestApp.class)
public class RecoverNotifierTest {
    private static final int REMINDER_ID = 1100;
    private static final int LOCK_ID = 1900;

    /**
     * Grants POST_NOTIFICATIONS and clears the organic flag before each test, since the last test
     * shows that an organic install gets no reminders.
     */
    @Before
    public void paidInstallWithNotificationsAllowed() {
        shadowOf(application()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        AppSettings.getInstance().setOrganic(false);
    }

    /**
     * app() gives a Context, but grantPermissions is on the Application's shadow, hence the cast.
     */
    private static Application application() {
        return (Application) app();
    }

    @Test
    public void timeTickPostsTheReminderEverySixteenMinutesAndItsTapAndCloseWork() throws Exception {
        app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        Notification reminder = shadowOf(manager()).getNotification(REMINDER_ID);
        assertNotNull(reminder.getSmallIcon()); // the app's icon; Android refuses a notification without one

        // The click helper hands the close view's broadcast to the receiver declared in the
        // manifest, which must then cancel id 1100.
        click(reminder, R.id.iv_close);
        assertNull(shadowOf(manager()).getNotification(REMINDER_ID));

        // The first reminder is the boost one, which opens the cleaning screen.
        Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(400, tap.getIntExtra("notify_type", -1));
        assertNotNull(find(splashJump(tap), CleaningActivity.class));

        // A second tick right away must post nothing, since the reminder was cancelled and its gap
        // has not passed.
        app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        assertNull(shadowOf(manager()).getNotification(REMINDER_ID));

        // Moving the last function time 17 minutes back, past the sixteen-minute gap, and the last
        // show time to 0 lets the next tick post.
        AppSettings.getInstance().setLastNotifyFunctionTime(System.currentTimeMillis() - 17 * 60 * 1000L);
        AppSettings.getInstance().setLastNotifyShowTime(0);
        app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        reminder = shadowOf(manager()).getNotification(REMINDER_ID);
        // The second one is the cache one, which opens junk cleaning.
        Intent second = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(600, second.getIntExtra("notify_type", -1));
        assertNotNull(find(splashJump(second), JunkCleanActivity.class));
    }

    @Test
    public void lockScreenNoticeOnlyInsideItsHoursAndNotTwiceWithinEightMinutes() throws Exception {
        KeyguardManager keyguard = (KeyguardManager) app().getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setKeyguardLocked(true);
        // The expectation is taken from the real clock with strict bounds, so at exactly 06:45, or
        // at 23:56, the notice must not appear; the test checks either outcome.
        LocalTime now = LocalTime.now();
        boolean inHours = now.isAfter(LocalTime.of(6, 45)) && now.isBefore(LocalTime.of(23, 55));
        assertEquals(inHours, RecoverNotifier.Companion.getInstance().isWithinNotifyHours());

        RecoverNotifier.Companion.getInstance().dispatchNotify(app());
        assertNull(shadowOf(manager()).getNotification(REMINDER_ID)); // the screen is locked
        assertEquals(inHours, shadowOf(manager()).getNotification(LOCK_ID) != null);

        // Clearing the notice and the last show time leaves only the lock notice's own gap to stop
        // the second dispatch; outside the hours the notice is absent anyway.
        manager().cancel(LOCK_ID);
        AppSettings.getInstance().setLastNotifyShowTime(0);
        RecoverNotifier.Companion.getInstance().dispatchNotify(app());
        assertNull(shadowOf(manager()).getNotification(LOCK_ID));
    }

    @Test
    public void organicUsersWithoutPremiumGetNoReminders() throws Exception {
        // Only the organic flag is toggled, and everything else set in @Before stays unchanged.
        AppSettings.getInstance().setOrganic(true);
        RecoverNotifier notifier = RecoverNotifier.Companion.getInstance();
        assertFalse(notifier.canSendReminder(app()));
        AppSettings.getInstance().setOrganic(false);
        assertTrue(notifier.canSendReminder(app()));
    }
}
