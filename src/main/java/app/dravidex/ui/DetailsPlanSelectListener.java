/*
 * Handles a pick in the status list dialog: the picked text is stored as the activity's statusType
 * and then shown in serviceType.
 */
package app.dravidex.ui;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.lapu.DetailsRequestActivity;

public final class DetailsPlanSelectListener implements DialogInterface.OnClickListener {
    public final DetailsRequestActivity activity;
    public final ArrayAdapter adapter;

    public DetailsPlanSelectListener(DetailsRequestActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String item = (String)this.adapter.getItem(which);
        DetailsRequestActivity detailsActivity = this.activity;
        // statusType is set before setText reads it back, so the view shows the stored value.
        detailsActivity.statusType = item;
        detailsActivity.serviceType.setText(detailsActivity.statusType);
    }
}
