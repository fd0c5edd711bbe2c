/*
 * Writes the option picked in a CollectionActivity list dialog into filterText and into one of two
 * inputs.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.CollectionActivity;

public final class CollectionSortClickListener implements DialogInterface.OnClickListener {
    public final CollectionActivity activity;
    public final ArrayAdapter adapter;
    public final String type;

    public CollectionSortClickListener(CollectionActivity collectionActivity, ArrayAdapter arrayAdapter) {
        this.activity = collectionActivity;
        this.adapter = arrayAdapter;
        this.type = "order";
    }

    public final void onClick(DialogInterface dialog, int which) {
        String item = (String) adapter.getItem(which);
        // The constructor only ever sets type to the literal "order", so this comparison chooses
        // statusInput.
        String str = this.type;
        activity.filterText = item;
        (str  == "order" ? activity.statusInput : activity.serviceTypeInput).setText(activity.filterText);
    }
}
