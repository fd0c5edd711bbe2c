/*
 * Starts the mark-as-read flow from a dialog button. It rebuilds the activity's unreadList from
 * notificationList and, when any entries are unread, calls markNextAsRead to process them.
 */
package app.listeners;

import android.content.DialogInterface;

import com.ixdenia.NotificationActivity;
import app.prefs.DialogManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Collects the unread notifications and starts marking them as read.
 */
public final class NotificationMarkReadClickListener implements DialogInterface.OnClickListener {
    public final NotificationActivity activity;

    public NotificationMarkReadClickListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        NotificationActivity notificationActivity = this.activity;
        // A fresh list is built on each click, so repeated clicks never hold the same notification
        // twice.
        notificationActivity.unreadList = new ArrayList<>();
        if (notificationActivity.notificationList != null && notificationActivity.notificationList.size() > 0) {
            for (int i = 0; i < notificationActivity.notificationList.size(); i++) {
                HashMap<String, String> notification = notificationActivity.notificationList.get(i);
                // The match on "status" is exact and case-sensitive; a row without a "status"
                // entry would throw a NullPointerException here.
                if (notification.get("status").equals("Unread")) {
                    notificationActivity.unreadList.add(notification);
                }
            }

            if (notificationActivity.unreadList != null && notificationActivity.unreadList.size() > 0) {
                notificationActivity.markNextAsRead();
            } else {
                DialogManager.getInstance().dismissInfo();
                notificationActivity.lastMessage = "No Message To Read";
                notificationActivity.showErrorDialog();
            }
        }

    }
}
