/*
 * Opens a list dialog of the activity's networkNames on each click and passes any selection to a
 * NoOpDialogClickListener.
 */
package app.dravidex.ui;

import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.lapu.LapuSeperateActivity;

import java.util.ArrayList;

public final class NetworkListClickListener implements View.OnClickListener {

    public final LapuSeperateActivity activity;

    public NetworkListClickListener(LapuSeperateActivity tempactivity) {

        this.activity = tempactivity;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(View v) {
        // The list is read on every click, so later changes to networkNames appear the next time
        // the dialog opens; an empty list gives a dialog with no rows.
        ArrayList<String> operators=activity.networkNames;
        android.app.AlertDialog.Builder builderSingle = new android.app.AlertDialog.Builder(activity);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
        for(int i=0;i<operators.size();i++){
            arrayAdapter.add(operators.get(i));
        }

        builderSingle.setAdapter(arrayAdapter,new NoOpDialogClickListener());
        builderSingle.show();
    }
}
