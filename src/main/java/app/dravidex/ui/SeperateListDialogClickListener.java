package app.dravidex.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.lapu.LapuSeperateActivity;

import java.util.ArrayList;

/**
 * Shows a list dialog of the activity's zoneOptions, one row per entry in list order. The pick
 * goes to SeperateStateSelectListener with the same adapter, which turns the chosen name into a
 * zone code. An empty list gives a dialog with no rows.
 */
public final class SeperateListDialogClickListener implements View.OnClickListener {
    public final LapuSeperateActivity activity;

    @Override
    public final void onClick(View view) {
        final LapuSeperateActivity seperateActivity = this.activity;
        ArrayList<String> zoneOptions = seperateActivity.zoneOptions;
        final AlertDialog.Builder builder = new AlertDialog.Builder(seperateActivity);
        final ArrayAdapter adapter = new ArrayAdapter(seperateActivity, android.R.layout.simple_list_item_1);

        for(int i = 0; i < zoneOptions.size(); ++i) {
            adapter.add(zoneOptions.get(i));
        }

        builder.setAdapter(adapter, new SeperateStateSelectListener(seperateActivity, adapter));
        builder.show();
    }

    public SeperateListDialogClickListener(LapuSeperateActivity activity) {
        this.activity = activity;
    }

}
