/*
 * Logs the install analytics event at most once per preferences store: a single shared instance,
 * built on the application context, checks and sets a boolean flag in Prefs on each track() call.
 */
package install;

import android.content.Context;

import analytics.EventTracker;
import prefs.Prefs;

/** Reports the install once, on the first start after it. */
public class InstallTracker {
    private static final String KEY_TRACKED = "install_tracked";
    private static InstallTracker instance;
    private final Context context;

    private InstallTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized InstallTracker getInstance(Context context) {
        if (instance == null) {
            instance = new InstallTracker(context);
        }
        return instance;
    }

    public void track() {
        if (!Prefs.get(KEY_TRACKED, false)) {
            // The flag is set before logging, so a throw from logEvent still leaves it on.
            Prefs.put(KEY_TRACKED, true);
            EventTracker.getInstance(context).logEvent(EventTracker.INSTALL);
        }
    }
}
