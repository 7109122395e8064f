/*
 * Uses NotifyTestApp and the NotifyTestSupport helpers app, startedActivities and find to check
 * two startup paths. Launching SplashActivity must start KeepService in the foreground under a
 * service-channel notification, and tapping it opens BinSortActivity. An Activity stopped and then
 * resumed must make ActivityLifecycleTracker report no open activity in between. On return it must
 * launch SplashActivity again with skipNextJump set.
 */
package notify;

import static notify.NotifyTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import com.game.humpbackwhale.recover.files.Device;
import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.activity.BinSortActivity;
import com.game.humpbackwhale.recover.files.activity.SplashActivity;
import com.game.humpbackwhale.recover.files.utils.ActivityLifecycleTracker;
import com.game.humpbackwhale.recover.keep.KeepService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowService;

@RunWith(RobolectricTestRunner.class)
@Config(application = NotifyTestApp.class)
public class KeepServiceAndTrackerTest {
    @Test
    public void splashStartsKeepServiceInTheForegroundUnderTheServiceNotificationThatOpensTheBinByType() throws Exception {
        Device.host();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent started;
        // Started services are taken in start order until one names KeepService.
        do { // the protection workers start too
            started = shadowOf((Application) app()).getNextStartedService();
        } while (!KeepService.class.getName().equals(started.getComponent().getClassName()));

        // The captured intent is replayed into a built service so startCommand runs with what the
        // splash sent.
        KeepService service = Robolectric.buildService(KeepService.class, started).create().startCommand(0, 1).get();
        ShadowService shadow = shadowOf(service);
        Notification shown = shadow.getLastForegroundNotification();
        assertEquals(R.id.notify_service_id, shadow.getLastForegroundNotificationId());
        assertEquals(NotifyMsgManager.SERVICE_CHANNEL_ID, shown.getChannelId());
        assertEquals(app().getString(R.string.protect_file_title), shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Called once to discard activities started so far, so the later find sees only what the
        // notification tap launched.
        startedActivities();
        shown.contentIntent.send();
        assertNotNull(find(startedActivities(), BinSortActivity.class));
    }

    @Test
    public void comingBackToTheFrontShowsTheSplashOverTheCurrentScreen() {
        // Reset first so that finding it true later shows the return to the front set it.
        SplashActivity.skipNextJump = false;
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(ActivityLifecycleTracker.hasOpenActivity());
        startedActivities();

        // Pausing and stopping the only screen leaves the tracker with no open activity.
        screen.pause().stop();
        assertFalse(ActivityLifecycleTracker.hasOpenActivity());
        screen.restart().resume();
        assertTrue(ActivityLifecycleTracker.hasOpenActivity());
        Intent splash = find(startedActivities(), SplashActivity.class);
        assertNotNull(splash);
        assertTrue(SplashActivity.skipNextJump);
    }
}
