package com.game.humpbackwhale.recover.files;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.game.humpbackwhale.recover.files.activity.GuideActivity;
import com.game.humpbackwhale.recover.files.activity.MainActivity1;
import com.tellalor.restore.handler.ProtectWorkerService;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.StandInBackend;

/**
 * Starts the app in its host here, Robolectric, as a user does: the stand-in backend runs, the
 * device's storage and the app's workers are in place (Device.host), the manifest's Application and
 * LAUNCHER activity start, and the main looper runs so the app goes on by
 * itself. This host launches each activity the app starts, grants the permissions a user grants and
 * taps through the guide; it prints every activity reached and saves its screen as
 * target/screens/NN-Name.png. Not one of the tests: run it with
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {
    /**
     * The back stack, top last. Only explicitly named activities get in.
     */
    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    /**
     * Services already started, so a repeated start is not run twice.
     */
    private final Set<Class<? extends Service>> services = new HashSet<>();
    /**
     * Numbers the screenshots: 01, 02 and so on.
     */
    private int screens;

    /**
     * A class rule, so the backend is up before the app starts and stays up for the whole run.
     */
    @ClassRule
    public static final StandInBackend backend = new StandInBackend();

    @Test
    public void start() throws Exception {
        Application app = Device.host();
        System.out.println("application: " + app.getClass().getName());
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Device.allFilesAccess(app, true);
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Wall-clock budget of 60 s. Looper time runs faster, since each tick advances it by 100
        // ms.
        long end = System.currentTimeMillis() + 60_000;
        // -1 means the home has not been reached yet. Once MainActivity1 is on the stack, it
        // counts down from 30 quiet ticks. At 0 the loop ends and the run passes.
        int homeTicks = -1;
        while (System.currentTimeMillis() < end && homeTicks != 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Real time for the backend's reply threads; idleFor only moves the looper's clock.
            Thread.sleep(5);
            // Robolectric hands out the newest first; they are launched oldest first.
            List<Intent> started = new ArrayList<>();
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) started.add(0, i);
            for (Intent i : started) launch(i);
            startServices(app);
            // A tick that started activities lets them settle first. It neither closes, taps nor
            // counts down.
            if (!started.isEmpty()) continue;
            closeFinished();
            Activity top = running.isEmpty() ? null : running.get(running.size() - 1).get();
            // The guide is tapped only until the home is reached.
            if (top instanceof GuideActivity && homeTicks < 0) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                View next2 = top.findViewById(R.id.tv_next);
                // While Next is hidden, nothing is tapped and the next tick tries again.
                if (next2.getVisibility() == View.VISIBLE) {
                    next2.performClick();
                    screenshot(top);
                }
            }
            if (homeTicks > 0) homeTicks--;
            // MainActivity1 anywhere on the stack counts, not only on top. Then 30 more quiet
            // ticks run before the end.
            if (homeTicks < 0 && running.stream().anyMatch(c -> c.get() instanceof MainActivity1)) homeTicks = 30;
        }
        System.out.println(homeTicks == 0 ? "reached the home screen" : "did not reach the home screen");
        if (homeTicks != 0) throw new AssertionError("did not reach the home screen");
    }

    private void launch(Intent intent) throws Exception {
        // The intent must name a component, because the class is loaded from it.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // As Android does: the old one pauses, the new one comes up, then the old one stops.
        ActivityController<? extends Activity> previous = running.isEmpty() ? null : running.get(running.size() - 1);
        if (previous != null) previous.pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        if (previous != null) previous.stop();
        running.add(controller);
        System.out.println("reached: " + type.getSimpleName());
        // Runs what the new activity posted, so the screenshot shows it.
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(controller.get());
    }

    /** Starts the services the app asked to start, once each, as Android does; Device.host runs the bound workers. */
    private void startServices(Application app) throws Exception {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            Class<? extends Service> type = Class.forName(i.getComponent().getClassName()).asSubclass(Service.class);
            // Bound workers are left to Device.host. add returns false for a type already started.
            if (!ProtectWorkerService.class.isAssignableFrom(type) && services.add(type)) {
                Robolectric.buildService(type, i).create().startCommand(0, 1);
                System.out.println("service: " + type.getSimpleName());
            }
        }
    }

    /** Takes finished activities away; when the top one goes, the one under it comes back. */
    private void closeFinished() {
        // Walks a copy, because entries are removed while walking.
        for (ActivityController<? extends Activity> c : new ArrayList<>(running)) {
            if (!c.get().isFinishing()) continue;
            // Compared by identity, as the same controller.
            boolean top = c == running.get(running.size() - 1);
            running.remove(c);
            if (top) {
                c.pause();
                // The activity now on top goes through restart and resume before the finished one
                // stops.
                if (!running.isEmpty()) running.get(running.size() - 1).restart().resume();
                c.stop();
            }
            c.destroy();
        }
    }

    private void screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        // The decor view is laid out at the display's size, so the drawing fills the screen. With
        // w360dp-h720dp-xhdpi (factor 2), this is 720 × 1440 px.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Past 99 screens the number takes three digits.
        File file = new File("target/screens", String.format("%02d-%s.png", ++screens, activity.getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screen: " + file);
    }
}
