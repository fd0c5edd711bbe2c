/*
 * No handler for the dialog shown when the all-transactions switch is turned on. It closes the
 * dialog and returns the switch to the value saved in the session's detail map.
 */
package com.ixdenia.lapu;

import android.content.DialogInterface;

import session.SessionStore;

public final class RevertAllTxnOnActivateCancel implements android.content.DialogInterface.OnClickListener {
    public final AllTxnSwitchListener switchListener;

    public RevertAllTxnOnActivateCancel(AllTxnSwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // restore the saved state without asking again
        switchListener.activity.alltxn.setOnCheckedChangeListener(null);
        // Only the exact text "Active" turns the switch back on; any other saved value leaves it
        // off.
        if (SessionStore.getInstance().detailMap.get("all_txn").equals("Active")) {
            switchListener.activity.alltxn.setChecked(true);
        } else {
            switchListener.activity.alltxn.setChecked(false);
        }
        switchListener.activity.alltxn.setOnCheckedChangeListener(switchListener.activity.allTxnListener);
    }
}
