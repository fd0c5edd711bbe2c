/*
 * Handles a tap in the update-margin list dialog. It fills updateMarginInput with the tapped label
 * and sets updateMarginId from updateMarginIds at the same index, and these fields are separate
 * from the ones the margin picker sets.
 */
package app.raltazo;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.RaltaZo.RaltaZoActivity;

/**
 * Stores the margin picked for the update.
 */
public final class ThirdSelectionListener implements DialogInterface.OnClickListener {

    public final RaltaZoActivity activity;
    public final ArrayAdapter adapter;

    public ThirdSelectionListener(RaltaZoActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String selected = (String) adapter.getItem(which);
        activity.selectedUpdateMarginName = selected;
        activity.updateMarginInput.setText(activity.selectedUpdateMarginName);
        // The adapter and updateMarginIds must keep the same order, or the name shown and the id
        // stored refer to different margins.
        String marginId = activity.updateMarginIds.get(which);
        activity.updateMarginId = marginId;
    }
}
