/*
 * Opens a list dialog of margin names for MarginSettingsActivity when the bound view is clicked.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.MarginSettingsActivity;

public final class ListDialogClickListener implements View.OnClickListener {
    public final MarginSettingsActivity activity;

    public ListDialogClickListener(MarginSettingsActivity marginSettingsActivity) {
        this.activity = marginSettingsActivity;
    }

    public final void onClick(View view) {
        MarginSettingsActivity self = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(self);
        ArrayAdapter arrayAdapter = new ArrayAdapter(self, android.R.layout.simple_list_item_1);
        for (int i = 0; i < self.marginNames.size(); i++) {
            arrayAdapter.add(self.marginNames.get(i));
        }
        // The same marginNames list fills the adapter in order and is passed to the item listener,
        // so a picked index maps back to the same name.
        builder.setAdapter(arrayAdapter, new MarginSettingsItemClickListener(self, self.marginNames));
        builder.show();
    }
}
