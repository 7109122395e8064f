package com.game.humpbackwhale.recover.files;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;

import android.content.Intent;

import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

/** What a device gives the app that Robolectric's does not by itself: shared storage and the all-files-access switch. */
public final class Device {
    private Device() {
    }

    /** Shared storage mounted, and the settings switch "allow access to all files" set as given. */
    public static void allFilesAccess(Application app, boolean allowed) {
        ShadowEnvironment.addExternalDir("emulated0");
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(),
                allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /** The activities started since the last call, by simple class name, oldest first (Robolectric hands out the newest first). */
    public static List<String> started(Application app) {
        List<String> names = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            names.add(0, i.getComponent() == null ? i.getAction() : i.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        return names;
    }
}
