package service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** Starts the app's services, as foreground services where asked. */
public final class ServiceHelper {
    private static ServiceHelper instance;
    private final Context context;

    private ServiceHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ServiceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceHelper(context);
        }
        return instance;
    }

    public void startService(Class<? extends Service> cls, boolean foreground) {
        Intent intent = new Intent(context, cls);
        try {
            if (foreground && Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (IllegalStateException | SecurityException e) {
            // Not allowed to start from the background now; the next start from the front retries.
        }
    }
}
