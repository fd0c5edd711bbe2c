/*
 * Handles a pick in a list dialog for LapuSeperateActivity by writing the picked row's text into
 * otfField; it stores nothing else on the activity.
 */
package app.dravidex.ui;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.lapu.LapuSeperateActivity;

public final class SeperateOperatorSelectListener implements DialogInterface.OnClickListener {
    public final LapuSeperateActivity activity;
    public final ArrayAdapter adapter;

    public SeperateOperatorSelectListener(LapuSeperateActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final ArrayAdapter adapter = this.adapter;
        final String item = (String)adapter.getItem(which);
        LapuSeperateActivity seperateActivity = this.activity;
        seperateActivity.otfField.setText((CharSequence)adapter.getItem(which));
    }

}
