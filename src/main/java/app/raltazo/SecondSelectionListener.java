/*
 * Handles a tap in the margin list dialog: the tapped label fills the activity's marginInput and
 * selectedMarginName, and the entry at the same index in marginIds becomes selectedMarginId.
 */
package app.raltazo;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.RaltaZo.RaltaZoActivity;

/**
 * Stores the margin picked from the list dialog.
 */
public final class SecondSelectionListener implements DialogInterface.OnClickListener {

    public final RaltaZoActivity activity;
    public final ArrayAdapter adapter;

    public SecondSelectionListener(RaltaZoActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String selected = (String) adapter.getItem(which);
        activity.selectedMarginName = selected;
        activity.marginInput.setText(activity.selectedMarginName);
        // Labels and ids are paired only by index, so marginIds must follow the adapter's order.
        String marginId = activity.marginIds.get(which);
        activity.selectedMarginId = marginId;
    }
}
