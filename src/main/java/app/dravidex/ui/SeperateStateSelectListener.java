/*
 * Handles a pick in the zone list dialog: the picked name is shown in zoneField and stored in
 * zoneCode, and three known names are then swapped for short codes.
 */
package app.dravidex.ui;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import util.StringUtils;

import com.ixdenia.lapu.LapuSeperateActivity;

public final class SeperateStateSelectListener implements DialogInterface.OnClickListener {
    public final LapuSeperateActivity activity;
    public final ArrayAdapter adapter;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final ArrayAdapter adapter = this.adapter;
        final String item = (String)adapter.getItem(which);
        final LapuSeperateActivity seperateActivity = this.activity;
        // zoneCode starts as the raw name, and the checks below read zoneField, so the field text
        // must be set before them.
        seperateActivity.zoneCode = item;
        seperateActivity.zoneField.setText((CharSequence)adapter.getItem(which));
        // Map the selected state name to its code
        if(StringUtils.textEquals(seperateActivity.zoneField, "ALL")) {
            seperateActivity.zoneCode = "ALL";
        } else if(StringUtils.textEquals(seperateActivity.zoneField, "TamilNadu")) {
            seperateActivity.zoneCode = "TN";
        } else if(!StringUtils.textEquals(seperateActivity.zoneField, "Kerala")) {
            return;
        } else {
            seperateActivity.zoneCode = "KL";
        }
    }

    public SeperateStateSelectListener(LapuSeperateActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }


}
