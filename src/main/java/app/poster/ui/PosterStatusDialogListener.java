/*
 * Handles a pick in the status dialog: the chosen adapter entry becomes the activity's status
 * filter and is shown in the status field. The entry is cast to String, so the adapter must hold
 * strings.
 */
package app.poster.ui;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.posterdata.PosterActivity;

public final class PosterStatusDialogListener implements DialogInterface.OnClickListener {
    public final PosterActivity activity;
    public final ArrayAdapter adapter;

    public PosterStatusDialogListener(PosterActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.statusFilter = (String) adapter.getItem(which);
        activity.selectStatusField.setText(activity.statusFilter);
    }
}
