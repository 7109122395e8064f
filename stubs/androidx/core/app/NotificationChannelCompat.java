// Stand-in for AndroidX Core (androidx.core), which no registry here serves.
package androidx.core.app;

import android.app.NotificationChannel;

/** A notification channel's id, importance and name, turned into the platform channel. */
public class NotificationChannelCompat {
    private final String id;
    private final int importance;
    private CharSequence name;

    NotificationChannelCompat(String id, int importance) {
        this.id = id;
        this.importance = importance;
    }

    NotificationChannel toPlatform() {
        return new NotificationChannel(id, name, importance);
    }

    public static class Builder {
        private final NotificationChannelCompat channel;

        public Builder(String id, int importance) {
            channel = new NotificationChannelCompat(id, importance);
        }

        public Builder setName(CharSequence name) {
            channel.name = name;
            return this;
        }

        public NotificationChannelCompat build() {
            return channel;
        }
    }
}
