package com.google.firebase.messaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.Map;

/**
 * Stand-in for Firebase Cloud Messaging's delivery of a notification message to an app in the
 * background (there is no messaging server here). As Firebase does, it posts the tray notification
 * itself: its tap opens the activity whose intent-filter has the message's click_action, or the
 * launcher activity without one, with the message's data as the intent's extras.
 */
public class PushDelivery {
    private static final String CHANNEL = "fcm_fallback_notification_channel";
    private static int requestCode;

    /** Posts the message's notification; title, body and clickAction may be null. */
    public static void deliver(Context context, String title, String body, String clickAction, Map<String, String> data) {
        Context app = context.getApplicationContext();
        Intent intent;
        if (clickAction != null && !clickAction.isEmpty()) {
            intent = new Intent(clickAction).setPackage(app.getPackageName()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        for (Map.Entry<String, String> e : data.entrySet()) {
            intent.putExtra(e.getKey(), e.getValue());
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager.getNotificationChannel(CHANNEL) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Misc", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification notification = new Notification.Builder(app, CHANNEL)
                .setSmallIcon(app.getApplicationInfo().icon != 0 ? app.getApplicationInfo().icon : android.R.drawable.sym_def_app_icon)
                .setContentTitle(title != null ? title : app.getApplicationInfo().loadLabel(app.getPackageManager()))
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(app, requestCode++, intent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        manager.notify("FCM-Notification:" + SystemClock.uptimeMillis(), 0, notification);
    }
}
