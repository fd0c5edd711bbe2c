/*
 * No handler for the dialog shown when the status switch is turned off. It closes the dialog and
 * returns the switch to the status saved in the session's detail map.
 */
package com.ixdenia.lapu;

import android.content.DialogInterface;

import session.SessionStore;

public final class RevertStatusOnDeactivateCancel implements android.content.DialogInterface.OnClickListener {
    public final StatusSwitchListener switchListener;

    public RevertStatusOnDeactivateCancel(StatusSwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // restore the saved state without asking again
        switchListener.activity.statusView.setOnCheckedChangeListener(null);
        // Only the exact text "Active" turns the switch back on; any other saved status leaves it
        // off.
        if (SessionStore.getInstance().detailMap.get("status").equals("Active")) {
            switchListener.activity.statusView.setChecked(true);
        } else {
            switchListener.activity.statusView.setChecked(false);
        }
        switchListener.activity.statusView.setOnCheckedChangeListener(switchListener.activity.statusListener);
    }
}
