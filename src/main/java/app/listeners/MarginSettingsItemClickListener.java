/*
 * List-dialog item handler for margin settings. The tapped index i picks both a key from
 * SessionStore.marginItems, kept as the activity's pendingName, and a label from items, shown in
 * copyMarginInput.
 */
package app.listeners;

import android.content.DialogInterface;

import com.ixdenia.MarginSettingsActivity;

import java.util.ArrayList;

public final class MarginSettingsItemClickListener implements DialogInterface.OnClickListener {
    public final MarginSettingsActivity activity;
    public final ArrayList items;

    public MarginSettingsItemClickListener(MarginSettingsActivity marginsettingsactivity, ArrayList arraylist) {
        activity = marginsettingsactivity;
        items = arraylist;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // Both lists must have the same order and length, or the stored key and the shown label
        // will not match.
        String s = SessionStore.getInstance().marginItems.get(i).key;
        activity.pendingName = s;
        activity.copyMarginInput.setText((CharSequence)items.get(i));
    }
}
