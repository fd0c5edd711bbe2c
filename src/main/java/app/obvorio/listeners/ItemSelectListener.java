/*
 * Copies the label tapped in a report-type list dialog into the activity: the adapter entry at the
 * tapped position becomes errorText and is shown in selectField, where FilterClickListener later
 * reads it.
 */
package app.obvorio.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.obvorio.StocklimitReportActivity;

import java.util.Objects;

public final class ItemSelectListener implements DialogInterface.OnClickListener {
    private final StocklimitReportActivity activity;
    private final ArrayAdapter adapter;
    private final String type;

    public ItemSelectListener(StocklimitReportActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
        this.type = "order";
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String item = (String) this.adapter.getItem(which);
        this.activity.errorText = item;
        // type is only ever set to "order", so this check always passes.
        if (Objects.deepEquals(this.type, "order")) {
            this.activity.selectField.setText(this.activity.errorText);
        }
    }
}
