/*
 * Dialog button handler that saves the host ProfileFragment's chosen dashboard options, with their
 * matching reservedList entries, as the lists "notificationpanel" and "type". When the
 * notification_statusbarlog flag is set, it then shows the persistent notification. With more than
 * four options nothing is saved and a toast reports the limit.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.Build;
import android.widget.Toast;

import app.notification.PersistentNotification;

import app.prefs.PrefsStore;

import java.util.ArrayList;

/**
 * Saves up to 4 dashboard options and shows the persistent notification when enabled.
 */
public final class NotificationPanelSaveListener implements DialogInterface.OnClickListener {

    public final ProfileFragment host;

    public NotificationPanelSaveListener(ProfileFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final ArrayList<String> notification = new ArrayList<>();
        final ArrayList<String> verifylist = new ArrayList<>();
        if (host.dashboardOptions.size() <= 4) {
            for (int i = 0; i < host.dashboardOptions.size(); i++) {
                notification.add((String) host.dashboardOptions.get(i));
                // reservedList is read at the same indices as dashboardOptions, so it must be at
                // least as long; entry i of "type" pairs with option i.
                verifylist.add((String) host.reservedList.get(i));
            }
            host.saveList("notificationpanel", notification);
            host.saveList("type", verifylist);
            if (PrefsStore.getFlag("notification_statusbarlog")) {
                // show2 is called only on API level 20 (KITKAT_WATCH) or later; older devices
                // still save the lists but get no notification.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    PersistentNotification.show2(host.getActivity());
                }
            }
        } else {
            Toast.makeText(host.getActivity(), "Limit Exceeded:Maximum limit 4", Toast.LENGTH_SHORT).show();
        }
    }
}
