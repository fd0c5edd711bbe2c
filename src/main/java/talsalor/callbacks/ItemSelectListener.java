/*
 * Dialog item handler that copies the chosen entry's text into the activity's emptyText field and
 * shows it in memberAddField.
 */
package talsalor.callbacks;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.talsalor.TalsaLorActivity;

public final class ItemSelectListener implements DialogInterface.OnClickListener {
    public final TalsaLorActivity activity;

    public final ArrayAdapter adapter;

    public ItemSelectListener(TalsaLorActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int item) {
        // The dialog's item index maps straight to an adapter position, because
        // MarginPickerClickListener builds the dialog from this same adapter.
        String strName = this.adapter.getItem(item).toString();
        this.activity.emptyText = strName;
        this.activity.memberAddField.setText(this.activity.emptyText);
    }
}
