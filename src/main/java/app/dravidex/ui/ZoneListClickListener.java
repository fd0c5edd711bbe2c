/*
 * On click, shows a list dialog built from the activity's otfOptions and hands the chosen row,
 * with the adapter that holds the row texts, to SeperateOperatorSelectListener.
 */
package app.dravidex.ui;

import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.lapu.LapuSeperateActivity;

import java.util.ArrayList;

public final class ZoneListClickListener implements View.OnClickListener {

    public final LapuSeperateActivity activity;

    public ZoneListClickListener(LapuSeperateActivity tempactivity) {
        this.activity = tempactivity;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(View v) {
        // With otfOptions null or empty the click does nothing and no dialog opens.
        if (null != activity.otfOptions && activity.otfOptions.size() > 0) {
            final ArrayList<String> array_sort=activity.otfOptions;
            android.app.AlertDialog.Builder builderSingle = new android.app.AlertDialog.Builder(activity);

            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
            for (int i=0;i<array_sort.size();i++){
                arrayAdapter.add(array_sort.get(i));
            }
            builderSingle.setAdapter(arrayAdapter, new SeperateOperatorSelectListener(activity, arrayAdapter));

            builderSingle.show();
        }
    }
}
