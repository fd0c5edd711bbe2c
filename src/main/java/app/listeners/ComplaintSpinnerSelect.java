/*
 * Handles a choice in the complaint detail screen's list dialog by copying the chosen adapter item
 * into the activity's userId field and showing it in serviceTypeInput.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.MyComplaintsDetailViewActivity;

public final class ComplaintSpinnerSelect implements DialogInterface.OnClickListener {
    public final MyComplaintsDetailViewActivity activity;
    public final ArrayAdapter adapter;

    public ComplaintSpinnerSelect(MyComplaintsDetailViewActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // Adapter items must be Strings, and which must be a valid adapter position.
        String item = (String) this.adapter.getItem(which);
        this.activity.userId = item;
        this.activity.serviceTypeInput.setText(this.activity.userId);
    }
}
