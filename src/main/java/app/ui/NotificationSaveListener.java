/*
 * Saves the notification options picked in ProfileFragment when the dialog button is pressed,
 * allowing at most four. The picked strings and the reservedList entries at the same indices are
 * stored as the "notificationpanel" and "type" lists. More than four shows a toast and saves
 * nothing.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.Build;
import android.widget.Toast;

import app.notification.PersistentNotification;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import java.util.ArrayList;

public final class NotificationSaveListener implements DialogInterface.OnClickListener {
    public final ProfileFragment fragment;

    public NotificationSaveListener(ProfileFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ArrayList selectedStrings = new ArrayList();
        ArrayList selectedIds = new ArrayList();
        ProfileFragment profile = this.fragment;
        // Exactly four picks pass; five or more go to the toast.
        if (profile.pendingOptions.size() <= 4) {
            int i = 0;

            while (i < profile.pendingOptions.size()) {
                selectedStrings.add((String) profile.pendingOptions.get(i));
                // reservedList must be at least as long as pendingOptions, since both are read
                // with the same index.
                selectedIds.add((String) profile.reservedList.get(i));
                i++;
            }
            profile.saveList("notificationpanel", selectedStrings);
            profile.saveList("type", selectedIds);
            String url = DashboardHelper.pendingUrl;
            // The status-bar notification is shown only when the saved flag is set and the device
            // runs API 20 (KITKAT_WATCH) or later.
            if (app.prefs.PrefsStore.getFlag("notification_statusbarlog") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                PersistentNotification.show2(profile.getActivity());
                return;
            }
            return;
        }
        Toast.makeText(profile.getActivity(), "Limit Exceeded:Maximum limit 4", Toast.LENGTH_SHORT).show();
    }
}
