/*
 * Handles a pick from the zone list dialog: it shows the chosen label in the activity's zone field
 * and stores a zone code derived from that label.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.DthConnectionsActivity;

import util.StringUtils;

public final class DthConnectionsItemClickListener implements DialogInterface.OnClickListener {
    public final DthConnectionsActivity activity;
    public final ArrayAdapter adapter;

    public DthConnectionsItemClickListener(DthConnectionsActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String selectedZone = (String) adapter.getItem(which);
        activity.zoneCode = selectedZone;
        activity.zoneInput.setText(activity.zoneCode);

        // The check reads the field that was just set, so "ROI" becomes "RI" and "South India"
        // becomes "SI". Any other label stays as its own code.
        if (StringUtils.textEquals(activity.zoneInput, "ROI")) {
            activity.zoneCode = "RI";
        } else if (StringUtils.textEquals(activity.zoneInput, "South India")) {
            activity.zoneCode = "SI";
        }
    }
}
