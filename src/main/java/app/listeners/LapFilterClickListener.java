/*
 * Shows the activity's zoneList in a list dialog. Entries are copied into an ArrayAdapter in list
 * order, and the tapped row goes to LapItemClickListener together with that same adapter.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.LapActivity;

import java.util.ArrayList;

public final class LapFilterClickListener implements View.OnClickListener {
    public final LapActivity activity;

    public LapFilterClickListener(LapActivity lapActivity) {
        this.activity = lapActivity;
    }

    @Override
    public final void onClick(View view) {
        final LapActivity activity = this.activity;
        ArrayList<String> arrayList = activity.zoneList;
        activity.getClass();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        // zoneList is read when the click happens, so changes made to it earlier appear on the
        // next open. An empty list produces a dialog with no rows.
        for (int i = 0; i < arrayList.size(); i++) {
            arrayAdapter.add(arrayList.get(i));
        }
        builder.setAdapter(arrayAdapter, new LapItemClickListener(activity, arrayAdapter));
        builder.show();
    }
}
