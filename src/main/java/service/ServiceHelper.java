package service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** Starts the app's services, as foreground services where asked. */
public final class ServiceHelper {
    private final Context context;

    private ServiceHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Holds no state besides the application context, so each call may get its own helper. */
    public static ServiceHelper getInstance(Context context) {
        return new ServiceHelper(context);
    }

    public void startService(Class<? extends Service> cls, boolean foreground) {
        Intent intent = new Intent(context, cls);
        try {
            // The foreground start exists from Android 8. The service must then call
            // startForeground within the system's time limit or it is stopped.
            if (foreground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                // From Android 8 a plain start while the app is in the background throws
                // IllegalStateException, caught below.
                context.startService(intent);
            }
        } catch (IllegalStateException | SecurityException e) {
            // Not allowed to start from the background now; the next start from the front retries.
        }
    }
}
