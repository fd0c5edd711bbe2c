package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.LapActivity;

/**
 * Handles an OTF share pick: the field shows the picked share (for example "2%"), which
 * AddLapuNumberClick later sends without the "%".
 */
public final class LapListItemClickListener implements DialogInterface.OnClickListener {
    public final LapActivity activity;
    public final ArrayAdapter adapter;

    public LapListItemClickListener(LapActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        activity.otfShareInput.setText((CharSequence) adapter.getItem(which));
    }
}
