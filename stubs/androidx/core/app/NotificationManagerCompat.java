// Stand-in for AndroidX Core (androidx.core), which no registry here serves.
package androidx.core.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/** The platform NotificationManager of a context. */
public final class NotificationManagerCompat {
    public static final int IMPORTANCE_LOW = NotificationManager.IMPORTANCE_LOW;
    public static final int IMPORTANCE_HIGH = NotificationManager.IMPORTANCE_HIGH;
    public static final int IMPORTANCE_MAX = NotificationManager.IMPORTANCE_MAX;

    private final NotificationManager manager;

    private NotificationManagerCompat(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    public void createNotificationChannel(NotificationChannel channel) {
        // This stub calls the platform method directly, and that method exists only from API 26;
        // the library skips channel calls on older platforms.
        manager.createNotificationChannel(channel);
    }

    public void createNotificationChannel(NotificationChannelCompat channel) {
        manager.createNotificationChannel(channel.toPlatform());
    }

    public NotificationChannel getNotificationChannel(String channelId) {
        return manager.getNotificationChannel(channelId);
    }

    public void notify(int id, Notification notification) {
        manager.notify(id, notification);
    }
}
