/*
 * Handles taps on the join button: it fills the activity's shared dialog builder with a
 * non-cancelable confirmation naming the group from groupDetails, then creates and shows it. Yes
 * hands off to ConfirmClickListener, which sends the join request, and No goes to
 * CancelClickListener.
 */
package com.ixdenia.chit;

import android.app.AlertDialog;
import android.view.View;

import listeners.SessionStore;

public final class JoinClickListener implements View.OnClickListener {
    public final ChitGroupAvailibalitySeperate activity;

    public JoinClickListener(ChitGroupAvailibalitySeperate activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ChitGroupAvailibalitySeperate activity = this.activity;
        activity.joinDialogBuilder.setMessage("Are you Sure You want to Join in Group " + SessionStore.getInstance().groupDetails.get("name")).setCancelable(false)
                .setPositiveButton("Yes", new ConfirmClickListener(this))
                .setNegativeButton("No", new CancelClickListener());
        AlertDialog alert = activity.joinDialogBuilder.create();
        alert.setTitle("");
        alert.show();
    }
}
