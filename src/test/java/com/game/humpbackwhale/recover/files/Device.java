package com.game.humpbackwhale.recover.files;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import com.tellalor.restore.handler.ProcessConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** What a device gives the app that Robolectric's does not by itself: shared storage, bound workers and the all-files-access switch. */
public final class Device {
    private Device() {
    }

    /**
     * The host's part at the app's start: shared storage mounted at a root named as on a device
     * (Robolectric's own holds "cache", a name the protection walk skips), 16 GB with 4 GB free,
     * and the app's protection workers bound when it asks, as Android binds them in their
     * processes. Returns the app: a test with a lazy application gets it created here, after the
     * root is in place.
     */
    public static Application host() {
        File root = ShadowEnvironment.addExternalDir("emulated0");
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        // Counts are 4096-byte blocks in Robolectric's StatFs: 4 << 20 = 4,194,304 blocks is 16
        // GB, and 1 << 20 = 1,048,576 blocks is 4 GB, both free and available.
        ShadowStatFs.registerStats(root, 4 << 20, 1 << 20, 1 << 20);
        Application app = RuntimeEnvironment.getApplication();
        for (Class<? extends Service> worker : new ProcessConfig().getServiceClass()) {
            // One instance per worker class. Every bind to that worker's intent gets this same
            // binder, which onBind made from a null intent.
            Service service = Robolectric.buildService(worker).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, worker),
                    new ComponentName(app, worker), service.onBind(null));
        }
        return app;
    }

    /** The settings switch "allow access to all files" set as given. */
    public static void allFilesAccess(Application app, boolean allowed) {
        // Off is MODE_ERRORED, so a check of this op for the app's uid and package reads as
        // refused.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(),
                allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /** The activities started since the last call, by simple class name, oldest first (Robolectric hands out the newest first). */
    public static List<String> started(Application app) {
        List<String> names = new ArrayList<>();
        // Draining the queue means the next call sees only activities started after this one.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            // An intent with no component is listed by its action. Otherwise everything up to the
            // last dot is cut, so "a.b.MainActivity1" gives "MainActivity1".
            names.add(0, i.getComponent() == null ? i.getAction() : i.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        return names;
    }
}
