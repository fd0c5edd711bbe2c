package compat;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/** Builds a notification on a channel; callers set the small icon through notification.icon. */
public final class Notifications {

    private Notifications() {
    }

    public static final class Builder {
        public final Notification notification = new Notification();
        public final NotificationCompat.Builder builder;

        public Builder(Context context, String channelId) {
            this.builder = new NotificationCompat.Builder(context, channelId);
        }

        public Builder setTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Notification build() {
            builder.setSmallIcon(notification.icon);
            return builder.build();
        }
    }
}
