/*
 * On click, fills a simple list adapter with the activity's networkNames and shows it in an alert
 * dialog. LapNetworkSelectListener handles the selection and gets the same adapter.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.LapActivity;

import java.util.ArrayList;

/**
 * Shows a list dialog of the activity's names and handles the selection.
 */
public final class LapListDialogListener implements View.OnClickListener {
    public final LapActivity activity;

    public LapListDialogListener(LapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<String> keys = activity.networkNames;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity,
                android.R.layout.simple_list_item_1);
        // The adapter is rebuilt on each click, so the dialog reflects networkNames as it is then.
        // An empty list gives an empty dialog.
        for (int i = 0; i < keys.size(); i++) {
            adapter.add(keys.get(i));
        }
        builder.setAdapter(adapter, new LapNetworkSelectListener(activity, adapter));
        builder.show();
    }
}
