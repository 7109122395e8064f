package notify;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.game.humpbackwhale.recover.files.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Shared steps of the notification tests: click a notification's views, follow a tap. */
final class NotifyTestSupport {
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static NotificationManager manager() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The notification's custom view as the system would show it. */
    static View show(Notification notification) {
        // Inflates the RemoteViews into a real view tree, whose clicks send the notification's
        // pending intents.
        return notification.contentView.apply(app(), new FrameLayout(app()));
    }

    /**
     * Clicks a view of the notification, as the user would. Robolectric delivers no broadcast to
     * receivers declared in the manifest, so a broadcast the click sends is handed here to the
     * receiver the manifest declares for its component.
     */
    static void click(Notification notification, int viewId) throws Exception {
        ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
        // Cleared first so that only this click's broadcasts are replayed below.
        shadowApp.clearBroadcastIntents();
        show(notification).findViewById(viewId).performClick();
        idle();
        for (Intent sent : shadowApp.getBroadcastIntents()) {
            // A component with no declared receiver throws NameNotFoundException here, and the
            // test fails.
            ActivityInfo receiver = app().getPackageManager().getReceiverInfo(sent.getComponent(), 0);
            ((BroadcastReceiver) Class.forName(receiver.name).getDeclaredConstructor().newInstance())
                    .onReceive(app(), sent);
        }
    }

    /** The activities started since the last call. */
    static List<Intent> startedActivities() {
        List<Intent> started = new ArrayList<>();
        Intent next;
        // Each call pops one intent, so this loop also empties Robolectric's queue.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.add(next);
        }
        return started;
    }

    /** Runs the splash screen's jump for a notification tap's intent; returns what it starts. */
    static List<Intent> splashJump(Intent tap) {
        // Drains earlier starts so that the result holds only what the splash screen starts.
        startedActivities();
        // get() only constructs the activity: onCreate does not run, so only navigateNextStatic
        // acts on the tap.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, tap).get();
        SplashActivity.navigateNextStatic((SplashActivity) splash);
        return startedActivities();
    }

    static Intent find(List<Intent> intents, Class<?> cls) {
        for (Intent intent : intents) {
            if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** Seeds an engine's Random so that its next nextInt(bound) gives wanted. */
    static void seedFor(Random random, int bound, int wanted) {
        // Tries seeds from 0 upward and never ends if wanted is outside 0 to bound - 1. It fixes
        // only the next nextInt(bound), so the engine must draw nothing else first.
        for (long seed = 0; ; seed++) {
            if (new Random(seed).nextInt(bound) == wanted) {
                random.setSeed(seed);
                return;
            }
        }
    }
}
