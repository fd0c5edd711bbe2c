/*
 * Copies the text2 value of the tapped list item into the optional7 input on the DTH connections
 * screen.
 */
package app.listeners;

import android.content.DialogInterface;

import com.ixdenia.DthConnectionsActivity;

/**
 * Called when a DTH operator is selected from the connections dialog.
 */
public final class DthOperatorClickListener implements DialogInterface.OnClickListener {
    public final DthConnectionsActivity activity;

    public DthOperatorClickListener(DthConnectionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the tapped row's position and is used directly as an index into
        // cachedSetUpItems. The list must therefore hold its items in the same order the dialog
        // shows them.
        activity.optional7Input.setText(activity.cachedSetUpItems.get(which).text2);
    }
}
